/*
 * Drives the app's home screen, banners, like buttons and search screens under Robolectric against
 * the backend server held by the base class, and checks both the views and what the server stored.
 * Each test creates users and shares through server calls, then opens the home screen as a freshly
 * signed-in user (home) or as a visitor (visitor); both pass through loaded, which waits until the
 * loading view is gone and the banner has an adapter. Asynchronous steps are followed by idleFor
 * or waitUntil polling, so assertions run only after the feed, a toast or a dialog has appeared.
 * Helpers near the end hide view-tree details: the header row in the home grid, the strip inside
 * each TabLayout, and the fragments of the search ViewPager.
 */
package com.teldanex.flower;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.teldanex.flower.adapter.MyMainRecyclerViewAdapter;
import com.teldanex.flower.common.Repository;
import com.teldanex.flower.module.bean.ShareBean;
import com.teldanex.flower.view.activity.BannerToNetActivity;
import com.teldanex.flower.view.activity.FrameActivity;
import com.teldanex.flower.view.activity.GoodsDetailActivity;
import com.teldanex.flower.view.activity.LoginActivity;
import com.teldanex.flower.view.activity.PersonalInfoActivity;
import com.teldanex.flower.view.activity.SearchActivity;
import com.teldanex.flower.view.activity.ShareDetailActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home feed, banners, likes on cards, search, follow from user results. */
public class HomeFeedTest extends AppTestBase {
    /**
     * Message expected in the dialog a visitor gets for any action that needs an account;
     * assertDialog compares it with the dialog's tv_message text.
     */
    private static final String LOGIN_FIRST = "只有登录用户才能操作哦!";
    // ------------------------------------------------------------------ home feed

    @Test
    public void categoryTabPagesRefreshesAndReportsTimeSpent() throws Exception {
        String token = user()[1];
        // The nanoTime suffix keeps titles distinct from shares left by other tests on the same
        // backend, so the first card can be matched exactly.
        final String tag = "搭" + System.nanoTime();
        // Eleven shares are one more than the ten cards the first page holds, so the oldest one,
        // tag-0, only appears after a load-more.
        for (int i = 0; i < 11; i++) {
            share(token, tag + "-" + i, 1, 1);
        }
        FrameActivity frame = home();
        tapTab(frame, 2);
        final RecyclerView grid = grid(frame);
        // Newest first: the last share posted, tag-10, heads both the adapter list and the first
        // laid-out card.
        assertEquals(tag + "-10", cards(grid).get(0).getTitle());
        assertEquals(10, cards(grid).size());
        assertEquals(tag + "-10", text(card(grid, 0), R.id.tv_share_title));

        // Scrolling to the bottom loads the second page; index 10 then holds the oldest share,
        // tag-0.
        swipeUpUntil(grid, () -> cards(grid).size() > 10);
        assertEquals(tag + "-0", cards(grid).get(10).getTitle());

        share(token, tag + "-new", 1, 1);
        // The grid goes back to its top and settles before the drag, so the pull-down starts from
        // the start of the list.
        grid.scrollToPosition(0);
        idleFor(500);
        pullDown(frame.findViewById(R.id.refreshLayout));
        waitUntil(() -> (tag + "-new").equals(cards(grid).get(0).getTitle()));

        // Leaving tab 2 is expected to report the time spent there; the check looks for the key
        // userId + ":1" in the server's durations map.
        tapTab(frame, 3);
        waitUntil(() -> durationStored(userId + ":1"));
    }

