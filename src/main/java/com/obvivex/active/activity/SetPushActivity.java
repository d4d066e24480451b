/*
 * Push settings screen that shows four fixed team names as chips in a FlowLayout. LoadingData
 * fills mList and onCreate renders it through loadflowview, so the list has to be ready before
 * onCreate draws it; tapping a chip only hides it on screen.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SetPushActivity extends BaseActivity {
	
	private CheckBox push_set;
	private FlowLayout mTeam;
	private List<String> mList;


	@Override
	public void LoadingData() {
		mList=new ArrayList<String>();
		mList.add("青年志愿者协会");
		mList.add("青年文化交流团");
		mList.add("机械学院分团委");
		mList.add("外国语学院学生会");
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_set_push;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		push_set=(CheckBox) findViewById(R.id.push_set);
		mTeam=(FlowLayout) findViewById(R.id.team);
		// Relies on mList having been filled by LoadingData before this point; otherwise null
		// reaches loadflowview.
		loadflowview(mTeam,mList);
	}

	private void loadflowview(FlowLayout flowview,List<String> list) {
		// Clearing first makes a repeated call replace the chips instead of adding a second set.
		flowview.removeAllViews();
		if(ContextUtil.hasItems(list)){
			for (int i = 0; i < list.size(); i++) {
				// Inflated with no parent, so the root's layout params are dropped; they are set
				// explicitly below.
				View convertView = mInflater.inflate(R.layout.team_push, null);
				TextView mName=(TextView) convertView.findViewById(R.id.name);
				mName.setText(list.get(i));
				
				FlowLayout.LayoutParams lp=new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				// Margins are raw pixels, 5 on each side, not scaled for density.
				lp.setMargins(5,5, 5, 5);
				convertView.setLayoutParams(lp);
				flowview.addView(convertView);
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// GONE frees the chip's space so the flow reflows; the name stays in mList
						// and reappears on the next loadflowview call.
						v.setVisibility(View.GONE);
					}
				});
			}
		}
	}
	


}
