/*
 * Collects a profile (avatar, sex, nickname, school, enrollment year and, in first-time mode, an
 * invitation code) and exposes it to CompleteInfoPresenter through the ICompleteInfoView getters.
 * The avatar moves from camera or gallery through openCrop into a square UCrop result at the crop
 * path, which onStart decodes into the bitmap field, and complete() writes that bitmap back to the
 * same path before asking the presenter to submit. Typing a school name asks the presenter for
 * matches, and showUniversity refills the parallel lists uList and sList that the dropdown and
 * complete() rely on. Launch extras choose between first-time mode (type 1) and edit mode (type 2,
 * prefilled from Repository), and a successful submit stores the profile, deletes the crop file
 * and finishes.
 */
package com.teldanex.flower.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.media.SelectImageActivity;
import com.teldanex.flower.module.bean.CompleteInfoBackInfo;
import com.teldanex.flower.module.bean.PersonalInfo;
import com.teldanex.flower.module.bean.University;
import com.teldanex.flower.module.loginCache.Part3LoginInfo;
import com.teldanex.flower.presenter.CompleteInfoPresenter;
import com.teldanex.flower.utils.BitmapUtils;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.PhotosManager;
import com.teldanex.flower.utils.PxdipUtils;
import com.teldanex.flower.utils.TimeUtils;
import com.teldanex.flower.utils.ToastUtils;
import com.teldanex.flower.view.ICompleteInfoView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompleteInfoActivity extends BaseActivity implements ICompleteInfoView,
										SelectImageActivity.Callback{
	public static final String TAG = "CompleteInfoActivity";
	private static final int WOMAN = 2;
	private static final int MAN = 1;
	/**
	 * Starts as MAN, so the form always submits a valid sex even if the user never taps a sex
	 * option.
	 */
	private int sex = MAN;
	private CompleteInfoPresenter completeInfoPresenter;
	private Bitmap bitmap;
	private DialogManager dialogManager;
	/**
	 * Kept index-aligned with sList: after showUniversity, sList.get(i) is the name of
	 * uList.get(i), and the dropdown click handler relies on that pairing.
	 */
	private List<University> uList;
	private List<String> sList;
	/**
	 * Stays -1 until a dropdown pick, a prefilled profile or the matching loop in complete()
	 * assigns a parsed id.
	 */
	private int school_id = -1;
	private ArrayAdapter<String> myAutoAdapter;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_back)
	TextView tvBack;
	@BindView(R.id.rl_back)
	RelativeLayout rlBack;

	@BindView(R.id.ll_invitation_code)
	LinearLayout ll_invitation_code;
	@BindView(R.id.iv_line)
	ImageView iv_line;
	@BindView(R.id.et_invitation_code)
	EditText et_invitation_code;
	@BindView(R.id.iv_user_img)
	ImageView ivUserImg;
	@BindView(R.id.ll_man)
	LinearLayout ll_man;
	@BindView(R.id.iv_man)
	ImageView ivMan;
	@BindView(R.id.ll_woman)
	LinearLayout ll_woman;
	@BindView(R.id.iv_woman)
	ImageView ivWoman;
	@BindView(R.id.et_nick_name)
	EditText etNickName;
	@BindView(R.id.et_university)
	AutoCompleteTextView etUniversity;
	@BindView(R.id.et_university_year)
	AutoCompleteTextView etUniversityYear;
	@BindView(R.id.bt_complete)
	Button btComplete;
	@BindView(R.id.iv_delete)
	ImageView ivDelete;
	@BindView(R.id.ll_login_edu_year)
	LinearLayout llLoginEduYear;
	/**
	 * 1 for first-time completion, 2 when opened from the profile or encounter screens; returned
	 * unchanged by getType for the presenter.
	 */
	private int type = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_info);
		ButterKnife.bind(this);
		initData();
	}

	@Override
	protected void onStart() {
		// Runs every time the activity becomes visible, so a crop result that UCrop has just
		// written is picked up here and becomes the bitmap field; when no file exists decodeFile
		// returns null and the current avatar is kept.
		Bitmap mBitmap = BitmapFactory.decodeFile(PhotosManager.getCropImgPath());
		if(mBitmap != null){
			  bitmap = mBitmap;
			  showUserImg(mBitmap);
			  checkInfo();
		}
		super.onStart();
	}

	private void initData() {
		tvBack.setText("");
		tvTitle.setText("资料编辑");
		uList = new ArrayList<>();
		sList = new ArrayList<>();
		// Presenter and dialog manager must exist before showUserInfo or any listener can call
		// into them.
		completeInfoPresenter = new CompleteInfoPresenter(this);
		dialogManager = new DialogManager(this);
		String from = getIntent().getStringExtra("from");
		if("MineActivity".equals(from) || "EncounterFragment".equals(from)){
			type = 2;
			ll_invitation_code.setVisibility(View.GONE);
			iv_line.setVisibility(View.GONE);
			// Fills uList and sList before initAutoCompleteTextView wraps sList, so the saved
			// school is already a known match in edit mode.
			showUserInfo();
		}
		// Third-party login data is applied after the edit-mode prefill, so if both are present
		// its sex and nickname win, while the two asynchronous avatar loads finish in whichever
		// order Glide completes them.
		if(getIntent().hasExtra("info")){
			Part3LoginInfo info = (Part3LoginInfo) getIntent().getSerializableExtra("info");
			showPart3Info(info);
		}
		initListener();
		initAutoCompleteTextView();
	}

	private void showPart3Info(Part3LoginInfo info) {
		if(info != null){
			Glide.with(this).load(info.head_img)
					.asBitmap()
					.into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
							if(resource != null){
								bitmap = resource;
								ivUserImg.setImageBitmap(BitmapUtils.toRoundBitmap(resource));
							}
						}
					});
			// A sex value other than MAN or WOMAN leaves the default and the icons untouched.
			if(info.sex == MAN){
				sex = MAN;
				ivMan.setImageDrawable(getResources().getDrawable(R.drawable.jizhonghuang));
				ivWoman.setImageDrawable(getResources().getDrawable(R.drawable.jizhong));
			}else if(info.sex == WOMAN){
				sex = WOMAN;
				ivMan.setImageDrawable(getResources().getDrawable(R.drawable.jizhong));
				ivWoman.setImageDrawable(getResources().getDrawable(R.drawable.jizhonghuang));
			}
			etNickName.setText(info.nickname);
		}
		
	}

	/**
	 * 初始化AutoCompleteTextView
	 */
	private void initAutoCompleteTextView() {
		// The adapter holds the sList object itself, so later changes to that list appear after
		// notifyDataSetChanged without rebuilding.
		myAutoAdapter = new ArrayAdapter<String>(this, R.layout.simple_dropdown_item_1line, sList);
		etUniversity.setAdapter(myAutoAdapter);
		etUniversity.setEllipsize(TextUtils.TruncateAt.END);
		etUniversity.setDropDownHorizontalOffset(PxdipUtils.dip2px(this, -32));
		etUniversity.setDropDownVerticalOffset(PxdipUtils.dip2px(this, -20));
		etUniversity.setDropDownWidth(PxdipUtils.dip2px(this, 281));
		etUniversity.setDropDownHeight(PxdipUtils.dip2px(this, 120));
		etUniversity.setDropDownBackgroundDrawable(getResources().getDrawable(R.color.color_white));
		etUniversity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The position refers to the adapter's filtered view, so indexOf maps it back to
				// the full list; e.g. with sList [A, B, C] and only C shown, position 0 gives
				// index 2 and uList.get(2) supplies the name and id. With duplicate names the
				// first match wins.
				int index = sList.indexOf(myAutoAdapter.getItem(position));
				etUniversity.setText(uList.get(index).getSchool_name()); //更新当前选中的项
				school_id = Integer.valueOf(uList.get(index).getSchool_id());
				checkInfo();
			}
		});
	}

	@Override
	public void showUniversity(List<University> tempList) {
		// Both lists are cleared first, so a null result leaves no school to match and complete()
		// reports it missing.
		uList.clear();
		sList.clear();
		if (tempList != null) {
			// uList now refers to the presenter's list, while sList is refilled in place to keep
			// the two aligned by index.
			uList = tempList;  //绑定学校id
			for (int i = 0; i < tempList.size(); i++) {
				sList.add(tempList.get(i).getSchool_name());
			}
		}
		initAutoCompleteTextView();
		//刷新适配器
		myAutoAdapter.notifyDataSetChanged();
	}

	@Override
	public void showOnComplete(CompleteInfoBackInfo data) {
		// Status 0 is success; any other status shows the server message. The progress dialog is
		// dismissed on every path.
		if(data.getStatus() == 0){  //执行成功
			//保存用户信息
			if(data.getPersonalInfo() != null){
				Repository.setPersonInfo(data.getPersonalInfo());
				Repository.setNeedCompeleteInfo(false);
				//删除裁剪后的照片
				PhotosManager.deleteImg(PhotosManager.getCropImgPath());
				jumpToSourceActivity();
			}else{
				ToastUtils.showShort(this, "用户信息保存失败，请重试!");
			}
		}else{
			ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
		}
		dialogManager.dissMissJuHuaDialog();
	}

	public void getData(CharSequence s) {
		completeInfoPresenter.getData(s);
	}

	/**
	 * Seeds both lists with one entry for the saved school, so complete() can accept an unchanged
	 * school name without a new search.
	 */
	public void showUserInfo() {
		PersonalInfo user = Repository.getPersonInfo();
		University university = new University();
		university.setSchool_name(user.getSchool_name());
		university.setSchool_id(user.getSchool_id());
		uList.add(university);
		sList.add(user.getSchool_name());
		ivDelete.setVisibility(View.GONE);
		// Only a non-empty id is parsed; Integer.valueOf would throw on any non-numeric id.
		if(!TextUtils.isEmpty(user.getSchool_id())) {
			school_id = Integer.valueOf(user.getSchool_id());
		}
		// A fixed query suffix is appended to the stored avatar URL before Glide loads it as a
		// bitmap, which also fills the bitmap field so complete() sees an avatar.
		Glide.with(this).load(user.getHead_img() + "?imageView2/2/w/300/h/300/interlace/0/q/30")
				.asBitmap()
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						if(resource != null){
							bitmap = resource;
							ivUserImg.setImageBitmap(BitmapUtils.toRoundBitmap(resource));
						}
					}
				});
		// Unlike showPart3Info, any value other than MAN is shown as WOMAN.
		if (user.getSex() == MAN) {
			sex = MAN;
			ivMan.setImageDrawable(getResources().getDrawable(R.drawable.jizhonghuang));
			ivWoman.setImageDrawable(getResources().getDrawable(R.drawable.jizhong));
		} else {
			sex = WOMAN;
			ivMan.setImageDrawable(getResources().getDrawable(R.drawable.jizhong));
			ivWoman.setImageDrawable(getResources().getDrawable(R.drawable.jizhonghuang));
		}
		etNickName.setText(user.getNickname());
		etUniversity.setText(user.getSchool_name());
		etUniversityYear.setText(user.getEdu_year());
		btComplete.setText("保存修改");
		checkInfo();
	}

	private void initListener() {

		rlBack.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				finish();
			}
		});

		ivUserImg.setOnClickListener(new NoDoubleClickListenerView() {

			@Override
			public void onNoDoubleClickView(View v) {
				alertSelectWay();
			}
		});

		btComplete.setOnClickListener(new NoDoubleClickListenerView() {

			@Override
			public void onNoDoubleClickView(View v) {
				complete();
			}
		});

		etUniversityYear.setOnClickListener(new NoDoubleClickListenerView() {
			
			@Override
			public void onNoDoubleClickView(View v) {
				selectYear();
			}
		});

		llLoginEduYear.setOnClickListener(new NoDoubleClickListenerView() {
			
			@Override
			public void onNoDoubleClickView(View v) {
				selectYear();
			}
		});

		ivDelete.setOnClickListener(new NoDoubleClickListenerView() {
			
			@Override
			public void onNoDoubleClickView(View v) {
				clearUniversity();
			}
		});

		// Sex taps use a plain click listener, so repeated quick taps are all handled; each only
		// redraws the two icons and sets the field.
		ll_man.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ivMan.setImageDrawable(getResources().getDrawable(R.drawable.jizhonghuang));
				ivWoman.setImageDrawable(getResources().getDrawable(R.drawable.jizhong));
				sex = MAN;
				checkInfo();
			}
		});

		ll_woman.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ivWoman.setImageDrawable(getResources().getDrawable(R.drawable.jizhonghuang));
				ivMan.setImageDrawable(getResources().getDrawable(R.drawable.jizhong));
				sex = WOMAN;
				checkInfo();
			}
		});

		etUniversity.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every non-empty edit asks the presenter for matching schools, and the delete
				// icon is shown only while there is text.
				if (s.length() > 0) {
					ivDelete.setVisibility(View.VISIBLE);
					getData(s);
				} else {
					ivDelete.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				checkInfo();
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkInfo();
			}
		});
		
		etNickName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The warning appears once the text reaches 20 characters, while complete()
				// rejects only names longer than 20 after trimming.
				if(s.length() > 19){
					ToastUtils.showShort(CompleteInfoActivity.this, "昵称不能超过20字!");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				checkInfo();
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkInfo();
			}
		});
	}

	private void clearUniversity() {
		// Setting empty text fires the watcher, which hides the delete icon; emptying uList makes
		// complete() report no school until a new search fills it.
		etUniversity.setText("");
		uList.clear();
	}

	private void selectYear() {
		final List<Map<String, String>> yearlist = new ArrayList<>();
		// Takes the part before the first dash of the current date as the year, so the list runs
		// from 2008 through that year, one entry per year.
		String currentYear = TimeUtils.getCurrentDate().split("-")[0];
		for (int i = 2008; i <= Integer.valueOf(currentYear); i++) {
			Map<String, String> yearMap = new HashMap<>();
			// The "year" key must match the from-array given to SimpleAdapter, and the label
			// carries a suffix character that getUniversityYear later returns as is.
			yearMap.put("year", String.valueOf(i) + "年");
			yearlist.add(yearMap);
		}
		alertYearPopupWindow(yearlist);
	}

	private void alertYearPopupWindow(final List<Map<String, String>> yearlist) {
		ListView listView = new ListView(this);
		listView.setAdapter(new SimpleAdapter(this,
				yearlist,
				R.layout.item_popwindow,
				new String[] {"year"},
				new int[] {R.id.tv_pop_university}));
		// Same size and offsets as the school dropdown, so both pickers appear in the same place.
		final PopupWindow yearPopupWindow = new PopupWindow(listView,
				PxdipUtils.dip2px(this,281),
				PxdipUtils.dip2px(this, 120));
		// Focusable plus outside-touchable lets a tap outside the list close the popup without
		// picking a year.
		yearPopupWindow.setFocusable(true);
		yearPopupWindow.setTouchable(true);
		yearPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.color_white));
		yearPopupWindow.setOutsideTouchable(true);
		yearPopupWindow.showAsDropDown(etUniversityYear,
				PxdipUtils.dip2px(this, -32),
				PxdipUtils.dip2px(this, -20));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The popup closes only here or through an outside tap; the selected label is
				// written straight into the year field.
				etUniversityYear.setText(yearlist.get(position).get("year"));
				etUniversityYear.dismissDropDown();
				yearPopupWindow.dismiss();
				checkInfo();
			}
		});
	}

	private void checkInfo() {
	}

	@Override
	public String getNickName() {
		return etNickName.getText().toString().trim();
	}

	@Override
	public String getUniversity() {
		return etUniversity.getText().toString().trim();
	}

	@Override
	public String getUniversityYear() {
		return etUniversityYear.getText().toString().trim();
	}

	@Override
	public String getInvitaionCode() {
		return et_invitation_code.getText().toString().trim();
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public void onFailure() {
		// dialogManager is created in initData, so the guard covers failures reported before it
		// exists.
		if(dialogManager != null){
			dialogManager.dissMissJuHuaDialog();
		}
		ToastUtils.showShort(BaseApplication.getContext(), "请求失败，检查网络连接！");
	}

	@Override
	public int getSex() {
		return sex;
	}

	@Override
	public int getSchoolID() {
		return school_id;
	}

	@Override
	public void jumpToSourceActivity() {
		// Sets a static flag on BaseApplication before closing this screen.
		BaseApplication.loadBanner = true;
		finish();
	}

	@Override
	public void complete() {
		// Checks run in order, so only the first problem is reported: avatar, then trimmed
		// nickname over 20, then under 2, then school.
		if (bitmap == null) {
			ToastUtils.showShort(CompleteInfoActivity.this, "请选择头像");
		} else if (getNickName().length() > 20) {
			ToastUtils.showShort(CompleteInfoActivity.this, "昵称不能超过20字!");
		} else if (getNickName().length() < 2) {
			ToastUtils.showShort(CompleteInfoActivity.this, "昵称不能少于2字!");
		} else {
			String school_name = etUniversity.getText().toString().trim();
			if (uList.size() == 0) {
				ToastUtils.showShort(this, "该学校不存在!");
			} else {
				// The trimmed text must equal a listed name exactly; text typed without a matching
				// search result is rejected.
				if (!sList.contains(school_name)) {
					ToastUtils.showShort(this, "该学校不存在!");
					return;
				}
				// Picks the last entry whose name matches and whose id is non-empty; if none
				// qualifies, school_id keeps its earlier value.
				for (int i = 0; i < uList.size(); i++) {
					if (school_name.equals(uList.get(i).getSchool_name())
							&& !TextUtils.isEmpty(uList.get(i).getSchool_id())) {
						school_id = Integer.valueOf(uList.get(i).getSchool_id());
					}
				}
				dialogManager.alertJuHuaDialog(false);
				// The avatar is rewritten to the crop path (the 60 is passed through to
				// BitmapUtils), and the presenter is called only from the completion callback,
				// after the save has finished.
				BitmapUtils.saveBitmap(bitmap,
						PhotosManager.getCropImgPath(),
						60,
						new BitmapUtils.OnCompleteListener() {
					@Override
					public void onComplete() {
						completeInfoPresenter.complete();
					}
				});
			}
		}
	}

	/**
	 * 弹出选择头像来源的对话框
	 */
	private void alertSelectWay(){

		// The callback methods are bound by position: publishShare opens the camera,
		// publishFootprint opens the gallery, publishEncounter does nothing, and cancale just
		// closes the dialog.
		dialogManager.alertSelectWay(new DialogManager.SelectWayCallback() {

			@Override
			public void publishShare(AlertDialog alertDialog) {
				new PhotosManager(CompleteInfoActivity.this).openCameral();
				alertDialog.dismiss();
			}

			@Override
			public void publishFootprint(AlertDialog alertDialog) {
				openPhotos();
				alertDialog.dismiss();
			}

			@Override
			public void publishEncounter(AlertDialog alertDialog) {

			}

			@Override
			public void cancale(AlertDialog alertDialog) {
				alertDialog.dismiss();
			}
		});
	}

	/**
	 * 打开相册
	 */
	private void openPhotos() {
		// Passes this activity as the callback, so the chosen images arrive in doSelectDone.
		SelectImageActivity.showImage(this, 1, false, null,this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// REQUEST_CAMERA is the camera, whose shot is at the temp path. openCrop is reached for
		// every result, but it only crops when filePath is set and the file decodes. Gallery picks
		// reach it through doSelectDone instead.
		String filePath = null;
		if (requestCode == PhotosManager.REQUEST_CAMERA && resultCode == RESULT_OK) {  //相机，拿取拍摄图片路径
			filePath = PhotosManager.getTempImgPath();
		}
		if (resultCode != RESULT_OK) {
			if(resultCode == UCrop.RESULT_ERROR){
				ToastUtils.showLong(CompleteInfoActivity.this,"图片解析出错，请重试!");
			}
		} else {  //裁剪
			// Only shows the cropped image; the bitmap field is set when onStart decodes the crop
			// file.
			if(requestCode == UCrop.REQUEST_CROP){
				final Uri resultUri = UCrop.getOutput(data);
				Bitmap bit = BitmapUtils.getBitmapFromUri(CompleteInfoActivity.this, resultUri);
				showUserImg(bit);
			}
		}
		openCrop(filePath);
	}

	private void openCrop(String filePath) {
		// Empty paths and files that don't decode as images are skipped, so a cancelled camera
		// shot never opens the cropper.
		if(TextUtils.isEmpty(filePath) || BitmapFactory.decodeFile(filePath) == null){
			return;
		}
		final Uri sourceUri = Uri.fromFile(new File(filePath));
		final Uri destinationUri = Uri.fromFile(new File(PhotosManager.getCropImgPath()));
		// Forces a square crop capped at 150 dp per side in pixels, and writes the result to the
		// crop path that onStart and complete() read and write.
		UCrop uCrop = UCrop.of(sourceUri, destinationUri)
				.withAspectRatio(1, 1)
				.withMaxResultSize(PxdipUtils.dip2px(CompleteInfoActivity.this,150),
						PxdipUtils.dip2px(CompleteInfoActivity.this, 150));
		UCrop.Options options = new UCrop.Options();
		options.setToolbarColor(ActivityCompat.getColor(CompleteInfoActivity.this, R.color.color_white));
		options.setToolbarWidgetColor(ActivityCompat.getColor(CompleteInfoActivity.this, R.color.color_black));
		// The oval dim overlay previews the round avatar produced by toRoundBitmap.
		options.setOvalDimmedLayer(true);
		options.setStatusBarColor(ActivityCompat.getColor(CompleteInfoActivity.this, R.color.color_black));
		uCrop.withOptions(options);
		uCrop.start(CompleteInfoActivity.this);
	}

	@Override
	public void showUserImg(Bitmap bit) {
		// Recycled bitmaps are skipped because drawing them would throw; the bitmap field is not
		// changed here.
		if(bit != null  && !bit.isRecycled()){
			ivUserImg.setImageBitmap(BitmapUtils.toRoundBitmap(bit));
		}
	}

	@Override
	protected void onDestroy() {
		//activity销毁，删除裁剪后的照片
		PhotosManager.deleteImg(PhotosManager.getCropImgPath());
		super.onDestroy();
	}

	@Override
	public void doSelectDone(String[] images) {
		// Only the first selected path is cropped; an empty array would throw here.
		openCrop(images[0]);
	}
}
