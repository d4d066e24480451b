/*
 * Lists the user's relations of one degree in a plain string list. onCreateView builds the adapter
 * and starts loadContacts, which asks for getDegree() and fills the adapter with one line per
 * person. Subclasses change only getDegree. The empty view also serves as status text for refusals
 * and network failures.
 */
package com.obvivex.active.activity.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.httplibrary.RequestCallback;
import com.obvivex.httplibrary.request.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 一度人脉: the people the user brought in, each with the day they joined.
 */
public class ContactsFirstTabFragment extends Fragment {

	private ArrayAdapter<String> adapter;
	private TextView emptyView;

	/** 1 for the people the user brought in, 2 for the people they brought in. */
	int getDegree() {
		return 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_contacts, container, false);
		// Holds finished text lines (name, two spaces, join date and a fixed suffix) and is
		// cleared before each fill.
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		((ListView) view.findViewById(R.id.list)).setAdapter(adapter);
		emptyView = (TextView) view.findViewById(R.id.list_empty);
		loadContacts();
		return view;
	}

	private void loadContacts() {
		RequestParams p = new RequestParams(false);
		p.put("degree", getDegree());
		p.put("pageIndex", 0);
		// One request from page 0 with size 100; no further pages are asked for.
		p.put("pageSize", 100);
		HttpUtils.get(getActivity(), "http://api.app.example:8088/api/User/GetMyRelationList", p, JsonParser.getParser(),
				new RequestCallback<BaseListModel>() {
					@Override
					protected void onSuccess(BaseListModel result) {
						// Answers that arrive after the fragment is detached are dropped before
						// they touch any view.
						if (!isAdded()) {
							return;
						}
						if (!result.isSuccess()) {
							emptyView.setText(result.getMessage());
							return;
						}
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
						JSONArray array = result.getDataArray();
						adapter.clear();
						for (int i = 0; i < array.length(); i++) {
							JSONObject contact = array.optJSONObject(i);
							// CreateTime is read as seconds and multiplied by 1000 because Date
							// takes milliseconds: a value of 86400 becomes 86400000 ms, one day
							// after the epoch.
							adapter.add(contact.optString("UserName") + "  " + format.format(new Date(contact.optLong("CreateTime") * 1000)) + " 加入");
						}
						emptyView.setText(R.string.no_contacts);
						// The empty view switches to the no-contacts text and is shown only when
						// nothing was added.
						emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
					}

					@Override
					protected void onFailure(Throwable error, String msg) {
						if (isAdded()) {
							emptyView.setText(R.string.network_failure);
						}
					}
				});
	}
}
