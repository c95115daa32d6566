/*
 * Wraps a JSON-over-HTTP user service in one shared helper: each public call builds a JSON body
 * and hands it to a PostRequest or GetRequest AsyncTask, whose background step runs post or get,
 * which sends the request through HttpHelper and passes the reply to parse. The endpoint path
 * comes from the JooxApiAnnotation on the result model class unless the caller gives an override
 * suffix, and the same annotation tells parse which nested arrays to read. Three session tokens
 * kept in PreferencesUtil go out as headers on every request, and parse writes back any new values
 * the server returns, so each reply refreshes the tokens the next request sends. Results reach the
 * listener on the main thread as a Response carrying the parsed model or lists, the server code,
 * the connection result and the RequestCode of the call.
 */
package com.lorvotix.joox.API;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lorvotix.boilerplate.API.Connection;
import com.lorvotix.boilerplate.API.HttpHelper;
import com.lorvotix.boilerplate.utilities.PreferencesUtil;
import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;
import com.lorvotix.joox.classes.ApiParams;
import com.lorvotix.joox.enums.Gender;
import com.lorvotix.joox.enums.PreferenceKeys;
import com.lorvotix.joox.enums.PromoteType;
import com.lorvotix.joox.exceptions.JooxApiException;
import com.lorvotix.joox.models.AddCardResult;
import com.lorvotix.joox.models.AddFriendResult;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.CheckInResult;
import com.lorvotix.joox.models.Conversation;
import com.lorvotix.joox.models.Event;
import com.lorvotix.joox.models.FacebookLogin;
import com.lorvotix.joox.models.FollowResult;
import com.lorvotix.joox.models.ForgotPassword;
import com.lorvotix.joox.models.FriendRequest;
import com.lorvotix.joox.models.Friendship;
import com.lorvotix.joox.models.Genre;
import com.lorvotix.joox.models.LikeResult;
import com.lorvotix.joox.models.Login;
import com.lorvotix.joox.models.MarkMessageReadResult;
import com.lorvotix.joox.models.Profile;
import com.lorvotix.joox.models.PromoteEventResult;
import com.lorvotix.joox.models.PromoteResult;
import com.lorvotix.joox.models.RedeemReward;
import com.lorvotix.joox.models.RegisterDeviceResult;
import com.lorvotix.joox.models.RemoveFromFriendsResult;
import com.lorvotix.joox.models.Reward;
import com.lorvotix.joox.models.SendMessageResult;
import com.lorvotix.joox.models.Song;
import com.lorvotix.joox.models.SongListenResult;
import com.lorvotix.joox.models.SupportInfoResult;
import com.lorvotix.joox.models.SupportSongResult;
import com.lorvotix.joox.models.UnfollowResult;
import com.lorvotix.joox.models.UnreadMessageCountResult;
import com.lorvotix.joox.models.Venue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the preference store and the last built URL used by all calls; obtained through
 * getInstance, so every screen shares one instance and one token store.
 */
public class ApiHelper {

    /**
     * Log tag for the raw reply body that parse logs for each request.
     */
    private static final String TAG = ApiHelper.class.getSimpleName();
    /**
     * Created lazily by getInstance; later calls return this first instance whatever context they
     * pass, so the context kept is the one from the first call.
     */
    private static ApiHelper instance;
    /**
     * Prefix of every request URL, public and mutable, so changing it redirects all later
     * requests; the override suffixes in this class start with a slash and are appended directly
     * to it.
     */
    public static String baseUrl = "https://mobileapi.service.example/UserService.svc/rest";
    /**
     * Overwritten by every post and get before the request is built, so it holds only the most
     * recently built URL, not one per request.
     */
    private String requestUrl;
    private Context context;
    /**
     * Source of the FirstToken, RefreshToken and SessionId headers and of the stored user id;
     * parse writes refreshed tokens back into it.
     */
    private PreferencesUtil preferencesUtil;
    private Gson gson;

    private ArrayList<PostRequest<? extends BaseModel>> activePostRequests;

    /**
     * Returns the one shared helper, building it on first use with the given context.
     */
    public static ApiHelper getInstance(Context context) {
        if (instance == null) instance = new ApiHelper(context);

        return instance;
    }

    /**
     * Binds the preference store that supplies the auth headers to the context passed on first
     * use.
     */
    protected ApiHelper(Context context) {
        this.context = context;
        preferencesUtil = PreferencesUtil.getInstance(context);
        gson = new Gson();
        activePostRequests = new ArrayList<>();
    }

