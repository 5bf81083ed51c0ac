/*
 * Drives the settings screen and the pages around it under Robolectric: update offers and APK
 * downloads, cache clearing, feedback with a pushed reply, password change, phone binding,
 * invitation codes, the about and agreement pages, logging out, and the campaign page's JavaScript
 * bridge. Tests stage server state through server.release, server.replyFeedback and callServer,
 * then tap through activities and check screens, toasts, dialogs, notifications and started
 * intents. settings() walks Mine tab → gear and hands back the controller so a test can pause and
 * resume Settings to make it refresh. started() takes one start off the activity's queue, so its
 * calls must follow the order in which the screen starts activities.
 */
package com.teldanex.flower;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.teldanex.flower.common.Cache;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.module.bean.PublishInfo;
import com.teldanex.flower.utils.APPUtils;
import com.teldanex.flower.view.activity.AboutOusActivity;
import com.teldanex.flower.view.activity.AddPrizeAddressActivity;
import com.teldanex.flower.view.activity.BannerToNetActivity;
import com.teldanex.flower.view.activity.BindTelActivity;
import com.teldanex.flower.view.activity.ChangePswActivity;
import com.teldanex.flower.view.activity.ChooseUniversityActivity;
import com.teldanex.flower.view.activity.FeedBackActivity;
import com.teldanex.flower.view.activity.FrameActivity;
import com.teldanex.flower.view.activity.GoodsDetailActivity;
import com.teldanex.flower.view.activity.LoginActivity;
import com.teldanex.flower.view.activity.PersonalInfoActivity;
import com.teldanex.flower.view.activity.SettingsActivity;
import com.teldanex.flower.view.activity.ShareDetailActivity;
import com.teldanex.flower.view.activity.SharePublishActivity;
import com.teldanex.flower.view.activity.UserAgreementActivity;
import com.teldanex.flower.wxapi.WXEntryActivity;
import com.tencent.tauth.StandInQQActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, the app update, feedback, password, phone, invitation, about pages, log out, web pages. */
public class SettingsTest extends AppTestBase {
    /**
     * The page the campaign banner and bridge tests load; bridge calls pass it back as jump_url.
     */
    private static final String CAMPAIGN = "https://campaign.example:88/templates/newYear/newYearCampaign.html";

    @After
    public void withdrawRelease() {
        // Calls release with all nulls after every test, so a release staged by one test is not
        // offered in the next.
        server.release(null, null, null, null);
    }

    // ---------------------------------------------------------------- jobs

