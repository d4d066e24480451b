/*
 * Lets the user pick a school for the city given in the intent from a sorted, letter-indexed and
 * searchable list, and returns the chosen name as the "School" extra. LoadingData shows a progress
 * dialog and starts AsyncManager.getSchoolListTask, whose outcome arrives in handleMessage: code
 * 287 carries the list of names and code 286 a message to toast. Only after 287 does initData wrap
 * the names in SortModel entries, sort them with pinyinComparator, attach SortAdapter and wire the
 * side bar, item click and filter box. A notice dialog is then shown, and its cancel button closes
 * the screen.
 */
package com.obvivex.active.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.BaseDialog;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.LetterUtil;
import com.obvivex.active.view.sortlistview.ClearEditText;
import com.obvivex.active.view.sortlistview.PinyinComparator;
import com.obvivex.active.view.sortlistview.SideBar;
import com.obvivex.active.view.sortlistview.SortAdapter;
import com.obvivex.active.view.sortlistview.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoiceSchoolInfoActivity extends BaseActivity implements Handler.Callback {
    private SortAdapter mAdapter;
    private ClearEditText mClearEditText;
    private ListView mSortListView;
    private SideBar mSideBar;
    private TextView mDialog, mTvHid;
    private PinyinComparator pinyinComparator;
    private List<String> mList;
    private List<SortModel> SourceDateList;
    private String mCity;

    @Override
    public void LoadingData() {
        mList = new ArrayList<String>();
        Intent _Intent = getIntent();
        mCity = _Intent.getStringExtra("City");
        showProgressDialog("正在初始化数据……");
        AsyncManager.getSchoolListTask(ChoiceSchoolInfoActivity.this, mCity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_school;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pinyinComparator = new PinyinComparator();
        mSideBar = (SideBar) findViewById(R.id.sidrbar);
        mDialog = (TextView) findViewById(R.id.dialog);
        mTvHid = (TextView) findViewById(R.id.tvHid);
        // The "type" extra must be present, since equals is called on it directly; one of the two
        // known values shows mTvHid, the other hides it, and any other value keeps the layout's
        // setting.
        if (getIntent().getStringExtra("type").equals("完善资料")) {
            mTvHid.setVisibility(View.VISIBLE);
        } else if (getIntent().getStringExtra("type").equals("选择学校")) {
            mTvHid.setVisibility(View.GONE);
        }
        mSideBar.setTextView(mDialog);
    }

    private void initData() {
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // The side bar reports the touched letter; the adapter maps its first character to
                // the first row of that section, and -1 means no row has it, so the list stays
                // where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mSortListView.setSelection(position);
                }

            }
        });
        mSortListView = (ListView) findViewById(R.id.country_lvcountry);
        mSortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("School", ((SortModel) mAdapter.getItem(position)).getName());
                setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        });
        // Built from the full mList, so SourceDateList stays the unfiltered base that filterData
        // searches.
        SourceDateList = filledData(mList.toArray(new String[mList.size()]));
        Collections.sort(SourceDateList, pinyinComparator);
        mAdapter = new SortAdapter(this, SourceDateList);
        mSortListView.setAdapter(mAdapter);
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        mClearEditText.clearFocus();
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private List<SortModel> filledData(String[] date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            // Names that start with a letter are added without a sort letter set here. Other names
            // use the first character of the first LetterUtil.getFirstPinyin entry for their first
            // character, upper-cased. Example: an entry of "bei" gives "B", while a result outside
            // A-Z gives "#". Every name must be non-empty, since charAt(0) is read.
            if (LetterUtil.isLetter(date[i].charAt(0))) {
                mSortList.add(sortModel);
            } else {
                String[] pinyin = LetterUtil.getFirstPinyin(date[i].charAt(0));
                char zimu = pinyin[0].charAt(0);
                String sortString = String.valueOf(zimu).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
                mSortList.add(sortModel);
            }
        }

        return mSortList;
    }

    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();
        // An empty filter restores the whole source list, the same instance re-sorted in place.
        // Otherwise a name is kept if it contains the text, or if the first pinyin entry of its
        // first character equals the text exactly, so typing "bei" also matches names that do not
        // contain "bei".
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || LetterUtil.getFirstPinyin(name.charAt(0))[0].equals(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        Collections.sort(filterDateList, pinyinComparator);
        mAdapter.updateListView(filterDateList);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 287:
                dismissProgressDialog();
                if (ContextUtil.hasItems((List<String>) msg.obj)) {

                }
                // msg.obj is expected to be a list of school names; they are appended to mList
                // before initData reads it.
                mList.addAll((List<String>) msg.obj);
                initData();
                // Cancelling the notice closes the whole screen without a result; ok only
                // dismisses the dialog and leaves the list usable.
                new BaseDialog(this, false, "提示", getString(R.string.choise_school_notice)) {

                    @Override
                    public boolean hasOkBt() {
                        return true;
                    }

                    @Override
                    public boolean hasCancelBt() {
                        return true;
                    }

                    @Override
                    public void cancelListener() {
                        dismiss();
                        ChoiceSchoolInfoActivity.this.finish();
                    }

                    @Override
                    public void okListener() {
                        dismiss();
                    }
                }.show();
                break;
            case 286:
                // Failure path: the progress dialog is closed and msg.obj is shown as a toast,
                // leaving the list unbuilt.
                dismissProgressDialog();
                showToast(msg.obj);
                break;
        }
        return true;
    }
}