    @Test
    public void hotTabPagesByLastTimeAndDoubleTapOnHomeScrollsUp() throws Exception {
        String token = user()[1];
        for (int i = 0; i < 11; i++) {
            share(token, "热" + i, 4, 1);
        }
        FrameActivity frame = home();
        final RecyclerView grid = grid(frame);
        // The expected order comes from the server itself: last_time 0 gives the first page, and
        // last_time 10 gives the page whose first entry should sit at card index 10 after the
        // load-more.
        JSONArray first = callServer(token, "hot/hotlist", "last_time", "0").getJSONArray("data");
        assertEquals(first.getJSONObject(0).getString("share_id"), cards(grid).get(0).getShare_id());
        swipeUpUntil(grid, () -> cards(grid).size() > 10);
        JSONArray second = callServer(token, "hot/hotlist", "last_time", "10").getJSONArray("data");
        assertEquals(second.getJSONObject(0).getString("share_id"), cards(grid).get(10).getShare_id());

        // Two taps on the home button in a row; after two seconds the grid must show position 0
        // first again.
        click(frame, R.id.MyBottemIndexBtn);
        click(frame, R.id.MyBottemIndexBtn);
        idleFor(2000);
        // findFirstVisibleItemPositions returns one entry per span; entry 0 is the first column.
        assertEquals(0, ((StaggeredGridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPositions(null)[0]);
    }

    @Test
    public void followTabShowsSharesOfFollowedUsers() throws Exception {
        String[] author = user();
        String title = "关" + System.nanoTime();
        share(author[1], title, 3, 1);
        FrameActivity frame = home();
        // The follow is made through the server with the app's own token after home has loaded, so
        // the follow tab, loaded only afterwards, shows exactly the author's one share.
        callServer(Repository.getToken(), "share/addattention", "userId", author[0]);
        tapTab(frame, 1);
        assertEquals(1, cards(grid(frame)).size());
        assertEquals(title, text(card(grid(frame), 0), R.id.tv_share_title));
    }

    /** Checks: a visitor gets the login dialog for 关注, a goods banner and a follow button. */
    @Test
    public void visitorIsAskedToLogInForFollowTabGoodsBannerAndFollowButton() throws Exception {
        // Only the phone number is kept, to build the user search query further down.
        String phone = user()[2];
        FrameActivity frame = visitor();
        tapTab(frame, 1);
        assertDialog(LOGIN_FIRST);
        idleFor(1000);
        // The selection staying on tab 0 shows that the switch to the follow tab was refused.
        assertEquals(0, ((TabLayout) frame.findViewById(R.id.tabLayout)).getSelectedTabPosition());

        // Clearing the recorded dialogs keeps the next assertDialog from passing on the earlier
        // dialog.
        ShadowAlertDialog.reset();
        tapBanner(frame, 0);
        assertDialog(LOGIN_FIRST);
        // No activity was started, so the goods banner did not open its page.
        assertNull(shadowOf(frame).getNextStartedActivity());

        // Visitors have no search box; the screen is opened directly to reach the follow button.
        ShadowAlertDialog.reset();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        tapSearchTab(search, 1);
        // The query is "用户" followed by the phone number from its eighth character on, the same
        // form the other user-search tests use.
        search(search, "用户" + phone.substring(7));
        final ListView users = (ListView) page(search, 1).findViewById(R.id.lv_user_search);
        waitUntil(() -> users.getChildCount() > 0);
        users.getChildAt(0).findViewById(R.id.tv_attention_status).performClick();
        assertDialog(LOGIN_FIRST);
    }

    // ------------------------------------------------------------------ banners

    @Test
    public void bannersOpenGoodsAndWebPageAndSearchBoxOpensSearch() throws Exception {
        FrameActivity frame = home();
        tapBanner(frame, 0);
        // Banner 0 carries a goods id, banner 1 a title and a page URL; follow returns the
        // activity each tap started.
        assertEquals("g201", follow(frame, GoodsDetailActivity.class).getIntent().getStringExtra("good_uuid"));
        tapBanner(frame, 1);
        BannerToNetActivity web = follow(frame, BannerToNetActivity.class);
        assertEquals("新年集碎片", web.getIntent().getStringExtra("title"));
        assertTrue(web.getIntent().getStringExtra("url").endsWith("newYearCampaign.html"));

        // While the banner is in view the search box is hidden; openSearch scrolls the grid down
        // until it shows.
        assertEquals(View.GONE, frame.findViewById(R.id.ll_search).getVisibility());
        openSearch(frame);
    }

    // ------------------------------------------------------------------ likes on cards

    @Test
    public void likeOnCardTurnsHeartRedCountsOnceAndServerKeepsIt() throws Exception {
        String[] author = user();
        String shareId = share(author[1], "美" + System.nanoTime(), 2, 1);
        FrameActivity frame = home();
        tapTab(frame, 3);
        final View card = card(grid(frame), 0);
        card.findViewById(R.id.ll_prise).performClick();
        // The count text becomes "1" only after the like has gone through, and the "+1" view is
        // then visible.
        waitUntil(() -> "1".equals(text(card, R.id.tv_prise_num)));
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_plus1).getVisibility());
        // Read back with the author's token, the like list's first entry is the signed-in app
        // user.
        JSONArray likers = callServer(author[1], "share/likelist", "share_id", shareId).getJSONArray("data");
        assertEquals(userId, likers.getJSONObject(0).getString("user_id"));

        // The server refuses a second like; its message is shown and the count stays.
        idleFor(600);
        card.findViewById(R.id.ll_prise).performClick();
        // The toast carries the server's refusal text; the count must not go up to 2.
        waitUntil(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(card, R.id.tv_prise_num));
    }

