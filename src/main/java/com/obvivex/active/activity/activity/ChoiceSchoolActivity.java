/*
 * Lets the user pick a school from those the server lists for a city passed in the intent, with a
 * letter index and a live text filter. onLoadData shows a loading message and asks for the school
 * list. buildSchoolItems turns plain names into CityItem entries tagged with the first pinyin
 * letter. filterSchools narrows schoolList by typed text, sorts the result with pinyinComparator
 * and hands it to schoolAdapter. initView must run first, since it creates characterParser and
 * pinyinComparator, which both of those methods use.
 */
package com.obvivex.active.activity.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.CityItem;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.StringUtils;
import com.obvivex.active.activity.widget.adapter.CityAdapter;
import com.obvivex.active.activity.widget.sortlistview.CharacterParser;
import com.obvivex.active.view.sortlistview.ClearEditText;
import com.obvivex.active.view.sortlistview.PinyinComparator;
import com.obvivex.active.view.sortlistview.SideBar;
import com.obvivex.httplibrary.request.RequestParams;
import com.obvivex.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ChoiceSchoolActivity extends BaseActivity{

	ListView         listView;
    CityAdapter   	 schoolAdapter;
    private SideBar  sideBar;
    private TextView dialogText;
    private ClearEditText filterEdit;
    private CharacterParser characterParser;
    PinyinComparator pinyinComparator;
    
    /**
     * The full list that filterSchools searches; an empty filter shows it as it stands.
     */
    List schoolList = new ArrayList();


	
    /**
     * Builds one CityItem per name. Its letter is the first pinyin character, uppercased, or "#"
     * when that character is not A–Z: pinyin "beijing" gives "B", and pinyin starting with a digit
     * gives "#". Names whose pinyin is empty are dropped. If any step throws, a toast is shown and
     * the items built up to that point are returned.
     */
    private List buildSchoolItems(List list){
    	List schools = new ArrayList();
    	try{
    		//进行中文的拼音，取拼音的首字符为字母
			for(int i=0;i<list.size();i++){
				CityItem city = new CityItem();
				city.setName((String) list.get(i));
				//取出拼音
				String pinyin = characterParser.getSpelling((String) list.get(i));
				if(!StringUtils.isEmpty(pinyin)){
					String name  = pinyin.substring(0, 1).toUpperCase();
					// The pattern accepts only one uppercase ASCII letter, so digits, symbols and
					// non-Latin characters all fall to "#".
					if(name.matches("[A-Z]"))
						city.setLetter(name.toUpperCase());
					else
						city.setLetter("#");
					
					schools.add(city);
				}
			}	
		}catch(Exception e){
			e.printStackTrace();
			showToast("有不合法的学校名");
		}
		return schools;
    }
    
    /**
     * keeps the schools whose name contains arg or whose pinyin starts with it,
     * sorted with pinyinComparator; an empty arg keeps all
     * @param arg
     */
    private void filterSchools(String arg){
    	List schools = new ArrayList();
    	// With an empty filter, schools refers to schoolList itself, so the sort below reorders
    	// schoolList in place.
    	if(TextUtils.isEmpty(arg))//if arg is empty or null,then load all data
    		schools = schoolList;
    	else{
    		schools.clear();
    		for(Iterator it=schoolList.iterator();it.hasNext();){
    			CityItem gi = (CityItem) it.next();
    			String name = gi.getName();
    			// An item is kept when the typed text appears anywhere in the name, or when the
    			// name's pinyin starts with it. Both tests are case-sensitive, so "bei" matches
    			// pinyin "beijing" but "Bei" does not.
    			if(name.indexOf(arg.toString())!=-1||characterParser.getSpelling(name).startsWith(arg.toString()))
    				schools.add(gi);
    		}
    	}
    	Collections.sort(schools, pinyinComparator);
    	schoolAdapter.setData(schools);
    }
    
    /**
     * 获取学校列表
     */
    private void requestSchools(){
    	RequestParams params = new RequestParams(false);
    	// The city to search comes from the "city" intent extra.
    	params.put("addressStr",getIntent().getStringExtra("city"));
    	HttpUtils.get(ChoiceSchoolActivity.this, "http://api.service.example:8088/api/Dic/GetSchoolListByAddress", params, JsonParser.getParser(), new SchoolListCallback(this));
    }

	@Override
	public void onLoadData() {
		super.onLoadData();
		showLoading("正在获取学校");
		requestSchools();
	}
    
	@Override
	public int getLayoutId() {
		return  R.layout.activity_choice_school;
	}

	@Override
	public void initView() {
        // Both helpers are created here, before any list is built, because buildSchoolItems and
        // filterSchools depend on them.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar)findViewById(R.id.sidrbar);
        dialogText = (TextView)findViewById(R.id.dialog);
        // The side bar shows the letter being touched in dialogText; LetterTouchListener receives
        // the letter changes.
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new LetterTouchListener(this));
        listView = (ListView)findViewById(R.id.country_lvcountry);
        listView.setOnItemClickListener(new SchoolItemClickListener(this));
        filterEdit=(ClearEditText) findViewById(R.id.filter_edit);
        filterEdit.addTextChangedListener(new FilterTextWatcher(this));
	}
	
	


}
