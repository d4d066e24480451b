package com.obvivex.active.activity.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvivex.active.activity.R;

/**
 * A record page with no records kept yet: it shows only what emptyText() says.
 */
public abstract class RecordEmptyFragment extends Fragment {

	protected abstract String emptyText();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_record_empty, container, false);
		((TextView) view.findViewById(R.id.record_empty)).setText(emptyText());
		return view;
	}
}
