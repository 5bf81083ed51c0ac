/*
 * Receives push messages, parses the JSON "body" extra into a PushMessage, and turns it into a
 * system notification whose tap target depends on the message's p_type. onMessage drives the flow:
 * handMessage picks the content intent (or, for type 4, only sends a broadcast), then
 * showNotification fills in the text and posts it, and finally the message goes to Observed
 * observers. Any exception along the way, such as a missing extra or msgtype, is printed and stops
 * the remaining steps, so observers hear only of messages that got through handMessage.
 */
package com.teldanex.flower.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;

import com.google.gson.Gson;
import com.teldanex.flower.R;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.custom.observer.Observed;
import com.teldanex.flower.module.bean.PushMessage;
import com.teldanex.flower.utils.HXUtils;
import com.teldanex.flower.view.activity.FeedBackActivity;
import com.teldanex.flower.view.activity.FrameActivity;
import com.teldanex.flower.view.activity.MessageCenterActivity;
import com.teldanex.flower.view.activity.PrivateChatActivity;
import com.teldanex.flower.view.activity.ReceivedLiaoActivity;
import com.umeng.message.UmengMessageService;

public class MyUmengService extends UmengMessageService {
    @Override
    public void onMessage(Context context, Intent intent)  {
        try {
            String message = intent.getStringExtra("body");
            Gson gson = new Gson();
            // Gson returns null for a null or empty body, so the next call then throws and ends up
            // in the catch block.
            PushMessage pushMessage = gson.fromJson(message, PushMessage.class);
            handMessage(pushMessage);
            Observed.notifyObservers(pushMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理消息
     */
    private void handMessage(PushMessage msg) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        // p_type picks the screen opened on tap; a type with no case below still gets a
        // notification, just without a content intent.
        int type = msg.getExtra().getMsgtype().getP_type();
        switch (type) {
            case 1:
                mBuilder.setContentIntent(getSpecialIntent(MessageCenterActivity.class, PendingIntent.FLAG_UPDATE_CURRENT));
                break;
            case 2:
                mBuilder.setContentIntent(getSpecialIntent(MessageCenterActivity.class, PendingIntent.FLAG_UPDATE_CURRENT));
                break;
            case 7:
                mBuilder.setContentIntent(getSpecialIntent(MessageCenterActivity.class, PendingIntent.FLAG_UPDATE_CURRENT));
                break;
            case 3:
                mBuilder.setContentIntent(getSpecialIntent(FeedBackActivity.class, PendingIntent.FLAG_UPDATE_CURRENT));
                break;
            case 4:
                // Type 4 only broadcasts the qr_result action and returns, so no notification is
                // shown for it.
                Intent intent = new Intent();
                intent.setAction("qr_result");
                BaseApplication.getContext().sendBroadcast(intent);
                return;
            case 5:
                mBuilder.setContentIntent(getSpecialIntent(FrameActivity.class, PendingIntent.FLAG_UPDATE_CURRENT));
                break;
            case 6:
                mBuilder.setContentIntent(getSpecialIntent(FrameActivity.class, PendingIntent.FLAG_UPDATE_CURRENT));
                break;
            case 8:
                mBuilder.setContentIntent(getSpecialIntent(ReceivedLiaoActivity.class, PendingIntent.FLAG_UPDATE_CURRENT));
                break;
            case 9:
                // Type 9 opens a private chat with the sender; the chat id comes from
                // HXUtils.getHXUserId, e.g. user id "ab-1" becomes "ab1z".
                PushMessage.ExtraBean.MsgtypeBean.Encounter encounter = msg.getExtra().getMsgtype().getEncounter();
                PushMessage.ExtraBean.MsgtypeBean.UserInfo userInfo = msg.getExtra().getMsgtype().getUserInfo();
                String userId = encounter.getUser_id();
                String hxUserId = HXUtils.getHXUserId(userId);
                String nickName = userInfo.getNickname();
                String headImg = userInfo.getHead_img();

                Intent intent1 = new Intent(this, PrivateChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("from_user_id", userId);
                bundle.putString("userId", hxUserId);
                bundle.putString("nickName", nickName);
                bundle.putString("headImg", headImg);
                intent1.putExtras(bundle);

                // Request code 1 with FLAG_UPDATE_CURRENT means a later type 9 push overwrites the
                // extras of a pending chat intent, so only the newest sender's details are kept.
                PendingIntent pendingIntent = PendingIntent.getActivity(this,1,intent1,PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(pendingIntent);
                break;
        }
        showNotification(mBuilder, msg);
    }


    private void showNotification(NotificationCompat.Builder mBuilder, PushMessage msg) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int msg_type = msg.getExtra().getMsgtype().getP_type();
        // Types 8 and 9 prefix the sender nickname, e.g. nickname "Ann" and title "hi" give
        // "Ann:hi"; these types need userInfo to be present.
        if (msg_type == 8) {
            mBuilder.setContentText(msg.getExtra().getMsgtype().getUserInfo().getNickname() + ":" + msg.getBody().getTitle());
        } else if (msg_type == 9) {
            mBuilder.setContentText(msg.getExtra().getMsgtype().getUserInfo().getNickname() + ":" + msg.getBody().getTitle());
        } else {
            mBuilder.setContentText(msg.getBody().getTitle());
        }
        mBuilder.setContentTitle("有模有样")
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.mo);
        // Every push uses notification id 0, so each new one replaces the previous one instead of
        // stacking.
        mNotificationManager.notify(0,mBuilder.build());
    }

    /**
     * Builds an intent with no extras for the given activity, using request code 1; intents for
     * different classes stay separate PendingIntents because their components differ.
     */
    public PendingIntent getSpecialIntent(Class clazz, int flags) {
        Intent intent = new Intent(this, clazz);
        return PendingIntent.getActivity(this, 1, intent, flags);
    }
}
