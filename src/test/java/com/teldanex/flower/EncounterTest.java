/*
 * Drives the encounter tab end to end against the server. Each test gives its users a fresh spot,
 * has them publish photos and likes through callServer, then signs one user in and works the card
 * stack, filter drawer, greeting dialog, gallery and profile with clicks and synthetic touches.
 * The system property "standin.location" carries the spot from newSpot to photo and is cleared
 * after each test, so newSpot must run before any photo. Results are checked on screen, through
 * the server's list and setup answers, and through the EMClient conversation whose id is the user
 * id followed by "z".
 */
package com.teldanex.flower;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.view.activity.EncounterImageGalleryActivity;
import com.teldanex.flower.view.activity.EncounterPublishActivity;
import com.teldanex.flower.view.activity.FrameActivity;
import com.teldanex.flower.view.activity.LoginActivity;
import com.teldanex.flower.view.activity.PersonalInfoActivity;
import com.teldanex.flower.view.activity.PrivateChatActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Encounter cards, filters, greetings and photos. */
public class EncounterTest extends AppTestBase {

    /**
     * Counts the spots handed out so far. It is static, so it is not reset with each new test
     * instance as an instance field would be, and each newSpot call gets coordinates that no
     * earlier call used.
     */
    private static int spots;

    /**
     * Clearing the property after each test keeps a later test that skips newSpot from reusing an
     * old spot; photo would then fail on the missing property instead.
     */
    @After
    public void leaveSpot() {
        System.clearProperty("standin.location");
    }

    /** A place of its own for each test: only the test's own photos are within 1 km of it. */
    private void newSpot() {
        // Latitude steps by one whole degree per call: the first call gives "-11.5,150.5" and the
        // second "-12.5,150.5". One degree of latitude is roughly 111 km, far beyond the 1 km
        // filter that openEncounter saves.
        System.setProperty("standin.location", String.format("-%d.5,150.5", 10 + ++spots));
    }

    /** A user with nickname and sex who has started the app once (IM account); returns {id, token, phone}. */
    private String[] user(String nickname, int sex) throws Exception {
        String[] user = user();
        // Fills the profile fields the cards and the match dialog show, such as the nickname.
        callServer(user[1], "index/personinfo", "nickname", nickname, "sex", String.valueOf(sex), "school_id", "1",
                "edu_year", "2020", "head_img", "");
        callServer(user[1], "encounter/chat/hxregister");
        return user;
    }

    /** Publishes an encounter photo at the test's spot, as the user's phone would. */
    private void photo(String[] user, String desc) throws Exception {
        // Splits the spot back into latitude and longitude. Without an earlier newSpot,
        // getProperty returns null and the split throws here.
        String[] at = System.getProperty("standin.location").split(",");
        callServer(user[1], "encounter/index/addencounter", "img_url", "http://uploads.example/operator.avatar.png",
                "img_desc", desc, "lat", at[0], "lng", at[1]);
    }

    private void likes(String[] user, String[] other) throws Exception {
        // Sends the like straight to the server with an empty encounter id, so a like back on the
        // card completes a match, as the first test shows.
        callServer(user[1], "encounter/index/likeandunlike", "user_id_minor", other[0], "encounter_id", "", "type", "1");
    }

    private JSONObject encounters(String id, String token) throws Exception {
        // Zero coordinates and empty paging fields. The tests read only "setup" (the saved filter
        // and likes_num) and, once, the length of "data".
        return callServer(token, "encounter/index/list", "user_id", id, "lat", "0", "lng", "0", "last_id", "", "extra", "");
    }

    /** Signs the user in with the filter "any gender within 1 km" and opens the 邂逅 tab. */
    private FrameActivity openEncounter(String[] me) throws Exception {
        // The filter is saved before sign-in so the tab opens with it. The filter tests compare
        // the saved values against these two.
        callServer(me[1], "encounter/index/setup", "gender", "3", "distance", "1");
        FrameActivity frame = signIn(me[2], "abc123");
        click(frame, R.id.MyBottemEncounterBtn);
        // Lets the answer with the card list land before the test reads the stack.
        finishAnswers();
        idleFor(100);
        return frame;
    }

    private static String text(FrameActivity frame, int id) {
        // Searches only the encounter tab's own view tree, not the whole activity.
        return text(frame.findViewById(R.id.dl_encounter_main), id);
    }

