/*
 * Robolectric tests that drive playback from the song list screen and check what MusicService
 * reports (isPlaying, playingSong), what the player bar and each card's play button show, and what
 * StubServer records. setUp opens the list through Host and gives every song's sound URL a
 * playable length before anything is played. The tests then click views and wait with host.await
 * until a condition holds, because loading and playing don't finish inside the click. elapse moves
 * the main looper's clock forward, which is how the tests let play time pass for the timer and for
 * the 30 seconds of play that earn notes.
 */
package com.lorvotix.joox.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.SongListActivity;
import com.lorvotix.joox.fragments.SongDetailFragment;
import com.lorvotix.joox.models.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import stub.backend.State;
import stub.backend.StubServer;

/** A tall screen, so the song list shows all five songs at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MusicServiceTest {
    private Host host;
    private SongListActivity songs;
    /**
     * Fetched after the media info is registered; the tests read its isPlaying and playingSong
     * fields directly.
     */
    private MusicService music;
    /**
     * The player bar in the list activity; its play_pause, next and previous buttons and its timer
     * are the controls used below.
     */
    private View bar;

    /** Robolectric's player plays nothing: the host makes each song's sound known to it, 200 s long. */
    @Before
    public void setUp() {
        host = new Host();
        songs = host.openSongs();
        Uri api = Uri.parse(songs.getString(R.string.api_base_url));
        // Ids 21 to 25 cover the five songs; id 25, for example, gives .../media/sound/song25.wav,
        // the song the listen test finds credited for Glow Up.
        for (int id = 21; id <= 25; id++) {
            // MediaInfo(200000, 0) means a duration of 200000 ms and a preparation delay of 0.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(api.getScheme() + "://" + api.getEncodedAuthority() + "/media/sound/song" + id + ".wav"),
                    new ShadowMediaPlayer.MediaInfo(200000, 0));
        }
        music = host.service(MusicService.class);
        bar = songs.findViewById(R.id.music_player_container);
    }

    /** The play button on the song's card in the list, once it shows. */
    private View playButton(String name) {
        RecyclerView list = songs.findViewById(R.id.song_list);
        // The lambda stores the card it finds in a one-element array, because a local it captures
        // must stay effectively final.
        View[] found = new View[1];
        host.await(() -> {
            // Only cards the RecyclerView has laid out are its children, so an off-screen song is
            // never found. If two cards share a name, the later child wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                View card = list.getChildAt(i);
                if (name.equals(((TextView) card.findViewById(R.id.song_name_text)).getText().toString())) found[0] = card;
            }
            return found[0] != null;
        });
        return found[0].findViewById(R.id.play_button_layout);
    }

    private void playing(String name) {
        // Waits for both the playing flag and the name, so a song that is still loading, or an old
        // song still playing, keeps it waiting.
        host.await(() -> music.isPlaying && name.equals(music.playingSong.getSongName()));
    }

    private void elapse(int seconds) {
        // idleFor advances the paused main looper's clock by the given span and runs the tasks
        // that fall due in it, before host.settle() is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        host.settle();
    }

    @Test
    public void playPauseNextAndPreviousFromACardTheDetailsAndThePlayerBar() {
        playButton("First Light").performClick();
        playing("First Light");
        // The cache holds no sound URL: the service got it from the song's details.
        assertTrue(music.playingSong.getDetails().getSoungUrl().endsWith("/media/sound/song21.wav"));
        // The bar is shown once a song plays.
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The card of the playing song has its play button activated, and pausing clears it, as
        // the lines below check.
        assertTrue(playButton("First Light").isActivated());

        bar.findViewById(R.id.play_pause_button).performClick();
        // This is asserted without waiting, so the click must change isPlaying before it returns.
        assertFalse(music.isPlaying);
        assertFalse(playButton("First Light").isActivated());
        bar.findViewById(R.id.play_pause_button).performClick();
        playing("First Light");
        // Next moves from First Light to Night Drive, and Previous, pressed at once, goes back to
        // First Light.
        bar.findViewById(R.id.next_button).performClick();
        playing("Night Drive");
        bar.findViewById(R.id.previous_button).performClick();
        playing("First Light");
        // Clicking the card of the song that is already playing pauses it instead of starting it
        // again.
        playButton("First Light").performClick();
        assertFalse(music.isPlaying);

        // The details screen: the card's text opens it, its button plays and pauses.
        ((View) playButton("Blue Smoke").getParent()).performClick();
        // Waits for the fragment and for its view too, because fab is looked up in that view.
        host.await(() -> songs.getFragmentManager().findFragmentById(R.id.container) instanceof SongDetailFragment
                && songs.getFragmentManager().findFragmentById(R.id.container).getView() != null);
        View fab = songs.getFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.fab);
        fab.performClick();
        playing("Blue Smoke");
        fab.performClick();
        assertFalse(music.isPlaying);
    }

    @Test
    public void previousWrapsOrRestartsAndNextPlaysTheNextSongEvenWhenPaused() {
        playButton("First Light").performClick();
        playing("First Light");
        // Previous pressed early in First Light, the first song, wraps round to the last one, Glow
        // Up.
        bar.findViewById(R.id.previous_button).performClick();
        playing("Glow Up");
        // More than 5 seconds in, Previous starts the song again.
        elapse(6);
        bar.findViewById(R.id.previous_button).performClick();
        elapse(1);
        assertEquals("Glow Up", music.playingSong.getSongName());
        // The timer shows the time left. After the restart and 1 s of play that is 200 − 1 = 199
        // s; without the restart it would be 200 − 7 = 193.
        assertEquals(Song.parseSongLength(199), ((TextView) bar.findViewById(R.id.timer)).getText().toString());

        // Paused on the last song, Next wraps to the first and starts it playing.
        bar.findViewById(R.id.play_pause_button).performClick();
        bar.findViewById(R.id.next_button).performClick();
        playing("First Light");
    }

    @Test
    public void thirtySecondsOfPlayEarnNotes() {
        playButton("Glow Up").performClick();
        playing("Glow Up");
        elapse(20);
        bar.findViewById(R.id.play_pause_button).performClick();
        elapse(20);
        bar.findViewById(R.id.play_pause_button).performClick();
        // 28 seconds played: the paused time does not count.
        elapse(8);
        // StubServer.state() returns the running server's State, and its listens list is read
        // directly.
        assertTrue(StubServer.state().listens.isEmpty());
        // Three more seconds make 31 s of play, past 30. The server adds a listen only through its
        // SongUserListen call.
        elapse(3);
        // Awaited rather than asserted, because the report reaches the server after the clock
        // moves.
        host.await(() -> !StubServer.state().listens.isEmpty());
        State.Listen listen = StubServer.state().listens.get(0);
        // The server credits the signed-in caller, user 1 here, and song 25, the id that Glow Up's
        // sound was registered under in setUp.
        assertEquals(1, listen.userId);
        assertEquals(25, listen.songId);
        NotificationManager notifications = (NotificationManager) songs.getSystemService(Context.NOTIFICATION_SERVICE);
        // Earning the notes posts exactly one notification.
        host.await(() -> shadowOf(notifications).size() == 1);
        assertEquals("Notes Earned!", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
