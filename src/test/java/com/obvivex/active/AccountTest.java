/*
 * Drives the account screens end to end: registration with a texted code, login and the start-up
 * path past login, password recovery and change, profile completion with a school chosen through
 * province, city and school lists, and identity verification. Each test launches screens through
 * Screens and types into or clicks views by id. It then checks the latest toast, the next screen
 * started, the saved preferences or the server's account data read through call.
 */
package com.obvivex.active;

import android.app.Activity;
import android.widget.TextView;

import com.obvivex.active.activity.ChoiceSchoolInfoActivity;
import com.obvivex.active.activity.ChoiseCityActivity;
import com.obvivex.active.activity.CompleteInfoActivity;
import com.obvivex.active.activity.FindBackPwdActiviy;
import com.obvivex.active.activity.IdentityVerifyActivity;
import com.obvivex.active.activity.LoadingActivity;
import com.obvivex.active.activity.LoginActivity;
import com.obvivex.active.activity.MainActivity;
import com.obvivex.active.activity.ModifyPasswordActivity;
import com.obvivex.active.activity.RegisterActivity;
import com.obvivex.active.util.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {

    private static final String PHONE = "13800138000";

    /**
     * Fills the login form and presses login, returning the login screen so a test can read its
     * toast or follow it with Screens.next.
     */
    private Activity login(String phone, String pwd) {
        Activity login = Screens.launch(LoginActivity.class);
        type(login, R.id.account, phone);
        type(login, R.id.password, pwd);
        click(login, R.id.login);
        return login;
    }

    @Test
    public void registerWithTheTextedCodeThenTheAccountComesBackToLogin() {
        Activity login = Screens.launch(LoginActivity.class);
        click(login, R.id.register);
        Activity register = Screens.next(login);
        click(register, R.id.register);
        assertEquals("请输入手机号", toast());

        type(register, R.id.mobile, PHONE);
        click(register, R.id.verifyCodeGet);
        assertEquals("验证码已发出", toast());
        type(register, R.id.passWord, "secret1");
        type(register, R.id.passWordRepeate, "secret1");
        // Picks a code that can't match the server's: if the texted code is 000000 the test types
        // 111111, otherwise 000000, so the wrong-code toast is certain.
        type(register, R.id.verifyCode, "000000".equals(server.codeFor(PHONE)) ? "111111" : "000000");
        click(register, R.id.register);
        assertEquals("验证码错误", toast());

        type(register, R.id.verifyCode, server.codeFor(PHONE));
        click(register, R.id.register);
        assertEquals("注册成功", toast());
        assertTrue(register.isFinishing());
        // Passes the finished register screen's result back to login, which is expected to fill
        // its account field with the new phone number.
        returnResult(register, login);
        assertEquals(PHONE, ((TextView) login.findViewById(R.id.account)).getText().toString());
    }

    @Test
    public void loginKeepsTheAccountAndTheNextStartGoesPastLogin() throws Exception {
        registerComplete(PHONE, "secret1");
        Activity login = login(PHONE, "wrong12");
        assertEquals("密码错误", toast());

        type(login, R.id.password, "secret1");
        click(login, R.id.login);
        assertEquals(MainActivity.class, Screens.next(login).getClass());
        String saved = PreferenceUtils.getInstence().getString("UserPwd", "");
        // The stored password must exist but must not hold the plain text, so this passes only if
        // it is kept in some transformed form.
        assertFalse(saved.isEmpty() || saved.contains("secret1"));

        Activity loading = Screens.launch(LoadingActivity.class);
        // Moves the clock on 2500 ms so the loading screen moves on; with the saved account it
        // goes to the main screen, not to login.
        Screens.pass(2500);
        assertEquals(MainActivity.class, Screens.next(loading).getClass());
    }

    @Test
    public void findBackThePasswordThenLogInWithTheNewOne() throws Exception {
        registerComplete(PHONE, "secret1");
        Activity find = Screens.launch(FindBackPwdActiviy.class);
        type(find, R.id.mobile, PHONE);
        click(find, R.id.verifyCodeGet);
        type(find, R.id.passWordRepeate, "newpass");
        type(find, R.id.verifyCode, server.codeFor(PHONE));
        click(find, R.id.register);
        assertEquals("重置成功", toast());

        Activity login = login(PHONE, "newpass");
        assertEquals(MainActivity.class, Screens.next(login).getClass());
    }

    @Test
    public void changeThePasswordChecksTheOldOne() throws Exception {
        registerComplete(PHONE, "secret1");
        Screens.next(login(PHONE, "secret1"));
        Activity modify = Screens.launch(ModifyPasswordActivity.class);
        type(modify, R.id.oldpwd, "nothis1");
        type(modify, R.id.newPwd, "second2");
        type(modify, R.id.newPwd2, "second2");
        ((ModifyPasswordActivity) modify).ModifyPwd(null);
        // The direct ModifyPwd call above runs with a null view; settling lets its work finish
        // before the toast is read.
        Screens.settle();
        assertEquals("原密码错误", toast());

        type(modify, R.id.oldpwd, "secret1");
        ((ModifyPasswordActivity) modify).ModifyPwd(null);
        Screens.settle();
        assertEquals("密码修改成功", toast());
        // The change is confirmed on the server by logging in with the new password through the
        // login API.
        JSONObject relogin = call("api/Member/PostLoginMember", new JSONObject().put("Account", PHONE).put("PassWord", "second2"), null);
        assertTrue(relogin.getBoolean("IsSuccess"));
    }

    @Test
    public void completeTheProfileWithASchoolPickedByProvinceAndPlace() throws Exception {
        // register, unlike registerComplete, leaves the profile unfilled, so login leads to the
        // profile screen instead of the main one.
        register(PHONE, "secret1");
        Activity login = login(PHONE, "secret1");
        Activity complete = Screens.next(login);
        assertEquals(CompleteInfoActivity.class, complete.getClass());
        // With the name empty, next step is refused with the name prompt.
        type(complete, R.id.name, "");
        click(complete, R.id.next_step);
        assertEquals("请填写姓名", toast());

        type(complete, R.id.name, "小明");
        click(complete, R.id.xuexiao);
        Activity provinces = Screens.next(complete);
        assertEquals(ChoiseCityActivity.class, provinces.getClass());
        // The school is chosen through three screens in turn, a province list, a city list and
        // then a school list; each returns its result to the profile screen, which opens the next.
        pick(provinces, "天津市");
        returnResult(provinces, complete);
        Activity cities = Screens.next(complete);
        pick(cities, "南开区");
        returnResult(cities, complete);
        Activity schools = Screens.next(complete);
        assertEquals(ChoiceSchoolInfoActivity.class, schools.getClass());
        Screens.settle();
        // The school list first shows a dialog, which must be confirmed before a school can be
        // picked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        pick(schools, "南开大学");
        returnResult(schools, complete);
        assertEquals("南开大学", ((TextView) complete.findViewById(R.id.xuexiao)).getText().toString());

        complete.findViewById(R.id.complete_sex).performClick();
        // The sex picker is a popup window, found as the application's latest popup; choosing male
        // and confirming writes its label into the field.
        android.view.View gender = org.robolectric.Shadows.shadowOf(complete.getApplication()).getLatestPopupWindow().getContentView();
        gender.findViewById(R.id.male).performClick();
        gender.findViewById(R.id.sure).performClick();
        assertEquals("男", ((TextView) complete.findViewById(R.id.complete_sex)).getText().toString());
        click(complete, R.id.next_step);
        assertEquals(MainActivity.class, Screens.next(complete).getClass());
        // Completing the profile sets IsDegree in the saved base info, and the server's account
        // shows the chosen school.
        assertTrue(PreferenceUtils.getBaseInfo().getBoolean("IsDegree", false));
        JSONObject account = call("api/Member/PostLoginMember", new JSONObject().put("Account", PHONE).put("PassWord", "secret1"), null);
        assertEquals("南开大学", account.getJSONObject("Data").getJSONObject("BaseMember").getString("SchoolName"));
    }

    @Test
    public void identityVerificationFromHomeAsksForTheSchoolFirst() {
        Activity main = Screens.launch(MainActivity.class);
        click(main, R.id.identity_verify);
        Activity verify = Screens.next(main);
        assertEquals(IdentityVerifyActivity.class, verify.getClass());
        click(verify, R.id.next_step);
        assertEquals("未选择学校!", toast());
        // The school is typed directly, while the student number goes through an edit box opened
        // by tapping its field; a value with a dash fails the format check and digits pass.
        type(verify, R.id.xuexiao, "四川大学");
        click(verify, R.id.xuehao);
        type(verify, R.id.edit, "2026-01");
        click(verify, R.id.okBt);
        click(verify, R.id.next_step);
        assertEquals("学号格式不正确", toast());
        type(verify, R.id.xuehao, "2026001");
        click(verify, R.id.next_step);
        assertEquals(CompleteInfoActivity.class, Screens.next(verify).getClass());
        // Once a valid number is taken, the edit box is hidden again.
        assertFalse(verify.findViewById(R.id.edit_LL).isShown());
    }
}