    /** The nickname on the card at this place of the stack (0 = top), or null when it is hidden. */
    private static String card(FrameActivity frame, int place) {
        ViewGroup panel = (ViewGroup) frame.findViewById(R.id.image_slide_panel);
        // The last child is drawn on top, so place 0 maps to index count − 1. With four children,
        // place 3 is index 0.
        View card = panel.getChildAt(panel.getChildCount() - 1 - place);
        // A hidden card reads as null, which lets a test show that the stack holds fewer users
        // than it has card views.
        return card.getVisibility() == View.VISIBLE ? text(card, R.id.card_user_name) : null;
    }

    private static View topCard(FrameActivity frame) {
        ViewGroup panel = (ViewGroup) frame.findViewById(R.id.image_slide_panel);
        return panel.getChildAt(panel.getChildCount() - 1);
    }

    /** A finger put on the view at (x, y) and moved sideways by dx (0: a tap). */
    private void touch(View view, float x, float y, float dx) {
        // Every event carries the same down time as the start of its gesture.
        long down = SystemClock.uptimeMillis();
        // One DOWN, then five MOVEs 20 ms apart, each covering a further fifth of dx, then UP at
        // 120 ms. With dx −500 the moves land at x−100 through x−500. With dx 0 every event stays
        // at (x, y), which is read as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** A finger on the top card moved sideways by dx (0: a tap). */
    private void drag(FrameActivity frame, float dx) {
        View panel = frame.findViewById(R.id.image_slide_panel);
        // Touches the panel halfway across its width and a third of the way down its height.
        touch(panel, panel.getWidth() / 2f, panel.getHeight() / 3f, dx);
        // A second of idle lets the card's animation run, along with any request it starts.
        idleFor(1000);
    }

    /** Skips the top card with the button and waits for the server's answer. */
    private void skip(FrameActivity frame) throws Exception {
        click(frame, R.id.btn_encounter_unlike);
        idleFor(1000);
        finishAnswers();
    }

    /** Taps the screen's send button and sends the text in the greeting dialog. */
    private void greet(Activity screen, String content) throws Exception {
        click(screen, R.id.btn_encounter_send);
        // The dialog's send button has the same id as the screen's, so it is looked up inside the
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_encounter_content)).setText(content);
        dialog.findViewById(R.id.btn_encounter_send).performClick();
        // Success is known only from the toast, so waitUntil polls until it appears.
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean greeted(JSONObject banterList, String fromId) throws Exception {
        // Searches the compact JSON text of the list for the sender's id as a quoted string.
        // JSONArray.toString puts no spaces around the colon, so the pattern matches.
        return banterList.getJSONObject("data").getJSONArray("banterList").toString().contains("\"from_user_id\":\"" + fromId + "\"");
    }

    // ---------------------------------------------------------------- swipe cards

    @Test
    public void skipACardThenLikeAMatchAndChat() throws Exception {
        newSpot();
        String[] me = user("小明", 1);
        photo(me, "我");
        String[] bob = user("Bob", 1);
        photo(bob, "");
        likes(bob, me);
        String[] carol = user("Carol", 2);
        photo(carol, "你好");
        // Cards come newest first, so the last user to publish lies on top.
        FrameActivity frame = openEncounter(me);
        assertEquals("Carol", card(frame, 0));
        assertEquals("你好", text(topCard(frame), R.id.tv_encounter_des));

        // A swipe left across half the panel's width skips the top card and leaves the older one.
        drag(frame, -frame.findViewById(R.id.image_slide_panel).getWidth() / 2);
        assertEquals("Bob", card(frame, 0));
        // Liking back a user who has already liked me opens the match dialog.
        click(frame, R.id.btn_encounter_like);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Both cards have been answered, so the stack shows its end text.
        assertEquals("附近沒有更多的人了", text(frame, R.id.tv_encounter_des));
        Dialog match = ShadowDialog.getLatestDialog();
        assertEquals("Bob", text(match.getWindow().getDecorView(), R.id.tv_other_nickname));
        assertEquals("小明", text(match.getWindow().getDecorView(), R.id.tv_mine_nickname));
        match.findViewById(R.id.btn_encounter_chat).performClick();
        PrivateChatActivity chat = follow(frame, PrivateChatActivity.class);
        // The chat opens on the matched user's IM id: the user id with "z" added.
        assertEquals(bob[0] + "z", chat.getIntent().getStringExtra("userId"));

        // On the server, one like reached the matched user and none reached the swiped one. No
        // card is left for me.
        assertEquals("1", encounters(bob[0], bob[1]).getJSONObject("setup").getString("likes_num"));
        assertEquals("0", encounters(carol[0], carol[1]).getJSONObject("setup").getString("likes_num"));
        assertEquals(0, encounters(me[0], Repository.getToken()).getJSONArray("data").length());
    }

