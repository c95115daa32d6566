package com.lorvotix.joox.bases;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvotix.boilerplate.utilities.PreferencesUtil;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.fragments.ArtistDetailFragment;
import com.lorvotix.joox.fragments.EventDetailFragment;
import com.lorvotix.joox.fragments.SongDetailFragment;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Event;
import com.lorvotix.joox.models.Song;
import com.lorvotix.joox.services.MusicService;
import com.lorvotix.joox.utilities.SQLiteDbUtil;

/**
 * Gives every screen the shared helpers, binds the MusicService and hands it this screen's player
 * bar (the included music_controller), and opens detail fragments over the screen's container.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity activity;
    protected Context context;
    protected FragmentManager fragmentManager;
    protected ImageStore imageStore;
    protected SQLiteDbUtil sqLiteDbUtil;
    public PreferencesUtil preferencesUtil;
    public ApiHelper apiHelper;
    public MusicService musicService;

    private final ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.MusicServiceBinder) service).getService();
            // The player is made when the service is started, so it is started until a song has
            // been loaded; later starts would replace a player that may be playing.
            if (musicService.playingSong == null) {
                startService(new Intent(context, MusicService.class));
            }
            setMusicPlayerController();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        fragmentManager = getFragmentManager();
        preferencesUtil = PreferencesUtil.getInstance(this);
        apiHelper = ApiHelper.getInstance(this);
        imageStore = new ImageStore(this);
        sqLiteDbUtil = SQLiteDbUtil.getInstance(this);
        bindService(new Intent(this, MusicService.class), musicConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service keeps one player bar; the screen in front hands over its own.
        setMusicPlayerController();
    }

    @Override
    protected void onDestroy() {
        unbindService(musicConnection);
        super.onDestroy();
    }

    private void setMusicPlayerController() {
        if (musicService != null) {
            musicService.setMusicPlayerController((RelativeLayout) findViewById(R.id.music_player_container));
        }
    }

    /**
     * Without a shared view, the detail's image is named as the list names the card at position.
     */
    public void showEventDetail(Event event, Artist.Details artistDetails, View sharedView, Integer position) {
        String name = sharedView != null ? transitionName(sharedView) : getString(R.string.event_detail_transition) + "_" + position;
        showDetail(EventDetailFragment.newInstance(event, artistDetails, name), sharedView);
    }

    public void showArtistDetail(Artist.Details artistDetails, View sharedView, Integer position) {
        showDetail(ArtistDetailFragment.newInstance(artistDetails, transitionName(sharedView)), sharedView);
    }

    public void showSongDetail(Song song, View sharedView, Integer position) {
        showDetail(SongDetailFragment.newInstance(song, transitionName(sharedView)), sharedView);
    }

    private String transitionName(View sharedView) {
        return sharedView != null ? sharedView.getTransitionName() : null;
    }

    /**
     * Adds the fragment over R.id.container, on the back stack, so Back returns to this screen.
     */
    protected void showDetail(Fragment fragment, View sharedView) {
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .addToBackStack(null);
        if (sharedView != null && sharedView.getTransitionName() != null) {
            transaction.addSharedElement(sharedView, sharedView.getTransitionName());
        }
        transaction.commit();
    }
}
