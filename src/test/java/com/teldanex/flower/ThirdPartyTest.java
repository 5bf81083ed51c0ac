/*
 * Drives third-party sign-in and sharing through the QQ, Weibo and WeChat entry points under
 * Robolectric. Sign-in tests tap a login icon, let the SDK screen answer and check the school
 * choice or frame that follows, the profile the server stored and the login type (1 for QQ, 2 for
 * Weibo, 3 for WeChat). Share tests trigger each target from the share detail page, the Settings
 * share sheet and a web page's JavaScript bridge, then check the way each SDK answers: WeChat
 * through WXEntryActivity and a toast, Weibo by a single-top intent back to the sharing screen, QQ
 * by an activity result. sdkAnswers serves both halves.
 */
package com.teldanex.flower;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldanex.flower.common.Repository;
import com.teldanex.flower.module.loginCache.Part3LoginInfo;
import com.teldanex.flower.view.activity.BannerToNetActivity;
import com.teldanex.flower.view.activity.ChooseUniversityActivity;
import com.teldanex.flower.view.activity.FrameActivity;
import com.teldanex.flower.view.activity.LoginActivity;
import com.teldanex.flower.view.activity.SettingsActivity;
import com.teldanex.flower.view.activity.ShareDetailActivity;
import com.teldanex.flower.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.auth.sso.StandInWeiboActivity;
import com.tencent.tauth.StandInQQActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in with QQ, Weibo and WeChat; the share page's, Settings' and the web page's shares to QQ, WeChat, Moments and Weibo. */
public class ThirdPartyTest extends AppTestBase {
    /**
     * Image URL placed in the web page's share JSON as share_imageUrl.
     */
    private static final String PICTURE = "http://uploads.example/operator.banner.png";
    /** The request code the stand-in Weibo client answers sign-ins with. */
    private static final int WEIBO_SSO_REQUEST = 0x5201;

