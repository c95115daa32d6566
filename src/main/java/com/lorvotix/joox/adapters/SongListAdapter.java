/*
 * Feeds a RecyclerView with song cards built through data binding. On each bind, if the host is a
 * BaseActivity whose music service has a playing song matching the row, that playing Song object
 * is bound instead of the list entry. Artwork goes through Fresco after the image URL is rewritten
 * with pixel width and height query parameters. The sortSongList task sorts a copy off the UI
 * thread, then writes the result back into the same list object and refreshes.
 */
package com.lorvotix.joox.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.joox.R;
import com.lorvotix.joox.bases.BaseActivity;
import com.lorvotix.joox.databinding.SongCardBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.interfaces.SongActionListener;
import com.lorvotix.joox.interfaces.SongClickListener;
import com.lorvotix.joox.models.Song;
import com.lorvotix.joox.utilities.UrlUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * One list object is shared by getSongs, insert and the sort task. It can become null through
     * setSongs(null), which getItemCount and getSong allow for.
     */
    private ArrayList<Song> songs;
    private SongClickListener listener;
    private SongActionListener songActionListener;
    private int songImageWidth;
    private int songImageHeight;
    private boolean isArtistDetailFragment;
    private int rewardGridItemHeight;
    private int rewardGridItemWidth;
    List<String> genre_list;
    public SongListAdapter(Context context, SongClickListener listener, SongActionListener songActionListener,
                           boolean isArtistDetailFragment,List<String> genre_list) {
        this.context = context;
        this.listener = listener;
        this.songActionListener = songActionListener;
        this.songs = new ArrayList<>();
        this.isArtistDetailFragment = isArtistDetailFragment;
        this.genre_list = genre_list;
        this.inflater = LayoutInflater.from(context);
    }

    public ArrayList<Song> getSongs() {
        return songs;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, then redraws every row.
     */
    public void setSongs(ArrayList<Song> songs) {
        this.songs = songs;
        notifyDataSetChanged();
    }
    /**
     * Creates genre_list on first use and adds genre only when it is absent, so repeated calls
     * with the same value leave one entry.
     */
    public void setGenres(String genre) {
        if(genre_list == null ) genre_list = new ArrayList<>();
        if(!genre_list.contains(genre)) {
            genre_list.add(genre);
        }
        for(int vin =1; vin <genre_list.size(); vin++){
            genre = genre+"-"+ genre_list.get(0);
        }
    }

    @Override
    public SongListAdapter.SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        songImageWidth = (int) DimensionUtil.convertDpToPixel(context, 72);
        songImageHeight = (int) DimensionUtil.convertDpToPixel(context, 72);
        rewardGridItemHeight = (int) DimensionUtil.convertDpToPixel(context, 90);
        rewardGridItemWidth = (int) ((parent.getWidth() - DimensionUtil.convertDpToPixel(context, 48)) / 2);

        SongCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.song_card, parent, false);
        SongViewHolder tvh = new SongViewHolder(binding.getRoot());

        return tvh;
    }
    /**
     * Does nothing when an equal song (by Song.equals) is already present, so duplicate inserts
     * send no notification. Position must lie in 0..size or ArrayList.add throws.
     */
    public void insert(int position, Song artist) {
        if(!songs.contains(artist)){
            songs.add(position, artist);
            notifyItemInserted(position);
        }
    }
    @Override
    public void onBindViewHolder(final SongViewHolder holder, final int position) {

        Song song = songs.get(position);

        holder.binding.songImage.setImageBitmap(null);

        // The playing-song check runs only when the context is a BaseActivity; otherwise the list
        // entry is bound unchanged.
        if(context instanceof BaseActivity){

            try{
                if(((BaseActivity) context).musicService.playingSong != null) {

                    // An all-zero uid marks an item without a real id, so such songs are matched by name instead
                    if (((BaseActivity) context).musicService.playingSong.getBaseItemuid() != null
                            && !((BaseActivity) context).musicService.playingSong.getBaseItemuid().equals("00000000-0000-0000-0000-000000000000")
                            && !song.getBaseItemuid().equals("00000000-0000-0000-0000-000000000000")) {
                        // On a uid match the playing song is bound for this row only; the list
                        // itself is left untouched.
                        if (((BaseActivity) context).musicService.playingSong.getBaseItemuid().equals(song.getBaseItemuid())) {
                            song = ((BaseActivity) context).musicService.playingSong;
                        }

                    } else if (((BaseActivity) context).musicService.playingSong.getSongName().equals(song.getSongName())
                            && ((BaseActivity) context).musicService.playingSong.getArtistName().equals(song.getArtistName())) {
                        // The fallback match needs both the song name and the artist name to be
                        // equal.
                        song = ((BaseActivity) context).musicService.playingSong;
                    }
                }
            }catch(Exception ex){
                // Any exception from the comparison is caught here, so the row still binds with
                // whichever song it holds.
                Toast.makeText(context, "System Timeout", Toast.LENGTH_SHORT).show();
                Log.i("MusicError", ex.getMessage());
            }
        }

        try {

            holder.getBinding().songImage.setImageBitmap(null);

            // Width and height become 120dp in pixels, e.g. 240 at density 2.0, merged into the
            // image URL's existing query parameters. A failure anywhere in this block is only
            // printed, and the row binds without artwork.
            Map<String, String> queryParams = UrlUtil.getQueryParams(song.getImageUrl());
            queryParams.put("width", String.valueOf((int) DimensionUtil.convertDpToPixel(context, 120)));
            queryParams.put("height", String.valueOf((int) DimensionUtil.convertDpToPixel(context, 120)));

            Uri imageUri = Uri.parse(UrlUtil.getNewUrl(song.getImageUrl(), queryParams));
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri)
                    .setProgressiveRenderingEnabled(true)
                    .build();
            // Passing the view's current controller lets Fresco reuse it when a recycled row is
            // rebound.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(holder.getBinding().songImage.getController())
                    .build();
            holder.getBinding().songImage.setController(controller);

        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.getBinding().setSongClickListener(listener);
        holder.getBinding().setSong(song);
        holder.getBinding().setPosition(position);
        holder.getBinding().setIsArtistDetail(isArtistDetailFragment);
        holder.getBinding().setSongActionListener(songActionListener);

        // Applies the bound values now rather than on the next frame, so a recycled row does not
        // briefly show the previous song.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public void onViewRecycled(SongViewHolder holder) {

        // Cancels any image task still held by the holder, so it cannot finish into a view now
        // used for another row.
        if (holder.imageLoad != null)
            holder.imageLoad.cancel(true);

        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return songs != null ? songs.size() : 0;
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {
        private ImageStore imageStore;
        private ImageStore.ImageLoadTask imageLoad;


        private SongCardBinding binding;

        public SongViewHolder(View v) {
            super(v);

            binding = DataBindingUtil.bind(v);

            // Tints the loading spinner white; SRC_IN keeps the drawable's shape and replaces only
            // its colour.
            binding.loadingProgress.getIndeterminateDrawable().setColorFilter(v.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            imageStore = new ImageStore(context);

        }

        public SongCardBinding getBinding() {
            return binding;
        }

    }

    public Song getSong(int index) {
        return songs != null ? songs.get(index) : null;
    }

    /**
     * onPreExecute runs on the UI thread and takes the current list plus a copy. doInBackground
     * sorts only the copy, and onPostExecute refills the original on the UI thread, so the
     * adapter's list is never changed from the background thread.
     */
    public class sortSongList extends AsyncTask<Integer, Void, Void> {

        private ArrayList<Song> target;
        private ArrayList<Song> sorted;

        @Override
        protected void onPreExecute() {
            target = songs;
            sorted = new ArrayList<>(songs);
        }

        @Override
        protected Void doInBackground(Integer... sort) {

            // Needs at least one argument: any non-zero value sorts by song name, and zero sorts
            // by likes.
            boolean isAlphabetical = sort[0] != 0;

            if (isAlphabetical) {
                Collections.sort(sorted, new Comparator<Song>() {
                    @Override
                    public int compare(Song song1, Song song2) {
                        // String.compareTo is case-sensitive, so uppercase names come before
                        // lowercase ones.
                        return song1.getSongName().compareTo(song2.getSongName());
                    }
                });
            } else {
                // reverseOrder flips the ascending likes comparison to put the most-liked first;
                // likes 5, 12, 3 become 12, 5, 3.
                Collections.sort(sorted, Collections.reverseOrder(new Comparator<Song>() {
                    @Override
                    public int compare(Song song1, Song song2) {
                        return Integer.valueOf(song1.getLikesCount()).compareTo(song2.getLikesCount());
                    }
                }));
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Clearing and refilling keeps the same list object, so references obtained from
            // getSongs stay valid.
            target.clear();
            target.addAll(sorted);
            notifyDataSetChanged();
        }
    }

}