    /**
     * Sends a POST and parses its reply into outputType. When overrideUrlSuffix is null the suffix
     * must come from outputType's JooxApiAnnotation; a missing annotation is not thrown but
     * returned as a Response with ERROR_7 and the exception attached, so the listener still gets a
     * callback. JSON errors while building headers or parsing still propagate to the calling task.
     */
    private <T extends BaseModel> Response<T> post(Class<T> outputType, JSONObject postParams, JSONObject getParams, String overrideUrlSuffix) throws JSONException, JooxApiException {
        String apiUrlSuffix = null;

        try {
            if (overrideUrlSuffix == null) {
                if (outputType.isAnnotationPresent(JooxApiAnnotation.class)) {
                    JooxApiAnnotation annotation = outputType.getAnnotation(JooxApiAnnotation.class);
                    apiUrlSuffix = annotation.value();
                } else {
                    throw new JooxApiException("Missing API url Suffix for " + outputType.getSimpleName());
                }
            }
        } catch (JooxApiException e) {
            return new Response<>(Connection.ReturnCode.ERROR_7, e);
        }

        // Flattens getParams into a query string, each pair as "&key=value" with no encoding and
        // in the JSONObject's key order; for {"Page":"2"} the URL gains "&Page=2". With null
        // getParams it stays empty, and every call in this class passes null.
        String getString = "";
        if (getParams != null) {
            Iterator<String> getKeys = getParams.keys();
            while (getKeys.hasNext()) {
                String key = getKeys.next();
                String value = getParams.getString(key);
                getString += "&" + key + "=" + value;
            }
        }

        // Stored tokens go out as headers on every request; before any have been received, each is
        // sent as an empty string.
        JSONObject headerParams = new JSONObject();
        headerParams.put("FirstToken", preferencesUtil.getString(PreferenceKeys.FIRST_TOKEN.getKey(), ""));
        headerParams.put("RefreshToken", preferencesUtil.getString(PreferenceKeys.REFRESH_TOKEN.getKey(), ""));
        headerParams.put("SessionId", preferencesUtil.getString(PreferenceKeys.SESSION_ID.getKey(), ""));
        headerParams.put("Accept", "application/json;versions=1");
        headerParams.put("Cache-Control", "public, max-age=600");

        // The override wins when given; otherwise the annotation value read above is used, e.g.
        // baseUrl + "/EventsWithinRadius" for getEventsNearMe.
        requestUrl = baseUrl + ((overrideUrlSuffix == null) ? apiUrlSuffix : overrideUrlSuffix) + getString;

        HttpHelper httpHelper;
        try {
            // run sends the request with the JSON body and headers; get then yields the Connection
            // holding the reply, which parse reads.
            httpHelper = new HttpHelper(requestUrl, Connection.DataType.POST);
            httpHelper.setRequestParams(postParams);
            httpHelper.setHeaderParams(headerParams);
            httpHelper.run();
        } catch (InterruptedException | ExecutionException | IOException e) {
            return new Response<>(Connection.ReturnCode.ERROR_7, e);
        }
        // A reply body that is not a JSON object makes parse throw JSONException, which the
        // request task turns into ERROR_7.
        return parse(outputType, httpHelper.get());
    }

    /**
     * GET twin of post: same suffix lookup, query building, headers and error handling, but no
     * request body is attached.
     */
    private <T extends BaseModel> Response<T> get(Class<T> outputType, JSONObject getParams, String overrideUrlSuffix) throws JSONException, JooxApiException {
        String apiUrlSuffix = null;

        try {
            if (overrideUrlSuffix == null) {
                if (outputType.isAnnotationPresent(JooxApiAnnotation.class)) {
                    JooxApiAnnotation annotation = outputType.getAnnotation(JooxApiAnnotation.class);
                    apiUrlSuffix = annotation.value();
                } else {
                    throw new JooxApiException("Missing API url Suffix for " + outputType.getSimpleName());
                }
            }
        } catch (JooxApiException e) {
            return new Response<>(Connection.ReturnCode.ERROR_7, e);
        }

        String getString = "";
        if (getParams != null) {
            Iterator<String> getKeys = getParams.keys();
            while (getKeys.hasNext()) {
                String key = getKeys.next();
                String value = getParams.getString(key);
                getString += "&" + key + "=" + value;
            }
        }

        JSONObject headerParams = new JSONObject();
        headerParams.put("FirstToken", preferencesUtil.getString(PreferenceKeys.FIRST_TOKEN.getKey(), ""));
        headerParams.put("RefreshToken", preferencesUtil.getString(PreferenceKeys.REFRESH_TOKEN.getKey(), ""));
        headerParams.put("SessionId", preferencesUtil.getString(PreferenceKeys.SESSION_ID.getKey(), ""));
        headerParams.put("Accept", "application/json;versions=1");
        headerParams.put("Cache-Control", "public, max-age=600");

        requestUrl = baseUrl + ((overrideUrlSuffix == null) ? apiUrlSuffix : overrideUrlSuffix) + getString;

        HttpHelper httpHelper;
        try {
            // Only headers are set; a GET carries no body.
            httpHelper = new HttpHelper(requestUrl, Connection.DataType.GET);
            httpHelper.setHeaderParams(headerParams);
            httpHelper.run();
        } catch (InterruptedException | ExecutionException | IOException e) {
            return new Response<>(Connection.ReturnCode.ERROR_7, e);
        }

        return parse(outputType, httpHelper.get());
    }

    /********************************************************
     *
     *   API Calls
     *
     */
    public void login(String deviceId, String email, String password, RequestListener<Login> listener) throws JSONException {
        // Credentials go in the POST body; the path comes from the annotation on Login, as no
        // override suffix is given.
        ApiParams postParams = new ApiParams();
        postParams.put("DeviceId", deviceId);
        postParams.put("Login", email);
        postParams.put("Password", password);

        // execute must be called on the main thread, as AsyncTask requires; the listener hears
        // onPreRequest at once and onPostRequest on the main thread after the reply is parsed.
        new PostRequest<>(this, listener, Login.class, postParams, null, RequestCode.LOGIN, null).execute();
    }

    public void facebookLogin(String deviceId, String email, String facebookId, String name, Gender gender, String facebookToken, long birthdate, RequestListener<FacebookLogin> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("DeviceId", deviceId);
        postParams.put("Email", email);
        postParams.put("FacebookId", facebookId);
        postParams.put("Name", name);
        // Gender is optional; a null gender sends null as GenderId instead of failing on getId.
        postParams.put("GenderId", gender != null ? gender.getId() : null);
        postParams.put("FacebookAccessToken", facebookToken);
        // The birth date is sent as the raw long the caller gives; no unit conversion happens
        // here.
        postParams.put("BirthDate", birthdate);

        new PostRequest<>(this, listener, FacebookLogin.class, postParams, null, RequestCode.FACEBOOK_LOGIN, null).execute();
    }

