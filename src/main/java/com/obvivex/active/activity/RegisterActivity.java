/*
 * Collects a phone number, password, confirmation, SMS code and optional invite code, checks them
 * and starts the register task. The "get code" button is a TimeButton with a 60-second countdown
 * that receives the typed number on every edit and has its lifecycle forwarded from onCreate and
 * onDestroy. Replies come back through handleMessage: on registration success the phone number is
 * returned to the caller as the "Mobile" extra with RESULT_OK.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.RegisterModel;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ValidateUtil;
import com.obvivex.active.view.TimeButton;

/**
 * The type Register activity.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {
    private TimeButton mVerifyCodeGet;
    private EditText mPassWord, mPassWordRepeate;
    private EditText mMobile;
    private EditText mInviteCode;
    private EditText mVerifyCode;
    private ImageView mEye, mClose;
    private Button mRegister;
    private TextView mLogin;
    private RelativeLayout mView_password;
    private RegisterModel mModel;

    /**
     * 密码是否明文显示
     */
    private Boolean mFlag = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRegister = (Button) findViewById(R.id.register);
        mVerifyCodeGet = (TimeButton) findViewById(R.id.verifyCodeGet);
        mMobile = (EditText) findViewById(R.id.mobile);
        // Numeric keyboards are set for the phone and SMS code fields.
        mMobile.setInputType(InputType.TYPE_CLASS_NUMBER);
        mPassWord = (EditText) findViewById(R.id.passWord);
        mPassWordRepeate = (EditText) findViewById(R.id.passWordRepeate);
        mInviteCode = (EditText) findViewById(R.id.inviteCode);
        mVerifyCode = (EditText) findViewById(R.id.verifyCode);
        mVerifyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mLogin = (TextView) findViewById(R.id.login);
        mView_password = (RelativeLayout)findViewById(R.id.view_password);

        mClose = (ImageView)findViewById(R.id.close);
        mEye = (ImageView)findViewById(R.id.eye);

        mClose.setOnClickListener(this);

        mView_password.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        mVerifyCodeGet.onCreate(savedInstanceState);
        // The countdown length is given in milliseconds: 60 * 1000 = 60000, that is 60 seconds
        // before the button can be pressed again.
        mVerifyCodeGet.setTextAfter(getResources().getString(R.string.reget_after_seconds)).setTextBefore(getResources().getString(R.string.click_get_vertifycode)).setLenght(60 * 1000L);
        mRegister.setOnClickListener(this);
        mVerifyCodeGet.setOnClickListener(this);
        mMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the countdown button's copy of the phone number in step with the field
                // after every edit.
                mVerifyCodeGet.setPhone(mMobile.getText().toString().trim());
            }
        });
    }

    @Override
    public void LoadingData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register:
                // Checks run in order and only the first failure is shown; a number shorter than
                // 11 characters is rejected, but its format is not checked here.
                if (StringUtil.isNull(mMobile.getText().toString().trim())) {
                    showToast(getResources().getString(R.string.input_phonenumber));
                } else if (mMobile.getText().toString().trim().length() < 11) {
                    showToast(getResources().getString(R.string.wrong_phonenumber));
                } else if (StringUtil.isNull(mPassWord.getText().toString().trim())) {
                    showToast(getResources().getString(R.string.password_cannot_be_null));
                } else if (mPassWord.getText().toString().trim().length() < 6) {
                    showToast(getResources().getString(R.string.password_length_mustbe_above_6));
                } else if (StringUtil.isNull(mPassWordRepeate.getText().toString().trim())) {
                    showToast("请输入确认密码");
                } else if (!mPassWord.getText().toString().trim().equals(mPassWordRepeate.getText().toString().trim())) {
                    showToast("两次密码不一致");
                } else if (StringUtil.isNull(mVerifyCode.getText().toString().trim())) {
                    showToast("请输入验证码");
                } else if (!StringUtil.isNull(mInviteCode.getText().toString().trim()) && mInviteCode.getText().toString().trim().length() < 8) {
                    showToast("邀请码最少为8位");
                } else {
                    // The values are trimmed again when copied, so the model holds exactly what
                    // was validated.
                    mModel = new RegisterModel();
                    mModel.mAcount = mMobile.getText().toString().trim();
                    mModel.mPassWord = mPassWord.getText().toString().trim();
                    mModel.mVerifyCode = mVerifyCode.getText().toString().trim();
                    mModel.mInviteCode = mInviteCode.getText().toString().trim();
                    showProgressDialog("正在注册……");
                    AsyncManager.startRegisterTask(this, mModel);
                }
                break;
            case R.id.close:
                finish();
                break;
            case R.id.view_password:
                // HideReturnsTransformationMethod shows the text in clear and
                // PasswordTransformationMethod masks it; both fields are switched together so they
                // always match.
                if (mFlag) {
                    mFlag = false;
                    mEye.setImageResource(R.mipmap.view_password_false);
                    mPassWordRepeate.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mFlag = true;
                    mEye.setImageResource(R.mipmap.view_password_true);
                    mPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mPassWordRepeate.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.verifyCodeGet:
                // Unlike the register check, the phone number must pass ValidateUtil.v_callPhone
                // before a code is requested.
                if (StringUtil.isNull(mMobile.getText().toString())) {
                    showToast("请输入手机号");
                } else if (!ValidateUtil.v_callPhone(mMobile.getText().toString().trim())) {
                    showToast("请输入正确的手机号");
                } else {
                    AsyncManager.startGetVerifyCodeTask(this, mMobile.getText().toString().trim());
                }
                break;
            case R.id.login:
                finish();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 67:
                dismissProgressDialog();
                showToast("注册成功");
                Bundle bundle = new Bundle();
                bundle.putString("Mobile", mMobile.getText().toString().trim());
                // The caller receives the registered number in the "Mobile" extra.
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
                break;

            case 68:
                dismissProgressDialog();
                // Messages 68 and 54 carry the server's error text in msg.obj.
                showToast(msg.obj);
                break;
            case 55:
                showToast("验证码已发出");
                break;

            case 54:
                showToast(msg.obj);
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Forwarded so the countdown button can release its state when the screen closes.
        mVerifyCodeGet.onDestroy();
        super.onDestroy();
    }

}
