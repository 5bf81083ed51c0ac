/*
 * Shows an image in a CropLayout, lets the user crop it, saves the crop as a JPEG in app storage
 * and returns the file path under the crop_path extra. show must run first, because it fills the
 * static url and caller fields that onCreate and back handling read. Cancel reopens the picker
 * with this screen as the callback, so doSelectDone reloads the chosen image in place.
 */
package com.teldanex.flower.media.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.media.SelectImageActivity;
import com.teldanex.flower.utils.ScreenUtils;
import com.teldanex.flower.utils.StreamUtils;

import java.io.FileOutputStream;

public class CropActivity extends BaseActivity implements View.OnClickListener, SelectImageActivity.Callback {
	@BindView(R.id.cropLayout)
	CropLayout cropLayout;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	@BindView(R.id.tv_crop)
	TextView tvCrop;

	/**
	 * Static, so show can set it before the activity exists and onCreate can read it; doSelectDone
	 * replaces it with the newly picked path.
	 */
	private static String url;
	/**
	 * The screen that asked for the crop; a picker that back reopens hands its choice there.
	 */
	private static SelectImageActivity.Callback caller;
	public static void show(Fragment fragment, String url) {
		Intent intent = new Intent(fragment.getActivity(), CropActivity.class);
		CropActivity.url = url;
		// The fragment must implement SelectImageActivity.Callback, or this cast throws
		// ClassCastException.
		CropActivity.caller = (SelectImageActivity.Callback) fragment;
		// Starting from the fragment sends the result to that fragment's onActivityResult with
		// request code 4.
		fragment.startActivityForResult(intent, 4);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		ButterKnife.bind(this);
		initData();
	}

	private void initData(){
		getImageLoader().load(url).into(cropLayout.getImageView());
		// Width and height both get the screen width, so the crop region is as tall as it is wide.
		cropLayout.setCropWidth(ScreenUtils.getScreenWidth(this));
		cropLayout.setCropHeight(ScreenUtils.getScreenWidth(this));
		cropLayout.start();
	}

	@Override @OnClick({R.id.tv_cancel, R.id.tv_crop})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_crop:
				Bitmap crop = null;
				String path = null;
				FileOutputStream fos = null;
				try {
					crop = cropLayout.cropBitmap();
					// The name is the current time in milliseconds followed by crop.jpg, so a crop
					// at time 1234 goes to <filesDir>/1234crop.jpg, and crops made in different
					// milliseconds get separate files.
					path = getFilesDir() + "/" + System.currentTimeMillis() + "crop.jpg";
					fos = new FileOutputStream(path);
					crop.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
					Intent it = new Intent();
					it.putExtra("crop_path", path);
					setResult(RESULT_OK, it);
					finish();
				}catch (Exception e){
					e.printStackTrace();
				}finally {
					// Runs on success and on failure. The bitmap is recycled only after compress
					// has written it, and fos is still null if the stream never opened.
					if (crop!=null)crop.recycle();
					StreamUtils.close(fos);
				}
				break;
			case R.id.tv_cancel:
				// Reopens the picker with this activity as the callback, so a new choice comes
				// back to doSelectDone and this screen stays open.
				SelectImageActivity.showImage(this, 1, true, null, this);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void doSelectDone(String[] images) {
		// Only the first path is used. initData then reloads the image and restarts the crop
		// layout with the new url.
		url = images[0];
		initData();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the default back handling, so the picker is reopened as this screen closes,
		// and a new choice goes to the screen that asked for the crop.
		SelectImageActivity.showImage(this, 1, true, null, caller);
	}

}
