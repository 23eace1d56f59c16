package launcher;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLinux;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, with Robolectric as the host: Robolectric creates the application named in
 * the manifest; this starts the manifest's LAUNCHER activity, runs the main looper, and starts in
 * turn each activity that the app asks for. For each screen it prints the activity's class and its
 * visible texts and writes a PNG under target/screens/. It starts the stand-in servers first.
 * Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppLauncher.Host.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppLauncher.PhoneFiles.class)
public class AppLauncher {

    /**
     * The host: as on a phone, the app's own services run when it starts or binds them (Services,
     * whose shadows robolectric.properties gives every test, so that all share one sandbox; they
     * act only under this runner).
     */
    public static class Host extends RobolectricTestRunner {
        public Host(Class<?> test) throws InitializationError {
            super(test);
        }

        @Override
        public void run(RunNotifier notifier) {
            System.setProperty("launcher.host", "true");
            try {
                super.run(notifier);
            } finally {
                System.clearProperty("launcher.host");
            }
        }
    }

    /**
     * The host runs the app's own services as a phone does, each callback on the main looper (their
     * own threads are their own): a service is created once, at its first start or bind; each
     * startService hands it that intent's start command, a bind its binder; it is destroyed when it
     * is stopped (stopService, or stopSelf for its latest start) with nothing bound, or when its last
     * connection unbinds and it was not started.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class Services extends ShadowContextImpl {
        private static Application owner;
        private static final List<Running> running = new ArrayList<>();
        @RealObject
        private Context context;

        /** The services running for this test's application (an earlier test's are gone with it). */
        private static List<Running> running() {
            if (owner != RuntimeEnvironment.getApplication()) {
                owner = RuntimeEnvironment.getApplication();
                running.clear();
            }
            return running;
        }

        /** A service the host runs. */
        private static final class Running {
            ComponentName name;
            Service service;
            int lastStart;
            boolean started;
            Intent bindIntent;
            IBinder binder;
            final List<ServiceConnection> connections = new ArrayList<>();
        }

        @Implementation
        @Override
        protected ComponentName startService(Intent intent) {
            ComponentName own = own(intent);
            if (own != null) {
                post(() -> {
                    Running r = running(own, intent);
                    r.started = true;
                    r.service.onStartCommand(intent, 0, ++r.lastStart);
                });
            }
            return super.startService(intent);
        }

        @Implementation
        @Override
        protected boolean stopService(Intent intent) {
            ComponentName own = own(intent);
            if (own != null) {
                stop(r -> r.name.equals(own));
            }
            return super.stopService(intent);
        }

