/*
 * Robolectric tests of the Mine tab and the screens it leads to: the timeline, the header
 * counters, profile and signature editing, other users' profiles, following and fan lists,
 * collections and the like ranking. Each test first builds backend data through server calls made
 * with the tokens of extra users and of this test's user. It then signs in through the real login
 * screen, drives the views with taps, drags and typing, and waits for the asynchronous answers.
 * Checks cover both what the screen shows and what the backend stores afterwards. meRegistered
 * must run before mine(), because mine() logs in with the phone it stores and keeps one
 * FrameActivity controller for the rest of the test.
 */
package com.teldanex.flower;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldanex.flower.common.Repository;
import com.teldanex.flower.media.ImageGalleryActivity;
import com.teldanex.flower.media.SelectImageActivity;
import com.teldanex.flower.utils.PhotosManager;
import com.teldanex.flower.view.activity.CollectionActivity;
import com.teldanex.flower.view.activity.CompleteInfoActivity;
import com.teldanex.flower.view.activity.ConcernActivity;
import com.teldanex.flower.view.activity.FrameActivity;
import com.teldanex.flower.view.activity.GoodsDetailActivity;
import com.teldanex.flower.view.activity.ImageBrowserActivity;
import com.teldanex.flower.view.activity.LikeContrabuteActivity;
import com.teldanex.flower.view.activity.LoginActivity;
import com.teldanex.flower.view.activity.PersonalInfoActivity;
import com.teldanex.flower.view.activity.PersonalSignActivity;
import com.teldanex.flower.view.activity.ShareDetailActivity;
import com.teldanex.flower.view.activity.SharePublishActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My page, profiles, following and fans, collections, like ranking. */
public class MinePageTest extends AppTestBase {
    /**
     * Image address sent as the img_url of the encounter photo in the footprint test.
     */
    private static final String PICTURE = "http://uploads.example/operator.banner.png";

    /**
     * Set by meRegistered and typed into the login form by mine().
     */
    private String phone;
    /**
     * Id returned by registerUser; other users follow it, and list() sends it as user_id.
     */
    private String me;

    /**
     * Runs before each test, so every picture the app decodes, including the crop flow's, must be
     * a real JPEG such as picture() writes.
     */
    @Before
    public void picturesAreRealFiles() {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing or broken file decodes to null, as on a phone
    }

    // my page

    @Test
    public void minePageShowsProfileCountersAndTimelineWhoseRowsOpenTheirScreens() throws Exception {
        // Another user; its element at index 1 is passed where a token goes, here and in like()
        // and follows().
        String[] b = user();
        String token = meRegistered();
        String share = share(token, "分享一", 1, 1);
        pubshare(token, 2, "2", "足迹一", 1, 1);
        // The order gives the timeline its goods row, the newest, at row 1; the header's order
        // reminder is expected to be visible.
        callServer(token, "order/add", "goods_id", "g102", "order_money", "24", "num", "1");
        like(b, share);
        follows(b[1], me);
        // The login happens only after all setup, so the first load of the Mine tab already sees
        // the share, the footprint, the order, the like and the fan.
        FrameActivity frame = mine();
        // Header counters read as the count, a newline, then the label: one fan (b follows me),
        // nobody followed, one like (b's).
        assertEquals("1\n粉丝", text(head(R.id.tv_mine_fans)));
        assertEquals("0\n关注", text(head(R.id.tv_mine_concern)));
        assertEquals("1\n被赞", text(head(R.id.tv_mine_prise)));
        assertEquals("足迹(3)", text(head(R.id.tv_footprint_count)));
        assertEquals(View.VISIBLE, head(R.id.iv_order_remind).getVisibility());
        // newest first: the goods, the private footprint, the share
        tap(mineRow(1));
        assertEquals("g102", started(frame, GoodsDetailActivity.class).getStringExtra("good_uuid"));
        assertEquals("私密", text(mineItem(2, R.id.tv_foot_foot_status)));
        // The first picture in the footprint's image frame; the gallery opens on it as the first
        // of two.
        tap(((ViewGroup) mineItem(2, R.id.fl_foot_image)).getChildAt(0));
        ImageGalleryActivity gallery = opens(frame, ImageGalleryActivity.class);
        assertEquals("1/2", text(gallery, R.id.tv_index));
        assertEquals("足迹一", text(gallery, R.id.tv_caption));
        tap(mineRow(3));
        assertEquals(share, started(frame, ShareDetailActivity.class).getStringExtra("share_id"));
        tap(mineItem(3, R.id.ll_foot_share_comment));
        assertTrue(started(frame, ShareDetailActivity.class).getBooleanExtra("need_focus", false));
        tap(mineItem(3, R.id.ll_foot_share_prise));
        // My own like is added to b's earlier one, so the count goes from 1 to 2.
        waitUntil(() -> "2".equals(text(mineItem(3, R.id.tv_foot_share_prise))));
        tap(mineItem(3, R.id.ll_foot_share_collect));
        waitUntil(() -> "1".equals(text(mineItem(3, R.id.tv_foot_share_collect))));
        // Backend timeline index i is shown at list row i + 1, so index 2 is the share at row 3.
        JSONObject stored = timeline().getJSONObject(2).getJSONObject("data");
        assertEquals("2", stored.getString("likeNum"));
        assertEquals("1", stored.getString("is_collect"));
    }