    @Test
    public void likeWithoutOwnPhotoAsksToPublishFirst() throws Exception {
        newSpot();
        String[] me = user("小明", 1);
        String[] bob = user("Bob", 1);
        photo(bob, "");
        photo(user("Carol", 2), "");
        FrameActivity frame = openEncounter(me);
        // Without a photo of my own the like is not sent. A panel asking me to publish appears
        // instead.
        click(frame, R.id.btn_encounter_like);
        idleFor(1000);
        finishAnswers();
        View none = frame.findViewById(R.id.ll_encounter_none);
        assertEquals(View.VISIBLE, none.getVisibility());
        // the first press shows the guide, the next one opens the publish screen
        click(frame, R.id.btn_encounter_publish);
        assertEquals(View.VISIBLE, frame.findViewById(R.id.rl_guide1).getVisibility());
        assertEquals(View.GONE, none.getVisibility());
        // Likes again to bring the panel back before the second press.
        click(frame, R.id.btn_encounter_like);
        idleFor(1000);
        click(frame, R.id.btn_encounter_publish);
        assertEquals(EncounterPublishActivity.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
        // The liked user's count stays 0, which shows that no like reached the server.
        assertEquals("0", encounters(bob[0], bob[1]).getJSONObject("setup").getString("likes_num"));
    }

    @Test
    public void visitorCannotOpenEncounterTab() throws Exception {
        // Built directly, since a visitor login needs no account.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.bt_visitor_login);
        waitForStart(login);
        FrameActivity frame = follow(login, FrameActivity.class);
        click(frame, R.id.MyBottemEncounterBtn);
        assertEquals("只有登录用户才能操作哦!", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));
        // The encounter layout was never added, so the tab did not open.
        assertNull(frame.findViewById(R.id.dl_encounter_main));
    }

    /** Three cards before the end of a page of ten the next page is asked for; it goes under these three. */
    @Test
    public void nextPageIsJoinedToTheLastThreeCards() throws Exception {
        newSpot();
        String[] me = user("小明", 1);
        photo(me, "");
        // Twenty users publish in turn, so P19 is the newest and lies on top. The first page of
        // ten holds P19 through P10.
        for (int i = 0; i < 20; i++) {
            photo(user("P" + i, 2), "");
        }
        FrameActivity frame = openEncounter(me);
        // Seven skips (P19 to P13) leave P12, P11 and P10. With three cards left, the next page
        // (P9 to P0) is loaded underneath them.
        for (int i = 19; i > 12; i--) {
            assertEquals("P" + i, card(frame, 0));
            skip(frame);
        }
        assertEquals("P12", card(frame, 0));
        // With P12 on top, place 3 is P9, the first card of the new page.
        assertEquals("P9", card(frame, 3));
        // the page after this one is empty: the last three cards stay
        for (int i = 12; i > 2; i--) {
            assertEquals("P" + i, card(frame, 0));
            skip(frame);
        }
        assertEquals(View.VISIBLE, frame.findViewById(R.id.layout_encounter_card).getVisibility());
        assertEquals("P2", card(frame, 0));
        assertEquals("P0", card(frame, 2));
    }

    // ---------------------------------------------------------------- filters

    /** Robolectric lays views out but never draws them, and a drawer slides in computeScroll, which drawing calls. */
    private void slide(DrawerLayout drawer) {
        // Forty frames of 16 ms, about 640 ms. The open and closed checks that follow assume the
        // slide has ended by then.
        for (int i = 0; i < 40; i++) {
            idleFor(16);
            drawer.computeScroll();
        }
    }

    private DrawerLayout openDrawer(FrameActivity frame) {
        // The more icon opens the drawer from the right.
        click(frame, R.id.iv_encounter_more);
        DrawerLayout drawer = (DrawerLayout) frame.findViewById(R.id.dl_encounter_main);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        return drawer;
    }