        @Implementation
        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            ComponentName own = own(intent);
            if (own == null) {
                return super.bindService(intent, connection, flags);
            }
            post(() -> {
                Running r = running(own, intent);
                if (r.bindIntent == null) {
                    r.bindIntent = intent;
                    r.binder = r.service.onBind(intent);
                }
                r.connections.add(connection);
                if (r.binder != null) {
                    connection.onServiceConnected(own, r.binder);
                } else {
                    connection.onNullBinding(own);
                }
            });
            return true;
        }

        @Implementation
        @Override
        protected void unbindService(ServiceConnection connection) {
            if (!hosting()) {
                super.unbindService(connection);
                return;
            }
            post(() -> {
                for (Running r : running()) {
                    if (r.connections.remove(connection)) {
                        if (r.connections.isEmpty()) {
                            r.service.onUnbind(r.bindIntent);
                            r.bindIntent = null;
                            end(r);
                        }
                        return;
                    }
                }
                super.unbindService(connection);
            });
        }

        /** Whether the host's runner runs this test. */
        private static boolean hosting() {
            return Boolean.getBoolean("launcher.host");
        }

        /**
         * The app's own service that the intent names, or null: always off the host's runner, and
         * for a context of an earlier test's application (that phone is gone).
         */
        private ComponentName own(Intent intent) {
            Application app = RuntimeEnvironment.getApplication();
            if (!hosting() || context.getApplicationContext() != app) {
                return null;
            }
            ResolveInfo found = app.getPackageManager().resolveService(intent, 0);
            return found == null || !app.getPackageName().equals(found.serviceInfo.packageName) ? null
                    : new ComponentName(found.serviceInfo.packageName, found.serviceInfo.name);
        }

        /** The running service, created (onCreate) if it does not run. */
        private static Running running(ComponentName name, Intent intent) {
            for (Running r : running()) {
                if (r.name.equals(name)) {
                    return r;
                }
            }
            Running r = new Running();
            r.name = name;
            r.service = (Service) Shadow.newInstanceOf(name.getClassName());
            ServiceController.of(r.service, intent);
            running.add(r);
            r.service.onCreate();
            return r;
        }

        /** Stops the running service that matches: it is destroyed once nothing is bound to it. */
        static void stop(Predicate<Running> which) {
            if (!hosting()) {
                return;
            }
            post(() -> running().stream().filter(which).findFirst().ifPresent(r -> {
                r.started = false;
                end(r);
            }));
        }

        private static void end(Running r) {
            if (!r.started && r.connections.isEmpty()) {
                running.remove(r);
                r.service.onDestroy();
            }
        }

        private static void post(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /** A service's stopSelf reaches the host (Services), as on a phone; stopSelf(startId) for its latest start only. */
    @Implements(Service.class)
    public static class ServiceStops extends ShadowService {
        @RealObject
        private Service service;

        @Implementation
        @Override
        protected void stopSelf() {
            super.stopSelf();
            Services.stop(r -> r.service == service);
        }

        @Implementation
        @Override
        protected void stopSelf(int startId) {
            super.stopSelf(startId);
            Services.stop(r -> r.service == service && r.lastStart == startId);
        }
    }

    /** An IntentService's shadow is a ServiceStops too, so its stopSelf(startId) reaches the host. */
    @Implements(IntentService.class)
    public static class IntentServiceStops extends ServiceStops {
    }

    /**
     * Files open as on a phone: opening a missing file to read fails, where the host's open (which
     * takes the permission bits for the access mode) would create it empty, e.g. on decoding an
     * avatar not yet downloaded.
     */
    @Implements(className = "libcore.io.Linux", minSdk = 26, isInAndroidSdk = false)
    public static class PhoneFiles extends ShadowLinux {
        @Implementation
        @Override
        protected FileDescriptor open(String path, int flags, int mode) throws ErrnoException {
            if ((flags & OsConstants.O_ACCMODE) == OsConstants.O_RDONLY && !new File(path).exists()) {
                throw new ErrnoException("open", OsConstants.ENOENT);
            }
            return super.open(path, flags, mode);
        }
    }

    /**
     * What a phone has: a default ringtone that plays, and media players that, like a phone's,
     * report a call in the wrong state (start() before a source is set) as an error, not a crash.
     */
    public static void hostPhone(Application app) {
        Uri ringtone = Uri.parse("content://media/internal/audio/media/1");
        Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, ringtone.toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ringtone), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((MediaPlayer player, ShadowMediaPlayer shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    private static final int MAX_SCREENS = Integer.getInteger("launcher.screens", 12);
    private static final long SECONDS_PER_SCREEN = Long.getLong("launcher.seconds", 8);
    private static final int STARTS = Integer.getInteger("launcher.starts", 2);

    @Test
    public void start() throws Exception {
        // The stand-ins for the cloud, the hub and the camera, on loopback; each points the app's
        // settings at itself.
        System.out.println("[launcher] cloud stand-in " + stubs.cloud.CloudServer.start());
        System.out.println("[launcher] hub stand-in " + stubs.hub.HubServer.start());
        System.out.println("[launcher] camera stand-in " + stubs.ipc.CameraServer.start());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[launcher] application " + app.getClass().getName());
        hostPhone(app);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) {
            System.out.println("[launcher] the manifest names no LAUNCHER activity: the start stops");
            return;
        }
        // The user's part: every permission the manifest asks for is granted.
        String[] asks = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions;
        if (asks != null) {
            shadowOf(app).grantPermissions(asks);
        }
        String first = found.get(0).activityInfo.name;
        File dir = new File(System.getProperty("launcher.out", "target/screens"));
        dir.mkdirs();
        // The app is started again when it asks for nothing more, as a user opens it a second
        // time (the first start may wait on its guide).
        int screen = 1;
        for (int start = 1; start <= STARTS; start++) {
            System.out.println("[launcher] start " + start);
            Intent next = new Intent(launch).setClassName(app, first);
            for (; next != null && screen <= MAX_SCREENS; screen++) {
                String name = next.getComponent().getClassName();
                Class<? extends Activity> type;
                try {
                    type = Class.forName(name).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    System.out.println("[launcher] " + name + " is not in the build: the start stops");
                    return;
                }
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next);
                try {
                    controller.setup();
                } catch (RuntimeException e) {
                    System.out.println("[launcher] " + name + " failed to start: " + e);
                    e.printStackTrace(System.out);
                    return;
                }
                Intent asked = null;
                for (long s = 0; s < SECONDS_PER_SCREEN && asked == null; s++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    asked = shadowOf(app).getNextStartedActivity();
                }
                Activity activity = controller.get();
                View decor = activity.getWindow().getDecorView();
                List<String> texts = new ArrayList<>();
                collectTexts(decor, texts);
                System.out.println("[launcher] screen " + screen + ": " + name + " texts=" + texts);
                writePng(decor, new File(dir, String.format("%02d_%s.png", screen, type.getSimpleName())));
                if (asked != null && asked.getComponent() == null) {
                    System.out.println("[launcher] the app asked for " + asked + " outside itself");
                    asked = null;
                }
                next = asked;
            }
            System.out.println("[launcher] no further screen was asked for");
        }
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void writePng(View view, File file) throws Exception {
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
