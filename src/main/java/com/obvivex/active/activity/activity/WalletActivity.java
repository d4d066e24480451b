/*
 * Shows the user's wallet totals and runs a two-stage withdrawal popup. onResume reloads the
 * wallet on every return. loadAccount stores the bound account, or the marker "no_band" when it is
 * empty, and then showWalletData fills the text views and link URLs. The withdraw entry either
 * opens AddPaymentAccountActivity for a result or builds the popup. Inside the popup, codeText's
 * label doubles as the stage flag: the first press of the withdraw button requests a code and
 * turns the phone field into a code field, and the second press submits. The activity watches both
 * popup fields, normalising the amount and enabling the withdraw button only when both have text.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.app.AppContext;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.model.WalletInfo;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.StringUtils;
import com.obvivex.active.activity.widget.AlertDialogBuilder;

public class WalletActivity extends BaseActivity implements TextWatcher, OnClickListener {

    private RelativeLayout moneyLayout;

    TextView withdrawButton;

    private TextView codePhoneText;

    private TextView codeText;

    private EditText phoneInput;

    private EditText moneyInput;

    private TextView waitMoneyText;

    // 直接赚钱
    private TextView makeMoneyButton;

    private TextView waitRebateButton;

    /**
     * 收益
     */
    private TextView incomeText;

    /**
     * 已返利
     */
    private TextView rebateText;

    /**
     * 佣金
     */
    private TextView commissionText;

    /**
     * 账户余额
     */
    private TextView balanceText;

    private TextView directionText1;

    private TextView directionText2;

    /**
     * 当前等级
     */
    private TextView levelText;

    /**
     * 下级返点
     */
    private TextView proportionText;

    private TextView detailButton;

    private TextView recordButton;

    private TextView adminButton;

    /**
     * Replaced by a new PopupWindow on each showWithdrawPopup call; the outside and close handlers
     * dismiss whichever one is current.
     */
    PopupWindow withdrawPopup;
    private LayoutInflater inflater;
    private AlertDialogBuilder popupBuilder;
    private TextView withdrawEntry;
    /**
     * showWalletData sets the four URLs, and the click and menu handlers open them in WebActivity.
     * withdrawAccount is captured in stage one and sent as Account by submitWithdraw.
     */
    private String earnUrl, ruleUrl, fundUrl, helpUrl, withdrawAccount;
    private boolean hasAccount;
    /**
     * Null until loadAccount runs. After that it holds either the bound account or "no_band",
     * which onClick checks before opening the popup.
     */
    private String account;

    /**
     * 取现popup中绑定的views
     */
    private FrameLayout outsideLayout;
    private ImageView closeButton;
    private TextView optionButton;

    Handler handler = new Handler(new WalletHandlerCallback(this));

    /**
     * When non-null, both popup close paths cancel it and call onFinish directly, so the option
     * button gets its label and clickability back at once.
     */
    WithdrawCodeTimer countDownTimer;

    /**
     * 读取绑定账户并显示钱包数据
     */
    void loadAccount(WalletInfo info) {
        // An empty account becomes the sentinel "no_band". onClick then routes to adding a payment
        // account instead of the popup.
        if (StringUtils.isEmpty(info.getAccount())) {
            account = "no_band";
        } else {
            account = info.getAccount();
        }
        showWalletData(info);
    }

    /**
     * 显示取现popup窗口
     */
    private void showWithdrawPopup(View v) {
        // A fresh content view is inflated on every open. bindPopupViews therefore re-fetches each
        // popup view, and codeText starts from the layout's initial text, which restarts the
        // two-stage flow.
        View popupContentView = inflater.inflate(R.layout.pop_withdraw, null);
        withdrawPopup = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bindPopupViews(popupContentView);
        withdrawPopup.setAnimationStyle(android.R.style.Animation_Toast);
        withdrawPopup.setFocusable(true);
        withdrawPopup.setOutsideTouchable(true);
        // 这个是为了点击"返回Back"也能使其消失，并且并不会影响你的背景
        withdrawPopup.setBackgroundDrawable(new BitmapDrawable());
        // ADJUST_RESIZE lets the popup resize when the keyboard opens for the phone or amount
        // field.
        withdrawPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        withdrawPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示钱包数据
     */
    private void showWalletData(WalletInfo info) {
        // Amounts go through StringUtils.formatMoney. Level and proportion become text by
        // concatenation with an empty string.
        waitMoneyText.setText(StringUtils.formatMoney(info.getWaitMoney()));
        incomeText.setText(StringUtils.formatMoney(info.getIncome()));
        rebateText.setText(StringUtils.formatMoney(info.getRebate()));
        commissionText.setText(StringUtils.formatMoney(info.getCommission()));
        balanceText.setText(StringUtils.formatMoney(info.getBalance()));
        levelText.setText(info.getLevel() + "");
        proportionText.setText(info.getProportion() + "");
        earnUrl = info.getEarnUrl();
        ruleUrl = info.getRuleUrl();
        fundUrl = info.getFundUrl();
        helpUrl = info.getHelpUrl();
        // Zero income shows the two stock strings. Otherwise the first line quotes the earned
        // amount and beat percentage, and the second shows the weekly rank, falling back to the
        // stock string when the rank is 0.
        if (info.getIncome() == 0) {
            directionText1.setText(getResources().getString(R.string.wallet_direction1));
            directionText2.setText(getResources().getString(R.string.wallet_direction2));
        } else {
            directionText1.setText("我已经在示例挣了" + info.getEarnedAmount() + "元，超越了" + info.getBeatPercent() + "%的用户");
            if (info.getWeekRank() == 0) {
                directionText2.setText(getResources().getString(R.string.wallet_direction2));
            } else {
                directionText2.setText("上周收入排名第" + info.getWeekRank() + "位");
            }
        }
        // Switches loadView to state 1, the counterpart of the state 0 that resetState sets.
        loadView.setState(1);
    }

    /**
     * 绑定取现popup窗口的views
     */
    private void bindPopupViews(View v) {
        {
            // 获取控件
            outsideLayout = (FrameLayout) v.findViewById(R.id.outside);
            codePhoneText = (TextView) v.findViewById(R.id.txt_code_phone);
            codeText = (TextView) v.findViewById(R.id.txt_code);
            moneyLayout = (RelativeLayout) v.findViewById(R.id.layout_money);
            // 设置点击的监听器
            outsideLayout.setOnClickListener(this);
        }
        {
            // 获取控件
            closeButton = (ImageView) v.findViewById(R.id.close);
            // 设置点击的监听器
            closeButton.setOnClickListener(this);
        }
        {
            // 获取控件
            optionButton = (TextView) v.findViewById(R.id.option);
            // 设置点击的监听器
            optionButton.setOnClickListener(this);
            // 设置是否可用
            if (codeText.getText().toString().equals("支付宝手机")) {
                // The option button becomes a clickable picker only while codeText holds its
                // initial label. The same check below locks phoneInput, so the account can then be
                // changed only through the picker.
                optionButton.setText("选择");
                optionButton.setClickable(true);
            }
        }
        {
            // 获取控件
            phoneInput = (EditText) v.findViewById(R.id.phone);
            // 是否绑定过账户
            if (!TextUtils.isEmpty(account)) {
                hasAccount = true;
            }
            if (codeText.getText().toString().equals("支付宝手机")) {
                phoneInput.setFocusable(false);
                phoneInput.setFocusableInTouchMode(false);
            }
            // The popup is reached only when account is not "no_band", so this fills in the bound
            // account.
            phoneInput.setText(account);
        }
        {
            // 获取控件
            moneyInput = (EditText) v.findViewById(R.id.money);
            // 设置文本监听器
            phoneInput.addTextChangedListener(this);
            // The activity watches both fields. onTextChanged returns early unless the sequence is
            // moneyInput's own text, while afterTextChanged runs for either field.
            moneyInput.addTextChangedListener(this);
        }
        {
            // 获取控件
            withdrawButton = (TextView) v.findViewById(R.id.withdraw);
            // 设置点击监听器
            withdrawButton.setOnClickListener(this);
        }
    }

    /**
     * 加载钱包数据
     */
    final void loadWallet() {
        // Passes null params. Because onResume calls this, the totals refresh on every return to
        // the screen.
        HttpUtils.getParsed(getContext(), "http://api.service.example:8088/api/My/GetMyWallet", null, JsonParser.getInstance(), new WalletDataCallback(this));
    }

    /**
     * 提交
     */
    private void submitWithdraw() {
        // Code is read from phoneInput because stage one repurposed that field for the code.
        // Account is the value saved from it before it was cleared.
        com.obvivex.httplibrary.http.RequestParams params = new com.obvivex.httplibrary.http.RequestParams(true);
        params.addParam("Account", withdrawAccount);
        params.addParam("Money", moneyInput.getText().toString().trim());
        params.addParam("Code", phoneInput.getText().toString().trim());
        HttpUtils.postParsed(getContext(), "http://api.service.example:8088/api/My/PostInsertDraw", params, JsonParser.getInstance(), new WithdrawCallback(this));
    }

    /**
     * Reads the phone from phoneInput at call time, so it must run before that field is
     * repurposed; the withdraw branch calls it first.
     */
    private void requestWithdrawCode() {
        com.obvivex.httplibrary.http.RequestParams params = new com.obvivex.httplibrary.http.RequestParams();
        params.addParam("phone", phoneInput.getText().toString().trim());
        HttpUtils.getParsed(WalletActivity.this, "http://api.service.example:8088/api/User/GetSendValidate", params, JsonParser.getInstance(), new WithdrawCodeCallback(this));
    }

    @Override
    public boolean shouldShowBack() {
        return true;
    }

    @Override
    public void resetState() {
        // Returns loadView to state 0 before the base reset.
        loadView.setState(0);
        super.resetState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initViews() {
        View contentView = inflateView(R.layout.layout_wallet_popup);
        popupBuilder = new AlertDialogBuilder(this).setView(contentView);
        withdrawEntry  = (TextView) findViewById(R.id.withdraw);
        withdrawEntry.setOnClickListener(this);
        inflater = getLayoutInflater();
        detailButton = (TextView) findViewById(R.id.detail);
        detailButton.setOnClickListener(this);
        recordButton = (TextView) findViewById(R.id.record);
        recordButton.setOnClickListener(this);
        adminButton = (TextView) findViewById(R.id.administration);
        adminButton.setOnClickListener(this);
        makeMoneyButton = (TextView) findViewById(R.id.make_money);
        waitRebateButton = (TextView) findViewById(R.id.txt_my_wait_rebate);
        makeMoneyButton.setOnClickListener(this);
        waitRebateButton.setOnClickListener(this);
        directionText1 = (TextView) findViewById(R.id.direction1);
        directionText2 = (TextView) findViewById(R.id.direction2);
        waitMoneyText = (TextView) findViewById(R.id.txt_wait_money);
        incomeText = (TextView) findViewById(R.id.txt_income);
        rebateText = (TextView) findViewById(R.id.txt_rebate);
        commissionText = (TextView) findViewById(R.id.txt_commission);
        balanceText = (TextView) findViewById(R.id.txt_balance);
        levelText = (TextView) findViewById(R.id.txt_now_level);
        proportionText = (TextView) findViewById(R.id.txt_proportion);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying a non-null "phone" extra updates phoneInput. Both
        // startActivityForResult calls use request code 1, and requestCode is not checked.
        if (data != null && data.getExtras() != null && resultCode == RESULT_OK && data.getStringExtra("phone") != null) {
            phoneInput.setText(data.getStringExtra("phone"));
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity because the popup's withdraw button and withdrawEntry
        // share R.id.withdraw, and popup views are re-created on each open.
        if (v == withdrawEntry) {
            if (account.equals("no_band")) {
                startActivityForResult(new Intent(WalletActivity.this, AddPaymentAccountActivity.class), 1);
            } else {
                showWithdrawPopup(withdrawEntry);
            }
        } else if (v == outsideLayout) {
            withdrawPopup.dismiss();
            if (countDownTimer != null) {
                countDownTimer.cancel();
                // A cancelled CountDownTimer does not call onFinish, so calling it by hand
                // restores the option button immediately.
                countDownTimer.onFinish();
            }
        } else if (v == closeButton) {
            withdrawPopup.dismiss();
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        } else if (v == detailButton) {
            Intent intent = new Intent(WalletActivity.this, WalletDetailActivity.class);
            // The detail screen gets type 2 and the avatar extra forwarded from this activity's
            // own Intent.
            intent.putExtra("type", 2);
            intent.putExtra("avatar", getIntent().getStringExtra("avatar"));
            startActivity(intent);
        } else if (v == recordButton) {
            startActivity(new Intent(WalletActivity.this, PresentRecordActivity.class));
        } else if (v == adminButton) {
            startActivity(new Intent(WalletActivity.this, PaymentManagerActivity.class));
        } else if (v == makeMoneyButton) {
            startActivity(createIntent(WebActivity.class).putExtra("key_title", "如何赚钱？").putExtra("key_url", earnUrl));
        } else if (v == waitRebateButton) {
            startActivity(new Intent(WalletActivity.this, MyWaitRebateActivity.class).putExtra("url", ruleUrl));
        } else if (v == optionButton) {
            // In stage one the option button opens PaymentManagerActivity for a result, passing
            // the current account. In the code stage it requests another code instead.
            if (codeText.getText().toString().equals("支付宝手机")) {
                Intent intent = new Intent(WalletActivity.this, PaymentManagerActivity.class);
                intent.putExtra("phone", phoneInput.getText().toString());
                startActivityForResult(intent, 1);
            } else {
                requestWithdrawCode();
            }
        } else if (v == withdrawButton) {
            // First press: request the code, show the sent notice with the logged-in user's phone,
            // save the account and relabel codeText to "验证码". The relabel makes the next press
            // take the submit branch. phoneInput becomes a 4-digit numeric field and the amount
            // row is hidden, while moneyInput keeps its text for submitWithdraw.
            if (codeText.getText().toString().equals("支付宝手机")) {
                // 请求验证码
                requestWithdrawCode();

                codePhoneText.setVisibility(View.VISIBLE);
                codePhoneText.setText("验证码已发送到" + AppContext.getInstance().getUser().getPhone() + "，请注意查收");
                // The account must be saved here, before setText("") below clears the field.
                withdrawAccount = phoneInput.getText().toString();
                codeText.setText("验证码");
                phoneInput.setFocusable(true);
                phoneInput.setFocusableInTouchMode(true);
                phoneInput.setText("");
                phoneInput.setHint("请输入验证码");
                phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
                phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                moneyLayout.setVisibility(View.GONE);
                withdrawButton.setText("提交");
            } else if (codeText.getText().toString().equals("验证码")) {
                // Made unclickable before the post, so further taps do not send more requests
                // while typing leaves the fields unchanged.
                withdrawButton.setClickable(false);
                // 提交
                submitWithdraw();
            }
        }
        // Runs for every click after the identity checks, and ids not listed fall through with no
        // action.
        switch (v.getId()) {
            case R.id.txt_rule:
                startActivity(createIntent(WebActivity.class).putExtra("key_title", "返利规则").putExtra("key_url", ruleUrl));
                break;
            case R.id.txt_why:
                startActivity(createIntent(WebActivity.class).putExtra("key_title", "什么是资金库？").putExtra("key_url", fundUrl));
                break;
            case R.id.iv_help:
                startActivity(createIntent(WebActivity.class).putExtra("key_title", "返利攻略").putExtra("key_url", ruleUrl));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also picks up changes made in the account and payment screens this
        // activity starts.
        loadWallet();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 金额最多保留两位小数，并修正开头的"."和多余的"0"
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing in phoneInput also reaches this method. Comparing against moneyInput's Editable
        // limits normalising to the amount field.
        if (s != moneyInput.getText()) {
            return;
        }
        if (s.toString().contains(".")) {
            // Digits after the point are counted as length - 1 - index. For "12.345" the point is
            // at 2, so 6-1-2 = 3 > 2, the text is cut to "12.34" and the cursor moves to the end.
            // Each setText re-enters this method with the corrected text.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                moneyInput.setText(s);
                moneyInput.setSelection(s.length());
            }
        }
        // A lone "." becomes "0." with the cursor after the point.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            moneyInput.setText(s);
            moneyInput.setSelection(2);
        }

        // A leading 0 followed by anything but "." collapses to "0". For example, "05" becomes
        // "0", while "0." and "0.5" are kept.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                moneyInput.setText(s.subSequence(0, 1));
                moneyInput.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields must have text for the button to be clickable and blue. After stage one,
        // moneyInput is hidden but keeps its text, so the code field alone decides.
        if (phoneInput.getText().length() != 0 && moneyInput.getText().length() != 0) {
            withdrawButton.setClickable(true);
            withdrawButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_blue_corner));
        } else {
            withdrawButton.setClickable(false);
            withdrawButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_grey_corner));
        }
    }

    /**
     * The chain passes R.id.menu_item and the help title, and a(item) below matches that same id.
     */
    @Override
    public boolean b(com.actionbarsherlock.a.d menu) {
        menu.b();
        menu.a(R.string.app_name).a(R.id.menu_item).a("帮助").d(2);
        return super.b(menu);
    }

    @Override
    public boolean a(com.actionbarsherlock.a.f item) {
        boolean ret = true;
        // A match opens helpUrl in WebActivity. Any other value goes to super.a, whose result is
        // returned.
        switch (item.b()) {
            case R.id.menu_item:
                startActivity(createIntent(WebActivity.class).putExtra("key_title", "帮助").putExtra("key_url", helpUrl));
                break;
            default:
                ret = super.a(item);
                break;
        }

        return ret;
    }

    /**
     * Ticks and finish read codeText to pick the stage. Under the initial label the option button
     * stays a clickable "选择" picker. Otherwise it is disabled and counts down the seconds, then
     * shows the get-again text and becomes clickable on finish.
     */
    class WithdrawCodeTimer extends CountDownTimer {

        /**********************************************
         * @param millisInFuture
         *            The number of millis in the future from the call to start the timer().
         * @param countDownInterval
         *            The interval along the way to receive onTick(long) callbacks.
         *********************************************************************************/
        public WithdrawCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (codeText.getText().toString().equals("支付宝手机")) {
                optionButton.setText("选择");
            } else {
                optionButton.setText(getString(R.string.add_payment_account_again_get_code));
            }
            optionButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (codeText.getText().toString().equals("支付宝手机")) {
                optionButton.setClickable(true);
            } else {
                optionButton.setClickable(false);
                optionButton.setText(getString(R.string.add_payment_account_again_get_code_prompt, millisUntilFinished / 1000));
            }
        }

    }

}
