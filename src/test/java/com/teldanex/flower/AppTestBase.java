package com.teldanex.flower;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.teldanex.flower.module.retrofit.RetrofitFactory;
import com.teldanex.flower.utils.EncryUtils;
import com.teldanex.flower.view.Fragment.MainFragment;
import com.teldanex.flower.utils.SPUtils;
import com.teldanex.flower.view.activity.FrameActivity;
import com.teldanex.flower.view.activity.LoginActivity;
import android.widget.EditText;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import standin.backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Runs the app as Android would under Robolectric, against the stand-in backend of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;

    @Before
    public void pointAppAtStandIns() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("flower.server", server.url());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // SPUtils keeps the preferences of the first context it saw; each test has a new app.
        Field prefs = SPUtils.class.getDeclaredField("sharedPreferences");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // Frames run only as the test lets time pass: MainFragment lays out again from every
        // global layout, and frames that advance the clock themselves would never end.
        ShadowChoreographer.setPaused(true);
        // A new process starts on the hot tab.
        MainFragment.TYPE = MainFragment.HOT;
    }

    /** Lets the requests still under way answer while their screens live, not in the next test. */
    @After
    public void finishAnswers() throws Exception {
        Retrofit retrofit = ReflectionHelpers.getStaticField(RetrofitFactory.class, "sRetrofit");
        if (retrofit == null) {
            return;
        }
        final Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        do {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
                }
            });
            idleFor(100);
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    /** Starts the MAIN/LAUNCHER activity of the manifest, as the launcher does. */
    @SuppressWarnings("unchecked")
    protected Activity launchApp() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(intent);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that {@code from} asked for, as Android would. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but " + next.getComponent().getClassName() + " was started");
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next);
        return controller.setup().get();
    }

    /** Lets the main looper run for the given time (delayed messages, animations). */
    protected void idleFor(long millis) {
        // In steps, so that frames asked for on the way get drawn before time moves on.
        for (long step = 0; step < millis; step += 50) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, millis - step)));
        }
    }

    /** Runs the main looper until the condition holds: the stand-in server answers on other threads. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idleFor(50);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idleFor(50);
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Calls a route of the stand-in backend directly (set-up that other screens would have done). */
    protected JSONObject callServer(String token, String route, String... fields) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/index.php?r=" + route).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        return new JSONObject(bytes.toString("UTF-8"));
    }

    /** Registers a phone user who has chosen a school, as the register and school screens would; returns the user id. */
    protected String registerUser(String phone, String password) throws Exception {
        callServer(null, "identity/sendsms", "mobile", phone, "sms_type", "REGIST");
        JSONObject reg = callServer(null, "identity/regist", "account", phone,
                "passwd", EncryUtils.md5Encode(password), "verify", server.lastSmsCode(phone));
        callServer(reg.getString("token"), "index/addschool", "school_id", "1");
        return reg.getString("user_id");
    }

    /** Logs in with phone and password on LoginActivity and returns the FrameActivity that opens. */
    protected FrameActivity signIn(String phone, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_tel, phone);
        type(login, R.id.et_user_psw, password);
        click(login, R.id.bt_login);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        return follow(login, FrameActivity.class);
    }

    private static int phoneSeq = (int) (System.nanoTime() % 100000);

    /** A phone number no earlier test has used in this JVM. */
    protected static String newPhone() {
        return String.format("139%08d", ++phoneSeq);
    }
}
