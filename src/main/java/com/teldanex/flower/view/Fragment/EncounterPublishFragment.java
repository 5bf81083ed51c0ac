/*
 * Lets the user pick one photo, crop it, optionally add a text description, and publish it as an
 * encounter post together with the device's current latitude and longitude. On view creation it
 * starts a location request and opens the image picker. The picked path goes to the crop screen,
 * and the cropped path replaces imgUrl and is shown in the preview. Pressing the publish button
 * shows a progress dialog, decodes the image with Glide and runs Android's FaceDetector on a
 * background task. With no face found it asks the user to choose again; otherwise it hands imgUrl,
 * description, lat and lng to ReleaseSharePresenter. The presenter then reports success or failure
 * back through the IReleaseShareView callbacks.
 */
package com.teldanex.flower.view.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.FaceDetector;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.base.BaseFragment;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.media.SelectImageActivity;
import com.teldanex.flower.media.contract.SharePublishContract;
import com.teldanex.flower.media.crop.CropActivity;
import com.teldanex.flower.module.bean.ReleaseShareBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;
import com.teldanex.flower.presenter.ReleaseSharePresenter;
import com.teldanex.flower.utils.DeviceUtils;
import com.teldanex.flower.utils.DialogHelper;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.QiniuManager;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.IReleaseShareView;
import com.teldanex.flower.view.activity.FrameActivity;

/**
 * Deprecation warnings are silenced for calls such as Resources.getColor(int) and the older Glide
 * and location APIs used below.
 */
