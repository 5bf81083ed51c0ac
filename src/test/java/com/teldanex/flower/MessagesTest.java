/*
 * Robolectric tests that drive the messages tab, the message centre, private and greeting chats,
 * and push handling against the test server reached through callServer and the IM server modelled
 * by EMStandInServer. Each test logs in a fresh user with newUser(), creates peers with peer(),
 * and has them act through server calls or IM messages. It then waits for the screens to catch up
 * with waitUntil and asserts on text(), which joins every visible text in a view with "|".
 * Notifications are checked through the notification posted with id 0, so each new push must
 * replace the previous one for notified() to see it.
 */
package com.teldanex.flower;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMStandInServer;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.jauker.widget.BadgeView;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.custom.ChatRowImage;
import com.teldanex.flower.utils.HXUtils;
import com.teldanex.flower.view.Fragment.MessageFragment;
import com.teldanex.flower.view.activity.BannerToNetActivity;
import com.teldanex.flower.view.activity.FeedBackActivity;
import com.teldanex.flower.view.activity.FrameActivity;
import com.teldanex.flower.view.activity.GoodsDetailActivity;
import com.teldanex.flower.view.activity.LoginActivity;
import com.teldanex.flower.view.activity.MessageCenterActivity;
import com.teldanex.flower.view.activity.PersonalInfoActivity;
import com.teldanex.flower.view.activity.PrivateChatActivity;
import com.teldanex.flower.view.activity.ReceivedLiaoActivity;
import com.teldanex.flower.view.activity.ShareDetailActivity;
import com.teldanex.flower.view.activity.SimpleChatActivity;
import com.umeng.message.PushAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab, the message centre, private chat, received greetings and pushes. */
public class MessagesTest extends AppTestBase {

    // ---------------------------------------------------------------- messages tab

    @Test
    public void messagesTabListsChatsWithUnreadCountsAndOpensOne() throws Exception {
        FrameActivity frame = newUser();
        View page = messagesTab(frame, 0); // at once, before the first counts come
        // Two peers are needed. The matched one reaches the chat list through an IM message only,
        // and the greeter through a greeting plus its IM copy.
        String[] matched = peer();
        String[] greeter = peer();
        match(matched);
        imText(matched, "在吗");
        greet(greeter, "你好");
        waitUntil(() -> "3".equals(badge(frame.findViewById(R.id.MyBottemMessageBtn)))); // 1 + (1 IM + 1 greeting)
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        // One row per peer, so the list has exactly two children once both chats have loaded.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("消息(3)", text(page, R.id.tv_title));
        assertEquals("1", badge(page.findViewById(R.id.rl_received_liao)));
        // A chat row reads nickname|last message|time|unread count, in the order text() visits the
        // row's visible TextViews.
        assertEquals(matched[2] + "|在吗|刚刚|1", text(row(list, matched[2])));
        assertEquals(greeter[2] + "|你好|刚刚|1", text(row(list, greeter[2])));
        // Tapping the greeter's row opens the same PrivateChatActivity a matched chat would, keyed
        // by the greeter's app id in from_user_id.
        tap(row(list, greeter[2]));
        PrivateChatActivity chat = opens(frame, PrivateChatActivity.class);
        assertEquals(greeter[0], chat.getIntent().getStringExtra("from_user_id"));
        assertEquals(greeter[2], text(first(chat.getWindow().getDecorView(), EaseTitleBar.class)));
        waitUntil(() -> "0".equals(banters().getString("unreadBanter"))); // the mark-read request may still be under way
        new Instrumentation().callActivityOnResume(frame); // back on the frame
        // Once the greeter's chat is read, only the matched peer's unread message is left in the
        // title count.
        waitUntil(() -> "消息(1)".equals(text(page, R.id.tv_title)));
    }

