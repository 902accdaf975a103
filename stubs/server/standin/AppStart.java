package standin;

// The start: starts the server stand-in and launches the app from its LAUNCHER activity under
// Robolectric (the host), until MainActivity shows; saves a picture of each screen it reaches
// (target/screens/*.png) and prints their visible text. Run: see README.md.

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;


@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends com.fenvizo.gxtg.AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Host.show(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        show(splash, "1-splash");
        // A person taps the splash picture to go on.
        Host.tap(splash.findViewById(com.fenvizo.gxtg.R.id.show_view), android.widget.ImageView.class);
        Activity main = Host.next(splash, 5000);
        Host.settle();
        show(main, "2-main-tab0");
        List<RadioButton> tabs = new ArrayList<>();
        Host.collect(main.getWindow().getDecorView(), RadioButton.class, tabs);
        for (int i = 0; i < tabs.size(); i++) {
            if (i > 0) {
                tabs.get(i).performClick();
                Host.settle();
                show(main, "2-main-tab" + i);
            }
            // The home, shop and messages tabs ask a guest to log in.
            Intent started = Host.nextIntent(main, 0);
            if (started != null) {
                show(Host.show(Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class), started), "2-main-tab" + i + "-asks");
            }
        }
    }

    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        List<TextView> texts = new ArrayList<>();
        Host.collect(root, TextView.class, texts);
        StringBuilder sb = new StringBuilder();
        for (TextView t : texts) {
            if (t.isShown() && t.getText().length() > 0) {
                sb.append(t.getText()).append(" | ");
            }
        }
        System.out.println(sb);
        File dir = new File("target/screens");
        dir.mkdirs();
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
