/*
 * Shows a set of pictures full screen in a swipeable pager. One of two static show methods packs
 * the paths, optional captions, start position and save flag into the Intent, and initData reads
 * them back. ImagePagerAdapter makes one zoomable page per path, and showPage refreshes the page
 * counter and caption each time onPageSelected fires. Each page tells the PreviewerViewPager
 * whether its zoomed picture has reached a side border, which decides whether a sideways swipe
 * pans the picture or turns the page. Saving copies the current picture on a worker thread and
 * reports the outcome with a toast on the UI thread.
 */
package com.teldanex.flower.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.common.AppOperator;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.FootPrint;
import com.teldanex.flower.module.bean.FootPrintContent;
import com.teldanex.flower.utils.StreamUtils;
import com.teldanex.flower.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * 图片画廊：全屏左右滑动查看一组图片，点击图片关闭。
 * Footprint pictures show the title of the footprint they belong to; a single picture can offer
 * saving it to the phone's picture folder.
 */
public class ImageGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys are written by the show methods and read back in initData, so any change
     * must be made on both sides.
     */
    private static final String KEY_IMAGES = "images";
    private static final String KEY_CAPTIONS = "captions";
    private static final String KEY_POSITION = "position";
    private static final String KEY_NEED_SAVE = "save";

    private PreviewerViewPager vpImage;
    private TextView tvIndex;
    private TextView tvCaption;

    /**
     * Both arrays are read in initData before the adapter is set. mCaptions stays null when the
     * single-picture show started the screen, and showPage checks for that.
     */
    private String[] mImages;
    private String[] mCaptions;

    /**
     * 足迹图片：content为足迹列表，paths为其中所有图片按列表顺序展开后的地址，index为点击的图片
     * 在paths中的位置；pos（被点击的足迹）已由index确定
     */
    public static void show(Context context, List<FootPrint.FootPrintInfo> content, String[] paths, int index, int pos) {
        // One caption per path, built with the same flattening the caller used for paths.
        List<String> captions = new ArrayList<>();
        // Example: footprint A has 2 pictures and title "t", B has no pic_arr and C has 1 picture,
        // an empty title and content "c". The captions become ["t","t","c"], which lines up with
        // paths only if the caller flattened the list in the same way.
        for (FootPrint.FootPrintInfo info : content) {
            FootPrintContent data = info.getData();
            FootPrintContent.Image[] pictures = data.getPic_arr();
            if (pictures == null) continue;
            // The title is used unless it is null or empty, in which case the content is used.
            String caption = TextUtils.isEmpty(data.getTitle()) ? data.getContent() : data.getTitle();
            for (int i = 0; i < pictures.length; i++) {
                captions.add(caption);
            }
        }
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra(KEY_IMAGES, paths);
        // showPage reads mCaptions[position] for each page, so this array must be at least as long
        // as paths.
        intent.putExtra(KEY_CAPTIONS, captions.toArray(new String[captions.size()]));
        intent.putExtra(KEY_POSITION, index);
        context.startActivity(intent);
    }

    /**
     * 查看单张图片（网址或本地路径），needSaveLocal为true时可保存到手机
     */
    public static void show(Context context, String path, boolean needSaveLocal) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra(KEY_IMAGES, new String[]{path});
        // No captions extra is sent here, so mCaptions is null and the caption view stays hidden.
        intent.putExtra(KEY_POSITION, 0);
        intent.putExtra(KEY_NEED_SAVE, needSaveLocal);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        vpImage = (PreviewerViewPager) findViewById(R.id.vp_image);
        tvIndex = (TextView) findViewById(R.id.tv_index);
        tvCaption = (TextView) findViewById(R.id.tv_caption);

        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        mImages = intent.getStringArrayExtra(KEY_IMAGES);
        mCaptions = intent.getStringArrayExtra(KEY_CAPTIONS);

        View tvSave = findViewById(R.id.tv_save);
        // The flag defaults to false, and the footprint show never sets it, so footprint galleries
        // have no save button.
        if (intent.getBooleanExtra(KEY_NEED_SAVE, false)) {
            tvSave.setVisibility(View.VISIBLE);
            tvSave.setOnClickListener(new NoDoubleClickListenerView() {
                @Override
                public void onNoDoubleClickView(View v) {
                    // The current page is read at click time, so the picture on screen is the one
                    // saved. Taps less than a second apart are dropped, so a quick second tap does
                    // not start another copy.
                    saveToFile(mImages[vpImage.getCurrentItem()]);
                }
            });
        } else {
            tvSave.setVisibility(View.GONE);
        }

        // The adapter is set before setCurrentItem because ViewPager needs an adapter to move to a
        // page. showPage is then called directly: for position 0 the page does not change, so
        // onPageSelected would not fire and the counter would stay empty.
        vpImage.setAdapter(new ImagePagerAdapter());
        vpImage.addOnPageChangeListener(this);
        vpImage.setCurrentItem(intent.getIntExtra(KEY_POSITION, 0));
        showPage(vpImage.getCurrentItem());
    }

    /**
     * 页码与说明，例如9张中的第3张显示"3/9"
     */
    private void showPage(int position) {
        // Example: position 2 with 9 images gives "3/9". With a single image the counter is
        // hidden.
        tvIndex.setText((position + 1) + "/" + mImages.length);
        tvIndex.setVisibility(mImages.length > 1 ? View.VISIBLE : View.GONE);
        String caption = mCaptions == null ? null : mCaptions[position];
        tvCaption.setText(caption);
        tvCaption.setVisibility(TextUtils.isEmpty(caption) ? View.GONE : View.VISIBLE);
    }

    /**
     * Copies the picture (from Glide's download cache for a web address) into the public Pictures
     * folder, off the main thread.
     */
    private void saveToFile(final String urlOrPath) {
        // The returned Future yields the downloaded file. Its blocking get() is only called on the
        // worker thread below.
        final Future<File> future = getImageLoader()
                .load(urlOrPath)
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        AppOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                boolean saved;
                File target = null;
                try {
                    // This blocks until the download finishes. A failed download arrives here as
                    // an exception and ends with saved set to false.
                    File source = future.get();
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    // The name comes from the current time in milliseconds, so separate saves get
                    // separate files. The .jpg extension is used whatever the source format.
                    target = new File(dir, System.currentTimeMillis() + ".jpg");
                    // The copy runs only if the Pictures directory already exists or could be
                    // created.
                    saved = (dir.exists() || dir.mkdirs()) && StreamUtils.copyFile(source, target);
                } catch (Exception e) {
                    e.printStackTrace();
                    saved = false;
                }
                // saved can only be true after target has been assigned, so target is non-null
                // whenever it is dereferenced here.
                final String message = saved ? "已保存到" + target.getAbsolutePath() : "保存失败";
                // The toast is posted back to the UI thread because this code runs on the worker
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(ImageGalleryActivity.this, message);
                    }
                });
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the counter and caption in step with swipes.
        showPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * One zoomable picture per path; a tap closes the gallery, and a zoomed picture keeps sideways
     * drags until it reaches its border.
     */
    private class ImagePagerAdapter extends PagerAdapter implements ImagePreviewView.OnReachBorderListener {
        private View.OnClickListener mFinishClickListener;

        @Override
        public int getCount() {
            // One page per path.
            return mImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImagePreviewView previewView = new ImagePreviewView(container.getContext());
            previewView.setOnReachBorderListener(this);
            // Every page shares one lazily created listener, and a tap anywhere on a picture
            // closes the gallery.
            previewView.setOnClickListener(getListener());
            // The picture is loaded into the page as it is created, and destroyItem removes pages
            // that leave the pager's window.
            getImageLoader().load(mImages[position]).into(previewView);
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
            container.removeView((View) object);
        }

        @Override
        public void onReachBorder(boolean isReached) {
            // true lets the pager take sideways swipes, and false keeps them for panning the
            // zoomed picture. ImagePreviewView calls this only when the state changes.
            vpImage.isInterceptable(isReached);
        }
    }
}
