/*
 * Shows the pictures of one footprint entry, either as a single tile sized from the picture's own
 * aspect ratio or as a grid of square tiles, and opens a gallery when a tile is tapped. setContent
 * filters the entry's images, inflates one child per image tagged with its array index, starts a
 * Glide load into it and shows or hides the layout. onMeasure then sizes the children, and
 * onLayout places them left to right, wrapping into rows. setContent also stores mImages, mContent
 * and mCurrentPos, which onMeasure and onClick read later. setContent switches mColumn to 2 for
 * two or four pictures.
 */
package com.teldanex.flower.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.teldanex.flower.R;
import com.teldanex.flower.media.ImageGalleryActivity;
import com.teldanex.flower.module.bean.FootPrint;
import com.teldanex.flower.module.bean.FootPrintContent;
import com.teldanex.flower.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 足迹 图片自适应布局
 * <p>
 * Item 的宽高比例均为 1:1
 * 只有一张图 的时候 Item 的宽高依据 图片的宽高比<br>
 * <p/>
 * 出于显示美观的目的 一张图片的时候 Item 的最大宽度为 120dp 最小宽度为34dp
 * 最大高度为 180dp 最小高度为34dp
 */
public class FootPicturesLayout extends ViewGroup implements View.OnClickListener {
    // 最大宽度
    private static final int SINGLE_MAX_W = 120;
    // 最大高度
    private static final int SINGLE_MAX_H = 180;
    // 最小宽度
    private static final int SINGLE_MIN_W = 34;
    // 最小高度
    private static final int SINGLE_MIN_H = 34;
    // 每列之间的间距
    private float mHorizontalSpacing;
    // 每行之间的间距
    private float mVerticalSpacing;
    // 图片显示的列数
    private int mColumn = 3;
    // 配置的列数 两张或四张图以外的内容使用
    private int mUserColumn = 3;

    // 多图时每张图片的最大尺寸 0 表示不限制
    private int mMaxPictureSize;

    /**
     * Filtered images currently shown; child views are inflated in this array's order and tagged
     * with their index in it, which onClick uses to find the tapped image.
     */
    private FootPrintContent.Image[] mImages;

    public FootPicturesLayout(Context context) {
        this(context, null);
    }

    public FootPicturesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootPicturesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads spacing, column count and maximum tile size from XML; attributes that are not set
        // fall back to the defaults in init.
        init(attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FootPicturesLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Both spacings default to 4dp converted to pixels, for example 12px at density 3, and XML
     * values replace them only when attrs is non-null.
     */
    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        Resources resources = getResources();
        float density = resources.getDisplayMetrics().density;
        int vDef = (int) (4 * density);
        int hDef = (int) (4 * density);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FootPicturesLayout, defStyleAttr, defStyleRes);
            vDef = typedArray.getDimensionPixelOffset(R.styleable.FootPicturesLayout_com_teldanex_FootPicturesLayout_verticalSpacing, vDef);
            hDef = typedArray.getDimensionPixelOffset(R.styleable.FootPicturesLayout_com_teldanex_FootPicturesLayout_horizontalSpacing, hDef);
            // Going through setColumn clamps the XML value and also stores it as mUserColumn, the
            // fallback for picture counts other than two or four.
            setColumn(typedArray.getInt(R.styleable.FootPicturesLayout_com_teldanex_FootPicturesLayout_column, 3));
            setMaxPictureSize(typedArray.getDimensionPixelOffset(R.styleable.FootPicturesLayout_com_teldanex_FootPicturesLayout_maxPictureSize, 0));

