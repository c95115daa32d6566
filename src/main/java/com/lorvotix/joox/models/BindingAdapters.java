/*
 * Static helpers that push model values into Android views: four image loaders, a rank background,
 * a message date label, two tinted buttons and several text setters. Each image loader waits for
 * the view's first layout pass so its width and height are known, then hands the view, an id, that
 * size and the url to a new ImageStore with a LoadListener. The listener's overrides resize the
 * requested image through the url query and shape or replace the bitmap. The text and colour
 * helpers are one-shot setters that read only their arguments and the view's resources.
 */
package com.lorvotix.joox.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.boilerplate.utilities.ImageUtil;
import com.lorvotix.boilerplate.utilities.NumberUtil;
import com.lorvotix.joox.R;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.enums.Rank;
import com.lorvotix.joox.utilities.UrlUtil;

import java.io.IOException;
import java.util.Map;

import org.joda.time.Days;
import org.joda.time.LocalDateTime;

public class BindingAdapters {

    /**
     * Log tag for the url rewrite messages, taken from the class's simple name.
     */
    private static final String TAG = BindingAdapters.class.getSimpleName();
    /**
     * Loads an artist avatar cropped to a circle and requests a 120 dp square image;
     * ImageStore.Type.ARTIST_AVATAR and artistId are passed with the request alongside the view
     * size.
     */
    public static void loadArtistAvatar(final ImageView view, final String url, final long artistId) {
        final Context context = view.getContext();
        final ImageStore imageStore = new ImageStore(context);
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // Before layout a view reports a width and height of 0, so reading them here instead of in
        // the listener would pass a zero size to loadImage.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Unregisters at once so the load starts only once; onGlobalLayout fires on every
                // later layout pass, and a listener left in place would start a new load each
                // time.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                try {
                    imageStore.loadImage(ImageStore.Type.ARTIST_AVATAR, artistId, view, view.getWidth(), view.getHeight(), url, new ImageStore.LoadListener() {
                        @Override
                        public Bitmap postImageLoadFromUrl(Bitmap bitmap, float viewWidth, float viewHeight) {
                            // Crops the bitmap fetched from the url into a circle.
                            return ImageUtil.getCircularBitmap(bitmap);
                        }
                        @Override
                        public String beforeImageLoadFromUrl(String url, float width, float height) {
                            // Keeps the url's existing query parameters and adds or overwrites
                            // width and height with 120 dp converted to pixels for this device.
                            // The width and height arguments of this hook are ignored, so the
                            // request size does not follow the view's measured size.
                            Map<String, String> urlParams = UrlUtil.getQueryParams(url);
                            urlParams.put("width", String.valueOf(DimensionUtil.convertDpToPixel(context, 120f)));
                            urlParams.put("height", String.valueOf(DimensionUtil.convertDpToPixel(context, 120f)));
                            String newUrl = UrlUtil.getNewUrl(url, urlParams);
                            Log.i(TAG, "ImageUrl changed from " + url + " to " + newUrl);
                            return newUrl;
                        }
                        @Override
                        public void postLoadImageToView(ImageView view, Bitmap bitmap) {
                            // Only a null bitmap is handled here, by showing the no_image
                            // drawable; a non-null bitmap is not set on the view by this override.
                            if (bitmap == null) {
                                view.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.no_image));
                            }
                        }
                    });
                } catch (IOException e) {
                    // A failed load is only printed, and the view keeps whatever it showed before.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same one-shot layout pattern as loadArtistAvatar, but with USER_AVATAR and userId, a hexagon
     * shape and a 72 dp request size.
     */
    public static void loadFanAvatar(final ImageView view, final String url, final long userId) {
        final Context context = view.getContext();
        final ImageStore imageStore = new ImageStore(context);
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                try {
                    imageStore.loadImage(ImageStore.Type.USER_AVATAR, userId, view, view.getWidth(), view.getHeight(), url, new ImageStore.LoadListener() {
                        @Override
                        public Bitmap postImageLoadFromUrl(Bitmap bitmap, float viewWidth, float viewHeight) {
                            // Shapes the downloaded bitmap into a hexagon.
                            return ImageUtil.getHexagonBitmap(context, bitmap);
                        }

                        @Override
                        public String beforeImageLoadFromUrl(String url, float width, float height) {
                            // A null url skips the query rewrite and is returned unchanged, so the
                            // null reaches ImageStore as it came in.
                            if (url != null) {
                                Map<String, String> urlParams = UrlUtil.getQueryParams(url);
                                urlParams.put("width", String.valueOf(DimensionUtil.convertDpToPixel(context, 72f)));
                                urlParams.put("height", String.valueOf(DimensionUtil.convertDpToPixel(context, 72f)));
                                String newUrl = UrlUtil.getNewUrl(url, urlParams);
                                Log.i(TAG, "ImageUrl changed from " + url + " to " + newUrl);
                                url = newUrl;
                            }
                            return url;
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads a song image of type SONG_IMAGE keyed by id at 48 dp; only the url hook is overridden,
     * so the bitmap gets no extra shaping here.
     */
    public static void getSongImage(final ImageView view, final String url, final long id) {
        final Context context = view.getContext();
        final ImageStore imageStore = new ImageStore(context);
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                try {
                    imageStore.loadImage(ImageStore.Type.SONG_IMAGE, id, view, view.getWidth(), view.getHeight(), url, new ImageStore.LoadListener() {
                        @Override
                        public String beforeImageLoadFromUrl(String url, float width, float height) {
                            // Same null guard as loadFanAvatar; otherwise width and height become
                            // 48 dp in pixels.
                            if (url != null) {
                                Map<String, String> urlParams = UrlUtil.getQueryParams(url);
                                urlParams.put("width", String.valueOf(DimensionUtil.convertDpToPixel(context, 48f)));
                                urlParams.put("height", String.valueOf(DimensionUtil.convertDpToPixel(context, 48f)));
                                String newUrl = UrlUtil.getNewUrl(url, urlParams);
                                Log.i(TAG, "ImageUrl changed from " + url + " to " + newUrl);
                                url = newUrl;
                            }
                            return url;
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads a reward image keyed by rewardId, requested at 105 dp and cropped to a circle.
     */
    public static void getRedeemRewardImage(final ImageView rewardView, final String url, final long rewardId) {
        final Context context = rewardView.getContext();
        final ImageStore imageStore = new ImageStore(context);
        ViewTreeObserver viewTreeObserver = rewardView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rewardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                try {
                    imageStore.loadImage(ImageStore.Type.REWARD_IMAGE, rewardId, rewardView, rewardView.getWidth(), rewardView.getHeight(), url, new ImageStore.LoadListener() {
                        @Override
                        public Bitmap postImageLoadFromFile(Bitmap bitmap) {
                            return ImageUtil.getCircularBitmap(bitmap);
                        }

                        @Override
                        public String beforeImageLoadFromUrl(String url, float width, float height) {
                            // Rewrites the url's width and height to 105 dp in pixels and keeps
                            // the other query parameters.
                            Map<String, String> urlParams = UrlUtil.getQueryParams(url);
                            urlParams.put("width", String.valueOf(DimensionUtil.convertDpToPixel(context, 105f)));
                            urlParams.put("height", String.valueOf(DimensionUtil.convertDpToPixel(context, 105f)));
                            String newUrl = UrlUtil.getNewUrl(url, urlParams);
                            Log.i(TAG, "ImageUrl changed from " + url + " to " + newUrl);
                            return newUrl;
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null rank falls back to Rank.FAN, so a user without a rank still gets the FAN colour;
     * rank.getColor() is used as a colour resource id.
     */
    public static void loadRank(LinearLayout layout, Rank rank) {
        if (rank == null) {
            rank = Rank.FAN;
        }
        layout.setBackgroundColor(layout.getResources().getColor(rank.getColor()));
    }

    public static void setMessageAge(TextView view, Conversation conversation) {
        // The stored timestamp is in seconds and is multiplied by 1000 to get milliseconds:
        // 1,000,000 becomes 1,000,000,000. The getter returns long, so the product is computed in
        // long. Joda reads both instants in the default time zone.
        LocalDateTime time = new LocalDateTime(conversation.getLastMessageUnixDateTimestamp()*1000);
        LocalDateTime today = new LocalDateTime(System.currentTimeMillis());
        // Counts calendar days between the two local dates. A difference of 0 shows today, 1 shows
        // yesterday, and anything else shows a short month and day such as "Mar 05".
        Days diff = Days.daysBetween(time.toLocalDate(), today.toLocalDate());
        if (diff.getDays() == 0) {
            view.setText(R.string.today);
        } else if (diff.getDays() == 1) {
            view.setText(R.string.yesterday);
        } else {
            view.setText(time.toString("MMM dd"));
        }

        // Any unread message turns the label the accent colour; with zero unread it is a fixed
        // grey.
        if (conversation.getUnreadMessagesCount() > 0) {
            view.setTextColor(view.getResources().getColor(R.color.colorAccent));
        } else {
            view.setTextColor(Color.parseColor("#888888"));
        }
    }

    /**
     * Marks the view activated while following and tints its background white then, accent colour
     * otherwise; SRC_IN keeps the background's shape and replaces only its colour.
     */
    public static void setFollowingFab(View view, boolean isFollowing) {
        view.setActivated(isFollowing);
        view.getBackground().setColorFilter(isFollowing ? view.getResources().getColor(R.color.white) : view.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Same activated state and white/accent tint as setFollowingFab, driven by isPlaying.
     */
    public static void setPlayingFab(View view, boolean isPlaying) {
        view.setActivated(isPlaying);
        view.getBackground().setColorFilter(isPlaying ? view.getResources().getColor(R.color.white) : view.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Shows the label, a " - " separator, then the length as formatted by Song.parseSongLength.
     */
    public static void getSongListLengthName(TextView view, String string, long length){
        view.setText(string + " - " + Song.parseSongLength(length));
    }

    /**
     * A non-null bio is parsed as HTML so its tags render as styled text; a null bio shows a fixed
     * English message rather than a string resource.
     */
    public static void showBioText(TextView view, String bio){
        if (bio != null){
            view.setText(Html.fromHtml(bio));
        } else {
            view.setText("No Bio Available");
        }
    }

    /**
     * The points are written with NumberUtil.format rather than String.valueOf.
     */
    public static void setPoints(TextView view, int points) {
        view.setText(NumberUtil.format(points));
    }

    /**
     * Writes the song name first and the artist second, the reverse of the parameter order: artist
     * "A" and song "S" show as "S - A".
     */
    public static void bindSongDetailsText(TextView view, String artistName, String songName){
        view.setText(songName + " - " + artistName);
    }
}
