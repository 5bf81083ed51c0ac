package com.teldanex.flower;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldanex.flower.common.Repository;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Runs the app as Android would under Robolectric, against the stand-in backend of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;
    /** The user whom newUser() signed in last. */
    protected String userId;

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
        long end = System.currentTimeMillis() + 30000; // a loaded machine may take its time
        while (System.currentTimeMillis() < end) {
            idleFor(50);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the activity's view with this id and lets a moment pass. */
    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idleFor(50);
    }

    /** Clicks the view, then lets the second pass after which NoDoubleClickListenerView takes another tap. */
    protected void tap(View view) {
        assertNotNull(view);
        view.performClick();
        idleFor(1000);
    }

    /** Taps the activity's view with this id (see tap(View)). */
    protected void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the view with this id in the latest dialog. */
    protected void tapInDialog(int id) {
        tap(dialog().findViewById(id));
    }

    /** Presses the back key on the activity. */
    protected void pressBack(Activity activity) {
        activity.onBackPressed();
        idleFor(50);
    }

    /** Puts the text in the activity's text field with this id. */
    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the TextView with this id under the activity's window. */
    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the TextView with this id under the view. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The window (decor view) of the latest dialog. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The text of the TextView with this id in the latest dialog. */
    protected static String dialogText(int id) {
        return text(dialog(), id);
    }

    /** The latest popup window the app showed. */
    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The shown TextView under the view that reads the text, or null. */
    protected static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a shown TextView under the view reads the text. */
    protected static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** Whether a shown TextView under the activity's window reads the text. */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Waits until {@code from} has asked to start an activity; the request stays queued. */
    protected void waitForStart(Activity from) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
    }

    /** Waits until {@code from} asks to start an activity and takes that intent off the queue; it must name {@code cls}. */
    protected Intent started(Activity from, Class<?> cls) throws Exception {
        waitForStart(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits until {@code from} starts {@code cls}, starts it as Android would and lets its first frames pass. */
    protected <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(cls, started(from, cls)).setup();
        idleFor(100);
        return controller;
    }

    /** As open(), giving the activity. */
    protected <T extends Activity> T opens(Activity from, Class<T> cls) throws Exception {
        return open(from, cls).get();
    }

    /** {@code finished} has closed: its result goes back to {@code caller}, which comes to the front again. */
    protected void backTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(caller);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        instrumentation.callActivityOnResume(caller);
        idleFor(100);
    }

    /** Turns the home banner to image i once it is laid out (its page i + 1: page 0 repeats the last image) and taps it. */
    protected void tapBanner(Activity activity, int i) throws Exception {
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> pager.getChildCount() > 1 && pager.getChildAt(0).getRight() > 0);
        pager.setCurrentItem(i + 1, false);
        idleFor(100);
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                pager.getChildAt(c).performClick();
                idleFor(50);
                return;
            }
        }
        fail("banner page not shown");
    }

    /** Calls the web page's "Android" bridge as its script does, from the WebView's bridge thread (no argument or one JSON). */
    protected void callBridge(Activity page, String method, String... json) throws Exception {
        Object bridge = shadowOf((WebView) page.findViewById(R.id.wb_banner_to_net)).getJavascriptInterface("Android");
        Method m = bridge.getClass().getMethod(method, json.length == 0 ? new Class<?>[0] : new Class<?>[]{String.class});
        m.setAccessible(true);
        Thread thread = new Thread(() -> {
            try {
                m.invoke(bridge, (Object[]) json);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        thread.start();
        waitUntil(() -> !thread.isAlive());
        idleFor(50); // what the bridge posted to the main thread as it ended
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

    /** Logs in through identity/gettoken as another phone would: the backend's answer (status, token). */
    protected JSONObject login(String phone, String password) throws Exception {
        return callServer(null, "identity/gettoken", "account", phone, "passwd", EncryUtils.md5Encode(password), "login_type", "0");
    }

    /** A backend token of a phone user with password abc123, as that user's own phone holds it. */
    protected String token(String phone) throws Exception {
        return login(phone, "abc123").getString("token");
    }

    /** Registers another user (password abc123, with a school) on their own phone: {user id, token, phone}. */
    protected String[] user() throws Exception {
        String phone = newPhone();
        String id = registerUser(phone, "abc123");
        return new String[]{id, token(phone), phone};
    }

    /** Registers a new phone user (password abc123) and signs in on this phone: the FrameActivity that opens. */
    protected FrameActivity newUser() throws Exception {
        return newUser(newPhone());
    }

    /** As newUser(), with this phone number. */
    protected FrameActivity newUser(String phone) throws Exception {
        userId = registerUser(phone, "abc123");
        return signIn(phone, "abc123");
    }

    /** The signed-in user's profile as the backend keeps it. */
    protected JSONObject myInfo() throws Exception {
        return callServer(Repository.getToken(), "user/myinfo").getJSONObject("data").getJSONObject("userInfo");
    }

    /** Posts a public share of a class (1-4) with that many 4:3 pictures; gives its id. */
    protected String share(String token, String title, int classify, int pictures) throws Exception {
        return pubshare(token, 1, "1", title, classify, pictures);
    }

    /** Posts a share (type 1) or footprint (2), public ("1") or private ("2"), through share/pubshare as the publish screen does; gives its id. */
    protected String pubshare(String token, int type, String isPublic, String title, int classify, int pictures) throws Exception {
        String picture = "http://uploads.example/operator.banner.png";
        StringBuilder pics = new StringBuilder("[");
        for (int i = 0; i < pictures; i++) {
            pics.append(i == 0 ? "" : ",").append("{\"imageUrl\":\"" + picture + "\",\"width\":\"4\",\"height\":\"3\"}");
        }
        return callServer(token, "share/pubshare", "title", title, "content", title + "的内容", "share_type", String.valueOf(type),
                "is_public", isPublic, "classify", String.valueOf(classify), "pic", picture, "w", "4", "h", "3",
                "pic_arr", pics + "]").getString("share_id");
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

    /** Installs the phone's MediaStore (PhoneMediaStore) and lets the app read its pictures. */
    protected static void installMediaStore() {
        Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Lists a picture file in the phone's album, as the camera does. */
    protected static void addToAlbum(File picture) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, picture.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** The phone's MediaStore: image rows, answered newest first, and the scan of a file a camera is asked to write. */
    public static class PhoneMediaStore extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = rows.size() - 1; i >= 0; i--) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    row[c] = rows.get(i).get(projection[c]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        /** MediaStore.scanFile: the file (arg) gets a row; its content URI comes back as EXTRA_STREAM. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, arg);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
