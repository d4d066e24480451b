/*
 * Lets the user pick personality or interest labels. The "labellist" extra gives the preselected
 * labels, and a "label" extra of 1 selects personality labels while anything else selects interest
 * labels. Rendering rows adds preselected labels to resultLabels, and the save menu item returns
 * resultLabels as "listlabel". onClick opens a dialog for a new custom label of at most 5
 * characters, and the two add methods reject exact duplicates before posting.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.widget.AlertDialogBuilder;
import com.obvivex.httplibrary.request.RequestParams;
import com.obvivex.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个性标签
 * 
 */
public class LabelActivity extends BaseActivity {

	/**
	 * Labels passed in by the caller; a row is checked when its name is in this list.
	 */
	List selectedLabels = new ArrayList();// 已选择标签的集合
	/**
	 * The adapter shows one row per entry in this list, and the add methods check new labels
	 * against it.
	 */
	ArrayList existingLabels = new ArrayList();// 标签的集合
	/**
	 * Result returned on save; the adapter and LabelItemClickListener change it.
	 */
	List resultLabels = new ArrayList();// 保存结果的集合
	LabelAdapter adapter;
	TextView countView;
	int maxLength;

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.a.f item) {
		// The cast to ArrayList holds because resultLabels is created as an ArrayList.
		switch (item.b()) {
		case R.id.menu_item:
			setResult(RESULT_OK, new Intent().putStringArrayListExtra("listlabel", (ArrayList) resultLabels));
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.a.d menu) {
		// The added item carries R.id.menu_item, which onOptionsItemSelected matches.
		menu.b();
		menu.a("保存").a(R.id.menu_item).e(2);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void initData() {
		super.initData();
		// The caller must supply "labellist", since getStringArrayListExtra returns null when it
		// is missing and addAll(null) throws.
		selectedLabels.addAll(getIntent().getStringArrayListExtra("labellist"));
		// A missing "label" extra defaults to 0, which loads interest labels.
		if (getIntent().getIntExtra("label", 0) == 1) {
			loadCharacterLabels();
			setTitle(getString(R.string.personality_label));
		} else {
			loadInterestLabels();
			setTitle(getString(R.string.intrests_label));
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_personality_label;
	}

	@Override
	public void initWidgets() {
		ListView listView = (ListView) findViewById(R.id.listView);
		adapter = new LabelAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setMessage("确定退出编辑？").setPositiveButton("确认", new ConfirmExitListener(this)).setNegativeButton("取消", new CancelExitListener(this)).show();
	}

	public void onClick(View v) {
		// 弹出编辑框
		
		View addLabelView = inflateView(R.layout.layout_dialog_edit, null);
		EditText editText = (EditText) addLabelView.findViewById(R.id.edit_text);
		editText.setSingleLine(true);
		editText.setHint(getString(R.string.add_label_input));
		// Input is capped at 5 characters, the same value shown as maxLength in the counter.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
		
		countView = (TextView) addLabelView.findViewById(R.id.txt_num);
		maxLength = 5;
		countView.setText("" + maxLength);
		editText.addTextChangedListener(new LabelTextWatcher(this));

		AlertDialogBuilder labelBuilder = new AlertDialogBuilder(LabelActivity.this);
		// SaveLabelListener receives the EditText and reads its text when the positive button is
		// pressed.
		labelBuilder.setView(addLabelView).setPositiveButton(R.string.certified_resume_sure, new SaveLabelListener(this, editText)).setNegativeButton(R.string.certified_resume_cancel, new CancelLabelListener(this)).show();
	}

	class LabelAdapter extends BaseAdapter {

		private LabelAdapter() {
		}

		public int getCount() {
			return existingLabels.size();
		}

		public Object getItem(int position) {
			return existingLabels.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(LabelActivity.this).inflate(R.layout.item_animater_lebel_row, parent, false);
				holder = new ViewHolder();
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.img_ck);
				holder.nameView = (TextView) convertView.findViewById(R.id.label_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.nameView.setText((String) getItem(position));

			// Row state comes from selectedLabels rather than the checkbox, so recycled rows never
			// keep a stale check.
			holder.checkBox.setChecked(selectedLabels.contains((String) getItem(position)));

			// A preselected label enters resultLabels only once its row has been rendered; the
			// contains check keeps repeated getView calls from adding it twice.
			if (selectedLabels.contains((String) getItem(position)) && !resultLabels.contains((String) getItem(position))) {
				resultLabels.add((String) getItem(position));
			}

			// A new listener is attached on every bind so that it holds this row's holder and
			// current position.
			convertView.setOnClickListener(new LabelItemClickListener(this, holder, position));

			return convertView;
		}

	}

	static class ViewHolder {
		CheckBox checkBox;
		TextView nameView;
	}

	/** 添加个性标签 */
	private void addPersonalityLabel(String str) {
		// Uses an exact, case-sensitive match: with existingLabels ["a"], adding "a" shows "a已存在"
		// and sends nothing.
		for (String label : (ArrayList<String>) existingLabels) {
			if (label.equals(str)) {
				showToast((CharSequence) (str + "已存在"));
				return;
			}
		}

		RequestParams reqParams = new RequestParams(true);
		reqParams.put("Name", str);
		// AddLabelCallback receives the label text along with the response.
		HttpUtils.post(this, "http://api.app.example:8088/api/My/AddCustomCharacterLabel", reqParams, JsonParser.getParser(), new AddLabelCallback(this, str));
	}

	/** 添加兴趣标签 */
	private void addInterestLabel(String str) {
		// Same exact-match check as for personality labels, followed by a post to the
		// interest-label endpoint handled by AddInterestCallback.
		for (String label : (ArrayList<String>) existingLabels) {
			if (label.equals(str)) {
				showToast((CharSequence) (str + "已存在"));
				return;
			}
		}

		RequestParams reqParams = new RequestParams(true);
		reqParams.put("Name", str);
		HttpUtils.post(this, "http://api.app.example:8088/api/My/AddCustomInterestLabel", reqParams, JsonParser.getParser(), new AddInterestCallback(this, str));
	}

	public void loadInterestLabels() {
		// Fetches the interest label dictionary with empty params; InterestListCallback handles
		// the response.
		HttpUtils.get(this, "http://api.app.example:8088/api/Dic/GetInterestList", new RequestParams(), JsonParser.getParser(), new InterestListCallback(this));
	}

	public void loadCharacterLabels() {
		// Fetches the personality label dictionary with empty params; CharacterListCallback
		// handles the response.
		HttpUtils.get(this, "http://api.app.example:8088/api/Dic/GetCharacterList", new RequestParams(), JsonParser.getParser(), new CharacterListCallback(this));
	}
}