    @Test
    public void markAllReadClearsTheCountsOrSaysThereIsNothing() throws Exception {
        FrameActivity frame = newUser();
        String[] greeter = peer();
        greet(greeter, "你好");
        View page = messagesTab(frame, 1);
        // greet() both posts the greeting and sends its IM text, so a single greeter makes the
        // title count 2.
        waitUntil(() -> "消息(2)".equals(text(page, R.id.tv_title)));
        tap(page.findViewById(R.id.tv_go));
        // The first tap has unread items, so it clears them and drops the count from the title,
        // leaving the bare label.
        assertEquals("标记成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("消息", text(page, R.id.tv_title));
        waitUntil(() -> "0".equals(banters().getString("unreadBanter")));
        // The second tap finds nothing unread and shows the other toast instead of calling for
        // another mark.
        tap(page.findViewById(R.id.tv_go));
        assertEquals("当前没有未读消息!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletedContactLeavesTheList() throws Exception {
        FrameActivity frame = newUser();
        String[] greeter = peer();
        greet(greeter, "你好");
        View page = messagesTab(frame, 1);
        row((RecyclerView) page.findViewById(R.id.recyclerView), greeter[2]).performLongClick();
        // Gives the confirmation dialog time to appear before its text is read.
        idleFor(50);
        assertEquals("确定要删除该联系人吗？", dialogText(R.id.tv_line1));
        tapInDialog(R.id.bt_positive);
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_chat).getVisibility());
        // The server's chat list is empty too, not just the screen.
        assertEquals(0, chats());
    }

    // ---------------------------------------------------------------- message centre

    @Test
    public void commentOpensOnTheCommentTabIsMarkedReadAndStaysInHistory() throws Exception {
        FrameActivity frame = newUser();
        // Creates a share owned by the logged-in user, so the fan's comment becomes a reply notice
        // for me.
        String shareId = share(Repository.getToken(), "春游", 1, 0);
        String[] fan = peer();
        callServer(fan[1], "share/addcomment", "share_id", shareId, "content", "拍得真好");
        View page = messagesTab(frame, 0);
        waitUntil(() -> "1".equals(badge(page.findViewById(R.id.rl_message_reply))));
        tap(page.findViewById(R.id.rl_message_reply));
        MessageCenterActivity centre = opens(frame, MessageCenterActivity.class);
        // Entering through the reply button opens the centre on page 1, the comment list, rather
        // than the default page 0.
        assertEquals(1, ((ViewPager) centre.findViewById(R.id.viewPager)).getCurrentItem());
        View comment = waitForRow(centre, 1, "拍得真好");
        assertTrue(text(comment).contains(fan[2]));
        // Opening the comment page marks it read on the server, which the unread message count
        // confirms.
        waitUntil(() -> "0".equals(callServer(Repository.getToken(), "message/msgcount").getJSONObject("data").getString("msgnum")));
        tap(comment);
        assertEquals(shareId, started(centre, ShareDetailActivity.class).getStringExtra("share_id"));
        // read comments come back as history
        centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ((ViewPager) centre.findViewById(R.id.viewPager)).setCurrentItem(1);
        // A second centre, built after the comment was read, must still list it; waitForRow
        // scrolls as needed to find it among the history rows.
        waitForRow(centre, 1, "拍得真好");
    }

    @Test
    public void newCommentsWithNothingReadBeforeOfferNoHistory() throws Exception {
        FrameActivity frame = newUser();
        String shareId = share(Repository.getToken(), "春游", 1, 0);
        callServer(peer()[1], "share/addcomment", "share_id", shareId, "content", "拍得真好");
        View page = messagesTab(frame, 0);
        waitUntil(() -> "1".equals(badge(page.findViewById(R.id.rl_message_reply))));
        tap(page.findViewById(R.id.rl_message_reply));
        MessageCenterActivity centre = opens(frame, MessageCenterActivity.class);
        waitForRow(centre, 1, "拍得真好");
        // With no comment read before this one, the history entry stays hidden.
        assertEquals(View.GONE, centre.findViewById(R.id.rl_history_message).getVisibility());
    }

