package com.teldanex.flower.custom.card;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.teldanex.flower.module.bean.EncounterDataItem;
import com.teldanex.flower.utils.PxdipUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of encounter cards. The top card can be dragged; let go far enough (or flung) to the
 * right it flies off as a like (type 1), to the left as an unlike (type 2), otherwise it springs
 * back. vanishOnBtnClick flies the top card off the same way. The cards below grow towards the top
 * as the top card leaves. VIEW_COUNT card views are reused: a card that flew off goes to the bottom
 * of the stack with the next item of the list.
 */
public class CardSlidePanel extends ViewGroup {

    public static final int VANISH_TYPE_LIKE = 1;
    public static final int VANISH_TYPE_UNLIKE = 2;

    private static final int VIEW_COUNT = 4;
    /**
     * Each card below the top one is this much smaller and Y_OFFSET_STEP_DP lower.
     */
    private static final float SCALE_STEP = 0.08f;
    private static final float Y_OFFSET_STEP_DP = 10f;
    private static final float FLING_VELOCITY_DP = 600f;

    /**
     * viewList.get(0) is the top card, shown last.
     */
    private final List<CardItemView> viewList = new ArrayList<>();
    private List<EncounterDataItem> dataList = new ArrayList<>();
    /**
     * Index in dataList of the item on the top card.
     */
    private int isShowing;
    private CardSwitchListener cardSwitchListener;

    private final ViewDragHelper mDragHelper;
    private final int mYOffsetStep;
    private final int mFlingVelocity;
    private final int mTouchSlop;
    private int mOriginX;
    private int mOriginY;
    private boolean mLaidOut;

    private float mDownX;
    private float mDownY;
    private boolean mMoved;
    /**
     * The card flying off and why, or null while none is.
     */
    private CardItemView mVanishingView;
    private int mVanishType;

