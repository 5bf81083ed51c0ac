/*
 * Shows a list of image URLs as pages of a PreviewerViewPager. initData reads the extras, shows or
 * hides the head-wear text, then installs ImagePagerAdapter and this activity as the page listener
 * before moving to the start index. Each page change reaches showIndex through onPageSelected,
 * which updates the page counter. The adapter loads each URL into an ImagePreviewView and forwards
 * that view's border state to the pager.
 */
package com.teldanex.flower.view.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.media.ImagePreviewView;
import com.teldanex.flower.media.PreviewerViewPager;

import java.util.ArrayList;

/**
 * 全屏浏览图片：左右滑动切换，点击图片关闭。
 * Extras: "images" (ArrayList of URLs), "index" (the picture shown first). From the personal page
 * ("from" = "personalPage") the avatar's head-wear description "wearDesc" is shown under it.
 */
public class ImageBrowserActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_image)
    PreviewerViewPager vpImage;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_wear_desc)
    TextView tvWearDesc;

    private ArrayList<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browser);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        images = getIntent().getStringArrayListExtra("images");
        // index defaults to 0 when the extra is absent.
        int index = getIntent().getIntExtra("index", 0);

        String wearDesc = getIntent().getStringExtra("wearDesc");
        // The text shows only when "from" equals personalPage and wearDesc is non-empty; calling
        // equals on the literal also handles a missing "from".
        if ("personalPage".equals(getIntent().getStringExtra("from")) && !TextUtils.isEmpty(wearDesc)) {
            tvWearDesc.setText(wearDesc);
            tvWearDesc.setVisibility(View.VISIBLE);
        } else {
            tvWearDesc.setVisibility(View.GONE);
        }

        vpImage.setAdapter(new ImagePagerAdapter());
        // The listener is added before setCurrentItem, so a start index above 0 also reaches
        // onPageSelected.
        vpImage.addOnPageChangeListener(this);
        vpImage.setCurrentItem(index);
        // The label is set directly because moving to the page that is already current, as with
        // index 0, fires no onPageSelected. getCurrentItem is read because ViewPager clamps an
        // out-of-range index: index 7 with 5 images gives position 4 and "5/5".
        showIndex(vpImage.getCurrentItem());
    }

    /**
     * 显示当前页码，例如第1张共5张显示"1/5"；只有一张时不显示
     */
    private void showIndex(int position) {
        // An empty list also takes the else branch, which hides the counter.
        if (images.size() > 1) {
            tvIndex.setText((position + 1) + "/" + images.size());
            tvIndex.setVisibility(View.VISIBLE);
        } else {
            tvIndex.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        showIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * One zoomable picture per URL. A tap on any picture closes the screen; a picture zoomed in
     * keeps sideways drags for itself until it reaches its border.
     */
    private class ImagePagerAdapter extends PagerAdapter implements ImagePreviewView.OnReachBorderListener {
        private View.OnClickListener mFinishClickListener;

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, because instantiateItem returns the view it adds,
            // so identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImagePreviewView previewView = new ImagePreviewView(container.getContext());
            previewView.setOnReachBorderListener(this);
            // All pages share one finish listener, which getListener creates on first use.
            previewView.setOnClickListener(getListener());
            getImageLoader().load(images.get(position)).into(previewView);
            // The page must be added to the container here, because PagerAdapter expects
            // instantiateItem to do it.
            container.addView(previewView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return previewView;
        }

        private View.OnClickListener getListener() {
            if (mFinishClickListener == null) {
                mFinishClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                };
            }
            return mFinishClickListener;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, since that view is the page's key
            // object.
            container.removeView((View) object);
        }

        @Override
        public void onReachBorder(boolean isReached) {
            // Forwards each border change from the picture to the pager through isInterceptable.
            vpImage.isInterceptable(isReached);
        }
    }
}