@SuppressWarnings("deprecation")
public class EncounterPublishFragment extends BaseFragment implements SharePublishContract.View, SelectImageActivity.Callback, IReleaseShareView {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.et_encounter_publish_des)
    EditText etEncounterPublishDes;
    @BindView(R.id.iv_encounter_publish)
    ImageView ivEncounterPublish;
    @BindView(R.id.ll_encpunter_publish_edit)
    LinearLayout llEncpunterPublishEdit;
    /**
     * Created in onAttach and passed to the presenter on publish, so it exists before any publish
     * click can occur.
     */
    private QiniuManager qiniuManager;
    /**
     * Path of the chosen image: set first from the picker, then overwritten with the cropped
     * file's path, and read by both the face check and the publish call.
     */
    private String imgUrl;
    /**
     * Latitude and longitude as strings; they remain null until the first location fix reaches
     * mBdLocationListener, and are sent to the presenter as they are.
     */
    private String lat;
    private String lng;
    private ReleaseSharePresenter presenter;
    private ProgressDialog mDialog;
    /**
     * Upper bound on faces the detector reports and the size of the result array; only whether at
     * least one face is found matters here.
     */
    private static final int MAX_FACE_NUM = 5;
    /**
     * Written on the AsyncTask's background thread with the count returned by findFaces.
     */
    private int realFaceNum = 0;
    /**
     * A mutable RGB_565 copy of the loaded image, written in the Glide callback and read by
     * FindFaceTask, so the task must start only after it is set.
     */
    private Bitmap bm;
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        qiniuManager = new QiniuManager(BaseApplication.getContext());
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_encounter_publish, container, false);
        // Binding must come before the three init calls, because they all touch fields injected
        // here.
        ButterKnife.bind(this, rootView);
        initLocation();
        initLisenter();
        // init() runs last because it opens the image picker, after the listeners and location
        // request are already set up.
        init();
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_encounter_publish;
    }

    private void init(){
        tvBack.setText("");
        tvTitle.setText("");
        // The header is reused as a publish bar: both left and centre labels are emptied, and tvGo
        // becomes the publish button in the accent colour.
        tvGo.setText("发布");
        tvGo.setTextColor(getResources().getColor(R.color.color_ff4c83));
        presenter = new ReleaseSharePresenter(this);
        // Passing this as the callback means the picked paths arrive in doSelectDone, which then
        // opens the crop screen.
        SelectImageActivity.showImage(getContext(), 1, true, null, this);
    }

    private void initLisenter(){
        llEncpunterPublishEdit.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // The placeholder row is swapped for the real EditText on first tap and the
                // keyboard is raised for it; NoDoubleClickListenerView filters rapid repeat
                // clicks.
                llEncpunterPublishEdit.setVisibility(View.GONE);
                etEncounterPublishDes.setVisibility(View.VISIBLE);
                DeviceUtils.showSoftKeyboard(etEncounterPublishDes);
            }
        });
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
        tvGo.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // The dialog opened here stays up through image loading and face detection. It is
                // closed on a load failure, on no face found, or by the presenter callbacks
                // handlePublishEncounter or onFailed.
                showWaitDialog("正在发布");
                checkIsFace();
            }
        });
    }

    private void publishEncounter(){
        // Trimmed so a description of only spaces is sent as an empty string.
        String des = etEncounterPublishDes.getText().toString().trim();
        presenter.releaseEncounter(qiniuManager, imgUrl, des, lat, lng);
    }
    /**
     * These SharePublishContract.View methods return null or empty values and ignore input; this
     * screen's flow goes through IReleaseShareView instead.
     */
    @Override
    public String getContent() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setContent(String content) {

    }

    @Override
    public String[] getImages() {
        return new String[0];
    }

    @Override
    public void setImages(String[] paths) {

    }

    /**
     * Closes the host activity only when it is a BaseActivity; otherwise the call does nothing.
     */
    @Override
    public void finish() {
        Activity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            activity.finish();
        }
    }

    @Override
    public void onBackPress() {

    }

    @Override
    public SharePublishContract.Operator getOperator() {
        return null;
    }

    @Override
    public void doSelectDone(String[] images) {
        // Only the first selected path is used, matching the single-image request made in init().
        imgUrl = images[0];
        CropActivity.show(this, imgUrl);
    }

    @Override
    public void showReleaseShareSuccess(ReleaseShareBackInfo data) {

    }

    @Override
    public void showEditShareSuccess(SimpleBackInfo data) {

    }

    /**
     * On success the progress dialog is closed and FrameActivity is opened with the extra to_item
     * set to 2, then this screen's activity is closed.
     */
    @Override
    public void handlePublishEncounter(SimpleBackInfo data) {
        hideWaitDialog();
        Intent intent = new Intent(getContext(), FrameActivity.class);
        intent.putExtra("to_item", 2);
        startActivity(intent);
        finish();
    }

    @Override
    public Context getCon() {
        return getContext();
    }

    @Override
    public void onFailed() {
        hideWaitDialog();
        ToastUtils.showLong(getContext(), "发布失败,请检查网络链接!");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK (for example a cancelled crop) leave imgUrl at the
        // uncropped path chosen in doSelectDone.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                // result of the crop screen
                case 4:
                    if(data != null){
                        // The cropped file replaces the picked one, so the face check and the
                        // upload both use the crop.
                        imgUrl = data.getStringExtra("crop_path");
                        Glide.with(getContext()).load(imgUrl).into(ivEncounterPublish);
                    }
                    break;
            }
        }
    }

    private LocationClient locationClient = null;
    private LocationClientOption option = new LocationClientOption();

    /**
     * The listener is removed before stopping so no fix arrives into a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(mBdLocationListener);
            locationClient.stop();
        }
        super.onDestroy();
    }

    private void initLocation(){
        // Started from onCreateView, so a fresh client is created with each new view of this
        // fragment.
        locationClient = new LocationClient(getCon());
        locationClient.registerLocationListener(mBdLocationListener);
        if (locationClient != null) {
            // A freshly built client is normally not started, so this usually takes the start
            // branch and asks for one fix at once.
            if(locationClient.isStarted()){
                locationClient.stop();
            }else {
                locationClient.start();
                locationClient.requestLocation();
            }
            // Options are applied after start(); they request GPS, detailed address data, GCJ-02
            // coordinates and a 5000 ms interval between scans.
            option = new LocationClientOption();
            option.setOpenGps(true);
            option.setAddrType("detail");
            option.setCoorType("gcj02");
            option.setScanSpan(5000);
            locationClient.setLocOption(option);
        }
    }

    BDLocationListener mBdLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Concatenating with an empty string turns the double into its decimal text, for
            // example 31.23 becomes "31.23".
            lat = bdLocation.getLatitude() + "";
            lng = bdLocation.getLongitude() + "";
            // Stopping after the first callback means only one fix is kept, even though the
            // options set a repeating scan interval.
            locationClient.stop();
        }
    };

    protected void showWaitDialog(String message) {
        // The message is applied only when a new dialog is built; if one is still held, it is
        // shown again with its old text.
        if (mDialog == null) {
            mDialog = DialogHelper.getProgressDialog(getContext(), message, true);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.show();
    }

    protected void hideWaitDialog() {
        if (mDialog != null) {
            // The field is cleared before cancel so the next showWaitDialog builds a new dialog
            // with its own message, and any exception from cancel (for example a window that is
            // already gone) is only logged.
            ProgressDialog dlg = mDialog;
            mDialog = null;
            try {
                dlg.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs face detection off the main thread; doInBackground returns null when no face is found,
     * and onPostExecute picks between retry and publish on the main thread.
     */
    private class FindFaceTask extends AsyncTask<Void, Void, FaceDetector.Face[]> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected FaceDetector.Face[] doInBackground(Void... arg0) {
            // Sized to the copied bitmap, which is RGB_565 as FaceDetector requires.
            FaceDetector faceDet = new FaceDetector(bm.getWidth(), bm.getHeight(), MAX_FACE_NUM);
            FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACE_NUM];
            realFaceNum = faceDet.findFaces(bm, faces);
            // A count of zero (or below) turns the result into null, the single signal
            // onPostExecute checks.
            if(realFaceNum <= 0){
                faces = null;
            }
            return faces;
        }

        @Override
        protected void onPostExecute(FaceDetector.Face[] result) {
            super.onPostExecute(result);
            if(result == null){
                hideWaitDialog();
                // After hiding the dialog, nothing more is shown if the fragment has lost its
                // context in the meantime.
                if (getContext() == null) {
                    return;
                }
                new DialogManager(getContext()).alertMessageOneDialog("请选择清晰的正面照哦", "重新选择", false, new DialogManager.MessageDialogcOneCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog, int which) {
                        // Reopens the picker with the same arguments as init(), so a new pick goes
                        // through doSelectDone and cropping again before the user can retry
                        // publishing.
                        SelectImageActivity.showImage(getContext(), 1, true, null, EncounterPublishFragment.this);
                        dialog.dismiss();
                    }
                });
            }else {
                // At least one face was detected, so the post is sent; the wait dialog stays open
                // until the presenter responds.
                publishEncounter();
            }
        }
    }

    private void checkIsFace(){
        // Disk and memory caches are skipped so the bitmap is decoded from imgUrl each time and
        // not reused from an earlier load.
        Glide.with(getContext()).load(imgUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                hideWaitDialog();
                ToastUtils.showLong(getContext(), "图片加载失败,请重新选择图片");
            }

            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                // Copied to RGB_565 because FaceDetector only accepts that pixel format; the copy
                // is stored in bm before the task starts so doInBackground can read it.
                bm = bitmap.copy(Bitmap.Config.RGB_565, true);
                new FindFaceTask().execute();
            }
        });
    }
}
