// Part of the stand-in for the app's own server: its whole state, seeded from seed.json.
package stub.backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Everything the stand-in server knows. Times in the seed are hours from the moment it is loaded.
 */
public class State {
    public static class User {
        public long id;
        public String email, password, name, avatar, location, facebookId, pushId;
        public double createdHours;
        public long created;
        public int points;
        public Map<Long, Integer> artistPoints = new HashMap<>();
    }

    /** An artist, or a venue when isVenue is set (venues carry coordinates). */
    public static class Artist {
        public long id, userId;
        public String name, avatar, about, site, location;
        public List<String> genres = new ArrayList<>(), photos = new ArrayList<>();
        public boolean isVenue, jooxable;
        public double lat, lng;
        public int facebookPoints, twitterPoints;
    }

    public static class Song {
        public long id, artistId;
        public String name, description;
        public List<String> genres = new ArrayList<>();
        public double price, goal;
        public boolean enableGoal;
        public int lengthSeconds;
        public double endHours;
        public long end;
    }

    public static class Event {
        public long id, artistId, venueId;
        public double startHours;
        public long start;
        public int notesCost;
    }

    public static class Promotion {
        public long artistId, eventId;
        public int eventTypeId, newUserCount, promoteCount;
    }

    public static class Reward {
        public long id, artistId;
        public String name, info, image;
        public int price, available, reserved;
        public boolean requiresShipment;
        public Promotion promotion;
    }

    public static class Like {
        public long userId;
        public String item;
    }

    public static class Checkin {
        public long userId, eventId, time;
        public double lat, lng;
    }

    public static class Message {
        public long id, from, to, time;
        public String text;
        public double hours;
        public boolean read;
    }

    public static class Card {
        public long uid, userId;
        public String name, token;
    }

    /** A redeemed or earned reward; address holds the parsed shipping fields. */
    public static class Order {
        public long id, userId, rewardId;
        public int points;
        public String status;
        public Map<String, String> address;
    }

    public static class Support {
        public long userId, songId, time;
        public double amount;
        public String cardUid;
    }

    /** One share of an item ("artist-11", "song-21", "event-32") on a network (0 Twitter, 1 Facebook). */
    public static class Promote {
        public long userId, artistId, time;
        public String item;
        public int network;
    }

    public static class Listen {
        public long userId, songId, time;
    }

    public String publishableKey;
    /** Plain venues added north of Austin ("Stage 1" 1.1 km away, "Stage 2" 2.2 km...): enough for a second page of venues. */
    public int moreVenues;
    /** Plain rewards of Neon Parade added after the seeded ones ("Badge 1", "Badge 2"...): enough for a second page of rewards. */
    public int moreRewards;
    public List<String> genres = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Artist> artists = new ArrayList<>();
    public List<Song> songs = new ArrayList<>();
    public List<Event> events = new ArrayList<>();
    public List<Reward> rewards = new ArrayList<>();
    /** Pairs of user ids; friendRequests are {from, to}; follows are {userId, artistId}. */
    public List<long[]> friendships = new ArrayList<>(), friendRequests = new ArrayList<>(), follows = new ArrayList<>();
    public List<Like> likes = new ArrayList<>();
    public List<Checkin> checkins = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Support> supports = new ArrayList<>();
    public List<Promote> promotes = new ArrayList<>();
    public List<Listen> listens = new ArrayList<>();
    public List<String> passwordResets = new ArrayList<>();
    /** Card tokens issued by the token endpoint: id to the card's form fields. */
    public Map<String, Map<String, String>> tokens = new HashMap<>();
    /** SessionId to user id. */
    public Map<String, Long> sessions = new HashMap<>();
    long nextId = 1000;

    static State load() {
        State s = new Gson().fromJson(new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8), State.class);
        long now = System.currentTimeMillis() / 1000L;
        for (User u : s.users) u.created = now + (long) (u.createdHours * 3600);
        for (Song o : s.songs) o.end = now + (long) (o.endHours * 3600);
        for (Event e : s.events) e.start = now + (long) (e.startHours * 3600);
        for (Message m : s.messages) m.time = now + (long) (m.hours * 3600);
        for (Checkin c : s.checkins) c.time = now;
        for (Support o : s.supports) o.time = now;
        for (int i = 1; i <= s.moreVenues; i++) {
            Artist v = new Artist();
            v.id = 200 + i;
            v.userId = 300 + i;
            v.name = "Stage " + i;
            v.avatar = "venue" + v.id;
            v.location = "Austin, TX";
            v.isVenue = true;
            v.lat = 30.2672 + i * 0.01;
            v.lng = -97.7431;
            s.artists.add(v);
        }
        for (int i = 1; i <= s.moreRewards; i++) {
            Reward w = new Reward();
            w.id = 600 + i;
            w.artistId = 13;
            w.name = "Badge " + i;
            w.info = "A collectible badge.";
            w.image = "badge";
            w.price = 10;
            w.available = 100;
            s.rewards.add(w);
        }
        return s;
    }

    public User user(long id) {
        return find(users, o -> o.id == id);
    }

    public Artist artist(long id) {
        return find(artists, o -> o.id == id);
    }

    public Artist artistByUser(long userId) {
        return find(artists, o -> o.userId == userId);
    }

    public Song song(long id) {
        return find(songs, o -> o.id == id);
    }

    public Event event(long id) {
        return find(events, o -> o.id == id);
    }

    public Reward reward(long id) {
        return find(rewards, o -> o.id == id);
    }

    static <T> T find(List<T> list, Predicate<T> p) {
        return list.stream().filter(p).findFirst().orElse(null);
    }

    public boolean has(List<long[]> pairs, long a, long b) {
        return find(pairs, a, b) != null;
    }

    long[] find(List<long[]> pairs, long a, long b) {
        for (long[] p : pairs) if (p[0] == a && p[1] == b) return p;
        return null;
    }

    public boolean friends(long a, long b) {
        return has(friendships, a, b) || has(friendships, b, a);
    }

    public boolean follows(long userId, long artistId) {
        return has(follows, userId, artistId);
    }

    public boolean liked(long userId, String item) {
        for (Like l : likes) if (l.userId == userId && l.item.equals(item)) return true;
        return false;
    }
}
