/*
 * Full-screen, swipeable gallery of one user's photos with like, unlike and send-message actions.
 * onCreate binds the views and reads the user id, uuid and isEncounter flag from the intent; the
 * flag hides the bottom action layout. It then asks EncounterPresenter for the user's images. The
 * pager adapter is attached only in showImgsOfPerson, after the result is stored, so the adapter
 * never reads data before it is set. Like and unlike send the ids of the image on the current
 * page, and the like callback passes the chosen type to FrameActivity. The send button opens
 * EncounterDialog, and its text is kept so handleEncounterChat can send it as a chat message.
 */
package com.teldanex.flower.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.common.AppOperator;
import com.teldanex.flower.custom.dialog.EncounterDialog;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.media.ImagePreviewView;
import com.teldanex.flower.media.PreviewerViewPager;
import com.teldanex.flower.module.bean.EncounterBean;
import com.teldanex.flower.module.bean.EncounterImgInfo;
import com.teldanex.flower.module.bean.EncounterLoveBean;
import com.teldanex.flower.module.bean.EncounterUserBean;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.module.bean.UserProfile;
import com.teldanex.flower.presenter.EncounterPresenter;
import com.teldanex.flower.utils.HXUtils;
import com.teldanex.flower.utils.PicturesCompressor;
import com.teldanex.flower.view.IEcounterView;

import java.io.File;
import java.util.concurrent.Future;

import net.qiujuer.genius.ui.widget.Loading;

public class EncounterImageGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener, IEcounterView {

    @BindView(R.id.vp_encounter_pager)
    PreviewerViewPager vpEncounterPager;
    @BindView(R.id.btn_encounter_unlike)
    Button btnEncounterUnlike;
    @BindView(R.id.btn_encounter_send)
    Button btnEncounterSend;
    @BindView(R.id.btn_encounter_like)
    Button btnEncounterLike;
    @BindView(R.id.card_bottom_layout)
    LinearLayout cardBottomLayout;

    /**
     * 所有图片的viewPager的适配器
     */
    private ViewPagerAdapter adaper;
    /**
     * These come from the "user_id" and "uuid" extras. They are passed on to PersonalInfoActivity
     * under the keys "userId" and "uuId", and userId also goes to the send dialog and the chat
     * recipient.
     */
    private String userId,uuid;

