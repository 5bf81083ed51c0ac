/*
 * Drives the app's publishing screens end to end under Robolectric: the bottom bar's "+" dialog,
 * the share and footprint form, the image picker and crop screen, drafts, place search and the
 * encounter photo form. Each test seeds photos with addPhoto, signs a user in, taps and types
 * through the activities, then checks both the screen and the record the server kept, read back
 * through callServer. openForm, pick and chooseCategory chain the steps form → picker →
 * confirmation, so pick must come while a picker started by the given activity is still pending.
 * SkinToneFaceDetector stands in for FaceDetector.findFaces so the encounter tests can tell a
 * drawn face from a landscape.
 */
package com.teldanex.flower;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.FaceDetector;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldanex.flower.common.Repository;
import com.teldanex.flower.dao.impl.PublishDaoImpl;
import com.teldanex.flower.media.SelectImageActivity;
import com.teldanex.flower.media.crop.CropActivity;
import com.teldanex.flower.media.crop.CropLayout;
import com.teldanex.flower.module.bean.PublishInfo;
import com.teldanex.flower.view.activity.BannerToNetActivity;
import com.teldanex.flower.view.activity.EncounterPublishActivity;
import com.teldanex.flower.view.activity.FrameActivity;
import com.teldanex.flower.view.activity.LocationSearchActivity;
import com.teldanex.flower.view.activity.LoginActivity;
import com.teldanex.flower.view.activity.NetHeartActivity;
import com.teldanex.flower.view.activity.ShareDetailActivity;
import com.teldanex.flower.view.activity.SharePublishActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "+" dialog, posting and editing shares and footprints, drafts, places and encounter photos. */
public class PublishTest extends AppTestBase {
    /**
     * Picture URL given to the server as an already uploaded image when the editing test seeds a
     * share; that test then checks the saved URL differs from it, so the form uploaded the picture
     * again.
     */
    private static final String PICTURE = "http://uploads.example/operator.avatar.png";
    private Context app;
    /**
     * Counts photos added in this test; addPhoto increments it before use, so the files are
     * IMG_1.jpg, IMG_2.jpg and so on, and no photo overwrites another.
     */
    private int photos;

