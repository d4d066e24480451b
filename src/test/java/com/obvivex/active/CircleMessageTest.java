/*
 * Exercises messaging, the message-bell lists, the QR scanner and the picture picker. Users,
 * messages, posts and clicks are set up through direct API calls before any screen is launched,
 * and some outcomes are checked again through the API afterwards. Chat screens open with the
 * partner's id and name from a circleUser record. List screens are walked with firstRow, which
 * clicks a row's own view and returns the screen that click started. The scanner test pushes a
 * built camera frame holding a QR code into the preview callback, and the picker test writes files
 * to the emulated external storage before launching.
 */
package com.obvivex.active;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.CaptureActivity;
import com.obvivex.active.activity.activity.ChatActivity;
import com.obvivex.active.activity.activity.ClickMeActivity;
import com.obvivex.active.activity.activity.HomeActivity;
import com.obvivex.active.activity.activity.MyMessageActivity;
import com.obvivex.active.activity.activity.PhotoExplorerActivity;
import com.obvivex.active.activity.model.ImageInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The circle program's messages and chat, its picture picker and its QR scanner, against the stand-in
 * server.
 */
public class CircleMessageTest extends CircleAppTest {

    private static Activity chat(JSONObject with) throws Exception {
        // Both extras come from the partner's account JSON; the first test shows that the name
        // extra becomes the screen title.
        Activity chat = Screens.launch(ChatActivity.class, new Intent().putExtra(ChatActivity.EXTRA_USER_ID,
                with.getString("UserId")).putExtra(ChatActivity.EXTRA_USER_NAME, with.getString("UserName")));
        Screens.settle();
        return chat;
    }

    @Test
    public void aMessageSentIsListedInTheConversationAndAnEmptyOneIsNot() throws Exception {
        JSONObject me = circleUser("13800000001", "小圈");
        JSONObject friend = circleUser("13800000002", "阿青");
        logIn(me);
        Activity chat = chat(friend);
        assertEquals("阿青", chat.getTitle().toString());
        // Whitespace only: the send is refused with a toast, and the later count of 1 shows
        // nothing reached the server.
        type(chat, R.id.send_edt, "   ");
        click(chat, R.id.send);
        assertEquals("请输入消息内容", toast());
        type(chat, R.id.send_edt, "周末一起去图书馆吗？");
        click(chat, R.id.send);
        assertTrue(Screens.texts(chat).contains("周末一起去图书馆吗？"));
        // The input hint shows again, so the edit box is emptied after a successful send.
        assertTrue(Screens.texts(chat).contains("说点什么..."));
        JSONObject inbox = call("api/User/GetMsgList", null, friend.getString("Token"));
        // One message in the friend's list, from the sender's name, proves that only the non-blank
        // send went out.
        assertEquals(1, inbox.getInt("Count"));
        assertEquals("小圈", inbox.getJSONArray("Data").getJSONObject(0).getString("UserName"));
    }