    /** A second after the frame opens, a newer version is offered; its APK is downloaded and handed to the installer. */
    @Test
    public void frameOffersANewerVersionAndInstallsItsDownload() throws Exception {
        // A fixed seed gives the same 300 KB each run; the installer's file is compared to it byte
        // for byte.
        byte[] apk = new byte[300 * 1024];
        new Random(7).nextBytes(apk);
        // The arguments are the version number the app compares, the name shown with a V, the
        // notes and the APK bytes.
        server.release("2", "1.1", "修复已知问题_新增意见反馈", apk);
        FrameActivity frame = newUser();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("V1.1", dialogText(R.id.tv_version_name));
        ListView notes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_update_content);
        // The notes are split at the underscore: two rows, the second being the text after it.
        assertEquals(2, notes.getAdapter().getCount());
        assertEquals("新增意见反馈", notes.getAdapter().getItem(1));
        tapInDialog(R.id.bt_update_immediately);
        Intent install = started(frame);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent points at the downloaded file; reading it back proves the whole APK
        // arrived.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    /** The update from Settings: "已经是最新版本！" unless the version is a newer whole number; a failed download is told. */
    @Test
    public void settingsUpdateCheckIgnoresDottedVersionsAndTellsOfAFailedDownload() throws Exception {
        SettingsActivity settings = settings(newUser()).get();
        checkUpdate(settings);
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
        // The version "2.0" has a dot, so it is not taken as newer and the same toast follows.
        server.release("2.0", "2.0", "", null);
        checkUpdate(settings);
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
        server.release("3", "", "", null); // no APK behind its link
        checkUpdate(settings);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // With an empty version name, the name line of the dialog is hidden.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_name).isShown());
        tapInDialog(R.id.bt_update_immediately);
        String failed = "下载出错，请检查网络连接！";
        waitUntil(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), failed));
        // The failed download starts no installer.
        assertNull(shadowOf(settings).peekNextStartedActivity());
    }

    /** The update from Settings: a newer version's APK is handed to the installer; an empty download is told as failed. */
    @Test
    public void settingsInstallsTheDownloadUnlessItIsEmpty() throws Exception {
        SettingsActivity settings = settings(newUser()).get();
        byte[] apk = new byte[300 * 1024];
        new Random(7).nextBytes(apk);
        server.release("2", "1.1", "修复已知问题", apk);
        checkUpdate(settings);
        tapInDialog(R.id.bt_update_immediately);
        Intent install = started(settings);
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        server.release("3", "1.2", "修复已知问题", new byte[0]);
        // Clears the earlier dialogs so the search below matches only the ones this check shows.
        ShadowDialog.reset();
        checkUpdate(settings);
        tapInDialog(R.id.bt_update_immediately);
        // Searches every showing dialog, since the error text need not be in the latest one.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && shows(d.getWindow().getDecorView(), "下载出错，请检查网络连接！")));
        assertNull(shadowOf(settings).peekNextStartedActivity());
    }

    /** The cache size is shown and cleared; a second clear finds nothing. */
    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        FrameActivity frame = newUser();
        try (FileOutputStream out = new FileOutputStream(new File(Cache.getImageCacheDir(), "picture.jpg"))) {
            // Two MiB plus one byte in the image cache is shown as "2M".
            out.write(new byte[2 * 1024 * 1024 + 1]);
        }
        SettingsActivity settings = settings(frame).get();
        assertEquals("2M", text(settings, R.id.tv_cache_size));
        click(settings, R.id.rl_clear_cache);
        assertEquals("缓存清理成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("0M", text(settings, R.id.tv_cache_size));
        click(settings, R.id.rl_clear_cache);
        assertEquals("当前没有缓存!", ShadowToast.getTextOfLatestToast());
    }

    /** Feedback is sent; the operator's reply comes as a push, a red dot, and a row that opening marks read. */
    @Test
    public void feedbackIsSentAndTheReplyIsShownAndMarkedRead() throws Exception {
        ActivityController<SettingsActivity> controller = settings(newUser());
        SettingsActivity settings = controller.get();
        click(settings, R.id.rl_feedback);
        FeedBackActivity feedback = open(settings, FeedBackActivity.class).get();
        // Send stays hidden until text is typed, and hides again after sending.
        assertFalse(feedback.findViewById(R.id.tv_go).isShown());
        type(feedback, R.id.et_feedback, "希望增加夜间模式");
        // The counter counts typed characters out of 500; the request is 8 characters long.
        assertEquals("8/500", text(feedback, R.id.tv_limitNum));
        click(feedback, R.id.tv_go);
        waitUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()) && shows(feedback, "希望增加夜间模式"));
        assertFalse(feedback.findViewById(R.id.tv_go).isShown());

        // userId is the id of the user newUser signed in; the reply reaches the phone as a push.
        server.replyFeedback(userId, "下个版本就会上线");
        idleFor(100);
        List<Notification> shown = notifications().getAllNotifications();
        assertEquals(1, shown.size());
        // The push opens the feedback screen.
        assertEquals(FeedBackActivity.class.getName(),
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        // Pausing and resuming Settings makes it ask again whether a reply is unread, which shows
        // the red dot.
        controller.pause().resume();
        waitUntil(() -> settings.findViewById(R.id.iv_readyuan).isShown());
        click(settings, R.id.rl_feedback);
        FeedBackActivity again = open(settings, FeedBackActivity.class).get();
        waitUntil(() -> shows(again, "下个版本就会上线"));
        // Opening the reply marks it read on the server; feednum counts unread replies.
        waitUntil(() -> "0".equals(callServer(Repository.getToken(), "suggest/isfeedback").getString("feednum")));
        controller.pause().resume();
        waitUntil(() -> settings.findViewById(R.id.iv_feekback).isShown());
        assertFalse(settings.findViewById(R.id.iv_readyuan).isShown());
    }

    /** Password change: the checks in order, a wrong old password, then the change sends the user to log in again. */
    @Test
    public void passwordChangeChecksItsFieldsThenOpensLogin() throws Exception {
        String phone = newPhone();
        SettingsActivity settings = settings(newUser(phone)).get();
        click(settings, R.id.rl_psw_change);
        ChangePswActivity change = open(settings, ChangePswActivity.class).get();
        // Each row holds old, new and repeated password and the toast expected, in the order the
        // screen checks them.
        String[][] steps = {{"", "", "", "请输入旧密码!"}, {"abc123", "", "", "请输入新密码!"},
                {"abc123", "xyz789", "", "请再次输入新密码!"}, {"abc123", "xyz789", "xyz788", "两次密码不一致!"}};
        for (String[] step : steps) {
            fillPasswords(change, step[0], step[1], step[2]);
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        // The fields pass, but the server rejects the old password.
        fillPasswords(change, "abc124", "xyz789", "xyz789");
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        fillPasswords(change, "abc123", "xyz789", "xyz789");
        open(change, LoginActivity.class);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // Status 0 from login with the new password shows the change took place on the server.
        assertEquals(0, login(phone, "xyz789").getInt("status"));
    }

    /** A QQ user binds a phone number with an SMS code; Settings shows it and it signs in. */
    @Test
    public void qqUserBindsAPhoneNumber() throws Exception {
        SettingsActivity settings = settings(thirdPartyUser(R.id.iv_login_qq)).get();
        assertEquals("未绑定", text(settings, R.id.tv_un_bind));
        click(settings, R.id.rl_tel_bind);
        BindTelActivity bind = open(settings, BindTelActivity.class).get();
        // Seven digits are too few, so the code button stays disabled.
        type(bind, R.id.et_user_tel, "1380013");
        assertFalse(bind.findViewById(R.id.bt_send_verification_code).isClickable());
        String phone = newPhone();
        type(bind, R.id.et_user_tel, phone);
        click(bind, R.id.bt_send_verification_code);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code the server recorded for this number.
        type(bind, R.id.et_verification_code, server.lastSmsCode(phone));
        // Five characters keep the next button disabled; six enable it, and the character check
        // happens only on the tap.
        type(bind, R.id.et_user_new_psw, "abc12");
        assertFalse(bind.findViewById(R.id.bt_next).isClickable());
        type(bind, R.id.et_user_new_psw, "abc12!");
        tap(bind, R.id.bt_next);
        assertEquals("对不起，不能含有特殊字符！", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_user_new_psw, "abc123");
        tap(bind, R.id.bt_next);
        waitUntil(bind::isFinishing);
        // Returns the bind screen's result to Settings, which then shows the number.
        backTo(settings, bind);
        assertEquals(phone, text(settings, R.id.tv_un_bind));
        assertEquals(0, login(phone, "abc123").getInt("status"));
    }

    /** Invitation code: an empty code is refused, a wrong one is told; a right one is shown and the row locks. */
    @Test
    public void invitationCodeIsCheckedAndThenLocksTheRow() throws Exception {
        // A second user whose code is valid for the user signed in below.
        String inviter = registerUser(newPhone(), "abc123");
        SettingsActivity settings = settings(newUser()).get();
        assertTrue(settings.findViewById(R.id.iv_invitation_code).isShown());
        enterInvitation(settings, "");
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        // The empty code leaves the dialog open, so it is closed before the next try.
        ShadowDialog.getLatestDialog().dismiss();
        enterInvitation(settings, "YQ0");
        waitUntil(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        // After an invalid code the row can still be tapped.
        assertTrue(settings.findViewById(R.id.rl_invitation_code).isClickable());
        String code = "YQ" + inviter; // the stand-in's code of each user
        enterInvitation(settings, code);
        waitUntil(() -> settings.findViewById(R.id.tv_invitation_code).isShown());
        assertEquals(code, text(settings, R.id.tv_invitation_code));
        // Once a code is accepted the row no longer responds, and the code is stored in the user's
        // info.
        assertFalse(settings.findViewById(R.id.rl_invitation_code).isClickable());
        assertEquals(code, myInfo().getString("invite_code"));
    }

    /** About us and the user agreement load their pages with the app's version; a phone account has nothing to bind. */
    @Test
    public void aboutUsAndTheAgreementShowTheirPages() throws Exception {
        SettingsActivity settings = settings(newUser()).get();
        // Both pages append the app's version name as an APIVersion query.
        String version = "?APIVersion=" + APPUtils.getVersionName(settings);
        click(settings, R.id.rl_about_ous);
        AboutOusActivity about = open(settings, AboutOusActivity.class).get();
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertEquals("https://www.campus-app.example:88/templates/about/aboutUs.html" + version,
                loaded(about, R.id.wb_about_ous));
        click(settings, R.id.rl_user_agreement);
        UserAgreementActivity agreement = open(settings, UserAgreementActivity.class).get();
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        assertEquals("https://www.campus-app.example:88/templates/agreement/userAgreement.html" + version,
                loaded(agreement, R.id.wb_user_agreement));
        // A phone account has its number bound already, so the bind row starts nothing.
        click(settings, R.id.rl_tel_bind);
        assertNull(shadowOf(settings).peekNextStartedActivity());
    }

    /** Log out (a WeChat account) asks first; then IM and push end for this user and the login screen opens. */
    @Test
    public void logOutAsksFirstThenEndsTheSessions() throws Exception {
        FrameActivity frame = thirdPartyUser(R.id.iv_login_weixin);
        // Waits until the chat client has signed this user in, so logging out has a session to
        // end.
        waitUntil(() -> EMClient.getInstance().getCurrentUser() != null);
        String me = Repository.getPersonInfo().getUserId();
        // A feedback and its reply make a push arrive before logging out, showing pushes reach
        // this user.
        callServer(Repository.getToken(), "suggest/addsuggest", "content", "反馈");
        server.replyFeedback(me, "收到");
        idleFor(100);
        assertEquals(1, notifications().getAllNotifications().size());
        manager().cancelAll(); // swiped away
        SettingsActivity settings = settings(frame).get();
        click(settings, R.id.btn_exit_login);
        assertEquals("确定要退出登陆吗？", dialogText(R.id.tv_message));
        // The negative button keeps Settings open and the user signed in.
        tapInDialog(R.id.bt_negative);
        assertFalse(settings.isFinishing());
        click(settings, R.id.btn_exit_login);
        tapInDialog(R.id.bt_positive);
        open(settings, LoginActivity.class);
        // Logging out closes both Settings and the frame and clears the login info and the chat
        // user.
        assertTrue(settings.isFinishing() && frame.isFinishing());
        assertNull(Repository.getLoginInfo());
        assertNull(EMClient.getInstance().getCurrentUser());
        server.replyFeedback(me, "再次收到"); // pushed to an alias this phone no longer holds
        idleFor(100);
        // No notification arrived after logging out.
        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    /** The home banner opens the campaign page for this user; its bridge opens the app's screens. */
    @Test
    public void campaignPageBridgeOpensTheAppsScreens() throws Exception {
        FrameActivity frame = newUser();
        // The banner at index 1 opens the campaign page.
        tapBanner(frame, 1);
        BannerToNetActivity web = open(frame, BannerToNetActivity.class).get();
        assertEquals("新年集碎片", text(web, R.id.tv_title));
        // The page is loaded with this user's id in the query, followed by a further parameter.
        assertTrue(loaded(web, R.id.wb_banner_to_net).startsWith(CAMPAIGN + "?userId=" + userId + "&_="));
        // Each bridge call starts its screen with the id from the call's JSON, taken off the queue
        // in the same order.
        callBridge(web, "jumpUser", "{\"userId\":\"" + userId + "\"}");
        assertEquals(userId, started(web, PersonalInfoActivity.class).getStringExtra("userId"));
        callBridge(web, "JumpToGoodsDetail", "{\"goods_id\":\"g201\"}");
        assertEquals("g201", started(web, GoodsDetailActivity.class).getStringExtra("good_uuid"));
        callBridge(web, "JumpToShareDetail", "{\"share_id\":\"s1\"}");
        assertEquals("s1", started(web, ShareDetailActivity.class).getStringExtra("share_id"));
        callBridge(web, "ActivityEditAddress");
        started(web, AddPrizeAddressActivity.class);
        WebView page = (WebView) web.findViewById(R.id.wb_banner_to_net);
        // A weixin: link is taken over by the client and started as a view intent with that Uri.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://dl/moments"));
        assertEquals(Uri.parse("weixin://dl/moments"), started(web).getData());
        callBridge(web, "ReleaseShare", "{\"type\":2,\"jump_url\":\"" + CAMPAIGN + "\"}");
        Intent form = started(web, SharePublishActivity.class);
        // The bridge's type becomes the activity_type of the PublishInfo passed to the form, and
        // the page to return to goes with it; the web screen then closes.
        assertEquals(2, ((PublishInfo) form.getSerializableExtra("publish_info")).getActivity_type());
        assertEquals(CAMPAIGN, form.getStringExtra("jump_url"));
        assertTrue(web.isFinishing());
    }

    // ---------------------------------------------------------------- rules

    /** On the campaign page, a box of type 4 is a red envelope, other boxes a prize; the page reloads after either. */
    @Test
    public void openedBoxShowsARedEnvelopeOrAPrize() throws Exception {
        // Two fresh users, each collecting four chips; the box id from the last call is opened,
        // and the test checks whichever result that id calls for.
        for (int user = 0; user < 2; user++) {
            newUser();
            String box = "0";
            for (int chip = 0; chip < 4; chip++) {
                box = callServer(Repository.getToken(), "activity/collectionPictures/getchips").getString("box_id");
            }
            BannerToNetActivity web = campaign();
            callBridge(web, "ActivityOpenBox", "{\"boxId\":\"" + box + "\"}");
            WebView page = (WebView) web.findViewById(R.id.wb_banner_to_net);
            // Opening a box reloads the page once, whatever it held.
            waitUntil(() -> shadowOf(page).getReloadInvocations() == 1);
            if (box.equals("4")) {
                assertEquals("5元", dialogText(R.id.tv_value));
                assertEquals("新年快乐", dialogText(R.id.tv_word));
            } else {
                assertEquals("BAG-2024", dialogText(R.id.tv_prize_name));
                assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_get).isShown());
            }
        }
    }

    /** A visitor's campaign page is asked for as "visitor", and goods ask the visitor to log in. */
    @Test
    public void visitorOnTheCampaignPageIsAskedToLogInForGoods() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.bt_visitor_login);
        open(login, FrameActivity.class);
        BannerToNetActivity web = campaign();
        // A visitor's page is asked for with userId=visitor.
        assertTrue(loaded(web, R.id.wb_banner_to_net).startsWith(CAMPAIGN + "?userId=visitor&"));
        callBridge(web, "JumpToGoodsDetail", "{\"goods_id\":\"g201\"}");
        // Goods need a signed-in user, so the login notice shows and no screen starts.
        assertEquals("只有登录用户才能操作哦!", dialogText(R.id.tv_message));
        assertNull(shadowOf(web).peekNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in with the QQ or WeChat icon (QQ answers through its screen's result, WeChat through WXEntryActivity); gives the start that follows. */
    private Intent thirdPartySignIn(int icon) throws Exception {
        // A fresh login screen each time, so each sign-in starts from the same state.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, icon);
        if (icon == R.id.iv_login_qq) {
            // The QQ icon opens a screen whose result returns to the login screen before it starts
            // the next one.
            backTo(login, opens(login, StandInQQActivity.class));
        }
        Intent next = started(login);
        boolean wechat = icon == R.id.iv_login_weixin;
        // For WeChat, the login's next start is handed to WXEntryActivity, and the screen it
        // starts is returned.
        return wechat ? started(Robolectric.buildActivity(WXEntryActivity.class, next).setup().get()) : next;
    }

    /** The first third-party sign-in asks for a school; once one is chosen, the next reaches the frame. */
    private FrameActivity thirdPartyUser(int icon) throws Exception {
        // The first third-party sign-in leads to the school chooser.
        assertEquals(ChooseUniversityActivity.class.getName(), thirdPartySignIn(icon).getComponent().getClassName());
        // Sets a school on the server with the token the first sign-in stored, so the second
        // sign-in goes past the chooser.
        callServer(Repository.getToken(), "index/addschool", "school_id", "1");
        return Robolectric.buildActivity(FrameActivity.class, thirdPartySignIn(icon)).setup().get();
    }

    /** Mine tab, then its gear. */
    private ActivityController<SettingsActivity> settings(FrameActivity frame) throws Exception {
        click(frame, R.id.MyBottemMineBtn);
        // The gear is tapped only once the nickname has loaded, meaning the Mine tab has its user
        // info.
        waitUntil(() -> {
            TextView name = (TextView) frame.findViewById(R.id.tv_nick_name);
            return name != null && name.getText().length() > 0;
        });
        click(frame, R.id.iv_mine_personl_setting);
        // The controller is returned so tests can pause and resume Settings.
        return open(frame, SettingsActivity.class);
    }

    private BannerToNetActivity campaign() {
        return Robolectric.buildActivity(BannerToNetActivity.class,
                new Intent().putExtra("url", CAMPAIGN).putExtra("title", "新年集碎片")).setup().get();
    }

    private void checkUpdate(SettingsActivity settings) throws Exception {
        // Clears old toasts so the wait below sees only this check's toast.
        ShadowToast.reset();
        click(settings, R.id.rl_check_update);
        // A check ends in either a toast (no update) or a dialog (an update offered).
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getLatestDialog() != null);
    }

    private void fillPasswords(ChangePswActivity change, String old, String fresh, String again) {
        type(change, R.id.et_old_psw, old);
        type(change, R.id.et_new_psw, fresh);
        type(change, R.id.et_re_psw, again);
        tap(change, R.id.bt_complete);
    }

    private void enterInvitation(SettingsActivity settings, String code) {
        // Sets the code straight into the dialog's field, so an empty string reaches the
        // empty-code check.
        tap(settings, R.id.rl_invitation_code);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_invitation_code)).setText(code);
        tapInDialog(R.id.bt_positive);
    }

    /** Takes the next activity start that {@code from} made off the queue. */
    private Intent started(Activity from) throws Exception {
        // Each call removes one start from the queue; a second call gets the next start, not the
        // same one.
        waitForStart(from);
        return shadowOf(from).getNextStartedActivity();
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    /**
     * Gives the URL the web view in this activity loaded last.
     */
    private static String loaded(Activity activity, int webView) {
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
    }
}