    /**
     * Index of the selected page. It starts at 0, changes only in onPageSelected, and like and
     * unlike index the image list with it.
     */
    private int mCurPosition;
    private EncounterPresenter presenter;
    /**
     * Screen size, filled and cached by getDisplayDimens on first use.
     */
    private Point mDisplayDimens;
    private EncounterDialog.OnSendClickLisenter mOnSendClickLisenter;
    /**
     * Null until showImgsOfPerson stores it; hasImages checks this before like or unlike read it.
     */
    EncounterUserBean data;
    private boolean isEncounter;
    /**
     * 1 means like and 2 means unlike. It is set before the request so likeOrUnlikeEncounter can
     * forward it as the "type" extra.
     */
    private int likeType;
    /**
     * Last text sent from EncounterDialog, reused by handleEncounterChat as the chat message body.
     */
    private String encounterContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_to_personal)
    ImageView ivToPersonal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encounter_images);
        // Binding must run before initData, which uses the bound views.
        butterknife.ButterKnife.bind(this);
        initData();
        initLisenter();
        getEncounterImages();
    }

    private void initLisenter() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivToPersonal.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                Intent intent = new Intent(EncounterImageGalleryActivity.this, PersonalInfoActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("uuId", uuid);
                intent.putExtra("FromMainEncounter", true);
                startActivity(intent);
            }
        });
        btnEncounterLike.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                // Returns early when no list has arrived yet or the list is empty, so
                // get(mCurPosition) is never called on a missing list.
                if (!hasImages()) return;
                likeType = 1;
                // Type 1 is like. The ids come from the image on the current page, not from the
                // intent extras.
                presenter.likeOrUnlickEncounter(data.getData().getImg().get(mCurPosition).getUser_id(), data.getData().getImg().get(mCurPosition).getUuid(), 1);
            }
        });
        btnEncounterUnlike.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                if (!hasImages()) return;
                likeType = 2;
                presenter.likeOrUnlickEncounter(data.getData().getImg().get(mCurPosition).getUser_id(), data.getData().getImg().get(mCurPosition).getUuid(), 2);

            }
        });
        btnEncounterSend.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                // The dialog receives mOnSendClickLisenter and the gallery owner's userId.
                EncounterDialog dialog = new EncounterDialog(EncounterImageGalleryActivity.this, mOnSendClickLisenter, userId);
                dialog.show();
            }
        });
        // The send handler above reads this field only when clicked, so it gets this instance even
        // though the field is assigned afterwards.
        mOnSendClickLisenter = new EncounterDialog.OnSendClickLisenter() {
            @Override
            public void onclick(String str, String touser_id, final EncounterDialog.OnSendClickCallbaack callback) {
                encounterContent = str;
                // The dialog's callback is handed to the presenter unchanged, and the text is kept
                // for handleEncounterChat.
                presenter.encounterChat(str, touser_id, callback);
            }
        };
    }

    private void initData() {

        userId = getIntent().getStringExtra("user_id");
        uuid = getIntent().getStringExtra("uuid");
        isEncounter = getIntent().getBooleanExtra("isEncounter",false);
        // When isEncounter is true, the whole bottom layout with like, unlike and send is hidden.
        if(isEncounter){
            cardBottomLayout.setVisibility(View.GONE);
        }else {
            cardBottomLayout.setVisibility(View.VISIBLE);
        }
        presenter = new EncounterPresenter(this);
        vpEncounterPager.addOnPageChangeListener(this);// 绑定页面监听器
        // The adapter is created here but attached to the pager only in showImgsOfPerson, because
        // getCount reads data.
        adaper = new ViewPagerAdapter();
        vpEncounterPager.setCurrentItem(mCurPosition);
    }

    void getEncounterImages() {
        // The pager stays without an adapter until showImgsOfPerson supplies the image list.
        presenter.getAllImgsOfPerson(userId);
    }

    private boolean hasImages() {
        return data != null && data.getData() != null && data.getData().getImg() != null
                && !data.getData().getImg().isEmpty();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mCurPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showEncounter(EncounterBean data) {

    }

    @Override
    public void likeOrUnlikeEncounter(EncounterLoveBean data) {
        // A finished like or unlike opens FrameActivity with action "on_like_click" and its type,
        // and closes this screen.
        Intent intent = new Intent(this, FrameActivity.class);
        intent.setAction("on_like_click");
        intent.putExtra("type", likeType);
        this.startActivity(intent);
        finish();
    }

    @Override
    public void setEncouner(SimpleBackInfo data) {

    }


    @Override
    public void showImgsOfPerson(EncounterUserBean data) {
        this.data = data;
        // The pager builds its pages only after this call, and by then data already holds the
        // list.
        vpEncounterPager.setAdapter(adaper);
    }


    /**
     * Builds one page per image in data. Each page has a preview image, an "n/total" counter and
     * an optional description. Tapping an image closes the gallery.
     */
    private class ViewPagerAdapter extends PagerAdapter implements ImagePreviewView.OnReachBorderListener {
        private View.OnClickListener mFinishClickListener;

        @Override
        public int getCount() {
            // Reads the list stored by showImgsOfPerson; this adapter is not attached before that.
            return data.getData().getImg().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.e("instantiateItem", position + "-" + mCurPosition);
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_encounter_photo_big, container, false);
            ImagePreviewView previewView = ((ImagePreviewView) view.findViewById(R.id.iv_preview));
            // Every page reports reaching its border back to this adapter, which forwards it to
            // the pager.
            previewView.setOnReachBorderListener(this);

            TextView des = (TextView) view.findViewById(R.id.tv_encounter_des) ;
            TextView count =(TextView) view.findViewById(R.id.tv_encounter_count) ;
            // The counter is 1-based, so position 2 of a 7-image list shows "3/7".
            count.setText((position+1)+"/"+data.getData().getImg().size());
            // The description view is hidden when the text is null or empty.
            des.setVisibility(TextUtils.isEmpty(data.getData().getImg().get(position).getImg_desc())?View.GONE:View.VISIBLE);
             des.setText(data.getData().getImg().get(position).getImg_desc());


            // Glide.with(activity) ties the request to this activity's lifecycle.
            Glide.with(EncounterImageGalleryActivity.this).load(data.getData().getImg().get(position).getImg_url()).into(previewView);
            previewView.setOnClickListener(getListener());

            // The view must be added to the container and returned as the key, because destroyItem
            // removes that same object.
            container.addView(view);
            return view;
        }

        /**
         * One finish listener is created on first use and then shared by every page.
         */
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
            // Passes the border flag of an ImagePreviewView to the pager's isInterceptable.
            vpEncounterPager.isInterceptable(isReached);
        }

        /**
         * Loads an image in two steps. First the source file is fetched and an override size is
         * worked out from its bounds, then the display request is built with that size. The
         * loading indicator is stopped on both outcomes, and defaultView is shown only on failure.
         */
        private <T> void loadImage(final T urlOrPath, final ImageView previewView, ImageView defaultView, final Loading loading) {
            loadImageDoDownAndGetOverrideSize(urlOrPath, new DoOverrideSizeCallback() {
                @Override
                public void onDone(int overrideW, int overrideH, boolean isTrue) {
                    // Request
                    DrawableRequestBuilder builder = getImageLoader()
                            .load(urlOrPath)
                            .listener(new RequestListener<T, GlideDrawable>() {
                                // Returning false in both listener methods leaves Glide's normal
                                // handling of the target in place.
                                @Override
                                public boolean onException(Exception e, T model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    if (e != null)
                                        e.printStackTrace();

                                    loading.stop();
                                    loading.setVisibility(View.GONE);
                                    defaultView.setVisibility(View.VISIBLE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, T model, Target<GlideDrawable> target,
                                                               boolean isFromMemoryCache, boolean isFirstResource) {
                                    loading.stop();
                                    loading.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE);

                    // A size is applied only when the callback reported real dimensions; otherwise
                    // Glide loads without an override.
                    if (isTrue && overrideW > 0 && overrideH > 0) {
                        builder = builder
                                .override(overrideW, overrideH);
                    }
                    builder.into(previewView);
                }
            });
        }

        private <T> void loadImageDoDownAndGetOverrideSize(T urlOrPath, final DoOverrideSizeCallback callback) {
            // downloadOnly returns a Future for the cached source file. Its blocking get() is done
            // inside the Runnable below, not here.
            Future<File> future = getImageLoader()
                    .load(urlOrPath)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);

            final Future<File> finalFuture = future;
            // Each outcome is posted back with runOnUiThread, so callback.onDone always runs on
            // the UI thread.
            AppOperator.runOnThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        File sourceFile = finalFuture.get();

                        BitmapFactory.Options options = PicturesCompressor.createOptions();
                        // With inJustDecodeBounds set, decodeFile reads only outWidth and
                        // outHeight and allocates no pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
                        final int width = options.outWidth;
                        final int height = options.outHeight;
                        PicturesCompressor.resetOptions(options);

                        // A file whose bounds cannot be read gives sizes of 0 or less, which is
                        // reported as (0, 0, false).
                        if (width <= 0 || height <= 0) {
                            // 图片没有尺寸
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onDone(0, 0, false);
                                }
                            });
                            return;
                        }

                        // 加载最大为屏幕短边的5倍，但是不会超过4098
                        final Point point = getDisplayDimens();
                        // On a 1080x1920 screen the short side times 5 is 5400, which is capped to
                        // 4098.
                        final int maxLen = Math.min(Math.min(point.y, point.x) * 5, 4098);

                        final int overrideW;
                        final int overrideH;

                        float scale = width / ((float) height);
                        float screenScale = point.x / ((float) point.y);
                        // This example uses a 1080x1920 screen, where screenScale is 0.5625. A
                        // 3000x1000 image is wider (scale 3), so the height is capped by the
                        // screen to 1000 and the width by maxLen to 3000. An 800x6000 image takes
                        // the else branch and gets 800x4098.
                        if (scale > screenScale) {
                            overrideH = Math.min(height, point.y);
                            overrideW = Math.min(width, maxLen);
                        } else {
                            overrideW = Math.min(width, point.x);
                            overrideH = Math.min(height, maxLen);
                        }

                        // 回到ui线程
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDone(overrideW, overrideH, true);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDone(0, 0, false);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public Context getCon() {
        return null;
    }

    @Override
    public void handleEncounterChat(SimpleBackInfo data) {
        UserProfile userProfile = new UserProfile();
        userProfile.setContent(TextUtils.isEmpty(encounterContent) ? "你好，很高兴认识你!" : encounterContent);
        // The recipient is the chat id of the user whose photos are shown.
        userProfile.setToUserId(HXUtils.getHXUserId(userId));
        HXUtils.sendSimpleChatMessage(userProfile);
    }

    /**
     * 获取屏幕的尺寸
     *
     * @return Point
     */
    private synchronized Point getDisplayDimens() {
        if (mDisplayDimens != null)
            return mDisplayDimens;

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point point;
        // Display.getSize exists from API 13. Older versions fall back to getWidth and getHeight.
        if (android.os.Build.VERSION.SDK_INT >= 13) {
            point = new Point();
            display.getSize(point);
        } else {
            point = new Point(display.getWidth(), display.getHeight());
        }
        mDisplayDimens = point;

        return mDisplayDimens;
    }

    /**
     * isTrue false means no usable size was found, and the sizes passed with it are 0.
     */
    interface DoOverrideSizeCallback {
        void onDone(int overrideW, int overrideH, boolean isTrue);
    }

}
