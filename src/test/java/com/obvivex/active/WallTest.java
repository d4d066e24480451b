/*
 * Drives the photo wall, comment, reply, report, vote and group screens under Robolectric against
 * the server from AppTest, checking both what the screens show and what the server then holds.
 * login() signs in through the real login screen and keeps the resulting token, so direct call()s
 * act as the same user as the screens. open(), row() and rows() launch screens and read list
 * adapters, skipping header views. mediaStore() registers a content provider under the media store
 * authority, so the album and camera flows have pictures and file addresses to work with.
 */
package com.obvivex.active;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.obvivex.active.activity.GroupInfoActivity;
import com.obvivex.active.activity.LoginActivity;
import com.obvivex.active.activity.MainActivity;
import com.obvivex.active.activity.PhotoWallActivity;
import com.obvivex.active.activity.PublishCommentActivity;
import com.obvivex.active.activity.ReportActivity;
import com.obvivex.active.activity.TopicDeTailActivity;
import com.obvivex.active.activity.ViewPagerActivity;
import com.obvivex.active.activity.VoteActivity;
import com.obvivex.active.activity.VoteDetailActivity;
import com.obvivex.active.view.waterfall.MultiColumnListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WallTest extends AppTest {

    /**
     * Access token the application holds after login(). commentsOfTopic() and the direct call()s
     * use it so they act as the same user as the screens.
     */
    private String token;

    /** Logs in through the login screen, as the app keeps the account. */
    private void login() throws Exception {
        // registerComplete (from AppTest) creates the account on the server first, so the login
        // screen's request can succeed.
        registerComplete("13800138000", "secret1");
        Activity login = Screens.launch(LoginActivity.class);
        type(login, R.id.account, "13800138000");
        type(login, R.id.password, "secret1");
        click(login, R.id.login);
        // The token is read back from the application rather than fetched again, so API calls
        // share the session the screens use.
        token = com.obvivex.active.base.ObvivexApplication.getInstance().getAccessToken();
    }

    private static void okDialog() {
        // Confirms whichever dialog opened last. settle() then runs the work the confirmation
        // starts, so the caller can read its toast right away.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        Screens.settle();
    }

    private static View row(ListView list, int i) {
        // Adapter positions count header views first, so item i sits at headers + i; with one
        // header, row(list, 0) asks for position 1. Passing no convertView builds a fresh view
        // from the adapter's current data, not the one on screen.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private static String text(Activity in, int id) {
        return text(in.getWindow().getDecorView(), id);
    }

    private static Activity open(Class<? extends Activity> cls, String key, int value) {
        // Launches the screen with a single int extra, then settles so its loading requests finish
        // before the test reads it.
        Activity activity = Screens.launch(cls, intentFor(cls).putExtra(key, value));
        Screens.settle();
        return activity;
    }

    private static int rows(ListView list) {
        // Counts data rows only. For example, an adapter count of 4 with one header and one footer
        // gives 2.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private JSONArray commentsOfTopic() throws Exception {
        // Lists comments of Type 7 on ToId 1, up to 20 rows. This is the same target the comment
        // and reply tests post to. The list sits nested under Data, then Data again.
        return call("api/Comment/PostCommentByToId", new JSONObject().put("Type", 7).put("ToId", 1).put("Row", 20), token)
                .getJSONObject("Data").getJSONArray("Data");
    }

    @Test
    public void aPhotoPickedFromTheAlbumIsPublishedOnTheWallAndTakesComments() throws Exception {
        login();
        // A file in the app's cache dir. picture() writes a 64x64 PNG into it, and mediaStore()
        // makes it the only picture in the album.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0001.jpg");
        picture(new FileOutputStream(picked));
        mediaStore(picked);
        // Storage read permission is granted so the album screen is allowed to query the media
        // store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity wall = open(PhotoWallActivity.class, "ActiveId", 1);
        Activity publish = upload(wall, R.id.choose_from_photos);
        // The album screen, started by the pop-up's choice to pick from photos.
        Activity album = Screens.next(publish);
        ((GridView) album.findViewById(R.id.album_grid)).performItemClick(null, 0, 0);
        click(album, R.id.album_finish);
        // returnResult (from AppTest) delivers the album's result back to the upload screen.
        returnResult(album, publish);
        // Two cells: the picked picture, plus the add cell that upload() taps as the last cell.
        assertEquals(2, resumed(publish));
        click(publish, R.id.activity_selectimg_send);
        okDialog();
        // The upload finishes asynchronously. The loop settles up to 15 times, stopping early once
        // the success toast shows. It ends either way, so a failed upload surfaces in the wall
        // assertion below.
        for (int i = 0; i < 15 && !"图片上传成功".equals(toast()); i++) {
            Screens.settle();
        }
        Screens.settle();
        // Builds the wall's first cell fresh from its adapter. The expected name is that of the
        // account login() registered.
        View cell = ((MultiColumnListView) wall.findViewById(R.id.Multilist)).getAdapter().getView(0, null, null);
        assertEquals("小明", text(cell, R.id.wall_user));

        // Tapping the cell opens the picture's own screen, where comments are posted.
        cell.performClick();
        Activity pic = Screens.next(wall);
        Screens.settle();
        pic.findViewById(R.id.publishcomment).performClick();
        Activity comment = Screens.next(pic);
        type(comment, R.id.commentContent, "拍得真好");
        click(comment, R.id.comment);
        // Returning the result to the picture screen makes it reload its comments, so the list
        // then holds exactly this one.
        returnResult(comment, pic);
        ListView list = (ListView) pic.findViewById(R.id.listView);
        assertEquals(1, rows(list));
        assertEquals("拍得真好", text(row(list, 0), R.id.commentContent));
    }

    @Test
    public void uploadingToTheWallWantsAPicture() throws Exception {
        login();
        Activity wall = open(PhotoWallActivity.class, "ActiveId", 1);
        // With no upload yet, the wall shows its empty view.
        assertEquals(View.VISIBLE, wall.findViewById(R.id.noActive).getVisibility());
        click(wall, R.id.uploadPhoto);
        Activity publish = Screens.next(wall);
        // Sending with no picture chosen is confirmed in the dialog and then rejected by a toast.
        click(publish, R.id.activity_selectimg_send);
        okDialog();
        assertEquals("请选择图片", toast());
    }

    /** Opens the upload screen from the wall and taps this choice of the photo pop-up that its add cell opens. */
    private static Activity upload(Activity wall, int choice) {
        click(wall, R.id.uploadPhoto);
        Activity publish = Screens.next(wall);
        GridView grid = (GridView) publish.findViewById(R.id.Scrollgridview);
        // The add cell is always last in the grid. Tapping it opens the pop-up whose buttons pick
        // the picture source; choice names one of them.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        shadowOf(publish.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
        return publish;
    }

    /** Brings the upload screen back to the front, where it loads the pictures picked; returns its grid's cells. */
    private static int resumed(Activity publish) {
        // Calls onResume directly, because Robolectric did not pause the screen while the picker
        // or camera was open. Per the doc comment, the picked pictures are loaded on resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(publish);
        Screens.settle();
        return ((GridView) publish.findViewById(R.id.Scrollgridview)).getAdapter().getCount();
    }

    private static void picture(OutputStream out) throws Exception {
        // A blank 64x64 ARGB bitmap, compressed to PNG. The stream is closed so the file is
        // complete before anything reads it.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** The phone's media store: its album holds the pictures given; a file it scans gets a content address that opens it. */
    private static void mediaStore(final File... pictures) {
        ContentProvider media = new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            // Answers any call method with a content URI under the media store authority whose
            // path is the given argument. openFile maps that path straight back to a file, so a
            // scanned file path round-trips.
            public Bundle call(String method, String path, Bundle extras) {
                Bundle scanned = new Bundle();
                scanned.putParcelable(Intent.EXTRA_STREAM, new Uri.Builder().scheme("content").authority(MediaStore.AUTHORITY).path(path).build());
                return scanned;
            }

            public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
                // The URI's path is used directly as a file path. This works because the URIs come
                // from call(), which built them from file paths.
                return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.parseMode(mode));
            }

            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(columns);
                // Only the external images URI gets rows; any other URI returns an empty cursor.
                // Each row holds the index, the file path and "Camera". MatrixCursor requires the
                // caller's projection to have exactly three columns, and the values fill those
                // columns in this order.
                for (int i = 0; uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && i < pictures.length; i++) {
                    cursor.addRow(new Object[] { i, pictures[i].getPath(), "Camera" });
                }
                return cursor;
            }

            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String where, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String where, String[] args) {
                return 0;
            }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // attachInfo gives the provider its context and authority and runs its onCreate.
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        // Registers the provider with Robolectric's content resolver, so the app's queries and
        // file opens under this authority reach it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    @Test
    public void aPhotoTakenIsAddedToTheGrid() throws Exception {
        login();
        // The album stays empty, but the provider is still needed so the camera's output address
        // can be opened through openFile.
        mediaStore();
        Activity publish = upload(open(PhotoWallActivity.class, "ActiveId", 1), R.id.take_camera);
        // The camera intent the app started. Its EXTRA_OUTPUT names where the photo must be
        // written.
        Intent camera = shadowOf(publish).getNextStartedActivity();
        picture(publish.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        // Delivers RESULT_OK to the upload screen, as if the camera had finished after saving the
        // photo.
        shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(2, resumed(publish));
        // Leaving the upload screen with a picture pending opens a dialog, which okDialog accepts.
        publish.onBackPressed();
        okDialog();
    }

    @Test
    public void thePhotoChooserOpensFromHome() {
        Activity main = Screens.launch(MainActivity.class);
        click(main, R.id.choice_photo);
        // Compares the second of the visible texts Screens.texts returns for the screen that
        // opened.
        assertEquals("选择照片", Screens.texts(Screens.next(main)).get(1));
    }

    @Test
    public void aCommentIsPublishedButNotAnEmptyOne() throws Exception {
        login();
        Activity topic = open(TopicDeTailActivity.class, "Id", 1);
        // The extras WelareId 7 and ToidId 1 match the Type 7 and ToId 1 that commentsOfTopic
        // reads. The topic screen opened just before stays behind, so its list can be checked
        // after this screen finishes.
        Activity publish = Screens.launch(PublishCommentActivity.class,
                intentFor(PublishCommentActivity.class).putExtra("WelareId", 7).putExtra("ToidId", 1));
        click(publish, R.id.activity_selectimg_send);
        // An empty submit is rejected by a toast before any dialog opens.
        assertEquals("请填写发表内容……", toast());
        type(publish, R.id.Content, "同去同去");
        Screens.pass(1000);
        click(publish, R.id.activity_selectimg_send);
        okDialog();
        assertEquals("评论成功", toast());
        assertTrue(publish.isFinishing());
        ListView list = (ListView) topic.findViewById(R.id.listView);
        // The new comment is the topic list's first row, so the topic screen refreshed its list
        // after publishing finished.
        assertEquals("同去同去", text(row(list, 0), R.id.content));
    }

    @Test
    public void aReplyGoesUnderItsComment() throws Exception {
        login();
        // The comment is created through the API, so the topic opens with exactly one comment to
        // reply to.
        call("api/Comment/PostAddComment", new JSONObject().put("Type", 7).put("ToId", 1).put("Content", "几点集合？"), token);
        Activity topic = open(TopicDeTailActivity.class, "Id", 1);
        ListView list = (ListView) topic.findViewById(R.id.listView);
        row(list, 0).findViewById(R.id.replyMsg).performClick();
        Activity reply = Screens.next(topic);
        // The right-hand title button sends the reply. An empty reply is rejected first.
        click(reply, R.id.title_text_right);
        assertEquals("不能回复空", toast());
        type(reply, R.id.edittext, "八点");
        click(reply, R.id.title_text_right);
        returnResult(reply, topic);
        // Replies appear as children of the row's reply container, shown as name:text. The row is
        // rebuilt after the result returns, so it shows the refreshed data.
        View shown = ((ViewGroup) row(list, 0).findViewById(R.id.replyllistLL)).getChildAt(0);
        assertEquals("小明:八点", ((TextView) shown).getText().toString());
        // The server nests a reply in its parent comment's CommentList.
        assertEquals("八点", commentsOfTopic().getJSONObject(0).getJSONArray("CommentList").getJSONObject(0).getString("Content"));
    }

    @Test
    public void myCommentIsDeleted() throws Exception {
        login();
        call("api/Comment/PostAddComment", new JSONObject().put("Type", 7).put("ToId", 1).put("Content", "写错了"), token);
        Activity topic = open(TopicDeTailActivity.class, "Id", 1);
        // The delete button on the user's own comment asks for confirmation, which okDialog gives.
        row((ListView) topic.findViewById(R.id.listView), 0).findViewById(R.id.delete).performClick();
        okDialog();
        assertEquals("评论已删除", toast());
        // Deletion is soft: the comment is still listed, but with IsAvailable false.
        assertEquals(false, commentsOfTopic().getJSONObject(0).getBoolean("IsAvailable"));
    }

    @Test
    public void anEventsReportsShowTheirPictures() {
        // Event 99 has no reports on the server, so the empty view shows.
        Activity none = open(ReportActivity.class, "Id", 99);
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_report).getVisibility());

        Activity reports = open(ReportActivity.class, "Id", 1);
        ListView list = (ListView) reports.findViewById(R.id.listView);
        assertEquals(2, rows(list));
        View first = row(list, 0);
        // The first report's picture total. Tapping its second thumbnail (index 1) opens the
        // viewer at page 2 of 3: thumbnails count from zero, pages from one.
        assertEquals("共3张", text(first, R.id.total));
        ((ViewGroup) first.findViewById(R.id.imageListLL)).getChildAt(1).performClick();
        Activity viewer = Screens.next(reports);
        assertEquals(ViewPagerActivity.class, viewer.getClass());
        assertEquals("2/3", text(viewer, R.id.page_index));
    }

    @Test
    public void aVoteIsCastOnce() throws Exception {
        login();
        Activity vote = open(VoteActivity.class, "Id", 1);
        click(vote, R.id.vote_bt);
        // Voting with no candidate chosen is rejected.
        assertEquals("请先选择投票对象", toast());
        ListView list = (ListView) vote.findViewById(R.id.listView);
        // Chooses the second candidate, at row index 1.
        row(list, 1).findViewById(R.id.choice).performClick();
        click(vote, R.id.vote_bt);
        assertEquals("投票成功", toast());
        assertEquals("您已投票给 02号 李明", text(vote, R.id.vote_tip));
        View voted = row(list, 1);
        // With the only vote cast, this candidate ranks first.
        assertEquals("第1名", text(voted, R.id.rank));
        voted.findViewById(R.id.see_detail).performClick();
        Activity detail = Screens.next(vote);
        assertEquals(VoteDetailActivity.class, detail.getClass());
        Screens.settle();
        // The detail screen's tally is read after settle, once its request has returned.
        assertEquals("1票", text(detail, R.id.tickit));
    }

    @Test
    public void aSchoolsGroupsOpenWithTheirEventsAndReports() throws Exception {
        login();
        Activity main = Screens.launch(MainActivity.class);
        click(main, R.id.school_group);
        Activity groups = Screens.next(main);
        Screens.settle();
        ListView list = (ListView) groups.findViewById(R.id.list);
        // Three groups before filtering. Choosing a class in the pop-up narrows the list to one.
        assertEquals(3, rows(list));
        click(groups, R.id.groupClass);
        ViewGroup classes = (ViewGroup) shadowOf(groups.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.group);
        // Taps the day view of the second entry in the pop-up's group container.
        classes.getChildAt(1).findViewById(R.id.day).performClick();
        Screens.settle();
        assertEquals(1, rows(list));
        int first = list.getHeaderViewsCount();
        // performItemClick takes the adapter position, which counts the headers, so the first data
        // row is at the header count.
        list.performItemClick(row(list, 0), first, 0);
        Activity group = Screens.next(groups);
        assertEquals(GroupInfoActivity.class, group.getClass());
        Screens.settle();
        assertEquals("四川大学团委", text(group, R.id.group_title));
        assertEquals("报道 3", text(group, R.id.surport));
        click(group, R.id.surport);
        Activity teamReports = Screens.next(group);
        Screens.settle();
        assertEquals("四川大学团委", text(teamReports, R.id.titleTv));
        assertEquals(3, rows((ListView) teamReports.findViewById(R.id.listView)));
        // The group screen is still reachable after opening its reports, so the events entry is
        // tapped on it directly.
        click(group, R.id.activie);
        Activity events = Screens.next(group);
        Screens.settle();
        assertEquals(2, rows((ListView) events.findViewById(R.id.listView)));
    }

    @Test
    public void aFollowedGroupsPageShowsItFollowedWhenOpenedAgain() throws Exception {
        login();
        Activity group = open(GroupInfoActivity.class, "Id", 1001);
        // The follow state comes from the server. A freshly opened screen showing it followed
        // proves the follow was stored on the server, not only in the view.
        assertEquals("未关注", text(group, R.id.focuse_text));
        click(group, R.id.focus_bottomLL);
        assertEquals("关注成功", toast());
        Activity again = open(GroupInfoActivity.class, "Id", 1001);
        assertEquals("已关注", text(again, R.id.focuse_text));
        assertEquals("成员 35　关注 121", text(again, R.id.menber));
    }
}