    /** Taps the cards beside the open drawer, which closes it. */
    private void closeDrawer(DrawerLayout drawer) {
        // x = 10 lies at the left edge, outside the drawer, which opens from the right.
        touch(drawer, 10, drawer.getHeight() / 2f, 0);
        slide(drawer);
        assertFalse(drawer.isDrawerVisible(Gravity.RIGHT));
    }

    @Test
    public void filtersChosenInTheDrawerAreSavedAndReloadTheCards() throws Exception {
        newSpot();
        String[] me = user("小明", 1);
        photo(user("Ann", 2), "");
        String[] ben = user("Ben", 1);
        photo(ben, "");
        likes(ben, me);
        FrameActivity frame = openEncounter(me);
        assertEquals("Ben", card(frame, 0));
        // The liked count shows the one user who liked me.
        assertEquals("1", text(frame, R.id.tv_liked_count));
        // Two skips answer both cards.
        skip(frame);
        skip(frame);
        assertEquals("附近沒有更多的人了", text(frame, R.id.tv_encounter_des));
        // new nearby photos after the last card come with the next list
        photo(user("Cleo", 2), "");
        photo(user("Carl", 1), "");

        DrawerLayout drawer = openDrawer(frame);
        // Both choices are made while the drawer is open. Closing it is what sends them and
        // reloads the list.
        click(frame, R.id.rb_sex_male_female);
        ((SeekBar) frame.findViewById(R.id.sb_encounter_distance)).setProgress(3);
        closeDrawer(drawer);
        finishAnswers();
        assertEquals(View.VISIBLE, frame.findViewById(R.id.layout_encounter_card).getVisibility());
        // Among the users not yet answered, only the new one published with sex 2 is listed, so
        // place 1 is hidden.
        assertEquals("Cleo", card(frame, 0));
        assertNull(card(frame, 1));
        JSONObject setup = encounters(me[0], Repository.getToken()).getJSONObject("setup");
        // The server has saved the codes for the choices made in the drawer.
        assertEquals("2", setup.getString("gender"));
        assertEquals("3", setup.getString("distance"));
    }

    @Test
    public void choicesChangedBackAreNotSent() throws Exception {
        newSpot();
        String[] me = user("小明", 1);
        photo(user("Ann", 2), "");
        FrameActivity frame = openEncounter(me);
        DrawerLayout drawer = openDrawer(frame);
        // The gender is changed and changed back. Then the range is switched to school, which
        // turns the distance bar off, and switched back.
        click(frame, R.id.rb_sex_male);
        click(frame, R.id.rb_sex_unlimited);
        click(frame, R.id.rb_encounter_school);
        assertFalse(frame.findViewById(R.id.sb_encounter_distance).isEnabled());
        click(frame, R.id.rb_encounter_distance);
        // The drawer closes with the same choices it opened with, so the saved setup keeps
        // openEncounter's "3" and "1".
        closeDrawer(drawer);
        finishAnswers();
        assertEquals(View.VISIBLE, frame.findViewById(R.id.layout_encounter_card).getVisibility());
        JSONObject setup = encounters(me[0], Repository.getToken()).getJSONObject("setup");
        assertEquals("3", setup.getString("gender"));
        assertEquals("1", setup.getString("distance"));
    }

    @Test
    public void distanceDraggedAloneIsSaved() throws Exception {
        newSpot();
        String[] me = user("小明", 1);
        photo(user("Ann", 2), "");
        FrameActivity frame = openEncounter(me);
        DrawerLayout drawer = openDrawer(frame);
        ((SeekBar) frame.findViewById(R.id.sb_encounter_distance)).setProgress(5);
        closeDrawer(drawer);
        finishAnswers();
        JSONObject setup = encounters(me[0], Repository.getToken()).getJSONObject("setup");
        assertEquals("3", setup.getString("gender"));
        assertEquals("5", setup.getString("distance"));
    }

    // ---------------------------------------------------------------- greetings, photos

