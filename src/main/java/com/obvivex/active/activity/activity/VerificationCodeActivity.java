/*
 * Runs the phone-code step of sign-up or password recovery. initViews shows the phone number from
 * the Intent, starts a 60-second resend countdown and attaches CodeTextWatcher to the numeric code
 * field. Tapping the timer button restarts the countdown and asks for a new code: the retrieve
 * endpoint is used when the "findpwd" extra is 1, and the register endpoint otherwise.
 * validateCode, register and the two dictionary loaders are package-visible, and each hands its
 * HTTP result to the matching callback class. register reads every account field from the
 * launching Intent.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;

public class VerificationCodeActivity extends BaseActivity implements OnClickListener {

    EditText codeInput;

    private View divider;

    private TextView timerButton;
    private CountDownTimer sendCodeTimer;
    Intent intent;
    String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification_code;
    }

    @Override
    public void initViews() {
        codeInput = (EditText) findViewById(R.id.verification);
        divider = findViewById(R.id.line);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        ((TextView)findViewById(R.id.tv_mobile)).setText(getIntent().getStringExtra("phone"));
        timerButton  = (TextView)findViewById(R.id.timeButton);
        // The first 60-second countdown starts as soon as the views exist, so the resend button
        // stays unclickable until onFinish enables it again.
        sendCodeTimer = new SendCodeTimer(60 * 1000, 1000).start();
        // setLayerType exists only from API 11, so the divider gets its software layer only on
        // those versions.
        if (Build.VERSION.SDK_INT >= 11) {
            divider.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
        }
        codeInput.addTextChangedListener(new CodeTextWatcher(this));
    }

    /**
     * Each tick disables the button and shows the whole seconds left, and onFinish restores the
     * resend label and clickability. Integer division truncates, so 59400 ms left shows 59.
     */
    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            timerButton.setText(getString(R.string.send_agin));
            timerButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            timerButton.setClickable(false);
            timerButton.setText(getString(R.string.send_agin_count, millisUntilFinished / 1000));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timeButton:
                // The old timer is cancelled before it is replaced, so two timers never tick
                // against the same button.
                if (sendCodeTimer != null) {
                    sendCodeTimer.cancel();
                }
                sendCodeTimer = new SendCodeTimer(60 * 1000, 1000).start();
                // Only an extra equal to 1 selects recovery. A missing extra defaults to 0 and
                // takes the registration path.
                if (getIntent().getIntExtra("findpwd", 0) == 1) {
                    setTitle("验证码");
                    requestRetrieveCode();
                } else {
                    requestRegisterCode();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the Intent's phone and the untrimmed code text. The non-cancelable loading dialog is
     * shown first, and ValidateCodeCallback receives the response.
     */
    final void validateCode() {
        showLoadingDialog(R.drawable.login_ing, false, 0, getString(R.string.logining));
        com.obvivex.httplibrary.http.RequestParams params = new com.obvivex.httplibrary.http.RequestParams(true);
        params.addParam("Phone", getIntent().getStringExtra("phone"));
        params.addParam("Code", codeInput.getText().toString());
        HttpUtils.post(VerificationCodeActivity.this, "http://api.service.example:8088/api/User/PostValidateCode", params, new ValidateCodeCallback(this));
    }

    /**
     * Unlike validateCode, this trims the code. Every other field comes from Intent extras, so a
     * missing extra arrives as null from getStringExtra.
     */
    final void register() {
        String code = codeInput.getText().toString().trim();
        com.obvivex.httplibrary.http.RequestParams params = new com.obvivex.httplibrary.http.RequestParams(true);
        params.addParam("UserName", getIntent().getStringExtra("nick_name"));
        params.addParam("Phone", getIntent().getStringExtra("phone"));
        params.addParam("PassWord", getIntent().getStringExtra("password"));
        params.addParam("ImgKey", getIntent().getStringExtra("imageKey"));
        params.addParam("Code", code);
        params.addParam("ThridOpenId", getIntent().getStringExtra("openid"));
        showLoadingDialog(R.drawable.login_ing, false, 0, getString(R.string.logining));
        HttpUtils.post(VerificationCodeActivity.this, "http://api.service.example:8088/api/User/PostRegister", params, new RegisterCallback(this));
    }

    /**
     * Both code requests send the phone as a lowercase "phone" GET parameter and use the
     * no-argument RequestParams constructor, not the true flag of the POST builders.
     */
    private void requestRegisterCode() {
        com.obvivex.httplibrary.http.RequestParams params = new com.obvivex.httplibrary.http.RequestParams();
        params.addParam("phone", getIntent().getStringExtra("phone"));
        HttpUtils.get(VerificationCodeActivity.this, "http://api.service.example:8088/api/User/GetRegisterValidate", params, new RegisterCodeCallback(this));
    }

    private void requestRetrieveCode(){
        com.obvivex.httplibrary.http.RequestParams params = new com.obvivex.httplibrary.http.RequestParams();
        params.addParam("phone", getIntent().getStringExtra("phone"));
        HttpUtils.get(this, "http://api.service.example:8088/api/User/GetSendRetrieveCode", params, new RetrieveCodeCallback(this));
    }

    @Override
    public void resetState() {
        super.resetState();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from calling setText on the button after the activity is
        // destroyed.
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 加载兴趣
     */
    final void loadInterestList() {
        // Both dictionary loaders parse with the shared JsonParser instance and pass
        // RequestParams(false).
        HttpUtils.getParsed(VerificationCodeActivity.this, "http://api.service.example:8088/api/Dic/GetInterestList", new com.obvivex.httplibrary.http.RequestParams(false), JsonParser.getInstance(), new InterestListCallback(this));
    }

    /**
     * 加载角色
     */
    final void loadCharacterList() {
        com.obvivex.httplibrary.http.RequestParams params = new com.obvivex.httplibrary.http.RequestParams(false);
        HttpUtils.getParsed(VerificationCodeActivity.this, "http://api.service.example:8088/api/Dic/GetCharacterList", params, JsonParser.getInstance(), new CharacterListCallback(this));
    }

}
