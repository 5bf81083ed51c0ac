// Part of the RecyclerView-Swipe 1.0 stand-in (com.yanzhenjie.recyclerview.swipe): one row, its content
// full width with the left menu laid out before it and the right menu after it; a horizontal drag
// scrolls the row to show a menu.
package com.yanzhenjie.recyclerview.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

class SwipeMenuLayout extends ViewGroup implements Closeable {
    private final SwipeMenuRecyclerView recyclerView;
    private final View contentView;
    private final SwipeMenu leftMenu;
    private final SwipeMenu rightMenu;
    private final LinearLayout leftMenuView;
    private final LinearLayout rightMenuView;
    private final int touchSlop;

    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    // The touch started on the content of an open row: it only shuts the row.
    private boolean closingTap;
    private ValueAnimator animator;

    SwipeMenuLayout(SwipeMenuRecyclerView recyclerView, View contentView, SwipeMenu leftMenu, SwipeMenu rightMenu) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        this.contentView = contentView;
        this.leftMenu = leftMenu;
        this.rightMenu = rightMenu;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // The row takes the content's place in the list.
        LayoutParams contentParams = contentView.getLayoutParams();
        if (contentParams instanceof MarginLayoutParams) {
            setLayoutParams(new RecyclerView.LayoutParams((MarginLayoutParams) contentParams));
        } else if (contentParams != null) {
            setLayoutParams(new RecyclerView.LayoutParams(contentParams));
        } else {
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(contentView);
        leftMenuView = buildMenuView(leftMenu);
        rightMenuView = buildMenuView(rightMenu);
        addView(leftMenuView);
        addView(rightMenuView);
    }

    private LinearLayout buildMenuView(final SwipeMenu menu) {
        Context context = getContext();
        LinearLayout menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        menuView.setGravity(Gravity.CENTER_VERTICAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            LinearLayout itemView = new LinearLayout(context);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackground(item.getBackground());
            if (item.getImage() != null) {
                ImageView imageView = new ImageView(context);
                imageView.setImageDrawable(item.getImage());
                itemView.addView(imageView);
            }
            if (!TextUtils.isEmpty(item.getText())) {
                TextView textView = new TextView(context);
                textView.setText(item.getText());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(item.getTextColor());
                if (item.getTextSize() > 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
                }
                itemView.addView(textView);
            }
            final int menuPosition = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.onMenuItemClick(SwipeMenuLayout.this, menuPosition, menu.getDirection());
                }
            });
            menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), item.getHeight()));
        }
        return menuView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = contentView.getLayoutParams();
        contentView.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? contentView.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = contentView.getMeasuredHeight();
        if (contentView.getMeasuredWidth() != width) {
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int menuHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int menuWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        leftMenuView.measure(menuWidth, menuHeight);
        rightMenuView.measure(menuWidth, menuHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        contentView.layout(0, 0, width, height);
        leftMenuView.layout(-leftMenuView.getMeasuredWidth(), 0, 0, height);
        rightMenuView.layout(width, 0, width + rightMenuView.getMeasuredWidth(), height);
    }

    boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    private boolean isOnContent(float x) {
        return x >= -getScrollX() && x < getWidth() - getScrollX();
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                closingTap = isMenuOpen() && isOnContent(downX);
                return closingTap;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalDrag(ev)) {
                    startDrag(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                if (!closingTap) {
                    super.onTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(ev)) {
                    startDrag(ev);
                }
                if (dragging) {
                    scrollToClamped(getScrollX() + (int) (lastX - ev.getX()));
                    lastX = ev.getX();
                } else if (!closingTap) {
                    super.onTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    settle();
                } else if (closingTap) {
                    smoothCloseMenu();
                } else {
                    super.onTouchEvent(ev);
                }
                dragging = false;
                closingTap = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle();
                } else if (!closingTap) {
                    super.onTouchEvent(ev);
                }
                dragging = false;
                closingTap = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** From here on the row follows the finger and the press on the content is called off. */
    private void startDrag(MotionEvent ev) {
        dragging = true;
        lastX = ev.getX();
        if (animator != null) {
            animator.cancel();
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        setPressed(false);
    }

    private void scrollToClamped(int x) {
        int max = rightMenuView.getMeasuredWidth();
        int min = -leftMenuView.getMeasuredWidth();
        scrollTo(Math.max(min, Math.min(max, x)), 0);
    }

    /** After a drag the row opens the menu it shows more than half of, or shuts. */
    private void settle() {
        // Only how far the row has been dragged decides here, so a quick flick that ends short of
        // half a menu still shuts the row; the library's own row also tracks the fling velocity
        // when it chooses to open or shut.
        int x = getScrollX();
        int rightWidth = rightMenuView.getMeasuredWidth();
        int leftWidth = leftMenuView.getMeasuredWidth();
        if (x > 0 && x > rightWidth / 2) {
            smoothScrollTo(rightWidth, rightMenu.getScrollerDuration());
            recyclerView.onMenuOpened(this);
        } else if (x < 0 && -x > leftWidth / 2) {
            smoothScrollTo(-leftWidth, leftMenu.getScrollerDuration());
            recyclerView.onMenuOpened(this);
        } else {
            smoothCloseMenu();
        }
    }

    @Override
    public void smoothCloseMenu() {
        int duration = getScrollX() > 0 ? rightMenu.getScrollerDuration() : leftMenu.getScrollerDuration();
        smoothScrollTo(0, duration);
    }

    void closeMenuNow() {
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
    }

    private void smoothScrollTo(int x, int duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }
}
