/*
 * Delivers pushes to the app's messaging service the way the push service would, then follows the
 * resulting notification into a conversation. A push of another kind posts no notification. A
 * message push from user 3 posts one whose content intent opens the messages screen on that
 * sender's conversation, where a reply is sent and checked on the stub server before back closes
 * it.
 */
package com.lorvotix.joox.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.MessagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JooxGCMListenerServiceTest {
    @Test
    public void aMessagePushNotifiesAndOpensTheSendersConversation() throws Exception {
        Host host = new Host();
        host.logIn("fan@joox.test", "secret1");
        // The push service starts the app's messaging service with the push in its extras.
        Application app = RuntimeEnvironment.getApplication();
        // A push of another kind, with no sender, shows nothing.
        app.startService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("from", "push").putExtra("Type", "2").putExtra("Text", "New show near you"));
        host.settle();
        // NotificationManager is shadowed, so its count of posted notifications can be read
        // directly.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        app.startService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("from", "push").putExtra("Type", "1").putExtra("CreateUserId", "3").putExtra("Text", "Hi! Saw you at the jazz night."));
        host.settle();

        // The first posted notification is at index 0.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("#Joox", shadowOf(notification).getContentTitle().toString());
        assertEquals("Hi! Saw you at the jazz night.", shadowOf(notification).getContentText().toString());

        // Sending the content intent starts the activity it wraps.
        notification.contentIntent.send();
        MessagesActivity messages = host.await(MessagesActivity.class);
        // The sender id from the push's CreateUserId reaches the messages screen as a long extra.
        assertEquals(3L, messages.getIntent().getLongExtra("sender_id", 0));
        host.await(() -> messages.getFragmentManager().findFragmentById(R.id.container) != null);
        View page = messages.getFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals("Alex Moreno", ((TextView) page.findViewById(R.id.title)).getText().toString());
        RecyclerView thread = page.findViewById(R.id.conversation);
        // The conversation with Alex Moreno holds one message.
        host.await(() -> thread.getChildCount() == 1);

        // The reply goes out and shows as mine.
        ((TextView) page.findViewById(R.id.new_message_text)).setText("See you there");
        page.findViewById(R.id.send_container).performClick();
        // The reply appears as a second row laid out as mine; the stub is then checked for a
        // message from user 1 to user 3 with that text.
        host.await(() -> thread.getChildCount() == 2);
        assertEquals(View.VISIBLE, thread.getChildAt(1).findViewById(R.id.my_message_layout).getVisibility());
        host.await(() -> StubServer.state().messages.stream().anyMatch(m -> m.from == 1 && m.to == 3 && m.text.equals("See you there")));

        // Back closes the conversation; the reloaded list does not open it again.
        messages.onBackPressed();
        // The hidden progress view marks the conversation list as reloaded. The back stack is then
        // empty, so the conversation was not reopened.
        host.await(() -> messages.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(0, messages.getFragmentManager().getBackStackEntryCount());
    }
}
