package com.lorvotix.joox;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.TextView;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.activeandroid.ActiveAndroid;
import com.facebook.FacebookSdk;
import com.activeandroid.Model;
import com.lorvotix.boilerplate.utilities.PreferencesUtil;
import com.lorvotix.joox.API.ApiHelper;
import com.activeandroid.query.Select;
import com.lorvotix.joox.activities.EventListActivity;
import com.lorvotix.joox.activities.SongListActivity;
import com.lorvotix.joox.data.SongDataModel;
import com.lorvotix.joox.activities.TourActivity;
import com.lorvotix.joox.services.MusicService;
import com.lorvotix.joox.utilities.SQLiteDbUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.twitter.sdk.android.core.TwitterCore;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stub.backend.StubServer;

/**
 * The host's part that Android does and Robolectric leaves to the test: it starts the activities and
 * services the app asks for, binds MusicService, finishes activities and hands their results back,
 * and keeps the main looper running while the app's requests to the stub backend come back.
 */
public class Host {
    public static StubServer server;
    private static boolean contentAsStream;

    /** The screens the app asked for that belong to other apps or libraries, for the test to check. */
    public final List<Intent> notStarted = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Object[]> startedForResult = new HashMap<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /**
     * A new process: every singleton of the app and its libraries starts empty, and the stub backend
     * starts again from its data file. Called before the application is created.
     */
    public static void newProcess(Context context) {
        if (!contentAsStream) {
            // Android answers URLConnection.getContent() with the body's stream for every type;
            // the JVM would decode images into AWT objects.
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
            contentAsStream = true;
        }
        // The Facebook SDK's own background work (its install report waits for a Google service
        // Robolectric does not bind) runs on its own threads, apart from the app's requests.
        FacebookSdk.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "facebook-sdk");
            thread.setDaemon(true);
            return thread;
        }));
        if (server != null) {
            // The last test's requests finish against its server, as they would in its process;
            // what they post back to the main thread belongs to that process, and is dropped. The
            // app's tasks run one by one: while the next one is handed to a new pool thread, the
            // pool counts none, but the serial executor still holds it as its active one.
            ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            for (int i = 0; i < 1500 && (serialTaskActive() || requests.getActiveCount() > 0 || !requests.getQueue().isEmpty()); i++) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            server.stop();
            Handler results = (Handler) getStatic(AsyncTask.class, "sHandler");
            if (results != null) results.removeCallbacksAndMessages(null);
        }
        server = StubServer.start(Uri.parse(context.getString(R.string.api_base_url)).getPort());
        for (Class<?> type : new Class<?>[]{ApiHelper.class, PreferencesUtil.class, SQLiteDbUtil.class, TwitterCore.class}) {
            setStatic(type, "instance", null);
        }
        setStatic(ActiveAndroid.class, "helper", null);
        // No Facebook user is logged in yet.
        for (String facebook : new String[]{"com.facebook.AccessTokenManager", "com.facebook.ProfileManager", "com.facebook.login.LoginManager"}) {
            setStatic(forName(facebook), "instance", null);
        }
        ((java.util.Set<?>) getStatic(Model.class, "createdTables")).clear();
        setStatic(EventBus.class, "defaultInstance", null);
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }

    public Host() {
        ServiceController<MusicService> music = Robolectric.buildService(MusicService.class).create();
        services.put(MusicService.class.getName(), music);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), music.get().onBind(null));
    }

    /** Logs in through the tour's email form, as a user would, and returns the event list. */
    public EventListActivity logIn(String email, String password) {
        TourActivity tour = (TourActivity) launch();
        tour.findViewById(R.id.non_facebook_login_text).performClick();
        settle();
        ((TextView) tour.findViewById(R.id.email)).setText(email);
        ((TextView) tour.findViewById(R.id.password)).setText(password);
        tour.findViewById(R.id.button2).performClick();
        return await(EventListActivity.class);
    }

    /**
     * Logs in as the fan and opens Songs from the drawer, once the song cache the app fills from
     * GetSongListV2 at its start holds every song.
     */
    public SongListActivity openSongs() {
        EventListActivity events = logIn("fan@joox.test", "secret1");
        await(() -> new Select().from(SongDataModel.class).execute().size() == StubServer.state().songs.size());
        events.findViewById(R.id.songs).performClick();
        return await(SongListActivity.class);
    }

    /** Answers the permission request the top screen made, as the user would. */
    public void answerPermissions(boolean grant) {
        Activity activity = top();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (grant) shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /** Starts the app as the launcher does. */
    public Activity launch() {
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> type) {
        return services.containsKey(type.getName()) ? (T) services.get(type.getName()).get() : null;
    }

    /** Runs what is due on the main thread and does the host's part, until nothing is left. */
    public void settle() {
        boolean progress = true;
        while (progress) {
            shadowOf(Looper.getMainLooper()).idle();
            progress = false;
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; progress = true) {
                startService(intent);
            }
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                ShadowActivity.IntentForResult forResult = shadowOf(app).getNextStartedActivityForResult();
                startActivity(intent, forResult != null ? forResult.requestCode : -1);
                progress = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    finish(i);
                    progress = true;
                    break;
                }
            }
        }
    }

    /** Settles until the condition holds, while the app's requests come back. */
    public void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            settle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("the app did not get there in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Settles until the requests the app has sent so far have come back and been handled. */
    public void awaitRequests() {
        await(() -> !serialTaskActive());
        settle();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T await(Class<T> type) {
        await(() -> type.isInstance(top()));
        return (T) top();
    }

    private void startActivity(Intent intent, int requestCode) {
        Class<? extends Activity> type;
        try {
            // Another app's screen (a map) or a library's (the Facebook login, whose servers are not
            // reachable here) stays with the test.
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.name.startsWith(app.getPackageName())) {
                notStarted.add(intent);
                return;
            }
            type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null) previous.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        if (previous != null) {
            if (requestCode >= 0) startedForResult.put(controller.get(), new Object[]{previous.get(), intent});
            previous.stop();
        }
    }

    private void finish(int index) {
        ActivityController<? extends Activity> finished = stack.remove(index);
        boolean wasTop = index == stack.size();
        if (wasTop) finished.pause();
        Object[] parent = startedForResult.remove(finished.get());
        if (parent != null) {
            ShadowActivity child = shadowOf(finished.get());
            shadowOf((Activity) parent[0]).receiveResult((Intent) parent[1], child.getResultCode(), child.getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume(); // restart() starts it too
        finished.stop().destroy();
    }

    private void startService(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        if (info == null) return;
        String name = info.serviceInfo.name;
        ServiceController<? extends Service> controller = services.get(name);
        if (controller == null) {
            try {
                controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            services.put(name, controller);
        }
        controller.withIntent(intent).startCommand(0, 1);
    }

    private static boolean serialTaskActive() {
        Object serial = AsyncTask.SERIAL_EXECUTOR;
        synchronized (serial) {
            try {
                Field active = serial.getClass().getDeclaredField("mActive");
                active.setAccessible(true);
                return active.get(serial) != null;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static Class<?> forName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object getStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
