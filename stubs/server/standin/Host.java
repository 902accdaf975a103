package standin;

// Drives the app under Robolectric as a person would: lets the main looper run until the replies
// of the server stand-in have landed, follows the activity a screen starts, destroys the screens
// that have finished (as the system does), finds views by type.

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class Host {
    private static final List<ActivityController<?>> shown = new ArrayList<>();

    /** Creates and shows the activity {@code cls} with {@code intent}, then settles. */
    public static <T extends Activity> T show(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shown.add(controller);
        settle();
        return controller.get();
    }

    /** Destroys the shown activities that have finished, or with {@code all} every one (the test ends). */
    public static void destroy(boolean all) {
        for (ActivityController<?> c : new ArrayList<>(shown)) {
            if (all || c.get().isFinishing()) {
                shown.remove(c);
                c.close();
            }
        }
    }

    /** Runs the main looper until nothing has been posted to it for a while (replies landed). */
    public static void settle() {
        long end = System.currentTimeMillis() + 15000, quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || requestsInFlight();
            shadowOf(Looper.getMainLooper()).idle();
            destroy(false);
            long now = System.currentTimeMillis();
            if (busy) {
                quietSince = now;
            } else if (now - quietSince > 400) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** True while an app request (loopj AsyncHttpRequest) still runs on some thread. */
    static boolean requestsInFlight() {
        for (StackTraceElement[] st : Thread.getAllStackTraces().values())
            for (StackTraceElement f : st) if (f.getClassName().equals("com.loopj.android.http.AsyncHttpRequest")) return true;
        return false;
    }

    /** The next activity that {@code from} started, created and shown with its intent. */
    public static <T extends Activity> T next(Activity from, long timeoutMs) throws Exception {
        Intent intent = nextIntent(from, timeoutMs);
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return show(cls, intent);
    }

    public static Intent nextIntent(Activity from, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return null;
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Taps the first shown view of this type under {@code root}, as a finger on it would. */
    public static <V extends View> void tap(View root, Class<V> type) {
        List<V> views = new java.util.ArrayList<>();
        collect(root, type, views);
        for (V v : views) {
            if (v.isShown()) {
                v.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Every view of type {@code type} under {@code root}, in layout order. */
    public static <V extends View> void collect(View root, Class<V> type, List<V> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }
}