    @Before
    public void phoneWithPictures() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test so the photos that addPhoto writes have a media store to be
        // listed in, which the picker's grid reads.
        installMediaStore();
    }

    // ---------------------------------------------------------------- jobs

    /** "+" → 分享 with no drafts opens the form and the picker; the share is posted with its pictures. */
    @Test
    public void shareWithPicturesIsPostedAndItsDetailOpens() throws Exception {
        // A face photo, then a landscape; in the picker place 0 is the camera cell, so these two
        // are places 1 and 2.
        addPhoto(true);
        addPhoto(false);
        FrameActivity frame = newUser();
        SharePublishActivity form = openForm(frame, R.id.iv_take_photo);
        pick(form, 1, 2);
        // The grid holds the pictures plus one more cell: two picked pictures give 3 here, and one
        // picture gives 2 in the camera and editing tests.
        assertEquals(3, ((RecyclerView) form.findViewById(R.id.recycler_images)).getAdapter().getItemCount());
        type(form, R.id.et_add_title, "春日穿搭");
        type(form, R.id.edit_content, "白衬衫配牛仔裤");
        // The counter shows the title's remaining room out of 30: the four-character title leaves
        // 30 - 4 = 26.
        assertEquals("26", text(form, R.id.tv_limitNum30));
        // One step down the wheel gives the second type, sent as classify "2"; the untouched wheel
        // sends "1" and the seeded classify "3" shows as the third type, so classify is the wheel
        // index plus one.
        chooseCategory(form, 1);
        assertEquals("美妆", text(form, R.id.tv_publish_type));
        click(form, R.id.tv_go);
        ShareDetailActivity detail = opens(form, ShareDetailActivity.class);
        waitUntil(() -> shows(detail, "春日穿搭"));
        // The detail screen's share_id extra is the id the server gave the new share, so its
        // stored copy can be fetched.
        JSONObject share = detail(detail.getIntent().getStringExtra("share_id"));
        assertEquals("白衬衫配牛仔裤", share.getString("content"));
        assertEquals("2", share.getString("classify"));
        JSONArray pics = share.getJSONArray("pic_arr");
        assertEquals(2, pics.length());
        // The stored URL starts with the upload host, showing the picture went through the upload
        // rather than being sent as a local path.
        assertTrue(pics.getJSONObject(0).getString("imageUrl").startsWith("http://uploads.example/com.zhilida.xiaohua."));
    }

    /** Confirming the type picker as it opens, without turning the wheel, posts the share under the type shown. */
    @Test
    public void typeConfirmedWithoutTurningTheWheelIsSent() throws Exception {
        addPhoto(true);
        SharePublishActivity form = openForm(newUser(), R.id.iv_take_photo);
        pick(form, 1);
        type(form, R.id.et_add_title, "周末");
        type(form, R.id.edit_content, "去看花");
        click(form, R.id.ll_publish_type);
        // The done button is pressed at once, so the type must come from the wheel's starting
        // item, not from a scroll callback.
        popup().getContentView().findViewById(R.id.btn_share_type_done).performClick();
        assertEquals("搭配", text(form, R.id.tv_publish_type));
        click(form, R.id.tv_go);
        ShareDetailActivity detail = opens(form, ShareDetailActivity.class);
        assertEquals("1", detail(detail.getIntent().getStringExtra("share_id")).getString("classify"));
    }

    /** A photo taken with the camera comes back even when the picker was recreated meanwhile. */
    @Test
    public void cameraPhotoComesBackAfterThePickerIsRecreated() throws Exception {
        addPhoto(false);
        // The picker's camera cell needs the permission and an activity that answers
        // ACTION_IMAGE_CAPTURE; without the component and filter registered below, the capture
        // intent would resolve to nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit activity intents are matched with CATEGORY_DEFAULT, so the filter needs it for
        // the capture intent to resolve.
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        SharePublishActivity form = openForm(newUser(), R.id.iv_take_photo);
        ActivityController<SelectImageActivity> picker = open(form, SelectImageActivity.class);
        RecyclerView grid = (RecyclerView) picker.get().findViewById(R.id.rv_images);
        // Place 0 is the camera cell; waiting for it to be bound ensures the click lands on a real
        // view.
        waitUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleFor(50);
        Intent capture;
        do { // the starts before it (the picker itself) come first
            capture = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()));
        // EXTRA_OUTPUT holds the content Uri the picker asked the camera to fill; its DATA column
        // gives the file path to write.
        Cursor scanned = app.getContentResolver().query((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        scanned.moveToFirst(); // the file the camera is asked to write, as the media store scanned it
        File photo = new File(scanned.getString(0));
        // Writes a 320×320 JPEG at that path, as the camera would before returning.
        ImageIO.write(new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Bundle saved = new Bundle(); // the system takes the picker down while the camera is open
        picker.pause().stop().saveInstanceState(saved).destroy();
        // A new picker built from the same intent and the saved bundle receives the camera's
        // result, so anything the picker needs to finish must come through saveInstanceState.
        SelectImageActivity again = Robolectric.buildActivity(SelectImageActivity.class, picker.getIntent()).setup(saved).get();
        shadowOf(again).receiveResult(capture, Activity.RESULT_OK, null);
        idleFor(100);
        assertTrue(again.isFinishing());
        // One picture plus the extra cell.
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.recycler_images)).getAdapter().getItemCount());
    }

    /** The campaign page's bridge opens the form for its activity; once posted, the page opens again. */
    @Test
    public void shareForTheCampaignReturnsToItsPage() throws Exception {
        addPhoto(true);
        newUser();
        String page = "https://campaign.example:88/templates/newYear/newYearCampaign.html";
        BannerToNetActivity web = Robolectric.buildActivity(BannerToNetActivity.class,
                new Intent().putExtra("url", page).putExtra("title", "新年集碎片")).setup().get();
        // The bridge call carries the campaign type and the page to return to; the form is
        // expected to open from the web activity itself.
        callBridge(web, "ReleaseShare", "{\"type\":2,\"jump_url\":\"" + page + "\"}");
        SharePublishActivity form = opens(web, SharePublishActivity.class);
        pick(form, 1);
        type(form, R.id.et_add_title, "集碎片");
        type(form, R.id.edit_content, "新年快乐");
        chooseCategory(form, 1);
        click(form, R.id.tv_go);
        NetHeartActivity heart = opens(form, NetHeartActivity.class);
        // After posting, the activity that opens loads the jump_url passed to the bridge.
        assertEquals(page, shadowOf((WebView) heart.findViewById(R.id.wb_banner_to_net)).getLastLoadedUrl());
    }

    /** The form's checks, in the order it makes them. */
    @Test
    public void shareFormChecksNetworkTitleContentPicturesAndCategory() throws Exception {
        addPhoto(true);
        SharePublishActivity form = openForm(newUser(), R.id.iv_take_photo);
        // Leaves the picker without picking, so the form starts with no pictures and the picture
        // check can be reached.
        click(follow(form, SelectImageActivity.class), R.id.tv_back);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the first check fails; the original network is put back so the
        // later checks can be reached one by one.
        shadowOf(cm).setActiveNetworkInfo(null);
        publishExpecting(form, "请检查网络连接");
        shadowOf(cm).setActiveNetworkInfo(network);
        publishExpecting(form, "请添加标题!");
        type(form, R.id.et_add_title, "标题");
        publishExpecting(form, "请填写分享的内容!");
        type(form, R.id.edit_content, "内容");
        publishExpecting(form, "最少要发布一张图片哦!");
        RecyclerView images = (RecyclerView) form.findViewById(R.id.recycler_images);
        // In the empty grid the first cell's image view reopens the picker, which pick then uses.
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_content).performClick();
        pick(form, 1);
        publishExpecting(form, "请选择发布的分类！");
    }

    /** A private footprint without pictures; the Mine tab opens on it. */
    @Test
    public void privateFootprintIsPostedAndTheMineTabOpens() throws Exception {
        FrameActivity frame = newUser();
        // The iv_photo choice opens the same form as a footprint: its own title and no category
        // row.
        SharePublishActivity form = openForm(frame, R.id.iv_photo);
        assertEquals("发布足迹", text(form, R.id.tv_title));
        assertEquals(View.GONE, form.findViewById(R.id.ll_publish_type).getVisibility());
        publishExpecting(form, "发布的内容不能为空哦！");
        // The help dialog's text explains the two visibility choices; the first child of
        // switch_type is the private one, as is_public "2" confirms below.
        click(form, R.id.iv_private);
        assertTrue(shows(dialog(), "\n私密：仅自己可见。\n公开：其他用户在您的个人首页可以看到。"));
        ((ViewGroup) form.findViewById(R.id.switch_type)).getChildAt(0).performClick();
        type(form, R.id.edit_content, "今天去了图书馆");
        // Spaces this tap a second after the earlier publishExpecting tap, as publishExpecting
        // itself does.
        idleFor(1000);
        click(form, R.id.tv_go);
        waitForStart(form);
        // The form finishes by starting the frame again with to_item 1; handing that intent to
        // onNewIntent is how the frame switches to the Mine tab.
        Intent back = shadowOf(form).getNextStartedActivity();
        assertEquals(1, back.getIntExtra("to_item", 0));
        new Instrumentation().callActivityOnNewIntent(frame, back);
        waitUntil(() -> shows(frame, "今天去了图书馆"));
        JSONObject row = callServer(Repository.getToken(), "user/myinfo").getJSONObject("data")
                .getJSONObject("footprint").getJSONArray("data").getJSONObject(0);
        // In myinfo's footprint rows, type "2" marks a footprint and is_public "2" a private one.
        assertEquals("2", row.getString("type"));
        assertEquals("2", row.getJSONObject("data").getString("is_public"));
    }

    /** Editing my share uploads its picture again, saves through share/editshare and reloads the detail; coordinates it does not send stay. */
    @Test
    public void editingMyShareSavesItAndReloadsTheDetail() throws Exception {
        newUser();
        // Seeds a share over the server API with classify 3, fixed coordinates and one picture, so
        // the form opens filled from it.
        String id = callServer(Repository.getToken(), "share/pubshare", "pic", PICTURE, "w", "4", "h", "4",
                "title", "旧标题", "content", "旧内容", "share_type", "1", "is_public", "1", "classify", "3", "lat", "39.99", "lon", "116.31",
                "pic_arr", "[{\"imageUrl\":\"" + PICTURE + "\",\"width\":\"4\",\"height\":\"4\"}]").getString("share_id");
        ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class,
                new Intent(app, ShareDetailActivity.class).putExtra("share_id", id)).setup().get();
        waitUntil(() -> shows(detail, "旧标题"));
        click(detail, R.id.rl_more);
        popup().getContentView().findViewById(R.id.tv_share_update).performClick();
        SharePublishActivity form = follow(detail, SharePublishActivity.class);
        assertEquals("生活", text(form, R.id.tv_publish_type));
        // One picture plus the extra cell.
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.recycler_images)).getAdapter().getItemCount());
        type(form, R.id.et_add_title, "新标题");
        click(form, R.id.tv_go);
        waitUntil(form::isFinishing);
        // Returns the form's result to the detail screen, which then reloads from the server.
        backTo(detail, form);
        waitUntil(() -> shows(detail, "新标题"));
        JSONObject share = detail(id);
        assertEquals("旧内容", share.getString("content"));
        // The form sends neither content changes nor coordinates, so the seeded values must
        // survive the edit.
        assertEquals("39.99,116.31", share.getString("lat") + "," + share.getString("lon"));
        assertNotEquals(PICTURE, share.getJSONArray("pic_arr").getJSONObject(0).getString("imageUrl"));
    }

    /** The back key offers to keep a draft; "+" then lists it and resumes it. */
    @Test
    public void leavingTheFormKeepsADraftThatThePlusDialogResumes() throws Exception {
        FrameActivity frame = newUser();
        SharePublishActivity form = openForm(frame, R.id.iv_photo);
        type(form, R.id.et_add_title, "未完的游记");
        // With text typed, back asks whether to keep a draft instead of closing.
        pressBack(form);
        assertEquals("是否要保存在草稿箱？", text(dialog(), R.id.tv_message));
        tapInDialog(R.id.bt_positive);
        idleFor(500);
        assertTrue(form.isFinishing());
        // With a draft saved, "+" → iv_photo shows the draft list in a dialog instead of opening
        // the form straight away.
        click(frame, R.id.MyBottemCreateImg);
        tapInDialog(R.id.iv_photo);
        RecyclerView drafts = draftList();
        assertEquals("未完的游记", text(drafts.getChildAt(0), R.id.tv_draft_des));
        // tv_draft_edit reopens the form filled from that draft.
        drafts.getChildAt(0).findViewById(R.id.tv_draft_edit).performClick();
        assertEquals("未完的游记", text(follow(frame, SharePublishActivity.class), R.id.et_add_title));
    }

    /** The nearby places, a search, iv_close back to the nearby list; the pick gives the form its name and coordinates. */
    @Test
    public void pickedPlaceGivesThePostItsNameAndCoordinates() throws Exception {
        FrameActivity frame = newUser();
        SharePublishActivity form = openForm(frame, R.id.iv_photo);
        assertEquals("我在这里", text(form, R.id.tv_publish_position));
        click(form, R.id.tv_publish_position);
        LocationSearchActivity search = follow(form, LocationSearchActivity.class);
        ListView places = (ListView) search.findViewById(R.id.lv_locations);
        // The nearby list loads first; its length is kept to compare after the search is cleared.
        waitUntil(() -> shows(search, "北京大学"));
        int nearby = places.getCount();
        type(search, R.id.search_src_text, "图书馆");
        waitUntil(() -> shows(search, "国家图书馆"));
        // The search for a library returns two places.
        assertEquals(2, places.getCount());
        // Closing the search clears the query and, once it settles, brings back the same number of
        // nearby places.
        click(search, R.id.search_close_btn);
        idleFor(1000);
        assertEquals("", text(search, R.id.search_src_text));
        assertEquals(nearby, places.getCount());
        // The first nearby place is the one named above; its name and coordinates go to the form.
        places.performItemClick(places.getChildAt(0), 0, 0);
        backTo(form, search);
        assertEquals("北京大学", text(form, R.id.tv_publish_position));
        // Choosing a place also fills the time label, which begins with a bullet and a space.
        assertTrue(text(form, R.id.tv_publish_time).startsWith("• "));
        type(form, R.id.edit_content, "湖边散步");
        pressBack(form);
        // Saving a draft is how the coordinates become readable: share_type 2 is the footprint
        // form's type, and the local DAO stores lat and lon with the draft.
        tapInDialog(R.id.bt_positive);
        PublishInfo draft = new PublishDaoImpl(app).queryAllByShareType(2).get(0);
        assertEquals("39.9925,116.3105", draft.getLat() + "," + draft.getLon());
    }

    /** Five drafts of a type are the most; "去整理" opens the list, where one can be deleted. */
    @Test
    public void draftsStopAtFivePerTypeAndCanBeDeleted() throws Exception {
        FrameActivity frame = newUser();
        PublishDaoImpl dao = new PublishDaoImpl(app);
        // Five footprint drafts, share_type 2, fill the limit before the UI is touched.
        for (int i = 0; i < 5; i++) {
            PublishInfo draft = new PublishInfo();
            draft.setShare_type(2);
            draft.setContent("草稿" + i);
            dao.insert(draft);
        }
        click(frame, R.id.MyBottemCreateImg);
        tapInDialog(R.id.iv_photo);
        assertEquals(5, draftList().getAdapter().getItemCount());
        // btn_draft_add opens an empty form even though the list is full.
        tapInDialog(R.id.btn_draft_add);
        SharePublishActivity form = follow(frame, SharePublishActivity.class);
        type(form, R.id.edit_content, "第六篇");
        // rl_back reaches the same save-draft step as the back key, which now refuses a sixth
        // draft.
        click(form, R.id.rl_back);
        assertEquals("草稿箱的内容不能超过5条哦！", text(dialog(), R.id.tv_message));
        // The positive button ("去整理") shows the draft list again instead of saving.
        tapInDialog(R.id.bt_positive);
        RecyclerView drafts = draftList();
        drafts.getChildAt(0).findViewById(R.id.tv_draft_del).performClick();
        idleFor(100);
        // The deletion reaches both the list's adapter and the local table: 5 - 1 = 4.
        assertEquals(4, drafts.getAdapter().getItemCount());
        assertEquals(4, dao.queryAllByShareType(2).size());
        // The form stays open behind the dialog, so the draft can still be saved once there is
        // room.
        assertFalse(form.isFinishing());
    }

    /** A cropped photo with a face is uploaded and posted; the Encounter tab opens. */
    @Test
    @Config(shadows = SkinToneFaceDetector.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void encounterPhotoWithAFaceIsPublished() throws Exception {
        addPhoto(true);
        String phone = newPhone();
        // A registered phone user rather than newUser, so the user id is known for the server
        // query below.
        String userId = registerUser(phone, "abc123");
        FrameActivity frame = signIn(phone, "abc123");
        EncounterPublishActivity form = encounterFormWithPhoto(frame);
        click(form, R.id.ll_encpunter_publish_edit);
        type(form, R.id.et_encounter_publish_des, "周末去爬山");
        click(form, R.id.tv_go);
        waitForStart(form);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(form).getNextStartedActivity();
        // to_item 2 is how the frame is told to show the Encounter tab; the tab's colour below
        // shows it selected.
        assertEquals(2, back.getIntExtra("to_item", 0));
        new Instrumentation().callActivityOnNewIntent(frame, back);
        idleFor(500);
        // The Encounter tab label takes the highlight colour once that tab is shown.
        assertEquals(app.getResources().getColor(R.color.color_ff4c83), ((TextView) frame.findViewById(R.id.tv_encounter)).getCurrentTextColor());
        JSONObject photo = callServer(Repository.getToken(), "encounter/index/onepersonimg", "user_id", userId)
                .getJSONObject("data").getJSONArray("img").getJSONObject(0);
        assertEquals("周末去爬山", photo.getString("img_desc"));
        assertTrue(photo.getString("img_url").startsWith("http://uploads.example/"));
    }

    /** Check: a photo without a face is refused and the picker opens again. */
    @Test
    @Config(shadows = SkinToneFaceDetector.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void encounterPhotoWithoutAFaceIsRefused() throws Exception {
        // The landscape photo has no skin-toned pixels, so the detector returns 0.
        addPhoto(false);
        String phone = newPhone();
        String userId = registerUser(phone, "abc123");
        EncounterPublishActivity form = encounterFormWithPhoto(signIn(phone, "abc123"));
        click(form, R.id.tv_go);
        // The refusal comes as a dialog; its positive button leads back to the picker.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && shows(dialog(), "请选择清晰的正面照哦"));
        tapInDialog(R.id.bt_positive);
        follow(form, SelectImageActivity.class);
        // No photo reached the server for this user.
        assertEquals(0, callServer(Repository.getToken(), "encounter/index/onepersonimg", "user_id", userId)
                .getJSONObject("data").getJSONArray("img").length());
    }

    /** Check: a picture chosen in the picker that back on the crop screen reopens is cropped for the form. */
    @Test
    public void pictureChosenAfterBackOnTheCropScreenIsCroppedForTheForm() throws Exception {
        addPhoto(true);
        String phone = newPhone();
        registerUser(phone, "abc123");
        FrameActivity frame = signIn(phone, "abc123");
        click(frame, R.id.MyBottemCreateImg);
        tapInDialog(R.id.iv_encounter);
        EncounterPublishActivity form = follow(frame, EncounterPublishActivity.class);
        pick(form, 1);
        CropActivity crop = follow(form, CropActivity.class);
        // Back on the crop screen opens the picker again, this time started by the crop screen.
        pressBack(crop);
        pick(crop, 1);
        // The picture picked from that picker leads to a new crop screen started by the form.
        follow(form, CropActivity.class);
    }

    /** Check: a visitor is asked to log in instead. */
    @Test
    public void visitorIsAskedToLogInBeforePublishing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.bt_visitor_login);
        FrameActivity frame = opens(login, FrameActivity.class);
        click(frame, R.id.MyBottemCreateImg);
        // A visitor's "+" only shows the login notice.
        assertEquals("只有登录用户才能操作哦!", text(dialog(), R.id.tv_message));
    }

    // ---------------------------------------------------------------- helpers

    /** "+" on the bottom bar, then the choice in its dialog. */
    private SharePublishActivity openForm(FrameActivity frame, int choice) {
        // Each choice in the "+" dialog (iv_take_photo, iv_photo) opens the same form with a
        // different type.
        click(frame, R.id.MyBottemCreateImg);
        tapInDialog(choice);
        return follow(frame, SharePublishActivity.class);
    }

    /** "+" → 邂逅: picks the newest picture, crops it and is back on the form with it. */
    private EncounterPublishActivity encounterFormWithPhoto(FrameActivity frame) throws Exception {
        click(frame, R.id.MyBottemCreateImg);
        tapInDialog(R.id.iv_encounter);
        EncounterPublishActivity form = follow(frame, EncounterPublishActivity.class);
        pick(form, 1);
        CropActivity crop = follow(form, CropActivity.class);
        CropLayout layout = (CropLayout) crop.findViewById(R.id.cropLayout);
        // The crop layout loads its image asynchronously; cropping before it has a drawable would
        // crop nothing.
        waitUntil(() -> layout.getImageView().getDrawable() != null);
        idleFor(500);
        click(crop, R.id.tv_crop);
        // Hands the crop result back to the form, which then holds the cropped picture.
        backTo(form, crop);
        return form;
    }

    /** Taps the pictures at these grid places in the picker that `from` opened (place 0 is the camera). */
    private void pick(Activity from, int... places) throws Exception {
        SelectImageActivity picker = follow(from, SelectImageActivity.class);
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.rv_images);
        // Place 1 is the first photo; waiting for it to be bound ensures the grid has loaded from
        // the media store.
        waitUntil(() -> grid.findViewHolderForAdapterPosition(1) != null);
        for (int place : places) {
            grid.findViewHolderForAdapterPosition(place).itemView.performClick();
            idleFor(50);
        }
        // The done button shows only in multi-pick mode; when it is hidden, tapping a picture ends
        // the picker by itself. Its label counts picks out of 9: picking places 1 and 2 shows
        // 完成(2/9).
        if (picker.findViewById(R.id.tv_done).getVisibility() == View.VISIBLE) {
            assertEquals("完成(" + places.length + "/9)", text(picker, R.id.tv_done));
            click(picker, R.id.tv_done);
        }
        assertTrue(picker.isFinishing());
    }

    /** Opens the category wheel, drags it down by `steps` items and confirms. */
    private void chooseCategory(Activity form, int steps) {
        click(form, R.id.ll_publish_type);
        PopupWindow popup = popup();
        View wheel = popup.getContentView().findViewById(R.id.wv_share_type);
        // Drags by 40 dp per step: at density 1.5, one step is 60 px, and the finger moves up so
        // the wheel turns to the next item.
        float dy = 40 * app.getResources().getDisplayMetrics().density * steps;
        long t = SystemClock.uptimeMillis();
        // Down, move and up are a second apart each, making the drag slow.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 100 - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 100 - dy, 0));
        for (int i = 0; i < 5; i++) {
            idleFor(100); // a frame each: the wheel settles over several
        }
        // The chosen type reaches the form only through the done button.
        popup.getContentView().findViewById(R.id.btn_share_type_done).performClick();
        idleFor(50);
    }

    /**
     * Taps tv_go a second after any earlier tap and checks the latest toast; a check that shows no
     * toast leaves the earlier toast in place.
     */
    private void publishExpecting(Activity form, String toast) {
        idleFor(1000);
        click(form, R.id.tv_go);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private JSONObject detail(String shareId) throws Exception {
        // The server keeps the share under data.share in the sharedetail reply.
        return callServer(Repository.getToken(), "share/sharedetail", "share_id", shareId).getJSONObject("data").getJSONObject("share");
    }

    private RecyclerView draftList() {
        // Lets the draft dialog lay out its list before it is read from the latest dialog.
        idleFor(100);
        return (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_draft);
    }

    /** Puts a new photo on the phone as its camera would: a JPEG in DCIM, listed in the media store. */
    private void addPhoto(boolean face) throws Exception {
        BufferedImage image = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        if (face) {
            // Skin colour (232, 182, 150) passes every skin test in the detector: 232 > 95, 182 >
            // 40, 150 > 20, 232 > 182 + 15 and 232 > 150, with margin for JPEG noise.
            g.setColor(new java.awt.Color(232, 182, 150));
            g.fillRect(0, 0, 320, 320);
            // Two black ovals as eyes: their channels sum far below 150, so they count as dark.
            g.setColor(java.awt.Color.BLACK);
            g.fillOval(90, 110, 40, 24);
            g.fillOval(190, 110, 40, 24);
            // The mouth (170, 40, 50) fails the skin test on green (40 is not above 40) and sums
            // to 260, so it counts as neither.
            g.setColor(new java.awt.Color(170, 40, 50));
            g.fillOval(120, 220, 80, 30);
        } else {
            // Sky (120, 190, 240) fails r > g + 15 and grass (60, 150, 60) fails r > 95; neither
            // sums under 150, so the landscape has no skin and no dark pixels.
            g.setColor(new java.awt.Color(120, 190, 240));
            g.fillRect(0, 0, 320, 160);
            g.setColor(new java.awt.Color(60, 150, 60));
            g.fillRect(0, 160, 320, 160);
        }
        // Public DCIM, where a camera saves its photos, so the picker lists it like any other.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_" + (++photos) + ".jpg");
        // The DCIM folder may not exist yet on the emulated storage.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        addToAlbum(file);
    }

    /**
     * android.media.FaceDetector runs no native detector under Robolectric (findFaces always gives 0).
     * This one finds a face in a picture that is mostly skin-toned with dark eyes in it.
     */
    @Implements(FaceDetector.class)
    public static class SkinToneFaceDetector {
        /**
         * Face is an inner class of FaceDetector, so building one needs this outer instance.
         */
        @RealObject
        private FaceDetector real;

        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
            int skin = 0;
            int dark = 0;
            int all = 0;
            for (int y = 0; y < bitmap.getHeight(); y += 4) {
                for (int x = 0; x < bitmap.getWidth(); x += 4) {
                    int c = bitmap.getPixel(x, y);
                    int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                    all++;
                    if (r > 95 && g > 40 && b > 20 && r > g + 15 && r > b) {
                        skin++;
                    } else if (r + g + b < 150) {
                        dark++;
                    }
                }
            }
            // A face needs skin in at least half the samples and at least one dark sample; the
            // face photo's background alone gives well over half.
            if (skin * 2 < all || dark == 0) {
                return 0;
            }
            // Fills only faces[0] with a Face whose fields keep their defaults, and reports one
            // face.
            faces[0] = ReflectionHelpers.callConstructor(FaceDetector.Face.class,
                    ReflectionHelpers.ClassParameter.from(FaceDetector.class, real));
            return 1;
        }
    }
}
