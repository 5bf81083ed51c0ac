/*
 * Lists PriseBean entries, each with avatar, optional headwear, nickname, like count and a follow
 * button. The button's look and its tap action follow the bean's is_attention string. Follow and
 * unfollow requests go to the OnLikeAdapterViewClickListener. When it calls back, the adapter
 * writes the new state into the bean and restyles the button. Unfollowing first asks for
 * confirmation in a DialogManager dialog. The login type from Repository and the signed-in user id
 * from BaseApplication decide whether the button appears.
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
import com.teldanex.flower.module.bean.ShareDetailPrise;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.utils.UIManager;
import com.teldanex.flower.view.activity.PersonalInfoActivity;

import java.util.List;

// 关注 & 点赞
public class MyLikeAdapter extends
        RecyclerView.Adapter<MyLikeAdapter.ViewHolder> {

    /**
     * The caller's list object itself is held, and click callbacks change its beans in place.
     * getItemCount needs it to be non-null.
     */
    private List<ShareDetailPrise.PriseBean> mList;
    public Context context = null;
    /**
     * Receives every follow and unfollow request from the rows and answers through
     * OnConcernClickCallback.
     */
    private OnLikeAdapterViewClickListener onPriseAdapterViewClickListener;

    public MyLikeAdapter(Context context, List<ShareDetailPrise.PriseBean> priseBeen,
                         OnLikeAdapterViewClickListener onPriseAdapterViewClickListener) {
        this.mList = priseBeen;
        this.context = context;
        this.onPriseAdapterViewClickListener = onPriseAdapterViewClickListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public MyLikeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_prise, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Glide.with(context).load(mList.get(position).getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                .transform(new GlideCircleTransform(context))
                .into(holder.ivUserImg);

        // Visibility is set in both branches because holders are reused. A null or empty headwear
        // hides the overlay.
        if (TextUtils.isEmpty(mList.get(position).getHeadwear())) {
            holder.ivUserWear.setVisibility(View.GONE);
        } else {
            holder.ivUserWear.setVisibility(View.VISIBLE);
            Glide.with(context).load(mList.get(position).getHeadwear() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                    .into(holder.ivUserWear);
        }

        // Opens PersonalInfoActivity with the row's user id as the "userId" extra.
        holder.ivUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonalInfoActivity.class);
                intent.putExtra("userId", mList.get(position).getUser_id());
                context.startActivity(intent);
            }
        });
        String nickname = mList.get(position).getNickname();
        if(TextUtils.isEmpty(nickname)) {
            nickname = context.getString(R.string.some_one);
        }
        holder.tvNickName.setText(nickname);

        // The like count is concatenated with a fixed suffix, so a likenum of 5 shows "5" followed
        // by that text.
        holder.tvSinglePriseNum.setText(mList.get(position).getLikenum() + "次点赞");

        // With login type 4 the button shows on every row. Otherwise it is hidden only where the
        // row's user id equals the signed-in user's id. Since equals is called on the signed-in
        // id, a null row id compares unequal and shows the button.
        if (Repository.getLoginInfo().type == 4) { // 游客身份,显示关注按钮
            holder.tvSingleConcern.setVisibility(View.VISIBLE);
        } else {
            if (BaseApplication.getApp().getPersonalInfo().getUserId()
                    .equals(mList.get(position).getUser_id())) { // 自己,则不申请展示关注按钮
                holder.tvSingleConcern.setVisibility(View.GONE);
            } else {
                holder.tvSingleConcern.setVisibility(View.VISIBLE);
            }
        }

        // "1" gets the followed label and grey style. Any other value, including "0" and "2", gets
        // the follow label and red style.
        if ("1".equals(mList.get(position).getIs_attention())) {
            holder.tvSingleConcern.setText("已关注");
            holder.tvSingleConcern.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
            holder.tvSingleConcern.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_2_white_5ra));
        } else {
            holder.tvSingleConcern.setText("关注");
            holder.tvSingleConcern.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
            holder.tvSingleConcern.setBackground(context.getResources().getDrawable(R.drawable.shape_red_2_white_5ra));
        }

        // is_attention is read at tap time. "0" calls UIManager.visitorToLogin, "1" asks before
        // unfollowing and "2" asks the listener to follow. Any other value does nothing.
        holder.tvSingleConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(mList.get(position).getIs_attention())) {
                    new UIManager(context).visitorToLogin();
                } else if ("1".equals(mList.get(position).getIs_attention())) {
                    alertCancleConcernDialog(holder, position);
                } else if ("2".equals(mList.get(position).getIs_attention())){
                    onPriseAdapterViewClickListener.addConcern(mList.get(position).getUser_id(),
                            new OnConcernClickCallback() {
                                @Override
                                public void callback() {
                                    // Once called back, the bean holds "1", so the next tap takes
                                    // the unfollow branch and a rebind shows the followed style.
                                    holder.tvSingleConcern.setText("已关注");
                                    mList.get(position).setIs_attention("1");
                                    holder.tvSingleConcern.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
                                    holder.tvSingleConcern.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_2_white_5ra));
                                }
                            });
                }

            }
        });

    }

    /**
     * Confirming calls cancleConcern and dismisses the dialog without waiting for the callback.
     * When the callback arrives, the bean becomes "2" and the button returns to the follow style,
     * so the next tap follows again. Declining only dismisses.
     */
    private void alertCancleConcernDialog(ViewHolder holder, final int position) {
        DialogManager dialogManager = new DialogManager(context);
        dialogManager.alertMessageDialog("是否取消关注", "确定", "取消", new DialogManager.MessageDialogcCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                onPriseAdapterViewClickListener.cancleConcern(mList.get(position).getUser_id(),
                        new OnConcernClickCallback() {
                            @Override
                            public void callback() {
                                holder.tvSingleConcern.setText("关注");
                                mList.get(position).setIs_attention("2");
                                holder.tvSingleConcern.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
                                holder.tvSingleConcern.setBackground(context.getResources().getDrawable(R.drawable.shape_red_2_white_5ra));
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
     * Implemented by the caller. Each method gets the target user id and should call the callback
     * when the adapter is to switch the button's state.
     */
    public interface OnLikeAdapterViewClickListener {
        void addConcern(String userId,
                        OnConcernClickCallback onConcernClickCallback);
        void cancleConcern(String userId,
                           OnConcernClickCallback onConcernClickCallback);
    }

    public interface OnConcernClickCallback {
        public void callback();
    }



    /**
     * ButterKnife.bind fills the annotated fields in the constructor, through the matching view
     * binding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_img)
        ImageView ivUserImg;
        @BindView(R.id.iv_user_wear)
        ImageView ivUserWear;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_single_prise_num)
        TextView tvSinglePriseNum;
        @BindView(R.id.tv_single_concern)
        TextView tvSingleConcern;
        @BindView(R.id.iv_short_line)
        ImageView ivShortLine;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
