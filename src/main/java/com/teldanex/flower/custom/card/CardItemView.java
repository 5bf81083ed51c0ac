/*
 * Renders one encounter card and moves it with two Rebound springs, one per axis. fillData copies
 * an EncounterDataItem into the inflated card layout. animTo seeds both springs at the card's
 * current left/top and sets their targets; each spring update then shifts the view by an offset
 * and reports the card to the owning CardSlidePanel. onStartDragging halts the springs during a
 * drag, and shouldCapture tells the panel whether a touch lies on the draggable area.
 * setParentView must run before any spring moves, because both update listeners call the panel.
 */
package com.teldanex.flower.custom.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.teldanex.flower.R;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.EncounterDataItem;
import com.teldanex.flower.utils.RoundedCornersTransformation;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.view.activity.PersonalInfoActivity;

@SuppressLint("NewApi")
public class CardItemView extends FrameLayout {

    @BindView(R.id.card_image_view)
    ImageView cardImageView;
    @BindView(R.id.maskView)
    View maskView;
    @BindView(R.id.card_pic_num)
    TextView cardPicNum;
    @BindView(R.id.iv_love)
    ImageView ivLove;
    @BindView(R.id.iv_unLove)
    ImageView ivUnLove;
    @BindView(R.id.card_user_name)
    TextView cardUserName;
    @BindView(R.id.card_top_layout)
    AutoScaleRelativeLayout cardTopLayout;
    @BindView(R.id.iv_encounter_sex)
    ImageView ivEncounterSex;
    @BindView(R.id.ll_encount_count)
    LinearLayout llEncountCount;
    @BindView(R.id.tv_card_time)
    TextView tvCardTime;
    @BindView(R.id.card_bottom_layout)
    LinearLayout cardBottomLayout;
    @BindView(R.id.tv_encounter_school)
    TextView tvEncounterSchool;
    @BindView(R.id.tv_encounter_des)
    TextView tvEncounterDes ;

    private Spring springX;
    private Spring springY;

    private CardSlidePanel parentView;

    public CardItemView(Context context) {
        this(context, null);
    }

    public CardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        View rootview= inflate(context,R.layout.item_card,this);
        ButterKnife.bind(rootview);
        // Alpha 20 of 255 leaves the count badge's background almost transparent; it is set once
        // here, not per item.
        llEncountCount.getBackground().setAlpha(20);
        initSpring();
    }

    private void initSpring() {
        // Both springs share this config (bounciness 15, speed 20), and each card creates its own
        // SpringSystem for them.
        SpringConfig springConfig = SpringConfig.fromBouncinessAndSpeed(15, 20);
        SpringSystem mSpringSystem = SpringSystem.create();
        springX = mSpringSystem.createSpring().setSpringConfig(springConfig);
        springY = mSpringSystem.createSpring().setSpringConfig(springConfig);

        springX.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // The spring value is an absolute left coordinate in the parent; the cast
                // truncates fractional frames, e.g. 120.7 becomes 120.
                int xPos = (int) spring.getCurrentValue();
                setScreenX(xPos);
                parentView.onViewPosChanged(CardItemView.this);
            }
        });
        springY.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                int yPos = (int) spring.getCurrentValue();
                setScreenY(yPos);
                parentView.onViewPosChanged(CardItemView.this);
            }
        });
    }


    public void fillData(final EncounterDataItem itemData) {
        Glide.with(getContext())
                .load(itemData.getImg_url())
                .bitmapTransform(new RoundedCornersTransformation(getContext(), 15,0, RoundedCornersTransformation.CornerType.TOP))
                .into(cardImageView);
        cardUserName.setText(itemData.getNickname());
        cardPicNum.setText(itemData.getImg_count() + "");
        // An active time of "0" leaves the label blank; any other value is parsed with
        // Long.valueOf, so a non-numeric string throws NumberFormatException.
        tvCardTime.setText(itemData.getActive_time().equals("0") ?"" :TimeUtils.getTimeStrEncounter(Long.valueOf(itemData.getActive_time())));
        tvEncounterSchool.setText(itemData.getSchool_name());
        tvEncounterDes.setText(itemData.getImg_desc());
        tvEncounterDes.setVisibility(TextUtils.isEmpty(itemData.getImg_desc()) ? GONE: VISIBLE);
        // Gender "1" selects one icon, every other value the other.
        ivEncounterSex.setImageResource(itemData.getGender().equals("1")?R.drawable.nan:R.drawable.nv);
        llEncountCount.setVisibility(itemData.getImg_count().equals("1")?GONE:VISIBLE);//如果只有一张图片则不显示图片张数

        // The listener is replaced on every fillData call, so a reused card opens the profile of
        // the item it last showed; the extras carry that item's user id and uuid plus a flag
        // marking the entry point.
        cardBottomLayout.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                Intent intent = new Intent(getContext() ,PersonalInfoActivity.class);
                intent.putExtra("userId",itemData.getUser_id());
                intent.putExtra("uuId",itemData.getUuid());
                intent.putExtra("FromMainEncounter",true);
                getContext().startActivity(intent);

            }
        });
        // Both reaction icons start hidden whenever a card is filled, so a reused card does not
        // keep a previous state.
        ivLove.setVisibility(GONE);
        ivUnLove.setVisibility(GONE);

    }



    public void animTo(int xPos, int yPos) {
        // Seeding the springs at the current left/top makes the animation start where the card
        // sits, e.g. after a drag, instead of jumping from the last spring value.
        setCurrentSpringPos(getLeft(),getTop());
        springX.setEndValue(xPos);
        springY.setEndValue(yPos);

    }

    private void setCurrentSpringPos(int xPos, int yPos) {
        springX.setCurrentValue(xPos);
        springY.setCurrentValue(yPos);

    }

    public void setScreenX(int screenX) {
        // Converts an absolute target into a delta: left 100 and screenX 160 shift the view by 60.
        // offsetLeftAndRight moves the view without a new layout pass.
        int offSetX = screenX - getLeft();
        this.offsetLeftAndRight(offSetX);
    }

    public void setScreenY(int screenY) {
        int offSetY = screenY - getTop();
        this.offsetTopAndBottom(offSetY);
    }

    public void setParentView(CardSlidePanel parentView) {
        this.parentView = parentView;
    }

    public void onStartDragging() {
        // setAtRest stops both springs where they are, so their updates do not fight the finger
        // during a drag.
        springX.setAtRest();
        springY.setAtRest();
    }

    public boolean shouldCapture(int x, int y) {
        // Edges are inset by the inner layouts' padding, and the comparisons are strict, so a
        // point exactly on a boundary is rejected. Coordinates are in the parent's frame, like
        // getLeft and getTop.
        int captureLeft = getLeft() + cardTopLayout.getPaddingLeft();
        int captureTop = getTop() + cardTopLayout.getTop() + cardTopLayout.getPaddingTop();
        int captureRight = getRight() - cardBottomLayout.getPaddingRight();
        int captureBottom = getBottom() - getPaddingBottom() - cardBottomLayout.getPaddingBottom();

        return x > captureLeft && x < captureRight && y > captureTop && y < captureBottom;
    }


}