    @Test
    public void likeFromProfileRowAndMyRow() throws Exception {
        String[] author = user();
        String title = "男" + System.nanoTime();
        String shareId = share(author[1], title, 4, 1);
        FrameActivity frame = home();
        tapTab(frame, 5);
        // Tapping the author's picture on the card opens that author's profile.
        card(grid(frame), 0).findViewById(R.id.iv_master_img).performClick();
        Activity profile = follow(frame, PersonalInfoActivity.class);
        // likeFirstRow passes position 1 straight on, because card adds the header offset only for
        // the home grid's adapter type.
        likeFirstRow((RecyclerView) profile.findViewById(R.id.rcv_personal_info));
        assertEquals(1, likers(author[1], shareId));

        // A share posted with the app's own token heads the Mine timeline, so the first row liked
        // there is this share.
        String mine = share(Repository.getToken(), "我的" + title, 4, 1);
        click(frame, R.id.MyBottemMineBtn);
        likeFirstRow((RecyclerView) frame.findViewById(R.id.rv_refresh_shares));
        // The like list is read with the author's token, but the share id is the app user's own
        // share.
        assertEquals(1, likers(author[1], mine));
    }

    // ------------------------------------------------------------------ search, follow from user results

    @Test
    public void searchShowsSharesGoodsAndEmptyResults() throws Exception {
        String[] author = user();
        String title = "搜" + System.nanoTime();
        String shareId = share(author[1], title, 3, 1);
        SearchActivity search = openSearch(home());

        search(search, title);
        final View card = card((RecyclerView) page(search, 0).findViewById(R.id.recyclerView), 0);
        assertEquals(title, text(card, R.id.tv_share_title));
        // The 4:3 picture keeps its shape in the column.
        ViewGroup.LayoutParams img = card.findViewById(R.id.iv_share_img).getLayoutParams();
        // Width and height keep a 4:3 ratio, e.g. width 400 gives height 400 * 3 / 4 = 300 with
        // integer division.
        assertEquals(img.width * 3 / 4, img.height);
        card.findViewById(R.id.ll_prise).performClick();
        waitUntil(() -> "1".equals(text(card, R.id.tv_prise_num)));
        assertEquals(1, likers(author[1], shareId));
        card.performClick();
        // Tapping the card opens the share's detail page with its share_id.
        assertEquals(shareId, follow(search, ShareDetailActivity.class).getIntent().getStringExtra("share_id"));

        // Switching tabs runs the query again: no goods match it.
        tapSearchTab(search, 2);
        // Page 2 of the pager is the goods results page; with the share title as query it shows
        // the empty-result view.
        final View goodsPage = page(search, 2);
        waitUntil(() -> goodsPage.findViewById(R.id.tv_empty_search).getVisibility() == View.VISIBLE);
        search(search, "帆布包");
        final ListView goods = (ListView) goodsPage.findViewById(R.id.lv_discount_around);
        // "帆布包" matches exactly one goods item, and tapping its row opens the same goods detail as
        // banner 0.
        waitUntil(() -> goods.getChildCount() == 1);
        assertEquals("帆布包", text(goods.getChildAt(0), R.id.tv_goods_title));
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        assertEquals("g201", follow(search, GoodsDetailActivity.class).getIntent().getStringExtra("good_uuid"));

        // Empty text hides the results.
        type(search, R.id.search_src_text, " ");
        // A single space counts as empty text, and the whole results pager is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.vp_search).getVisibility());
    }

