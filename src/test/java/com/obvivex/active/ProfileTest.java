/*
 * Exercises the member's own screens (profile, enrolments, detail editing, head image, messages,
 * invitations, push settings and the about page), each reached from the home screen after a real
 * login. open() registers and logs in only on its first call in a test, keeps the resulting home
 * activity in main, and taps another home entry on that same activity on each later call. Because
 * of this, a test can reopen the profile to see what an earlier step saved. Assertions check both
 * the screen and the server record fetched through call.
 */
package com.obvivex.active;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvivex.active.activity.RegisterActivity;
import com.obvivex.active.activity.AbuotServerAactivity;
import com.obvivex.active.activity.ClipImageActivity;
import com.obvivex.active.activity.LoginActivity;
import com.obvivex.active.activity.ModifySelfInfoActivity;
import com.obvivex.active.activity.MyEnrolledEventActivity;
import com.obvivex.active.activity.MyMessageActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.ActivieListModel;
import com.obvivex.active.util.Bimp;
import com.obvivex.active.util.PreferenceUtils;
import com.umeng.fb.FeedbackAgent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /**
     * Serves as the login account and, in the invitation test, as the invite code the new member
     * enters.
     */
    private static final String PHONE = "13800138000";

    /**
     * Null until the first open() in a test; JUnit makes a fresh instance for each test, so every
     * test logs in once.
     */
    private Activity main;

    /** Logs in through the login screen and opens the home entry. */
    private Activity open(int entry) throws Exception {
        if (main == null) {
            registerComplete(PHONE, "secret1");
            Activity login = Screens.launch(LoginActivity.class);
            type(login, R.id.account, PHONE);
            type(login, R.id.password, "secret1");
            click(login, R.id.login);
            // The login screen starts the home activity on success, and Screens.next builds it so
            // that entries can be tapped.
            main = Screens.next(login);
        }
        click(main, entry);
        Activity screen = Screens.next(main);
        // Lets the opened screen finish loading its data from the server before assertions read
        // it.
        Screens.settle();
        return screen;
    }

    /** The head image picked last is kept in a static field across screens (and tests). */
    @After
    public void forgetThePickedImage() {
        Bimp.path = "";
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void renameOnTheProfileButNotToBlank() throws Exception {
        Activity self = open(R.id.self_info);
        assertEquals("小明", text(self, R.id.name));
        assertEquals(PHONE, text(self, R.id.tel));
        click(self, R.id.name);
        // Two spaces must count as blank, so whitespace alone is rejected the same way as an empty
        // field.
        type(self, R.id.edite_Singn, "  ");
        click(self, R.id.okBt_singn);
        assertEquals("输入不能为空", toast());

        type(self, R.id.edite_Singn, "小红");
        click(self, R.id.okBt_singn);
        assertEquals("更改完毕", toast());
        assertEquals("小红", text(self, R.id.name));
        // The new name is also written to the stored base info under UserName, not only shown on
        // screen.
        assertEquals("小红", PreferenceUtils.getBaseInfo().getString("UserName", ""));
    }

    @Test
    public void theProfilesEnrolmentRowListsTheEventsIEnrolledIn() throws Exception {
        Activity self = open(R.id.self_info);
        String token = ObvivexApplication.getInstance().getAccessToken();
        // These two server calls create one enrolment and one follow, which the reopened profile
        // counts below.
        call("api/Active/PostActiveEnroll", new JSONObject().put("ActiveId", 1), token);
        call("api/About/AboutPerson", new JSONObject().put("Type", 1).put("ToId", 1), token);
        click(self, R.id.activityLL);
        Activity enrolled = Screens.next(self);
        assertEquals(MyEnrolledEventActivity.class, enrolled.getClass());
        Screens.settle();
        ListView list = (ListView) enrolled.findViewById(R.id.listView);
        assertEquals("校园十佳歌手大赛", ((ActivieListModel) list.getAdapter().getItem(0)).Title);

        // main is already set, so this skips login and only opens a fresh profile that reloads its
        // counts.
        Activity again = open(R.id.self_info);
        assertEquals("活动报名 1", text(again, R.id.activity_sum));
        assertEquals("关注 1", text(again, R.id.focusMetxt));
    }

    @Test
    public void editTheDetailsAsksForEachThenTheProfileShowsThem() throws Exception {
        Activity self = open(R.id.self_info);
        click(self, R.id.edit_tv);
        Activity modify = Screens.next(self);
        assertEquals(ModifySelfInfoActivity.class, modify.getClass());
        // Submitting with nothing filled stops at the education field first.
        click(modify, R.id.submit);
        assertEquals("请填写你的学历", toast());

        click(modify, R.id.education);
        Activity choice = Screens.next(modify);
        ((ListView) choice.findViewById(R.id.choices)).performItemClick(null, 1, 1);
        click(choice, R.id.ok);
        returnResult(choice, modify);
        click(modify, R.id.startTime);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        click(modify, R.id.sex_tv);
        // The sex choices sit in a popup; the second child's R.id.day view is tapped, and the
        // server record must then hold that choice.
        View sexes = shadowOf(modify.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.group);
        ((ViewGroup) sexes).getChildAt(1).findViewById(R.id.day).performClick();
        type(modify, R.id.xuehao, "2026001");
        type(modify, R.id.professional, "软件工程");
        type(modify, R.id.theclass, "3班");
        type(modify, R.id.room, "6舍302");
        type(modify, R.id.qq_num, "123456");
        click(modify, R.id.submit);
        assertEquals("资料提交成功", toast());
        // A successful submit also finishes the editing screen.
        assertTrue(modify.isFinishing());

        Activity again = open(R.id.self_info);
        assertEquals("本科", text(again, R.id.level));
        assertEquals("软件工程", text(again, R.id.professional));
        assertEquals(text(modify, R.id.startTime), text(again, R.id.startTime));
        JSONObject member = call("api/Member/GetMember?userId=0", null, ObvivexApplication.getInstance().getAccessToken());
        assertEquals("女", member.getJSONObject("Data").getJSONObject("MemberBaseInfo").getString("Sex"));
    }

    @Test
    public void aPickedHeadImageIsClippedAndSentToTheUpload() throws Exception {
        Activity self = open(R.id.self_info);
        click(self, R.id.headImage);
        // Choosing from photos starts a picker for a result, whose intent is read next so that a
        // reply can be delivered to it.
        shadowOf(self.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choose_from_photos).performClick();
        Intent pick = shadowOf(self).getNextStartedActivityForResult().intent;
        File png = new File(self.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(png);
        // A real 64×64 PNG in the cache directory gives the clip screen a file it can decode.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Returning the file's URI as the pick result is what makes the profile start the clip
        // screen.
        shadowOf(self).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Activity clip = Screens.next(self);
        assertEquals(ClipImageActivity.class, clip.getClass());
        click(clip, R.id.clipBt);
        returnResult(clip, self);
        String head = "";
        // The upload finishes in the background, so the server record is polled up to 20 times,
        // settling each time, until ImgUrl points at the test server.
        for (int i = 0; i < 20 && !head.startsWith(server.url()); i++) {
            Screens.settle();
            head = call("api/Member/GetMember?userId=0", null, ObvivexApplication.getInstance().getAccessToken())
                    .getJSONObject("Data").getJSONObject("MemberBaseInfo").getString("ImgUrl");
        }
        // The picture went to the storage stand-in under its key, and its address serves it.
        assertTrue(new URL(head).openStream().readAllBytes().length > 0);
    }

    @Test
    public void myMessagesListMyNoticesAndTheSystemOnes() throws Exception {
        // Opened directly with no login, the messages screen only shows the sign-in prompt.
        Activity signedOut = Screens.launch(MyMessageActivity.class);
        Screens.settle();
        assertEquals("请先登录", toast());
        // Finished so that this screen does not linger while the logged-in one is tested.
        signedOut.finish();

        Activity messages = open(R.id.my_message);
        assertTrue(Screens.texts(messages).contains("欢迎加入勘客"));
        // The system tab switches the same screen to system messages.
        click(messages, R.id.system_msg);
        assertTrue(Screens.texts(messages).contains("寒假活动季开始啦"));
    }

    @Test
    public void myInvitationsListWhoRegisteredWithMyCodeAndWhatTheyBought() throws Exception {
        Activity invites = open(R.id.my_invite);
        // Before anyone registers with this member's code, the screen shows its empty-state text.
        assertTrue(Screens.texts(invites).contains("还没有人通过您的邀请注册"));
        String friend = "13900139001";
        Activity register = Screens.launch(RegisterActivity.class);
        type(register, R.id.mobile, friend);
        // The code is requested first so that server.codeFor has one to return for this number.
        click(register, R.id.verifyCodeGet);
        type(register, R.id.passWord, "secret2");
        type(register, R.id.passWordRepeate, "secret2");
        type(register, R.id.verifyCode, server.codeFor(friend));
        // A four-character invite code is refused with the minimum-length prompt.
        type(register, R.id.inviteCode, "1380");
        click(register, R.id.register);
        assertEquals("邀请码最少为8位", toast());
        type(register, R.id.inviteCode, PHONE);
        click(register, R.id.register);
        assertEquals("注册成功", toast());

        invites = open(R.id.my_invite);
        assertTrue(Screens.texts(invites).contains(friend));
        click(invites, R.id.myinvite_buy);
        assertTrue(Screens.texts(invites).contains("校园卡套"));
        assertTrue(Screens.texts(invites).contains("网页购买"));
    }

    @Test
    public void aTappedOrganisationLeavesThePushList() throws Exception {
        Activity push = open(R.id.set_push);
        // The first organisation row is taken before the click, because tapping it removes that
        // row's text from the screen.
        View first = ((ViewGroup) push.findViewById(R.id.team)).getChildAt(0);
        assertTrue(Screens.texts(push).contains("青年志愿者协会"));
        first.performClick();
        assertFalse(Screens.texts(push).contains("青年志愿者协会"));
    }

    @Test
    public void checkForAnUpdateSaysThisIsTheLatest() throws Exception {
        Activity set = open(R.id.set_about);
        click(set, R.id.UpdateVersion);
        // The check shows the result both as a toast and in the version label.
        assertEquals("已是最新版本", toast());
        assertEquals("已是最新版本", text(set, R.id.banben));
    }

    @Test
    public void feedbackOpensWithItsWelcome() throws Exception {
        Activity set = open(R.id.set_about);
        // FeedbackAgent.opened() keeps earlier entries, so it is cleared to make index 0 this
        // click's welcome text.
        FeedbackAgent.opened().clear();
        click(set, R.id.AfentBack);
        assertEquals("欢迎提出您的意见和建议", FeedbackAgent.opened().get(0));
    }

    @Test
    public void aboutUsShowsTheVersionAndTheServiceAgreement() throws Exception {
        Activity set = open(R.id.set_about);
        click(set, R.id.guanyuRL);
        Activity about = Screens.next(set);
        // The about screen's version is "V" followed by what comes after the label's prefix; a
        // label ending in X must appear there as VX.
        assertEquals("V" + text(set, R.id.banben).substring("当前版本：".length()), text(about, R.id.tvVersion));
        click(about, R.id.tvGoto);
        Activity agreement = Screens.next(about);
        assertEquals(AbuotServerAactivity.class, agreement.getClass());
        String url = shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl();
        // The web view's URL ends with an asset file name, so the agreement text is read from the
        // app's assets and checked for its heading.
        assertTrue(new String(agreement.getAssets().open(url.substring(url.lastIndexOf('/') + 1)).readAllBytes(), "UTF-8").contains("服务协议"));
    }

    @Test
    public void logOutClearsTheSavedPasswordAndOpensLogin() throws Exception {
        Activity set = open(R.id.set_about);
        click(set, R.id.exist);
        // Cancel must leave the settings screen open.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertFalse(set.isFinishing());

        click(set, R.id.exist);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        Screens.settle();
        assertTrue(set.isFinishing());
        assertEquals(LoginActivity.class, Screens.next(set).getClass());
        // The default "x" makes a missing key fail, so the saved password must be present and
        // emptied.
        assertEquals("", PreferenceUtils.getInstence().getString("UserPwd", "x"));
    }
}
