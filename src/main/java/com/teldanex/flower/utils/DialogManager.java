/*
 * Builds and shows the app's modal dialogs and one dropdown popup, each from an inflated layout
 * bound to the Context given at construction. Most show methods follow one sequence: create an
 * AlertDialog, show it, inflate a layout, wire its clickable views to a caller-supplied callback
 * interface, then put that view into the window with a background drawable and a width from
 * PxdipUtils.dip2px. Click handlers usually pass the dialog itself to the callback, which leaves
 * dismissal to the caller unless the handler dismisses it directly. Two dialogs keep state in
 * fields: the progress dialog, whose text setProgress updates later, and the loading dialog, which
 * dissMissJuHuaDialog closes and forgets. The nested interfaces define the click callbacks each
 * dialog expects.
 */
package com.teldanex.flower.utils;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldanex.flower.R;
import com.teldanex.flower.adapter.MyVersionUpdateAdapter;
import com.teldanex.flower.custom.CircleImageView;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.module.bean.EncounterLoveBean;
import com.teldanex.flower.module.bean.OpenBoxBackInfo;
import com.teldanex.flower.view.activity.AddPrizeAddressActivity;
import com.teldanex.flower.view.activity.BannerToNetActivity;

import java.util.List;

/**
 * Keeps no list of open dialogs. Apart from the progress and loading dialogs held in fields, each
 * show method either returns its dialog or drops the reference once it is shown.
 */
public class DialogManager {

	/**
	 * Used for every inflate, dialog builder, resource lookup and activity start. It must be a
	 * context a dialog window can be shown from, such as an Activity.
	 */
	private Context context;
	/**
	 * Message view of the most recent progress dialog. It is assigned only in alertProgressDialog,
	 * so setProgress must not run before that method has been called at least once.
	 */
	private TextView tv_progress;
	/**
	 * Loading dialog from alertJuHuaDialog. It is null before the first call and again after
	 * dissMissJuHuaDialog.
	 */
	private AlertDialog juhuaDialog;
	/**
	 * Image of the loading dialog, kept so its animation can be cleared on dismissal; it is
	 * checked together with juhuaDialog.
	 */
	private ImageView iv_juhua;
	/**
	 * Most recent progress dialog, handed to OnLoadComplete.complete so the caller can close it.
	 */
	private AlertDialog progressDialog;

    /**
     * Only stores the context. Nothing is inflated until a show method runs, so one instance can
     * show many dialogs over its life.
     */
    public DialogManager(Context context) {
		this.context = context;
	}

