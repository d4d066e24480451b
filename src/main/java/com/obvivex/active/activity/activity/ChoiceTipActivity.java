/*
 * Shows interest and personality tags, taken from the intent, as checkboxes in two flow layouts.
 * Each checkbox carries its label as its tag and gets a check listener bound to this activity. On
 * confirm, the contents of selectedInterests and selectedPersonalities are posted as JSON arrays.
 * The user then goes to HomeActivity and this screen finishes. The posts are sent without a
 * callback, so navigation does not wait for them.
 */
package com.obvivex.active.activity.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.view.FlowLayout;
import com.obvivex.httplibrary.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ChoiceTipActivity extends BaseToolbarActivity {
	TextView confirmText;
	private FlowLayout interestsLayout;
	private FlowLayout  personalityLayout;
	
	/**兴趣tag**/
	ArrayList selectedInterests = new ArrayList();
	
	/**性格tag**/
	ArrayList selectedPersonalities = new ArrayList();;

	

	/**
	 * Adds one inflated checkbox row per string, appended at the end of interestsLayout. The
	 * "Interest" extra must be present, since the list is used without a null check.
	 */
	private void addInterestTags(List lists){
		for (int i=0; i<lists.size(); i++) {
			LinearLayout root  = (LinearLayout) inflateView(R.layout.layout_hobby_label_radiobutton, null);
			CheckBox radioButton = (CheckBox) root.findViewById(R.id.radio_bt);
			radioButton.setText((CharSequence) lists.get(i));
			radioButton.setTextColor(Color.rgb(47,161,211));
			// The label is stored as the tag too, so a check listener can read the value from the
			// view.
			radioButton.setTag(lists.get(i));
			radioButton.setOnCheckedChangeListener(new InterestCheckListener(this,radioButton));
			interestsLayout.addView(root,interestsLayout.getChildCount());//default position
		}
	}
	
	/**
	 * Builds the same kind of row as addInterestTags, but with a green selector and text color,
	 * placing the rows in personalityLayout.
	 */
	private void addPersonalityTags(List list){
		for (int i=0; i<list.size(); i++) {
			LinearLayout root  = (LinearLayout) inflateView(R.layout.layout_hobby_label_radiobutton, null);
			CheckBox radioButton = (CheckBox) root.findViewById(R.id.radio_bt);
			radioButton.setBackgroundResource(R.drawable.hobby_checkbox_green_selector);
			radioButton.setText((CharSequence) list.get(i));
			radioButton.setTextColor(Color.rgb(14,215,169));
			radioButton.setTag(list.get(i));
			radioButton.setOnCheckedChangeListener(new PersonalityCheckListener(this,radioButton));
			personalityLayout.addView(root,personalityLayout.getChildCount());
		}
	}
	/**
	 * Sends the list under the "Character" key as a JSON array. The null callback means the
	 * response is not handled here.
	 */
	private void uploadCharacters(List list){
		   RequestParams params = new RequestParams(true);
		   params.put("Character", new JSONArray(list));
		   HttpUtils.post(this, "http://api.service.example:8088/api/My/AddUserCharacter", params, JsonParser.getParser(), null);
	}
	/**
	 * Sends the list under the "Interest" key in the same way as uploadCharacters.
	 */
	private void uploadInterests(List list){
		   RequestParams params = new RequestParams(true);
		   params.put("Interest", new JSONArray(list));
		   HttpUtils.post(this, "http://api.service.example:8088/api/My/AddUserInterest", params, JsonParser.getParser(), null);
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		// The interest tags are added first, then the personality tags, each from its own
		// string-list extra.
		addInterestTags(getIntent().getStringArrayListExtra("Interest"));
		addPersonalityTags(getIntent().getStringArrayListExtra("Personality"));

	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_choice_tip;
	}

	@Override
	public void initView() {
		interestsLayout =(FlowLayout)findViewById(R.id.interests_flowlayout);
		personalityLayout =(FlowLayout)findViewById(R.id.personality_flowlayout);
		confirmText = (TextView) findViewById(R.id.text);
	}

	/**
	 * The empty-selection guard applies only when the clicked view is confirmText. Any other view
	 * that calls this goes straight on to the uploads and navigation.
	 */
	public void onClick(View v) {
		//the confirm text needs at least one interest and one personality
		if(v==confirmText&&(selectedInterests.size()==0||selectedPersonalities.size()==0)){
			return;
		}
		// Both uploads start one after the other, and none of the steps below waits for them to
		// finish.
		uploadInterests(selectedInterests);
		uploadCharacters(selectedPersonalities);
		com.actionbarsherlock.app.a_2.a(LoginOrRegisterActivity.class);
		com.actionbarsherlock.app.a_2.a(RegisterSecondStepActivity.class);
		com.actionbarsherlock.app.a_2.a(VerificationCodeActivity.class);
		// A new HomeActivity is started before finish(), so this screen is removed from the back
		// stack once the user has moved on.
		startActivity(createIntent(HomeActivity.class));
		finish();
	}

	
	
	

}
