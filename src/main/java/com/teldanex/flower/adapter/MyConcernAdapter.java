/*
 * Shows a list of Concern records in a RecyclerView, with one row per user. Each row shows an
 * avatar, optional headwear, nickname, share and fan counts, and a follow button. The adapter
 * makes no requests itself: follow and unfollow go through OnViewClickListener. That listener
 * receives the user id and an OnConcernClickCallback, and the row and its mList entry change only
 * when that callback is invoked. Unfollow first goes through a confirmation dialog. The list
 * passed in is held by reference and changed in place, through is_attention updates and, on one
 * path, row removal, so the caller sees those changes.
 */
package com.teldanex.flower.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.module.bean.Concern;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.utils.UIManager;
import com.teldanex.flower.view.activity.PersonalInfoActivity;

import java.util.List;

/**
 * @description 我的关注适配器
 */
public class MyConcernAdapter extends RecyclerView.Adapter<MyConcernAdapter.ViewHolder> {
    /**
     * Held by reference from the caller. Binding and the click callbacks both index into it by
     * position, so it must not change without notifying the adapter.
     */
    private List<Concern> mList;
    /**
     * Chooses what a confirmed unfollow does. With 1, the row is removed when userId matches the
     * logged-in user, and otherwise only the button flips. With 2, the button always flips. Any
     * other value leaves the row unchanged.
     */
    private int type;
    /**
     * Id of the user whose list is shown. It is compared with the logged-in user's id only when
     * type is 1.
     */
    private String userId;
    /**
     * Called with no null check whenever a follow or unfollow is started, so it must be non-null
     * if the follow button can be tapped.
     */
    private OnViewClickListener onViewClickListener;

    public Context context;