    private final Runnable mSettleRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDragHelper.continueSettling(false)) {
                postOnAnimation(this);
            } else if (mVanishingView != null) {
                onVanishFinished();
            }
        }
    };

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardSlidePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mYOffsetStep = PxdipUtils.dip2px(context, Y_OFFSET_STEP_DP);
        mFlingVelocity = PxdipUtils.dip2px(context, FLING_VELOCITY_DP);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        for (int i = 0; i < VIEW_COUNT; i++) {
            CardItemView card = new CardItemView(context);
            card.setParentView(this);
            card.setVisibility(INVISIBLE);
            viewList.add(card);
            // Inserted at the front, so the first card ends up last and is drawn on top.
            addView(card, 0);
        }
    }

    public void setCardSwitchListener(CardSwitchListener cardSwitchListener) {
        this.cardSwitchListener = cardSwitchListener;
    }

    /**
     * Shows the list from its first item. The panel keeps the list and reads it by index later.
     */
    public void fillData(List<EncounterDataItem> dataList) {
        if (mVanishingView != null) {
            // A card still flying off belongs to the old list.
            removeCallbacks(mSettleRunnable);
            mDragHelper.abort();
            mVanishingView = null;
        }
        this.dataList = dataList;
        isShowing = 0;
        for (int i = 0; i < viewList.size(); i++) {
            CardItemView card = viewList.get(i);
            card.onStartDragging();
            moveToOrigin(card);
            if (i < dataList.size()) {
                card.fillData(dataList.get(i));
                card.setVisibility(VISIBLE);
            } else {
                card.setVisibility(INVISIBLE);
            }
        }
        updateStack(0);
        if (cardSwitchListener != null && !dataList.isEmpty()) {
            cardSwitchListener.onShow(0);
        }
    }

    /**
     * Flies the top card off.
     *
     * @param type 1 like (to the right), 2 unlike (to the left)
     */
    public void vanishOnBtnClick(int type) {
        CardItemView top = viewList.get(0);
        if (mVanishingView != null || isShowing >= dataList.size() || top.getVisibility() != VISIBLE) {
            return;
        }
        // Stops a spring-back still running from an earlier drag.
        top.onStartDragging();
        mVanishingView = top;
        mVanishType = type;
        int finalX = type == VANISH_TYPE_LIKE ? getWidth() : -top.getWidth();
        if (mDragHelper.smoothSlideViewTo(top, finalX, mOriginY)) {
            postOnAnimation(mSettleRunnable);
        } else {
            onVanishFinished();
        }
    }

    /**
     * Called whenever the top card moves, by a drag or by its springs: the cards below follow,
     * and the like or unlike mark shows as the card goes right or left.
     */
    public void onViewPosChanged(CardItemView changedView) {
        if (changedView != viewList.get(0)) {
            return;
        }
        int dx = changedView.getLeft() - mOriginX;
        int dy = changedView.getTop() - mOriginY;
        float threshold = vanishThreshold();
        float rate = threshold == 0 ? 0 : Math.min(1f, (float) Math.hypot(dx, dy) / threshold);
        updateStack(rate);
        float markAlpha = threshold == 0 ? 0 : Math.min(1f, Math.abs(dx) / threshold);
        changedView.ivLove.setVisibility(dx > 0 ? VISIBLE : GONE);
        changedView.ivUnLove.setVisibility(dx < 0 ? VISIBLE : GONE);
        changedView.ivLove.setAlpha(markAlpha);
        changedView.ivUnLove.setAlpha(markAlpha);
    }

    /**
     * @param rate how far the top card has left, 0 to 1; at 1 each card below sits one place higher
     */
    private void updateStack(float rate) {
        for (int i = 1; i < viewList.size(); i++) {
            CardItemView card = viewList.get(i);
            // The last card stays hidden behind the one above it until it moves up the stack.
            float level = i < viewList.size() - 1 ? i - rate : i - 1;
            float scale = 1 - SCALE_STEP * level;
            card.setPivotX(card.getWidth() / 2f);
            card.setPivotY(card.getHeight());
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(mYOffsetStep * level);
        }
        CardItemView top = viewList.get(0);
        top.setScaleX(1);
        top.setScaleY(1);
        top.setTranslationY(0);
    }

    private float vanishThreshold() {
        return getWidth() / 4f;
    }

    private void moveToOrigin(CardItemView card) {
        card.offsetLeftAndRight(mOriginX - card.getLeft());
        card.offsetTopAndBottom(mOriginY - card.getTop());
    }

    /**
     * The top card has flown off: it goes to the bottom of the stack with the next item that has
     * no card yet, and the listener hears of the vanish and of the new top card.
     */
    private void onVanishFinished() {
        CardItemView card = mVanishingView;
        int type = mVanishType;
        mVanishingView = null;
        int index = isShowing;

        moveToOrigin(card);
        card.ivLove.setVisibility(GONE);
        card.ivUnLove.setVisibility(GONE);
        viewList.remove(card);
        viewList.add(card);
        for (int i = viewList.size() - 1; i >= 0; i--) {
            bringChildToFront(viewList.get(i));
        }
        isShowing++;
        int nextIndex = isShowing + VIEW_COUNT - 1;
        if (nextIndex < dataList.size()) {
            card.fillData(dataList.get(nextIndex));
            card.setVisibility(VISIBLE);
        } else {
            card.setVisibility(INVISIBLE);
        }
        updateStack(0);

        if (cardSwitchListener != null) {
            cardSwitchListener.onCardVanish(index, type);
            if (isShowing < dataList.size()) {
                cardSwitchListener.onShow(isShowing);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Room is left below the cards for the lower ones to show.
        int cardWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int cardHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom() - mYOffsetStep * (VIEW_COUNT - 2));
        int cardWidthSpec = MeasureSpec.makeMeasureSpec(cardWidth, MeasureSpec.EXACTLY);
        int cardHeightSpec = MeasureSpec.makeMeasureSpec(cardHeight, MeasureSpec.EXACTLY);
        for (CardItemView card : viewList) {
            card.measure(cardWidthSpec, cardHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int originX = getPaddingLeft();
        int originY = getPaddingTop();
        for (CardItemView card : viewList) {
            int left = originX;
            int top = originY;
            if (mLaidOut && card == viewList.get(0)) {
                // A relayout must not snap back a top card that is being dragged or is flying.
                left += card.getLeft() - mOriginX;
                top += card.getTop() - mOriginY;
            }
            card.layout(left, top, left + card.getMeasuredWidth(), top + card.getMeasuredHeight());
        }
        mOriginX = originX;
        mOriginY = originY;
        mLaidOut = true;
        updateStack(0);
        onViewPosChanged(viewList.get(0));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mMoved = false;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > mTouchSlop || Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                break;
        }
        mDragHelper.processTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !mMoved) {
            CardItemView top = viewList.get(0);
            if (cardSwitchListener != null && mVanishingView == null && isShowing < dataList.size()
                    && top.shouldCapture((int) mDownX, (int) mDownY)) {
                cardSwitchListener.onItemClick(top, isShowing);
            }
        }
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == viewList.get(0) && child.getVisibility() == VISIBLE && mVanishingView == null
                    && isShowing < dataList.size() && ((CardItemView) child).shouldCapture((int) mDownX, (int) mDownY);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            ((CardItemView) capturedChild).onStartDragging();
            // Keeps a drawer or list around the panel from taking over the drag.
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onViewPosChanged((CardItemView) changedView);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            CardItemView card = (CardItemView) releasedChild;
            int dx = card.getLeft() - mOriginX;
            int dy = card.getTop() - mOriginY;
            int type = 0;
            if (dx > vanishThreshold() || (xvel > mFlingVelocity && dx > 0)) {
                type = VANISH_TYPE_LIKE;
            } else if (dx < -vanishThreshold() || (xvel < -mFlingVelocity && dx < 0)) {
                type = VANISH_TYPE_UNLIKE;
            }
            if (type == 0) {
                card.animTo(mOriginX, mOriginY);
                return;
            }
            // Flies on along the line it was dragged.
            int finalX = type == VANISH_TYPE_LIKE ? getWidth() : -card.getWidth();
            int finalY = card.getTop() + (int) ((float) dy * (finalX - card.getLeft()) / dx);
            mVanishingView = card;
            mVanishType = type;
            if (mDragHelper.settleCapturedViewAt(finalX, finalY)) {
                postOnAnimation(mSettleRunnable);
            } else {
                onVanishFinished();
            }
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getHeight();
        }
    }

    public interface CardSwitchListener {
        /**
         * 新卡片显示回调
         *
         * @param index 最顶层显示的卡片的index
         */
        void onShow(int index);

        /**
         * 卡片飞向两侧回调
         *
         * @param index 飞向两侧的卡片数据index
         * @param type  飞向哪一侧：1 喜欢（右），2 不喜欢（左）
         */
        void onCardVanish(int index, int type);

        /**
         * 卡片点击事件
         *
         * @param cardView 卡片视图
         * @param index    点击到的index
         */
        void onItemClick(View cardView, int index);
    }
}
