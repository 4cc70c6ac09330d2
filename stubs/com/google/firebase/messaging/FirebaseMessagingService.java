/* Stand-in for Firebase Cloud Messaging (FirebaseMessagingService): the service a push is delivered to (action
 * com.google.firebase.MESSAGING_EVENT). Each start passes its intent to handleIntent, which by default calls
 * onNewToken for a NEW_TOKEN intent, onDeletedMessages for a "deleted_messages" one, and otherwise
 * onMessageReceived with a RemoteMessage made from the extras. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * Started only, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
            onDeletedMessages();
        } else {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
    }

    /**
     * Hooks for the app's subclass; nothing happens by default.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    public void onDeletedMessages() {
    }
}
