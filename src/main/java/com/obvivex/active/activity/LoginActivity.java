/*
 * Login screen that signs in either with account and password or through the QZone and Wechat
 * platforms of ShareSDK. The password path validates the fields, shows a progress dialog and
 * starts an AsyncManager task. That task's outcome arrives in handleMessage as codes 38, 39 or 47,
 * and on success the result is stored and the user is routed by role and degree status. The
 * third-party path runs authorize, whose platform callbacks post MSG_ codes through UIHandler into
 * the same handleMessage. The register and find-password pages can return a "Mobile" extra that
 * fills the account field.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.LoginModel;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.PreferenceUtils;
import com.obvivex.active.util.StringUtil;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements Handler.Callback, PlatformActionListener, View.OnClickListener {
    /**
     * The MSG_ values 1 to 5 are kept apart from the task codes 30, 38, 39 and 47, so both kinds
     * can share one switch in handleMessage.
     */
    private static final int        MSG_USERID_FOUND = 1;
    private static final int        MSG_LOGIN        = 2;
    private static final int        MSG_AUTH_CANCEL  = 3;
    private static final int        MSG_AUTH_ERROR   = 4;
    private static final int        MSG_AUTH_COMPLETE= 5;
    private EditText                mAccount,mPassword;
    private Button                  mLogin;
    private TextView                mRegister,mFindPwdBt;
    private LoginModel              mLoginModel;
    /**
     * Request code for RegisterActivity. The find-password launch also passes 1, so
     * onActivityResult treats both results alike.
     */
    private int                     BACKCODE         =1;
    private ImageView               mInteract,mQq_login,mWechat_login,mEye;
    /**
     * Toggled by view_password clicks: while true, the next click masks the password, and while
     * false, the next click reveals it.
     */
    private Boolean                 mFlag            =true;
    private RelativeLayout          mView_password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccount=(EditText) findViewById(R.id.account);
        mPassword=(EditText) findViewById(R.id.password);
        mLogin=(Button) findViewById(R.id.login);
        mRegister=(TextView) findViewById(R.id.register);
        mFindPwdBt=(TextView) findViewById(R.id.findPwd);
        mView_password=(RelativeLayout) findViewById(R.id.view_password);
        mQq_login=(ImageView) findViewById(R.id.qq_login);
        mWechat_login=(ImageView) findViewById(R.id.wechat_login);
        mEye=(ImageView) findViewById(R.id.eye);
        mQq_login.setOnClickListener(this);
        mWechat_login.setOnClickListener(this);
        mView_password.setOnClickListener(this);
        // 上次成功登录的用户名
        String acount=PreferenceUtils.getInstence().getString(Constants.USER_ACOUNT, "");
        mAccount.setText(acount);
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed account is checked before the trimmed password, so only the first
                // missing field is reported. The same trimmed values are sent to the login task.
                if (StringUtil.isNull(mAccount.getText().toString().trim())) showToast(getResources().getString(R.string.please_input_account));
                else if (StringUtil.isNull(mPassword.getText().toString().trim())) showToast(getResources().getString(R.string.please_input_password));
                else {
                    showProgressDialog(getResources().getString(R.string.logining));
                    AsyncManager.startLoginTask(LoginActivity.this, mAccount.getText().toString().trim(), mPassword.getText().toString().trim());
                }
            }
        });
        mRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class), BACKCODE);
            }
        });
        mFindPwdBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(LoginActivity.this, FindBackPwdActiviy.class);
                startActivityForResult(intent, 1);
            }
        });
        mInteract=(ImageView) findViewById(R.id.interact);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Replaces the interact view's layout params with wrap_content ones whose top margin is
        // 60dp from API 19 on and 40dp below it, so any margins from the layout file are dropped.
        if (Build.VERSION.SDK_INT>=19) {
            params.topMargin=ContextUtil.dp2px(getApplicationContext(), 60);
        }else {
            params.topMargin=ContextUtil.dp2px(getApplicationContext(), 40);
        }
        mInteract.setLayoutParams(params);
    }

    @Override
    public void LoadingData() {}

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 30: {
                dismissProgressDialog();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            }
            case 38: {
                // Successful password login: the trimmed account is saved to preferences, the
                // password and token are kept in the application, and the model is stored as base
                // info before routing. RoleId 1 without IsDegree goes to CompleteInfoActivity.
                // RoleId 1 with IsDegree, and any other role, go to MainActivity.
                mLoginModel=(LoginModel) msg.obj;
                PreferenceUtils.getInstence().edit().putString(Constants.USER_ACOUNT, mAccount.getText().toString().trim()).commit();
                ObvivexApplication.getInstance().setUserPwd(mPassword.getText().toString().trim());
                PreferenceUtils.savaBaseInfo(mLoginModel, false);
                ObvivexApplication.getInstance().setAccessToken(mLoginModel.Token);
                if (mLoginModel.RoleId==1) {
                    if (!mLoginModel.IsDegree) {
                        dismissProgressDialog();
                        ContextUtil.alterActivity(this, CompleteInfoActivity.class);
                        finish();
                    } else {
                        dismissProgressDialog();
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                break;
            }
            // Codes 47 and 39 both dismiss the progress dialog and toast msg.obj. Code 39 also
            // hides the soft keyboard from the account field.
            case 47:
                dismissProgressDialog();
                showToast(msg.obj);
                break;
            case 39:
                showToast(msg.obj);
                dismissProgressDialog();
                ContextUtil.hideKeyboard(getApplicationContext(), mAccount);
                break;
            case MSG_USERID_FOUND:
                showToast("检测到用户信息");
                break;
            case MSG_LOGIN:
                showToast("使用" + msg.obj + "登录中...");
                break;
            case MSG_AUTH_CANCEL:
                showToast("取消了登录");
                break;
            case MSG_AUTH_ERROR:
                showToast("登录出错");
                break;
            // MSG_AUTH_COMPLETE is the only third-party message that leaves this screen, moving to
            // MainActivity.
            case MSG_AUTH_COMPLETE:
                showToast("授权成功，正在跳转登录...");
                ContextUtil.alterActivity(this, MainActivity.class);
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with request code 1 fills the account field from the "Mobile" extra,
        // and canceled results leave it unchanged.
        if (resultCode==RESULT_OK) {
            if (requestCode==BACKCODE) {
                mAccount.setText(data.getStringExtra("Mobile"));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the password every time the screen returns to the foreground, including after the
        // register or find-password page closes.
        mPassword.setText("");
    }

    @Override
    protected void onDestroy() {
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    private void authorize(Platform plat) {
        // A platform with valid stored authorization and a non-empty user id reports
        // MSG_USERID_FOUND and MSG_LOGIN at once, without showUser. Otherwise this activity
        // becomes the listener and showUser starts authorization, whose result arrives in
        // onComplete, onError or onCancel.
        if (plat.isValid()) {
            String userId=plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                login(plat.getName(), userId, null);
                return;
            }
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(true);
        plat.showUser(null);
    }

    private void login(String plat, String userId, HashMap<String, Object> userInfo) {
        // Only the platform name reaches handleMessage, where MSG_LOGIN shows it in a toast. The
        // userId and userInfo arguments are not placed in the message.
        Message msg=new Message();
        msg.what=MSG_LOGIN;
        msg.obj=plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the user-info action posts messages. MSG_AUTH_COMPLETE is queued before MSG_LOGIN,
        // and handling MSG_AUTH_COMPLETE finishes this screen and opens MainActivity.
        if (action==Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            login(platform.getName(), platform.getDb().getUserId(), res);
        }
        System.out.println(res);
        platform.getDb().getUserName();// 获取用户名字
        platform.getDb().getUserId();// 获取用户账号
        platform.getDb().getUserGender(); // 获取用户性别
        String QQuserIcon=platform.getDb().getUserIcon();// 获取用户头像
        Toast.makeText(this, QQuserIcon, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Errors and cancellations for the user-info action each map to one toast message, while
        // the stack trace is printed for every action.
        if (action==Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action==Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_password:
                if(mFlag){
                    mFlag=false;
                    mEye.setImageResource(R.mipmap.view_password_false);
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else {
                    mFlag=true;
                    mEye.setImageResource(R.mipmap.view_password_true);
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            // Each tap builds a new platform object and hands it to authorize.
            case R.id.qq_login:
                authorize(new QZone(this));
                break;
            case R.id.wechat_login:
                authorize(new Wechat(this));
                break;
        }
    }
}
