/*
 * Follows the launch path and then tab switching by a guest. The package's launch intent must name
 * SplashActivity. Tapping the splash image leads to MainActivity while the splash finishes.
 * Selecting tab index 1 checks the goods-type radio button. Tapping the shop or messages tab
 * starts LoginActivity instead, and the goods-type tab stays checked.
 */
package com.fenvizo.gxtg;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.fenvizo.gxtg.activity.LoginActivity;
import com.fenvizo.gxtg.activity.MainActivity;
import com.fenvizo.gxtg.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherSplashOpensTheTabScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fenvizo.gxtg");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = open(SplashActivity.class, launch);
        Host.tap(splash.findViewById(R.id.show_view), ImageView.class);
        // Host.next is given up to 5000 to return the activity the splash starts.
        Activity main = Host.next(splash, 5000);
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());

        ((MainActivity) main).checkedChanged(1);
        // Lets work posted by the tab change run before the radio button's state is read.
        Host.settle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_goods_type)).isChecked());

        // A guest choosing the shop or messages tab is asked to log in and stays on the tab shown.
        for (int tab : new int[]{R.id.rb_my_shop, R.id.rb_user_msg}) {
            click(main, tab);
            // The login screen is only checked as the next started intent, not opened, so the main
            // screen stays in front for the next tab.
            assertEquals(LoginActivity.class.getName(), Host.nextIntent(main, 1000).getComponent().getClassName());
            assertTrue(((RadioButton) main.findViewById(R.id.rb_goods_type)).isChecked());
        }
    }
}
