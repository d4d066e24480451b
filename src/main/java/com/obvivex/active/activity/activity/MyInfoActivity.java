/*
 * Shows the user's profile and sends each edit to the server as soon as it is made. onLoadData
 * requests the user detail, and showUserInfo fills the rows, the two label flows and the shared
 * fields birthday, sex and the label lists from a UserDetail. Row clicks in onClick open either a
 * dialog (sex, signature, birthday) or a picker activity whose answer comes back through
 * onActivityResult. Single-value changes go through updateUserInfo as a numeric type plus a value,
 * label lists go through addUserCharacter and addUserInterest, and a new avatar goes through
 * uploadHeadImage, which fetches an upload token before uploadFile sends the file.
 */
package com.obvivex.active.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.log.Logger;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.active.activity.utils.ListUtils;
import com.obvivex.active.activity.utils.StringUtils;
import com.obvivex.active.activity.utils.TimeFormatter;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.model.UserDetail;
import com.obvivex.active.activity.widget.AlertDialogBuilder;
import com.obvivex.active.activity.widget.DatePickerDialog;
import com.obvivex.active.view.FlowLayout;
import com.obvivex.httplibrary.request.RequestParams;
import com.obvivex.widget.CircleImageView;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as its own TextWatcher for the signature character counter, its own click listener for the
 * editable rows, and its own date listener for the birthday picker.
 */