	/**
	 * @param cancleable
	 * @param onShareCallback 分享方式
	 */
	public AlertDialog alertShareDialog(boolean cancleable,
			final OnShareCallback onShareCallback) {
		// The dialog is shown before its content is set because the custom view goes in through
		// window.setContentView after show(), replacing the layout AlertDialog installs when first
		// shown. Setting the content before show() would let that default layout overwrite the
		// share panel.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(cancleable);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_share, null);
		ImageView share_to_qq = (ImageView) view.findViewById(R.id.share_to_qq);
		ImageView share_to_weibo = (ImageView) view
				.findViewById(R.id.share_to_weibo);
		ImageView share_to_pengyouquan = (ImageView) view
				.findViewById(R.id.share_to_pengyouquan);
		ImageView share_to_wechat = (ImageView) view
				.findViewById(R.id.share_to_wechat);

		// Each icon calls a different OnShareCallback method with the dialog. None of the handlers
		// dismiss it, so the callback decides whether to close it after sharing.
		share_to_qq.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onShareCallback.shareToQQ(dialog);
			}
		});
		share_to_weibo.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onShareCallback.shareToWeiBo(dialog);
			}
		});
		share_to_pengyouquan.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onShareCallback.shareToPengYouQuan(dialog);
			}
		});
		share_to_wechat.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onShareCallback.shareToWechat(dialog);
			}
		});

		// The shape_window_trans drawable replaces the default dialog frame. The width is written
		// into the window attributes, and setAttributes applies it after the content view is in
		// place.
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		// The width comes from dip2px with 340; the height keeps whatever value the window
		// attributes already hold.
		lp.width = PxdipUtils.dip2px(context,340); 
		window.setContentView(view);
		window.setAttributes(lp);

		// Returned so the caller can also dismiss the dialog from outside the callbacks.
		return dialog;
	}

	/**
	 * @param percent
	 * @param cancleable
	 * @param onLoadComplete
	 */
	public AlertDialog alertProgressDialog(Double percent, boolean cancleable,
			OnLoadComplete onLoadComplete) {
		// Overwrites the shared progressDialog and tv_progress fields, so after a second call
		// setProgress updates only the newest dialog.
		progressDialog = new AlertDialog.Builder(context).create();
		progressDialog.setCancelable(cancleable);
		View view = View.inflate(context, R.layout.dialog_simple_message, null);
		tv_progress = (TextView) view.findViewById(R.id.tv_message);

		// The text is set before show(), so the first frame already shows the percentage. If the
		// starting percent is already 0.9 or more, onLoadComplete fires here, before the dialog is
		// shown.
		setProgress(percent, onLoadComplete);
		// Unlike the other dialogs, this one uses setView before show(), so it keeps the standard
		// AlertDialog frame and width.
		progressDialog.setView(view);
		progressDialog.show();
		return progressDialog;
	}

	/**
	 * Converts a fraction to a whole percentage by multiplying by 100 and truncating. For example,
	 * 0.456 becomes 45.6, then 45, and is shown as "45%"; 1.0 shows "100%". A null percent throws
	 * NullPointerException on unboxing, and tv_progress must already exist.
	 */
	public void setProgress(Double percent, OnLoadComplete onLoadComplete) {
		String substring = String.valueOf((int) (percent * 100));
		tv_progress.setText(substring + "%");
		// The completion callback fires on every call whose percent is 0.9 or more, not only the
		// first. A caller that keeps reporting progress past that point receives complete
		// repeatedly with the same dialog.
		if (percent >= 0.9) {
			onLoadComplete.complete(progressDialog);
		}
	}

	/**
	 * @param message 消息
	 * @param cancleable
	 */
	public AlertDialog alertSimpleMsgDialog(String message, boolean cancleable) {
		// Uses the same layout as the progress dialog but with fixed text and no buttons. When
		// cancleable is false, the returned dialog is the only way to close it.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(cancleable);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_simple_message, null);
		TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
		tv_message.setText(message);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		// Passes 280 to dip2px, narrower than the 340 used by the share dialog.
		lp.width = PxdipUtils.dip2px(context,280); 
		window.setContentView(view);
		window.setAttributes(lp);
		return dialog;
	}
	/**
	 * @param message 消息
	 */
	public AlertDialog alertSimpleMsgDialog(String message) {
		// Behaves like the two-argument overload with cancleable fixed to false, so the caller
		// must keep the returned dialog in order to dismiss it.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_simple_message, null);
		TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
		tv_message.setText(message);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,280); 
		window.setContentView(view);
		window.setAttributes(lp);
		return dialog;
	}

	/**
	 * @param message 消息
	 * @param cancleable
	 */
	public void alertMessageOneDialog(String message,String positiveText, boolean cancleable,
			final MessageDialogcOneCallback messageDialogcOneCallback) {
		// One-button variant that returns nothing. The dialog can be reached only through the
		// callback, which receives it together with a which value of 0.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(cancleable);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_message_one, null);
		Button bt_positive = (Button) view.findViewById(R.id.bt_positive);
		TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
		tv_message.setText(message);
		bt_positive.setText(positiveText);
		// The handler does not dismiss. onPositive must close the dialog, and when cancleable is
		// false nothing else in this class will.
		bt_positive.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				messageDialogcOneCallback.onPositive(dialog, 0);
			}
		});
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,280); 
		window.setContentView(view);
		window.setAttributes(lp);
	}

	/**
	 * @param message 消息
	 * @param positiveText
	 * @param negativeText
	 * @param messageDialogcCallback
	 */
	public void alertMessageDialog(String message, String positiveText,
			String negativeText, final MessageDialogcCallback messageDialogcCallback) {
		// Always non-cancelable, so back presses and outside taps do nothing. The dialog stays
		// until one of the callback methods dismisses it.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_message, null);
		Button bt_positive = (Button) view.findViewById(R.id.bt_positive);
		Button bt_negative = (Button) view.findViewById(R.id.bt_negative);
		TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
		tv_message.setText(message);
		bt_positive.setText(positiveText);
		bt_negative.setText(negativeText);
		// Both buttons pass 0 as which, so MessageDialogcCallback implementations tell the buttons
		// apart by method, not by that argument.
		bt_positive.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				messageDialogcCallback.onPositive(dialog, 0);
			}
		});

		bt_negative.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				messageDialogcCallback.onNegative(dialog, 0);
			}
		});

		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,250); 
		window.setContentView(view);
		window.setAttributes(lp);
	}

	/**
	 * @param positiveText 按钮为空时隐藏
	 * @param negativeText 按钮为空时隐藏
	 * @param messageDialogcCallback 按钮回调
	 */
	public void alertDeleteTopicDialog(boolean canclable,String line1Text,String line2Text, String positiveText,
			String negativeText, final MessageDialogcCallback messageDialogcCallback) {
		// Shows two text lines and up to two buttons. TextUtils.isEmpty treats both null and "" as
		// empty, so passing either as a button label hides that button with GONE. Its listener is
		// still attached but cannot be reached.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(canclable);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_delete_topic, null);
		Button bt_positive = (Button) view.findViewById(R.id.bt_positive);
		Button bt_negative = (Button) view.findViewById(R.id.bt_negative);
		TextView tv_line1 = (TextView) view.findViewById(R.id.tv_line1);
		TextView tv_line2 = (TextView) view.findViewById(R.id.tv_line2);
		tv_line1.setText(line1Text);
		tv_line2.setText(line2Text);
		bt_positive.setText(positiveText);
		bt_negative.setText(negativeText);
		// For example, positiveText "OK" with a null negativeText leaves only the positive button
		// visible.
		bt_positive.setVisibility(TextUtils.isEmpty(positiveText)?View.GONE:View.VISIBLE);
		bt_negative.setVisibility(TextUtils.isEmpty(negativeText)?View.GONE:View.VISIBLE);
		bt_positive.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				messageDialogcCallback.onPositive(dialog, 0);
			}
		});

		bt_negative.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				messageDialogcCallback.onNegative(dialog, 0);
			}
		});

		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,300); 
		window.setContentView(view);
		window.setAttributes(lp);
	}

	/**
	 * @param callback 选取头像方式回调
	 */
	public void alertSelectWay(final SelectWayCallback callback) {
		// Not cancelable and pinned to the bottom centre. The three views map to publishShare,
		// publishFootprint and cancale, so publishEncounter is never called from this sheet.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_select_userimg_way,null);
		TextView bt_take_photo = (TextView) view.findViewById(R.id.bt_take_photo);
		TextView bt_phone_photos = (TextView) view.findViewById(R.id.bt_phone_photos);
		TextView bt_cancle = (TextView) view.findViewById(R.id.bt_cancle);
		bt_take_photo.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				callback.publishShare(dialog);
			}
		});
		bt_phone_photos.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				callback.publishFootprint(dialog);
			}
		});
		bt_cancle.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				callback.cancale(dialog);
			}
		});
		Window window = dialog.getWindow();
		// BOTTOM combined with CENTER_HORIZONTAL places the sheet at the bottom edge of the screen
		// instead of the default centre.
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,330); 
		window.setContentView(view);
		window.setAttributes(lp);
	}

	/**
	 * 更多列表
	 * @param onclickview
	 * @param isSelf
	 * @param isCollected
	 * @param moreCallback
	 */
	public PopupWindow alertMoreDialog(View onclickview, Boolean isSelf,String isCollected,final MoreCallback moreCallback) {
		View inflate = View.inflate(context, R.layout.dialog_more, null);
		TextView tv_share_delete = (TextView) inflate.findViewById(R.id.tv_share_delete);
		TextView tv_share_update = (TextView) inflate.findViewById(R.id.tv_share_update);
		TextView tv_share_collection = (TextView) inflate.findViewById(R.id.tv_share_collection);
		TextView tv_share_report = (TextView) inflate.findViewById(R.id.tv_share_report);

		LinearLayout ll_delete = (LinearLayout) inflate.findViewById(R.id.ll_delete);
		LinearLayout ll_update = (LinearLayout) inflate.findViewById(R.id.ll_update);
		LinearLayout ll_collection = (LinearLayout) inflate.findViewById(R.id.ll_collection);
		LinearLayout ll_report = (LinearLayout) inflate.findViewById(R.id.ll_report);

		ImageView iv_line1 = (ImageView) inflate.findViewById(R.id.iv_line1);
		ImageView iv_line2 = (ImageView) inflate.findViewById(R.id.iv_line2);

		ImageView iv_share_collection = (ImageView) inflate.findViewById(R.id.iv_share_collection);

		// The popup has a fixed size of dip2px(140) by dip2px(100), whatever number of rows stays
		// visible after the visibility changes below.
		final PopupWindow popupWindow = new PopupWindow(inflate, PxdipUtils.dip2px(context, 140), PxdipUtils.dip2px(context, 100));
		popupWindow.setTouchable(true);

		// A background drawable together with outside-touchable lets a tap outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_window_trans));
		popupWindow.setOutsideTouchable(true);


		// Shown as a dropdown under onclickview, shifted left by dip2px(103) and down by 4 pixels.
		// The rows are hidden afterwards; this still works because visibility is applied to the
		// live views.
		popupWindow.showAsDropDown(onclickview,-PxdipUtils.dip2px(context, 103), 4);

		// isSelf is a Boolean, so null throws on unboxing. For the user's own items, delete and
		// update stay and collect and report are hidden; for other items it is the reverse. Each
		// divider is hidden along with the group it separates.
		if(isSelf){
			ll_collection.setVisibility(View.GONE);
			iv_line2.setVisibility(View.GONE);
			ll_report.setVisibility(View.GONE);
		}else{
			ll_delete.setVisibility(View.GONE);
			iv_line1.setVisibility(View.GONE);
			ll_update.setVisibility(View.GONE);
		}

		// isCollected "1" shows soucangicon with the uncollect caption, and "2" shows
		// soucanghuiicon with the collect caption. Any other value, including null, leaves the
		// layout's default icon and text.
		if("1".equals(isCollected)){
			iv_share_collection.setBackgroundResource(R.drawable.soucangicon);
			tv_share_collection.setText("取消收藏");
		}else if("2".equals(isCollected)){
			iv_share_collection.setBackgroundResource(R.drawable.soucanghuiicon);
			tv_share_collection.setText("收藏");
		}


		// Every row dismisses the popup before calling the callback, so MoreCallback gets the
		// clicked view rather than a dialog and has nothing to close.
		tv_share_delete.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				popupWindow.dismiss();
				moreCallback.onClickDelete(v);
			}
		});
		tv_share_update.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				popupWindow.dismiss();
				moreCallback.onClickUpdate(v);
			}
		});
		tv_share_collection.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				popupWindow.dismiss();
				moreCallback.onClickCollect(v);
			}
		});
		tv_share_report.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				popupWindow.dismiss();
				moreCallback.onClickReport(v);
			}
		});
		// Returned so a caller can dismiss the popup itself, for example when the host screen goes
		// away.
		return popupWindow;
	}

	/**
	 * 删除列表
	 * @param cancleable
	 * @param shareManageCallback
	 */
	public void alertDeleteDialog(boolean cancleable,final ShareManageCallback shareManageCallback) {
		// Bottom sheet with an action row and a cancel row. alertSaveDialog reuses the same layout
		// and callback type with a different label.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(cancleable);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_delete, null);
		TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

		// Neither handler dismisses. onClickDelate and onClickCancle both receive the dialog and
		// must close it.
		tv_delete.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				shareManageCallback.onClickDelate(dialog);
			}
		});
		tv_cancle.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				shareManageCallback.onClickCancle(dialog);
			}
		});
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,330); 
		window.setContentView(view);
		window.setAttributes(lp);
	}

	/**
	 * 举报列表
	 * @param onClickReportCallback
	 */
	public void alertReportDialog(final OnClickReportCallback onClickReportCallback) {
		// Report sheet with five reason rows and a cancel row, each mapped to its own
		// OnClickReportCallback method. It is non-cancelable, so one of those methods has to
		// dismiss it.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_report, null);
		TextView bt_seqing = (TextView) view.findViewById(R.id.bt_seqing);
		TextView bt_laji = (TextView) view.findViewById(R.id.bt_laji);
		TextView bt_weifa = (TextView) view.findViewById(R.id.bt_weifa);
		TextView bt_gongji_ = (TextView) view.findViewById(R.id.bt_gongji_);
		TextView bt_bushi = (TextView) view.findViewById(R.id.bt_bushi);
		TextView bt_cancle = (TextView) view.findViewById(R.id.bt_cancle);
		bt_seqing.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onClickReportCallback.onClickSeQing(dialog);
			}
		});
		bt_laji.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onClickReportCallback.onClickLaJi(dialog);
			}
		});
		bt_weifa.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onClickReportCallback.onClickWeiFa(dialog);
			}
		});
		bt_gongji_.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onClickReportCallback.onClickGongJi(dialog);
			}
		});
		bt_bushi.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onClickReportCallback.onClickBuShi(dialog);
			}
		});
		bt_cancle.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onClickReportCallback.onClickCancle(dialog);
			}
		});
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,330); 
		window.setContentView(view);
		window.setAttributes(lp);
	}

	/**
	 * 加载中旋转动画对话框
	 * @param cancleable
	 */
	public void alertJuHuaDialog(boolean cancleable) {
		// Calls must pair with dissMissJuHuaDialog. A second call before it overwrites both
		// fields, and afterwards only the newest loading dialog can be closed through this class.
		juhuaDialog = new AlertDialog.Builder(context).create();
		juhuaDialog.setCancelable(cancleable);
		View view = View.inflate(context, R.layout.dialog_juhua, null);
		iv_juhua = (ImageView) view.findViewById(R.id.iv_juhua);
		// The animation is started on the image before the dialog is shown. dissMissJuHuaDialog
		// later stops it with clearAnimation on the same view.
		AnimationManager.startAnim(context, iv_juhua);
		juhuaDialog.show();
		Window window = juhuaDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Fixed square of dip2px(90) on each side. Here the attributes are set before the content
		// view, the reverse of the order used by the other dialogs.
		lp.width = PxdipUtils.dip2px(context,90); 
		lp.height = PxdipUtils.dip2px(context,90); 
		window.setAttributes(lp);
		window.setContentView(view);
	}

	/**
	 * Does nothing unless both fields are set, so extra calls, or a call without a preceding
	 * alertJuHuaDialog, are no-ops. After the animation is cleared and the dialog dismissed, both
	 * fields are nulled, so the next call is again a no-op until alertJuHuaDialog runs.
	 */
	public void dissMissJuHuaDialog() {
		if(juhuaDialog != null && iv_juhua != null){
			iv_juhua.clearAnimation();
			juhuaDialog.dismiss();
			iv_juhua = null;
			juhuaDialog = null;
		}
	}

	/**
	 * @param list 更新内容列表
	 * @param versionName 版本名
	 * @param onClickUpdateCallback 操作回调
	 */
	public void alertUpdateDialog(List<String> list,String versionName,final OnClickUpdateCallback onClickUpdateCallback) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		// Non-cancelable, so the update prompt closes only when onClickUpdate or onClickCancle
		// dismiss it.
		dialog.setCancelable(false);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_update, null);
		ListView lv_update_content = (ListView) view.findViewById(R.id.lv_update_content);
		Button bt_update_immediately = (Button) view.findViewById(R.id.bt_update_immediately);
		TextView tv_version_name = (TextView) view.findViewById(R.id.tv_version_name);
		ImageView iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);
		MyVersionUpdateAdapter myVersionUpdateAdapter = new MyVersionUpdateAdapter(list);
		lv_update_content.setAdapter(myVersionUpdateAdapter);
		// Passing null as the divider removes the separators between change rows.
		lv_update_content.setDivider(null);

		// A null or empty versionName hides the label; otherwise the label gets a leading V, so
		// "2.3.1" shows as "V2.3.1".
		if(TextUtils.isEmpty(versionName)){
			tv_version_name.setVisibility(View.GONE);
		}else{
			tv_version_name.setText("V"+versionName);
		}

		bt_update_immediately.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onClickUpdateCallback.onClickUpdate(dialog);
			}
		});
		iv_cancle.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onClickUpdateCallback.onClickCancle(dialog);
			}
		});
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,300); 
		window.setContentView(view);
		window.setAttributes(lp);
	}
	/**
	 * @param onClickFeedCallback 操作回调
	 */
	public void alertFeedDialog(final OnClickFeedCallback onClickFeedCallback) {
		// Three tappable areas map to onClickFeedBack, onClickGoOtherMarket and onClickCancle. The
		// dialog is non-cancelable, so closing it is up to the callback.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_feed, null);
		RelativeLayout rl_tucao = (RelativeLayout) view.findViewById(R.id.rl_tucao);
		RelativeLayout rl_guli = (RelativeLayout) view.findViewById(R.id.rl_guli);
		ImageView iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);

		rl_tucao.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onClickFeedCallback.onClickFeedBack(dialog);
			}
		});
		rl_guli.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onClickFeedCallback.onClickGoOtherMarket(dialog);
			}
		});
		iv_cancle.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onClickFeedCallback.onClickCancle(dialog);
			}
		});
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,300); 
		window.setContentView(view);
		window.setAttributes(lp);

	}

	


	/**
	 * 账号已经注册
	 */
	public void alertAccountHasRegisteredDialog(boolean cancleable,final OnClickAccountHasRegisterCallback accountHasRegisterCallback) {
		// Three buttons, each forwarding the dialog to its own callback method. Width and height
		// are both fixed, through dip2px with 257 and 272, so the layout must fit inside that box.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(cancleable);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_accounthasregistere, null);
		Button bt_login_directly = (Button) view.findViewById(R.id.bt_login_directly);
		Button bt_change_account = (Button) view.findViewById(R.id.bt_change_account);
		Button bt_psw_find = (Button) view.findViewById(R.id.bt_psw_find);
		bt_login_directly.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				accountHasRegisterCallback.onClickLoginDirectly(dialog);
			}
		});
		bt_change_account.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				accountHasRegisterCallback.onClickChangeAccount(dialog);
			}
		});
		bt_psw_find.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				accountHasRegisterCallback.onClickFindPsw(dialog);
			}
		});
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,257); 
		lp.height = PxdipUtils.dip2px(context,272); 
		window.setContentView(view);
		window.setAttributes(lp);
	}

	/**
	 * @param selectWayCallback 发布方式回调
	 */
	public void alertReleaseShareDialog(boolean cancleable,final SelectWayCallback selectWayCallback) {
		// Publish menu pinned to the bottom. Unlike alertSelectWay, it wires all four
		// SelectWayCallback methods.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(cancleable);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_releaseshare,null);
		final View iv_take_photo = view.findViewById(R.id.iv_take_photo);
		View iv_photo = view.findViewById(R.id.iv_photo);
		View iv_encounter = view.findViewById(R.id.iv_encounter);
		final View iv_cancle = view.findViewById(R.id.iv_cancle);

		// Rotates the cancel view from 0 to 45 degrees over 500 ms as the menu opens.
		ObjectAnimator.ofFloat(iv_cancle, "rotation", 0f, 45f).setDuration(500).start();

		iv_take_photo.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				selectWayCallback.publishShare(dialog);
			}
		});
		iv_photo.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				selectWayCallback.publishFootprint(dialog);
			}
		});
		iv_encounter.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				selectWayCallback.publishEncounter(dialog);
			}
		});
		iv_cancle.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				// This rotation runs from 0 to -45 degrees and is asynchronous. cancale is called
				// immediately, without waiting for the 500 ms animation.
				ObjectAnimator.ofFloat(iv_cancle, "rotation", 0f, -45f).setDuration(500).start();
				selectWayCallback.cancale(dialog);
			}
		});
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,250); 
		window.setContentView(view);
		window.setAttributes(lp);
	}

	/**
	 * @param message 消息
	 * @param positiveText
	 * @param negativeText
	 * @param codeCallback
	 */
	public void alertInvitationCodeDialog(String message, String positiveText,
			String negativeText,boolean cancleable, final InviteCodeCallback codeCallback) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(cancleable);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_invitationcode, null);
		final Button bt_positive = (Button) view.findViewById(R.id.bt_positive);
		Button bt_negative = (Button) view.findViewById(R.id.bt_negative);
		TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
		// The entry field is read through the TextView type, whose getText works for an editable
		// field as well.
		final TextView et_invitation_code = (TextView) view.findViewById(R.id.et_invitation_code);
		tv_message.setText(message);
		bt_positive.setText(positiveText);
		bt_negative.setText(negativeText);
		bt_positive.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				// The code is trimmed first, so input made only of spaces counts as empty: a toast
				// appears and the dialog stays open without reaching the callback. Otherwise
				// onPositive gets the trimmed code, so " AB12 " arrives as "AB12".
				String code = et_invitation_code.getText().toString().trim();
				if(TextUtils.isEmpty(code)){
					ToastUtils.showShort(context, "邀请码不能为空");
				}else{
					codeCallback.onPositive(dialog, 0,code);
				}

			}
		});

		bt_negative.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				codeCallback.onNegative(dialog, 0);
			}
		});

		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,289); 
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the code field.
		// AlertDialog sets this flag when its own content has no text editor, and the custom view
		// here is added only after show().
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(view);
		window.setAttributes(lp);

	}



	/**
	 * Reuses the delete sheet layout and relabels its action row with a fixed caption. Tapping
	 * that row still calls onClickDelate, so ShareManageCallback implementations passed here treat
	 * that method as the save action.
	 */
	public void alertSaveDialog(boolean cancleable,final ShareManageCallback shareManageCallback) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(cancleable);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_delete, null);
		TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

		tv_delete.setText("保存到手机");
		tv_delete.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				shareManageCallback.onClickDelate(dialog);
			}
		});
		tv_cancle.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				shareManageCallback.onClickCancle(dialog);
			}
		});
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,330); 
		window.setContentView(view);
		window.setAttributes(lp);
	}
	
	/**
	 * Glide loads wearPath into the image. A null or empty wearDesc falls back to a fixed caption;
	 * any other value is shown as given.
	 */
	public void alertHeaderWearDialog(boolean cancleable, String wearPath, String wearDesc) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(cancleable);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_header_wear, null);
		ImageView iv_header_wear = (ImageView) view.findViewById(R.id.iv_header_wear);
		TextView tv_header_wear = (TextView) view.findViewById(R.id.tv_header_wear);
		Glide.with(context).load(wearPath).into(iv_header_wear);
		tv_header_wear.setText(TextUtils.isEmpty(wearDesc)?"校园时尚大人-总冠军":wearDesc);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,250); 
		window.setContentView(view);
		window.setAttributes(lp);
	}
	
	/**
	 * Non-cancelable. makesure and openBox receive the dialog, while the info link starts
	 * BannerToNetActivity with url and title extras and leaves the dialog open behind it.
	 */
	public void alertYangChipDialog(final OnClickChipCallBack onClickChipCallBack) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_yang_chip, null);
		TextView tv_knowabout = (TextView) view.findViewById(R.id.tv_knowabout);
		Button bt_makesure = (Button) view.findViewById(R.id.bt_makesure);
		LinearLayout ll_open_box = (LinearLayout) view.findViewById(R.id.ll_open_box);
		tv_knowabout.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				Intent intent = new Intent(context, BannerToNetActivity.class);
				intent.putExtra("url", "https://campaign.example:88/templates/newYear/newYearCampaign.html");
				intent.putExtra("title", "活动宣传页");
				context.startActivity(intent);
			}
		});
		bt_makesure.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onClickChipCallBack.makesure(dialog);
			}
		});
		ll_open_box.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onClickChipCallBack.openBox(dialog);
			}
		});
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,260); 
		lp.height = PxdipUtils.dip2px(context,464); 
		window.setContentView(view);
		window.setAttributes(lp);
	}

	/**
	 * chip_id values 1, 2 and 4 each set a count text and a chip image. Any other value matches no
	 * case and keeps the layout's defaults. The confirm button dismisses directly, so no callback
	 * is involved.
	 */
	public void alertMOChipDialog(int chip_id) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_mo_chip, null);
		ImageView iv_chip= (ImageView) view.findViewById(R.id.iv_chip);
		TextView tv_chip_num = (TextView) view.findViewById(R.id.tv_chip_num);
		TextView tv_knowabout = (TextView) view.findViewById(R.id.tv_knowabout);
		Button bt_makesure = (Button) view.findViewById(R.id.bt_makesure);
		switch (chip_id) {
		case 1:
			tv_chip_num.setText("1");
			iv_chip.setImageResource(R.drawable.jituyou_hei);
			break;
		case 2:
			tv_chip_num.setText("2");
			iv_chip.setImageResource(R.drawable.jitumo);
			break;
		case 4:
			tv_chip_num.setText("3");
			iv_chip.setImageResource(R.drawable.jituyou_huang);
			break;
		}
		tv_knowabout.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				Intent intent = new Intent(context, BannerToNetActivity.class);
				intent.putExtra("url", "https://campaign.example:88/templates/newYear/newYearCampaign.html");
				intent.putExtra("title", "活动宣传页");
				context.startActivity(intent);
			}
		});
		bt_makesure.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,260); 
		lp.height = PxdipUtils.dip2px(context,426); 
		window.setContentView(view);
		window.setAttributes(lp);
	}

	/**
	 * Reads price and word from data.getBox() and appends a fixed unit character to the price. A
	 * null data or box throws before anything is shown on the dialog. It is non-cancelable, and
	 * the confirm button dismisses it.
	 */
	public void alertRedEnvelopeDialog(final OpenBoxBackInfo data) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		View mRedEnvelopeView = View.inflate(context, R.layout.dialog_red_envelope, null);
		TextView tv_value = (TextView) mRedEnvelopeView.findViewById(R.id.tv_value);
		TextView tv_word = (TextView) mRedEnvelopeView.findViewById(R.id.tv_word);
		TextView tv_knowabout = (TextView) mRedEnvelopeView.findViewById(R.id.tv_knowabout);
		Button bt_makesure = (Button) mRedEnvelopeView.findViewById(R.id.bt_makesure);
		Button bt_copy = (Button) mRedEnvelopeView.findViewById(R.id.bt_copy);
		tv_value.setText(data.getBox().getPrice()+"元");
		tv_word.setText(data.getBox().getWord());
		tv_knowabout.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				Intent intent = new Intent(context, BannerToNetActivity.class);
				intent.putExtra("url", "https://campaign.example:88/templates/newYear/newYearCampaign.html");
				intent.putExtra("title", "活动宣传页");
				context.startActivity(intent);
			}
		});
		bt_makesure.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				dialog.dismiss();
			}
		});
		bt_copy.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				// Copies the box word to the clipboard as plain text labelled "text", shows the
				// copy confirmation, then dismisses this dialog. The confirmation is a separate
				// dialog and stays up after this one closes.
				ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData myClip = ClipData.newPlainText("text", data.getBox().getWord());
				cmb.setPrimaryClip(myClip);
				alertCopySuccessDialog();
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		// Only the height is fixed, at dip2px(470); the width keeps its existing value in the
		// window attributes.
		lp.height = PxdipUtils.dip2px(context,470); 
		window.setContentView(mRedEnvelopeView);
		window.setAttributes(lp);
	}

	/**
	 * Called only from alertRedEnvelopeDialog. It is cancelable and has a fixed title, message and
	 * button text, and its button simply dismisses it.
	 */
	private void alertCopySuccessDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(true);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_copy_success,null);
		Button bt_positive = (Button) view.findViewById(R.id.bt_positive);
		TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("复制口令成功");
		tv_message.setText("请打开“支付宝”，进入“红包”功能，粘贴口令，直接领取。");
		bt_positive.setText("知道了");
		bt_positive.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,280); 
		window.setContentView(view);
		window.setAttributes(lp);
	}

	public void alertPrizeDialog(final OpenBoxBackInfo data) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		View prizeView = View.inflate(context, R.layout.dialog_prize,null);
		TextView tv_prize_name = (TextView) prizeView.findViewById(R.id.tv_prize_name);
		ImageView iv_prize_img = (ImageView) prizeView.findViewById(R.id.iv_prize_img);
		ImageView view = (ImageView) prizeView.findViewById(R.id.iv_lite);
		TextView tv_knowabout = (TextView) prizeView.findViewById(R.id.tv_knowabout);
		Button bt_makesure = (Button) prizeView.findViewById(R.id.bt_makesure);
		Button bt_get = (Button) prizeView.findViewById(R.id.bt_get);
		tv_prize_name.setText(data.getBox().getWord());
		// box_id values "1" to "6" each select one of the six prize images. Any other value,
		// including null, leaves the layout's default image.
		String id = data.getBox().getBox_id();
		if("1".equals(id)){
			iv_prize_img.setImageResource(R.drawable.prize_1);
		}else if("2".equals(id)){
			iv_prize_img.setImageResource(R.drawable.prize_2);
		}else if("3".equals(id)){
			iv_prize_img.setImageResource(R.drawable.prize_3);
		}else if("4".equals(id)){
			iv_prize_img.setImageResource(R.drawable.prize_4);
		}else if("5".equals(id)){
			iv_prize_img.setImageResource(R.drawable.prize_5);
		}else if("6".equals(id)){
			iv_prize_img.setImageResource(R.drawable.prize_6);
		}
		// is_address "1" hides the claim button; any other value, null included, shows it.
		if("1".equals(data.getBox().getIs_address())){
			bt_get.setVisibility(View.GONE);
		}else{
			bt_get.setVisibility(View.VISIBLE);
		}
		
		tv_knowabout.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				Intent intent = new Intent(context, BannerToNetActivity.class);
				intent.putExtra("url", "https://campaign.example:88/templates/newYear/newYearCampaign.html");
				intent.putExtra("title", "活动宣传页");
				context.startActivity(intent);
			}
		});
		bt_makesure.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				dialog.dismiss();
			}
		});
		bt_get.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				// Starts the address screen with no extras, then dismisses the prize dialog.
				context.startActivity(new Intent(context,AddPrizeAddressActivity.class));
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		// As in the red envelope dialog, only the height is fixed at dip2px(470).
		lp.height = PxdipUtils.dip2px(context,470); 
		window.setContentView(prizeView);
		window.setAttributes(lp);
		
	}
	
	public void alertBoxAnimDialog(final OnClickBoxCallBack onClickBoxCallBack) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(true);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_box_anim,null);
		ImageView iv_box_anim = (ImageView) view.findViewById(R.id.iv_box_anim);
		// The image's drawable must be an AnimationDrawable set by the layout. Any other drawable
		// makes this cast throw ClassCastException, and a missing one makes start() throw
		// NullPointerException.
		AnimationDrawable anim =  (AnimationDrawable)iv_box_anim.getDrawable();
		anim.start();
		// Uses a plain View.OnClickListener instead of NoDoubleClickListenerView, so every tap
		// reaches onClick, including repeated quick taps.
		iv_box_anim.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickBoxCallBack.onClick(dialog);
			}
		});
		
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,200);
		// Square of dip2px(200) on each side, matching the animation image.
		lp.height = PxdipUtils.dip2px(context,200);
		window.setContentView(view);
		window.setAttributes(lp);
	}
	/**
	 * @param onClickChatMoreCallBack
	 */
	public void alertChatMoreDialog(final OnClickChatMoreCallBack onClickChatMoreCallBack) {
		// Cancelable chat options. Each row forwards the dialog to its own OnClickChatMoreCallBack
		// method and leaves closing to it.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(true);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_chat_more,null);
		TextView tv_look_user_info = (TextView) view.findViewById(R.id.tv_look_user_info);
		TextView tv_delete_relation = (TextView) view.findViewById(R.id.tv_delete_relation);
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
		tv_look_user_info.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onClickChatMoreCallBack.onClickLookUserInfo(dialog);
			}
		});
		tv_delete_relation.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onClickChatMoreCallBack.onClickDeleteRelation(dialog);
			}
		});
		tv_cancle.setOnClickListener(new NoDoubleClickListenerView() {
			@Override
			public void onNoDoubleClickView(View v) {
				onClickChatMoreCallBack.onClickCancle(dialog);
			}
		});
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = PxdipUtils.dip2px(context,300); 
		window.setContentView(view);
		window.setAttributes(lp);
	}
	
	/**
	 * @param data 双方用户信息
	 */
	public AlertDialog alertEncounterDialog(EncounterLoveBean.EncounterLove data,final OnClickEncounterCallBack onEncounterCallBack) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(true);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_encounter_firstlove, null);
		Button btnChat = (Button) view.findViewById(R.id.btn_encounter_chat);
		CircleImageView civMyPhoto = (CircleImageView) view.findViewById(R.id.civ_encounter_mine_photo);
		CircleImageView civOtherPhoto = (CircleImageView) view.findViewById(R.id.civ_encounter_other_photo);
		ImageView ivMySex = (ImageView) view.findViewById(R.id.iv_mine_sex);
		ImageView ivOtherSex = (ImageView) view.findViewById(R.id.iv_other_sex);
		TextView tvMyNickname = (TextView) view.findViewById(R.id.tv_mine_nickname);
		TextView tvMySchool = (TextView) view.findViewById(R.id.tv_mine_school);
		TextView tvOtherNickname = (TextView) view.findViewById(R.id.tv_other_nickname);
		TextView tvOtherSchool = (TextView) view.findViewById(R.id.tv_other_school);
		// The left entry of data fills the views for the current user and the right entry fills
		// the views for the other user. Glide loads both head images.
		Glide.with(context).load(data.getLeft().getHead_img()).into(civMyPhoto);
		Glide.with(context).load(data.getRight().getHead_img()).into(civOtherPhoto);
		// A sex value of "1" picks bignanicon and any other value picks bignvicon. A null sex
		// throws NullPointerException because equals is called on it.
		ivMySex.setImageResource(data.getLeft().getSex().equals("1")?R.drawable.bignanicon:R.drawable.bignvicon);
		ivOtherSex.setImageResource(data.getRight().getSex().equals("1")?R.drawable.bignanicon:R.drawable.bignvicon);
		tvMySchool.setText(data.getLeft().getSchool_name());
		tvOtherSchool.setText(data.getRight().getSchool_name());
		tvMyNickname.setText(data.getLeft().getNickname());
		tvOtherNickname.setText(data.getRight().getNickname());
		// A plain listener, so each tap calls onClickChat with the dialog.
		btnChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {onEncounterCallBack.onClickChat(dialog);}
		});
		Window window = dialog.getWindow();
		// Top gravity plus a width from ScreenUtils.getScreenWidth stretch the dialog across the
		// top of the screen.
		window.setGravity(Gravity.TOP);
		window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_window_trans));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ScreenUtils.getScreenWidth(context);
		window.setContentView(view);
		window.setAttributes(lp);
		return dialog;
	}
	
	/**
	 * Used by alertSelectWay and alertReleaseShareDialog; only the second ever calls
	 * publishEncounter.
	 */
	public interface SelectWayCallback {
		void publishShare(AlertDialog dialog);

		void publishFootprint(AlertDialog dialog);
		
		void publishEncounter(AlertDialog dialog);

		void cancale(AlertDialog dialog);
	}
	/**
	 * Used by alertShareDialog. There is one method per share icon, and each receives the
	 * still-open dialog.
	 */
	public interface OnShareCallback {
		void shareToQQ(AlertDialog dialog);

		void shareToWeiBo(AlertDialog dialog);

		void shareToPengYouQuan(AlertDialog dialog);

		void shareToWechat(AlertDialog dialog);
	}

	/**
	 * Receives progressDialog from setProgress whenever percent is 0.9 or more, so it can be
	 * called more than once.
	 */
	public interface OnLoadComplete {
		void complete(AlertDialog progressDialog);
	}

	/**
	 * Used by alertMessageDialog and alertDeleteTopicDialog. This class always passes 0 as which.
	 */
	public interface MessageDialogcCallback {
		void onPositive(DialogInterface dialog, int which);

		void onNegative(DialogInterface dialog, int which);
	}

	/**
	 * One-button counterpart used by alertMessageOneDialog, again with which set to 0.
	 */
	public interface MessageDialogcOneCallback {
		void onPositive(DialogInterface dialog, int which);
	}

	/**
	 * Used by alertInvitationCodeDialog. onPositive receives only trimmed, non-empty codes.
	 */
	public interface InviteCodeCallback {
		void onPositive(DialogInterface dialog, int which,String code);

		void onNegative(DialogInterface dialog, int which);
	}


	/**
	 * Used by alertMoreDialog. It receives the tapped view because the popup has already been
	 * dismissed.
	 */
	public interface MoreCallback {
		void onClickDelete(View view);
		void onClickUpdate(View view);
		void onClickCollect(View view);
		void onClickReport(View view);
	}

	/**
	 * Shared by alertDeleteDialog and alertSaveDialog, where onClickDelate is the action row in
	 * both.
	 */
	public interface ShareManageCallback {
		void onClickCancle(AlertDialog dialog);

		void onClickDelate(AlertDialog dialog);
	}

	/**
	 * Used by alertReportDialog, with one method per reason row plus cancel, each receiving the
	 * open dialog.
	 */
	public interface OnClickReportCallback {
		void onClickSeQing(AlertDialog dialog);

		void onClickLaJi(AlertDialog dialog);

		void onClickWeiFa(AlertDialog dialog);

		void onClickGongJi(AlertDialog dialog);

		void onClickBuShi(AlertDialog dialog);

		void onClickCancle(AlertDialog dialog);

	}
	
	/**
	 * Used by alertYangChipDialog for its confirm button and its open-box area.
	 */
	public interface OnClickChipCallBack {
		void makesure(AlertDialog dialog);
		void openBox(AlertDialog dialog);
	}

	/**
	 * Used by alertFeedDialog. That dialog is non-cancelable, so one of these methods must dismiss
	 * it.
	 */
	public interface OnClickFeedCallback {
		void onClickFeedBack(AlertDialog dialog);
		void onClickGoOtherMarket(AlertDialog dialog);
		void onClickCancle(AlertDialog dialog);
	}

	/**
	 * Used by alertUpdateDialog. That dialog is non-cancelable, so onClickUpdate or onClickCancle
	 * must close it.
	 */
	public interface OnClickUpdateCallback {
		void onClickUpdate(AlertDialog dialog);
		void onClickCancle(AlertDialog dialog);
	}

	/**
	 * Used by alertAccountHasRegisteredDialog, with one method per button.
	 */
	public interface OnClickAccountHasRegisterCallback {
		void onClickLoginDirectly(AlertDialog dialog);
		void onClickChangeAccount(AlertDialog dialog);
		void onClickFindPsw(AlertDialog dialog);
	}
	
	/**
	 * Used by alertBoxAnimDialog and called on every tap of the animated image.
	 */
	public interface OnClickBoxCallBack {
		void onClick(AlertDialog dialog);
	}
	
	/**
	 * Used by alertChatMoreDialog, with one method per row.
	 */
	public interface OnClickChatMoreCallBack {
		void onClickLookUserInfo(AlertDialog dialog);
		void onClickDeleteRelation(AlertDialog dialog);
		void onClickCancle(AlertDialog dialog);
	}
	
	/**
	 * Used by alertEncounterDialog for its chat button.
	 */
	public interface OnClickEncounterCallBack {
		void onClickChat(AlertDialog dialog);
	}
}