    @Test
    public void followAndUnfollowFromUserResults() throws Exception {
        String[] author = user();
        SearchActivity search = openSearch(home());
        tapSearchTab(search, 1);
        search(search, "用户" + author[2].substring(7));
        final ListView users = (ListView) page(search, 1).findViewById(R.id.lv_user_search);
        waitUntil(() -> users.getChildCount() == 1);
        final View row = users.getChildAt(0);
        row.findViewById(R.id.tv_attention_status).performClick();
        // Following changes the button text to "已关注" and shows "关注成功"; following() then reads one
        // entry.
        waitUntil(() -> "已关注".equals(text(row, R.id.tv_attention_status)));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, following(author[1]).length());

        row.findViewById(R.id.tv_attention_status).performClick();
        // Unfollowing asks for confirmation first; pressing bt_positive in that dialog sends the
        // request.
        assertDialog("是否取消关注").findViewById(R.id.bt_positive).performClick();
        waitUntil(() -> "关注".equals(text(row, R.id.tv_attention_status)));
        assertEquals(0, following(author[1]).length());

        // Tapping the row itself, not its button, opens the profile with the author's id as
        // userId.
        users.performItemClick(row, 0, 0);
        assertEquals(author[0], follow(search, PersonalInfoActivity.class).getIntent().getStringExtra("userId"));
    }

    /** After the phone is turned, a search still reaches the tab that is shown. */
    @Test
    public void searchAfterRotationShowsResults() throws Exception {
        String[] author = user();
        home();
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class).setup();
        // A query is typed before saving, so the saved state is taken from a screen that has
        // already run a search.
        search(first.get(), "用户");
        // Turning the phone saves the screen's state and builds it anew from that state.
        Bundle state = new Bundle();
        // Saving, pausing, stopping and destroying in that order is how a configuration change
        // tears the screen down; setup(state) then hands the bundle to the new instance's
        // onCreate.
        first.saveInstanceState(state).pause().stop().destroy();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup(state).get();
        tapSearchTab(search, 1);
        search(search, "用户" + author[2].substring(7));
        final ListView users = (ListView) page(search, 1).findViewById(R.id.lv_user_search);
        waitUntil(() -> users.getChildCount() == 1);
    }

    // ------------------------------------------------------------------ helpers

    private int likers(String token, String shareId) throws Exception {
        // Number of entries in the share's like list, as the server reports it to the given token.
        return callServer(token, "share/likelist", "share_id", shareId).getJSONArray("data").length();
    }

    private JSONArray following(String token) throws Exception {
        // Follow list of the app's signed-in user (userId), requested with the given token.
        return callServer(token, "list/attentionlist", "user_id", userId).getJSONArray("data");
    }

    /** Whether the backend stored time spent for "user:type" (no route reads it back). */
    private boolean durationStored(String key) throws Exception {
        // Reflection reads the server's private durations map, for which no route exists.
        Field f = BackendServer.class.getDeclaredField("durations");
        f.setAccessible(true);
        // The read is done while holding the server object's monitor, so it is serialized with any
        // server code that synchronizes on the same object.
        synchronized (server) {
            return ((Map<?, ?>) f.get(server)).containsKey(key);
        }
    }

    /** Signs a new phone user in and waits for the hot feed and the banner. */
    private FrameActivity home() throws Exception {
        return loaded(newUser());
    }

    private FrameActivity visitor() throws Exception {
        // The visitor button on the login screen opens the home frame; opens returns that started
        // activity.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.bt_visitor_login);
        return loaded(opens(login, FrameActivity.class));
    }

    private FrameActivity loaded(final FrameActivity frame) throws Exception {
        // The banner's first child is its ViewPager; an adapter on it means banner data has
        // arrived.
        final ViewPager banner = (ViewPager) ((ViewGroup) frame.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> frame.findViewById(R.id.ll_loading).getVisibility() == View.GONE && banner.getAdapter() != null);
        return frame;
    }

    /** Taps a home tab; the feed loads a second later. */
    private void tapTab(final Activity activity, int position) throws Exception {
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        idleFor(1000);
        waitUntil(() -> activity.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
    }

    private static RecyclerView grid(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    private static List<ShareBean> cards(RecyclerView grid) {
        // Reads the adapter's own list, so titles and ids can be checked even for cards not laid
        // out.
        return ((MyMainRecyclerViewAdapter) grid.getAdapter()).mList;
    }

    /** The laid-out card of share i; the home grid has a header row before the shares. */
    private View card(final RecyclerView list, int i) throws Exception {
        // Example: on the home grid share 0 is adapter position 1, because position 0 is the
        // header row.
        final int position = list.getAdapter() instanceof MyMainRecyclerViewAdapter ? i + 1 : i;
        // The view holder is null until that position has been laid out.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the like of the first row (after the header) of a timeline and waits for "1". */
    private void likeFirstRow(final RecyclerView rows) throws Exception {
        // More than one item is needed, because position 0 is the header row.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        final View row = card(rows, 1);
        row.findViewById(R.id.ll_foot_share_prise).performClick();
        waitUntil(() -> "1".equals(text(row, R.id.tv_foot_share_prise)));
    }

    /** Swipes the list up until the condition holds; the refresh layout loads more at the bottom. */
    private void swipeUpUntil(final RecyclerView list, final Callable<Boolean> done) throws Exception {
        waitUntil(() -> {
            // A new fling is started only when the list is idle and not yet at its bottom;
            // otherwise each poll just rechecks the condition.
            if (list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && list.canScrollVertically(1)) {
                list.smoothScrollBy(0, 3000);
            }
            return done.call();
        });
    }

    /** A pull-down drag on the refresh layout. */
    private void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        // Down at y 10, then moves in 20-pixel steps to y 800, each step 20 ms later, and up at
        // 900 ms; the long drag is what pulls the refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 800; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
        idleFor(500);
    }

    private AlertDialog assertDialog(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails when no dialog was recorded or the latest one is no longer showing.
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.tv_message));
        return dialog;
    }

    /** Scrolls the grid past the banner, where the search box shows, and taps it. */
    private SearchActivity openSearch(FrameActivity frame) throws Exception {
        // Scrolling 2000 pixels takes the banner out of view, which shows the search box.
        grid(frame).scrollBy(0, 2000);
        idleFor(100);
        assertEquals(View.VISIBLE, frame.findViewById(R.id.ll_search).getVisibility());
        // iv_img_background is the tappable part of the search box that opens the search screen.
        click(frame, R.id.iv_img_background);
        return follow(frame, SearchActivity.class);
    }

    /** Types the query; the search runs a second after the last change. */
    private void search(SearchActivity search, String query) {
        type(search, R.id.search_src_text, query);
        idleFor(1000);
    }

    private void tapSearchTab(SearchActivity search, int position) {
        TabLayout tabs = (TabLayout) search.findViewById(R.id.tab_layout_search);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        // Lets the tab switch, and any search it triggers, settle before pages are read.
        idleFor(500);
    }

    private static View page(SearchActivity search, int position) {
        ViewPager pager = (ViewPager) search.findViewById(R.id.vp_search);
        // The page fragment's view is returned; getView is null if that fragment has not yet
        // created its view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }
}
