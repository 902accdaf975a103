package com.fenvizo.gxtg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvizo.gxtg.model.User;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.Server;

/** Runs the app under Robolectric against a fresh server stand-in on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Server server;

    @BeforeClass
    public static void startServer() {
        server = Server.start(0);
        System.setProperty("gxtg.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshServer() {
        server.reset();
    }

    /** The screens a test opened end with it. */
    @After
    public void closeScreens() {
        Host.destroy(true);
    }

    /** Logs in through the login screen, as a person would; the seed's passwords are "123456". */
    protected static User login(String name) {
        com.fenvizo.gxtg.activity.LoginActivity login = open(com.fenvizo.gxtg.activity.LoginActivity.class);
        type(login, R.id.et_user_name, name);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        return User.getCurrentUser();
    }

    /** The body of the server's reply to a GET of {@code path}, e.g. "/webApi/App_Api.ashx?action=getorder&...". */
    protected static String body(String path) throws Exception {
        try (java.io.InputStream in = new java.net.URL(server.url() + path).openStream()) {
            String json = new String(in.readAllBytes(), "UTF-8");
            return new org.json.JSONObject(json).getJSONObject("body").toString();
        }
    }

    /** No request since the server's reset carried the password in its address. */
    protected static void assertNoPasswordInAddresses() {
        for (String r : server.requests) org.junit.Assert.assertFalse(r, r.contains("userpassword"));
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Host.show(cls, intent);
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, null);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