public class MyInfoActivity extends BaseActivity implements TextWatcher, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    CircleImageView headImage;
    private TextView nickname, kId, address, age, schoolTv, labelTv, hobbyTv;
    TextView sexTv, signTv;
    private RelativeLayout albumLayout, nicknameLayout, sexLayout, ageLayout, addressLayout,
            schoolLayout, signLayout, labelLayout, hobbyLayout;
    private View headView;
    private FlowLayout personalityLabel, interestsLabel;
    /**
     * Request codes that onActivityResult matches to decide which picker answered; REQUEST_SCHOOL
     * is kept separately as a public static.
     */
    private int REQUEST_HEAD = 1, REQUEST_ADDRESS = 2, REQUEST_LABEL = 4, REQUEST_HOBBY = 5;
    /**
     * city is the last city chosen for the address and is passed on to the school picker; birthday
     * holds the date string that onDateSet compares against and that the age row splits on dashes.
     */
    private String city, birthday;
    public static int REQUEST_SCHOOL = 3;
    String sex;
    private TextView textCount;
    /**
     * Upper bound used by afterTextChanged for the remaining-characters counter; it is set to 20
     * when the signature dialog opens.
     */
    private int maxSignLength;
    boolean isRefresh = false;
    /**
     * Current personality and interest labels as strings; they are sent to LabelActivity, compared
     * with its result, and replaced by that result when different.
     */
    private ArrayList personalityLabels = new ArrayList();
    private ArrayList hobbyLabels = new ArrayList();
    /**
     * Public static, so it can be read outside this instance; it is set to false before the
     * address picker and true before the school picker, both of which open ChoiceProvinceActivity,
     * and it keeps its value until the next of those clicks.
     */
    public static Boolean isSchoolChoice = false;

    /**
     * Fetches the user detail with a GET and empty parameters; the parsed response goes to a
     * UserDetailHandler bound to this activity.
     */
    @Override
    public void onLoadData() {
        super.onLoadData();
        HttpUtils.get(this, "http://api.service.example:8088/api/My/GetUserDetail", new RequestParams(),
                JsonParser.getInstance(), new UserDetailHandler(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public void initViews() {

        headView = findViewById(R.id.head_view);
        headView.setOnClickListener(this);
        headImage = (CircleImageView) findViewById(R.id.head_imageview);
        albumLayout = (RelativeLayout) findViewById(R.id.album_RL);
        albumLayout.setOnClickListener(this);
        nicknameLayout = (RelativeLayout) findViewById(R.id.nickname_RL);
        nickname = (TextView) findViewById(R.id.nickname);
        kId = (TextView) findViewById(R.id.k_id);
        nicknameLayout.setOnClickListener(this);
        sexLayout = (RelativeLayout) findViewById(R.id.sex_RL);
        sexLayout.setOnClickListener(this);
        sexTv = (TextView) findViewById(R.id.sex_tv);
        ageLayout = (RelativeLayout) findViewById(R.id.age_RL);
        ageLayout.setOnClickListener(this);
        age = (TextView) findViewById(R.id.age);
        addressLayout = (RelativeLayout) findViewById(R.id.address_RL);
        addressLayout.setOnClickListener(this);
        address = (TextView) findViewById(R.id.address);
        schoolLayout = (RelativeLayout) findViewById(R.id.school_RL);
        schoolLayout.setOnClickListener(this);
        schoolTv = (TextView) findViewById(R.id.school_tv);
        signLayout = (RelativeLayout) findViewById(R.id.sign_RL);
        signLayout.setOnClickListener(this);
        signTv = (TextView) findViewById(R.id.sign_tv);
        labelLayout = (RelativeLayout) findViewById(R.id.label_RL);
        labelLayout.setOnClickListener(this);
        labelTv = (TextView) findViewById(R.id.label_tv);
        personalityLabel = (FlowLayout) findViewById(R.id.personality_label);
        personalityLabel.setOnClickListener(this);
        hobbyLayout = (RelativeLayout) findViewById(R.id.hobby_RL);
        hobbyLayout.setOnClickListener(this);
        hobbyTv = (TextView) findViewById(R.id.hobby_tv);
        // The label flows are clickable too, so tapping the labels themselves opens the same label
        // editor as their rows.
        interestsLabel = (FlowLayout) findViewById(R.id.intrests_label);
        interestsLabel.setOnClickListener(this);
        findViewById(R.id.rl_address).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker closed without returning an Intent or extras is ignored, so none of the
        // branches below run.
        if (data != null && data.getExtras() != null) {
            // The head picker answers with its own result code rather than RESULT_OK; only the
            // first returned path is uploaded, and an empty or missing list does nothing.
            if (resultCode == 8193 && requestCode == REQUEST_HEAD) {
                ArrayList<String> filePaths = data.getStringArrayListExtra("image_list");
                if (!ListUtils.isEmpty(filePaths)) {
                    showLoadingDialog(getString(R.string.uploading_head_img));
                    uploadHeadImage(filePaths.get(0));
                }
            }
            // The city is kept so a later school pick can be sent it, while the address text is
            // what gets shown; the server receives type 4 with the city, not the address.
            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADDRESS) {
                city = data.getStringExtra("city");
                String address1 = data.getStringExtra("address");
                address.setText(address1);
                updateUserInfo(4, city);
            } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SCHOOL) {
                String school = data.getStringExtra("school");
                // The comparison runs before setText, so an update goes out only when the school
                // changed, and re-picking the shown one sends nothing.
                if (!schoolTv.getText().toString().equals(school)) {
                    updateUserInfo(6, school);
                }
                schoolTv.setText(school);
            } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LABEL) {
                // The same-list check avoids a server call when the editor returns the labels
                // unchanged; on a change the list is replaced, redrawn and posted as a whole.
                if (!StringUtils.isSameList(personalityLabels, data.getStringArrayListExtra("listlabel"))) {
                    personalityLabels = data.getStringArrayListExtra("listlabel");
                    showPersonalityLabels(data.getStringArrayListExtra("listlabel"));
                    addUserCharacter(personalityLabels);
                }
                // Posted to this thread's message queue, so it runs after onActivityResult
                // returns; it is queued whether or not the labels changed.
                new Handler().post(new CharacterLabelRunnable(this));
            } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_HOBBY) {
                if (!StringUtils.isSameList(hobbyLabels, data.getStringArrayListExtra("listlabel"))) {
                    hobbyLabels = data.getStringArrayListExtra("listlabel");
                    showInterestLabels(data.getStringArrayListExtra("listlabel"));
                    addUserInterest(hobbyLabels);
                }
                new Handler().post(new InterestLabelRunnable(this));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Hands the isRefresh flag back to the caller with RESULT_OK on every back press before
        // closing.
        setResult(Activity.RESULT_OK,new Intent().putExtra("isRefresh",isRefresh));
        finish();
    }

    @Override
    public void onClick(View v) {

        // The edit dialog view is inflated on every click and textCount is pointed at its counter,
        // so afterTextChanged always updates the counter of the most recently built dialog; only
        // the sign branch shows this view.
        Bundle bundle = new Bundle();
        View view = inflate(R.layout.layout_dialog_edit, null);
        EditText editText = (EditText) view.findViewById(R.id.edit_text);
        textCount = (TextView) view.findViewById(R.id.txt_num);
        editText.addTextChangedListener(this);
        AlertDialogBuilder builder;
        switch (v.getId()) {
            case R.id.head_view:
                startActivityForResult(new Intent(this, PhotoExplorerActivity.class), REQUEST_HEAD);
                break;
            case R.id.album_RL:
                startActivity(new Intent(this, AlbumActivity.class));
                break;
            case R.id.sex_RL:
                View sexView = inflate(R.layout.layout_dialog_choice_sex, null);
                RadioGroup group = (RadioGroup) sexView.findViewById(R.id.radio_group);
                final RadioButton rbMale = (RadioButton) sexView.findViewById(R.id.rb_male);
                final RadioButton rbFemale = (RadioButton) sexView.findViewById(R.id.rb_female);
                // sex starts as the first option and is overwritten only when the shown text
                // matches the male or female string; any other text, such as the no-sex label,
                // leaves neither button checked but keeps this default.
                sex = "男";
                if (StringUtils.isEmpty(sexTv.getText().toString())) {
                    sex = "男";
                    rbMale.setChecked(true);
                } else if (sexTv.getText().toString().equals(getString(R.string.certified_resume_male))) {
                    sex = "男";
                    rbMale.setChecked(true);
                } else if (sexTv.getText().toString().equals(getString(R.string.certified_resume_female))) {
                    sex = "女";
                    rbFemale.setChecked(true);
                }
                // Radio changes are tracked by SexCheckedChangeListener, and the dialog buttons by
                // SexConfirmListener and SexCancelListener.
                group.setOnCheckedChangeListener(new SexCheckedChangeListener(this, rbMale, rbFemale, sexView));

                builder = new AlertDialogBuilder(this);
                builder.setTitle(R.string.certified_resume_choice_sex)
                        .setView(sexView)
                        .setPositiveButton(R.string.certified_resume_sure, new SexConfirmListener(this))
                        .setNegativeButton(R.string.certified_resume_cancel, new SexCancelListener(this))
                        .show();
                break;
            case R.id.age_RL:
                DatePickerDialog dateTimePickerDialog;
                // With no stored birthday the picker opens with its own default date; otherwise
                // birthday must hold three dash-separated integers (year, month, day), as
                // onDateSet writes it, or parseInt throws.
                if (StringUtils.isEmpty(new String[]{birthday})) {
                    dateTimePickerDialog = new DatePickerDialog(this);
                } else {
                    String[] birth = birthday.split("-");
                    dateTimePickerDialog = new DatePickerDialog(this, Integer.parseInt(birth[0]), Integer.parseInt(birth[1]), Integer.parseInt(birth[2]));
                }
                dateTimePickerDialog.setOnDateSetListener(this);
                dateTimePickerDialog.show();
                break;
            case R.id.address_RL:
                // Set before the launch so the flag reflects which of the two picker launches is
                // open.
                isSchoolChoice = false;
                startActivityForResult(new Intent(this, ChoiceProvinceActivity.class), REQUEST_ADDRESS);
                break;
            case R.id.school_RL:
                isSchoolChoice = true;
                // Passes the city from the last address pick, which is null until one has been
                // made in this activity instance.
                startActivityForResult(new Intent(this, ChoiceProvinceActivity.class).putExtra("city", city), REQUEST_SCHOOL);
                break;
            case R.id.rl_address:
                startActivity(new Intent(this, AddressManagerActivity.class));
                break;
            case R.id.sign_RL:
                // The filter caps input at 20 characters and the counter starts at 20 minus the
                // current signature length; for a 5-character signature it shows 15.
                editText.setSingleLine(true);
                if (!StringUtils.isEmpty(new String[]{signTv.getText().toString()})) {
                    editText.setText(signTv.getText());
                } else {
                    editText.setHint(getString(R.string.label_content));
                }
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                maxSignLength = 20;
                textCount.setText(String.valueOf(maxSignLength -
                        signTv.getText().toString().length()));
                builder = new AlertDialogBuilder(this);
                builder.setView(view)
                        .setPositiveButton(R.string.certified_resume_sure, new SignConfirmListener(this, editText))
                        .setNegativeButton(R.string.certified_resume_cancel, new SignCancelListener(this))
                        .show();
                break;
            case R.id.label_RL:
                // Both the row and the flow itself open LabelActivity with the current list; the
                // personality cases also send label 1, while the interest cases send no label
                // value.
                bundle.putStringArrayList("labellist", personalityLabels);
                bundle.putInt("label", 1);
                startActivityForResult(new Intent(this, LabelActivity.class).putExtras(bundle), REQUEST_LABEL);
                break;
            case R.id.personality_label:
                bundle.putStringArrayList("labellist", personalityLabels);
                bundle.putInt("label", 1);
                startActivityForResult(new Intent(this, LabelActivity.class).putExtras(bundle), REQUEST_LABEL);
                break;
            case R.id.hobby_RL:
                bundle.putStringArrayList("labellist", hobbyLabels);
                startActivityForResult(new Intent(this, LabelActivity.class).putExtras(bundle), REQUEST_HOBBY);
                break;
            case R.id.intrests_label:
                bundle.putStringArrayList("labellist", hobbyLabels);
                startActivityForResult(new Intent(this, LabelActivity.class).putExtras(bundle), REQUEST_HOBBY);
                break;
        }
    }

    /**
     * Zero-pads month and day to two digits: for example (Y, 3, 7) gives "Y-03-07" and (Y, 11, 5)
     * gives "Y-11-05". monthOfYear is treated as 1-based here and in the age check below.
     */
    @Override
    public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
        String birthday2;
        if (monthOfYear < 10 && dayOfMonth < 10) {
            birthday2 = year + "-0" + monthOfYear + "-0" + dayOfMonth + "";
        } else if (monthOfYear < 10) {
            birthday2 = year + "-0" + monthOfYear + "-" + dayOfMonth + "";
        } else if (dayOfMonth < 10) {
            birthday2 = year + "-" + monthOfYear + "-0" + dayOfMonth + "";
        } else {
            birthday2 = year + "-" + monthOfYear + "-" + dayOfMonth + "";
        }
        // The server is updated only when the picked date differs from the stored birthday; the
        // age is recomputed either way.
        if (!birthday2.equals(birthday)) {
            birthday = birthday2;
            updateUserInfo(3, birthday);
        }

        Logger.e("input", year + "+" + monthOfYear + "+" + dayOfMonth);
        // Age is the year difference minus one if this year's birthday is still ahead in the GMT+8
        // zone; Time.month is 0-based, hence the +1. For example, someone born in month 6 whose
        // birth year is 30 before the current year, checked in month 5, gets 30 - 1 = 29.
        Time t = new Time("GMT+8");
        t.setToNow();// 获取系统时间
        int year2 = t.year;
        int age2 = year2 - year;
        if (t.month + 1 < monthOfYear || (t.month + 1 == monthOfYear && t.monthDay < dayOfMonth)) {
            age2--;
        }
        age.setText(age2 + "");
    }

    @Override
    protected void onResume() {
        // Records an analytics event each time the screen comes to the front, including on return
        // from a picker.
        MobclickAgent.onEvent(this, "enter_myinfo");
        super.onResume();
    }

    // show UserInfo
    void showUserInfo(UserDetail result) {
        // The server lists are added to the label lists, which then feed the flows and later
        // LabelActivity launches and comparisons.
        hobbyLabels.addAll(result.getInterests());
        personalityLabels.addAll(result.getCharacters());
        showInterestLabels(hobbyLabels);
        showPersonalityLabels(personalityLabels);
        ImageLoader.display(result.getAvatar(), headImage);
        nickname.setText(result.getNickname());
        age.setText(result.getAge() + "");
        // birthday is taken from TimeFormatter.formatDate; the age row later splits it on dashes
        // into three integers.
        birthday = TimeFormatter.formatDate(result.getBirthday());
        schoolTv.setText(result.getSchool());
        address.setText(result.getAddress());
        kId.setText(getString(R.string.k_id, result.getUserId()));
        signTv.setText(result.getSign());
        // The sex row text is set for each of the three values, but sex is updated only for MEN
        // and WOMEN and keeps its prior value for NOSEX.
        switch (result.getSex()) {
            case MEN:
                sexTv.setText(getString(R.string.men));
                sex = getString(R.string.men);
                break;
            case WOMEN:
                sexTv.setText(getString(R.string.women));
                sex = getString(R.string.women);
                break;
            case NOSEX:
                sexTv.setText(getString(R.string.no_sex));
                break;
        }
    }

    // update UserInfo
    void updateUserInfo(final int type, String value) {
        // Every single-field edit goes through here: Type selects the field and Value carries the
        // new text, and callers use 3 for the birthday, 4 for the city and 6 for the school.
        // UpdateUserInfoHandler is handed the type as well.
        RequestParams params = new RequestParams(true);
        params.put("Value", value);
        params.put("Type", type);
        HttpUtils.post(this, "http://api.service.example:8088/api/My/PostUpdateUserInfo", params,
                JsonParser.getInstance(), new UpdateUserInfoHandler(this, type));
    }

    //upLoad Head Image
    private void uploadHeadImage(final String filePath) {
        // First step of the avatar upload: the token is fetched as plain text, and
        // UploadTokenHandler receives both the response and the file path for the next step.
        HttpUtils.getPlain(this, "http://api.service.example:8088/api/Dic/GetUploadToken", new RequestParams(), new UploadTokenHandler(this, filePath));
    }

    void uploadFile(String filePath, String token) {
        // Second step: the file is uploaded with the token under a key from
        // ListUtils.createUploadKey. HeadUploadCompletionHandler receives the result and
        // HeadUploadProgressHandler the progress.
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(filePath, ListUtils.createUploadKey(), token, new HeadUploadCompletionHandler(this, filePath), new UploadOptions(null, null, false, new HeadUploadProgressHandler(this), null));
    }

    private void showInterestLabels(List list) {
        // Rebuilds the flow from scratch on each call. With labels, it clears the hint text and
        // adds one non-clickable, blue-backed check box per label, tagged with its text; with
        // none, it hides the flow and shows the add-hobby hint.
        interestsLabel.removeAllViews();
        if (!ListUtils.isEmpty(list)) {
            hobbyTv.setText("");
            interestsLabel.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                final LinearLayout view = (LinearLayout) inflate(R.layout.layout_hobby_label_radiobutton, null);
                CheckBox labelTv = (CheckBox) view.findViewById(R.id.radio_bt);
                labelTv.setBackgroundResource(R.drawable.hobby_checked_blue_shape_press);
                labelTv.setText((CharSequence) list.get(i));
                labelTv.setTextColor(Color.rgb(255, 255, 255));
                labelTv.setTag(list.get(i));
                labelTv.setClickable(false);
                interestsLabel.addView(view, interestsLabel.getChildCount());
            }
        } else {
            interestsLabel.setVisibility(View.GONE);
            hobbyTv.setText(getString(R.string.add_your_hobby));
        }

    }

    // show UserCharacter
    private void showPersonalityLabels(List list) {
        // Same layout as showInterestLabels, but with the green background, and with the
        // self-label hint when the list is empty.
        personalityLabel.removeAllViews();
        if (!ListUtils.isEmpty(list)) {
            labelTv.setText("");
            personalityLabel.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                final LinearLayout view = (LinearLayout) inflate(R.layout.layout_hobby_label_radiobutton, null);
                CheckBox labelTv = (CheckBox) view.findViewById(R.id.radio_bt);
                labelTv.setBackgroundResource(R.drawable.hobby_checked_green_shape_press);
                labelTv.setText((CharSequence) list.get(i));
                labelTv.setTextColor(Color.rgb(255, 255, 255));
                labelTv.setTag(list.get(i));
                labelTv.setClickable(false);
                personalityLabel.addView(view, personalityLabel.getChildCount());
            }
        } else {
            personalityLabel.setVisibility(View.GONE);
            labelTv.setText(getString(R.string.track_label_self));
        }

    }

    // add UserCharacter
    private void addUserCharacter(List list) {
        RequestParams params = new RequestParams(true);
        // The whole current list is sent as one JSON array under Character, not as one request per
        // label.
        params.put("Character", new JSONArray(list));
        HttpUtils.post(this, "http://api.service.example:8088/api/My/AddUserCharacter", params,
                JsonParser.getInstance(), new AddCharacterHandler(this));
    }

    // add UserInterest
    private void addUserInterest(List list) {
        RequestParams params = new RequestParams(true);
        params.put("Interest", new JSONArray(list));
        HttpUtils.post(this, "http://api.service.example:8088/api/My/AddUserInterest", params,
                JsonParser.getInstance(), new AddInterestHandler(this));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows how many characters remain; for a maxSignLength of 20 and 7 typed characters it
        // shows 13.
        if (s.length() <= maxSignLength) {
            textCount.setText(String.valueOf(maxSignLength -
                    s.length()));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
