/*
 * Exercises the app's start-up and account flows under Robolectric: the intro pager and splash ad,
 * phone login and its field checks, visitor mode, SMS registration, password reset, choosing a
 * school nearby or by search, fetching a lost token again, forced re-login when a session is lost,
 * and the double-back exit. Each test drives real activities by view id, then checks toasts,
 * dialogs, the next started activity and the server's view of the user through myInfo. The helpers
 * at the end register or sign users in, wait for the school list to fill, read its rows and pick
 * one. The standin.location system property decides which schools count as nearby, so the @Before
 * method clears it and the one test that sets it clears it again in a finally block.
 */
package com.teldanex.flower;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMStandInServer;
import com.teldanex.flower.base.BaseApplication;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.utils.APPUtils;
import com.teldanex.flower.utils.EncryUtils;
import com.teldanex.flower.utils.SPUtils;
import com.teldanex.flower.view.activity.AppAgreementActivity;
import com.teldanex.flower.view.activity.ChooseUniversityActivity;
import com.teldanex.flower.view.activity.ForgetPswActivity;
import com.teldanex.flower.view.activity.FrameActivity;
import com.teldanex.flower.view.activity.GoodsDetailActivity;
import com.teldanex.flower.view.activity.LoginActivity;
import com.teldanex.flower.view.activity.RegisterActivity;
import com.teldanex.flower.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, sign-in and account. */
public class StartAndSignInTest extends AppTestBase {

    /**
     * Runs before every test, so a location left behind by another test cannot change the nearby
     * list that later assertions compare against.
     */
    @Before
    public void atDefaultLocation() {
        System.clearProperty("standin.location"); // the nearby schools are those around the stand-in's default place
    }

    @Test
    public void firstLaunchShowsIntroOnceThenLogin() throws Exception {
        // On a fresh install the first screen must be the splash; the second launch below shows
        // how saved state changes that.
        Activity splash = launchApp();
        assertTrue(splash instanceof SplashActivity);
        // Idles the clock 3000 ms so the splash's delayed work has run before the pager is looked
        // up.
        idleFor(3000);
        ViewPager pager = (ViewPager) splash.findViewById(R.id.viewpager);
        // Three intro pages; the start button is tapped only after moving to the last one, index
        // 2.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        idleFor(500);
        click(splash, R.id.iv_start);
        // follow expects LoginActivity to be the next screen the splash started.
        follow(splash, LoginActivity.class);
        // the next launch skips the intro
        Activity again = launchApp();
        idleFor(3000);
        // No pager on the second launch shows that finishing the intro the first time was
        // remembered.
        assertNull(again.findViewById(R.id.viewpager));
        follow(again, LoginActivity.class);
    }

    @Test
    public void loggedInLaunchShowsTheAdWhoseTapOpensTheGoods() throws Exception {
        // adShown leaves a signed-in user on a splash whose ad image and countdown are both
        // visible.
        Activity splash = adShown();
        click(splash, R.id.iv_splash_ad);
        FrameActivity frame = follow(splash, FrameActivity.class);
        // The goods detail is started by the frame, not the splash, so its intent is read from the
        // frame's started activities.
        Intent goods = shadowOf(frame).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The tapped ad's goods id must reach the detail as the good_uuid extra; for the ad served
        // here that id is g101.
        assertEquals("g101", goods.getStringExtra("good_uuid"));
    }

    @Test
    public void adCountdownEndsOnTheFrame() throws Exception {
        Activity splash = adShown();
        // Without a tap the countdown runs out and opens the frame, whose intent carries from set
        // to SplashActivity.
        assertEquals("SplashActivity", opens(splash, FrameActivity.class).getIntent().getStringExtra("from"));
    }

