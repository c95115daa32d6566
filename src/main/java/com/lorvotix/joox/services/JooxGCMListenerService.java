/*
 * Receives Firebase Cloud Messaging pushes and turns a data payload's Text and CreateUserId into a
 * system notification. Tapping that notification opens MessagesActivity with the sender's id in
 * the sender_id extra. Notification payloads are only logged and never displayed.
 */
package com.lorvotix.joox.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvotix.boilerplate.utilities.PreferencesUtil;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.MessagesActivity;

public class JooxGCMListenerService extends FirebaseMessagingService {

    private PreferencesUtil preferencesUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        preferencesUtil = PreferencesUtil.getInstance(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i("M_JOOX", "Message from: " + remoteMessage.getFrom() + "\ndata: " + remoteMessage.getData());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // A data payload must carry a numeric CreateUserId; a push with a missing or
            // non-numeric value is logged and not shown.
            try {
                sendNotification(remoteMessage.getData().get("Text"), Long.parseLong(remoteMessage.getData().get("CreateUserId")));
            } catch (NumberFormatException e) {
                Log.w("data", "Message without numeric CreateUserId: " + remoteMessage.getData());
            }
            // Logged for every data payload, including those whose notification failed above.
            Log.d("data", "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Only the body is logged; a notification payload produces no notification from this
            // code.
            Log.d("data", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Builds and posts the message notification, passing senderId to MessagesActivity through the
     * sender_id extra.
     */
    private void sendNotification(String messageBody, long senderId) {
        Intent messagesIntent = new Intent(this, MessagesActivity.class);
        messagesIntent.putExtra("sender_id", senderId);

        // The fixed request code 1000 with FLAG_CANCEL_CURRENT makes each new push cancel the
        // earlier PendingIntent, so a tap opens the activity with the latest sender_id.
        PendingIntent intent = PendingIntent.getActivity(this, 1000, messagesIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.joox_logo_white)
                .setContentTitle("#Joox")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(intent);

        NotificationManager notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 makes a new message replace the notification already shown instead of
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