    public MyConcernAdapter(Context context, String userId, int type, List<Concern> list,
                            OnViewClickListener onViewClickListener) {
        this.mList = list;
        this.userId = userId;
        this.context = context;
        this.onViewClickListener = onViewClickListener;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from mList, so a null list makes this throw.
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the root layout params of item_concern are kept.
        View view = LayoutInflater.from(context).inflate(R.layout.item_concern, parent,
                false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The avatar URL gets a fixed query suffix appended and is drawn cropped to a circle by
        // GlideCircleTransform.
        Glide.with(context).load(mList.get(position).getHead_img()
                + "?imageView2/2/w/300/h/300/interlace/0/q/30").transform(new GlideCircleTransform(context))
                .into(holder.ivUserImg);
        // Holders are recycled, so each branch must set visibility explicitly. Otherwise a row
        // could keep the GONE or VISIBLE state of an earlier row.
        if (TextUtils.isEmpty(mList.get(position).getHeadwear())) {
            holder.ivUserWear.setVisibility(View.GONE);
        } else {
            holder.ivUserWear.setVisibility(View.VISIBLE);
            Glide.with(context).load(mList.get(position).getHeadwear()
                    + "?imageView2/2/w/300/h/300/interlace/0/q/30").into(holder.ivUserWear);
        }
        String shareNum;
        // Empty or null counts show as 0. For example, an empty sharenum and a fansnum of "12"
        // give "0条分享" and "12位粉丝".
        if (TextUtils.isEmpty(mList.get(position).getSharenum())) {
            shareNum = "0";
        } else {
            shareNum = mList.get(position).getSharenum();
        }
        String fansNum;
        if (TextUtils.isEmpty(mList.get(position).getFansnum())) {
            fansNum = "0";
        } else {
            fansNum = mList.get(position).getFansnum();
        }

        String nickname = mList.get(position).getNickname();
        if (TextUtils.isEmpty(nickname)) {
            // A missing nickname falls back to the some_one string resource.
            nickname = context.getString(R.string.some_one);
        }
        holder.tvNickName.setText(nickname);

        holder.tvShareNum.setText(shareNum + "条分享");
        holder.tvFansNum.setText(fansNum + "位粉丝");
        // Tapping the avatar opens PersonalInfoActivity with this row's user id under the extra
        // key "userId". The position used is the one captured when the row was bound.
        holder.ivUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalInfoActivity.class);
                intent.putExtra("userId", mList.get(position).getUser_id());
                context.startActivity(intent);
            }
        });

        // The visitor check (login type 4) comes first, so the personal info lookup and its
        // getUserId call run only for logged-in users. The button is hidden only on the logged-in
        // user's own row.
        if (Repository.getLoginInfo().type == 4) {
            // 游客
            holder.tvSingleConcern.setVisibility(View.VISIBLE);
        } else if (BaseApplication.getApp().getPersonalInfo().getUserId().equals(mList
                .get(position)
                .getUser_id())) {
            // 自己
            holder.tvSingleConcern.setVisibility(View.GONE);
        } else {
            // 其他人
            holder.tvSingleConcern.setVisibility(View.VISIBLE);
        }
        // The button style follows is_attention. "1" gives the followed text in gray. Any other
        // value, including null, gives the follow text in red.
        if ("1".equals(mList.get(position).getIs_attention())) {
            holder.tvSingleConcern.setText("已关注");
            holder.tvSingleConcern.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
            holder.tvSingleConcern.setBackground(context
                    .getResources().getDrawable(R.drawable.shape_gray_2_white_5ra));
        } else {
            holder.tvSingleConcern.setText("关注");
            holder.tvSingleConcern.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
            holder.tvSingleConcern.setBackground(context
                    .getResources().getDrawable(R.drawable.shape_red_2_white_5ra));
        }
        holder.tvSingleConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login type is checked again at tap time, so visitors are sent to log in
                // instead of following.
                if (Repository.getLoginInfo().type == 4) {
                    // 游客，不能关注
                    new UIManager(context).visitorToLogin();
                } else {
                    // "1" asks for confirmation before unfollowing, and "2" follows at once. Any
                    // other value does nothing on tap, even though the button shows the follow
                    // style.
                    if ("1".equals(mList.get(position).getIs_attention())) {
                        // 取消关注
                        alertCancleConcernDialog(holder, position);
                    } else if ("2".equals(mList.get(position).getIs_attention())) {
                        // 关注
                        onViewClickListener.addConcern(mList.get(position).getUser_id(),
                                new OnConcernClickCallback() {
                                    @Override
                                    public void callback() {
                                        // Runs only if the host invokes the callback. The model is
                                        // set to "1" as well, so the row keeps the followed style
                                        // when it is bound again.
                                        holder.tvSingleConcern.setText("已关注");
                                        mList.get(position).setIs_attention("1");
                                        holder.tvSingleConcern.setTextColor(context.getResources()
                                                .getColor(R.color.color_tv_b7));
                                        holder.tvSingleConcern.setBackground(context
                                                .getResources().getDrawable(R.drawable.shape_gray_2_white_5ra));
                                    }
                                });
                    }
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_img)
        ImageView ivUserImg;
        @BindView(R.id.iv_user_wear)
        ImageView ivUserWear;
        @BindView(R.id.tv_single_concern)
        TextView tvSingleConcern;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_share_num)
        TextView tvShareNum;
        @BindView(R.id.tv_fans_num)
        TextView tvFansNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The Concern is read before the dialog opens, so the removal path can find it again with
     * indexOf instead of relying on position. Only the positive button starts the unfollow
     * request.
     */
    private void alertCancleConcernDialog(final ViewHolder holder, final int position) {
        final Concern concern = mList.get(position);
        new DialogManager(context).alertMessageDialog("是否取消关注", "确定", "取消",
                new DialogManager.MessageDialogcCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog, int which) {
                        onViewClickListener.cancleConcern(concern.getUser_id(),
                                new OnConcernClickCallback() {
                                    @Override
                                    public void callback() {
                                        // The row changes only after the host invokes the
                                        // callback. With type 1 the result depends on whose list
                                        // is shown, and with type 2 it always restyles.
                                        if (type == 1) {
                                            String myUserId = Repository
                                                    .getPersonInfo().getUserId();
                                            // When the list's owner is the logged-in user, the row
                                            // is removed instead of restyled. For example,
                                            // removing index 2 from 5 items leaves 4 items, and
                                            // the range change rebinds indices 2 and 3 (count 4 -
                                            // 2 = 2).
                                            if (myUserId.equals(userId)) {
                                                int index = mList.indexOf(concern);
                                                // indexOf returns -1 if this Concern is no longer in
                                                // the list, and then nothing is changed.
                                                if (index < 0) {
                                                    return;
                                                }
                                                mList.remove(index);
                                                notifyItemRemoved(index);
                                                // rebind the following items so their listeners get the shifted positions
                                                notifyItemRangeChanged(index, mList.size() - index);
                                            } else {
                                                // The row stays and switches to the follow style.
                                                // is_attention becomes "2", so the next tap follows
                                                // again without a dialog.
                                                holder.tvSingleConcern.setText("关注");
                                                mList.get(position).setIs_attention("2");
                                                holder.tvSingleConcern.setTextColor(context.getResources()
                                                        .getColor(R.color.color_ff4c83));
                                                holder.tvSingleConcern.setBackground(context
                                                        .getResources().getDrawable(R.drawable.shape_red_2_white_5ra));
                                            }
                                        } else if (type == 2) {
                                            // The same restyle is used for type 2, where rows are
                                            // never removed.
                                            holder.tvSingleConcern.setText("关注");
                                            mList.get(position).setIs_attention("2");
                                            holder.tvSingleConcern.setTextColor(context.getResources()
                                                    .getColor(R.color.color_ff4c83));
                                            holder.tvSingleConcern.setBackground(context
                                                    .getResources().getDrawable(R.drawable.shape_red_2_white_5ra));
                                        }
                                    }
                                });
                        // The dialog closes right after the request starts, so the callback may
                        // run after the dialog is gone.
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The host carries out follow and unfollow for the given user id. The adapter changes the row
     * only when the passed callback is invoked.
     */
    public interface OnViewClickListener {
        void addConcern(String viewerId, OnConcernClickCallback onConcernClickCallback);

        void cancleConcern(String viewerId, OnConcernClickCallback onConcernClickCallback);
    }

    /**
     * The host invokes this to confirm that a request took effect. It carries no data, so the
     * adapter applies the expected new state itself.
     */
    public interface OnConcernClickCallback {
        void callback();
    }

}