    /** On the Mine page, the share I liked shows the red count when the timeline loads, the other stays grey. */
    @Test
    public void timelineShowsWhichOfMySharesILiked() throws Exception {
        String token = meRegistered();
        String liked = share(token, "赞过的", 1, 1);
        share(token, "没赞的", 1, 1);
        callServer(token, "share/addlike", "share_id", liked);
        mine();
        // Colour that a liked count is drawn in.
        int pink = RuntimeEnvironment.getApplication().getResources().getColor(R.color.color_ff4c83);
        // newest first: the share not liked, then the liked one
        assertNotEquals(pink, ((TextView) mineItem(1, R.id.tv_foot_share_prise)).getCurrentTextColor());
        assertEquals(pink, ((TextView) mineItem(2, R.id.tv_foot_share_prise)).getCurrentTextColor());
    }

    @Test
    public void countersOfZeroOpenNoList() throws Exception {
        // No follows, fans, collections or likes, so every counter is zero and the empty-timeline
        // view shows.
        meRegistered();
        FrameActivity frame = mine();
        assertEquals(View.VISIBLE, head(R.id.ll_no_share_data).getVisibility());
        for (int id : new int[]{R.id.tv_mine_concern, R.id.tv_mine_fans, R.id.tv_mine_collection, R.id.tv_mine_prise}) {
            assertTrue(text(head(id)).startsWith("0\n"));
            tap(head(id));
            // getNextStartedActivity takes the next started intent off the queue, so null means
            // the tap opened nothing.
            assertNull(shadowOf(frame).getNextStartedActivity());
        }
    }

    @Test
    public void loadingMoreAppendsThePageAfterTheLastRow() throws Exception {
        String token = meRegistered();
        // Twelve shares plus the header are more than the first load brings in.
        for (int i = 1; i <= 12; i++) {
            share(token, "分享" + i, 1, 0);
        }
        FrameActivity frame = mine();
        // The first load shows the header and ten shares: 11 rows.
        assertEquals(11, count(frame, R.id.rv_refresh_shares));
        // Scrolling to row 10, the last one loaded, puts the list at its end before the drag.
        mineRow(10);
        drag(frame.findViewById(R.id.rv_refresh_shares), 0, -200); // at the end of the list
        // After loading more, the header and all twelve shares give 13 rows.
        rows(frame, R.id.rv_refresh_shares, 13);
        // Newest first, so the first share made, "分享1", is the last row.
        assertEquals("分享1", text(mineItem(12, R.id.tv_foot_share_title)));
    }

    // footprints and encounter photos

    @Test
    public void footprintIsMadePrivateOfferedAsShareAndDeletedAndAnEncounterPhotoDeleted() throws Exception {
        String token = meRegistered();
        String foot = pubshare(token, 2, "1", "足迹一", 1, 1);
        // Added after the footprint, so the encounter photo is row 1 and the footprint row 2.
        callServer(token, "encounter/index/addencounter", "img_url", PICTURE, "img_desc", "我的照片", "lat", "39.9", "lng", "116.3");
        FrameActivity frame = mine();
        // Tapping the footprint row opens an action sheet, whose entries tapItem picks by their
        // text.
        tap(mineRow(2));
        tapItem("切换为私密");
        waitUntil(() -> "私密".equals(text(mineItem(2, R.id.tv_foot_foot_status))));
        // Row 2 is backend index 1; is_public is now "2", matching the private label on the row.
        assertEquals("2", timeline().getJSONObject(1).getJSONObject("data").getString("is_public"));
        tap(mineRow(2));
        tapItem("设为分享推荐到首页");
        // Recommending the footprint opens the publish screen in edit mode for the same id.
        Intent publish = started(frame, SharePublishActivity.class);
        assertEquals(foot, publish.getStringExtra("share_id"));
        assertTrue(publish.getBooleanExtra("is_edit", false));
        tap(mineRow(2));
        tapItem("删除");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除该足迹?", shadowOf(confirm).getMessage().toString());
        tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // With the footprint gone, only the header and the encounter photo remain.
        rows(frame, R.id.rv_refresh_shares, 2);
        tap(mineItem(1, R.id.iv_foot_encounter_phpto));
        tapItem("删除");
        rows(frame, R.id.rv_refresh_shares, 1);
        // Deleting the encounter photo as well leaves the backend timeline empty.
        assertEquals(0, timeline().length());
    }

