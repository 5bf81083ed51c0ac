/*
 * Creates the chat fragment only on a fresh start and, after recreation, looks up the one the
 * FragmentManager restored, so mChatFragment refers to the fragment in R.id.container. The
 * activity itself handles no back presses.
 */
package com.teldanex.flower.view.activity;

import android.os.Bundle;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.view.Fragment.PrivateChatFragment;

/**
 * 私聊界面：承载PrivateChatFragment，启动时的extras（from_user_id、userId环信id、nickName、headImg）原样作为它的参数。
 * 从邂逅配对成功的对话框、私信推送(p_type 9)和消息页进入。
 */
public class PrivateChatActivity extends BaseActivity {

    /**
     * Set on both paths of onCreate; onBackPressed dereferences it without a null check.
     */
    private PrivateChatFragment mChatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_chat);
        // Adding a new fragment when state was saved would put a second chat on top of the
        // restored one.
        if (savedInstanceState == null) {
            mChatFragment = new PrivateChatFragment();
            // The Bundle is handed over as is, so it is null if the starting intent had no extras.
            mChatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, mChatFragment).commit();
        } else {
            // 界面重建时FragmentManager已恢复了原来的聊天
            mChatFragment = (PrivateChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    /**
     * 先收起表情/更多菜单，没有打开的菜单时关闭界面
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity closes only if the fragment
        // finishes it.
        mChatFragment.onBackPressed();
    }
}
