/*
 * Keeps one SimpleChatFragment in R.id.container across recreation, creating it only when there is
 * no saved state. mChatFragment gets that instance, and back presses go to it.
 */
package com.teldanex.flower.view.activity;

import android.os.Bundle;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.view.Fragment.SimpleChatFragment;

/**
 * 回复撩的聊天界面：承载SimpleChatFragment，启动时的extras（from_user_id、userId环信id、nickName、headImg、
 * to_user_id）原样作为它的参数。从收到的撩列表进入，第一次回复后对方成为联系人。
 */
public class SimpleChatActivity extends BaseActivity {

    /**
     * Both onCreate paths assign it, and onBackPressed uses it unchecked.
     */
    private SimpleChatFragment mChatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_chat);
        // Saved state means the FragmentManager already re-added the chat, so adding here would
        // duplicate it.
        if (savedInstanceState == null) {
            mChatFragment = new SimpleChatFragment();
            // The extras Bundle is passed unchanged, and it is null when the intent carried none.
            mChatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, mChatFragment).commit();
        } else {
            // 界面重建时FragmentManager已恢复了原来的聊天
            mChatFragment = (SimpleChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    /**
     * 先收起表情/更多菜单，没有打开的菜单时关闭界面
     */
    @Override
    public void onBackPressed() {
        // The activity's own back handling is skipped; the fragment decides when to close.
        mChatFragment.onBackPressed();
    }
}
