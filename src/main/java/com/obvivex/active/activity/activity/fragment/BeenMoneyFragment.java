package com.obvivex.active.activity.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvivex.active.activity.R;

/**
 * 已返利的佣金: none are kept yet, so the page says so.
 */
public class BeenMoneyFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_record_empty, container, false);
		((TextView) view.findViewById(R.id.record_empty)).setText("还没有已返利的佣金");
		return view;
	}
}
