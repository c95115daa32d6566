// Part of the stand-in for the app's own server: the HTTPS server and every endpoint the app calls.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.ToLongFunction;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.util.stream.Collectors.toList;

/**
 * HTTPS server on 127.0.0.1 answering the app's API ({@code /UserService.svc/rest/<suffix>}) with
 * {"Code": n, "Data": ...} from a {@link State}, plus media files and the card token endpoint.
 */
public final class StubServer {
    static final String API = "/UserService.svc/rest/", PASSWORD = "stubpass";
    static final double NEAR_KM = 50, CHECKIN_KM = 1;
    static final long CHECKIN_BEFORE = 3 * 3600, CHECKIN_AFTER = 6 * 3600;
    static final int OK = 0, BAD_REQUEST = 1002, INCORRECT_PASSWORD = 1003, NOT_REGISTERED = 1004, NOT_AUTHORIZED = 1006,
            NO_RIGHTS = 1011, NOT_IN_RADIUS = 1012, ALREADY_CHECKED_IN = 1014, NO_EVENT = 1015, ALREADY_FRIEND = 1019,
            ALREADY_PROMOTED = 1020, MESSAGE_TO_SELF = 1022, NO_RECIPIENT = 1023, ADDRESS_NOT_VALID = 1028,
            INCORRECT_CHECKIN_TIME = 1032, UNKNOWN_EVENT_PROMOTE_TYPE = 1034;
    static final String[] RANKS = {"Mogul", "Diamond", "Platinum", "Gold", "Silver", "Bronze", "Festie", "Party Rocker", "Fan", "Supporter"};
    static final int[] RANK_POINTS = {5000, 2500, 1500, 1000, 500, 250, 100, 50, 10, 0};
    private static StubServer running;

    private final ServerSocket server;
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
    private final ExecutorService pool;
    private final State state = State.load();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final byte[] png, wav = silentWav();
    private volatile Billing billing = Billing.DECLINE;

    /** One request read off a connection (header names lower-cased), answered on its output stream. */
    static final class Exchange {
        final String path;
        final Map<String, String> headers = new HashMap<>();
        final Map<String, String> replyHeaders = new LinkedHashMap<>();
        final OutputStream out;

        Exchange(String path, OutputStream out) {
            this.path = path;
            this.out = out;
        }
    }

    /** One API call: the JSON body, the caller (null if unknown) and the session headers to send back. */
    static final class Req {
        final JsonObject in;
        String base;
        State.User me;
        String[] session;

        Req(JsonObject in) {
            this.in = in;
        }

        boolean has(String k) {
            return in.has(k) && !in.get(k).isJsonNull();
        }

        long l(String k, long def) {
            return has(k) ? in.get(k).getAsLong() : def;
        }

        long l(String k) {
            return l(k, 0);
        }

        double d(String k) {
            return has(k) ? in.get(k).getAsDouble() : 0;
        }

        String s(String k) {
            return has(k) ? in.get(k).getAsString() : null;
        }

        /** Lower-cased, "" when absent. */
        String term(String k) {
            return has(k) ? s(k).toLowerCase(Locale.US) : "";
        }

        Req o(String k) {
            return new Req(in.has(k) && in.get(k).isJsonObject() ? in.getAsJsonObject(k) : new JsonObject());
        }
    }

