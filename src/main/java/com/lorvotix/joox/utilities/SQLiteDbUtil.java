/*
 * Keeps a local ActiveAndroid cache of songs, artists and their trending lists, fetched through
 * Retrofit, and answers searches, genre filters and full-cache reads from it. intializeDB
 * initializes ActiveAndroid and then starts two tasks. Each task requests the first page of data
 * and saves every returned row in one transaction. The read tasks query the tables on a background
 * thread and map rows back to API model objects. Their results are posted on the default EventBus
 * from onPostExecute. The caching tasks use the Retrofit instance held by a lazily created
 * singleton.
 */
package com.lorvotix.joox.utilities;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.util.Pair;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.lorvotix.joox.application.Joox;
import com.lorvotix.joox.data.ArtistDataModel;
import com.lorvotix.joox.data.SongDataModel;
import com.lorvotix.joox.data.TrendingArtistDataModel;
import com.lorvotix.joox.data.TrendingSongDataModel;
import com.lorvotix.joox.interfaces.JooxApi;
import com.lorvotix.joox.messages.GetCachedArtistsEvent;
import com.lorvotix.joox.messages.GetCachedSongsEvents;
import com.lorvotix.joox.messages.GetSearchResultsEvent;
import com.lorvotix.joox.messages.GetSearchResultsSongsEvent;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.ArtistListV2Request;
import com.lorvotix.joox.models.ArtistListV2ResponseModel;
import com.lorvotix.joox.models.PagingModel;
import com.lorvotix.joox.models.Song;
import com.lorvotix.joox.models.SongListV2DataRequest;
import com.lorvotix.joox.models.SongListV2ResponseModel;
import com.lorvotix.joox.models.TrendingArtist;
import com.lorvotix.joox.models.TrendingSong;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SQLiteDbUtil {
    private Context context;
    /**
     * This is created on the first getInstance call. Later calls return it and ignore the context
     * they are given.
     */
    private static SQLiteDbUtil instance;
    private Retrofit retrofit;

    @Inject
    public SQLiteDbUtil(Context context, Retrofit retrofit) {
        this.context = context;
        this.retrofit = retrofit;
    }

    /**
     * ActiveAndroid must be initialized before the caching tasks save any rows, so that step comes
     * first. Both tasks then run on the shared singleton.
     */
    public static void intializeDB(Context context) {
        ActiveAndroid.initialize(context);
        (SQLiteDbUtil.getInstance(context)).new CacheSongsTask().execute();
        (SQLiteDbUtil.getInstance(context)).new CacheArtistsTask().execute();
    }

    /**
     * Splits a comma-separated list, skipping commas and whitespace between items. Unquoted items
     * run up to the next comma and are trimmed. Items in single or double quotes may contain
     * commas, and a doubled quote inside them stands for one quote. For example, rock, 'hip, hop',
     * 'it''s' gives [rock, hip, hop, it's]. An unterminated quote takes the rest of the string.
     */
    private static List<String> parseValueList(String list) {
        List<String> values = new ArrayList<>();
        int i = 0;
        int length = list.length();
        while (i < length) {
            char c = list.charAt(i);
            if (c == ',' || Character.isWhitespace(c)) {
                i++;
                continue;
            }
            StringBuilder value = new StringBuilder();
            if (c == '\'' || c == '"') {
                i++;
                while (i < length) {
                    char ch = list.charAt(i++);
                    if (ch == c) {
                        if (i < length && list.charAt(i) == c) {
                            value.append(c);
                            i++;
                        } else {
                            break;
                        }
                    } else {
                        value.append(ch);
                    }
                }
            } else {
                int end = list.indexOf(',', i);
                if (end < 0) {
                    end = length;
                }
                value.append(list.substring(i, end).trim());
                i = end;
            }
            values.add(value.toString());
        }
        return values;
    }

    /**
     * This reverses the ", " join used when saving. An empty string gives an empty list, because
     * String.split on "" would return one empty element.
     */
    private static ArrayList<String> splitGenres(String genres) {
        if (genres.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(genres.split(", ")));
    }

    /**
     * The application context must be the Joox application, since its network component supplies
     * the Retrofit instance.
     */
    public static SQLiteDbUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SQLiteDbUtil(context, ((Joox) context.getApplicationContext()).getNetComponent().getRetrofit());
        }
        return instance;
    }

    /**
     * doInBackground only enqueues the request and returns null straight away. The rows are saved
     * later, inside the Retrofit callback.
     */
    public class CacheArtistsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            ArtistListV2Request request = new ArtistListV2Request();
            PagingModel paging = new PagingModel();
            // Only page 0, with up to 500 artists and an empty search term, is requested.
            paging.setCount(500);
            paging.setCurrentPageIndex(0);
            request.setTerm("");
            request.setPaging(paging);
            retrofit.create(JooxApi.class).getArtistsV2(request).enqueue(new Callback<ArtistListV2ResponseModel>() {
                @Override
                public void onResponse(Call<ArtistListV2ResponseModel> call, Response<ArtistListV2ResponseModel> response) {
                    int code = response.code();
                    ArtistListV2ResponseModel artistsResponse = response.body();

                    // All artist and trending-artist rows are saved in one transaction. If the
                    // body is null or any save throws, the catch is reached before
                    // setTransactionSuccessful, and endTransaction discards the whole batch.
                    ActiveAndroid.beginTransaction();
                    try {
                        for (Artist artist : artistsResponse.getData().getArtists()) {
                            ArtistDataModel a = new ArtistDataModel();
                            a.avatarId = artist.getAvatarId();
                            a.avatarUrl = artist.getAvatarUrl();
                            a.fansCount=artist.getFansCount();
                            a.following = artist.isFollowing();
                            // Genres are stored as one ", "-joined string, which splitGenres turns
                            // back into a list when reading.
                            a.genres = android.text.TextUtils.join(", ", artist.getGenres());
                            a.id = artist.getId();
                            a.isJooxable=artist.isJooxable();
                            a.isVenue=artist.getIsVenue();
                            a.name = artist.getName();
                            a.userId = artist.getUserId();
                            a.save();
                        }
                        for (TrendingArtist trendingArtist : artistsResponse.getData().getTrendingArtists()) {
                            TrendingArtistDataModel trend = new TrendingArtistDataModel();
                            trend.avatarId = trendingArtist.getAvatarId();
                            trend.userId = trendingArtist.getUserId();
                            trend.artistId = trendingArtist.getArtistId();
                            trend.artistName = trendingArtist.getArtistName();
                            trend.avatarUrl = trendingArtist.getAvatarUrl();
                            trend.genre = trendingArtist.getGenre();
                            trend.save();
                        }
                        // endTransaction commits only when this call has been reached.
                        ActiveAndroid.setTransactionSuccessful();
                    } catch(Exception ex) {
                        String error = ex.getMessage();
                    } finally {
                        ActiveAndroid.endTransaction();
                    }
                }

                @Override
                public void onFailure(Call<ArtistListV2ResponseModel> call, Throwable t) {

                }
            });

            return null;
        }
    }

    /**
     * This works like the artist cache task. It enqueues one request for page 0 with up to 1000
     * songs and saves songs and trending songs in a single transaction.
     */
    public class CacheSongsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            SongListV2DataRequest request = new SongListV2DataRequest();
            request.setCount(1000);
            request.setCurrentPageIndex(0);
            request.setTerm("");
            retrofit.create(JooxApi.class).getSongsV2(request).enqueue(new Callback<SongListV2ResponseModel>() {
                @Override
                public void onResponse(Call<SongListV2ResponseModel> call, Response<SongListV2ResponseModel> response) {
                    int code = response.code();
                    SongListV2ResponseModel songListResponse = response.body();
                    // A null body or any exception while saving skips setTransactionSuccessful, so
                    // none of this batch is committed.
                    ActiveAndroid.beginTransaction();
                    try {
                    for (Song song : songListResponse.getData().getSongs()) {
                        SongDataModel sData = new SongDataModel();
                        sData.artistId = song.getArtistId();
                        sData.artistName = song.getArtistName();
                        sData.baseItemuid=song.getBaseItemuid();
                        sData.endTimestamp=song.getEndTimestamp();
                        // This uses the same ", " join as for artists, so the read tasks can split
                        // the stored text back into a list.
                        sData.genres = android.text.TextUtils.join(", ", song.getGenres());
                        sData.goal=song.getGoal();
                        sData.id = song.getId();
                        sData.imageId = song.getImageId();
                        sData.imageUrl = song.getImageUrl();
                        sData.isFundAvailable = song.isFundAvailable();
                        sData.isGoalEnabled=song.isGoalEnabled();
                        sData.isLiked=song.isLiked();
                        sData.likesCount=song.getLikesCount();
                        sData.price=song.getPrice();
                        sData.soundId=song.getSoundId();
                        sData.songName = song.getSongName();
                        sData.songDurationInSeconds=song.getSongDurationInSeconds();
                        sData.songUri=song.getSongUri();
                        sData.save();
                    }
                        for (TrendingSong trendingSong : songListResponse.getData().getTrendingSongs()) {
                            TrendingSongDataModel trend = new TrendingSongDataModel();
                            trend.songId = trendingSong.getSongId();
                            trend.artistId = trendingSong.getArtistId();
                            trend.artistName = trendingSong.getArtistName();
                            trend.avatarId = trendingSong.getAvatarId();
                            trend.genre = trendingSong.getGenre();
                            trend.imageId = trendingSong.getImageId();
                            trend.title = trendingSong.getTitle();
                            trend.avatarId = trendingSong.getAvatarId();
                            trend.imageUrl = trendingSong.getImageUrl();
                            trend.userId = trendingSong.getUserId();
                            trend.save();
                        }
                        ActiveAndroid.setTransactionSuccessful();
                    } catch(Exception ex) {
                        String error = ex.getMessage();
                    } finally {
                        ActiveAndroid.endTransaction();
                    }
                }

                @Override
                public void onFailure(Call<SongListV2ResponseModel> call, Throwable t) {

                }
            });

            return null;
        }
    }

    /**
     * Expects the search text as its first argument. Calling it with no argument fails on
     * query[0].
     */
    public class SearchArtistsTask extends AsyncTask<String, Void, ArrayList<Artist>> {
        @Override
        protected ArrayList<Artist> doInBackground(String... query) {
            // This is a prefix match. For example, "ad" becomes "ad%" and matches display names
            // that start with "ad". SQLite's LIKE ignores case for ASCII letters.
            String wildCard = query[0] + "%";
            List<ArtistDataModel> artists = new Select()
                    .from(ArtistDataModel.class)
                    .where("DisplayName LiKE ?", wildCard)
                    .orderBy("DisplayName ASC")
                    .execute();
            //remap
            ArrayList<Artist> result = new ArrayList<>();
            for (ArtistDataModel artist : artists) {
                Artist a = new Artist();
                a.setGenres(splitGenres(artist.genres));
                a.setAvatarId(artist.avatarId);
                a.setFollowing(artist.following);
                a.setId(artist.id);
                a.setFansCount(artist.fansCount);
                a.setJooxable(artist.isJooxable);
                a.setName(artist.name);
                a.setAvatarUrl(artist.avatarUrl);
                a.setVenue(artist.isVenue);
                a.setJooxable(artist.isJooxable);
                a.setUserId(artist.userId);
                result.add(a);
            }

            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Artist> result) {
            // onPostExecute runs on the main thread, so subscribers receive the list there.
            EventBus.getDefault().post(new GetSearchResultsEvent(result));
        }
    }

    public class SearchSongsTask extends AsyncTask<String, Void, ArrayList<Song>> {
        @Override
        protected ArrayList<Song> doInBackground(String... query) {
            // This is the same prefix match as the artist search, applied to the Name column and
            // sorted by it.
            String wildCard = query[0] + "%";
            List<SongDataModel> songs = new Select()
                    .from(SongDataModel.class)
                    .where("Name LiKE ?", wildCard)
                    .orderBy("Name ASC")
                    .execute();
            //remap
            ArrayList<Song> result = new ArrayList<>();
            for (SongDataModel song : songs) {
                Song a = new Song(song.id, song.artistName, song.imageUrl, song.songName);
                a.setArtistId(song.artistId);
                a.setSongDurationInSeconds(song.songDurationInSeconds);
                a.setLikesCount(song.likesCount);
                a.setGenres(splitGenres(song.genres));
                result.add(a);
            }
            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Song> result) {
            // The result is wrapped in GetSearchResultsSongsEvent, the same event type that
            // FilterGenreTask posts.
            EventBus.getDefault().post(new GetSearchResultsSongsEvent(result));
        }
    }

    public class FilterGenreTask extends AsyncTask<String, Void, ArrayList<Song>> {
        @Override
        protected ArrayList<Song> doInBackground(String... query) {
            String wildCard = query[0].toString();
            // The argument is treated as a comma-separated list of genres. For example, "Rock,
            // Jazz" gives [Rock, Jazz].
            List<String> genres = parseValueList(wildCard);
            StringBuilder placeholders = new StringBuilder();
            // One "?" is added per genre, so the loop above yields "?,?". Each value is then bound
            // as a query parameter instead of being spliced into the SQL.
            for (int i = 0; i < genres.size(); i++) {
                if (i > 0) {
                    placeholders.append(",");
                }
                placeholders.append("?");
            }
            // IN compares the whole stored Genres string. A song saved with Rock and Jazz holds
            // "Rock, Jazz" and matches only a value equal to that full string.
            List<SongDataModel> songs = new Select()
                    .from(SongDataModel.class)
                    .where("Genres in (" + placeholders + ")", genres.toArray())
                    .orderBy("name asc")
                    .execute();
            //remap
            ArrayList<Song> result = new ArrayList<>();
            for (SongDataModel song : songs) {
                Song a = new Song(song.id, song.artistName, song.imageUrl, song.songName);
                a.setArtistId(song.artistId);
                a.setSongDurationInSeconds(song.songDurationInSeconds);
                a.setLikesCount(song.likesCount);
                a.setGenres(splitGenres(song.genres));
                result.add(a);
            }
            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Song> result) {
            // Subscribers to GetSearchResultsSongsEvent receive this the same way as text-search
            // results.
            EventBus.getDefault().post(new GetSearchResultsSongsEvent(result));
        }
    }

    /**
     * Reads every cached song and trending song, in no particular order, and posts both lists
     * together in one event.
     */
    public class CachedSongTask extends AsyncTask<Void, Void, Pair<ArrayList<Song>, ArrayList<TrendingSong>>> {
        @Override
        protected Pair<ArrayList<Song>, ArrayList<TrendingSong>> doInBackground(Void... nothing) {
            // This returns all rows with no filter and no ordering.
            List<SongDataModel> songs = new Select()
                    .from(SongDataModel.class)
                    .execute();
            //remap
            ArrayList<Song> result = new ArrayList<>();
            for (SongDataModel song : songs) {
                Song a = new Song(song.id, song.artistName, song.imageUrl, song.songName);
                a.setArtistId(song.artistId);
                a.setSongDurationInSeconds(song.songDurationInSeconds);
                a.setBaseItemuid(song.baseItemuid);
                a.setGenres(splitGenres(song.genres));
                a.setLiked(song.isLiked);
                a.setPrice(song.price);
                a.setLikesCount(song.likesCount);
                result.add(a);
            }
            List<TrendingSongDataModel> trendingSongs = new Select()
                    .from(TrendingSongDataModel.class)
                    .execute();
            ArrayList<TrendingSong> trendingResult = new ArrayList<>();
            for (TrendingSongDataModel trendingSong:trendingSongs)
            {
                // Trending songs are rebuilt from the stored fields. The remaining constructor
                // arguments receive fixed values, since only these columns are cached.
                TrendingSong t = new TrendingSong(trendingSong.songId,trendingSong.artistName,trendingSong.title, new Artist.Details(),null,false,false,trendingSong.imageId);
                t.setArtistId(trendingSong.artistId);
                t.setImageUrl(trendingSong.imageUrl);
                // The stored userId is narrowed to int.
                t.setUserId((int)trendingSong.userId);
                trendingResult.add(t);
            }
            Pair<ArrayList<Song>, ArrayList<TrendingSong>> pair = new Pair<>(result, trendingResult);

            return pair;
        }

        @Override
        protected void onPostExecute(Pair<ArrayList<Song>, ArrayList<TrendingSong>> pair) {
            // pair.first carries the songs and pair.second the trending songs, matching the order
            // in which the Pair was built.
            EventBus.getDefault().post(new GetCachedSongsEvents(pair.first, pair.second));
        }
    }

    /**
     * This mirrors CachedSongTask for artists: it reads all cached artists and trending artists
     * and posts them together.
     */
    public class CachedArtistsTask extends AsyncTask<Void, Void, Pair<ArrayList<Artist>,ArrayList<TrendingArtist>>> {
        @Override
        protected Pair<ArrayList<Artist>, ArrayList<TrendingArtist>> doInBackground(Void... nothing) {
            List<ArtistDataModel> artists = new Select()
                    .from(ArtistDataModel.class)
                    .execute();
            //remap
            ArrayList<Artist> result = new ArrayList<>();
            for(ArtistDataModel artist:artists){
                Artist a= new Artist();
                // The stored ", "-joined genres are split back into a list.
                a.setGenres(splitGenres(artist.genres));
                a.setAvatarId(artist.avatarId);
                a.setFollowing(artist.following);
                a.setId(artist.id);
                a.setJooxable(artist.isJooxable);
                a.setName(artist.name);
                a.setAvatarUrl(artist.avatarUrl);
                a.setVenue(artist.isVenue);
                a.setJooxable(artist.isJooxable);
                a.setUserId(artist.userId);
                a.setFansCount(artist.fansCount);
                result.add(a);}

            List<TrendingArtistDataModel> trendingArtists = new Select()
                    .from(TrendingArtistDataModel.class)
                    .execute();
            ArrayList<TrendingArtist> trendingResult = new ArrayList<>();
            for(TrendingArtistDataModel trendingartist:trendingArtists){
                TrendingArtist t= new TrendingArtist();
                t.setUserId(trendingartist.userId);
                t.setAvatarUrl(trendingartist.avatarUrl);
                t.setGenre(trendingartist.genre);
                // The stored artistId is narrowed to int.
                t.setArtistId((int)trendingartist.artistId);
                t.setArtistName(trendingartist.artistName);
                trendingResult.add(t);
            }
            Pair<ArrayList<Artist>,ArrayList<TrendingArtist>> pair = new Pair<>(result, trendingResult);
            return pair;
        }
        @Override
        protected void onPostExecute(Pair<ArrayList<Artist>, ArrayList<TrendingArtist>> pair) {
            // pair.first carries the artists and pair.second the trending artists.
            EventBus.getDefault().post(new GetCachedArtistsEvent(pair.first, pair.second));
        }
    }
}
