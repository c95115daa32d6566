/*
 * Drives the messages screen end to end against the stub backend. setUp logs Fan One in, opens the
 * first of two conversations and waits for its three messages, and each test then acts on that
 * open thread. Rows are read back through bubble, which tells the sender by which layout is
 * visible. Effects on the server are checked on StubServer.state() directly, usually through
 * host.await, because the answers arrive asynchronously.
 */
package com.lorvotix.joox.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.MessagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.State;
import stub.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {
    private Host host;
    private MessagesActivity messages;
    private View page;
    private RecyclerView thread;

    /** Fan One opens the conversation with Sam from the list of conversations. */
    @Before
    public void setUp() {
        host = new Host();
        // logIn returns the first screen after login, and its messages drawer item is clicked
        // straight away.
        host.logIn("fan@joox.test", "secret1").findViewById(R.id.messages).performClick();
        messages = host.await(MessagesActivity.class);
        RecyclerView list = messages.findViewById(R.id.list);
        // The list must hold both conversation rows before the first is tapped; until then
        // getChildAt(0) may be null.
        host.await(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        host.settle();
        // The conversation is the fragment placed in the activity's container; settle lets the
        // tap's fragment transaction run before it is read.
        page = messages.getFragmentManager().findFragmentById(R.id.container).getView();
        thread = page.findViewById(R.id.conversation);
        host.await(() -> thread.getChildCount() == 3);
    }

    /**
     * Returns "me: " or "them: " followed by the row's text, choosing by whether my_message_layout
     * is visible, so position 1 gives "me: Yes, see you there!". The position indexes laid-out
     * children, not adapter items.
     */
    private String bubble(int position) {
        View row = thread.getChildAt(position);
        boolean mine = row.findViewById(R.id.my_message_layout).getVisibility() == View.VISIBLE;
        return (mine ? "me: " : "them: ") + ((TextView) row.findViewById(mine ? R.id.my_message_text : R.id.their_message_text)).getText();
    }

    private static State.Message message(long id) {
        // Looks the message up by id in the stub's store; get() throws if no message has that id.
        return StubServer.state().messages.stream().filter(m -> m.id == id).findFirst().get();
    }

    @Test
    public void openingShowsTheMessagesAndMarksThemRead() {
        assertEquals("Sam Rivers", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("them: Going to the show tonight?", bubble(0));
        assertEquals("me: Yes, see you there!", bubble(1));
        assertEquals("them: I'm near the stage.", bubble(2));
        // Marking a message read goes through the server, so it is awaited; message 64 is checked
        // straight after and must still be unread.
        host.await(() -> message(63).read);
        assertFalse(message(64).read);

        TextView unread = messages.findViewById(R.id.messages_count);
        // While the conversation is open the badge still counts 2; leaving it brings the badge
        // down to 1.
        assertEquals("2", unread.getText().toString());
        page.findViewById(R.id.back_button).performClick();
        host.await(() -> "1".equals(unread.getText().toString()));
    }

    @Test
    public void sendingAddsTheMessageAndAnEmptyOneSendsNothing() {
        TextView text = page.findViewById(R.id.new_message_text);
        int stored = StubServer.state().messages.size();
        // Send with an empty field: after settling, the adapter still holds only the three loaded
        // messages.
        page.findViewById(R.id.send_container).performClick();
        host.settle();
        assertEquals(3, thread.getAdapter().getItemCount());

        text.setText("On my way");
        page.findViewById(R.id.send_container).performClick();
        host.await(() -> StubServer.state().messages.size() == stored + 1);
        // The new message is appended, so it sits at the index equal to the old size.
        State.Message sent = StubServer.state().messages.get(stored);
        assertEquals("On my way", sent.text);
        assertEquals(2, sent.to);
        host.await(() -> thread.getChildCount() == 4);
        assertEquals("me: On my way", bubble(3));
        assertTrue(text.getText().toString().isEmpty());
    }

    @Test
    public void aMessageTheServerRefusesIsTakenBackOut() {
        ((TextView) page.findViewById(R.id.new_message_text)).setText("   ");
        page.findViewById(R.id.send_container).performClick();
        // This is checked right after the click, with no settling: the row is added at once,
        // before the server answers, and is removed once the refusal arrives.
        assertEquals(4, thread.getAdapter().getItemCount());
        host.await(() -> thread.getAdapter().getItemCount() == 3);
        assertEquals(4, StubServer.state().messages.size());
    }
}