    public void forgotPassword(String email, RequestListener<ForgotPassword> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("Email", email);

        new PostRequest<>(this, listener, ForgotPassword.class, postParams, null, RequestCode.FORGOT_PASSWORD, null).execute();
    }

    public void registerDevice(String pushId, RequestListener<RegisterDeviceResult> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("PushId", pushId);

        new PostRequest<>(this, listener, RegisterDeviceResult.class, postParams, null, RequestCode.GCM_REGISTER_DEVICE, null).execute();
    }

    /**
     * Coordinates are added only when a location is known; otherwise the body carries just the two
     * ids.
     */
    public void checkInToEvent(long artistId, long songkickId, Location location, RequestListener<CheckInResult> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("ArtistId", artistId);
        postParams.put("SongkickId", songkickId);

        if (location != null) {
            postParams.put("Lat", location.getLatitude());
            postParams.put("Lng", location.getLongitude());
        }

        new PostRequest<>(this, listener, CheckInResult.class, postParams, null, RequestCode.EVENT_CHECK_IN, null).execute();

    }

    public void getEvents(int countToReturn, String firstUid, String lastUidReturned, Location location, String query, String token, RequestListener<Event> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("Query", query);
        postParams.put("Token", token);

        // Without a location both coordinates are sent as -1000, outside the valid latitude and
        // longitude ranges, instead of leaving the keys out.
        if (location != null) {
            postParams.put("Lat", location.getLatitude());
            postParams.put("Lng", location.getLongitude());
        } else {
            postParams.put("Lat", -1000);
            postParams.put("Lng", -1000);
        }

        // Paging travels as a nested object under "Paging" rather than as top-level keys;
        // getDiscoverRewards nests its paging under lowercase "paging".
        ApiParams paging = new ApiParams();
        paging.put("Count", countToReturn);
        paging.put("FirstUid", firstUid);
        paging.put("LastUid", lastUidReturned);
        postParams.put("Paging", paging);

        new PostRequest<>(this, listener, Event.class, postParams, null, RequestCode.GET_EVENTS, null).execute();
    }

    public void getEventsNearMe(Location location, RequestListener<Event> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        // The user id comes from preferences, defaulting to 0 when none is stored; this call uses
        // Latitude/Longitude keys, unlike the Lat/Lng of getEvents.
        postParams.put("UserId", preferencesUtil.getLong(PreferenceKeys.USER_ID.getKey(), 0L));
        if (location != null) {
            postParams.put("Latitude", location.getLatitude());
            postParams.put("Longitude", location.getLongitude());
        } else {
            postParams.put("Latitude", -1000);
            postParams.put("Longitude", -1000);
        }

        // An override path is given, so Event's annotation governs only parsing here, not the URL.
        new PostRequest<>(this, listener, Event.class, postParams, null, RequestCode.GET_EVENTS_NEAR_ME, "/EventsWithinRadius").execute();
    }

    public void getEventDetails(long artistId, long songkickId, RequestListener<Event.Details> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("ArtistId", artistId);
        postParams.put("SongKickId", songkickId);

        new PostRequest<>(this, listener, Event.Details.class, postParams, null, RequestCode.GET_EVENT_DETAILS, null).execute();
    }

    /**
     * Paging ids are nullable Longs, so a caller with no previous page can pass null for both.
     */
    public void getVenues(int countToReturn, Long firstUidReturned, Long lastUidReturned, Location location, String query, RequestListener<Venue> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("Term", query);

        ApiParams paging = new ApiParams();
        paging.put("Count", countToReturn);
        paging.put("LastId", lastUidReturned);
        paging.put("FirstId", firstUidReturned);
        postParams.put("Paging", paging);

        if (location != null) {
            postParams.put("Lat", location.getLatitude());
            postParams.put("Lng", location.getLongitude());
        } else {
            // Unlike getEvents, a missing location sends 0 for both coordinates.
            postParams.put("Lat", 0);
            postParams.put("Lng", 0);
        }

        new PostRequest<>(this, listener, Venue.class, postParams, null, RequestCode.GET_VENUES, null).execute();
    }


