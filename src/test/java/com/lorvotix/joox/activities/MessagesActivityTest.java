/*
 * A Robolectric test that logs in, opens messages from the drawer and checks that the two stub
 * conversations are listed with sender, last message, age and unread state; row flattens a row
 * into one string so each row is checked with a single assert.
 */
package com.lorvotix.joox.activities;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {

    private static String row(View row) {
        TextView last = row.findViewById(R.id.last_message);
        // Unread is read only from the last message's text color, so a row in any color other than
        // unread_conversation_color counts as read.
        boolean unread = last.getCurrentTextColor() == row.getResources().getColor(R.color.unread_conversation_color);
        return ((TextView) row.findViewById(R.id.user_name)).getText() + ": " + last.getText() + ", "
                + ((TextView) row.findViewById(R.id.message_age)).getText() + (unread ? ", unread" : "");
    }

    @Test
    public void drawerOpensTheConversationsWithTheirLastMessage() {
        Host host = new Host();
        host.logIn("fan@joox.test", "secret1").findViewById(R.id.messages).performClick();
        MessagesActivity messages = host.await(MessagesActivity.class);
        RecyclerView list = messages.findViewById(R.id.list);
        // Wait for both rows to be laid out, because the conversations load asynchronously.
        host.await(() -> list.getChildCount() == 2);
        assertEquals("Sam Rivers: I'm near the stage., Today, unread", row(list.getChildAt(0)));
        assertEquals("Alex Moreno: Hi! Saw you at the jazz night., Yesterday, unread", row(list.getChildAt(1)));
        assertEquals(View.GONE, messages.findViewById(R.id.empty_text).getVisibility());
    }
}