    /**
     * A new login screen per call, so nothing from an earlier attempt carries over.
     */
    private LoginActivity tapOnLogin(int icon) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, icon);
        return login;
    }

    /** WeChat answers a share by opening the app's WXEntryActivity, which tells the user. */
    private void expectWechatShared(Activity from) throws Exception {
        // The toast and finishing together show that the entry activity handled the answer and
        // closed itself.
        WXEntryActivity entry = open(from, WXEntryActivity.class).get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    /** Weibo answers a share by bringing the sharing screen back to the top with the answer. */
    private void expectWeiboShared(ActivityController<? extends Activity> sharing) throws Exception {
        Activity screen = sharing.get();
        // The screen must be started before its next started activity can hold Weibo's answer.
        waitForStart(screen);
        Intent answer = shadowOf(screen).getNextStartedActivity();
        assertEquals(screen.getClass().getName(), answer.getComponent().getClassName());
        // Single-top makes Android hand the answer to the existing screen instead of creating
        // another copy.
        assertTrue((answer.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        // Delivering the answer through the controller runs the screen's new-intent handling,
        // which must not finish it.
        sharing.newIntent(answer);
        assertFalse(screen.isFinishing());
    }

    /** QQ's screen, started for a result, takes the share; its answer goes back to the screen, which stays. */
    private void expectQqShared(Activity from) throws Exception {
        Intent answer = sdkAnswers(from, StandInQQActivity.class);
        // A ret of 0 in QQ's response JSON is the success code.
        assertEquals(0, new JSONObject(answer.getStringExtra("standin.qq.response")).getInt("ret"));
        assertFalse(from.isFinishing());
    }

    /** The SDK screen that {@code from} started for a result answers; Android hands its result back. */
    private Intent sdkAnswers(Activity from, Class<? extends Activity> screen) throws Exception {
        Activity sdk = opens(from, screen);
        // Going back from the SDK screen to the caller hands the SDK's result to the caller's
        // onActivityResult.
        backTo(from, sdk);
        return shadowOf(sdk).getResultIntent();
    }

    @Test
    public void qqLoginOfNewUserOpensSchoolChoiceWithTheQqProfile() throws Exception {
        LoginActivity login = tapOnLogin(R.id.iv_login_qq);
        // The answer itself is not checked here; the login screen uses it to sign in.
        sdkAnswers(login, StandInQQActivity.class);
        waitForStart(login);
        ChooseUniversityActivity choose = follow(login, ChooseUniversityActivity.class);
        Part3LoginInfo qq = (Part3LoginInfo) choose.getIntent().getSerializableExtra("info");
        // The QQ profile arrives in the info extra; the server must have stored its nickname, sex
        // and head image.
        assertTrue(qq.nickname.startsWith("QQ用户"));
        JSONObject me = myInfo();
        assertEquals(qq.nickname, me.getString("nickname"));
        assertEquals(String.valueOf(qq.sex), me.getString("sex"));
        assertEquals(qq.head_img, me.getString("head_img"));
        // Type 1 marks a QQ login in the stored login info.
        assertEquals(1, Repository.getLoginInfo().type);
    }

    @Test
    public void weiboLoginOfNewUserOpensSchoolChoiceWithTheWeiboProfile() throws Exception {
        LoginActivity login = tapOnLogin(R.id.iv_login_weibo);
        Intent token = sdkAnswers(login, StandInWeiboActivity.class);
        waitForStart(login);
        follow(login, ChooseUniversityActivity.class);
        JSONObject me = myInfo();
        // the profile is Weibo's users/show answer (the stand-in backend's) for the signed-in identity
        URL show = new URL(server.url() + "/2/users/show.json?uid=" + token.getStringExtra("uid")
                + "&access_token=" + token.getStringExtra("access_token"));
        JSONObject weibo;
        try (InputStream in = show.openStream()) {
            weibo = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertEquals(weibo.getString("name"), me.getString("nickname"));
        assertEquals(weibo.getString("avatar_hd"), me.getString("head_img"));
        // Sex 2 is expected for this profile, whatever Weibo answered.
        assertEquals("2", me.getString("sex"));
        assertEquals(2, Repository.getLoginInfo().type);
    }

    @Test
    public void wechatLoginOpensSchoolChoiceFirstAndTheFrameOnceASchoolIsChosen() throws Exception {
        LoginActivity login = tapOnLogin(R.id.iv_login_weixin);
        WXEntryActivity entry = open(login, WXEntryActivity.class).get();
        waitForStart(entry);
        follow(entry, ChooseUniversityActivity.class);
        assertTrue(myInfo().getString("nickname").startsWith("微信用户"));
        String userId = myInfo().getString("user_id");
        // Adding a school through the server with the session token makes the next WeChat login
        // answer status 0.
        callServer(Repository.getToken(), "index/addschool", "school_id", "1");

        // status 0 the next time: the same WeChat identity reaches the frame
        login = tapOnLogin(R.id.iv_login_weixin);
        entry = open(login, WXEntryActivity.class).get();
        waitForStart(entry);
        follow(entry, FrameActivity.class);
        // The entry activity closes itself after handing over to the frame.
        assertTrue(entry.isFinishing());
        assertEquals(userId, Repository.getPersonInfo().getUserId());
        assertEquals(3, Repository.getLoginInfo().type);
    }

    @Test
    public void wechatAnswerWithAUsedCodeReturnsToLoginAndKeepsTheSession() throws Exception {
        LoginActivity login = tapOnLogin(R.id.iv_login_weixin);
        // The intent the login screen sent to WeChat is kept, so the same answer can be delivered
        // twice.
        Intent answer = started(login, WXEntryActivity.class);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        waitForStart(entry);
        follow(entry, ChooseUniversityActivity.class);
        String token = Repository.getToken();

        // WeChat's answer comes again (e.g. from the recent apps): its code is spent, so the sign-in fails
        entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent(answer)).setup().get();
        waitForStart(entry);
        follow(entry, LoginActivity.class);
        assertEquals("登录失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // The token is unchanged, so a failed WeChat sign-in does not end the session already
        // open.
        assertEquals(token, Repository.getToken());
    }

    @Test
    public void thirdPartyLoginFailuresAreShown() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty JSON answer is rejected with a toast, without calling the server.
        login.onComplete(new JSONObject());
        assertEquals("返回为空,登录失败", ShadowToast.getTextOfLatestToast());

        String pkg = login.getPackageName();
        // With this component removed from the package manager, tapping WeChat shows the
        // not-installed toast and starts nothing.
        shadowOf(login.getPackageManager()).removeActivity(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
        login = tapOnLogin(R.id.iv_login_weixin);
        assertEquals("抱歉,您未安装该应用,不能登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());

        login = tapOnLogin(R.id.iv_login_weibo);
        waitForStart(login);
        // a token that Weibo does not know: users/show answers an error
        shadowOf(login).callOnActivityResult(WEIBO_SSO_REQUEST, Activity.RESULT_OK, new Intent().putExtra("uid", "1")
                .putExtra("access_token", "2.00unknown").putExtra("expires_in", "60"));
        waitUntil(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // a later answer of Weibo's client that carries no token
        shadowOf(login).callOnActivityResult(WEIBO_SSO_REQUEST, Activity.RESULT_OK, new Intent().putExtra("uid", "1"));
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void shareDetailSharesToWechatMomentsWeiboAndQq() throws Exception {
        newUser();
        String shareId = share(Repository.getToken(), "今日穿搭", 1, 1);
        ActivityController<ShareDetailActivity> controller = Robolectric.buildActivity(ShareDetailActivity.class,
                new Intent().putExtra("share_id", shareId)).setup();
        final ShareDetailActivity detail = controller.get();
        // The title appears only once the share has loaded from the server, so tapping earlier
        // could share nothing.
        waitUntil(() -> {
            TextView title = (TextView) detail.findViewById(R.id.tv_share_title);
            return title != null && "今日穿搭".equals(title.getText().toString());
        });
        click(detail, R.id.share_to_wechat);
        expectWechatShared(detail);
        click(detail, R.id.share_to_pengyouquan);
        expectWechatShared(detail);
        click(detail, R.id.share_to_weibo);
        // The controller is passed because Weibo's answer comes back as a new intent for this
        // screen.
        expectWeiboShared(controller);
        click(detail, R.id.share_to_qq);
        expectQqShared(detail);
    }

    /** Taps a target on the share sheet the screen has just opened. */
    private void tapOnSheet(int target) {
        // The sheet is the latest dialog; tapping a target must dismiss it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(target).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void settingsSharesTheApp() throws Exception {
        final FrameActivity frame = newUser();
        click(frame, R.id.MyBottemMineBtn);
        // The mine page is ready once the nickname shows its user prefix; the settings icon is
        // tapped only then.
        waitUntil(() -> {
            TextView name = (TextView) frame.findViewById(R.id.tv_nick_name);
            return name != null && name.getText().toString().startsWith("用户");
        });
        click(frame, R.id.iv_mine_personl_setting);
        ActivityController<SettingsActivity> controller = open(frame, SettingsActivity.class);
        SettingsActivity settings = controller.get();
        int[] wechatTargets = {R.id.share_to_wechat, R.id.share_to_pengyouquan};
        // The sheet is opened again for each target because every tap dismisses it.
        for (int target : wechatTargets) {
            click(settings, R.id.rl_share_app);
            tapOnSheet(target);
            expectWechatShared(settings);
        }
        click(settings, R.id.rl_share_app);
        tapOnSheet(R.id.share_to_weibo);
        expectWeiboShared(controller);
        click(settings, R.id.rl_share_app);
        tapOnSheet(R.id.share_to_qq);
        expectQqShared(settings);
    }

    @Test
    public void webPageSharesThroughItsBridge() throws Exception {
        newUser();
        String page = "https://campaign.example:88/templates/newYear/newYearCampaign.html";
        ActivityController<BannerToNetActivity> controller = Robolectric.buildActivity(BannerToNetActivity.class,
                new Intent().putExtra("url", page).putExtra("title", "新年集碎片")).setup();
        BannerToNetActivity web = controller.get();
        assertEquals("新年集碎片", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView view = (WebView) web.findViewById(R.id.wb_banner_to_net);
        // The page is loaded with the user's id appended as the userId query parameter.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(page + "?userId=" + Repository.getPersonInfo().getUserId()));
        // Share fields the bridge methods read: title, content, page URL and image URL.
        String json = "{\"share_title\":\"新年集碎片\",\"share_content\":\"集齐碎片开宝箱\",\"share_url\":\"" + page
                + "\",\"share_imageUrl\":\"" + PICTURE + "\"}";
        // callBridge calls the named bridge method with the JSON, as the page's script would.
        callBridge(web, "ShareWebToWXFriend", json);
        expectWechatShared(web);
        callBridge(web, "ShareWebToWXCircle", json);
        expectWechatShared(web);
        callBridge(web, "ShareWebToWeibo", json);
        expectWeiboShared(controller);
        callBridge(web, "ShareWebToQQ", json);
        expectQqShared(web);
    }
}
