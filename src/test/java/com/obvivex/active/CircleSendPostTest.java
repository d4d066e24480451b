/*
 * Logs in before each test, opens the post editor the way a circle's page does and sends through
 * the menu item. The editor receives circle id, name, image and count as string extras. Outcomes
 * are confirmed by toasts, by the screen finishing and by the user's issue list read back from the
 * API. The class runs in native graphics mode, in which the photo test encodes a real PNG bitmap
 * for the upload.
 */
package com.obvivex.active;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.PhotoExplorerActivity;
import com.obvivex.active.activity.activity.SendPostActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing a circle post: sent to the circle chosen, refused empty, faces as their codes, the
 * draft kept on leaving, photos through the picker and the upload.
 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CircleSendPostTest extends CircleAppTest {

    private String token;

    @Before
    public void logIn() throws Exception {
        token = logIn("13800000031", "小圈");
    }

    /** The post screen as a circle's page opens it. */
    private static SendPostActivity open() {
        // Every extra is a string, the count included; img is left empty.
        SendPostActivity screen = Screens.launch(SendPostActivity.class, new Intent().putExtra("id", "1")
                .putExtra("name", "校园趣事").putExtra("img", "").putExtra("count", "1"));
        Screens.settle();
        return screen;
    }

    private static void send(Activity screen) {
        // Sending is the options-menu item, not a button in the layout.
        shadowOf(screen).clickMenuItem(R.id.menu_item);
        Screens.settle();
    }

    @Test
    public void aPostGoesToTheCircleChosen() throws Exception {
        SendPostActivity screen = open();
        click(screen, R.id.layout_send);
        // The circle chooser is a popup window, found as the latest one the application has shown.
        View choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup recommended = (ViewGroup) choice.findViewById(R.id.layout_circle);
        // Three recommended circles; the second is 学习交流, which the server stores with CircleId
        // "2".
        assertEquals(3, recommended.getChildCount());
        recommended.getChildAt(1).performClick();
        assertEquals("学习交流", ((TextView) screen.findViewById(R.id.txt_circle_name)).getText().toString());
        type(screen, R.id.edit_title, "期末复习");
        type(screen, R.id.edit_content, "谁有高数期末复习的资料，求分享一下");
        send(screen);
        assertEquals("发表成功", toast());
        assertTrue(screen.isFinishing());
        JSONObject post = call("api/My/GetMyIssueList", null, token).getJSONArray("Data").getJSONObject(0);
        assertEquals("2", post.getString("CircleId"));
        assertEquals("期末复习", post.getString("Title"));
    }

    @Test
    public void anEmptyPostIsRefused() throws Exception {
        SendPostActivity screen = open();
        type(screen, R.id.edit_title, "只有标题");
        send(screen);
        assertEquals("内容不能为空", toast());
        // A title without content is refused, and the issue count stays at 0.
        assertEquals(0, call("api/My/GetMyIssueList", null, token).getInt("Count"));
    }

    @Test
    public void aFaceGoesIntoTheTextAsItsCode() {
        SendPostActivity screen = open();
        EditText body = (EditText) screen.findViewById(R.id.edit_content);
        // Focus and a caret at 3, the end of the three characters, so the face code is inserted at
        // the end.
        body.requestFocus();
        body.setText("好开心");
        body.setSelection(3);
        click(screen, R.id.img_face);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_contains);
        GridView faces = null;
        // The pager holds several grids; the face page is the one whose first item is face_0's
        // drawable id.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page instanceof GridView && (Integer) ((GridView) page).getAdapter().getItem(0) == R.drawable.face_0) {
                faces = (GridView) page;
            }
        }
        // Item 2 inserts its code, [face_2], at the caret.
        faces.performItemClick(null, 2, 2);
        assertEquals("好开心[face_2]", body.getText().toString());
        // Item 20 deletes: it removes the whole [face_2] code in one step, not just its last
        // character.
        faces.performItemClick(null, 20, 20);
        assertEquals("好开心", body.getText().toString());
    }

    @Test
    public void theDraftIsKeptOnLeavingAndFilledInAgain() {
        SendPostActivity screen = open();
        // A face code in the title checks that it comes back unchanged as text.
        type(screen, R.id.edit_title, "周末[face_1]");
        type(screen, R.id.edit_content, "周末一起去图书馆自习吧");
        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertTrue(screen.isFinishing());
        SendPostActivity again = open();
        assertEquals("周末[face_1]", ((TextView) again.findViewById(R.id.edit_title)).getText().toString());
        assertEquals("周末一起去图书馆自习吧", ((TextView) again.findViewById(R.id.edit_content)).getText().toString());
    }

    @Test
    public void aPhotoPickedIsUploadedWithThePost() throws Exception {
        File png = File.createTempFile("photo", ".png");
        FileOutputStream out = new FileOutputStream(png);
        // A 64 × 64 ARGB bitmap written as PNG; the quality argument makes no difference to PNG.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        SendPostActivity screen = open();
        click(screen, R.id.layout_img);
        // The picker is never run: its intent is only checked, and its result is delivered by
        // hand.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoExplorerActivity.class.getName(), pick.getComponent().getClassName());
        // What the picker hands back with one picture picked.
        shadowOf(screen).receiveResult(pick, 8193, new Intent().putStringArrayListExtra("image_list",
                new java.util.ArrayList<String>(java.util.Arrays.asList(png.getPath()))));
        Screens.settle();
        // One picked path gives one thumbnail in the photo row.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ll_photos)).getChildCount());
        type(screen, R.id.edit_content, "今天图书馆门口的晚霞真的特别好看");
        send(screen);
        // The upload finishes later, so this settles up to 15 times until the success toast
        // appears; the assert after it reports the case where it never does.
        for (int i = 0; i < 15 && !"发表成功".equals(toast()); i++) {
            Screens.settle();
        }
        assertEquals("发表成功", toast());
        // The post's first image URL must serve a non-empty body, showing the photo was actually
        // uploaded.
        String picture = call("api/My/GetMyIssueList", null, token).getJSONArray("Data").getJSONObject(0)
                .getJSONArray("ImgList").getString(0);
        assertTrue(new java.net.URL(picture).openStream().readAllBytes().length > 0);
    }
}