    /**
     * Wraps the caller's listener: the parsed model is first pushed into the optional binding,
     * then the caller's listener, if any, gets the same response. The caller's onPreRequest is
     * never forwarded, because the wrapper's own is empty.
     */
    public void getArtistDetails(long artistId, final ViewDataBinding binding, final RequestListener<Artist.Details> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("ArtistId", artistId);

        new PostRequest<>(this, new RequestListener<Artist.Details>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onPostRequest(Response<Artist.Details> response) {
                if (binding != null) {
                    // executePendingBindings applies the model to the views at once, before the
                    // caller's listener runs; on a failed request getReturnClass is null and that
                    // null is what gets bound.
                    binding.setVariable(7, response.getReturnClass());
                    binding.executePendingBindings();
                }

                // The caller's listener is optional; with no binding and no listener the response
                // is simply dropped.
                if (listener != null) listener.onPostRequest(response);
            }
        }, Artist.Details.class, postParams, null, RequestCode.LOAD_ARTIST_DETAILS, null).execute();
    }

    /**
     * Uses GetRequest, which calls its listener without a null check, so a listener must be given.
     */
    public void getGenres(RequestListener<Genre> listener) throws JSONException {
        new GetRequest<>(this, listener, Genre.class, null, RequestCode.GET_GENRES, null).execute();
    }

    public void follow(long userIdToFollow, RequestListener<FollowResult> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("UserId", userIdToFollow);

        new PostRequest<>(this, listener, FollowResult.class, postParams, null, RequestCode.FOLLOW, null).execute();
    }

    public void unfollow(long userIdToFollow, RequestListener<UnfollowResult> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("UserId", userIdToFollow);

        new PostRequest<>(this, listener, UnfollowResult.class, postParams, null, RequestCode.UNFOLLOW, null).execute();
    }

    public void getRewardsForArtist(long artistUserId, int countToReturn, int currentPage, RequestListener<Reward> listener) throws JSONException {
        // Pagination, built from currentPage and countToReturn, is the base body, and the artist's
        // user id is added to it; the override path means Reward's annotation only guides parsing.
        ApiParams postParams = new ApiParams.Pagination(currentPage, countToReturn);
        postParams.put("UserId", artistUserId);

        new PostRequest<>(this, listener, Reward.class, postParams, null, RequestCode.GET_REWARDS_BY_ARTIST, "/GetRewardsByUserId").execute();
    }

    public void getSongDetails(long songId, RequestListener<Song.Details> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("Id", songId);

        new PostRequest<>(this, listener, Song.Details.class, postParams, null, RequestCode.GET_SONG_DETAILS, null).execute();
    }

    /**
     * Likes address the item by its uid string, not by a numeric id.
     */
    public void likeSomething(String itemUid, RequestListener<LikeResult> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("BaseItemUid", itemUid);

        new PostRequest<>(this, listener, LikeResult.class, postParams, null, RequestCode.LIKE_SOMETHING, null).execute();
    }

    public void getProfile(long userId, long artistId, RequestListener<Profile> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("UserId", userId);
        // ArtistId is sent only for a positive id; 0 or less leaves the key out of the body.
        if (artistId > 0) postParams.put("ArtistId", artistId);

        new PostRequest<>(this, listener, Profile.class, postParams, null, RequestCode.GET_PROFILE, null).execute();
    }

    public void songListen(long songId, long userId, RequestListener<SongListenResult> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        // The song id goes under the key SongProjectId.
        postParams.put("SongProjectId", songId);
        postParams.put("UserId", userId);

        new PostRequest<>(this, listener, SongListenResult.class, postParams, null, RequestCode.SONG_LISTEN, null).execute();
    }

    public void addCard(String cardNumber, String cardToken, String cardName, RequestListener<AddCardResult> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("CardNumber", cardNumber);
        // The card token is sent under the key "Id".
        postParams.put("Id", cardToken);
        postParams.put("Name", cardName);

        new PostRequest<>(this, listener, AddCardResult.class, postParams, null, RequestCode.ADD_NEW_CARD, null).execute();
    }


    public void getSupportInfo(long songId, RequestListener<SupportInfoResult> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("SongId", songId);

        new PostRequest<>(this, listener, SupportInfoResult.class, postParams, null, RequestCode.GET_SUPPORT_INFO, null).execute();
    }

    public void supportSong(long songId, String cardId, String supportAmount, RequestListener<SupportSongResult> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("songProjectId", songId);
        // The amount is passed as the caller's string, unparsed; the keys in this body start
        // lowercase, unlike most calls, and are sent exactly as written.
        postParams.put("supportAmount", supportAmount);
        postParams.put("selectedCard", cardId);

        new PostRequest<>(this, listener, SupportSongResult.class, postParams, null, RequestCode.SUPPORT_SONG, null).execute();
    }

    public void getFriendRequests(long userId, int countToReturn, int currentPage, RequestListener<FriendRequest> listener) throws JSONException {
        // Same paging base as getRewardsForArtist, with the user whose requests are listed added
        // on top.
        ApiParams postParams = new ApiParams.Pagination(currentPage, countToReturn);
        postParams.put("UserId", userId);

        new PostRequest<>(this, listener, FriendRequest.class, postParams, null, RequestCode.GET_FRIENDS_REQUESTS, null).execute();
    }

    public void acceptFriendRequest(long friendId, RequestListener<Friendship> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        // Accept and reject send the same body except IsFollow (true here, false in reject) and
        // use different RequestCodes; both send All=false.
        postParams.put("All", false);
        postParams.put("IsFollow", true);
        postParams.put("UserId", friendId);

        new PostRequest<>(this, listener, Friendship.class, postParams, null, RequestCode.APPROVE_FRIEND_REQUEST, null).execute();
    }

    public void rejectFriendRequest(long friendId, RequestListener<Friendship> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("All", false);
        postParams.put("IsFollow", false);
        postParams.put("UserId", friendId);

        new PostRequest<>(this, listener, Friendship.class, postParams, null, RequestCode.REJECT_FRIEND_REQUEST, null).execute();
    }

    public void sendFriendRequest(long userId, RequestListener<AddFriendResult> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("UserId", userId);

        new PostRequest<>(this, listener, AddFriendResult.class, postParams, null, RequestCode.SEND_FRIEND_REQUEST, null).execute();
    }

    /**
     * The RequestCode comes from the PromoteType rather than a fixed constant, so the listener
     * sees a code matching the promotion type; a null type fails at getId before any request
     * starts.
     */
    public void promote(String itemUid, PromoteType type, RequestListener<PromoteResult> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("BaseItemUid", itemUid);
        postParams.put("Type", type.getId());

        new PostRequest<>(this, listener, PromoteResult.class, postParams, null, type.getRequestCode(), null).execute();
    }

    public void getPromotionStatus(long rewardId, RequestListener<Reward.Promotion.Status> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        // The current user comes from preferences, 0 when none is stored.
        postParams.put("UserId", preferencesUtil.getLong(PreferenceKeys.USER_ID.getKey(), 0L));
        postParams.put("RewardId", rewardId);

        new PostRequest<>(this, listener, Reward.Promotion.Status.class, postParams, null, RequestCode.GET_PROMOTION_STATUS, null).execute();
    }

    public void promoteEvent(long artistId, long songkickId, PromoteType typeId, RequestListener<PromoteEventResult> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("ArtistId", artistId);
        postParams.put("SongKickId", songkickId);
        postParams.put("TypeId", typeId.getId());

        // As in promote, the request code follows the type, and a null type fails before the task
        // is created.
        new PostRequest<>(this, listener, PromoteEventResult.class, postParams, null, typeId.getRequestCode(), null).execute();
    }

    /**
     * LastId is a nullable Long; a null is handed to ApiParams as is.
     */
    public void getChatList(int countToReturn, Long lastIdReturned, String term, RequestListener<Conversation> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("Count", countToReturn);
        postParams.put("LastId", lastIdReturned);
        postParams.put("Term", term);

        new PostRequest<>(this, listener, Conversation.class, postParams, null, RequestCode.LOAD_CHATS_LIST, null).execute();
    }

    public void getChatMessages(long userId, int countToReturn, Long lastIdReturned, RequestListener<Conversation.Message> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("Count", countToReturn);
        postParams.put("LastId", lastIdReturned);
        postParams.put("UserId", userId);

        new PostRequest<>(this, listener, Conversation.Message.class, postParams, null, RequestCode.LOAD_CHAT, null).execute();
    }

    public void sendMessage(long recipientId, String messageText, RequestListener<SendMessageResult> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("RecipientId", recipientId);
        postParams.put("Text", messageText);

        new PostRequest<>(this, listener, SendMessageResult.class, postParams, null, RequestCode.SEND_MESSAGE, null).execute();
    }

    public void markMessageRead(long messageId, RequestListener<MarkMessageReadResult> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("Id", messageId);

        new PostRequest<>(this, listener, MarkMessageReadResult.class, postParams, null, RequestCode.MARK_MESSAGE_AS_READ, null).execute();
    }

    /**
     * The only call here that does not declare JSONException, since no body is built.
     */
    public void getUnreadMessageCount(RequestListener<UnreadMessageCountResult> listener) {
        new GetRequest<>(this, listener, UnreadMessageCountResult.class, null, RequestCode.GET_UNREAD_MESSAGE_COUNT, null).execute();
    }

    public void removeFromFriends(long friendId, RequestListener<RemoveFromFriendsResult> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("UserId", friendId);

        new PostRequest<>(this, listener, RemoveFromFriendsResult.class, postParams, null, RequestCode.REMOVE_FROM_FRIENDS, null).execute();
    }

    /**
     * Address fields are packed into one formatted string, not nested JSON, and only when
     * addressOne is non-null; otherwise the body holds just RewardId. String.format renders any
     * other null field as the text null and regionId as a decimal, so a null addressTwo gives
     * "Address2=null".
     */
    public void redeemReward(long rewardId, String addressOne, String addressTwo, String city, String state, String zipCode, int regionId, String country, RequestListener<RedeemReward> listener) throws JSONException {
        ApiParams postParams = new ApiParams();
        postParams.put("RewardId", rewardId);
        if (addressOne != null) {
            String addressString = String.format("{Address1=%s&Address2=%s&City=%s&State=%s&ZIP=%s&RegionId=%d&CountryAsText=%s}", addressOne, addressTwo, city, state, zipCode, regionId, country);
            postParams.put("Address", addressString);
        }

        new PostRequest<>(this, listener, RedeemReward.class, postParams, null, RequestCode.REDEEM_REWARD, null).execute();
    }

    public void getDiscoverRewards(int countToReturn, Long firstUidReturned, Long lastUidReturned, String term, long userId, int currentPageIndex, RequestListener<Reward> listener) throws JSONException {
        // Paging here also carries CurrentPageIndex and is nested under lowercase "paging"; the
        // override path is used, so Reward's annotation only guides parsing.
        ApiParams paging = new ApiParams();
        paging.put("Count", countToReturn);
        paging.put("LastId", lastUidReturned);
        paging.put("FirstId", firstUidReturned);
        paging.put("CurrentPageIndex", currentPageIndex);

        ApiParams postParams = new ApiParams();
        postParams.put("paging", paging);
        postParams.put("Term", term);
        postParams.put("UserId", userId);

        new PostRequest<>(this, listener, Reward.class, postParams, null, RequestCode.GET_DISCOVER_REWARDS, "/GetDiscoverRewards").execute();
    }


    /*****************************************************
     *
     *   JSON HANDLER
     *
     */
    private <T extends BaseModel> Response<T> parse(Class<T> outputType, Connection connection) throws JSONException, JooxApiException {
        // Turns a Connection into a Response. The body is parsed as a JSON object, the server Code
        // and any refreshed tokens are recorded, then the annotation's arrayKeys and arrayTypes
        // decide how Data is read. At most one of returnClass, returnArrays or singleReturnArray
        // ends up filled.
        Log.i(TAG, outputType.toString() + " - " + connection.getData());

        // This local Gson shadows the field of the same name; every conversion below uses it.
        Gson gson = new Gson();

        JSONObject dataJson = new JSONObject(connection.getData());
        Response<T> response = new Response<>(connection.getResult(), connection.getData());

        // An unlisted numeric Code maps to null through convert, and a Code that is not a number
        // makes getInt throw JSONException.
        if (dataJson.has("Code")) {
            int code = new JSONObject(dataJson.toString()).getInt("Code");
            response.setResponseCode(ResponseCode.convert(code));
        }

        // Tokens are saved before Data is examined, so even replies that return early below
        // refresh the stored tokens; only the first value of each header is kept.
        if (connection.getResponseHeaders() != null) {
            if (connection.getResponseHeaders().containsKey("FirstToken")) {
                preferencesUtil.putString(PreferenceKeys.FIRST_TOKEN.getKey(), connection.getResponseHeaders().get("FirstToken").get(0));
            }
            if (connection.getResponseHeaders().containsKey("RefreshToken")) {
                preferencesUtil.putString(PreferenceKeys.REFRESH_TOKEN.getKey(), connection.getResponseHeaders().get("RefreshToken").get(0));
            }
            if (connection.getResponseHeaders().containsKey("SessionId")) {
                preferencesUtil.putString(PreferenceKeys.SESSION_ID.getKey(), connection.getResponseHeaders().get("SessionId").get(0));
            }
        }

        String[] arrayKeys;
        Class<? extends BaseModel>[] arrayClasses;
        LinkedHashMap<String, Class<? extends BaseModel>> arrays = null;

        // arrayKeys[i] pairs with arrayTypes[i]; a length mismatch throws, which the request task
        // reports as ERROR_7. The LinkedHashMap keeps annotation order for the returned lists, and
        // a repeated key keeps the later type.
        if (outputType.isAnnotationPresent(JooxApiAnnotation.class)) {
            JooxApiAnnotation annotation = outputType.getAnnotation(JooxApiAnnotation.class);
            arrayKeys = annotation.arrayKeys();
            arrayClasses = annotation.arrayTypes();

            if (arrayKeys.length != arrayClasses.length) {
                throw new JooxApiException("Length of Arrays Keys and Arrays Types does not match.");
            }

            arrays = new LinkedHashMap<>();
            for (int i = 0; i < arrayKeys.length; i++) {
                arrays.put(arrayKeys[i], arrayClasses[i]);
            }
        }

        JSONArray itemArray = null;
        JSONObject json = null;

        // An Integer Data ends parsing with only the code, raw data and result set. A JSON null,
        // whose string form is "null", leaves both holders null, so no model is produced.
        if (dataJson.has("Data")) {
            if (dataJson.get("Data") instanceof Integer) {
                return response;
            }

            if (!dataJson.get("Data").toString().equals("null") && dataJson.get("Data") != null) {
                // An array goes to itemArray; anything else must be an object, or getJSONObject
                // throws.
                if (dataJson.get("Data") instanceof JSONArray) {
                    itemArray = dataJson.getJSONArray("Data");
                } else {
                    json = dataJson.getJSONObject("Data");
                }
            }
        }

        if (json != null) {
            // With declared array keys, Data is a container: each declared key found in it is read
            // as an array of its declared type, and the object itself is not converted. E.g. keys
            // {"Items"} with types {X.class} and Data {"Items":[{..},{..}]} give returnArrays
            // {"Items": two X}.
            if (arrays != null && arrays.size() > 0) {
                LinkedHashMap<String, ArrayList<? extends BaseModel>> returnArrays = new LinkedHashMap<>();
                for (Map.Entry<String, Class<? extends BaseModel>> arrayKey : arrays.entrySet()) {
                    if (json.has(arrayKey.getKey())) {
                        itemArray = json.getJSONArray(arrayKey.getKey());
                        ArrayList<? extends BaseModel> returnArray = new ArrayList<>();
                        for (int i = 0; i < itemArray.length(); i++) {
                            ((ArrayList) returnArray).add(gson.fromJson(itemArray.getJSONObject(i).toString(), arrayKey.getValue()));
                        }
                        // Only keys present in Data get an entry, so for a missing key
                        // getReturnArrays().get(key) is null, not an empty list.
                        returnArrays.put(arrayKey.getKey(), returnArray);
                    }
                }
                response.setReturnArrays(returnArrays);
            } else {
                // With no array keys or no annotation, the whole Data object becomes one
                // outputType in returnClass.
                response.setReturnClass(gson.fromJson(json.toString(), outputType));
            }
        } else if (itemArray != null) {
            ArrayList<T> returnArray = new ArrayList<>();
            for (int i = 0; i < itemArray.length(); i++) {
                returnArray.add(gson.fromJson(itemArray.getJSONObject(i).toString(), outputType));
            }
            response.setSingleReturnArray(returnArray);
        }


        return response;
    }

    /********************************************************
     *
     *   POST REQUESTS
     *
     */
    public class PostRequest<T extends BaseModel> extends AsyncTask<Void, Void, Response<T>> {

        private ApiHelper apiHelper;
        /**
         * When non-null, replaces the annotation-derived path in post.
         */
        public String overrideUrl;
        public RequestListener<T> listener;
        public Class<T> outputType;
        /**
         * The constructor stores ApiParams here directly, so ApiParams is a JSONObject.
         */
        public JSONObject postParams;
        public JSONObject getParams;
        /**
         * Copied onto the Response so a listener shared by several calls can tell them apart.
         */
        public RequestCode requestCode;

        public PostRequest(ApiHelper apiHelper, RequestListener<T> listener, Class<T> outputType, ApiParams postParams, ApiParams getParams, RequestCode requestCode, String overrideUrl) {
            this.apiHelper = apiHelper;
            this.overrideUrl = overrideUrl;
            this.listener = listener;
            this.outputType = outputType;
            this.postParams = postParams;
            this.getParams = getParams;
            this.requestCode = requestCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) listener.onPreRequest();
        }

        @Override
        protected Response<T> doInBackground(Void... params) {
            // Starts as an empty Response so that a JSON or annotation-length exception thrown by
            // post still yields a Response with ERROR_7 and the cause.
            Response<T> response = new Response<>();

            try {
                response = apiHelper.post(outputType, postParams, getParams, overrideUrl);
            } catch (JSONException | JooxApiException e) {
                response.setResult(Connection.ReturnCode.ERROR_7);
                response.setException(e);
            }

            // The request code is stamped after success and failure alike.
            if (response != null) response.setRequestCode(requestCode);

            return response;
        }

        @Override
        protected void onPostExecute(Response<T> response) {
            super.onPostExecute(response);
            // Runs on the main thread with the finished Response.
            if (listener != null) listener.onPostRequest(response);
        }
    }

    /**
     * Same lifecycle as PostRequest but calls get, sends no body and keeps its fields private; its
     * listener is used without null checks, so it must be non-null.
     */
    public class GetRequest<T extends BaseModel> extends AsyncTask<Void, Void, Response<T>> {

        private ApiHelper apiHelper;
        private String overrideUrl;
        private RequestListener<T> listener;
        private Class<T> outputType;
        private JSONObject getParams;
        private RequestCode requestCode;

        public GetRequest(ApiHelper apiHelper, RequestListener<T> listener, Class<T> outputType, JSONObject getParams, RequestCode requestCode, String overrideUrl) {
            this.apiHelper = apiHelper;
            this.overrideUrl = overrideUrl;
            this.listener = listener;
            this.outputType = outputType;
            this.getParams = getParams;
            this.requestCode = requestCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            listener.onPreRequest();
        }

        @Override
        protected Response<T> doInBackground(Void... params) {
            Response<T> response = new Response<>();

            try {
                response = apiHelper.get(outputType, getParams, overrideUrl);
            } catch (JSONException | JooxApiException e) {
                response.setResult(Connection.ReturnCode.ERROR_7);
                response.setException(e);
            }

            // As in PostRequest, the request code is stamped whether get succeeded or threw.
            response.setRequestCode(requestCode);

            return response;
        }

        @Override
        protected void onPostExecute(Response<T> response) {
            super.onPostExecute(response);
            listener.onPostRequest(response);
        }
    }

    /********************************************************
     *
     *   API CLASSES
     *
     */
    public interface RequestListener<T extends BaseModel> {
        /**
         * Called on the main thread before the request starts.
         */
        void onPreRequest();

        /**
         * Called on the main thread with the finished Response; failures arrive here too, so check
         * the result, response code and holders before use.
         */
        void onPostRequest(Response<T> response);
    }

    /**
     * Result of one call. Which holder is set depends on the reply's Data: returnClass for an
     * object, singleReturnArray for an array, returnArrays for annotation-declared nested arrays;
     * all may be null after errors or empty Data.
     */
    public class Response<T extends BaseModel> {
        private T returnClass;
        /**
         * Keyed by the annotation's arrayKeys; the lists hold the declared element types, so
         * callers cast to the type they expect.
         */
        private LinkedHashMap<String, ArrayList<? extends BaseModel>> returnArrays;
        private ArrayList<T> singleReturnArray;
        /**
         * Connection outcome; every local failure in this class, such as a missing annotation, a
         * network exception or a JSON error, sets ERROR_7.
         */
        private Connection.ReturnCode result;
        private Exception exception;
        private String rawData;
        /**
         * Filled by parse through ResponseCode.convert; null when the reply had no Code or an
         * unlisted one.
         */
        @SerializedName("Code")
        private ResponseCode responseCode;
        private RequestCode requestCode;

        /**
         * Used by the request tasks as the fallback that is kept only when post or get throws.
         */
        public Response() {
        }

        /**
         * Built by parse from a completed connection; rawData keeps the full body text.
         */
        public Response(Connection.ReturnCode result, String rawData) {
            this.result = result;
            this.rawData = rawData;
        }

        /**
         * Failure form: no raw data, only the result and the cause.
         */
        public Response(Connection.ReturnCode result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        public T getReturnClass() {
            return returnClass;
        }

        public void setReturnClass(T responseClass) {
            this.returnClass = responseClass;
        }

        public void setResult(Connection.ReturnCode result) {
            this.result = result;
        }

        public void setException(Exception exception) {
            this.exception = exception;
        }

        public LinkedHashMap<String, ArrayList<? extends BaseModel>> getReturnArrays() {
            return returnArrays;
        }

        public void setReturnArrays(LinkedHashMap<String, ArrayList<? extends BaseModel>> returnArrays) {
            this.returnArrays = returnArrays;
        }

        public String getRawData() {
            return rawData;
        }

        public ResponseCode getResponseCode() {
            return responseCode;
        }

        public void setResponseCode(ResponseCode responseCode) {
            this.responseCode = responseCode;
        }

        public RequestCode getRequestCode() {
            return requestCode;
        }

        public void setRequestCode(RequestCode requestCode) {
            this.requestCode = requestCode;
        }

        public ArrayList<T> getSingleReturnArray() {
            return singleReturnArray;
        }

        public void setSingleReturnArray(ArrayList<T> singleReturnArray) {
            this.singleReturnArray = singleReturnArray;
        }
    }

    /**
     * Tag copied onto each Response by the request tasks; promotion calls take theirs from
     * PromoteType, the others pass a fixed constant.
     */
    public enum RequestCode {
        GET_VENUES, FACEBOOK_LOGIN, LOGIN, FORGOT_PASSWORD, GET_ADDRESS, GET_LOCATION, GCM_REGISTER_DEVICE, EVENT_CHECK_IN,
        GET_EVENTS, GET_EVENT_DETAILS, LOAD_NEWEST_EVENT, LOAD_OLD_EVENTS, SEARCH_EVENTS, PROMOTE_EVENT_AFTER_CHECKIN_ON_FACEBOOK,
        PROMOTE_EVENT_AFTER_CHECKIN_ON_TWITTER, GET_PROMOTION_STATUS, PROMOTE_EVENT_FACEBOOK, PROMOTE_EVENT_TWITTER, PROMOTE_SONG_TWITTER,
        PROMOTE_SONG_FACEBOOK, GET_ARTISTS, LOAD_ARTIST_DETAILS, LOAD_ARTISTS_NEXT_PAGE, SEARCH_ARTISTS, GET_EVENTS_BY_ARTIST,
        GET_PHOTOS_BY_ARTIST, GET_REWARDS_BY_ARTIST, GET_REWARDS_BY_SONG, LOAD_REWARDS_FOR_ARTIST_NEXT_PAGE, GET_FANS_BY_ARTIST,
        PROMOTE_ARTIST_FACEBOOK, PROMOTE_ARTIST_TWITTER, FOLLOW, PROMOTE, GET_SONGS, SEARCH_SONGS,
        GET_SONGS_BY_ARTIST, GET_SONG_DETAILS, GET_SONG_NEWS, SUPPORT_SONG, GET_CARDS_LIST, ADD_NEW_CARD, LOAD_NEWEST_NEWS, GET_NEWEST_BACKERS,
        LOAD_NEWEST_REWARDS, GET_NEWS_DETAILS, GET_COMMENTS, POST_COMMENT, LOAD_NEWEST_SONGS, GET_PROFILE, GET_PROFILE_FOLLOWERS,
        GET_FRIENDS, GET_FRIENDS_REQUESTS, REJECT_ALL_REQUESTS, APPROVE_ALL_FRIEND_REQUESTS, REJECT_FRIEND_REQUEST, APPROVE_FRIEND_REQUEST,
        SEND_FRIEND_REQUEST, REMOVE_FROM_FRIENDS, GET_ORDERS, GET_SUPPORTS, LOAD_CHATS_LIST, SEARCH_CHATS, LOAD_CHAT,
        SEND_MESSAGE, LOAD_NEXT_CHAT_PAGE, MARK_MESSAGE_AS_READ, GET_UNREAD_MESSAGE_COUNT, REFRESH_CHAT_LIST, LIKE_SOMETHING, LOGOUT,
        GET_COORDINATES, GPS_NOT_ENABLED, UNFOLLOW, UNLIKE_SOMETHING, GET_STRIPE_CARD_TOKEN, GET_SUPPORT_INFO, GET_DISCOVER_REWARDS,
        SONG_LISTEN, GET_EVENTS_NEAR_ME, GET_GENRES, REDEEM_REWARD;
    }

    /**
     * Maps the numeric Code field of a reply to a named outcome; no two constants share a number.
     */
    public enum ResponseCode {
        CODE_SUCCESS(0), CODE_ALREADY_REGISTERED(1001), CODE_INCORRECT_REQUEST_DATA(1002), CODE_INCORRECT_PASSWORD(1003),
        CODE_NOT_REGISTERED(1004), CODE_NOT_REGISTERED_WITH_FACEBOOK(1005), CODE_NOT_AUTHORIZED(1006), CODE_NO_RIGHTS(1011),
        CODE_NOT_IN_EVENT_RADIUS(1012), CODE_FOR_FANS_ONLY(1013), CODE_ALREADY_CHECK_IN(1014), CODE_EVENT_NOT_EXISTS(1015),
        CODE_AGE_IS_INVALID(1016), CODE_SUPPORT_TIMEOUT(1017), CODE_NO_ARTIST_PAYMENT_INFO(1018), CODE_ALREADY_FRIEND(1019),
        CODE_ALREADY_PROMOTED(1020), CODE_WRONG_ROLE(1021), CODE_CANT_SEND_MESSAGE_TO_SELF(1022),
        CODE_CANT_SEND_MESSAGE_USER_NOT_EXISTS(1023), CODE_CANT_SEND_MESSAGE_NEED_SUPPORTER_RANK(1024),
        CODE_CANT_SEND_MESSAGE_NEED_GOLD_RANK(1025), CODE_CANT_SEND_MESSAGE(1026), CODE_CANT_SEND_MESSAGE_NO_RIGHTS(1027),
        CODE_ADDRESS_NOT_VALID(1028), CODE_USER_BLOCKED(1029), CODE_INCORRECT_CHECKIN_TIME(1032), CODE_UNKNOWN_EVENT_PROMOTE_TYPE(1034),
        CODE_UNKNOWN_ERROR(1009), CODE_UNHANDLED_ERROR(1010);

        private final int code;

        ResponseCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Linear search over all constants; declaration order does not matter because the codes
         * are distinct. E.g. convert(1014) gives CODE_ALREADY_CHECK_IN, convert(0) gives
         * CODE_SUCCESS, and an unlisted value such as 1030 gives null, which callers must handle.
         */
        public static ResponseCode convert(int code) {
            for (ResponseCode c : ResponseCode.values()) {
                if (c.getCode() == code) return c;
            }

            return null;
        }
    }

}
