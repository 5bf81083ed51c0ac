/*
 * Robolectric tests that drive the share detail page against the backend reached through
 * callServer. Each test posts users, shares, comments, likes or chips through callServer, signs in
 * or enters as a visitor through the UI, and opens the share from the main feed or from a related
 * card. It then acts on the page and checks both the views and what the backend now returns. The
 * helper share fills the fields author, viewer, t, id and title, which open, viewerOpens,
 * storedShare, storedComment and addComments all read, so it must run first. Opening goes card,
 * then a click, then follow, then loaded, which clears the chip dialog before a test touches the
 * page.
 */
package com.teldanex.flower;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldanex.flower.view.activity.AddPrizeAddressActivity;
import com.teldanex.flower.view.activity.CommentsActivity;
import com.teldanex.flower.view.activity.FrameActivity;
import com.teldanex.flower.view.activity.ImageBrowserActivity;
import com.teldanex.flower.view.activity.LikeListActivity;
import com.teldanex.flower.view.activity.LoginActivity;
import com.teldanex.flower.view.activity.ShareDetailActivity;
import com.teldanex.flower.view.activity.SharePublishActivity;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A share's detail page and what can be done there. */
public class ShareDetailTest extends AppTestBase {
    /**
     * Every signIn in these tests passes this password for both author and viewer.
     */
    private static final String PWD = "abc123";

    /** The share a test looks at, its author and viewer, and a backend token to check what was stored. */
    private String author, viewer, t, id, title;

    /** Registers an author and a viewer; the author posts the share the test looks at. */
    private void share(String tag, int pics) throws Exception {
        // user() is called twice, so author and viewer are separate accounts; only the author's
        // entry at index 1 is kept, in t, and later backend reads go through it.
        String[] a = user();
        author = a[2];
        viewer = user()[2];
        t = a[1];
        // Appending the author's account name ties the title to this test's new user, so cardIn
        // matches only this card even when the feed holds other shares; tag "J19" and author "u"
        // give "J19u".
        title = tag + author;
        // The four-argument share overload posts the share; its return value becomes the share_id
        // that every later helper sends.
        id = share(t, title, 4, pics);
    }