    @Test
    public void notificationsOpenTheirGoodsOrPage() throws Exception {
        FrameActivity frame = newUser();
        tap(messagesTab(frame, 0).findViewById(R.id.rl_message_reply));
        MessageCenterActivity centre = opens(frame, MessageCenterActivity.class);
        // Entered without a reply badge, the centre stays on page 0, the notification list.
        assertEquals(0, ((ViewPager) centre.findViewById(R.id.viewPager)).getCurrentItem());
        tap(waitForRow(centre, 0, "新年集碎片活动开始啦"));
        // An activity notice opens BannerToNetActivity, with its title passed as an extra.
        assertEquals("新年集碎片", started(centre, BannerToNetActivity.class).getStringExtra("title"));
        tap(waitForRow(centre, 0, "奶茶第二杯半价"));
        // A goods notice opens GoodsDetailActivity with the goods id in good_uuid.
        assertEquals("g101", started(centre, GoodsDetailActivity.class).getStringExtra("good_uuid"));
        tap(waitForRow(centre, 0, "欢迎来到校园社区"));
        // A plain notice starts no screen at all.
        assertNull(shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void visitorTappingAGoodsNotificationIsAskedToLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The visitor button logs in without an account before the centre is opened directly.
        tap(login, R.id.bt_visitor_login);
        opens(login, FrameActivity.class);
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        tap(waitForRow(centre, 0, "奶茶第二杯半价"));
        // A visitor is stopped with a login prompt instead of being sent to the goods page.
        assertEquals("只有登录用户才能操作哦!", dialogText(R.id.tv_message));
    }

    // ---------------------------------------------------------------- private chat

    @Test
    public void privateChatSendsTextEmojiAndPictureAndShowsReplies() throws Exception {
        FrameActivity frame = newUser();
        String[] peer = peer();
        match(peer);
        RecyclerView list = (RecyclerView) messagesTab(frame, 1).findViewById(R.id.recyclerView);
        // A fresh match with no messages shows a placeholder prompt in its row.
        assertTrue(text(row(list, peer[2])).contains("还没有聊天，快去打个招呼吧"));
        tap(row(list, peer[2]));
        PrivateChatActivity chat = opens(frame, PrivateChatActivity.class);
        EditText box = (EditText) chat.findViewById(R.id.et_comments);
        box.setText("你好");
        send(box);
        // The input row's children are indexed: 0 toggles the emoji panel, 2 sends and 3 opens the
        // more menu.
        ViewGroup row = (ViewGroup) box.getParent();
        tap(row.getChildAt(0)); // emoji panel
        GridView emoji = first(chat.findViewById(R.id.emotion_viewPager), GridView.class);
        // Clicking item 0 inserts the first emoji into the box; its text is read back and not
        // hard-coded.
        emoji.performItemClick(null, 0, 0);
        String smiley = box.getText().toString();
        assertFalse(smiley.isEmpty());
        send(box);
        tap(row.getChildAt(3)); // more: picture
        // Choosing the picture entry starts a picker for a result, which is answered by hand
        // below.
        tap(withText(chat, "图片"));
        // A three-byte file in the cache folder is enough to stand as the picked picture.
        File picture = new File(chat.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The picker's own intent is answered with RESULT_OK and the file's Uri, as if the user
        // had chosen it.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        imText(peer, "收到");
        // Lets the peer's IM reply arrive before the rows are read.
        idleFor(100);
        List<String> rows = chatRows(chat);
        assertEquals("你好", rows.get(0));
        assertEquals(smiley, rows.get(1));
        // Rows run oldest first: text, emoji, picture at index 2, then the reply at index 3.
        assertEquals("收到", rows.get(3));
        // The picture is drawn by the app's own image row class, which has no text to compare.
        assertTrue(chatRow(chat, 2) instanceof ChatRowImage);
        // the title bar's more dialog shows the peer's profile
        tap(titleBarMore(chat));
        // The title bar dialog's user-info entry opens that peer's profile by app id.
        tapInDialog(R.id.tv_look_user_info);
        assertEquals(peer[0], started(chat, PersonalInfoActivity.class).getStringExtra("userId"));
    }

    @Test
    public void unfriendingAfterConfirmingRemovesTheContact() throws Exception {
        FrameActivity frame = newUser();
        String[] peer = peer();
        match(peer);
        tap(row((RecyclerView) messagesTab(frame, 1).findViewById(R.id.recyclerView), peer[2]));
        PrivateChatActivity chat = opens(frame, PrivateChatActivity.class);
        tap(titleBarMore(chat));
        tapInDialog(R.id.tv_delete_relation);
        assertEquals("确定要解除你们的关系吗？", dialogText(R.id.tv_line1));
        // Cancelling must leave the IM contact in place.
        tapInDialog(R.id.bt_negative);
        assertTrue(EMStandInServer.isContact(hx(me()), hx(peer[0])));
        tap(titleBarMore(chat));
        tapInDialog(R.id.tv_delete_relation);
        tapInDialog(R.id.bt_positive);
        // Confirming closes the chat, and both the IM contact and the server's chat list lose the
        // peer.
        waitUntil(chat::isFinishing);
        assertFalse(EMStandInServer.isContact(hx(me()), hx(peer[0])));
        assertEquals(0, chats());
    }

    // ---------------------------------------------------------------- received greetings

    @Test
    public void answeringAGreetingMakesAContact() throws Exception {
        FrameActivity frame = newUser();
        String[] greeter = peer();
        greet(greeter, "你好");
        tap(messagesTab(frame, 1).findViewById(R.id.rl_received_liao));
        ReceivedLiaoActivity liao = opens(frame, ReceivedLiaoActivity.class);
        // The title counts the single unread greeting.
        waitUntil(() -> "收到的撩(1)".equals(text(liao, R.id.tv_title)));
        RecyclerView list = (RecyclerView) liao.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 1);
        View greeting = list.getChildAt(0);
        // A greeting row reads nickname|greeting|unread label.
        assertEquals(greeter[2] + "|你好|1条未读", text(greeting));
        tap(greeting);
        SimpleChatActivity chat = opens(liao, SimpleChatActivity.class);
        // Opening a greeting's chat marks it read on the server.
        waitUntil(() -> "0".equals(banters().getString("unreadBanter")));
        EditText box = (EditText) chat.findViewById(R.id.et_comments);
        box.setText("你好呀");
        send(box);
        // The first reply turns the greeter into an IM contact and says so in the chat title.
        waitUntil(() -> ("已添加 " + greeter[2] + " 为联系人").equals(text(chat, R.id.tv_chat_title)));
        assertTrue(EMStandInServer.isContact(hx(me()), hx(greeter[0])));
        // The more button, child 3 of the input row, is offered once the greeter is a contact.
        assertEquals(View.VISIBLE, ((ViewGroup) box.getParent()).getChildAt(3).getVisibility());
        // The greeting and the reply both appear in the chat, oldest first.
        assertEquals("你好|你好呀", String.join("|", chatRows(chat)));
    }

    @Test
    public void markAllGreetingsReadNeedsAGreeting() throws Exception {
        FrameActivity frame = newUser();
        tap(messagesTab(frame, 0).findViewById(R.id.rl_received_liao));
        ReceivedLiaoActivity liao = opens(frame, ReceivedLiaoActivity.class);
        waitUntil(() -> liao.findViewById(R.id.ll_no_current).getVisibility() == View.VISIBLE);
        tap(liao, R.id.tv_go);
        // With nothing received, marking all read only shows a toast.
        assertEquals("当前无任何收到的撩!", ShadowToast.getTextOfLatestToast());
        greet(peer(), "你好");
        // Resuming the screen makes it reload and show the greeting just sent.
        new Instrumentation().callActivityOnResume(liao);
        waitUntil(() -> "收到的撩(1)".equals(text(liao, R.id.tv_title)));
        tap(liao, R.id.tv_go);
        // Once marked, the count leaves the title and the server reports nothing unread.
        waitUntil(() -> "收到的撩".equals(text(liao, R.id.tv_title)));
        assertEquals("标记成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", banters().getString("unreadBanter"));
    }

    @Test
    public void greetingsComeTenAPageWithTheirCountBelow() throws Exception {
        FrameActivity frame = newUser();
        for (int i = 0; i < 11; i++) {
            // Eleven different peers greet once each through the server only, with no IM copy.
            callServer(peer()[1], "encounter/chat/banter", "to_user_id", me(), "content", "你好");
        }
        tap(messagesTab(frame, 0).findViewById(R.id.rl_received_liao));
        ReceivedLiaoActivity liao = opens(frame, ReceivedLiaoActivity.class);
        RecyclerView list = (RecyclerView) liao.findViewById(R.id.recyclerView);
        // The first page holds ten greetings although eleven exist.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("收到的撩(11)", text(liao, R.id.tv_title));
        assertEquals(View.VISIBLE, liao.findViewById(R.id.footer).getVisibility());
        // The title and the footer both give the full total of 11, not the 10 loaded.
        assertEquals("11", text(liao, R.id.tv_liao_num));
        ((BGARefreshLayout) liao.findViewById(R.id.refreshLayout)).beginLoadingMore(); // swiped to the end
        // Loading more fetches the eleventh greeting.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void failedReplyKeepsTheInputForAnotherTry() throws Exception {
        newUser();
        String[] greeter = peer();
        greet(greeter, "你好");
        // The chat is opened directly with the extras a greeting row passes: the app id, the IM
        // id, the nickname and my id as receiver.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleChatActivity.class)
                .putExtra("from_user_id", greeter[0]).putExtra("userId", hx(greeter[0]))
                .putExtra("nickName", greeter[2]).putExtra("to_user_id", me());
        SimpleChatActivity chat = Robolectric.buildActivity(SimpleChatActivity.class, intent).setup().get();
        System.setProperty("flower.server", "http://127.0.0.1:1"); // the network is down
        EditText box = (EditText) chat.findViewById(R.id.et_comments);
        box.setText("在吗");
        send(box);
        // The contact cannot be added while the server is unreachable, so a retry toast shows.
        waitUntil(() -> ShadowToast.showedToast("添加联系人失败，请重试!"));
        // The input stays on screen for the user to try again.
        assertTrue(box.isShown());
        assertFalse(EMStandInServer.isContact(hx(me()), hx(greeter[0])));
        // Restores the real server address before the second attempt succeeds.
        System.setProperty("flower.server", server.url());
        box.setText("在吗？");
        send(box);
        waitUntil(() -> EMStandInServer.isContact(hx(me()), hx(greeter[0])));
    }

    // ---------------------------------------------------------------- pushes

    @Test
    public void pushesPostNotificationsThatOpenTheirScreens() throws Exception {
        FrameActivity frame = newUser();
        String[] peer = peer();
        greet(peer, "你好");
        // A greeting push reads nickname:content and opens the received-greetings screen.
        assertEquals(ReceivedLiaoActivity.class.getName(), notified(peer[2] + ":你好"));
        // One greeting plus its IM copy puts 2 on the bottom messages badge.
        waitUntil(() -> "2".equals(badge(frame.findViewById(R.id.MyBottemMessageBtn))));
        callServer(peer[1], "share/addcomment", "share_id", share(Repository.getToken(), "春游", 1, 0), "content", "好看");
        // A comment push opens the message centre.
        assertEquals(MessageCenterActivity.class.getName(), notified(peer[2] + "评论了你：好看"));
        callServer(peer[1], "share/addattention", "userId", me());
        // A follow push opens the main frame.
        assertEquals(FrameActivity.class.getName(), notified(peer[2] + "关注了你"));
        match(peer);
        // A match push opens the private chat.
        assertEquals(PrivateChatActivity.class.getName(), notified(peer[2] + ":你们互相喜欢了，快去打个招呼吧"));
        String[] next = peer(); // a second match's notification opens the chat with that user
        match(next);
        assertEquals(PrivateChatActivity.class.getName(), notified(next[2] + ":你们互相喜欢了，快去打个招呼吧"));
        Intent chat = shadowOf(lastNotification().contentIntent).getSavedIntent();
        // The saved intent carries the second peer's app id and IM id, so it targets the newest
        // match.
        assertEquals(next[0], chat.getStringExtra("from_user_id"));
        assertEquals(hx(next[0]), chat.getStringExtra("userId"));
    }

    @Test
    public void feedbackReplyAndScanPushesGoToTheirPlaces() throws Exception {
        newUser();
        push(3, "你的反馈有了回复");
        // A push with p_type 3 opens the feedback screen.
        assertEquals(FeedBackActivity.class.getName(), notified("你的反馈有了回复"));
        push(4, "扫码完成");
        // A push with p_type 4 posts no notification; it only sends a broadcast, given time to go
        // out here.
        idleFor(100);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The newest broadcast carries the scan result action.
        assertEquals("qr_result", sent.get(sent.size() - 1).getAction());
        // The last notification is still the feedback one, which proves p_type 4 did not replace
        // it.
        assertEquals("你的反馈有了回复", lastNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    // ---------------------------------------------------------------- helpers

    private String me() {
        // The logged-in user's app id.
        return Repository.getPersonInfo().getUserId();
    }

    private static String hx(String userId) {
        // Maps an app user id to the user's IM id, the form EMStandInServer and the chat screens
        // use.
        return HXUtils.getHXUserId(userId);
    }

    /** Another user, on another phone: {id, token, nickname}, with an IM account. */
    private String[] peer() throws Exception {
        // user() gives {id, token, user[2]}. The nickname the app shows is 用户 followed by user[2]
        // from its eighth character on, so user[2] needs at least seven characters.
        String[] user = user();
        // Registers the peer's IM account before anyone sends to it.
        callServer(user[1], "encounter/chat/hxregister");
        return new String[]{user[0], user[1], "用户" + user[2].substring(7)};
    }

    /** The peer greets me from the encounter page: the greeting and its chat message. */
    private void greet(String[] peer, String content) throws Exception {
        callServer(peer[1], "encounter/chat/banter", "to_user_id", me(), "content", content);
        // The IM copy is why a single greeting counts twice in the messages totals.
        imText(peer, content);
    }

    /** The peer writes to me once my frame has logged in to IM. */
    private void imText(String[] peer, String content) throws Exception {
        // Sending before my frame has logged in to IM would leave no current user to receive the
        // message.
        waitUntil(() -> EMClient.getInstance().getCurrentUser() != null);
        EMStandInServer.sendTextMessage(hx(peer[0]), hx(me()), content);
    }

    /** I liked the peer's photo before; now the peer likes me back. */
    private void match(String[] peer) throws Exception {
        callServer(Repository.getToken(), "encounter/index/likeandunlike", "user_id_minor", peer[0], "type", "1");
        callServer(peer[1], "encounter/index/likeandunlike", "user_id_minor", me(), "type", "1");
    }

    private int chats() throws Exception {
        // The number of chats in the server's message list for me, read from data.chat.
        return callServer(Repository.getToken(), "message/version4msg").getJSONObject("data").getJSONArray("chat").length();
    }

    private JSONObject banters() throws Exception {
        // The data object of my greeting list; the tests read its unreadBanter count.
        return callServer(Repository.getToken(), "message/banterlist", "last_id", "").getJSONObject("data");
    }

    /** Opens the messages tab and waits for its chat list to show at least {@code chats} rows; returns the tab's page. */
    private View messagesTab(FrameActivity frame, int chats) throws Exception {
        tap(frame, R.id.MyBottemMessageBtn);
        View page = null;
        // Keeps the view of the last MessageFragment found; if none is attached, page stays null
        // and the next line throws.
        for (Fragment fragment : frame.getSupportFragmentManager().getFragments()) {
            page = fragment instanceof MessageFragment ? fragment.getView() : page;
        }
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        // With chats at 0 the wait ends at once, so the page may still be loading.
        waitUntil(() -> list.getChildCount() >= chats);
        return page;
    }

    /** The row that shows {@code text} in the list on page {@code page} of the message centre, swiping down to it. */
    private View waitForRow(MessageCenterActivity centre, int page, String text) throws Exception {
        // The fragment for the given pager index, 0 for notifications and 1 for comments.
        Fragment tab = ((FragmentPagerAdapter) ((ViewPager) centre.findViewById(R.id.viewPager)).getAdapter()).getItem(page);
        // Each poll that cannot find the text scrolls by half the list's height, so later rows are
        // laid out; the wait goes on while the fragment has no view.
        waitUntil(() -> {
            RecyclerView list = tab.getView() == null ? null : first(tab.getView(), RecyclerView.class);
            if (list != null && row(list, text) == null) {
                list.scrollBy(0, list.getHeight() / 2);
            }
            return list != null && row(list, text) != null;
        });
        // Looks the row up again, since the lambda cannot hand back what it found.
        return row(first(tab.getView(), RecyclerView.class), text);
    }

    private View row(RecyclerView list, String text) {
        // A null list yields null, and a row matches when its joined text contains the text
        // anywhere.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts the user sees in the view, joined with "|". */
    private static String text(View view) {
        // Hidden views add nothing, so only what the user sees counts.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // EditText is a TextView too, so input boxes return what is typed.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String part = text(((ViewGroup) view).getChildAt(i));
            // The separator goes only between non-empty parts: children "A", "" and "B" give
            // "A|B".
            all.append(all.length() > 0 && !part.isEmpty() ? "|" : "").append(part);
        }
        return all.toString();
    }

    /** The count on the badge inside the view, "" when none shows. */
    private static String badge(View view) {
        // Fails with a NullPointerException if the view holds no BadgeView.
        BadgeView badge = first(view, BadgeView.class);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The chat title bar's right button. */
    private static View titleBarMore(Activity chat) {
        // The title bar's child at index 2 is taken as its right button.
        return ((ViewGroup) first(chat.getWindow().getDecorView(), EaseTitleBar.class)).getChildAt(2);
    }

    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects the views that show the text under the window's decor view; get(0) throws if
        // none do.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Taps the send button next to the chat's text box. */
    private void send(EditText box) {
        tap(((ViewGroup) box.getParent()).getChildAt(2));
    }

    private EaseChatRow chatRow(Activity chat, int position) {
        // The ListView inside the chat's EaseChatMessageList holds every message row.
        ListView list = first(first(chat.getWindow().getDecorView(), EaseChatMessageList.class), ListView.class);
        // A new row view is built from the adapter without a recycled view, so rows that were
        // never laid out can be read too.
        return (EaseChatRow) list.getAdapter().getView(position, null, list);
    }

    /** The texts of the chat's rows, oldest first. */
    private List<String> chatRows(Activity chat) {
        ListView list = first(first(chat.getWindow().getDecorView(), EaseChatMessageList.class), ListView.class);
        List<String> rows = new ArrayList<>();
        // Counts through the adapter, not the visible children, so every message is included.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(text(chatRow(chat, i)));
        }
        return rows;
    }

    private void push(int type, String title) {
        // Delivers the push to my alias. For example, push(3, "x") sends
        // {"body":{"title":"x"},"extra":{"msgtype":{"p_type":3}}}.
        PushAgent.deliverToAlias(me(), "{\"body\":{\"title\":\"" + title + "\"},\"extra\":{\"msgtype\":{\"p_type\":" + type + "}}}");
    }

    private Notification lastNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted with id 0, or null before one is posted.
        return shadowOf(manager).getNotification(0);
    }

    /** Waits for the notification with this text and returns the screen it opens. */
    private String notified(String text) throws Exception {
        // String.valueOf turns a missing text into "null", so the comparison fails instead of
        // throwing.
        waitUntil(() -> lastNotification() != null
                && text.equals(String.valueOf(lastNotification().extras.getCharSequence(Notification.EXTRA_TEXT))));
        // The class name of the screen the notification's saved intent targets.
        return shadowOf(lastNotification().contentIntent).getSavedIntent().getComponent().getClassName();
    }
}