    // profile

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileIsEditedWithAGalleryPhotoCroppedAndUploaded() throws Exception {
        meRegistered();
        FrameActivity frame = mine();
        // A 640-pixel JPEG in the app's files directory stands for a photo taken earlier.
        File photo = picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM_0001.jpg"), 640);
        installMediaStore();
        // The photo picker is then expected to list exactly this one image.
        addToAlbum(photo);

        tap(head(R.id.iv_user_img));
        // open returns the controller, so crop() can drive this screen's lifecycle the way Android
        // does around uCrop.
        ActivityController<CompleteInfoActivity> edit = open(frame, CompleteInfoActivity.class);
        CompleteInfoActivity info = edit.get();
        assertEquals("保存修改", text(info, R.id.bt_complete));
        tap(info, R.id.iv_user_img);
        tapInDialog(R.id.bt_phone_photos);
        SelectImageActivity select = opens(info, SelectImageActivity.class);
        rows(select, R.id.rv_images, 1);
        tap(row(select, R.id.rv_images, 0));
        // Picking the image finishes the picker, and uCrop is expected to have been started for
        // the result.
        assertTrue(select.isFinishing());
        crop(edit, photo);

        // Thirteen characters: the header later shows the first twelve followed by "...".
        type(info, R.id.et_nick_name, "一二三四五六七八九十壹贰叁");
        tap(info, R.id.ll_woman);
        type(info, R.id.et_university, "清华大学");
        // Suggestions arrive asynchronously; saving is expected to need the school to be offered,
        // which the next test checks from the other side.
        waitUntil(() -> suggestions(info).getCount() == 1 && "清华大学".equals(suggestions(info).getItem(0)));
        tap(info, R.id.et_university_year);
        ListView years = (ListView) popup().getContentView();
        // Picks position 7 of the years popup, which fills the year field with "2015年".
        years.performItemClick(null, 7, 7);
        assertEquals("2015年", text(info, R.id.et_university_year));
        tap(info, R.id.bt_complete);
        waitUntil(info::isFinishing);
        JSONObject stored = myInfo();
        assertEquals("一二三四五六七八九十壹贰叁", stored.getString("nickname"));
        // Choosing the woman option is stored as sex "2".
        assertEquals("2", stored.getString("sex"));
        assertEquals("清华大学", stored.getString("school_name"));
        // Opens a real connection to the stored head_img address; a non-empty body shows the
        // cropped avatar was uploaded.
        assertTrue(new URL(stored.getString("head_img")).openConnection().getContentLength() > 0);
        // The Mine tab reloads on resume, so the new nickname shows only after coming back.
        backToMine();
        waitUntil(() -> "一二三四五六七八九十壹贰...".equals(text(head(R.id.tv_nick_name))));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileNeedsAnAvatarANicknameOfTwoToTwentyAndAKnownSchool() throws Exception {
        meRegistered();
        FrameActivity frame = mine();
        tap(head(R.id.iv_user_img));
        ActivityController<CompleteInfoActivity> edit = open(frame, CompleteInfoActivity.class);
        CompleteInfoActivity info = edit.get();
        // With nothing filled in, the missing avatar is the first complaint.
        tap(info, R.id.bt_complete);
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        installMediaStore();
        tap(info, R.id.iv_user_img);
        tapInDialog(R.id.bt_take_photo);
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        // The camera option starts the system capture intent for a result.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The test writes the file at the temp path as a camera app would.
        picture(new File(PhotosManager.getTempImgPath()), 480);
        // Null result data, because the photo goes to the file, not into the returned intent.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(edit, new File(PhotosManager.getTempImgPath()));
        type(info, R.id.et_nick_name, "一");
        tap(info, R.id.bt_complete);
        assertEquals("昵称不能少于2字!", ShadowToast.getTextOfLatestToast());
        // Twenty-one characters; the field cuts them to twenty and shows the length toast.
        type(info, R.id.et_nick_name, "一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("昵称不能超过20字!", ShadowToast.getTextOfLatestToast());
        assertEquals(20, text(info, R.id.et_nick_name).length());
        type(info, R.id.et_nick_name, "小明");
        type(info, R.id.et_university, "火星大学");
        // The unknown school gets no suggestions, so saving is refused and the screen stays open.
        waitUntil(() -> suggestions(info).getCount() == 0);
        tap(info, R.id.bt_complete);
        assertEquals("该学校不存在!", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }

    // signature

    @Test
    public void signatureIsSavedOnlyWithTextAndShownOnMyPage() throws Exception {
        meRegistered();
        FrameActivity frame = mine();
        tap(head(R.id.tv_sign));
        PersonalSignActivity sign = opens(frame, PersonalSignActivity.class);
        // The send button cannot be tapped while the signature is empty.
        assertFalse(sign.findViewById(R.id.tv_go).isClickable());
        type(sign, R.id.et_introduce_yourself, "爱生活爱学习");
        // Six characters typed against a limit of 24.
        assertEquals("6/24", text(sign, R.id.tv_limitNum));
        assertTrue(sign.findViewById(R.id.tv_go).isClickable());
        tap(sign, R.id.tv_go);
        waitUntil(sign::isFinishing);
        // Saving finishes the screen, shows the saved toast and stores the text as sign.
        assertEquals("签名已保存", ShadowToast.getTextOfLatestToast());
        assertEquals("爱生活爱学习", myInfo().getString("sign"));
        backToMine();
        waitUntil(() -> "爱生活爱学习".equals(text(head(R.id.tv_sign))));
    }

    // another user's profile, their lists

    @Test
    public void fanProfileIsFollowedItsShareLikedAndCollectedAndOwnPageHasNoFollow() throws Exception {
        String[] b = user();
        String[] c = user();
        // b's public share, liked by c, and a private footprint of b's.
        String share = share(b[1], "B的分享", 1, 1);
        pubshare(b[1], 2, "2", "B的私密足迹", 1, 0);
        like(c, share);
        meRegistered();
        follows(b[1], me);
        FrameActivity frame = mine();
        tap(head(R.id.tv_mine_fans));
        ConcernActivity fans = opens(frame, ConcernActivity.class);
        assertEquals("我的粉丝", text(fans, R.id.tv_title));
        rows(fans, R.id.list_concern, 1);
        tap(item(fans, R.id.list_concern, 0, R.id.iv_user_img));
        PersonalInfoActivity profile = opens(fans, PersonalInfoActivity.class);
        // Header plus the public share only: b's private footprint is not listed for me.
        rows(profile, R.id.rcv_personal_info, 2);
        assertEquals(View.VISIBLE, item(profile, R.id.rcv_personal_info, 0, R.id.rl_contrabute).getVisibility());
        tap(profile, R.id.tv_top_concern);
        waitUntil(() -> "已关注".equals(text(profile, R.id.tv_top_concern)));
        assertEquals("关注成功!", ShadowToast.getTextOfLatestToast());
        // Following b raises my attnum to 1.
        assertEquals("1", myInfo().getString("attnum"));

        View shareRow = row(profile, R.id.rcv_personal_info, 1);
        tap(shareRow.findViewById(R.id.ll_foot_share_prise));
        // c's like plus mine makes 2.
        waitUntil(() -> "2".equals(text(shareRow.findViewById(R.id.tv_foot_share_prise))));
        tap(shareRow.findViewById(R.id.ll_foot_share_collect));
        // Collecting b's share raises my own collection count.
        waitUntil(() -> "1".equals(myInfo().getString("collectnum")));
        tap(row(profile, R.id.rcv_personal_info, 1));
        ShadowActivity.IntentForResult detail = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(share, detail.intent.getStringExtra("share_id"));
        // Opening the row itself, not its comment button, asks for no focus on the comment box.
        assertFalse(detail.intent.getBooleanExtra("need_focus", false));
        like(b, share); // meanwhile; the detail brings the new count back to the row
        // Robolectric does not launch started activities, so the detail screen is built from the
        // captured intent.
        ShareDetailActivity shown = Robolectric.buildActivity(ShareDetailActivity.class, detail.intent).setup().get();
        waitUntil(() -> "B的分享".equals(text(shown, R.id.tv_share_title)));
        tap(shown, R.id.rl_back);
        backTo(profile, shown);
        // After b's like made meanwhile, the detail is expected to carry the new count, 3, back to
        // the row.
        assertEquals("3", text(item(profile, R.id.rcv_personal_info, 1, R.id.tv_foot_share_prise)));
        tap(item(profile, R.id.rcv_personal_info, 0, R.id.iv_user_img));
        assertEquals("personalPage", started(profile, ImageBrowserActivity.class).getStringExtra("from"));

        tap(item(profile, R.id.rcv_personal_info, 0, R.id.tv_fans_num));
        ConcernActivity hisFans = opens(profile, ConcernActivity.class);
        assertEquals("Ta的粉丝", text(hisFans, R.id.tv_title));
        rows(hisFans, R.id.list_concern, 1);
        View mineRow = row(hisFans, R.id.list_concern, 0);
        // In b's fan list, my own row has no follow button.
        assertEquals(View.GONE, mineRow.findViewById(R.id.tv_single_concern).getVisibility());
        tap(mineRow.findViewById(R.id.iv_user_img));
        PersonalInfoActivity own = opens(hisFans, PersonalInfoActivity.class);
        // My own profile shows no follow button at the top.
        assertEquals(View.GONE, own.findViewById(R.id.tv_top_concern).getVisibility());
    }

    @Test
    public void unfollowingInMyListRemovesTheRowAndFollowingAFanFlipsTheButton() throws Exception {
        String[] b = user();
        String[] c = user();
        String[] d = user();
        String token = meRegistered();
        follows(token, b[0]);
        follows(token, c[0]);
        follows(d[1], me);
        FrameActivity frame = mine();
        tap(head(R.id.tv_mine_concern));
        ConcernActivity following = opens(frame, ConcernActivity.class);
        assertEquals("我的关注", text(following, R.id.tv_title));
        rows(following, R.id.list_concern, 2);
        // The list is newest first: row 0 is c and row 1 is b, the one unfollowed here.
        assertEquals("已关注", text(item(following, R.id.list_concern, 1, R.id.tv_single_concern)));
        tap(item(following, R.id.list_concern, 1, R.id.tv_single_concern));
        assertEquals("是否取消关注", dialogText(R.id.tv_message));
        tapInDialog(R.id.bt_positive);
        rows(following, R.id.list_concern, 1);
        // Only c is still followed in the backend.
        assertEquals(c[0], list("list/attentionlist").getJSONObject(0).getString("user_id"));

        tap(head(R.id.tv_mine_fans));
        ConcernActivity fans = opens(frame, ConcernActivity.class);
        rows(fans, R.id.list_concern, 1);
        tap(item(fans, R.id.list_concern, 0, R.id.tv_single_concern));
        waitUntil(() -> "已关注".equals(text(item(fans, R.id.list_concern, 0, R.id.tv_single_concern))));
        // Following a fan flips its button but keeps the row.
        assertEquals(1, count(fans, R.id.list_concern));
        // Newest first, so d, just followed, is first in my following list.
        assertEquals(d[0], list("list/attentionlist").getJSONObject(0).getString("user_id"));
    }

    /** Two unfollows confirmed before the first answer comes each take their own row away. */
    @Test
    public void twoQuickUnfollowsInMyListRemoveTheirOwnRows() throws Exception {
        String token = meRegistered();
        for (int i = 0; i < 3; i++) {
            // Three other users, each followed by me.
            follows(token, user()[0]);
        }
        FrameActivity frame = mine();
        tap(head(R.id.tv_mine_concern));
        ConcernActivity following = opens(frame, ConcernActivity.class);
        rows(following, R.id.list_concern, 3);
        View first = item(following, R.id.list_concern, 0, R.id.tv_single_concern);
        View second = item(following, R.id.list_concern, 1, R.id.tv_single_concern);
        for (View button : new View[]{first, second}) {
            // performClick is called directly, so both unfollows are confirmed before either
            // server answer comes.
            button.performClick();
            dialog().findViewById(R.id.bt_positive).performClick();
        }
        rows(following, R.id.list_concern, 1);
        tap(item(following, R.id.list_concern, 0, R.id.iv_user_img));
        PersonalInfoActivity profile = opens(following, PersonalInfoActivity.class);
        assertEquals(1, list("list/attentionlist").length());
        // The one remaining row must belong to the user the backend still lists, so each answer
        // took away its own row.
        assertEquals(list("list/attentionlist").getJSONObject(0).getString("user_id"), profile.getIntent().getStringExtra("userId"));
    }

    @Test
    public void visitorIsAskedToLogInToFollowOnAProfileItsFansAndItsRanking() throws Exception {
        String[] b = user();
        String[] c = user();
        // The title carries b's id, so the feed row can be told apart from other tests' shares.
        String title = "搭配" + b[0];
        String share = share(b[1], title, 1, 1);
        like(c, share);
        // c follows b, so b's fan list has one row with a follow button.
        follows(c[1], b[0]);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.bt_visitor_login);
        FrameActivity frame = opens(login, FrameActivity.class);
        finishAnswers(); // the hot feed the frame opened with has come: a late one would replace the tab's
        ((TabLayout) frame.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitUntil(() -> title.equals(text(item(frame, R.id.recyclerView, 1, R.id.tv_share_title)))); // the newest of its kind
        tap(item(frame, R.id.recyclerView, 1, R.id.iv_master_img));
        PersonalInfoActivity profile = opens(frame, PersonalInfoActivity.class);
        rows(profile, R.id.rcv_personal_info, 2);
        tap(profile, R.id.tv_top_concern);
        // Following on the profile asks a visitor to log in; so do the fan list and the ranking
        // below.
        assertLoginAsked();
        tap(item(profile, R.id.rcv_personal_info, 0, R.id.tv_fans_num));
        ConcernActivity fans = opens(profile, ConcernActivity.class);
        rows(fans, R.id.list_concern, 1);
        tap(item(fans, R.id.list_concern, 0, R.id.tv_single_concern));
        assertLoginAsked();
        tap(item(profile, R.id.rcv_personal_info, 0, R.id.rl_contrabute));
        LikeContrabuteActivity ranking = opens(profile, LikeContrabuteActivity.class);
        rows(ranking, R.id.recyclerView, 1);
        tap(item(ranking, R.id.recyclerView, 0, R.id.tv_single_concern));
        assertLoginAsked();
    }

    // collections

    @Test
    public void collectionsOpenTheirShareAndASwipedRowIsDeleted() throws Exception {
        String[] b = user();
        String first = share(b[1], "收藏一", 1, 1);
        String second = share(b[1], "收藏二", 1, 0);
        String token = meRegistered();
        callServer(token, "collect/add", "share_id", first);
        callServer(token, "collect/add", "share_id", second);
        FrameActivity frame = mine();
        // Both collections count in the header.
        assertEquals("2\n收藏", text(head(R.id.tv_mine_collection)));
        tap(head(R.id.tv_mine_collection));
        CollectionActivity collection = opens(frame, CollectionActivity.class);
        rows(collection, R.id.list_collect, 2);
        // Newest first: the second collection is row 0.
        assertEquals("收藏二", text(item(collection, R.id.list_collect, 0, R.id.tv_script)));
        tap(row(collection, R.id.list_collect, 1));
        ShadowActivity.IntentForResult detail = shadowOf(collection).getNextStartedActivityForResult();
        assertEquals(first, detail.intent.getStringExtra("share_id"));
        // The detail is told it was opened from the collection list.
        assertEquals("CollectionActivity", detail.intent.getStringExtra("from"));
        // Dragging left by 150 reveals the row's delete button.
        drag(row(collection, R.id.list_collect, 0), -150, 0);
        tapText(row(collection, R.id.list_collect, 0), "删除");
        rows(collection, R.id.list_collect, 1);
        // Deleting the row cancels the collection, shows a toast and leaves the first collection.
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏一", text(item(collection, R.id.list_collect, 0, R.id.tv_script)));
        JSONArray stored = list("collect/mycollect");
        assertEquals(1, stored.length());
        assertEquals(first, stored.getJSONObject(0).getString("share_id"));
    }

    @Test
    public void refreshAfterTheLastCollectionWentShowsTheEmptyList() throws Exception {
        String[] b = user();
        String share = share(b[1], "收藏一", 1, 0);
        String token = meRegistered();
        callServer(token, "collect/add", "share_id", share);
        FrameActivity frame = mine();
        tap(head(R.id.tv_mine_collection));
        CollectionActivity collection = opens(frame, CollectionActivity.class);
        rows(collection, R.id.list_collect, 1);
        // The app's own session token, as if the collection had been cancelled on the share's
        // page.
        callServer(Repository.getToken(), "collect/cancel", "share_id", share); // uncollected on the share's page
        ((BGARefreshLayout) collection.findViewById(R.id.refreshLayout)).beginRefreshing();
        rows(collection, R.id.list_collect, 0);
        // The refresh finds nothing and shows the empty-list view.
        assertEquals(View.VISIBLE, collection.findViewById(R.id.ll_no_current).getVisibility());
    }

    @Test
    public void twoQuickDeletesInMyCollectionsRemoveTheirOwnRows() throws Exception {
        String[] b = user();
        String token = meRegistered();
        callServer(token, "collect/add", "share_id", share(b[1], "收藏一", 1, 0));
        callServer(token, "collect/add", "share_id", share(b[1], "收藏二", 1, 0));
        FrameActivity frame = mine();
        tap(head(R.id.tv_mine_collection));
        CollectionActivity collection = opens(frame, CollectionActivity.class);
        rows(collection, R.id.list_collect, 2);
        ArrayList<View> deletes = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            drag(row(collection, R.id.list_collect, i), -150, 0);
            // Both delete buttons are found while both rows still exist.
            deletes.add(labelled(row(collection, R.id.list_collect, i), "删除"));
        }
        // Clicked one after the other, so both deletes go out before either answer comes.
        for (View delete : deletes) { // both before either answer
            delete.performClick();
        }
        rows(collection, R.id.list_collect, 0);
        // Both collections are gone from the backend as well as the screen.
        assertEquals(0, list("collect/mycollect").length());
    }

    // like ranking

    @Test
    public void likeRankingShowsTheTopThreeAboveTheRestAndMyPlace() throws Exception {
        String[][] likers = {user(), user(), user(), user()};
        String token = meRegistered();
        String one = share(token, "分享一", 1, 0);
        String two = share(token, "分享二", 1, 0);
        // likers[0] likes both shares; every liker likes the first: 5 likes from 4 people.
        like(likers[0], two);
        for (String[] u : likers) {
            like(u, one);
        }
        FrameActivity frame = mine();
        // The header shows all likes, 5; the ranking title counts people, 4.
        assertEquals("5\n被赞", text(head(R.id.tv_mine_prise)));
        tap(head(R.id.tv_mine_prise));
        LikeContrabuteActivity ranking = opens(frame, LikeContrabuteActivity.class);
        assertEquals("点赞贡献榜(4人)", text(ranking, R.id.tv_title));
        // One header row holds the top three; the fourth liker has a row of its own.
        rows(ranking, R.id.recyclerView, 2);
        assertEquals("未上榜", text(ranking, R.id.tv_my_num));
        assertEquals("4", text(item(ranking, R.id.recyclerView, 1, R.id.tv_index)));
        tap(item(ranking, R.id.recyclerView, 1, R.id.tv_single_concern));
        waitUntil(() -> "已关注".equals(text(item(ranking, R.id.recyclerView, 1, R.id.tv_single_concern))));
        // likers[0], with 2 likes, is in first place.
        assertEquals("2", text(item(ranking, R.id.recyclerView, 0, R.id.tv_header_contrabute_num1)));
        assertEquals(likers[3][0], list("list/attentionlist").getJSONObject(0).getString("user_id"));
    }

    // helpers

    /** Registers this test's user with a school (not yet signed in on the phone); returns a token for set-up. */
    private String meRegistered() throws Exception {
        // Must run before mine(), which logs in with this phone; the token returned here is only
        // for setup calls.
        phone = newPhone();
        me = registerUser(phone, "abc123");
        return token(phone);
    }

    /**
     * Created by the first mine() call; JUnit makes a new test object for each test, so each test
     * starts with null.
     */
    private ActivityController<FrameActivity> mine;

    /** Signs this test's user in with phone and password and opens the Mine tab, once its header is filled. */
    private FrameActivity mine() throws Exception {
        // Later calls reuse the same signed-in frame rather than logging in again.
        if (mine == null) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            type(login, R.id.et_user_tel, phone);
            type(login, R.id.et_user_psw, "abc123");
            tap(login, R.id.bt_login);
            mine = open(login, FrameActivity.class);
            tap(mine.get(), R.id.MyBottemMineBtn);
            // A filled university line shows that the header has loaded.
            waitUntil(() -> !text(head(R.id.tv_mine_personl_university)).isEmpty());
        }
        return mine.get();
    }

    /** What the backend keeps: my timeline, or my list of a route. */
    private JSONArray timeline() throws Exception {
        // The footprint list in the user/myinfo answer; its index i is Mine list row i + 1.
        return callServer(Repository.getToken(), "user/myinfo").getJSONObject("data").getJSONObject("footprint").getJSONArray("data");
    }

    private JSONArray list(String route) throws Exception {
        // Routes read with user_id set to me, such as my following list or my collections.
        return callServer(Repository.getToken(), route, "user_id", me).getJSONArray("data");
    }

    /** The user went to another screen and comes back to the Mine tab, which reloads. */
    private void backToMine() {
        // Pausing and resuming the frame makes the tab reload; the idle time lets that load
        // finish.
        mine.pause().resume();
        idleFor(1000);
    }

    /**
     * uCrop was started for the photo: its screen opens and shows it (uCrop decodes the file descriptor twice, which
     * only native graphics can); the square crop is written and answered as Android delivers it.
     */
    private void crop(ActivityController<CompleteInfoActivity> edit, File source) throws Exception {
        // Takes the start request that picking or taking the photo left behind.
        ShadowActivity.IntentForResult crop = shadowOf(edit.get()).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // uCrop must be given the chosen file as its input.
        assertEquals(Uri.fromFile(source), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        ActivityController<UCropActivity> screen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup();
        ImageView image = (ImageView) screen.get().findViewById(com.yalantis.ucrop.R.id.image_view_crop);
        // The crop view gets its drawable only once the file has been decoded.
        waitUntil(() -> image.getDrawable() != null);
        assertFalse(screen.get().isFinishing());
        // The crop screen is torn down without cropping; the test writes the result itself.
        screen.pause().stop().destroy();
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // A 150-pixel square at the output address uCrop was given.
        picture(new File(output.getPath()), 150);
        // Stopped before and restarted after the result, the order Android uses when another
        // screen covers this one.
        edit.pause().stop();
        shadowOf(edit.get()).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        edit.restart().resume();
        idleFor(100);
    }

    /** A square JPEG picture of the given size, as a camera or crop would write it. */
    private File picture(File file, int size) throws Exception {
        // The camera temp path may point into directories that do not exist yet.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // A solid colour gives a valid, non-empty JPEG at quality 90.
        bitmap.eraseColor(0xff3366cc);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private void rows(Activity a, int listId, int n) throws Exception {
        // Lists fill asynchronously, so the count is waited for rather than asserted.
        waitUntil(() -> count(a, listId) == n);
    }

    private View item(Activity a, int listId, int position, int id) throws Exception {
        return row(a, listId, position).findViewById(id);
    }

    private void like(String[] user, String share) throws Exception {
        callServer(user[1], "share/addlike", "share_id", share);
    }

    private void follows(String token, String userId) throws Exception {
        callServer(token, "share/addattention", "userId", userId);
    }

    private int count(Activity a, int listId) {
        // The Mine list counts its header row as well.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The row at an adapter position, scrolled into view. */
    private View row(Activity a, int listId, int position) throws Exception {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        // Scrolling first lets rows beyond the screen be laid out and get a view holder.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null); // laid out after the latest change
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View mineRow(int position) throws Exception {
        return row(mine.get(), R.id.rv_refresh_shares, position);
    }

    private View mineItem(int position, int id) throws Exception {
        return mineRow(position).findViewById(id);
    }

    /** A view of the Mine header (the first row of the list). */
    private View head(int id) throws Exception {
        // Position 0 of the Mine list is the header.
        return mineItem(0, id);
    }

    private Adapter suggestions(CompleteInfoActivity info) {
        // The university field's suggestion adapter, filled asynchronously as the user types.
        return ((AutoCompleteTextView) info.findViewById(R.id.et_university)).getAdapter();
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Taps the entry with this text in the latest dialog (the action sheets). */
    private void tapItem(String label) {
        // Searched from the dialog window's root view, since a dialog's views are not in the
        // activity's tree.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    private void tapText(View root, String label) {
        tap(labelled(root, label));
    }

    /** The view that takes taps on this label. */
    private View labelled(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Text matches are searched for in the whole tree below root.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + label, found.isEmpty());
        View target = found.get(0);
        // The text is often in a child of the clickable row, so the search climbs to the first
        // ancestor with a click listener.
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        return target;
    }

    private void assertLoginAsked() {
        // Kept before the negative button is tapped, so its closing can be checked afterwards.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("只有登录用户才能操作哦!", dialogText(R.id.tv_message));
        tapInDialog(R.id.bt_negative);
        assertFalse(dialog.isShowing());
    }

    /** A finger drags across the view from its middle by (dx, dy). */
    private void drag(View view, int dx, int dy) {
        // The touch starts at the view's centre.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 20 ms apart, each a tenth further; for dx = -150 each step moves 15 pixels
        // left.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x + dx * step / 10f, y + dy * step / 10f, 0));
        }
        // The finger lifts at the full offset 220 ms after going down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Lets swipe animations and any loads the drag started finish.
        idleFor(500);
    }
}
