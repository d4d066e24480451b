/*
 * Single-choice list screen: the user taps an item, then the ok view returns it as the "result"
 * extra with RESULT_OK. LoadingData reads the title and a type code from the intent and, for type
 * 30, fills mList with four fixed degree options. For any other type the list starts empty and can
 * be filled later by handleMessage.
 */
package com.obvivex.active.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceCreateInfoActivity2 extends BaseActivity implements Handler.Callback {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mListView = (ListView) findViewById(R.id.choices);
		mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		mHead = (TextView) findViewById(R.id.title);
		ok = (TextView) findViewById(R.id.ok);

		mHead.setText(mTitle);
		mAdapter = new ArrayAdapter<String>(this, R.layout.choice_item, mList);
		mListView.setAdapter(mAdapter);
		mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only remembers the tapped item; nothing is returned until ok is pressed, and a
				// later tap replaces the earlier choice.
				mResult = mList.get(position);
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Until an item has been tapped, a toast is shown and the screen stays open.
				if (!StringUtil.isNull(mResult)) {
					Bundle bundle = new Bundle();
					bundle.putString("result", mResult);
					setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
					finish();
				} else {
					showToast("您还没做出选择！");
				}
			}
		});
	}

	private TextView mHead, ok;
	private ListView mListView;

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			// Message 37 carries a list of strings in msg.obj; it is appended to mList, which the
			// adapter wraps directly, so notifying shows the new rows.
			case 37:
				mList.addAll((ArrayList<String>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
		}
		return true;
	}

	private int mPosition = -1;
	private List<String> mList;
	private String mResult;
	private ArrayAdapter<String> mAdapter;
	private int mType;
	private String mTitle;

	@Override
	public void LoadingData() {
		mList = new ArrayList<String>();
		Intent intent = getIntent();
		mType = intent.getIntExtra("type", -1);
		mTitle = intent.getStringExtra("title");
		// degree choices
		if (mType == 30) {
			mList.add("大专");
			mList.add("本科");
			mList.add("硕士");
			mList.add("博士");
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_choice;
	}
}
