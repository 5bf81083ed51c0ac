/*
 * Shows a ranked contribution list in a RecyclerView. When the list has more than three entries,
 * the first three go into one header row and each remaining entry gets its own normal row.
 * getItemCount and getItemViewType work out the row layout from the list size. onCreateViewHolder
 * records the chosen type in isBind just before the ViewHolder constructor reads it to decide how
 * to look up views. onBindViewHolder splits the list into headerList and normalList on every bind,
 * then fills either the header's three slots or one normal row. Follow-button clicks go through
 * the caller's OnViewClickListener, and its callback updates the button and the entry's attention
 * flag.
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
import com.teldanex.flower.module.bean.Contrabute;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.utils.UIManager;
import com.teldanex.flower.view.activity.PersonalInfoActivity;

import java.util.List;

public class MyContrabuteAdapter extends RecyclerView.Adapter<MyContrabuteAdapter.ViewHolder> {
    /**
     * View type of the single row that holds the top three entries; NORMAL is the type of every
     * other row, each showing one entry.
     */
    private static final int HEADER = 0;
    private static final int NORMAL = 1;
    /**
     * Both are rebuilt at the start of each onBindViewHolder. headerList is the first three
     * entries, or null when there are three or fewer. normalList is the remaining entries, or the
     * whole list when there is no header.
     */
    private List<Contrabute> headerList;
    private List<Contrabute> normalList;
    /**
     * The caller's list, kept by reference; every count, type and split below is computed from its
     * current size.
     */
    private List<Contrabute> mList;

    public Context context;
    /**
     * Type of the layout last inflated by onCreateViewHolder; the ViewHolder constructor reads it
     * right afterwards, so the assignment must come before the holder is constructed.
     */
    private int isBind;
    /**
     * Receives follow and unfollow requests, each with a callback that the listener invokes to
     * update the row.
     */
    private OnViewClickListener onViewClickListener;

    public MyContrabuteAdapter(Context context, List<Contrabute> priseList, OnViewClickListener onViewClickListener) {
        this.mList = priseList;
        this.context = context;
        this.onViewClickListener = onViewClickListener;
    }

    // With more than three entries, the first three share a single header row.
    @Override
    public int getItemCount() {
        // Example: 10 entries give 8 rows, the header plus 7 normal rows; 3 entries give 3 normal
        // rows; an empty list gives none.
        return mList.size() > 3 ? (mList.size() - 2) : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only when the list has more than three entries;
        // with three or fewer entries, position 0 is an ordinary row.
        return (mList.size() > 3) && (position == 0) ? HEADER : NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view stays null only for a type other than HEADER or NORMAL, which getItemViewType never
        // returns.
        View view = null;

        switch (viewType) {
            case HEADER:
                // Set before the holder is constructed below, so its constructor uses ButterKnife
                // for the header layout.
                isBind = HEADER;
                view = LayoutInflater.from(context).inflate(R.layout.header_contrabute, parent, false);
                break;
            case NORMAL:
                isBind = NORMAL;
                view = LayoutInflater.from(context).inflate(R.layout.item_contrabute, parent, false);
                break;
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The split is redone on every bind so it follows the current size of mList. subList
        // returns views backed by mList, so entries changed through them are the same objects held
        // in mList.
        if (mList.size() > 3) {
            headerList = mList.subList(0, 3);
            normalList = mList.subList(3, mList.size());
        } else {
            headerList = null;
            normalList = mList;
        }

        if ((getItemViewType(position) == HEADER) && (headerList != null)) {
            // The header always reads indices 0 to 2, which exist because headerList holds exactly
            // three entries whenever it is non-null.
            String url_1 = headerList.get(0).getHead_img();
            // Each avatar URL gets the same fixed image query appended and is drawn through
            // GlideCircleTransform into its slot.
            Glide.with(context).load(url_1 +
                    "?imageView2/2/w/300/h/300/interlace/0/q/30")
                    .transform(new GlideCircleTransform(context))
                    .into(holder.mIvHeaderUserImg1);

            String url_2 = headerList.get(1).getHead_img();
            Glide.with(context).load(url_2 +
                    "?imageView2/2/w/300/h/300/interlace/0/q/30")
                    .transform(new GlideCircleTransform(context))
                    .into(holder.mIvHeaderUserImg2);

            String url_3 = headerList.get(2).getHead_img();
            Glide.with(context).load(url_3 +
                    "?imageView2/2/w/300/h/300/interlace/0/q/30")
                    .transform(new GlideCircleTransform(context))
                    .into(holder.mIvHeaderUserImg3);

            String nickName_1 = headerList.get(0).getNickname();
            String nickName_2 = headerList.get(1).getNickname();
            String nickName_3 = headerList.get(2).getNickname();

            // A null or empty nickname falls back to the some_one string resource.
            nickName_1 = TextUtils.isEmpty(nickName_1) ? context.getString(R.string.some_one) : nickName_1;
            nickName_2 = TextUtils.isEmpty(nickName_2) ? context.getString(R.string.some_one) : nickName_2;
            nickName_3 = TextUtils.isEmpty(nickName_3) ? context.getString(R.string.some_one) : nickName_3;

            holder.mTvHeaderUserNickname1.setText(nickName_1);
            holder.mTvHeaderUserNickname2.setText(nickName_2);
            holder.mTvHeaderUserNickname3.setText(nickName_3);

            holder.mTvHeaderContrabuteNum1.setText(headerList.get(0).getLikeNum());
            holder.mTvHeaderContrabuteNum2.setText(headerList.get(1).getLikeNum());
            holder.mTvHeaderContrabuteNum3.setText(headerList.get(2).getLikeNum());

            // An is_attention value of "1" shows 已关注 in color_tv_b7 on the gray shape; any other
            // value, including null, shows 关注 in color_ff4c83 on the red shape.
            if ("1".equals(headerList.get(0).getIs_attention())) {
                holder.mTvHeaderConcern1.setText("已关注");
                holder.mTvHeaderConcern1.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
                holder.mTvHeaderConcern1.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_2_white_5ra));
            } else {
                holder.mTvHeaderConcern1.setText("关注");
                holder.mTvHeaderConcern1.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
                holder.mTvHeaderConcern1.setBackground(context.getResources().getDrawable(R.drawable.shape_red_2_white_5ra));
            }
            if ("1".equals(headerList.get(1).getIs_attention())) {
                holder.mTvHeaderConcern2.setText("已关注");
                holder.mTvHeaderConcern2.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
                holder.mTvHeaderConcern2.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_2_white_5ra));
            } else {
                holder.mTvHeaderConcern2.setText("关注");
                holder.mTvHeaderConcern2.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
                holder.mTvHeaderConcern2.setBackground(context.getResources().getDrawable(R.drawable.shape_red_2_white_5ra));
            }

            if ("1".equals(headerList.get(2).getIs_attention())) {
                holder.mTvHeaderConcern3.setText("已关注");
                holder.mTvHeaderConcern3.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
                holder.mTvHeaderConcern3.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_2_white_5ra));
            } else {
                holder.mTvHeaderConcern3.setText("关注");
                holder.mTvHeaderConcern3.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
                holder.mTvHeaderConcern3.setBackground(context.getResources().getDrawable(R.drawable.shape_red_2_white_5ra));
            }

            // The signed-in user's id from Repository hides the follow button in any slot that
            // shows that same user; equals is called on this id, so it must be non-null.
            String id = Repository.getPersonInfo().getUserId();

            if (id.equals(headerList.get(0).getUser_id())) {
                holder.mTvHeaderConcern1.setVisibility(View.GONE);
            } else {
                holder.mTvHeaderConcern1.setVisibility(View.VISIBLE);
            }

            if (id.equals(headerList.get(1).getUser_id())) {
                holder.mTvHeaderConcern2.setVisibility(View.GONE);
            } else {
                holder.mTvHeaderConcern2.setVisibility(View.VISIBLE);
            }

            if (id.equals(headerList.get(2).getUser_id())) {
                holder.mTvHeaderConcern3.setVisibility(View.GONE);
            } else {
                holder.mTvHeaderConcern3.setVisibility(View.VISIBLE);
            }

            // Each slot's listener passes its fixed index 0, 1 or 2 to clickHeaderConcern, which
            // reads the entry from the headerList field at click time.
            holder.mTvHeaderConcern1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickHeaderConcern(holder.mTvHeaderConcern1, 0);
                }
            });

            holder.mTvHeaderConcern2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickHeaderConcern(holder.mTvHeaderConcern2, 1);
                }
            });

            holder.mTvHeaderConcern3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickHeaderConcern(holder.mTvHeaderConcern3, 2);
                }
            });

            // Tapping an avatar opens PersonalInfoActivity with that entry's user id under the
            // userId extra; headerList is read when the avatar is tapped, not when the row is
            // bound.
            holder.mIvHeaderUserImg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonalInfoActivity.class);
                    intent.putExtra("userId", headerList.get(0).getUser_id());
                    context.startActivity(intent);
                }
            });
            holder.mIvHeaderUserImg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonalInfoActivity.class);
                    intent.putExtra("userId", headerList.get(1).getUser_id());
                    context.startActivity(intent);
                }
            });
            holder.mIvHeaderUserImg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonalInfoActivity.class);
                    intent.putExtra("userId", headerList.get(2).getUser_id());
                    context.startActivity(intent);
                }
            });

        } else {
            // i is the index into normalList: equal to position when there is no header, and one
            // less than position when the header takes position 0.
            final int i;

            // With no header there are at most three rows, so every i is 0, 1 or 2 and gets the
            // jin, yin or tong image in place of a number.
            if (headerList == null) {
                i = position;
                holder.mTvIndex.setVisibility(View.GONE);
                holder.mIvIndex.setVisibility(View.VISIBLE);
                if (i == 0) {
                    holder.mIvIndex.setBackgroundResource(R.drawable.jin);
                } else if (i == 1) {
                    holder.mIvIndex.setBackgroundResource(R.drawable.yin);
                } else if (i == 2) {
                    holder.mIvIndex.setBackgroundResource(R.drawable.tong);
                }
            } else {
                // Example: with 10 entries, position 1 gives i = 0, the fourth entry overall,
                // shown as 4; position 7 gives i = 6, shown as 10.
                i = position - 1;
                holder.mTvIndex.setVisibility(View.VISIBLE);
                holder.mIvIndex.setVisibility(View.GONE);
                // Ranks 1-3 are in the header, so normal rows start at rank 4.
                int index = i + 4;
                holder.mTvIndex.setText(String.valueOf(index));
            }

            String url = normalList.get(i).getHead_img();
            Glide.with(context).load(url +
                    "?imageView2/2/w/300/h/300/interlace/0/q/30")
                    .transform(new GlideCircleTransform(context))
                    .into(holder.mIvUserImg);
            // The headwear overlay is hidden when getHeadwear is null or empty; otherwise it loads
            // with the same query suffix as the avatar but without the circle transform.
            if (TextUtils.isEmpty(normalList.get(i).getHeadwear())) {
                holder.mIvUserWear.setVisibility(View.GONE);
            } else {
                holder.mIvUserWear.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(normalList.get(i).getHeadwear() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
                        .into(holder.mIvUserWear);
            }
            // i is final, so the click opens the profile of the entry this row was bound to,
            // looked up in normalList at click time.
            holder.mIvUserImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonalInfoActivity.class);
                    intent.putExtra("userId", normalList.get(i).getUser_id());
                    context.startActivity(intent);
                }
            });

            String nickName = normalList.get(i).getNickname();
            nickName = !TextUtils.isEmpty(nickName) ? nickName : context.getString(R.string.some_one);
            holder.mTvNickName.setText(nickName);

            holder.mTvLikeNum.setText(normalList.get(i).getLikeNum());

            // When the login info type is 4 the follow button is always shown. Otherwise it is
            // hidden on the row whose user id matches the one BaseApplication reports, and that id
            // must be non-null.
            if (Repository.getLoginInfo().type == 4) {
                holder.mTvSingleConcern.setVisibility(View.VISIBLE);
            } else {
                if (BaseApplication.getApp().getPersonalInfo().getUserId().equals(normalList.get(i).getUser_id())) {
                    holder.mTvSingleConcern.setVisibility(View.GONE);
                } else {
                    holder.mTvSingleConcern.setVisibility(View.VISIBLE);
                }
            }

            // Same styling rule as the header slots: "1" gets the gray 已关注 look, and anything else
            // gets the red 关注 look.
            if ("1".equals(normalList.get(i).getIs_attention())) {
                holder.mTvSingleConcern.setText("已关注");
                holder.mTvSingleConcern.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
                holder.mTvSingleConcern.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_2_white_5ra));
            } else {
                holder.mTvSingleConcern.setText("关注");
                holder.mTvSingleConcern.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
                holder.mTvSingleConcern.setBackground(context.getResources().getDrawable(R.drawable.shape_red_2_white_5ra));
            }

            holder.mTvSingleConcern.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are handled by is_attention: "0" sends the user to login through
                    // UIManager, "1" asks for confirmation before unfollowing, and "2" asks the
                    // listener to follow. Any other value, such as null, does nothing.
                    if (("0").equals(normalList.get(i).getIs_attention())) {
                        new UIManager(context).visitorToLogin();
                    } else if ("1".equals(normalList.get(i).getIs_attention())) {
                        alertCancleConcernDialog(holder, i);
                    } else if ("2".equals(normalList.get(i).getIs_attention())) {
                        // The button and the entry's flag change to "1" only when the listener
                        // calls back, so a request that never calls back leaves the row unchanged.
                        onViewClickListener.addConcern(normalList.get(i).getUser_id(), new OnConcernClickCallback() {
                            @Override
                            public void callback() {
                                holder.mTvSingleConcern.setText("已关注");
                                normalList.get(i).setIs_attention("1");
                                holder.mTvSingleConcern.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
                                holder.mTvSingleConcern.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_2_white_5ra));
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Header counterpart of the normal-row click logic: index picks the entry in headerList, and
     * tvHeaderConcern is that slot's button, restyled when the listener calls back.
     */
    private void clickHeaderConcern(final TextView tvHeaderConcern, final int index) {
        if ("0".equals(headerList.get(index).getIs_attention())) {
            new UIManager(context).visitorToLogin();
        } else if ("1".equals(headerList.get(index).getIs_attention())) {
            // For a followed entry, unfollowing needs confirmation; the dialog is dismissed right
            // after the request is handed to the listener, without waiting for its callback.
            new DialogManager(context).alertMessageDialog("是否取消关注", "确定", "取消", new DialogManager.MessageDialogcCallback() {
                @Override
                public void onPositive(DialogInterface dialog, int which) {
                    onViewClickListener.cancleConcern(headerList.get(index).getUser_id(), new OnConcernClickCallback() {
                        @Override
                        public void callback() {
                            tvHeaderConcern.setText("关注");
                            // Setting "2" sends the next click on this slot into the follow branch
                            // below.
                            headerList.get(index).setIs_attention("2");
                            tvHeaderConcern.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
                            tvHeaderConcern.setBackground(context.getResources().getDrawable(R.drawable.shape_red_2_white_5ra));
                        }
                    });
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else if ("2".equals(headerList.get(index).getIs_attention())) {
            onViewClickListener.addConcern(headerList.get(index).getUser_id(), new OnConcernClickCallback() {
                @Override
                public void callback() {
                    tvHeaderConcern.setText("已关注");
                    // Likewise, "1" sends the next click into the confirm-and-unfollow branch.
                    headerList.get(index).setIs_attention("1");
                    tvHeaderConcern.setTextColor(context.getResources().getColor(R.color.color_tv_b7));
                    tvHeaderConcern.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_2_white_5ra));
                }
            });
        }
    }

    /**
     * Confirm-then-unfollow for a normal row: i is the normalList index fixed when the row was
     * bound, and the holder's button is restyled only in the listener's callback.
     */
    private void alertCancleConcernDialog(final ViewHolder holder, final int i) {
        new DialogManager(context).alertMessageDialog("是否取消关注", "确定", "取消", new DialogManager.MessageDialogcCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                onViewClickListener.cancleConcern(normalList.get(i).getUser_id(), new OnConcernClickCallback() {
                    @Override
                    public void callback() {
                        holder.mTvSingleConcern.setText("关注");
                        normalList.get(i).setIs_attention("2");
                        holder.mTvSingleConcern.setTextColor(context.getResources().getColor(R.color.color_ff4c83));
                        holder.mTvSingleConcern.setBackground(context.getResources().getDrawable(R.drawable.shape_red_2_white_5ra));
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
     * An inner class, so its constructor can read the adapter's isBind. One class serves both
     * layouts; only the fields for the inflated layout are set, and the rest stay null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Header-only fields, filled by ButterKnife.bind through the generated binding class.
         */
        @BindView(R.id.iv_header_user_img1)
        ImageView mIvHeaderUserImg1;
        @BindView(R.id.tv_header_user_nickname1)
        TextView mTvHeaderUserNickname1;
        @BindView(R.id.tv_header_contrabute_num1)
        TextView mTvHeaderContrabuteNum1;
        @BindView(R.id.tv_header_concern1)
        TextView mTvHeaderConcern1;
        @BindView(R.id.iv_header_user_img2)
        ImageView mIvHeaderUserImg2;
        @BindView(R.id.tv_header_user_nickname2)
        TextView mTvHeaderUserNickname2;
        @BindView(R.id.tv_header_contrabute_num2)
        TextView mTvHeaderContrabuteNum2;
        @BindView(R.id.tv_header_concern2)
        TextView mTvHeaderConcern2;
        @BindView(R.id.iv_header_user_img3)
        ImageView mIvHeaderUserImg3;
        @BindView(R.id.tv_header_user_nickname3)
        TextView mTvHeaderUserNickname3;
        @BindView(R.id.tv_header_contrabute_num3)
        TextView mTvHeaderContrabuteNum3;
        @BindView(R.id.tv_header_concern3)
        TextView mTvHeaderConcern3;

        /**
         * Normal-row fields, looked up by id in the inflated item_contrabute view.
         */
        TextView mTvIndex;
        ImageView mIvIndex;
        ImageView mIvUserWear;
        ImageView mIvUserImg;
        TextView mTvNickName;
        TextView mTvLikeNum;
        TextView mTvSingleConcern;

        // isBind holds the type of the layout inflated just before this holder is created.
        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife is used only for the header layout, whose views back the annotated
            // fields above.
            if (isBind == HEADER) {
                ButterKnife.bind(this, itemView);
            } else if (isBind == NORMAL) {
                mTvIndex = (TextView) itemView.findViewById(R.id.tv_index);
                mIvIndex = (ImageView) itemView.findViewById(R.id.iv_index);
                mIvUserWear = (ImageView) itemView.findViewById(R.id.iv_user_wear);
                mIvUserImg = (ImageView) itemView.findViewById(R.id.iv_user_img);
                mTvNickName = (TextView) itemView.findViewById(R.id.tv_nick_name);
                mTvLikeNum = (TextView) itemView.findViewById(R.id.tv_like_num);
                mTvSingleConcern = (TextView) itemView.findViewById(R.id.tv_single_concern);
            }

        }
    }

    /**
     * Implemented by the adapter's owner to follow or unfollow a user id; calling the callback is
     * what updates the button and the entry's flag.
     */
    public interface OnViewClickListener {
        void addConcern(String id, OnConcernClickCallback onConcernClickCallback);

        void cancleConcern(String id, OnConcernClickCallback onConcernClickCallback);
    }

    /**
     * Called by the listener when a follow or unfollow should be shown in the row.
     */
    public interface OnConcernClickCallback {
        void callback();
    }
}