    @Test
    public void greetingFromTheCardGoesToTheServerAndTheChat() throws Exception {
        newSpot();
        String[] me = user("小明", 1);
        String[] bob = user("Bob", 1);
        photo(bob, "");
        FrameActivity frame = openEncounter(me);
        // The dialog's send button starts disabled and stays disabled for whitespace only.
        click(frame, R.id.btn_encounter_send);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View send = dialog.findViewById(R.id.btn_encounter_send);
        assertFalse(send.isEnabled());
        ((EditText) dialog.findViewById(R.id.et_encounter_content)).setText("   ");
        assertFalse(send.isEnabled());
        // Dismissed so that greet below opens a fresh dialog.
        dialog.dismiss();

        // Padded text: the server records the greeting, and the IM message carries it trimmed.
        greet(frame, " 你好呀 ");
        assertTrue(greeted(callServer(bob[1], "message/banterlist", "last_id", ""), me[0]));
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation(bob[0] + "z").getAllMessages();
        // The newest message in the conversation is the greeting, sent with status SUCCESS.
        EMMessage last = sent.get(sent.size() - 1);
        assertEquals("你好呀", ((EMTextMessageBody) last.getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, last.status());
    }

    @Test
    public void tappedCardShowsThePhotosToGreetFrom() throws Exception {
        newSpot();
        String[] me = user("小明", 1);
        String[] bob = user("Bob", 1);
        // Two photos by one user make one card with a picture count of 2.
        photo(bob, "海边");
        photo(bob, "山上");
        FrameActivity frame = openEncounter(me);
        assertEquals("2", text(topCard(frame), R.id.card_pic_num));
        // A drag of 0 is a tap, which opens the gallery instead of moving the card.
        drag(frame, 0);
        EncounterImageGalleryActivity gallery = follow(frame, EncounterImageGalleryActivity.class);
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.vp_encounter_pager);
        // Waits until the pager has built both pages.
        waitUntil(() -> pager.getChildCount() == 2);
        pager.setCurrentItem(1);
        idleFor(500);
        // Children are read by index, not by the current item. The first child holds 1/2 and
        // carries the later-published description.
        assertEquals("1/2", text(pager.getChildAt(0), R.id.tv_encounter_count));
        assertEquals("山上", text(pager.getChildAt(0), R.id.tv_encounter_des));
        assertEquals("2/2", text(pager.getChildAt(1), R.id.tv_encounter_count));

        // A greeting from the gallery takes the same path as one from the card.
        greet(gallery, "看到你的照片了");
        assertTrue(greeted(callServer(bob[1], "message/banterlist", "last_id", ""), me[0]));
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(bob[0] + "z").getAllMessages().get(0);
        assertEquals("看到你的照片了|SUCCESS", ((EMTextMessageBody) sent.getBody()).getMessage() + "|" + sent.status());
        click(gallery, R.id.iv_to_personal);
        // The profile gets the plain user id, without the IM "z".
        assertEquals(bob[0], follow(gallery, PersonalInfoActivity.class).getIntent().getStringExtra("userId"));
    }

    /** An unlike on the profile takes the card off the stack as an unlike, not as a like. */
    @Test
    public void unlikeOnTheProfileLeavesNoMatch() throws Exception {
        newSpot();
        String[] me = user("小明", 1);
        photo(me, "");
        String[] bob = user("Bob", 1);
        photo(bob, "");
        likes(bob, me);
        FrameActivity frame = openEncounter(me);
        // The card's bottom strip opens the profile.
        topCard(frame).findViewById(R.id.card_bottom_layout).performClick();
        PersonalInfoActivity profile = follow(frame, PersonalInfoActivity.class);
        greet(profile, "你好");
        assertTrue(greeted(callServer(bob[1], "message/banterlist", "last_id", ""), me[0]));
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(bob[0] + "z").getAllMessages().get(0);
        assertEquals("你好|SUCCESS", ((EMTextMessageBody) sent.getBody()).getMessage() + "|" + sent.status());

        // The unlike on the profile starts an intent back to the frame, which the frame then acts
        // on.
        click(profile, R.id.btn_encounter_unlike);
        waitForStart(profile);
        Intent back = shadowOf(profile).getNextStartedActivity();
        // FrameActivity is singleTask: the running one gets the intent
        ReflectionHelpers.callInstanceMethod(frame, "onNewIntent", ClassParameter.from(Intent.class, back));
        idleFor(100);
        // The top card has moved left and shows the unlike mark, the same as after a swipe left.
        assertTrue(topCard(frame).getLeft() < 0);
        assertEquals(View.VISIBLE, topCard(frame).findViewById(R.id.iv_unLove).getVisibility());
        idleFor(1000);
        finishAnswers();
        assertEquals("附近沒有更多的人了", text(frame, R.id.tv_encounter_des));
        // No like reached the other user, so no match was made.
        assertEquals("0", encounters(bob[0], bob[1]).getJSONObject("setup").getString("likes_num"));
    }
}
