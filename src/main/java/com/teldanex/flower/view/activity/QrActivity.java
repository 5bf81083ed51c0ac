/*
 * Shows a QR image built from the launch intent's "qr_url" extra, with the goods name from its
 * "name" extra. initData draws the image, keeps the bitmap in qrBitmap and registers an inner
 * receiver for the "qr_result" broadcast. When that broadcast arrives, a one-button dialog
 * appears; confirming it opens MyOrderActivity and closes this screen. onDestroy recycles the
 * bitmap and unregisters the receiver, pairing the registration made during onCreate. The back
 * area only finishes the activity.
 */
package com.teldanex.flower.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseActivity;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;
import com.teldanex.flower.utils.DialogManager;
import com.teldanex.flower.utils.QRCodeUtil;

public class QrActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_qr_goods)
    ImageView ivQrGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;

    /**
     * Kept so the same receiver instance registered in initData can be unregistered in onDestroy.
     */
    private BroadcastReceiverQR receiverQR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Held in a field so onDestroy can recycle the pixel memory once the screen is gone.
     */
    private Bitmap qrBitmap;

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("消费");
        Intent intent = getIntent();
        String qrContent = intent.getStringExtra("qr_url");
        String goodName = intent.getStringExtra("name");
        tvGoodsName.setText(goodName);
        // The image is requested at 600 by 600 pixels and shown as is in ivQrGoods.
        qrBitmap = QRCodeUtil.createQRImage(qrContent, 600, 600, null);
        ivQrGoods.setImageBitmap(qrBitmap);
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                QrActivity.this.finish();
            }
        });
        // Registration happens once per activity instance, inside onCreate, and is undone only in
        // onDestroy.
        registerReceiver();
    }

    /**
     * register broadcastReceiver
     */
    void registerReceiver() {

        // The filter matches only the "qr_result" action, so this is the only broadcast the
        // receiver is handed.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("qr_result");
        receiverQR = new BroadcastReceiverQR();
        // This calls Context's two-argument registerReceiver, not this class's no-argument method
        // of the same name.
        registerReceiver(receiverQR, filter);
    }

    /**
     * unregister broadcastReceiver
     */
    void unregisterReceiver() {

        // Context's one-argument overload. Android throws IllegalArgumentException if the receiver
        // is not currently registered.
        unregisterReceiver(receiverQR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check avoids recycling twice. Nulling the field afterwards drops the last
        // reference held here.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        unregisterReceiver();
    }

    /**
     * A non-static inner class, so it can build the dialog and start activities through
     * QrActivity.this.
     */
    class BroadcastReceiverQR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the "qr_result" action opens the completion dialog; any other action is
            // ignored.
            if (intent.getAction().equals("qr_result")) {
                // 通知dialog
                new DialogManager(QrActivity.this).alertMessageOneDialog("恭喜你，扫码完成", "确定", false, new DialogManager.MessageDialogcOneCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // With CLEAR_TOP and SINGLE_TOP, an existing MyOrderActivity in the task
                        // has the activities above it removed and receives the intent through
                        // onNewIntent instead of being recreated.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.setClass(QrActivity.this, MyOrderActivity.class);
                        startActivity(intent);
                        // Finishing after the start takes the QR screen off the back stack, so
                        // Back from the orders screen does not return to it.
                        finish();
                    }
                });

            }
        }
    }

    /**
     * Only calls super. The QR image and name stay as built from the launch intent, and a new
     * intent's extras are not applied.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }
}