    private StubServer(int port) throws Exception {
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keystore())) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        png = read(StubServer.class.getResourceAsStream("/placeholder.png"));
        server = ssl.getServerSocketFactory().createServerSocket();
        // A restart binds again while the last run's connections may still hold the port.
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        pool.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    connections.add(socket);
                    try {
                        pool.execute(() -> serve(socket));
                    } catch (RejectedExecutionException e) {
                        // Accepted while stop() ran: nothing will serve it, so its client must
                        // not wait on it.
                        socket.close();
                    }
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    /** Reads one HTTP/1.1 request and answers it; the reply closes the connection. */
    private void serve(Socket socket) {
        // Each connection carries one request, and the reply sends Connection: close, so a second
        // request on the same connection is never answered. A standard HTTP/1.1 server keeps the
        // connection open for more requests by default.
        try (Socket s = socket) {
            s.setSoTimeout(10000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] request = line(in).split(" ");
            if (request.length < 2) return;
            Exchange x = new Exchange(request[1].split("\\?")[0], s.getOutputStream());
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) x.headers.put(h.substring(0, colon).trim().toLowerCase(Locale.US), h.substring(colon + 1).trim());
            }
            // The body is read only by Content-Length, so a request sent with Transfer-Encoding:
            // chunked is read here as an empty body, whereas HTTP/1.1 servers must decode chunked
            // bodies.
            byte[] body = new byte[x.headers.containsKey("content-length") ? Integer.parseInt(x.headers.get("content-length")) : 0];
            new DataInputStream(in).readFully(body);
            handle(x, new String(body, StandardCharsets.UTF_8).trim());
        } catch (IOException e) {
            // the client went away
        } finally {
            connections.remove(socket);
        }
    }

    static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) if (c != '\r') b.append((char) c);
        return b.toString();
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized StubServer start(int port) {
        if (running == null) {
            try {
                running = new StubServer(port);
            } catch (Exception e) {
                throw new IllegalStateException("stub backend did not start", e);
            }
        }
        return running;
    }

    public void stop() {
        synchronized (StubServer.class) {
            // Shut down first: a connection accepted from here on is refused and closed by the
            // accepting thread, and every one taken on before is closed below.
            pool.shutdown();
            try {
                server.close();
                for (Socket socket : connections) socket.close();
            } catch (IOException e) {
                // already closed
            }
            // The port is free only once the accepting thread has left accept(): until then the
            // closed socket still listens, and a restart's bind fails.
            try {
                pool.awaitTermination(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (running == this) running = null;
        }
    }

    /** The running server's state, for tests to read. */
    public static State state() {
        return running.state;
    }

    public void setBilling(Billing billing) {
        this.billing = billing;
    }

    static File keystore() {
        String p = System.getProperty("stub.keystore");
        if (p != null) return new File(p);
        File f = new File("stubs/backend/target/stub-keystore.jks");
        return f.exists() ? f : new File("../stubs/backend/target/stub-keystore.jks");
    }

    private void handle(Exchange x, String body) throws IOException {
        try {
            String path = x.path;
            if (path.startsWith("/media/image/")) send(x, 200, "image/png", png);
            else if (path.startsWith("/media/sound/")) send(x, 200, "audio/wav", wav);
            else if (path.equals("/v1/tokens")) cardToken(x, body);
            else if (path.startsWith(API)) api(x, path.substring(API.length()), body);
            else send(x, 404, "text/plain", new byte[0]);
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(Exchange x, String name, String body) throws IOException {
        Req r = new Req(body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject());
        Map<String, String> in = x.headers;
        String host = in.get("host");
        r.base = "https://" + (host != null ? host : "127.0.0.1:" + server.getLocalPort());
        Map<String, Object> reply;
        synchronized (state) {
            Long id = in.get("sessionid") == null ? null : state.sessions.get(in.get("sessionid"));
            r.me = id == null ? null : state.user(id);
            if (r.me != null) r.session = new String[]{in.get("firsttoken"), in.get("refreshtoken"), in.get("sessionid")};
            reply = call(name, r);
        }
        if (reply == null) {
            send(x, 404, "text/plain", new byte[0]);
            return;
        }
        if (r.session != null) {
            String[] names = {"FirstToken", "RefreshToken", "SessionId"};
            for (int i = 0; i < 3; i++) if (r.session[i] != null) x.replyHeaders.put(names[i], r.session[i]);
        }
        send(x, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Answers one suffix; those after the session check need a signed-in caller. Null for an unknown suffix. */
    private Map<String, Object> call(String name, Req r) {
        switch (name) {
            case "Authorize": return authorize(r);
            case "AuthorizeWithFacebook": return authorizeWithFacebook(r);
            case "ForgotPassword": return forgotPassword(r);
            case "GetProfile": return profile(r);
            case "SongkickEvents": return events(r);
            case "EventsWithinRadius": return eventsWithinRadius(r);
            case "SongkickEventDetails": return eventDetails(r);
            case "ArtistDetails": return artistDetails(r);
            case "Venues": return venues(r);
            case "ArtistListV2": return artistList(r);
            case "Genres": return ok(m("Genres", state.genres));
            case "GetSongDetails": return songDetails(r);
            case "GetSongListV2": return songList(r);
            case "RequestPromotionStatus": return promotionStatus(r);
            case "GetRewardsByUserId": return artistRewards(r);
            case "GetDiscoverRewards": return discoverRewards(r);
        }
        if (r.me == null) return code(NOT_AUTHORIZED);
        switch (name) {
            case "RegistrationDevice": r.me.pushId = r.s("PushId"); return code(OK);
            case "GetUnreadMessageCount": return ok((int) state.messages.stream().filter(m -> m.to == r.me.id && !m.read).count());
            case "SongkickEventCheckin": return checkin(r);
            case "FollowUser": return follow(r, true);
            case "UnFollowUser": return follow(r, false);
            case "LikeItem": return like(r);
            case "SongUserListen": return listen(r);
            case "GetSupportInfo": return supportInfo(r);
            case "SupportSong": return supportSong(r);
            case "AddCard": return addCard(r);
            case "GetFriendsRequest": return friendRequests(r);
            case "FriendRequest": return answerFriendRequest(r);
            case "FriendAdd": return friendAdd(r);
            case "FriendRemove": return friendRemove(r);
            case "Promote": return promote(r);
            case "SongkickEventPromote": return promoteEvent(r);
            case "PurchaseReward": return purchaseReward(r);
            case "GetDialogsList": return dialogs(r);
            case "GetDialog": return dialog(r);
            case "SendMessage": return sendMessage(r);
            case "MakeAsRead": return markRead(r);
            default: return null;
        }
    }

    // ---- session

    private Map<String, Object> authorize(Req r) {
        State.User u = userByEmail(r.s("Login"));
        if (u == null) return code(NOT_REGISTERED);
        if (!u.password.equals(r.s("Password"))) return code(INCORRECT_PASSWORD);
        return ok(m("Id", signIn(r, u)));
    }

    private Map<String, Object> authorizeWithFacebook(Req r) {
        String fbId = r.s("FacebookId");
        if (fbId == null) return code(BAD_REQUEST);
        State.User u = state.users.stream().filter(o -> fbId.equals(o.facebookId)).findFirst().orElse(userByEmail(r.s("Email")));
        if (u == null) {
            u = new State.User();
            u.id = state.nextId++;
            u.email = r.s("Email");
            u.name = r.s("Name");
            u.avatar = "user" + u.id;
            u.location = "";
            u.created = now();
            state.users.add(u);
        }
        u.facebookId = fbId;
        return ok(m("Id", signIn(r, u)));
    }

    private long signIn(Req r, State.User u) {
        r.session = new String[]{UUID.randomUUID().toString(), UUID.randomUUID().toString(), UUID.randomUUID().toString()};
        state.sessions.put(r.session[2], u.id);
        return u.id;
    }

    private Map<String, Object> forgotPassword(Req r) {
        if (userByEmail(r.s("Email")) == null) return code(NOT_REGISTERED);
        state.passwordResets.add(r.s("Email"));
        return code(OK);
    }

    private State.User userByEmail(String email) {
        return state.users.stream().filter(u -> u.email != null && u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    // ---- profile and friends

    private Map<String, Object> profile(Req r) {
        State.User u = state.user(r.l("UserId"));
        if (u == null) return code(NOT_REGISTERED);
        long artistId = r.l("ArtistId");
        int toArtist = points(u, artistId);
        return ok(m("AvatarUrl", image(r, u.avatar), "CreateUnixDate", u.created,
                "Follows", state.follows.stream().filter(f -> f[0] == u.id).map(f -> state.artist(f[1])).map(a -> m("AvatarUrl", image(r, a.avatar),
                        "ArtistId", a.id, "Genres", a.genres, "IsFollowing", follows(r, a), "Name", a.name, "UserId", a.userId)).collect(toList()),
                "Friends", state.users.stream().filter(o -> state.friends(u.id, o.id)).map(o -> friend(r, o)).collect(toList()),
                "FriendRequestCount", state.friendRequests.stream().filter(q -> q[1] == u.id).count(),
                "Orders", state.orders.stream().filter(o -> o.userId == u.id).map(o -> {
                    State.Artist a = state.artist(state.reward(o.rewardId).artistId);
                    return m("ArtistAvatarUrl", image(r, a.avatar), "ArtistName", a.name, "Id", o.id, "PointsCount", o.points, "Status", o.status);
                }).collect(toList()),
                "PointCount", u.points, "PointsToArtist", toArtist, "RankName", rank(artistId > 0 ? toArtist : u.points),
                "SupportMoney", state.supports.stream().filter(o -> o.userId == u.id).mapToDouble(o -> o.amount).sum(),
                "Supports", state.supports.stream().filter(o -> o.userId == u.id).map(o -> {
                    State.Song s = state.song(o.songId);
                    State.Artist a = state.artist(s.artistId);
                    return m("ArtistAvatarUrl", image(r, a.avatar), "ArtistName", a.name, "ArtistId", a.id, "SongName", s.name);
                }).collect(toList()),
                "UserId", u.id, "UserName", u.name));
    }

    private Map<String, Object> friendRequests(Req r) {
        long userId = r.l("UserId");
        return ok(m("Backers", page(state.friendRequests.stream().filter(q -> q[1] == userId).map(q -> friend(r, state.user(q[0]))), r)));
    }

    private Map<String, Object> answerFriendRequest(Req r) {
        long[] q = state.find(state.friendRequests, r.l("UserId"), r.me.id);
        if (q == null) return code(BAD_REQUEST);
        state.friendRequests.remove(q);
        if (r.has("IsFollow") && r.in.get("IsFollow").getAsBoolean()) state.friendships.add(new long[]{r.me.id, q[0]});
        return code(OK);
    }

    private Map<String, Object> friendAdd(Req r) {
        State.User u = state.user(r.l("UserId"));
        if (u == null) return code(NOT_REGISTERED);
        if (u == r.me) return code(BAD_REQUEST);
        if (state.friends(u.id, r.me.id)) return code(ALREADY_FRIEND);
        if (!state.has(state.friendRequests, r.me.id, u.id)) state.friendRequests.add(new long[]{r.me.id, u.id});
        return code(OK);
    }

    private Map<String, Object> friendRemove(Req r) {
        long id = r.l("UserId"), me = r.me.id;
        return code(state.friendships.removeIf(f -> f[0] == id && f[1] == me || f[0] == me && f[1] == id) ? OK : BAD_REQUEST);
    }

    // ---- events

    private Map<String, Object> events(Req r) {
        String q = r.term("Query");
        Req p = r.o("Paging");
        // Every stored event, in stored order, past ones included.
        List<State.Event> list = state.events.stream().filter(e -> (state.artist(e.artistId).name + " " + state.artist(e.venueId).name + " "
                + state.artist(e.venueId).location).toLowerCase(Locale.US).contains(q)).collect(toList());
        return ok(m("Events", page(list, e -> e.id, p.has("FirstUid") ? p.l("FirstUid") : null, p.has("LastUid") ? p.l("LastUid") : null,
                p.l("Count", 50)).stream().map(e -> event(r, e)).collect(toList())));
    }

    private Map<String, Object> eventsWithinRadius(Req r) {
        double lat = r.d("Latitude"), lng = r.d("Longitude");
        return ok(m("Events", upcoming().filter(e -> distance(e, lat, lng) <= NEAR_KM).sorted(Comparator.comparingDouble(e -> distance(e, lat, lng)))
                .map(e -> event(r, e)).collect(toList())));
    }

    private Map<String, Object> eventDetails(Req r) {
        if (r.l("SongKickId") == 0) {
            // Event id 0 is a promotion of the artist itself: only the artist's part of the details.
            State.Artist a = state.artist(r.l("ArtistId"));
            if (a == null) return code(BAD_REQUEST);
            return ok(m("ArtistId", a.id, "ArtistName", a.name, "ArtistImageUri", image(r, a.avatar), "ArtistUserId", a.userId));
        }
        State.Event e = state.event(r.l("SongKickId"));
        if (e == null) return code(NO_EVENT);
        State.Artist a = state.artist(e.artistId);
        Map<String, Object> d = event(r, e);
        d.putAll(m("ArtistImageUri", image(r, a.avatar), "PromotionMessage", promotion(d.get("DisplayName").toString()), "ArtistUserId", a.userId,
                "Friends", state.users.stream().filter(u -> r.me != null && state.friends(r.me.id, u.id)
                        && (state.follows(u.id, a.id) || state.checkins.stream().anyMatch(c -> c.userId == u.id && c.eventId == e.id)))
                        .map(u -> friend(r, u)).collect(toList())));
        return ok(d);
    }

    private Map<String, Object> checkin(Req r) {
        State.Event e = state.event(r.l("SongkickId"));
        if (e == null) return code(NO_EVENT);
        if (state.checkins.stream().anyMatch(c -> c.userId == r.me.id && c.eventId == e.id)) return code(ALREADY_CHECKED_IN);
        if (!r.has("Lat") || !r.has("Lng") || distance(e, r.d("Lat"), r.d("Lng")) > CHECKIN_KM) return code(NOT_IN_RADIUS);
        if (now() < e.start - CHECKIN_BEFORE || now() > e.start + CHECKIN_AFTER) return code(INCORRECT_CHECKIN_TIME);
        State.Checkin c = new State.Checkin();
        c.userId = r.me.id;
        c.eventId = e.id;
        c.lat = r.d("Lat");
        c.lng = r.d("Lng");
        c.time = now();
        state.checkins.add(c);
        award(r.me, e.artistId, e.notesCost);
        return code(OK);
    }

    private Stream<State.Event> upcoming() {
        return state.events.stream().filter(e -> e.start >= now()).sorted(Comparator.comparingLong(e -> e.start));
    }

    private double distance(State.Event e, double lat, double lng) {
        State.Artist v = state.artist(e.venueId);
        return km(v.lat, v.lng, lat, lng);
    }

    /** Great-circle distance (haversine). */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(Math.min(1, h)));
    }

    // ---- artists and venues

    private Map<String, Object> artistDetails(Req r) {
        State.Artist a = state.artist(r.l("ArtistId"));
        if (a == null) return code(BAD_REQUEST);
        String uid = "artist-" + a.id;
        List<Object> photos = new ArrayList<>();
        for (int i = 0; i < a.photos.size(); i++) photos.add(m("Id", a.id * 100 + i + 1, "ResizeUrl", image(r, a.photos.get(i))));
        List<State.User> fans = fans(a);
        return ok(m("Name", a.name, "AvatarUrl", image(r, a.avatar), "AvatarId", a.id * 100, "Photos", photos,
                "Songs", state.songs.stream().filter(s -> s.artistId == a.id).map(s -> song(r, s, false)).collect(toList()),
                "SongkickEvents", upcoming().filter(e -> (a.isVenue ? e.venueId : e.artistId) == a.id).map(e -> event(r, e)).collect(toList()),
                "Fans", fans.stream().map(u -> fan(r, u, a.id)).collect(toList()), "Genres", a.genres,
                "TwitterPromotePoints", promoted(r.me, uid, 0) ? 0 : a.twitterPoints, "FacebookPromotePoints", promoted(r.me, uid, 1) ? 0 : a.facebookPoints,
                "CountFans", fans.size(), "About", a.about, "Id", a.id, "BaseItemUid", uid, "UserId", a.userId, "Site", a.site, "Location", a.location,
                "IsFollow", follows(r, a), "PromotionMessage", promotion(a.name), "IsVenue", a.isVenue));
    }

    private Map<String, Object> follow(Req r, boolean follow) {
        State.Artist a = state.artistByUser(r.l("UserId"));
        if (a == null) return code(BAD_REQUEST);
        state.follows.removeIf(f -> f[0] == r.me.id && f[1] == a.id);
        if (follow) state.follows.add(new long[]{r.me.id, a.id});
        return ok(m("IsFollow", follow));
    }

    private Map<String, Object> venues(Req r) {
        String term = r.term("Term");
        double lat = r.d("Lat"), lng = r.d("Lng");
        Req p = r.o("Paging");
        List<State.Artist> list = state.artists.stream().filter(a -> a.isVenue && a.name.toLowerCase(Locale.US).contains(term)).collect(toList());
        List<Object> trending = list.stream().sorted(byFans()).limit(5).map(a -> artist(r, a, true)).collect(toList());
        if (lat != 0 || lng != 0) list.sort(Comparator.comparingDouble(a -> km(a.lat, a.lng, lat, lng)));
        return ok(m("TrendingVenues", trending, "Venues", page(list, a -> a.id, p.has("FirstId") ? p.l("FirstId") : null,
                p.has("LastId") ? p.l("LastId") : null, p.l("Count", 100)).stream().map(a -> artist(r, a, false)).collect(toList())));
    }

    private Map<String, Object> artistList(Req r) {
        String term = r.term("Term");
        List<State.Artist> artists = state.artists.stream().filter(a -> !a.isVenue).collect(toList());
        return ok(m("Artists", page(artists.stream().filter(a -> a.name.toLowerCase(Locale.US).startsWith(term))
                        .sorted(Comparator.comparing(a -> a.name)).map(a -> artist(r, a, false)), r.o("Paging")),
                "TrendingArtists", artists.stream().sorted(byFans()).limit(5).map(a -> artist(r, a, true)).collect(toList())));
    }

    private Comparator<State.Artist> byFans() {
        return (a, b) -> fans(b).size() - fans(a).size();
    }

    private List<State.User> fans(State.Artist a) {
        return state.users.stream().filter(u -> state.follows(u.id, a.id)).sorted((u, v) -> points(v, a.id) - points(u, a.id)).collect(toList());
    }

    private boolean follows(Req r, State.Artist a) {
        return r.me != null && state.follows(r.me.id, a.id);
    }

    // ---- songs

    private Map<String, Object> songDetails(Req r) {
        State.Song s = state.song(r.l("Id"));
        if (s == null) return code(BAD_REQUEST);
        State.Artist a = state.artist(s.artistId);
        int dot = s.description.indexOf('.');
        return ok(m("Backers", state.supports.stream().filter(o -> o.songId == s.id).map(o -> o.userId).distinct().map(id -> fan(r, state.user(id), a.id))
                        .collect(toList()), "Description", s.description, "Id", s.id, "IsFollow", follows(r, a),
                "IsLike", r.me != null && state.liked(r.me.id, "song-" + s.id), "PromotionMessage", promotion(s.name + " by " + a.name),
                "DescriptionShort", dot > 0 ? s.description.substring(0, dot + 1) : s.description, "Name", s.name,
                "SoundUrl", r.base + "/media/sound/song" + s.id + ".wav", "BaseItemUid", "song-" + s.id));
    }

    private Map<String, Object> songList(Req r) {
        String term = r.term("Term");
        return ok(m("Songs", page(state.songs.stream().filter(s -> s.name.toLowerCase(Locale.US).startsWith(term)).map(s -> song(r, s, false)), r),
                "TrendingSongs", state.songs.stream().sorted(Comparator.comparingLong(s -> -likes("song-" + s.id))).limit(5)
                        .map(s -> song(r, s, true)).collect(toList())));
    }

    private Map<String, Object> like(Req r) {
        String item = r.s("BaseItemUid");
        if (itemArtist(item) < 0) return code(BAD_REQUEST);
        boolean liked = !state.likes.removeIf(l -> l.userId == r.me.id && l.item.equals(item));
        if (liked) {
            State.Like l = new State.Like();
            l.userId = r.me.id;
            l.item = item;
            state.likes.add(l);
        }
        return ok(m("HaveLike", liked));
    }

    private Map<String, Object> listen(Req r) {
        State.Song s = state.song(r.l("SongProjectId"));
        if (s == null) return code(BAD_REQUEST);
        State.Listen l = new State.Listen();
        l.userId = r.me.id;
        l.songId = s.id;
        l.time = now();
        state.listens.add(l);
        award(r.me, s.artistId, 1);
        return code(OK);
    }

    // ---- cards and support

    private Map<String, Object> supportInfo(Req r) {
        if (state.song(r.l("SongId")) == null) return code(BAD_REQUEST);
        return ok(m("Key", state.publishableKey, "Cards", state.cards.stream().filter(c -> c.userId == r.me.id)
                .map(c -> m("name", c.name, "uid", c.uid)).collect(toList())));
    }

    private Map<String, Object> supportSong(Req r) {
        State.Song s = state.song(r.l("songProjectId"));
        String cardUid = r.s("selectedCard");
        double amount;
        try {
            amount = Double.parseDouble(r.s("supportAmount"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (s == null || amount <= 0 || state.cards.stream().noneMatch(c -> c.userId == r.me.id && String.valueOf(c.uid).equals(cardUid))
                || !billing.charge(r.me.id, cardUid, amount)) return code(BAD_REQUEST);
        State.Support o = new State.Support();
        o.userId = r.me.id;
        o.songId = s.id;
        o.amount = amount;
        o.cardUid = cardUid;
        o.time = now();
        state.supports.add(o);
        int points = (int) Math.round(amount * 10);
        award(r.me, s.artistId, points);
        State.Artist a = state.artist(s.artistId);
        return ok(m("Amount", amount, "FacebookPointCount", promoted(r.me, "song-" + s.id, 1) ? 0 : a.facebookPoints, "PointCount", points,
                "TwitterPointCount", promoted(r.me, "song-" + s.id, 0) ? 0 : a.twitterPoints));
    }

    private Map<String, Object> addCard(Req r) {
        Map<String, String> card = state.tokens.remove(r.s("Id"));
        if (card == null || !billing.approveToken(card)) return code(BAD_REQUEST);
        State.Card c = new State.Card();
        c.uid = state.nextId++;
        c.userId = r.me.id;
        c.name = r.s("Name");
        c.token = r.s("Id");
        state.cards.add(c);
        return code(OK);
    }

    /** The payment provider's token endpoint: form fields card[number], card[exp_month]... give a token or a 402. */
    private void cardToken(Exchange x, String form) throws IOException {
        Map<String, String> card = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            String k = URLDecoder.decode(kv[0], "UTF-8");
            if (kv.length == 2 && k.startsWith("card[")) card.put(k.substring(5, k.length() - 1), URLDecoder.decode(kv[1], "UTF-8"));
        }
        String number = card.get("number"), id = "tok_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        // With the default Billing.DECLINE, every card is refused with a 402 card_declined error.
        // A live payment provider issues a token for a valid card; here a token is issued only
        // after setBilling installs a Billing that approves it.
        if (number == null || !billing.approveToken(card)) {
            send(x, 402, "application/json", gson.toJson(m("error", m("type", "card_error", "code", "card_declined",
                    "message", "Your card was declined."))).getBytes(StandardCharsets.UTF_8));
            return;
        }
        synchronized (state) {
            state.tokens.put(id, card);
        }
        send(x, 200, "application/json", gson.toJson(m("id", id, "object", "token", "type", "card", "created", now(), "livemode", false, "used", false,
                "card", m("id", "card_" + id.substring(4), "object", "card", "brand", number.startsWith("4") ? "Visa" : number.startsWith("5") ? "MasterCard" : "Unknown",
                        "last4", number.substring(Math.max(0, number.length() - 4)), "exp_month", Integer.valueOf(card.get("exp_month")),
                        "exp_year", Integer.valueOf(card.get("exp_year")), "name", card.get("name")))).getBytes(StandardCharsets.UTF_8));
    }

    // ---- promotion

    private Map<String, Object> promote(Req r) {
        String item = r.s("BaseItemUid");
        int type = (int) r.l("Type");
        long artistId = itemArtist(item);
        if (artistId < 0 || type < 0 || type > 3 || !item.startsWith(type < 2 ? "artist-" : "song-")) return code(BAD_REQUEST);
        return share(r, item, type % 2, artistId);
    }

    private Map<String, Object> promoteEvent(Req r) {
        long type = r.l("TypeId");
        if (type != 215 && type != 216) return code(UNKNOWN_EVENT_PROMOTE_TYPE);
        State.Event e = state.event(r.l("SongKickId"));
        if (e == null) return code(NO_EVENT);
        return share(r, "event-" + e.id, type == 215 ? 1 : 0, e.artistId);
    }

    /** Records one share of item on network (0 Twitter, 1 Facebook), credits its points and any promotion reward it completes. */
    private Map<String, Object> share(Req r, String item, int network, long artistId) {
        if (promoted(r.me, item, network)) return code(ALREADY_PROMOTED);
        State.Promote p = new State.Promote();
        p.userId = r.me.id;
        p.item = item;
        p.network = network;
        p.artistId = artistId;
        p.time = now();
        state.promotes.add(p);
        State.Artist a = state.artist(artistId);
        award(r.me, artistId, network == 1 ? a.facebookPoints : a.twitterPoints);
        for (State.Reward w : state.rewards) {
            if (w.promotion != null && w.promotion.newUserCount == 0 && remainingPromotes(r.me.id, w.promotion) == 0
                    && !redeemed(r.me.id, w.id) && w.reserved < w.available) order(r.me, w, "Earned", null);
        }
        return code(OK);
    }

    private Map<String, Object> promotionStatus(Req r) {
        State.Reward w = state.reward(r.l("RewardId"));
        long userId = r.l("UserId", r.me != null ? r.me.id : 0);
        if (w == null || w.promotion == null) return code(BAD_REQUEST);
        State.Promotion p = w.promotion;
        int remaining = remainingPromotes(userId, p);
        boolean earned = redeemed(userId, w.id);
        return ok(m("AllowedToEarn", earned ? 0 : 1, "AllowedToInvite", p.newUserCount > 0 ? 1 : 0, "AllowedToPromote", remaining > 0 ? 1 : 0,
                "Invite_URL", r.base + "/invite/" + userId, "RemainingPromotes", remaining, "RemainingUsersToInvite", p.newUserCount,
                "RequiredPromotes", p.promoteCount, "RequiredUserSignUp", p.newUserCount,
                "Status_Text", earned ? "Reward earned" : remaining + " promotion(s) left to earn this reward"));
    }

    private int remainingPromotes(long userId, State.Promotion p) {
        String item = p.eventId != 0 ? "event-" + p.eventId : "artist-" + p.artistId;
        return (int) Math.max(0, p.promoteCount - state.promotes.stream().filter(o -> o.userId == userId && o.item.equals(item)).count());
    }

    private boolean promoted(State.User u, String item, int network) {
        return u != null && state.promotes.stream().anyMatch(p -> p.userId == u.id && p.item.equals(item) && p.network == network);
    }

    // ---- rewards

    private Map<String, Object> artistRewards(Req r) {
        State.Artist a = state.artistByUser(r.l("UserId"));
        if (a == null) return code(NOT_REGISTERED);
        return ok(m("Rewards", page(state.rewards.stream().filter(w -> w.artistId == a.id).map(w -> reward(r, w, false)), r)));
    }

    private Map<String, Object> discoverRewards(Req r) {
        Req p = r.o("paging");
        String term = r.term("Term");
        List<State.Reward> list = state.rewards.stream().filter(w -> w.name.toLowerCase(Locale.US).contains(term)).collect(toList());
        boolean first = !p.has("FirstId") && !p.has("LastId");
        return ok(m("AllRewards", page(list, w -> w.id, first ? null : p.l("FirstId"), first ? null : p.l("LastId"), p.l("Count", 50))
                        .stream().map(w -> reward(r, w, false)).collect(toList()),
                "TrendingRewards", list.stream().filter(w -> first).sorted((v, w) -> w.reserved - v.reserved).limit(3).map(w -> reward(r, w, true)).collect(toList())));
    }

    private Map<String, Object> purchaseReward(Req r) {
        State.Reward w = state.reward(r.l("RewardId"));
        if (w == null || w.promotion != null || w.reserved >= w.available) return code(BAD_REQUEST);
        // Paid with the points earned with the reward's artist, as the app checks before it offers the reward.
        if (points(r.me, w.artistId) < w.price) return code(NO_RIGHTS);
        Map<String, String> address = null;
        if (w.requiresShipment) {
            address = new LinkedHashMap<>();
            for (String pair : (r.has("Address") ? r.s("Address").replaceAll("^\\{|\\}$", "") : "").split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && !kv[1].equals("null")) address.put(kv[0], kv[1]);
            }
            if (!address.containsKey("Address1") || !address.containsKey("City") || !address.containsKey("ZIP")) return code(ADDRESS_NOT_VALID);
        }
        award(r.me, w.artistId, -w.price);
        order(r.me, w, "Processing", address);
        return code(OK);
    }

    private void order(State.User u, State.Reward w, String status, Map<String, String> address) {
        State.Order o = new State.Order();
        o.id = state.nextId++;
        o.userId = u.id;
        o.rewardId = w.id;
        o.points = w.price;
        o.status = status;
        o.address = address;
        state.orders.add(o);
        w.reserved++;
    }

    private boolean redeemed(long userId, long rewardId) {
        return state.orders.stream().anyMatch(o -> o.userId == userId && o.rewardId == rewardId);
    }

    // ---- messages

    private Map<String, Object> dialogs(Req r) {
        long me = r.me.id;
        Map<Long, State.Message> last = new LinkedHashMap<>();
        state.messages.stream().filter(m -> m.from == me || m.to == me).sorted((a, b) -> Long.compare(b.time, a.time))
                .forEach(m -> last.putIfAbsent(m.from == me ? m.to : m.from, m));
        return ok(m("Dialogs", last.values().stream().limit(r.l("Count", 25)).map(m -> {
            State.User o = state.user(m.from == me ? m.to : m.from);
            return m("UserId", o.id, "AvatarUrl", image(r, o.avatar), "UserName", o.name, "LastMessageUnixDate", m.time, "LastMessage", m.text,
                    "CountNoReadMessage", state.messages.stream().filter(n -> n.from == o.id && n.to == me && !n.read).count());
        }).collect(toList())));
    }

    private Map<String, Object> dialog(Req r) {
        long me = r.me.id, other = r.l("UserId");
        List<State.Message> list = state.messages.stream().filter(m -> m.from == me && m.to == other || m.from == other && m.to == me)
                .sorted(Comparator.comparingLong(m -> m.time)).collect(toList());
        return ok(list.subList(Math.max(0, list.size() - (int) r.l("Count", 50)), list.size()).stream().map(m -> {
            State.User from = state.user(m.from);
            return m("Id", m.id, "SenderId", m.from, "RecipientId", m.to, "SenderName", from.name, "RecipientName", state.user(m.to).name,
                    "Text", m.text, "SenderAvatarUrl", image(r, from.avatar));
        }).collect(toList()));
    }

    private Map<String, Object> sendMessage(Req r) {
        long to = r.l("RecipientId");
        if (to == r.me.id) return code(MESSAGE_TO_SELF);
        if (state.user(to) == null) return code(NO_RECIPIENT);
        if (r.s("Text") == null || r.s("Text").trim().isEmpty()) return code(BAD_REQUEST);
        State.Message m = new State.Message();
        m.id = state.nextId++;
        m.from = r.me.id;
        m.to = to;
        m.text = r.s("Text");
        m.time = now();
        state.messages.add(m);
        return code(OK);
    }

    private Map<String, Object> markRead(Req r) {
        State.Message m = state.messages.stream().filter(o -> o.id == r.l("Id") && o.to == r.me.id).findFirst().orElse(null);
        if (m == null) return code(BAD_REQUEST);
        m.read = true;
        return code(OK);
    }

    // ---- reply objects

    private Map<String, Object> artist(Req r, State.Artist a, boolean trending) {
        Map<String, Object> o = m("Id", a.id, "UserId", a.userId, "DisplayName", a.name, "AvatarUrl", image(r, a.avatar), "AvatarId", a.id * 100,
                "CountFans", fans(a).size(), "Follow", follows(r, a), "Genres", a.genres, "IsJooxable", a.jooxable, "IsVenue", a.isVenue);
        if (trending) o.putAll(m("ArtistId", a.id, "ArtistName", a.name, "Genre", a.genres.isEmpty() ? "" : a.genres.get(0)));
        return o;
    }

    private Map<String, Object> song(Req r, State.Song s, boolean trending) {
        State.Artist a = state.artist(s.artistId);
        String uid = "song-" + s.id;
        Map<String, Object> o = m("ArtistId", a.id, "ArtistName", a.name, "BaseItemUid", uid, "EnableGoal", s.enableGoal, "EndUnixTime", s.end,
                "Genres", s.genres, "Goal", s.goal, "Id", s.id, "ImageId", "song" + s.id, "ImageUrl", image(r, "song" + s.id),
                "IsFundAvailable", s.end > now(), "IsLike", r.me != null && state.liked(r.me.id, uid), "LengthInSeconds", s.lengthSeconds,
                "LikesCount", likes(uid), "Name", s.name, "Price", s.price, "SoundId", s.id, "SoundUrl", r.base + "/media/sound/song" + s.id + ".wav");
        if (trending) o.putAll(m("SongId", s.id, "Title", s.name, "Genre", s.genres.isEmpty() ? "" : s.genres.get(0), "UserId", a.userId, "AvatarId", a.id * 100));
        return o;
    }

    private Map<String, Object> event(Req r, State.Event e) {
        State.Artist a = state.artist(e.artistId), v = state.artist(e.venueId);
        SimpleDateFormat f = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return m("ArtistId", a.id, "ArtistName", a.name, "City", v.location, "DisplayName", a.name + " at " + v.name + " (" + f.format(new Date(e.start * 1000)) + ")",
                "ImageUri", image(r, a.avatar), "Lat", v.lat, "Lng", v.lng, "NotesCost", e.notesCost, "SongKickId", e.id, "StartDateUnixTime", e.start,
                "Performers", a.name);
    }

    private Map<String, Object> reward(Req r, State.Reward w, boolean trending) {
        State.Artist a = state.artist(w.artistId);
        State.Promotion p = w.promotion;
        Map<String, Object> o = m("AdditionalInfo", w.info, "AvaliableCount", w.available, "Id", w.id, "ImageUrl", image(r, w.image),
                "isPurchased", r.me != null && redeemed(r.me.id, w.id), "Name", w.name, "Price", w.price, "RequiresShipment", w.requiresShipment,
                "ReserveCount", w.reserved, "RewardArtist", m("AvatarUrl", image(r, a.avatar), "Genres", a.genres, "Id", a.id, "Name", a.name),
                "Promotion", p == null ? null : m("ArtistId", p.artistId, "EventId", p.eventId, "EventTypeId", p.eventTypeId,
                        "NewUserCount", p.newUserCount, "PromoteCount", p.promoteCount));
        if (trending) o.putAll(m("RewardId", w.id, "RewardName", w.name));
        return o;
    }

    private Map<String, Object> friend(Req r, State.User u) {
        return m("UserId", u.id, "AvatarUrl", image(r, u.avatar), "Name", u.name, "Location", u.location, "RankName", rank(u.points),
                "CountTotalSong", state.supports.stream().filter(o -> o.userId == u.id).map(o -> o.songId).distinct().count());
    }

    private Map<String, Object> fan(Req r, State.User u, long artistId) {
        return m("AvatarUrl", image(r, u.avatar), "Name", u.name, "PointsToArtist", points(u, artistId), "RankName", rank(points(u, artistId)), "UserId", u.id);
    }

    private static Map<String, Object> promotion(String what) {
        return m("SocialMessage", "Check out " + what + "!", "TwitterMessage", "Check out " + what + " #livemusic");
    }

    private static String image(Req r, String name) {
        return r.base + "/media/image/" + name + ".png";
    }

    // ---- helpers

    private long likes(String item) {
        return state.likes.stream().filter(l -> l.item.equals(item)).count();
    }

    /** The artist behind "artist-N", "song-N" or "event-N", or -1. */
    private long itemArtist(String item) {
        try {
            long id = Long.parseLong(item.substring(item.indexOf('-') + 1));
            if (item.startsWith("artist-")) return state.artist(id) != null ? id : -1;
            if (item.startsWith("song-")) return state.song(id) != null ? state.song(id).artistId : -1;
            if (item.startsWith("event-")) return state.event(id) != null ? state.event(id).artistId : -1;
        } catch (RuntimeException e) {
            return -1;
        }
        return -1;
    }

    private void award(State.User u, long artistId, int points) {
        u.points += points;
        u.artistPoints.merge(artistId, points, Integer::sum);
    }

    private static int points(State.User u, long artistId) {
        return u.artistPoints.getOrDefault(artistId, 0);
    }

    static String rank(int points) {
        int i = 0;
        while (i < RANKS.length - 1 && points < RANK_POINTS[i]) i++;
        return RANKS[i];
    }

    /** The page after lastId, else the page before firstId, else the first page, in list order. */
    static <T> List<T> page(List<T> list, ToLongFunction<T> id, Long firstId, Long lastId, long count) {
        int from = 0, to = list.size();
        for (int i = 0; i < list.size(); i++) {
            if (lastId != null && id.applyAsLong(list.get(i)) == lastId) from = i + 1;
            if (lastId == null && firstId != null && id.applyAsLong(list.get(i)) == firstId) to = i;
        }
        if (lastId == null && firstId != null) from = (int) Math.max(0, to - count);
        return list.subList(from, (int) Math.max(from, Math.min(to, from + count)));
    }

    /** The page given by CurrentPageIndex and Count. */
    static List<Object> page(Stream<?> items, Req p) {
        long count = p.l("Count", 50);
        return items.skip(p.l("CurrentPageIndex") * count).limit(count).collect(toList());
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static Map<String, Object> ok(Object data) {
        return m("Code", OK, "Data", data);
    }

    static Map<String, Object> code(int code) {
        return m("Code", code);
    }

    /** Writes the reply with its header names exactly as given: the app looks them up case-sensitively. */
    static void send(Exchange x, int status, String type, byte[] body) throws IOException {
        // Every status other than 200 gets the reason phrase Error, while HTTP names each one (404
        // Not Found, 402 Payment Required, 500 Internal Server Error).
        StringBuilder head = new StringBuilder("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n");
        head.append("Content-Type: ").append(type).append("\r\nContent-Length: ").append(body.length).append("\r\nConnection: close\r\n");
        for (Map.Entry<String, String> h : x.replyHeaders.entrySet()) head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        x.out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        x.out.write(body);
        x.out.flush();
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** One second of 16-bit mono silence at 8 kHz. */
    static byte[] silentWav() {
        ByteBuffer b = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 16000).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(16000);
        return b.array();
    }
}
