/*
 * Walks the circle program's account screens from start to finish against the in-process server.
 * The tests cover signing up with a head picture, bad and good passwords, verification codes and
 * interest tips; resetting a forgotten password; changing it from settings; the settings' about,
 * cache and logout entries; character labels; and choosing a province and a school. Server-side
 * results are checked through login, which returns the stored user, and verification codes are
 * read through the server's codeFor. registered seeds an account over HTTP and puts its session
 * into AppContext, for tests that start after the login screen.
 */
package com.obvivex.active;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ListView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.AboutUsActivity;
import com.obvivex.active.activity.activity.ChoiceProvinceActivity;
import com.obvivex.active.activity.activity.ChoiceSchoolActivity;
import com.obvivex.active.activity.activity.ChoiceTipActivity;
import com.obvivex.active.activity.activity.FindPwdSecendActivity;
import com.obvivex.active.activity.activity.HomeActivity;
import com.obvivex.active.activity.activity.IntrestsLabelActivity;
import com.obvivex.active.activity.activity.LabelActivity;
import com.obvivex.active.activity.activity.LoginOrRegisterActivity;
import com.obvivex.active.activity.activity.ModifyPasswordActivity;
import com.obvivex.active.activity.activity.SettingActivity;
import com.obvivex.active.activity.activity.TermActivity;
import com.obvivex.active.activity.activity.VerificationCodeActivity;
import com.obvivex.active.activity.app.AppContext;
import com.obvivex.active.activity.bean.UserSession;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The circle program's accounts: register, find back and change the password, settings, labels,
 * and the choice of the school, through its screens against the stand-in server.
 */
public class CircleAccountTest extends CircleAppTest {

    /**
     * This phone can be reused in every test because AppTest starts a new server before each one.
     */
    private static final String PHONE = "13800000002";

    /**
     * Returns the whole envelope so callers can read either Code or Data.
     */
    private JSONObject login(String password) throws Exception {
        return call("api/User/PostLogin", new JSONObject().put("Phone", PHONE).put("PassWord", password), null);
    }

    /** Registers through the server and keeps the session as the login screen would. */
    private void registered() throws Exception {
        circleUser(PHONE, "阿圈");
        Activity any = Screens.launch(AboutUsActivity.class);
        // Builds the session from Data.UserInfo of a fresh login with the password that circleUser
        // sets, then stores it in AppContext.
        AppContext.getInstance().login(UserSession.fromJson(login("secret1").getJSONObject("Data").getJSONObject("UserInfo")));
        any.finish();
    }

