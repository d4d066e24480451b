/*
 * Checks the circle program's contacts page and its income pager, the pending rebate list with its
 * guide link, and uploading a head picture from my info. Before each test a seeded user is
 * registered and logged in, and its token is kept so that results can be read back over HTTP. One
 * test logs out again to see the login prompt.
 */
package com.obvivex.active;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.MyContactsActivity;
import com.obvivex.active.activity.activity.MyInfoActivity;
import com.obvivex.active.activity.activity.MyWaitRebateActivity;
import com.obvivex.active.activity.activity.PhotoExplorerActivity;
import com.obvivex.active.activity.activity.WebActivity;
import com.obvivex.active.activity.app.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The circle program's contacts, the rebates that wait, and my info's head picture upload.
 */
public class CircleContactsTest extends CircleAppTest {

    /**
     * Token of the user logged in before each test, used for direct calls to the server.
     */
    private String token;

    @Before
    public void logIn() throws Exception {
        // 13800000001 has seeded contacts (two people and one of theirs) and shop orders
        token = logIn("13800000001", "小何");
    }

    /**
     * Reads a TextView's current text as a String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myContactsShowTheUpperTheRankAndBothDegrees() {
        Activity contacts = Screens.launch(MyContactsActivity.class);
        Screens.settle();
        assertEquals("上级：趣圈小助手", text(contacts, R.id.upper));
        // Three contacts from the seed go with rank C and a tip saying that two more people are
        // needed for B.
        assertEquals("3人", text(contacts, R.id.total));
        assertEquals("人脉等级：C级", text(contacts, R.id.content));
        assertEquals("再发展2人升为B级", text(contacts, R.id.content_tips));
        // The rank icon must be created from the c drawable resource.
        assertEquals(R.drawable.c, shadowOf(((ImageView) contacts.findViewById(R.id.rank1)).getDrawable()).getCreatedFromResId());
        String shown = Screens.texts(contacts).toString();
        assertTrue(shown, shown.contains("小林") && shown.contains("小夏") && shown.contains("阿杰"));
        // Preparing the same menu twice must still leave a single item, so repeated preparation
        // does not add it again.
        Menu menu = new RoboMenu(contacts);
        contacts.onPrepareOptionsMenu(menu);
        contacts.onPrepareOptionsMenu(menu);
        assertEquals(1, menu.size());

        click(contacts, R.id.tobe_money);
        Activity income = Screens.next(contacts);
        income.onWindowFocusChanged(true);
        click(income, R.id.been_money);
        // Tapping been_money moves the pager to page 1, where the empty message for rebated
        // commission is shown.
        assertEquals(1, ((android.support.v4.view.ViewPager) income.findViewById(R.id.content_viewpager)).getCurrentItem());
        assertTrue(Screens.texts(income).contains("还没有已返利的佣金"));
    }

    @Test
    public void myContactsAskToLogInFirst() {
        AppContext.getInstance().logout();
        Screens.launch(MyContactsActivity.class);
        Screens.settle();
        assertEquals("您尚未登录，请先去登录账号", toast());
    }

    @Test
    public void theRebatesThatWaitListThePendingOrderAndOpenTheGuide() {
        Activity rebates = Screens.launch(MyWaitRebateActivity.class, new Intent().putExtra("url", "http://guide.example/"));
        // Lets time pass so that the order list loads.
        Screens.pass(3000);
        List<String> shown = Screens.texts(rebates);
        // Only the pending order is listed; the other seeded order must not appear.
        assertTrue(shown.toString(), shown.contains("无线蓝牙耳机") && !shown.contains("校园定制帆布包"));
        click(rebates, R.id.layout_fanli);
        Intent guide = shadowOf(rebates).getNextStartedActivity();
        // The guide opens in WebActivity, with the url given to this screen passed on as key_url.
        assertEquals(WebActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("http://guide.example/", guide.getStringExtra("key_url"));
    }

    @Test
    public void theHeadPictureIsUploadedAndSavedAsMyAvatar() throws Exception {
        Activity info = Screens.launch(MyInfoActivity.class);
        Screens.settle();
        click(info, R.id.head_view);
        Intent picker = shadowOf(info).getNextStartedActivity();
        assertEquals(PhotoExplorerActivity.class.getName(), picker.getComponent().getClassName());
        File picture = File.createTempFile("head", ".png");
        // Three known bytes are written so the upload can be compared byte for byte.
        Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
        shadowOf(info).receiveResult(picker, 8193,
                new Intent().putStringArrayListExtra("image_list", new ArrayList<String>(Arrays.asList(picture.getPath()))));
        String avatar = "";
        // The upload runs in the background, so this loop settles and then reads ImgUrl from the
        // server until it is non-empty, for at most 20 rounds.
        for (int i = 0; i < 20 && avatar.isEmpty(); i++) {
            Screens.settle();
            avatar = call("api/My/GetUserDetail", null, token).getJSONObject("Data").getString("ImgUrl");
        }
        // The URL that the server saved must serve exactly the uploaded bytes.
        assertArrayEquals(new byte[] { 1, 2, 3 }, new URL(avatar).openStream().readAllBytes());
    }
}