            typedArray.recycle();
        }
        setVerticalSpacing(vDef);
        setHorizontalSpacing(hDef);
    }

    /**
     * 设置每列之间的间距
     *
     * @param pixelSize 间距 像素单位
     */
    public void setHorizontalSpacing(float pixelSize) {
        mHorizontalSpacing = pixelSize;
    }

    /**
     * 设置每行之间的间距
     *
     * @param pixelSize 间距 像素单位
     */
    public void setVerticalSpacing(float pixelSize) {
        mVerticalSpacing = pixelSize;
    }

    /**
     * 设置图片显示的列数
     *
     * @param column 列数
     */
    public void setColumn(int column) {
        // Clamps to 1..20, so 0 becomes 1 and 25 becomes 20; the lower bound keeps the width
        // division in onMeasure from dividing by zero.
        if (column < 1) column = 1;
        mColumn = column > 20 ? 20 : column;
        mUserColumn = mColumn;
    }

    /**
     * 设置 多图时每张图片的最大尺寸
     * <p/>
     * 小于等于0则 表示不限制尺寸
     *
     * @param maxPictureSize 最大尺寸 像素单位
     */
    public void setMaxPictureSize(int maxPictureSize) {
        // Negative sizes are stored as 0, which getMaxChildSize treats as no limit.
        mMaxPictureSize = maxPictureSize < 0 ? 0 : maxPictureSize;
    }

    /**
     * Whole footprint list, kept so onClick can build the gallery from every entry's pictures.
     */
    private List<FootPrint.FootPrintInfo> mContent;

    /**
     * Index of the shown entry in mContent, or -1 for none; passed on to the gallery.
     */
    private int mCurrentPos;

    /**
     * 设置数据内容
     *
     * @param content    足迹列表
     * @param currentPos 当前足迹的位置 -1 表示没有图片
     */
    public void setContent(List<FootPrint.FootPrintInfo> content, int currentPos) {
        // With currentPos -1 the array stays empty, so the code below ends by setting the layout
        // to GONE.
        FootPrintContent.Image[] images = new FootPrintContent.Image[0];
        if (currentPos != -1) {
            images = content.get(currentPos).getData().getPic_arr();
        }
        // This compares array references, not contents; when both are null it also returns without
        // touching views or visibility.
        if (mImages == images) return;
        // Two or four pictures use 2 columns (1x2 or 2x2). Other content uses the configured
        // column count.
        if (images != null && (images.length == 4 || images.length == 2)) {
            mColumn = 2;
        } else {
            mColumn = mUserColumn;
        }
        // Old tiles are removed before the new ones are inflated.
        removeAllImage();
        if (images != null) {
            // Only images that pass Image.check are kept, and images is replaced by this filtered
            // array before it is stored.
            List<FootPrintContent.Image> isOkImages = new ArrayList<>();
            for (FootPrintContent.Image i : images) {
                if (FootPrintContent.Image.check(i)) {
                    isOkImages.add(i);
                }
            }
            images = CollectionUtil.toArray(isOkImages, FootPrintContent.Image.class);
        }
        mContent = content;
        mImages = images;
        mCurrentPos = currentPos;
        if (mImages != null && mImages.length > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            RequestManager requestManager = Glide.with(getContext());
            for (int i = 0; i < mImages.length; i++) {
                FootPrintContent.Image image = mImages[i];
                if (FootPrintContent.Image.check(image)) {
                    View view = inflater.inflate(R.layout.item_foot_image, this, false);
                    // The tag is the position in mImages, which onClick reads back to find the
                    // tapped image.
                    view.setTag(i);
                    view.setOnClickListener(this);
                    String path = image.getImageUrl();
                    BitmapRequestBuilder<String, Bitmap> builder = requestManager.load(path)
                            .asBitmap().centerCrop();
                    // A path ending in "gif" in any letter case shows the GIF badge on the tile.
                    if (path.toLowerCase().endsWith("gif")) {
                        view.findViewById(R.id.iv_is_gif).setVisibility(View.VISIBLE);
                    }
                    addView(view);
                    // The Glide request is started only after the tile has been added to this
                    // layout.
                    builder.into((ImageView) view.findViewById(R.id.iv_picture));
                }
            }

            // When already visible, requestLayout re-measures for the new tiles; otherwise,
            // changing the visibility to VISIBLE triggers the layout pass.
            if (getVisibility() == VISIBLE) {
                requestLayout();
            } else {
                setVisibility(VISIBLE);
            }
        } else {
            // No usable image leaves no children, so the whole layout is hidden.
            setVisibility(GONE);
        }
    }

    /**
     * 移除所有图片
     */
    public void removeAllImage() {
        // Setting mImages to null means the next setContent call cannot hit the same-array early
        // return.
        removeAllViews();
        mImages = null;
    }

    /**
     * Applies the optional cap: with mMaxPictureSize 200, a default of 300 gives 200; with 0 the
     * default is returned unchanged.
     */
    private int getMaxChildSize(int defValue) {
        return mMaxPictureSize != 0 ? Math.min(mMaxPictureSize, defValue) : defValue;
    }

    /**
     * Width is resolved from padding alone: an EXACTLY spec gives the spec size, while AT_MOST or
     * UNSPECIFIED leave it at left plus right padding. Height is built up from padding plus the
     * tile rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultPaddingLeft = getPaddingLeft();
        int defaultPaddingTop = getPaddingTop();
        int defaultPaddingRight = getPaddingRight();
        int defaultPaddingBottom = getPaddingBottom();

        int viewWidth = defaultPaddingLeft + defaultPaddingRight;
        int viewHeight = defaultPaddingBottom + defaultPaddingTop;
        // 赋一个初始值
        viewWidth = resolveSize(viewWidth, widthMeasureSpec);
        int loopCount = getChildCount();
        if (loopCount != 0) {
            if (loopCount == 1) {
                // 单个图片
                FootPrintContent.Image image = mImages[0];
                if (FootPrintContent.Image.check(image)) {
                    int width = image.getWidth();
                    int height = image.getHeight();
                    // Missing or non-positive dimensions count as 100 each, so such an image is
                    // treated as square.
                    if (width <= 0) width = 100;
                    if (height <= 0) height = 100;
                    float density = getResources().getDisplayMetrics().density;
                    // The tile may not be wider than the content width or 120dp.
                    float maxW = Math.min(viewWidth - defaultPaddingRight - defaultPaddingLeft, SINGLE_MAX_W * density);
                    float maxH = SINGLE_MAX_H * density;
                    float p = (float) height / width;
                    // The image's height/width ratio picks the bounding side. At density 2 with
                    // 600px content, maxW is 240 and maxH 360, a limit of 1.5. An 800x400 image is
                    // 0.5, so it gets width 240 and height 120. A 400x800 image is 2, so it gets
                    // height 360 and width 180.
                    if (p > maxH / maxW) {
                        height = (int) maxH;
                        width = (int) (maxH / p);
                    } else {
                        width = (int) maxW;
                        height = (int) (maxW * p);
                    }
                    // The 34dp minimums are applied after scaling, so the aspect ratio is not
                    // kept. At density 2, a 1000x50 image scales to 240x12, and its height is then
                    // raised to 68.
                    int minW = (int) (SINGLE_MIN_W * density);
                    if (width < minW) width = minW;
                    int minH = (int) (SINGLE_MIN_H * density);
                    if (height < minH) height = minH;
                    View imageView = getChildAt(0);
                    if (imageView != null) {
                        imageView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                                , MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                        // Height is added only when the image passes check and a child exists,
                        // otherwise only padding remains.
                        viewHeight += height;
                    }
                }
            } else {
                // 空白区域宽度 = 减去左右 padding 值 - 每列之间间隙间距和
                float surplusWidth = viewWidth - defaultPaddingLeft - defaultPaddingRight - (mHorizontalSpacing * (mColumn - 1));
                // 每一项显示宽度
                int itemWidth = (int) (surplusWidth / mColumn);
                // Tile width comes from the space left after the gaps. For example, (600 - 2*8) /
                // 3 truncates to 194; a maximum picture size of 150 would then cap it to 150.
                itemWidth = getMaxChildSize(itemWidth);
                // 为了显示正方形的图片 这里每一项显示高度直接和宽度一致
                int itemHeight = itemWidth;

                // 开始计算每一个 child 的显示高度
                for (int i = 0; i < loopCount; i++) {
                    View childView = getChildAt(i);
                    childView.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY)
                            , MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                }

                // 拿到行数的大概值
                float averageRowCount = (float) loopCount / mColumn;
                // Adding 0.9 and truncating rounds up when the leftover fraction is at least 0.1:
                // 5 tiles in 3 columns gives 1.67 + 0.9, so 2 rows. This covers every remainder
                // when the column count is 10 or less.
                int rowIncreaseCount = (int) (averageRowCount + 0.9);

                // Rows times tile height plus the gaps between rows; 2 rows of 194 with 8px
                // spacing adds 396.
                viewHeight += (int) (rowIncreaseCount * itemHeight + mVerticalSpacing * (rowIncreaseCount - 1));
            }
        }
        viewHeight = resolveSize(viewHeight, heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int offsetL, int offsetT, int parentR, int parentB) {
        // Children are placed in child order, so tile positions follow mImages order.
        float loopCount = getChildCount();
        if (loopCount > 0) {
            View childView;
            int defaultPaddingLeft = getPaddingLeft();
            int defaultPaddingTop = getPaddingTop();
            // 单个放置
            if (loopCount == 1) {
                childView = getChildAt(0);
                int cW = childView.getMeasuredWidth();
                int cH = childView.getMeasuredHeight();
                // A single tile sits at the top-left padding corner with its measured size.
                childView.layout(defaultPaddingLeft, defaultPaddingTop, defaultPaddingLeft + cW, defaultPaddingTop + cH);
            } else {
                int currentLeft = defaultPaddingLeft;
                int currentTop = defaultPaddingTop;

                // right minus left is this view's own width, since both are relative to the same
                // parent.
                int parentWidth = parentR - offsetL; // 父容器的宽度
                int defaultPaddingRight = getPaddingRight();
                int currentMaxHeight = 0;// 当前行高度

                for (int i = 0; i < loopCount; i++) {
                    childView = getChildAt(i);
                    // 如果子 View 的 visibility 为 GONE 则不放置
                    if (childView.getVisibility() != View.GONE) {
                        int w = childView.getMeasuredWidth();
                        int h = childView.getMeasuredHeight();

                        // The maximum includes the tile about to be placed before the wrap check,
                        // which equals the row height because grid tiles share one size.
                        currentMaxHeight = Math.max(h, currentMaxHeight);
                        // A tile starts a new row when its right edge plus the right padding would
                        // pass this view's width.
                        if (currentLeft + w + defaultPaddingRight > parentWidth) {
                            currentLeft = defaultPaddingLeft;// 重置操作 从最左边开始
                            // The float spacing is added and the sum truncated back to int by the
                            // compound assignment.
                            currentTop += (mVerticalSpacing + currentMaxHeight);
                            currentMaxHeight = h;
                        }
                        childView.layout(currentLeft, currentTop, currentLeft + w, currentTop + h);
                        currentLeft += w + mHorizontalSpacing;
                    }
                }
            }
        }
    }


    /**
     * Opens the gallery over the pictures of every entry in mContent, starting at the tapped
     * picture.
     */
    @Override
    public void onClick(View v) {
        FootPrintContent.Image[] tempImages = mImages;
        if (tempImages != null && tempImages.length > 0) {
            Object object = v.getTag();
            if (object != null && object instanceof Integer) {
                int index = (int) object;
                // The tag is clamped into the array bounds, so a tag of 5 with 3 images selects
                // index 2.
                index = index < 0 ? 0 : index;
                index = index >= tempImages.length ? tempImages.length - 1 : index;
                FootPrintContent.Image image = tempImages[index];
                if (FootPrintContent.Image.check(image)) {
                    // Pictures are gathered from every entry's unfiltered pic_arr, so the gallery
                    // list can be longer than the tiles shown here.
                    List<FootPrintContent.Image> images = new ArrayList<>();
                    for (FootPrint.FootPrintInfo info : mContent) {
                        FootPrintContent.Image[] temImgs = info.getData().getPic_arr();
                        if (temImgs != null && temImgs.length > 0) {
                            for (int i = 0; i < temImgs.length; i++) {
                                images.add(temImgs[i]);
                            }
                        }
                    }
                    String[] imagePaths = FootPrintContent.Image.getImagePath(images);
                    if (imagePaths != null && imagePaths.length > 0) {
                        // The start position is the tapped image's indexOf in the combined list,
                        // so it depends on how Image compares for equality.
                        ImageGalleryActivity.show(getContext(), mContent, imagePaths, images.indexOf(image), mCurrentPos);
                    }
                }
            }
        }
    }

}
