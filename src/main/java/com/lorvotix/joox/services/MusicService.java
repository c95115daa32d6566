/*
 * Plays songs with one MediaPlayer in a bound service and drives a media-controller layout through
 * data binding. A client starts the service, which creates the player in onStartCommand, then
 * binds to get it through MusicServiceBinder. The client must call setMusicPlayerController before
 * playing, because the playback paths use the binding. Songs come from one of two list adapters
 * chosen with setPlaylist, or singly through playSong; a song without a URI first has its details
 * fetched. Each load ends in prepareAsync, and onPrepared starts playback plus a Timer that
 * reports a listen and posts an earned-notes notification.
 */
package com.lorvotix.joox.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;
import com.lorvotix.boilerplate.utilities.DialogUtil;
import com.lorvotix.boilerplate.utilities.PreferencesUtil;
import com.lorvotix.boilerplate.utilities.Timer;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.ListAdapter;
import com.lorvotix.joox.adapters.SongListAdapter;
import com.lorvotix.joox.databinding.MediaControllerBinding;
import com.lorvotix.joox.databinding.SongCardBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.enums.PreferenceKeys;
import com.lorvotix.joox.models.Song;
import com.lorvotix.joox.models.SongListenResult;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class MusicService extends Service
        implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {
    private final IBinder binder = new MusicServiceBinder();
    /**
     * Created anew in onPrepared for each song and null until the first one is prepared; it is
     * paused, resumed, reset and stopped along with the player.
     */
    private Timer timer;

    public Song playingSong;
    private MediaPlayer mediaPlayer;
    /**
     * isPlaying and songCompleted together give the playback state: true/false while playing,
     * false/false while paused, and false/true once a song has completed or before any has played.
     * play() reads them to decide between loading a song and resuming one.
     */
    public boolean isPlaying = false;
    public boolean songCompleted = true;
    /**
     * Length of the prepared song in whole seconds, rounded up; kept so that a re-bound controller
     * can restore its progress bar.
     */
    private int currentSongDuration;
    /**
     * Index into the active list, and -1 until a list selection is made; playSong leaves it
     * unchanged.
     */
    private int playingSongPosition = -1;
    /**
     * Two list sources: play, nextSong and previousSong check playlist first and fall back to
     * songListAdapterPlaylist. That is why the SongListAdapter overload of setPlaylist clears
     * playlist.
     */
    private ListAdapter<Song, SongCardBinding> playlist;
    private SongListAdapter songListAdapterPlaylist;
    /**
     * Set only by playSong; it is told when a song starts in onPrepared and when pause() runs.
     */
    private MusicListener listener;
    /**
     * Taken from the controller layout and used for API and preference access in the listen
     * callback.
     */
    private Context context;
    private ImageStore imageStore;

    /**
     * Remembered so that a newly bound controller layout starts with the same visibility.
     */
    private boolean controllerVisible = false;
    /**
     * Null until setMusicPlayerController binds a layout, so that call has to come before playing.
     */
    private MediaControllerBinding mediaControllerBinding;
    private static final String TAG = MusicService.class.getSimpleName();

    /**
     * Texts of the earned-notes notifications already posted, shown as inbox lines in the next
     * one; onStartCommand empties it.
     */
    private ArrayList<String> messages;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command replaces any earlier player with a fresh, idle one wired to this
        // service's completion, prepared and error callbacks, and clears the notification history.
        messages = new ArrayList<>();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        isPlaying = false;

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    public class MusicServiceBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    /**
     * Plays one song outside list navigation. If the song has no URI, its details are requested
     * first and their URL is used when the reply arrives; a reply without a URL shows a dialog
     * instead. Otherwise the URI is used at once. In both cases the player is reset, given the
     * source, marked loading and prepared asynchronously, and onPrepared starts it. A failure to
     * set the source returns before preparing, so nothing plays.
     */
    public void playSong(Song songToPlay, MusicListener listener) {
        this.listener = listener;

        playingSong = songToPlay;

        if (playingSong.getSongUri() == null) {
            ApiHelper apiHelper = ApiHelper.getInstance(mediaControllerBinding.getRoot().getContext());
            try {
                apiHelper.getSongDetails(playingSong.getId(), new ApiHelper.RequestListener<Song.Details>() {
                    @Override
                    public void onPreRequest() {
                    }

                    @Override
                    public void onPostRequest(ApiHelper.Response<Song.Details> response) {
                        if (response.getReturnClass() != null && response.getReturnClass().getSoungUrl() != null) {
                            playingSong.setDetails(response.getReturnClass());
                            mediaPlayer.reset();
                            try {
                                mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(playingSong.getDetails().getSoungUrl()));
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }

                            playingSong.setLoading(true);
                            mediaControllerBinding.setVisible(true);
                            mediaControllerBinding.setLoading(true);
                            Log.i(TAG, "Loading Song - " + playingSong.getSongName());
                            mediaPlayer.prepareAsync();
                        } else {
                            DialogUtil.showDialog(mediaControllerBinding.getRoot().getContext(), "Could not load song", "The song url was missing", "OK",
                                    null, null);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(playingSong.getSongUri()));
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            playingSong.setLoading(true);
            mediaControllerBinding.setVisible(true);
            mediaControllerBinding.setLoading(true);
            Log.i(TAG, "Loading Song - " + playingSong.getSongName());
            mediaPlayer.prepareAsync();
        }
    }

    private void play() {
        if (!isPlaying && songCompleted) {

            if (playlist != null) {
                // Loading a new song: the song at playingSongPosition is taken from whichever list
                // is set, or playingSong is kept when neither is set. It is then loaded the way
                // playSong loads it.
                playingSong = playlist.get(playingSongPosition);
            } else if (songListAdapterPlaylist != null) {
                playingSong = songListAdapterPlaylist.getSong(playingSongPosition);
            }
            try {
                if (playingSong.getSongUri() == null) {
                    ApiHelper apiHelper = ApiHelper.getInstance(mediaControllerBinding.getRoot().getContext());
                    try {
                        apiHelper.getSongDetails(playingSong.getId(), new ApiHelper.RequestListener<Song.Details>() {
                            @Override
                            public void onPreRequest() {
                            }

                            @Override
                            public void onPostRequest(ApiHelper.Response<Song.Details> response) {
                                if (response.getReturnClass() != null && response.getReturnClass().getSoungUrl() != null) {
                                    playingSong.setDetails(response.getReturnClass());
                                    mediaPlayer.reset();
                                    try {
                                        mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(playingSong.getDetails().getSoungUrl()));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    playingSong.setLoading(true);
                                    mediaControllerBinding.setVisible(true);
                                    mediaControllerBinding.setLoading(true);
                                    Log.i(TAG, "Loading Song - " + playingSong.getSongName());
                                    mediaPlayer.prepareAsync();
                                } else {
                                    DialogUtil.showDialog(mediaControllerBinding.getRoot().getContext(), "Could not load song", "The song url was missing", "OK",
                                            null, null);
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // reset() returns the player to idle, which setDataSource needs. An
                    // IOException from setting the source is caught below and logged to
                    // Crashlytics.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(playingSong.getSongUri()));
                    playingSong.setLoading(true);
                    mediaControllerBinding.setVisible(true);
                    mediaControllerBinding.setLoading(true);
                    Log.i(TAG, "Loading Song - " + playingSong.getSongName());
                    mediaPlayer.prepareAsync();
                }
            } catch (IOException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        } else {
            // Paused song: the prepared player continues where it stopped and the timer resumes.
            // If the song is already playing, nothing happens.
            if (!isPlaying) {
                mediaPlayer.start();
                playingSong.setPlaying(true);
                isPlaying = true;
                timer.resume();
            }
        }
    }

    public void pause() {
        mediaPlayer.pause();
        // Marking the song not completed makes the next play() resume the prepared player instead
        // of reloading it.
        songCompleted = false;
        isPlaying = false;
        playingSong.setPlaying(false);
        timer.pause();
        if (listener != null) {
            listener.onSongPaused(playingSong);
        }
    }

    /**
     * Advances one place with wrap-around: with 3 songs, position 2 becomes 0. With no list set,
     * the position stays the same and play() reloads playingSong.
     */
    public void nextSong() {
        Log.i(TAG, "Next Song");

        // Stops the current song first, playing or paused, so play() takes the load branch.
        if (!songCompleted) {
            completeSong();
        }

        if (playlist != null) {
            if (playingSongPosition < playlist.getItemCount() - 1) {
                playingSongPosition++;
            } else {
                playingSongPosition = 0;
            }

        } else if (songListAdapterPlaylist != null) {
            if (playingSongPosition < songListAdapterPlaylist.getItemCount() - 1) {
                playingSongPosition++;
            } else {
                playingSongPosition = 0;
            }
        }

        play();
    }

    public void previousSong() {
        // More than 5 seconds into a playing song restarts it, so at 12,000 ms it seeks to 0. At
        // 3,000 ms, or when paused, it steps to the previous song instead.
        if (mediaPlayer.getCurrentPosition() > 5000 && isPlaying) {
            mediaPlayer.seekTo(0);
            timer.reset();
        } else {
            Log.i(TAG, "Previous Song");

            if (!songCompleted) {
                completeSong();
            }

            // Steps back with wrap-around, so position 0 in a list of 4 becomes 3.
            if (playingSongPosition > 0) {
                playingSongPosition--;
            } else {
                if (playlist != null) {
                    playingSongPosition = playlist.getItemCount() - 1;
                } else if (songListAdapterPlaylist != null) {
                    playingSongPosition = songListAdapterPlaylist.getItemCount() - 1;
                }
            }

            play();
        }
    }

    /**
     * Binds the controller layout and makes this service the binding's action handler. It can be
     * called again with a new layout. When a song is playing or paused, the progress bar,
     * remaining time and timer are restored from the stored duration and timer.
     */
    public void setMusicPlayerController(RelativeLayout playerController) {
        Log.i(TAG, "MusicController Set");

        if (playerController != null) {
            mediaControllerBinding = (MediaControllerBinding) DataBindingUtil.bind(playerController);
            context = mediaControllerBinding.getRoot().getContext();
            imageStore = new ImageStore(context);
            mediaControllerBinding.setActionHandler(this);
            mediaControllerBinding.setVisible(controllerVisible);
            mediaControllerBinding.loadingProgress.getIndeterminateDrawable()
                    .setColorFilter(playerController.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            mediaControllerBinding.setSong(playingSong);

            if (isPlaying || !songCompleted) {
                mediaControllerBinding.songProgress.setMax(currentSongDuration);
                mediaControllerBinding.songProgress.setVisibility(View.VISIBLE);
                mediaControllerBinding.timer.setText(Song.parseSongLength(timer.getRemainingSeconds()));
                mediaControllerBinding.timer.setVisibility(View.VISIBLE);
                controllerVisible = true;
                mediaControllerBinding.setVisible(controllerVisible);
                mediaControllerBinding.setSongTimer(timer);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // completeSong runs first, so nextSong sees the song as completed and does not complete it
        // again. The next song plays only when the active list has more than one item; a single
        // song or no list stops playback here.
        completeSong();
        if (playlist != null) {
            if (playlist.getItemCount() > 1) {
                nextSong();
            }
        } else if (songListAdapterPlaylist != null) {
            if (songListAdapterPlaylist.getItemCount() > 1) {
                nextSong();
            }
        }
    }

    /**
     * Stops the player and resets it to idle, stops the timer, and hides the progress and time
     * views. It leaves songCompleted true so the next play() loads a song. It needs playingSong
     * and a bound controller.
     */
    private void completeSong() {
        Log.i(TAG, "Song Completed");
        songCompleted = true;
        isPlaying = false;

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        if (timer != null) {
            timer.stop();
        }

        mediaPlayer.reset();
        playingSong.setPlaying(false);
        playingSong.setLoading(false);
        mediaControllerBinding.timer.setVisibility(View.GONE);
        mediaControllerBinding.songProgress.setVisibility(View.GONE);
    }

    public void setPlaylist(ListAdapter<Song, SongCardBinding> playlist, int selectedSong) {
        // Selection is matched by index and list. Picking the current index resumes a paused song;
        // picking another stops the current one so the final play() loads the new selection.
        if (playingSongPosition != -1 && playingSongPosition == selectedSong && this.playlist == playlist) {
            play();
        } else {
            if (playingSongPosition != -1) {
                completeSong();
            }
        }

        // Runs in both branches. When the same song was just resumed above, this play() finds it
        // playing and does nothing.
        playingSongPosition = selectedSong;
        this.playlist = playlist;
        play();
    }

    public void setPlaylist(SongListAdapter songListAdapter, int selectedSong) {
        // Same as the other overload, but the same-selection check also needs playlist to be null,
        // because play() would otherwise read from playlist.
        if (playingSongPosition != -1 && playingSongPosition == selectedSong
                && playlist == null && songListAdapterPlaylist == songListAdapter) {
            play();
        } else {
            if (playingSongPosition != -1) {
                completeSong();
            }
        }

        playingSongPosition = selectedSong;
        songListAdapterPlaylist = songListAdapter;
        // Cleared so that play(), nextSong and previousSong read from songListAdapter.
        playlist = null;
        play();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i(TAG, "MediaPlayer prepared with " + playingSong.getSongName());

        isPlaying = true;
        songCompleted = false;
        // The duration in milliseconds is rounded up to whole seconds, so 185,400 ms gives 186.
        currentSongDuration = (int) Math.ceil(mediaPlayer.getDuration() / 1000.0);
        mediaControllerBinding.songProgress.setMax(currentSongDuration);
        mediaControllerBinding.songProgress.setProgress(0);
        mediaControllerBinding.songProgress.setVisibility(View.VISIBLE);
        mediaControllerBinding.timer.setText(Song.parseSongLength(currentSongDuration));
        mediaControllerBinding.timer.setVisibility(View.VISIBLE);

        Log.i(TAG, "Song duration " + currentSongDuration);

        // The earlier song's timer is stopped before a new one replaces it. The new timer runs for
        // the song's length with a 1,000 ms step.
        if (timer != null) {
            timer.stop();
        }
        timer = new Timer(currentSongDuration * 1000, 1000) {
            @Override
            public void onTick(int duration, int timePlayed, int timeRemaining) {
                // Reports a listen once the song has played for 30 seconds
                if (timePlayed == 30) {
                    ApiHelper apiHelper = ApiHelper.getInstance(MusicService.this.context);
                    PreferencesUtil preferencesUtil = PreferencesUtil.getInstance(MusicService.this.context);

                    try {
                        // The listen is sent with the stored user id, with 0 passed as the
                        // default.
                        apiHelper.songListen(playingSong.getId(), preferencesUtil.getLong(PreferenceKeys.USER_ID.getKey(), 0),
                                new ApiHelper.RequestListener<SongListenResult>() {
                                    @Override
                                    public void onPreRequest() {
                                    }

                                    @Override
                                    public void onPostRequest(ApiHelper.Response<SongListenResult> response) {
                                        if (response.getResponseCode() == ApiHelper.ResponseCode.CODE_SUCCESS) {
                                            // Each successful listen increases the count shown on
                                            // the notification, and earlier messages become inbox
                                            // lines. This message is added to the list only after
                                            // posting, so it shows as content text now and as an
                                            // inbox line next time.
                                            NotificationCompat.Builder mBuilder =
                                                    new NotificationCompat.Builder(MusicService.this.context)
                                                            .setSmallIcon(R.drawable.joox_logo)
                                                            .setContentTitle("Notes Earned!")
                                                            .setContentText("You have earned notes for streaming " + playingSong.getArtistName() + "’s song")
                                                            .setNumber(++numberOfNotifications);

                                            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                                            inboxStyle.setBigContentTitle("Notes Earned!");
                                            for(int i = 0; i < messages.size(); i++) {
                                                inboxStyle.addLine(messages.get(i));
                                            }

                                            mBuilder.setStyle(inboxStyle);

// Gets an instance of the NotificationManager service
                                            NotificationManager mNotificationManager =
                                                    (NotificationManager) MusicService.this.getSystemService(Context.NOTIFICATION_SERVICE);

// Builds the notification and issues it.
                                            mNotificationManager.notify(notificationId, mBuilder.build());

                                            messages.add("You have earned notes for streaming " + playingSong.getArtistName() + "’s song");
                                        }
                                    }
                                });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mediaControllerBinding.setSongTimer(timer);
        mp.start();
        timer.start();
        if (listener != null) {
            listener.onSongPlaying(playingSong);
        }
        playingSong.setPlaying(true);
        playingSong.setLoading(false);
        mediaControllerBinding.setLoading(false);
        if (mediaControllerBinding != null) {
            // Updates the controller's song only when it differs, as after playSong or a list step
            // to a song the controller was not showing.
            if (mediaControllerBinding.getSong() != playingSong) {
                mediaControllerBinding.setSong(playingSong);
            }
            controllerVisible = true;
            mediaControllerBinding.setVisible(controllerVisible);
        }
    }

    public void onNextTapped(View view) {
        nextSong();
    }

    public void onPreviousTapped(View view) {
        previousSong();
    }

    public void onPlayPauseTapped(View view) {
        // Flips the button's activated state, then pauses when a song is playing. Otherwise it
        // calls play(), which resumes a paused song or loads the selected one.
        view.setActivated(!view.isActivated());

        if (isPlaying) {
            pause();
        } else {
            play();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // A dialog appears only when the ListAdapter playlist is active and a controller is bound.
        // Returning false makes MediaPlayer call onCompletion next, so the failed song is
        // completed and, in a list of more than one, the next one starts.
        if (playlist != null && mediaControllerBinding != null) {
            DialogUtil.showDialog(mediaControllerBinding.getRoot().getContext(), "Could not play", "An error occurred playing " + playingSong.getSongName(), "OK", null, new DialogUtil.OnClickListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }
        return false;
    }

    /**
     * Callbacks for the caller of playSong: onSongPlaying comes from onPrepared and onSongPaused
     * from pause().
     */
    public interface MusicListener {
        void onSongPlaying(Song song);

        void onSongPaused(Song song);
    }

    /**
     * A fixed id, so each earned-notes notification replaces the previous one;
     * numberOfNotifications is the running count shown on it.
     */
    private int notificationId = 303;
    private int numberOfNotifications = 0;
}