    /**
     * Posts n comments as the token's user with contents 评论0 up to 评论(n-1) in posting order, so
     * the newest has the highest index; n of 0 posts nothing.
     */
    private void addComments(String token, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            callServer(token, "share/addcomment", "share_id", id, "content", "评论" + i);
        }
    }

    /** The share's header as the backend now gives it. */
    private JSONObject storedShare() throws Exception {
        // Reads with whatever token t holds, so a test that reassigns t, as
        // deleteMyShareRemovesItsCard does, reads the share as that user.
        return callServer(t, "share/sharedetail", "share_id", id).getJSONObject("data").getJSONObject("share");
    }

    /** The share's i-th comment (newest first) as the backend now gives it, or null. */
    private JSONObject storedComment(int i) throws Exception {
        // optJSONObject gives null instead of throwing when i is past the end, which is how
        // deleteMyReplyThenMyComment sees that the only comment is gone.
        return callServer(t, "share/sharedetail", "share_id", id).getJSONObject("data").getJSONArray("comment").optJSONObject(i);
    }

    /** Picks the 男生 tab of the main feed, where the newest shares of that class come first, and returns the share's card. */
    private View card(FrameActivity frame, String title) throws Exception {
        finishAnswers(); // the hot feed the frame opened with has come: a late one would replace the tab's
        ((TabLayout) frame.findViewById(R.id.tabLayout)).getTabAt(5).select();
        // Gives the tab switch time to run before the feed is polled.
        idleFor(1000);
        // The feed view is looked up after the tab change, and cardIn only sees rows that are laid
        // out, so a card off screen counts as absent.
        RecyclerView feed = (RecyclerView) frame.findViewById(R.id.recyclerView);
        // the tab's feed has come (its loading view hides) and is laid out
        waitUntil(() -> !visible(frame, R.id.ll_loading) && cardIn(feed, title) != null);
        idleFor(100);
        // The card is looked up again after the idle instead of reusing the one found inside
        // waitUntil, so a rebind in between yields the view now shown.
        return cardIn(feed, title);
    }

    /** The card with the given title among those a list or grid shows, or null. */
    private static View cardIn(RecyclerView list, String title) {
        // Only attached children are scanned, not the adapter's items, so the answer depends on
        // what is on screen; rows without a tv_share_title view are skipped by the null check.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(R.id.tv_share_title);
            if (t != null && title.equals(t.getText().toString())) {
                // The first matching row wins.
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Swipes the page up until the card with the given title shows, and returns it. */
    private View swipeTo(RecyclerView grid, String title) throws Exception {
        // Each poll scrolls 50 pixels only while the card is not attached and then checks again,
        // so the grid stops moving as soon as the card appears.
        waitUntil(() -> {
            if (cardIn(grid, title) == null) {
                grid.scrollBy(0, 50);
            }
            return cardIn(grid, title) != null;
        });
        return cardIn(grid, title);
    }

    /** Taps the share's card in the feed and waits for its page. */
    private ShareDetailActivity open(FrameActivity frame, String title) throws Exception {
        card(frame, title).performClick();
        // follow picks up the activity that the tap started; loaded then waits for this title and
        // clears the chip dialog.
        return loaded(follow(frame, ShareDetailActivity.class), title);
    }

    private ShareDetailActivity viewerOpens() throws Exception {
        // The viewer signs in afresh on every call, so the page is seen by a user who is not the
        // author.
        return open(signIn(viewer, PWD), title);
    }

    /** Waits for the page and closes the chip dialog that opening a share gives (chips 1 to 3). */
    private ShareDetailActivity loaded(ShareDetailActivity detail, String title) throws Exception {
        // Both conditions are needed: the title shows the share's data has arrived, and the dialog
        // with bt_makesure must be up before tapInDialog, or the tap would miss it.
        waitUntil(() -> title.equals(text(detail, R.id.tv_share_title)) && dialogWith(R.id.bt_makesure));
        tapInDialog(R.id.bt_makesure);
        idleFor(200);
        return detail;
    }

    private static String hint(Activity activity) {
        // The hint shows what the bottom bar will post; after a comment is tapped it reads "回复 "
        // plus that comment's author name.
        return ((TextView) activity.findViewById(R.id.et_comments)).getHint().toString();
    }

    private static boolean visible(Activity activity, int id) {
        // isShown is true only when the view and all its ancestors are visible and it is attached
        // to a window, so a visible view inside a hidden parent reads false.
        return activity.findViewById(id).isShown();
    }

    private static boolean dialogWith(int id) {
        // Only the latest dialog Robolectric has recorded is checked, so an older dialog still
        // open behind it is not seen.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(id) != null;
    }

    /** Opens the "more" popup of the detail page and, unless 0, taps one of its entries. */
    private View more(ShareDetailActivity detail, int entry) {
        // 0 can stand for "no entry" because generated resource ids are never 0.
        idleFor(1000);
        click(detail, R.id.rl_more);
        PopupWindow popup = popup();
        if (entry != 0) {
            popup.getContentView().findViewById(entry).performClick();
            idleFor(50);
        }
        // The content view is returned even after a tap, so callers can read the menu's labels, as
        // collectThenUncollect does with tv_share_collection.
        return popup.getContentView();
    }

    private static View comment(Activity activity, int i) {
        // getChildAt counts attached rows, so i is a position on screen, not in the adapter, and
        // it gives null past the last row.
        return ((ListView) activity.findViewById(R.id.listView_comments)).getChildAt(i);
    }

    /** The text of the i-th comment row shown, or null while there is no such row. */
    private static String commentText(Activity activity, int i) {
        View row = comment(activity, i);
        // Returns null both for a missing row and for a row without tv_comments_content; the text
        // is read only when both exist.
        return row == null || row.findViewById(R.id.tv_comments_content) == null ? null : text(row, R.id.tv_comments_content);
    }

    /** The reply lines shown under the first comment. */
    private static ViewGroup replies(Activity activity) {
        return (ViewGroup) comment(activity, 0).findViewById(R.id.ll_dynamic);
    }

    private static TextView reply(Activity activity, int n) {
        // Each reply line is a ViewGroup whose first child is the TextView that carries the
        // spanned text.
        return (TextView) ((ViewGroup) replies(activity).getChildAt(n)).getChildAt(0);
    }

    /** Taps the text of a reply line under the first comment (the last clickable span of the line). */
    private void tapReply(Activity activity, int n) {
        TextView line = reply(activity, n);
        // The displayed text must be Spanned for the cast to hold; a line with no ClickableSpan
        // would make spans.length - 1 equal -1 and throw.
        ClickableSpan[] spans = ((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(line);
        idleFor(50);
    }

    /** Types and sends a comment or reply from the bottom bar. */
    private void send(Activity activity, String content) {
        // The send button acts on whatever type has just put in the field.
        type(activity, R.id.et_comments, content);
        click(activity, R.id.tv_send_comments);
    }

    private LikeListActivity likeList(ShareDetailActivity d) throws Exception {
        // The like count area opens the like list; the wait for exactly one row means both callers
        // set up a share with a single like.
        click(d, R.id.rl_prise);
        LikeListActivity likes = follow(d, LikeListActivity.class);
        RecyclerView list = (RecyclerView) likes.findViewById(R.id.list_like);
        waitUntil(() -> list.getChildCount() == 1);
        return likes;
    }

    @Test
    public void viewShareWithCommentsAndRelatedShares() throws Exception {
        // This test fills the fields itself, taking t from token(author), because eleven other
        // shares must be posted before the one that is opened.
        author = user()[2];
        viewer = user()[2];
        t = token(author);
        // Eleven earlier shares in the same class give the related grid more than it shows at
        // first, so loading more has something to add.
        for (int i = 0; i < 11; i++) {
            share(t, "相关" + i, 4, 1);
        }
        title = "J18" + author;
        id = share(t, title, 4, 2);
        // Four comments, 评论0 to 评论3, all by the author; newest first, row 0 shows 评论3 and row 2
        // shows 评论1.
        addComments(t, 4);
        ShareDetailActivity d = viewerOpens();
        // Position over the two pictures the share was posted with.
        assertEquals("1/2", text(d, R.id.tv_img_num));
        // The display name is 用户 followed by the author's account name from its eighth character
        // on, as substring(7) gives.
        assertEquals("用户" + author.substring(7), text(d, R.id.tv_master_name));
        assertEquals("评论4", text(d, R.id.tv_comments_num));
        assertEquals("点赞0", text(d, R.id.tv_praise_num));
        // three of the four comments, newest first, and the button to see all
        waitUntil(() -> "评论1".equals(commentText(d, 2)));
        assertEquals("评论3", commentText(d, 0));
        assertTrue(visible(d, R.id.bt_look_more_comments));
        // related shares of the same class, ten a page; pulling up at the end loads the next page
        RecyclerView grid = (RecyclerView) d.findViewById(R.id.recyclerView_share);
        waitUntil(() -> grid.getAdapter().getItemCount() == 11);
        ((BGARefreshLayout) d.findViewById(R.id.refreshLayout)).beginLoadingMore();
        waitUntil(() -> grid.getAdapter().getItemCount() > 11);
    }

    @Test
    public void deletedShareShowsNoticeAndCloses() throws Exception {
        share("删了", 1);
        FrameActivity frame = signIn(viewer, PWD);
        View card = card(frame, title);
        // The share is deleted after its card is found but before the tap, so the page asks for a
        // share that is already gone.
        callServer(t, "share/delshare", "share_id", id);
        card.performClick();
        ShareDetailActivity d = follow(frame, ShareDetailActivity.class);
        waitUntil(() -> visible(d, R.id.rl_share_deleted));
        // The page is expected to close on its own after the notice, so time passes before
        // isFinishing is checked.
        idleFor(1000);
        assertTrue(d.isFinishing());
    }

    @Test
    public void likeShareOnceOnly() throws Exception {
        share("J19", 1);
        ShareDetailActivity d = viewerOpens();
        click(d, R.id.ll_like);
        waitUntil(() -> "点赞1".equals(text(d, R.id.tv_praise_num)));
        // The count next to the author's name rises along with the page's like count.
        assertEquals("1", text(d, R.id.tv_master_num));
        assertEquals("1", storedShare().getString("likeNum"));
        // a second like is refused by the server: its message shows and the count stays
        click(d, R.id.ll_like);
        // The refusal comes back asynchronously, so the toast is polled for.
        waitUntil(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("点赞1", text(d, R.id.tv_praise_num));
    }

    @Test
    public void commentWithEmojiAfterInputChecks() throws Exception {
        share("J20", 1);
        ShareDetailActivity d = viewerOpens();
        assertTrue(visible(d, R.id.tv_no_comments));
        // The toast is asserted right after the tap with no wait, so the blank check runs before
        // any request.
        send(d, "   ");
        assertEquals("发送信息不能为空!", ShadowToast.getTextOfLatestToast());
        // A 500-char array replaced character by character gives exactly 500 copies of 长, which
        // already brings up the limit toast.
        type(d, R.id.et_comments, new String(new char[500]).replace('\0', '长'));
        assertEquals("输入不能超过500字", ShadowToast.getTextOfLatestToast());
        type(d, R.id.et_comments, "好看");
        click(d, R.id.iv_emoji);
        assertTrue(visible(d, R.id.post_emotion_content));
        // The first page of the emotion pager is an AdapterView; clicking its item 0 puts that
        // emoji into the field.
        AdapterView<?> emojis = (AdapterView<?>) ((ViewPager) d.findViewById(R.id.emotion_viewPager)).getChildAt(0);
        emojis.performItemClick(emojis.getChildAt(0), 0, 0);
        String content = text(d, R.id.et_comments);
        // The field now holds the typed text plus something more, the emoji.
        assertTrue(content.contains("好看") && content.length() > 2);
        click(d, R.id.tv_send_comments);
        // content was captured before sending, so it is compared with the newest comment row, row
        // 0.
        waitUntil(() -> content.equals(commentText(d, 0)));
        assertEquals("评论1", text(d, R.id.tv_comments_num));
        assertEquals("", text(d, R.id.et_comments));
        assertFalse(visible(d, R.id.tv_no_comments) || visible(d, R.id.post_emotion_content));
        // The backend keeps a comment's text under reply_content.
        assertEquals(content, storedComment(0).getString("reply_content"));
    }

    @Test
    public void replyToCommentAndToReply() throws Exception {
        share("J21", 1);
        addComments(t, 1);
        // The author replies straight to the comment with pid 0, so the first comment starts with
        // one reply line.
        callServer(t, "share/addreply", "reply_id", storedComment(0).getString("reply_id"), "pid", "0", "content", "作者回复");
        ShareDetailActivity d = viewerOpens();
        String a = "用户" + author.substring(7), v = "用户" + viewer.substring(7);
        comment(d, 0).performClick();
        assertEquals("回复 " + a, hint(d));
        send(d, "回复评论");
        // Two lines now: the author's reply and the viewer's new one.
        waitUntil(() -> replies(d).getChildCount() == 2);
        tapReply(d, 0);
        assertEquals("回复 " + a, hint(d));
        send(d, "回复回复");
        waitUntil(() -> replies(d).getChildCount() == 3);
        assertEquals(v + ":回复评论", reply(d, 1).getText().toString());
        // A reply to a reply names both sides as "<viewer>回复<author>:", while a reply to the
        // comment shows only the sender.
        assertEquals(v + "回复" + a + ":回复回复", reply(d, 2).getText().toString());
        JSONObject stored = storedComment(0);
        // The reply-to-reply is stored with pid equal to the reply2_id of the reply it answers.
        assertEquals(stored.getJSONArray("reply").getJSONObject(0).getString("reply2_id"),
                stored.getJSONArray("reply").getJSONObject(2).getString("pid"));
    }

    @Test
    public void deleteMyReplyThenMyComment() throws Exception {
        share("J22", 1);
        String mine = token(viewer);
        // The viewer posts both the comment and the reply, so both are their own and tapping
        // either offers delete.
        addComments(mine, 1);
        callServer(mine, "share/addreply", "reply_id", storedComment(0).getString("reply_id"), "pid", "0", "content", "我的回复");
        ShareDetailActivity d = viewerOpens();
        tapReply(d, 0);
        tapInDialog(R.id.tv_delete);
        // Deleting the only reply hides the reply area of the row.
        waitUntil(() -> !comment(d, 0).findViewById(R.id.rl_reply3).isShown());
        assertEquals(0, storedComment(0).getJSONArray("reply").length());
        comment(d, 0).performClick();
        tapInDialog(R.id.tv_delete);
        // commentText gives null once no row with comment content is left.
        waitUntil(() -> commentText(d, 0) == null);
        assertNull(storedComment(0));
    }

    @Test
    public void likeComment() throws Exception {
        share("J23", 1);
        addComments(t, 1);
        ShareDetailActivity d = viewerOpens();
        // This ll_like is the row's own, found inside the comment row, not the page's like button.
        comment(d, 0).findViewById(R.id.ll_like).performClick();
        waitUntil(() -> "1".equals(text(comment(d, 0), R.id.tv_prise)));
        assertEquals("1", storedComment(0).getString("likeNum"));
    }

    @Test
    public void allCommentsPagedThenBackRefreshesDetail() throws Exception {
        share("J24", 1);
        addComments(t, 11);
        ShareDetailActivity d = viewerOpens();
        click(d, R.id.bt_look_more_comments);
        CommentsActivity c = follow(d, CommentsActivity.class);
        // The title is built from the total, 11 comments here.
        assertEquals("11条评论", text(c, R.id.tv_title));
        ListView list = (ListView) c.findViewById(R.id.listView_comments);
        // The first page holds ten; loading more brings in the eleventh.
        waitUntil(() -> list.getAdapter().getCount() == 10);
        ((BGARefreshLayout) c.findViewById(R.id.refreshLayout)).beginLoadingMore();
        waitUntil(() -> list.getAdapter().getCount() == 11);
        send(c, "全部评论里发的");
        waitUntil(() -> "12条评论".equals(text(c, R.id.tv_title)));
        click(c, R.id.rl_back);
        backTo(d, c);
        // Going back from the full list makes the detail page show the new total of 12.
        waitUntil(() -> "评论12".equals(text(d, R.id.tv_comments_num)));
        assertEquals("全部评论里发的", storedComment(0).getString("reply_content"));
    }

    @Test
    public void whoLikedWithFollowToggle() throws Exception {
        share("J25", 1);
        String fan = user()[2];
        // The fan likes through the backend, so the list has exactly the one row likeList waits
        // for.
        callServer(token(fan), "share/addlike", "share_id", id);
        LikeListActivity likes = likeList(viewerOpens());
        assertEquals("点赞列表(1)", text(likes, R.id.tv_title));
        View row = ((RecyclerView) likes.findViewById(R.id.list_like)).getChildAt(0);
        assertEquals("用户" + fan.substring(7), text(row, R.id.tv_nick_name));
        assertEquals("1次点赞", text(row, R.id.tv_single_prise_num));
        row.findViewById(R.id.tv_single_concern).performClick();
        waitUntil(() -> "已关注".equals(text(row, R.id.tv_single_concern)));
        // The fan's user_id is taken from the like list so their page can be read and their fan
        // count checked.
        String fanId = callServer(t, "share/likelist", "share_id", id).getJSONArray("data").getJSONObject(0).getString("user_id");
        assertEquals("1", callServer(t, "share/getmypage", "user_id", fanId).getJSONObject("data")
                .getJSONObject("userInfo").getString("fansnum"));
        row.findViewById(R.id.tv_single_concern).performClick();
        // Unfollowing asks for confirmation first; bt_positive confirms it.
        tapInDialog(R.id.bt_positive);
        waitUntil(() -> "关注".equals(text(row, R.id.tv_single_concern)));
    }

    @Test
    public void followThenUnfollowAuthor() throws Exception {
        share("J26", 1);
        ShareDetailActivity d = viewerOpens();
        click(d, R.id.tv_concern);
        waitUntil(() -> "已关注".equals(text(d, R.id.tv_concern)));
        // The label holds two spaces between 粉丝 and the number.
        assertEquals("粉丝  1", text(d, R.id.tv_fans_num));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // user/myinfo with the author's token t reports the author's own fan count.
        assertEquals("1", callServer(t, "user/myinfo").getJSONObject("data").getJSONObject("userInfo").getString("fansnum"));
        click(d, R.id.tv_concern);
        assertEquals("是否取消关注", dialogText(R.id.tv_message));
        tapInDialog(R.id.bt_positive);
        waitUntil(() -> "关注".equals(text(d, R.id.tv_concern)));
        assertEquals("粉丝  0", text(d, R.id.tv_fans_num));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectThenUncollect() throws Exception {
        share("J27", 1);
        ShareDetailActivity d = viewerOpens();
        more(d, R.id.tv_share_collection);
        waitUntil(() -> "1".equals(text(d, R.id.tv_collection)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", storedShare().getString("collectnum"));
        // Opening the menu without tapping lets the label be read; it now offers to undo the
        // collect.
        assertEquals("取消收藏", text(more(d, 0), R.id.tv_share_collection));
        more(d, R.id.tv_share_collection);
        waitUntil(() -> "0".equals(text(d, R.id.tv_collection)));
        assertEquals("0", storedShare().getString("collectnum"));
    }

    @Test
    public void reportShare() throws Exception {
        share("J28", 1);
        ShareDetailActivity d = viewerOpens();
        more(d, R.id.tv_share_report);
        // bt_laji picks a report reason in the dialog that the report entry opens.
        tapInDialog(R.id.bt_laji);
        waitUntil(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deleteMyShareRemovesItsCard() throws Exception {
        share("J30", 1);
        // t becomes the viewer's token so storedShare reads the deleted share as another user,
        // while the author signs in to delete it.
        t = token(viewer);
        FrameActivity frame = signIn(author, PWD);
        ShareDetailActivity d = open(frame, title);
        // The follow button is hidden on one's own share.
        assertFalse(visible(d, R.id.tv_concern));
        // an own share offers edit and delete, not collect and report
        View menu = more(d, 0);
        assertFalse(menu.findViewById(R.id.ll_collection).isShown() || menu.findViewById(R.id.ll_report).isShown());
        menu.findViewById(R.id.tv_share_delete).performClick();
        assertEquals("确定要删除该分享？", dialogText(R.id.tv_message));
        tapInDialog(R.id.bt_positive);
        waitUntil(d::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", storedShare().getString("is_delete"));
        backTo(frame, d);
        RecyclerView feed = (RecyclerView) frame.findViewById(R.id.recyclerView);
        // Back in the feed, the deleted share's card no longer shows.
        waitUntil(() -> cardIn(feed, title) == null);
    }

    @Test
    public void imagesFullScreen() throws Exception {
        share("J32", 2);
        ShareDetailActivity d = viewerOpens();
        ((ViewPager) d.findViewById(R.id.vp_share_imgs)).getChildAt(0).performClick();
        ImageBrowserActivity browser = follow(d, ImageBrowserActivity.class);
        assertEquals("1/2", text(browser, R.id.tv_index));
        ViewPager pager = (ViewPager) browser.findViewById(R.id.vp_image);
        pager.setCurrentItem(1);
        // The idle lets the page change go through before the index label is read.
        idleFor(500);
        assertEquals("2/2", text(browser, R.id.tv_index));
        pager.getChildAt(1).performClick();
        // Tapping the picture closes the browser at once, with no wait.
        assertTrue(browser.isFinishing());
    }

    @Test
    public void lastChipOpensBoxWithPrize() throws Exception {
        // boxes are handed out in turn: let someone collect until the red envelope (box 4) was last
        JSONObject chip;
        // Each outer pass uses a new user whose getchips calls repeat while box_id is 0; passes go
        // on until box_id reads 4.
        do {
            String other = user()[1];
            do {
                chip = callServer(other, "activity/collectionPictures/getchips");
            } while (chip.getInt("box_id") == 0);
        } while (chip.getInt("box_id") != 4);
        share("J33", 1);
        String mine = token(viewer);
        // Three chips fetched through the backend before the share is opened, so opening it gives
        // the viewer the last one.
        for (int i = 0; i < 3; i++) {
            callServer(mine, "activity/collectionPictures/getchips");
        }
        FrameActivity frame = signIn(viewer, PWD);
        card(frame, title).performClick();
        ShareDetailActivity d = follow(frame, ShareDetailActivity.class);
        // loaded is not used here, because opening now gives a dialog with ll_open_box instead of
        // the one with bt_makesure.
        waitUntil(() -> dialogWith(R.id.ll_open_box));
        tapInDialog(R.id.ll_open_box);
        tapInDialog(R.id.iv_box_anim);
        waitUntil(() -> dialogWith(R.id.bt_get));
        assertEquals("BAG-2024", dialogText(R.id.tv_prize_name));
        tapInDialog(R.id.bt_get);
        AddPrizeAddressActivity address = follow(d, AddPrizeAddressActivity.class);
        assertEquals("填写收货地址", text(address, R.id.tv_title));
    }

    @Test
    public void nestedDetailHandsItsLikeBackToTheRelatedCard() throws Exception {
        // The inner share is posted through share(tag, pics), so id, title and storedShare refer
        // to it; the outer one follows from the same author through the four-argument overload.
        share("相关", 1);
        String outer = "外层" + author;
        share(t, outer, 4, 1);
        ShareDetailActivity d = open(signIn(viewer, PWD), outer);
        RecyclerView grid = (RecyclerView) d.findViewById(R.id.recyclerView_share);
        swipeTo(grid, title).performClick();
        ShareDetailActivity nested = loaded(follow(d, ShareDetailActivity.class), title);
        click(nested, R.id.ll_like);
        waitUntil(() -> "点赞1".equals(text(nested, R.id.tv_praise_num)));
        click(nested, R.id.rl_back);
        backTo(d, nested);
        // After going back, the related card shows the like that was made on the nested page.
        assertEquals("1", text(swipeTo(grid, title), R.id.tv_prise_num));
        assertEquals("1", storedShare().getString("likeNum"));
    }

    /** Editing from a related card: once its edit is saved, the page it was opened from lists its related shares once. */
    @Test
    public void editedRelatedShareLeavesTheRelatedCardsListedOnce() throws Exception {
        share("相关", 1);
        String outer = "外层" + author;
        share(t, outer, 4, 1);
        ShareDetailActivity d = open(signIn(author, PWD), outer);
        RecyclerView grid = (RecyclerView) d.findViewById(R.id.recyclerView_share);
        swipeTo(grid, title).performClick();
        ShareDetailActivity nested = loaded(follow(d, ShareDetailActivity.class), title);
        // Pending answers are let through before counting, so a late one cannot shift the
        // baseline.
        finishAnswers();
        int cards = grid.getAdapter().getItemCount();
        more(nested, R.id.tv_share_update);
        SharePublishActivity form = follow(nested, SharePublishActivity.class);
        type(form, R.id.et_add_title, "改过" + author);
        click(form, R.id.tv_go);
        waitUntil(form::isFinishing);
        backTo(nested, form);
        // Back from the form, the nested page shows the new title.
        waitUntil(() -> ("改过" + author).equals(text(nested, R.id.tv_share_title)));
        click(nested, R.id.rl_back);
        backTo(d, nested);
        // Answers after the return are let through before the count is compared with the baseline.
        finishAnswers();
        assertEquals(cards, grid.getAdapter().getItemCount());
    }

    @Test
    public void visitorIsAskedToLogInAndHasNoMoreMenu() throws Exception {
        share("游客", 1);
        callServer(t, "share/addlike", "share_id", id);
        // buildActivity with setup() runs the login activity through create, start and resume.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.bt_visitor_login);
        // Waits until the visitor button has started an activity, so follow has one to pick up.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        ShareDetailActivity d = open(follow(login, FrameActivity.class), title);
        assertFalse(visible(d, R.id.rl_more));
        click(d, R.id.tv_concern);
        assertEquals("只有登录用户才能操作哦!", dialogText(R.id.tv_message));
        tapInDialog(R.id.bt_negative);
        // Focusing the comment field as a visitor brings up the login dialog and the field loses
        // focus.
        d.findViewById(R.id.et_comments).requestFocus();
        idleFor(50);
        assertTrue(dialogWith(R.id.bt_negative) && !d.findViewById(R.id.et_comments).hasFocus());
        tapInDialog(R.id.bt_negative);
        // The like list still opens for a visitor; its one row is the like the author posted
        // through callServer.
        LikeListActivity likes = likeList(d);
        ((RecyclerView) likes.findViewById(R.id.list_like)).getChildAt(0).findViewById(R.id.tv_single_concern).performClick();
        assertEquals("只有登录用户才能操作哦!", dialogText(R.id.tv_message));
    }
}
