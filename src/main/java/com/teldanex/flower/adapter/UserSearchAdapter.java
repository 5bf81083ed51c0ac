/*
 * Lists user search results in a BaseAdapter: avatar, nickname, following and fan counts, and a
 * follow button. getView reuses convert views through a tagged ViewHolder and sets the button from
 * the is_attention code string. Button taps send visitors to login, confirm and request an
 * unfollow, or request a follow, all through the listener given at construction. That listener's
 * callback then updates the button text and the stored code.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.custom.CircleImageView;
import com.teldanex.flower.module.bean.UserSearchBean;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.UIManager;

import java.util.List;

public class UserSearchAdapter extends BaseAdapter {
    private Context context;
    private List<UserSearchBean.UserSearchInfo> userInfoBeanList;

    public UserSearchAdapter(Context context, List<UserSearchBean.UserSearchInfo> userInfoBeanList, OnConcernClickLisenter onConcernClickLisenter) {
        this.context = context;
        this.userInfoBeanList = userInfoBeanList;
        this.concernClickLisenter = onConcernClickLisenter;
    }

    @Override
    public int getCount() {
        return this.userInfoBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the UserSearchInfo; getItemId does the same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with the application context and no parent. The holder rides on the view's
            // tag, so a recycled convertView skips the ButterKnife lookups.
            convertView = View.inflate(BaseApplication.getContext(), R.layout.item_user_search, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserSearchBean.UserSearchInfo info = userInfoBeanList.get(position);
        Glide.with(context).load(info.getHead_img()).into(holder.civHeadPhoto);
        String username = info.getNickname();
        if (TextUtils.isEmpty(username)) {
            // An empty or null nickname falls back to the some_one string resource.
            username = context.getString(R.string.some_one);
        }
        holder.tvUsername.setText(username);
        holder.tvCircle.setText("关注  " + info.getAttnum() + "  ·  粉丝  " + info.getFansnum());
        /**
         0：游客，1：已关注，2：关注
         */
        holder.tvAttentionStatus.setText(!info.getIs_attention().equals("0") && !info.getIs_attention().equals("2") ? "已关注" : "关注");
        // The text above reads 已关注 for any code other than 0 and 2. The button is hidden on the
        // signed-in user's own row, matched by user id.
        if (BaseApplication.getApp().getPersonalInfo().getUserId().equals(info.getUser_id())) {
            holder.tvAttentionStatus.setVisibility(View.GONE);
        } else {
            holder.tvAttentionStatus.setVisibility(View.VISIBLE);
        }
        // A final copy, so the click listener and its callback can reach this holder.
        final ViewHolder tempholder = holder;
        holder.tvAttentionStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice uses the code at click time: 0 opens visitor login, 1 asks before
                // unfollowing, and 2 follows. Any other value does nothing.
                if ("0".equals(info.getIs_attention())) {
                    new UIManager(context).visitorToLogin();
                } else if ("1".equals(info.getIs_attention())) {
                    alertCancleConcernDialog(tempholder, position);
                } else if ("2".equals(info.getIs_attention())) {
                    // Text and code change only when the listener invokes this callback; until
                    // then the row stays as it is.
                    concernClickLisenter.addConcern(info.getUser_id(), new OnConcernClickCallback() {
                        @Override
                        public void callback() {
                            tempholder.tvAttentionStatus.setText("已关注");
                            info.setIs_attention("1");
                        }
                    });
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.civ_head_photo)
        CircleImageView civHeadPhoto;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_circle)
        TextView tvCircle;
        @BindView(R.id.tv_attention_status)
        TextView tvAttentionStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void alertCancleConcernDialog(final ViewHolder holder, final int pos) {
        // The unfollow request runs only on the positive button, and the dialog closes at once
        // without waiting for the callback.
        new DialogManager(context).alertMessageDialog("是否取消关注", "确定", "取消", new DialogManager.MessageDialogcCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                concernClickLisenter.cancleConcern(userInfoBeanList.get(pos).getUser_id(), new OnConcernClickCallback() {
                    @Override
                    public void callback() {
                        holder.tvAttentionStatus.setText("关注");
                        // Setting the code to 2 makes the next tap on this row a follow request
                        // again.
                        userInfoBeanList.get(pos).setIs_attention("2");
                    }
                });
                dialog.dismiss();
            }

            @Override
            public void onNegative(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Implemented by the host to follow or unfollow a user id, calling the callback so the row can
     * update.
     */
    public interface OnConcernClickLisenter {
        void addConcern(String user_id, OnConcernClickCallback callback);

        void cancleConcern(String user_id, OnConcernClickCallback callback);
    }

    public interface OnConcernClickCallback {
        void callback();
    }

    private OnConcernClickLisenter concernClickLisenter;
}