    /** The activity that a tap on the list's first row opens. */
    private static Activity firstRow(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.listView);
        // Uses the header count as the position so the first data row is built even when the list
        // has headers; clicking the built view runs the row's own click handler, not the list's
        // item-click listener.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        Activity next = Screens.next(screen);
        Screens.settle();
        return next;
    }

    @Test
    public void messagesReceivedShowInTheBellListsAndOpenTheirConversation() throws Exception {
        JSONObject me = circleUser("13800000001", "小圈");
        JSONObject friend = circleUser("13800000002", "阿青");
        // Both messages are sent by the friend before the user logs in, so both are still unread
        // when the bell screen loads.
        for (String text : Arrays.asList("在吗？", "明天的课换教室了")) {
            call("api/User/SendMsg", new JSONObject().put("ToUserId", me.getString("UserId")).put("Msg", text),
                    friend.getString("Token"));
        }
        logIn(me);
        Activity messages = Screens.launch(MyMessageActivity.class);
        Screens.settle();
        List<String> texts = Screens.texts(messages);
        // "2" is the unread badge, and the preview line pairs the unread count with the newest
        // message.
        assertTrue(texts.containsAll(Arrays.asList("2", "阿青", "[2条未读] 明天的课换教室了")));
        ((android.view.View) messages.findViewById(R.id.secret_fl).getParent()).performClick();
        Activity secret = Screens.next(messages);
        Screens.settle();
        texts = Screens.texts(secret);
        // In the secret list the newest message comes first.
        assertTrue(texts.indexOf("明天的课换教室了") < texts.indexOf("在吗？"));
        assertEquals("阿青", firstRow(secret).getTitle().toString());
        Activity chat = firstRow(messages);
        assertTrue(chat instanceof ChatActivity);
        texts = Screens.texts(chat);
        // The conversation is oldest first, the reverse of the secret list; the >= 0 part keeps a
        // missing message, whose index is -1, from passing the ordering check.
        assertTrue(texts.indexOf("在吗？") >= 0 && texts.indexOf("在吗？") < texts.indexOf("明天的课换教室了"));
        JSONObject chats = call("api/User/GetChatList", null, me.getString("Token"));
        // Opening the conversation marks it read: its chat-list entry's unread count is back to
        // zero.
        assertEquals(0, chats.getJSONArray("Data").getJSONObject(0).getInt("Count"));
    }

    @Test
    public void theBellCountsCommentsAndClicksNotYetSeenOnTheirLists() throws Exception {
        JSONObject me = circleUser("13800000001", "小圈");
        String friend = circleUser("13800000002", "阿青").getString("Token");
        // My post in circle "1", whose id the friend's comment then targets.
        String postId = call("api/Circle/AddPost", new JSONObject().put("Id", "1").put("Content", "周末去爬山吗"), me.getString("Token"))
                .getJSONObject("Data").getString("PostId");
        call("api/Circle/AddComment", new JSONObject().put("ToId", postId).put("Content", "算我一个"), friend);
        // The clicked user's id travels in the query string, with no body.
        call("api/User/AddUserClick?toUserId=" + me.getString("UserId"), null, friend);
        logIn(me);
        Activity messages = Screens.launch(MyMessageActivity.class);
        Screens.settle();
        assertEquals("1", ((TextView) messages.findViewById(R.id.comment_tv)).getText().toString());
        assertEquals("1", ((TextView) messages.findViewById(R.id.click_tv)).getText().toString());
        // There are no replies, so the reply counter is hidden rather than showing zero.
        assertEquals(View.GONE, messages.findViewById(R.id.reply_tv).getVisibility());
        click(messages, R.id.click_fl);
        assertEquals(ClickMeActivity.class, Screens.next(messages).getClass());
        Screens.settle();
        // A fresh bell screen after ClickMeActivity has been opened: the click counter is now
        // hidden, while the comment counter, whose list was never opened, stays visible.
        Activity again = Screens.launch(MyMessageActivity.class);
        Screens.settle();
        assertEquals(View.GONE, again.findViewById(R.id.click_tv).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.comment_tv).getVisibility());
    }

    @Test
    public void theScannerDecodesAQrCodeInTheCameraFrameAndHomeShowsIt() throws Exception {
        logIn(circleUser("13800000001", "小圈"));
        Activity home = Screens.launch(HomeActivity.class);
        Screens.settle();
        click(home, R.id.scan);
        CaptureActivity capture = (CaptureActivity) Screens.next(home);
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.preview_view);
        // Every callback registered on the fake surface holder is told the surface exists, as a
        // device would report it; the camera read next is only expected to be there after this.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        // The camera is read by reflection from the manager's private field named camera, so
        // renaming that field breaks this test.
        Field field = capture.getCameraManager().getClass().getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture.getCameraManager());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // width × height × 3 / 2 is a YUV 4:2:0 frame: a full-size luminance plane, then two
        // chroma planes at a quarter of that size each; the shadow camera hands it to the
        // registered preview callback as one frame.
        shadowOf(camera).invokePreviewCallback(frame(size.width, size.height, new byte[size.width * size.height * 3 / 2]));
        Screens.settle();
        // A decoded code finishes the scanner; once its result reaches home, the decoded text is
        // shown as a toast.
        assertTrue(capture.isFinishing());
        returnResult(capture, home);
        assertEquals("https://circle.example/u/42", toast());
    }

    @Test
    public void thePickerShowsThePhonesPicturesByFolderAndHandsBackThePicked() throws Exception {
        // Storage must report as mounted for the picker to scan the external directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        // Three images in two folders plus a text file; the "共3张" count shows the non-image file
        // is skipped.
        for (String path : Arrays.asList("DCIM/Camera/a.jpg", "DCIM/Camera/b.png", "Pictures/c.jpg", "Pictures/notes.txt")) {
            File file = new File(root, path);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[] { 1, 2, 3 });
        }
        Activity picker = Screens.launch(PhotoExplorerActivity.class, new Intent().putExtra("key_max_count", 2));
        Screens.settle();
        assertTrue(Screens.texts(picker).containsAll(Arrays.asList("所有图片", "共3张")));
        GridView grid = (GridView) picker.findViewById(R.id.photo_gridView_show_pic);
        // Positions 1 to 3 are the three picture cells this test taps; with a limit of 2 the third
        // tap is refused with the toast checked next.
        for (int i = 1; i <= 3; i++) {
            grid.getAdapter().getView(i, null, grid).performClick();
        }
        assertEquals("最多选择2张", toast());
        click(picker, R.id.photo_layout_id_bottom);
        ListView dirs = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The folder popup lists Camera first, with its count of two pictures.
        assertEquals("/Camera（2张）", dirs.getAdapter().getItem(0));
        shadowOf(dirs).performItemClick(0);
        assertTrue(Screens.texts(picker).containsAll(Arrays.asList("Camera", "共2张")));
        // With a limit of one, a single tap ends picking at once: the picker finishes and returns
        // just that path in image_list.
        Activity single = Screens.launch(PhotoExplorerActivity.class, new Intent().putExtra("key_max_count", 1));
        Screens.settle();
        grid = (GridView) single.findViewById(R.id.photo_gridView_show_pic);
        String first = ((ImageInfo) grid.getAdapter().getItem(1)).getPath();
        grid.getAdapter().getView(1, null, grid).performClick();
        assertTrue(single.isFinishing());
        // The same result code the send-post test uses when it feeds a picker result back by hand.
        assertEquals(8193, shadowOf(single).getResultCode());
        assertEquals(Arrays.asList(first), shadowOf(single).getResultIntent().getStringArrayListExtra("image_list"));
    }

    /** A camera frame (YUV, its luminance first): white, with a QR code in the middle. */
    private static byte[] frame(int width, int height, byte[] data) throws Exception {
        // Every byte starts at 0xFF, so the luminance plane is white all around the code.
        Arrays.fill(data, (byte) 0xFF);
        // A third of the shorter side: a 640 × 480 preview gives a side of 160, left 240 and top
        // 160, so the code sits centred with white margins on every side.
        int side = Math.min(width, height) / 3;
        BitMatrix code = new QRCodeWriter().encode("https://circle.example/u/42", BarcodeFormat.QR_CODE, side, side);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Only luminance bytes are written, at row top + y times the width plus column
                    // left + x; a dark module becomes 0, black.
                    data[(top + y) * width + left + x] = 0;
                }
            }
        }
        return data;
    }
}
