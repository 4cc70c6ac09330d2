/*
 * Turns incoming push messages into system notifications that open the main screen.
 * onMessageReceived and handleIntent only wrap their input in a Message and post it to the
 * handler, which does the work on its looper. what 1 carries a RemoteMessage and what 2 carries a
 * raw Intent. sendNotification posts each notification under a rotating id held in code and
 * creates the channel on Android O and later. For the orderGG type it also posts an order-end
 * event on EventBus.
 */
package com.welbebex.brazil.service;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welbebex.brazil.Config;
import com.welbebex.brazil.R;
import com.welbebex.brazil.entity.BusMain;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.util.ActivityCacheManager;
import com.welbebex.brazil.util.StrUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BrezzeMessagingService extends FirebaseMessagingService {
    /**
     * Used both as the notification id and as the PendingIntent request code. sendNotification
     * keeps it in the range 1 to 50.
     */
    private int code = 1;
    /**
     * Dispatches on msg.what: 1 for a RemoteMessage from onMessageReceived, 2 for an Intent from
     * handleIntent. Other values do nothing.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    RemoteMessage remoteMessage = (RemoteMessage) msg.obj;
                    //添加服务器发来的数据
                    if (remoteMessage.getData().size() > 0) {
                        Map<String, String> datas = remoteMessage.getData();
                        String msgType = datas.get("msgtype");
                        String notifyMsg = datas.get("msg");
                        //获取通知栏的数据，纯数据消息没有通知部分
                        RemoteMessage.Notification notification = remoteMessage.getNotification();
                        // For a data-only message, body and title both stay null, and
                        // sendNotification then puts in a fixed default title.
                        String body = notification != null ? notification.getBody() : null;
                        String title = notification != null ? notification.getTitle() : null;
                        sendNotification(body, title, msgType, notifyMsg);
                    }
                    break;
                case 2:
                    Intent intent = (Intent) msg.obj;
                    if (intent == null) {
                        return;
                    }

                    // On the intent path, the display text comes from the gcm.notification extras,
                    // and the type and custom text come from the msgtype and msg extras.
                    String body = intent.getStringExtra("gcm.notification.body");
                    String title = intent.getStringExtra("gcm.notification.title");
                    String msgType = intent.getStringExtra("msgtype");
                    String content = intent.getStringExtra("msg");

                    // The call, pay, cost, transfer, advert and system types notify only when
                    // ActivityCacheManager reports no top activity. Battery always notifies. Any
                    // other type, or a missing msgtype, shows nothing.
                    if ("call".equals(msgType)) {
                        Activity topActivity = ActivityCacheManager.getTopActivity();
                        if (topActivity == null) {
                            sendNotification(body, title, msgType, content);
                        }
                    } else if ("pay".equals(msgType)) {
                        Activity topActivity = ActivityCacheManager.getTopActivity();
                        if (topActivity == null) {
                            sendNotification(body, title, msgType, content);
                        }

                    } else if ("cost".equals(msgType)) {
                        Activity topActivity = ActivityCacheManager.getTopActivity();
                        if (topActivity == null) {
                            sendNotification(body, title, msgType, content);
                        }
                    } else if ("transfer".equals(msgType)) {

                        Activity topActivity = ActivityCacheManager.getTopActivity();
                        if (topActivity == null) {
                            sendNotification(body, title, msgType, content);
                        }
                    } else if ("advert".equals(msgType)) {//活动消息

                        Activity topActivity = ActivityCacheManager.getTopActivity();
                        if (topActivity == null) {
                            sendNotification(body, title, msgType, content);
                        }
                    } else if ("system".equals(msgType)) {//系统消息

                        Activity topActivity = ActivityCacheManager.getTopActivity();
                        if (topActivity == null) {
                            sendNotification(body, title, msgType, content);
                        }
                    } else if ("Battery".equals(msgType)) {//低电量提醒

                        sendNotification(body, title, msgType, content);
                    }
                    break;

                default:

                    break;
            }
        }
    };

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = remoteMessage;
        handler.sendMessage(msg);

    }


    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // The token is only logged here, at error level; nothing else in this class stores or
        // sends it.
        Log.e("push", "---initPush Token = " + token);
    }

    private void sendNotification(String messageBody, String title, String msgType, String notifyMsg) {

        if (StrUtil.isEmpty(title)) {
            title = "Brezze_Brazil";
        }

        // Advanced before use, so the first notification gets id 2. After 50, the next value 51
        // wraps to 1, and a later notify with a reused id replaces the earlier notification.
        code++;
        if (code > 50) {
            code = 1;
        }
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task. The bundle
        // under IT_NOTIFY carries "push" under IT_ID for the launched screen to read.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString(Config.Extra.IT_ID, "push");
        intent.putExtra(Config.Extra.IT_NOTIFY, bundle);
        PendingIntent pendingIntent;
        int currentApiVersion = Build.VERSION.SDK_INT;
        // From Android 12 a PendingIntent must declare whether it is mutable, so FLAG_IMMUTABLE is
        // added there. UPDATE_CURRENT lets a pending intent with the same request code take the
        // new extras.
        if (currentApiVersion >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, code /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, code /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String channelId = getString(R.string.default_notification_channel_id);

        // Falls back to a fixed channel id when the resource string is empty.
        if (StrUtil.isEmpty(channelId)) {
            channelId = "fcm_default_channel";
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (currentApiVersion >= Build.VERSION_CODES.O) {
            // The channel is created just before notifying because channels are required from
            // Android O. It uses this notification's title as its visible name.
            NotificationChannel channel = new NotificationChannel(channelId,
                    title,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(code, notificationBuilder.build());

        // Only orderGG also informs in-app subscribers, after the notification has been posted.
        // The event carries the same title, including the default one, and the same body.
        if (!StrUtil.isEmpty(msgType) && msgType.equals("orderGG")) {
            BusMain busMain = new BusMain(Config.BusEventType.Order_End);
            busMain.setTitle(title);
            busMain.setMsg(messageBody);
            EventBus.getDefault().post(busMain);
        }

    }

    @Override
    public void handleIntent(Intent intent) {
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = intent;
        handler.sendMessage(msg);

    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }
}