    @Test
    public void phoneLoginChecksTheFieldsAndOpensTheFrame() throws Exception {
        String phone = newPhone();
        // registerUser returns the server's user id, which must match the id myInfo reports after
        // the login at the end.
        String userId = registerUser(phone, "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty the account prompt comes first, so the account is checked before
        // the password.
        tap(login, R.id.bt_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_user_tel, phone);
        tap(login, R.id.bt_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A wrong password (abc124 instead of abc123) is judged by the server, so its error toast
        // is awaited rather than asserted at once.
        type(login, R.id.et_user_psw, "abc124");
        tap(login, R.id.bt_login);
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_user_psw, "abc123");
        tap(login, R.id.bt_login);
        opens(login, FrameActivity.class);
        assertEquals(userId, myInfo().getString("user_id"));
    }

    @Test
    public void visitorBrowsesAndIsAskedToLogInForTheOtherTabs() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The visitor button signs in without an account; the nickname prefix marks a visitor
        // user.
        tap(login, R.id.bt_visitor_login);
        FrameActivity frame = opens(login, FrameActivity.class);
        assertTrue(myInfo().getString("nickname").startsWith("游客"));
        // A visitor tapping the mine tab gets a dialog saying only logged-in users may do that;
        // its positive button leads to login.
        tap(frame, R.id.MyBottemMineBtn);
        assertEquals("只有登录用户才能操作哦!", dialogText(R.id.tv_message));
        tapInDialog(R.id.bt_positive);
        LoginActivity again = follow(frame, LoginActivity.class);
        // The login screen opened from the frame hides the visitor option and shows a cancel icon,
        // unlike the first login screen.
        assertEquals(View.GONE, again.findViewById(R.id.bt_visitor_login).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_cancle).getVisibility());
        // a visitor's next launch starts on the login screen
        markIntroSeen();
        Activity splash = launchApp();
        idleFor(3000);
        follow(splash, LoginActivity.class);
    }

    @Test
    public void registerWithSmsCodeThenChooseSchool() throws Exception {
        String phone = newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_tel_register);
        RegisterActivity reg = follow(login, RegisterActivity.class);
        // The agreement link opens a web page whose URL carries the app's version name as the
        // APIVersion parameter.
        tap(reg, R.id.tv_argeement);
        WebView agreement = (WebView) opens(reg, AppAgreementActivity.class).findViewById(R.id.wb_agreement);
        assertEquals("https://www.campus-app.example:88/templates/agreement/registerAgreement.html?APIVersion="
                + APPUtils.getVersionName(reg), shadowOf(agreement).getLastLoadedUrl());
        type(reg, R.id.et_user_tel, phone);
        tap(reg, R.id.bt_send_verification_code);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Once a code is sent the send button stops being clickable, so a second send cannot be
        // tapped at once.
        assertFalse(reg.findViewById(R.id.bt_send_verification_code).isClickable());
        // server.lastSmsCode gives the code the server sent to this phone, so the test types a
        // real code.
        type(reg, R.id.et_verification_code, server.lastSmsCode(phone));
        // With the five-character abc12 the next button stays unclickable; the six-character
        // abc12! lets the tap through to the special-character check.
        type(reg, R.id.et_user_new_psw, "abc12");
        assertFalse(reg.findViewById(R.id.bt_next).isClickable());
        type(reg, R.id.et_user_new_psw, "abc12!");
        tap(reg, R.id.bt_next);
        assertEquals("对不起，不能含有特殊字符！", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_user_new_psw, "abc123");
        // The agreement box starts ticked: this first tap unticks it so next is refused, and the
        // second tap ticks it again.
        tap(reg, R.id.iv_gouxuan);
        tap(reg, R.id.bt_next);
        assertEquals("请勾选使用协议，再进行完成操作！", ShadowToast.getTextOfLatestToast());
        tap(reg, R.id.iv_gouxuan);
        tap(reg, R.id.bt_next);
        // schoolChoice waits until the five nearby schools are listed, and registration success is
        // toasted by then.
        ChooseUniversityActivity choose = schoolChoice(reg);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        pickSchool(choose, 0);
        // Status 0 from a plain login means the new account now has a school; loginWithoutSchool's
        // status 2 is the case without one.
        assertEquals(0, login(phone, "abc123").getInt("status"));
    }

    @Test
    public void registeringAKnownNumberOffersToFindThePassword() throws Exception {
        String phone = newPhone();
        registerUser(phone, "abc123");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.et_user_tel, phone);
        tap(reg, R.id.bt_send_verification_code);
        // A number that is already registered gets a dialog instead of a code, and the send button
        // then reads resend.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("重新发送", ((TextView) reg.findViewById(R.id.bt_send_verification_code)).getText().toString());
        // The dialog's find-password button leads to the reset screen for the known number.
        tapInDialog(R.id.bt_psw_find);
        follow(reg, ForgetPswActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        String phone = newPhone();
        registerUser(phone, "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_forget_psw);
        ForgetPswActivity forget = follow(login, ForgetPswActivity.class);
        type(forget, R.id.et_user_tel, phone);
        // 123456 is typed before any code was sent for this phone, so completing is refused as an
        // expired code.
        type(forget, R.id.et_verification_code, "123456");
        type(forget, R.id.et_user_new_psw, "xyz789");
        tap(forget, R.id.bt_complete);
        assertEquals("验证码已过期，请重新发送！", ShadowToast.getTextOfLatestToast());
        tap(forget, R.id.bt_send_verification_code);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Only after a real send does the server hold a code for the phone; that one completes the
        // reset.
        type(forget, R.id.et_verification_code, server.lastSmsCode(phone));
        tap(forget, R.id.bt_complete);
        // Reset ends back on login with a toast; signing in with xyz789 then proves the server
        // stored the new password.
        LoginActivity again = opens(forget, LoginActivity.class);
        assertEquals("密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());
        type(again, R.id.et_user_tel, phone);
        type(again, R.id.et_user_psw, "xyz789");
        tap(again, R.id.bt_login);
        opens(again, FrameActivity.class);
    }

    @Test
    public void newUserChoosesSchoolNearbyOrBySearch() throws Exception {
        String phone = newPhone();
        ChooseUniversityActivity choose = loginWithoutSchool(phone);
        // At the default location Peking University heads the nearby list; the whole list is kept
        // to compare after the search is closed.
        List<String> nearby = rows(choose);
        assertEquals("北京大学", nearby.get(0));
        // Typing into the search view's text field filters by name and hides the nearby header
        // while a query is active.
        type(choose, R.id.search_src_text, "北京航空");
        waitUntil(() -> rows(choose).equals(Arrays.asList("北京航空航天大学")));
        assertEquals(View.GONE, choose.findViewById(R.id.ll_universities_nearby).getVisibility());
        // A query that matches no school shows the empty-search view instead of rows.
        type(choose, R.id.search_src_text, "火星");
        waitUntil(() -> choose.findViewById(R.id.tv_empty_search).getVisibility() == View.VISIBLE);
        // Closing the search must bring back the header and exactly the same nearby rows as
        // before.
        tap(choose, R.id.search_close_btn);
        assertEquals(View.VISIBLE, choose.findViewById(R.id.ll_universities_nearby).getVisibility());
        assertEquals(nearby, rows(choose));
        type(choose, R.id.search_src_text, "清华");
        waitUntil(() -> rows(choose).equals(Arrays.asList("清华大学")));
        pickSchool(choose, 0);
        // The picked school is stored server-side, as myInfo reports it.
        assertEquals("清华大学", myInfo().getString("school_name"));
    }

    @Test
    public void fewNearbySchoolsAreListedToo() throws Exception {
        System.setProperty("standin.location", "39.2,117.2"); // in Tianjin: one school of the list is within 100 km
        try {
            String phone = newPhone();
            // opens is used instead of schoolChoice because only one school, not five, is expected
            // at this location.
            ChooseUniversityActivity choose = opens(loginOfUserWithoutSchool(phone), ChooseUniversityActivity.class);
            waitUntil(() -> rows(choose).equals(Arrays.asList("中国传媒大学")));
            pickSchool(choose, 0);
            assertEquals("中国传媒大学", myInfo().getString("school_name"));
        } finally {
            System.clearProperty("standin.location");
        }
    }

    @Test
    public void missingTokenIsFetchedAgainWithTheStoredPassword() throws Exception {
        ChooseUniversityActivity choose = loginWithoutSchool(newPhone());
        pickSchool(choose, 0);
        // The token is dropped while the user and the stored password remain.
        Repository.setToken(null);
        // A search needs the server, which makes the app sign in again with the stored password
        // and get a new token.
        type(choose, R.id.search_src_text, "清华");
        waitUntil(() -> Repository.getToken() != null);
        // Row 0 of the default nearby list is Peking University, so the school picked before the
        // token loss is still the user's.
        assertEquals("北京大学", myInfo().getString("school_name"));
    }

    @Test
    public void changingSchoolFromMinePageKeepsTheUser() throws Exception {
        String phone = newPhone();
        String userId = registerUser(phone, "abc123");
        FrameActivity frame = signIn(phone, "abc123");
        tap(frame, R.id.MyBottemMineBtn);
        // the header's taps are set once the user's page has come
        waitUntil(() -> frame.findViewById(R.id.tv_mine_personl_university) != null
                && frame.findViewById(R.id.tv_mine_personl_university).hasOnClickListeners());
        // The header's school line opens the same school choice that a new user sees.
        tap(frame, R.id.tv_mine_personl_university);
        ChooseUniversityActivity choose = schoolChoice(frame);
        // Row 1 is picked so the school really changes; the user id must stay the same.
        pickSchool(choose, 1);
        assertEquals(userId, Repository.getPersonInfo().getUserId());
        // Both the locally cached person info and the server must hold the new school name.
        assertEquals(rows(choose).get(1), Repository.getPersonInfo().getSchool_name());
        assertEquals(rows(choose).get(1), myInfo().getString("school_name"));
    }

    @Test
    public void signingInOnAnotherPhoneForcesReLogin() throws Exception {
        String phone = newPhone();
        // newUser signs this phone in on the frame; the login call afterwards signs the same
        // account in again, which ends the frame's session.
        FrameActivity frame = newUser(phone);
        login(phone, "abc123");
        tap(frame, R.id.MyBottemMineBtn);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("你的账号已在其他手机设备上登录，\n请重新登录。", dialogText(R.id.tv_message));
        tapInDialog(R.id.bt_positive);
        // Confirming the dialog finishes the frame and clears the stored login info before
        // returning to login.
        assertTrue(frame.isFinishing());
        assertNull(Repository.getLoginInfo());
        follow(frame, LoginActivity.class);
    }

    @Test
    public void tokenTheServerDoesNotKnowAsksToLogInAgain() throws Exception {
        FrameActivity frame = newUser();
        // 0000 is a token the server never issued, so the next request is rejected as expired.
        Repository.setToken("0000");
        tap(frame, R.id.MyBottemMineBtn);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("你的登录状态已过期，\n请重新登录。", dialogText(R.id.tv_message));
    }

    @Test
    public void imAccountRemovedAsksToLogInAgain() throws Exception {
        // The IM side drops the account; the dialog must appear without any tap.
        EMStandInServer.removeAccount(imSession());
        // 100 ms of idle time lets the IM listener's callback post the dialog.
        idleFor(100);
        assertEquals("您的帐号已被移除，\n请重新登录。", dialogText(R.id.tv_message));
    }

    @Test
    public void imLoginOnAnotherDeviceAsksToLogInAgain() throws Exception {
        EMStandInServer.loginFromOtherDevice(imSession());
        idleFor(100);
        assertEquals("你的账号已在其他手机设备上登录，\n请重新登录。", dialogText(R.id.tv_message));
    }

    @Test
    public void backTwiceWithinThreeSecondsLeavesTheApp() throws Exception {
        FrameActivity frame = newUser();
        idleFor(3000); // the clock starts near zero, where a first press would count as a second one
        pressBack(frame);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // 3100 ms is past the three-second window, so this press counts as a first press again and
        // only shows the toast; the next one exits.
        idleFor(3100);
        pressBack(frame);
        assertFalse(frame.isFinishing());
        pressBack(frame);
        assertTrue(frame.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** The intro was seen on an earlier launch. */
    private void markIntroSeen() {
        // Saves the running version code under KEY_APP_VERSION; later launches treat that as the
        // intro already seen, as the tests above show.
        SPUtils.saveInt(BaseApplication.getContext(), "KEY_APP_VERSION", APPUtils.getVersionCode(BaseApplication.getContext()));
    }

    /** A signed-in user launches the app again; the splash ad loads and shows with its skip button. */
    private Activity adShown() throws Exception {
        newUser();
        markIntroSeen();
        Activity splash = launchApp();
        // Waits for the ad image to load, then idles 3000 ms before checking that ad and countdown
        // are visible.
        waitUntil(() -> ((ImageView) splash.findViewById(R.id.iv_splash_ad)).getDrawable() != null);
        idleFor(3000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_splash_ad).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_ad_countdown).getVisibility());
        return splash;
    }

    /** A registered phone user with no school logs in: status 2 opens the school choice, which lists nearby schools. */
    private ChooseUniversityActivity loginWithoutSchool(String phone) throws Exception {
        return schoolChoice(loginOfUserWithoutSchool(phone));
    }

    /** A registered phone user with no school logs in; gives the login screen, which opens the school choice. */
    private LoginActivity loginOfUserWithoutSchool(String phone) throws Exception {
        // Registers through the server API, SMS code then regist with the MD5 of the password,
        // skipping the register screen, so the account has no school yet.
        callServer(null, "identity/sendsms", "mobile", phone, "sms_type", "REGIST");
        callServer(null, "identity/regist", "account", phone, "passwd", EncryUtils.md5Encode("abc123"),
                "verify", server.lastSmsCode(phone));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_tel, phone);
        type(login, R.id.et_user_psw, "abc123");
        // Returns without waiting, so callers choose between opens and schoolChoice for the screen
        // that follows.
        tap(login, R.id.bt_login);
        return login;
    }

    /** The school choice that {@code from} opened, once it lists the nearby schools. */
    private ChooseUniversityActivity schoolChoice(Activity from) throws Exception {
        ChooseUniversityActivity choose = opens(from, ChooseUniversityActivity.class);
        // Five rows is the full nearby list at the default location; waiting for it avoids reading
        // a half-loaded list.
        waitUntil(() -> rows(choose).size() == 5);
        return choose;
    }

    /**
     * Builds each row from the adapter rather than reading the ListView's children, so rows
     * off-screen count too and nothing depends on layout.
     */
    private List<String> rows(ChooseUniversityActivity choose) {
        ListView list = (ListView) choose.findViewById(R.id.lv_universsities);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tv_item_university)).getText().toString());
        }
        return names;
    }

    /** Taps a school row; the school is added and the frame opens. */
    private void pickSchool(ChooseUniversityActivity choose, int row) throws Exception {
        ListView list = (ListView) choose.findViewById(R.id.lv_universsities);
        // Position and id are both the row index; started then checks that the frame was opened.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        started(choose, FrameActivity.class);
    }

    /** Signs a user in and waits for the frame's IM login; returns the IM user name. */
    private String imSession() throws Exception {
        newUser();
        // The frame's IM login runs in the background; the test waits until the IM client reports
        // a current user.
        waitUntil(() -> EMClient.getInstance().getCurrentUser() != null);
        return EMClient.getInstance().getCurrentUser();
    }
}
