/*
 * Shows the provinces sorted by pinyin, with a letter side bar and a filter box, and returns a
 * city, a school and a combined address to its caller. Entries from CityDataUtils type 0 become
 * CityItems with a sort letter, are sorted with PinyinComparator and are shown by CityAdapter.
 * Filter input goes through FilterTextWatcher to filterData. A result arriving under requestCode
 * is rewrapped with selectedProvince and returned.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.City;
import com.obvivex.active.activity.model.CityItem;
import com.obvivex.active.activity.utils.CityDataUtils;
import com.obvivex.active.activity.widget.adapter.CityAdapter;
import com.obvivex.active.activity.widget.sortlistview.CharacterParser;
import com.obvivex.active.view.sortlistview.ClearEditText;
import com.obvivex.active.view.sortlistview.PinyinComparator;
import com.obvivex.active.view.sortlistview.SideBar;
import com.obvivex.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 省列表页面
 *
 */
public class ChoiceProvinceActivity extends BaseActivity {

    ListView provinceListView;

    CityAdapter adapter;

    List sourceData = new ArrayList();

    String selectedProvince;

    /**
     * The request code expected in onActivityResult; results with any other code are ignored.
     */
    int requestCode = 1;

    private SideBar sideBar;
    private TextView dialogText;
    private ClearEditText filterEdit;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator; 

    @Override
    public void initViews() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);

        sideBar.setOnTouchingLetterChangedListener(new LetterChangedListener(this));

        provinceListView = (ListView) findViewById(R.id.country_lvcountry);
        provinceListView.setOnItemClickListener(new ProvinceItemClickListener(this));

        // Sorted once here. filterData sorts each subset again before handing it to the adapter.
        sourceData = this.toSortItems(CityDataUtils.getCities(this, 0));
        Collections.sort(sourceData, pinyinComparator);
        adapter = new CityAdapter(this, sourceData);
        provinceListView.setAdapter(adapter);
        
        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);

        filterEdit.addTextChangedListener(new FilterTextWatcher(this));
    }
    
    private List toSortItems(List list){
    	List rets = new ArrayList();
    	
    	for(int i=0;i<list.size();i++){
    		CityItem ci = new CityItem();
    		ci.setName(((City) list.get(i)).getName());
    		String pinyin = characterParser.getPinyin(
    				((City) list.get(i)).getName());
    		// The sort letter is the first pinyin character in upper case. For example, pinyin
    		// starting with "h" gives "H", while a first character outside A–Z gives "#".
    		String sortString = pinyin.substring(0, 1).toUpperCase();
    		if (sortString.matches("[A-Z]")) {
    			ci.setSortLetter(sortString.toUpperCase());
    		}else{
    			ci.setSortLetter("#");
    		}
    		rets.add(ci);
    	}
    	return rets;
    }
    
    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr){
    	List filterDateList = new ArrayList();
    	
    	// An empty filter reuses sourceData itself rather than a copy, so the sort below runs on
    	// the full list.
    	if(TextUtils.isEmpty(filterStr)){
    		filterDateList = sourceData;
    	}else{
    		filterDateList.clear();
    		CityItem sortModel = null;
    		for(Iterator iter = sourceData.iterator(); iter.hasNext(); ){
    			sortModel = (CityItem) iter.next();
    			String name = sortModel.getName();
    			// A province matches if the filter text appears anywhere in its name or begins its
    			// pinyin. Both are plain, case-sensitive String checks.
    			if(name.indexOf(filterStr.toString()) != -1 ||
    					characterParser.getPinyin(name).startsWith(filterStr.toString())){
    				filterDateList.add(sortModel);
    			}
    		}
    	}
    	
    	// 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.setData(filterDateList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_address;
    }

    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
    	super.onActivityResult(request, resultCode, data);
    	
    	// -1 equals RESULT_OK, and the request code must also match.
    	if (resultCode == -1 && request == requestCode) {
    		String selectedCity = data.getStringExtra("city");
    		String school = data.getStringExtra("school");

            Bundle bundle = new Bundle();
            bundle.putString("city", selectedCity);
            bundle.putString("school", school);
            // The address joins province and city with three spaces. For example, "P" and "C" give
            // "P   C".
            bundle.putString("address", selectedProvince + "   " + selectedCity);

            // 返回地址
            Intent intent = new Intent().putExtras(bundle);
            this.setResult(RESULT_OK, intent);

            finish();
    	}
    }

}