    private static void confirmDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settles after the button press so any work the dialog started can finish.
        Screens.settle();
    }

    /**
     * Types into the latest dialog's edit_text field, then confirms through the positive button.
     */
    private static void labelTyped(String label) {
        ((android.widget.EditText) ShadowAlertDialog.getLatestDialog().findViewById(R.id.edit_text)).setText(label);
        confirmDialog();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registerWithCodeThenChooseTipsAndGoHome() throws Exception {
        Activity login = Screens.launch(LoginOrRegisterActivity.class);
        // QQ login is expected to fail in this test, so only its failure toast appears.
        click(login, R.id.qq_login);
        assertEquals("登录失败，请检查网络或换种方式登录", toast());
        // Continuing before a head picture is chosen must only show a toast.
        click(login, R.id.next_step_ll);
        assertEquals("请上传个萌萌哒的头像吧", toast());
        click(login, R.id.register);
        // Choosing a photo starts a picker; its intent is captured so that the result can be
        // handed back as a reply to it.
        click(login, R.id.choice_photo);
        Intent picker = shadowOf(login).getNextStartedActivity();
        // A real 64x64 PNG goes into a temp file, and its bytes are compared later with the
        // uploaded avatar. The test runs in NATIVE graphics mode, so Bitmap.compress executes real
        // graphics code.
        File head = File.createTempFile("head", ".png");
        FileOutputStream out = new FileOutputStream(head);
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Hands the file path back under image_list, using the request code that the screen checks
        // for.
        shadowOf(login).receiveResult(picker, 8193,
                new Intent().putStringArrayListExtra("image_list", new ArrayList<String>(Arrays.asList(head.getPath()))));
        android.graphics.drawable.Drawable before = ((ImageView) login.findViewById(R.id.choice_photo)).getDrawable();
        // The picture is shown after background work, so this settles up to 20 times until the
        // ImageView's drawable is no longer the one it had before; after 20 rounds the loop ends
        // either way.
        for (int i = 0; i < 20 && ((ImageView) login.findViewById(R.id.choice_photo)).getDrawable() == before; i++) {
            Screens.settle();
        }
        type(login, R.id.self_name, "新同学");
        click(login, R.id.next_step_ll);
        Activity step = Screens.next(login);
        type(step, R.id.phone_number_et, PHONE);
        // A five-character password must be refused with a toast.
        type(step, R.id.pass_word, "abc12");
        click(step, R.id.next_step_btn);
        assertEquals("密码不能少于6位", toast());
        type(step, R.id.pass_word, "abc123");
        click(step, R.id.next_step_btn);
        Activity code = Screens.next(step);
        assertEquals(VerificationCodeActivity.class, code.getClass());
        // Types a code that cannot match the real one: if the real code is 000000 it types 111111,
        // and otherwise it types 000000.
        type(code, R.id.verification, "000000".equals(server.codeFor(PHONE)) ? "111111" : "000000");
        // No button is pressed here; typing the code is what submits it, and settling lets the
        // check finish.
        Screens.settle();
        assertEquals("验证码错误", toast());
        type(code, R.id.verification, server.codeFor(PHONE));
        Screens.settle();
        Activity tips = Screens.next(code);
        assertEquals(ChoiceTipActivity.class, tips.getClass());
        Screens.settle();
        for (String tip : new String[] { "旅行", "幽默" }) {
            // Tips are found as CheckBoxes among the touchable views by their text, and each
            // matching box is clicked once.
            for (android.view.View v : tips.getWindow().getDecorView().getTouchables()) {
                if (v instanceof android.widget.CheckBox && tip.contentEquals(((android.widget.CheckBox) v).getText())) {
                    v.performClick();
                }
            }
        }
        // R.id.text is the control that confirms the chosen tips.
        click(tips, R.id.text);
        assertEquals(HomeActivity.class, Screens.next(tips).getClass());
        // The new name is checked both in the app's session and in what the server stored. The
        // avatar URL that the server returns must serve exactly the bytes of the uploaded file.
        assertEquals("新同学", AppContext.getInstance().getUser().getName());
        JSONObject user = login("abc123").getJSONObject("Data").getJSONObject("UserInfo");
        assertEquals("新同学", user.getString("UserName"));
        assertArrayEquals(Files.readAllBytes(head.toPath()), new URL(user.getString("ImgUrl")).openStream().readAllBytes());
    }

    @Test
    public void findBackThePasswordThenLogInWithIt() throws Exception {
        registered();
        // Logs out so that the login screen starts without a session.
        AppContext.getInstance().logout();
        Activity login = Screens.launch(LoginOrRegisterActivity.class);
        click(login, R.id.forget_pwd);
        Activity find = Screens.next(login);
        type(find, R.id.phone_et, PHONE);
        click(find, R.id.next_step_btn);
        // The find screen asks for confirmation in a dialog before it moves on to the code screen.
        confirmDialog();
        Activity code = Screens.next(find);
        type(code, R.id.verification, server.codeFor(PHONE));
        Screens.settle();
        Activity reset = Screens.next(code);
        assertEquals(FindPwdSecendActivity.class, reset.getClass());
        // The reset screen uses phone_et for the new password; four characters are refused.
        type(reset, R.id.phone_et, "new1");
        click(reset, R.id.next_step_btn);
        assertEquals("密码太短", toast());
        type(reset, R.id.phone_et, "newpass9");
        click(reset, R.id.next_step_btn);
        assertEquals("密码已重置，请用新密码登录", toast());
        // After the reset, the old password fails and the new one leads to the home screen.
        Activity again = Screens.next(reset);
        Screens.settle();
        type(again, R.id.phone_number, PHONE);
        type(again, R.id.login_password, "secret1");
        click(again, R.id.login_in);
        assertEquals("密码错误", toast());
        type(again, R.id.login_password, "newpass9");
        click(again, R.id.login_in);
        assertEquals(HomeActivity.class, Screens.next(again).getClass());
    }

    @Test
    public void changeThePasswordFromSettings() throws Exception {
        registered();
        Activity settings = Screens.launch(SettingActivity.class);
        click(settings, R.id.txt_reset);
        Activity modify = Screens.next(settings);
        assertEquals(ModifyPasswordActivity.class, modify.getClass());
        type(modify, R.id.old_password, "secret1");
        type(modify, R.id.new_password, "better22");
        // A confirmation that differs from the new password is rejected with a toast.
        type(modify, R.id.confirm_new_password, "better23");
        click(modify, R.id.confirm);
        assertEquals("输入的密码不一致", toast());
        type(modify, R.id.confirm_new_password, "better22");
        click(modify, R.id.confirm);
        // The change goes ahead only after the confirmation dialog is accepted.
        confirmDialog();
        assertEquals("修改成功", toast());
        // Checks that the server now holds the new password, not only that the app showed its
        // toast.
        assertEquals("1100", login("better22").getString("Code"));
    }

    @Test
    public void settingsShowAboutClearTheCacheAndLogOut() throws Exception {
        registered();
        Activity settings = Screens.launch(SettingActivity.class);
        click(settings, R.id.txt_about);
        Activity about = Screens.next(settings);
        assertTrue(Screens.texts(about).contains("版本 1.0"));
        // A file placed in the cache directory must be gone after clearing. createNewFile
        // returning true also shows the file did not exist beforehand.
        java.io.File cached = new java.io.File(settings.getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        click(settings, R.id.txt_clean);
        // Lets the clearing run before its toast and the file are checked.
        Screens.pass(3000);
        assertEquals("缓存已清除", toast());
        assertFalse(cached.exists());
        click(settings, R.id.txt_exit);
        confirmDialog();
        assertEquals(LoginOrRegisterActivity.class, Screens.next(settings).getClass());
        // Logout must clear the AppContext session as well as switch screens.
        assertFalse(AppContext.getInstance().isLoggedIn());
        // TermActivity loads the url extra it receives into its WebView.
        Activity term = Screens.launch(TermActivity.class, new Intent().putExtra("url", server.url() + "term.html"));
        assertEquals(server.url() + "term.html", ((android.webkit.WebView) term.findViewById(R.id.webview)).getUrl());
    }

    @Test
    public void characterLabelsAreChosenAddedAndSaved() throws Exception {
        registered();
        // Opens the label screen with 1 under label and 开朗 already chosen in labellist.
        Activity labels = Screens.launch(LabelActivity.class, new Intent().putExtra("label", 1)
                .putStringArrayListExtra("labellist", new ArrayList<String>(Arrays.asList("开朗"))));
        Screens.settle();
        // The already chosen label is listed together with the offered ones.
        assertTrue(Screens.texts(labels).containsAll(Arrays.asList("开朗", "安静", "文艺")));
        click(labels, R.id.add_label);
        labelTyped("安静");
        // A label that already exists is refused by name.
        assertEquals("安静已存在", toast());
        click(labels, R.id.add_label);
        labelTyped("爱笑");
        assertEquals("添加成功", toast());
        ListView list = (ListView) labels.findViewById(R.id.listView);
        // Clicks the second row, which the expected result below shows is 安静.
        list.getChildAt(1).performClick();
        // The menu item saves the choice by setting the result intent whose listlabel is read
        // next.
        shadowOf(labels).clickMenuItem(R.id.menu_item);
        ArrayList<String> saved = shadowOf(labels).getResultIntent().getStringArrayListExtra("listlabel");
        // The lists are compared as sets because their order is not checked, and the size check
        // rules out duplicates.
        assertEquals(new java.util.HashSet<String>(Arrays.asList("开朗", "安静", "爱笑")), new java.util.HashSet<String>(saved));
        assertEquals(3, saved.size());
        Activity interests = Screens.launch(IntrestsLabelActivity.class);
        assertTrue(Screens.texts(interests).contains("添加标签"));
    }

    @Test
    public void provincesAndSchoolsAreListedFilteredAndChosen() {
        Activity provinces = Screens.launch(ChoiceProvinceActivity.class);
        ListView list = (ListView) provinces.findViewById(R.id.country_lvcountry);
        // Filtering with Latin letters narrows the provinces to a single row.
        type(provinces, R.id.filter_edit, "sichuan");
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        // Choosing the province starts the city screen for a result, passing its number as
        // cityNum.
        Intent cities = shadowOf(provinces).getNextStartedActivityForResult().intent;
        assertEquals(510000, cities.getIntExtra("cityNum", 0));
        // A city with no schools only shows a toast; the last assertion checks that this screen
        // stays open.
        Activity none = Screens.launch(ChoiceSchoolActivity.class, new Intent().putExtra("city", "三沙市"));
        Screens.settle();
        assertEquals("该城市还没有学校", toast());
        Activity schools = Screens.launch(ChoiceSchoolActivity.class, new Intent().putExtra("city", "成都市"));
        Screens.settle();
        list = (ListView) schools.findViewById(R.id.country_lvcountry);
        // Five schools are listed for this city, and a substring filter leaves one. Choosing it
        // returns its name and finishes the screen.
        assertEquals(5, list.getAdapter().getCount());
        type(schools, R.id.filter_edit, "电子");
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertEquals("电子科技大学", shadowOf(schools).getResultIntent().getStringExtra("school"));
        assertTrue(schools.isFinishing() && !none.isFinishing());
    }
}
