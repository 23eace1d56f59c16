package launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinux;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

    /** The host: as on a phone, bindService reaches the manifest's own services (from the app's start on). */
    public static class Host extends RobolectricTestRunner {
        public Host(Class<?> test) throws InitializationError {
            super(test);
        }

        @Override
        public void run(RunNotifier notifier) {
            System.setProperty("robolectric.bindRealServices", "true");
            try {
                super.run(notifier);
            } finally {
                System.clearProperty("robolectric.bindRealServices");
            }
        }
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
