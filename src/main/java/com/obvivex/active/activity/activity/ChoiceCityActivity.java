/*
 * Lists the cities for the type given in the "cityNum" extra. Item clicks go to
 * CityItemClickListener, which is given this activity. When a school choice returns, the activity
 * hands selectedCity and the returned school back to its own caller.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.City;
import com.obvivex.active.activity.utils.CityDataUtils;
import com.obvivex.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表页面
 *
 */
public class ChoiceCityActivity extends BaseActivity {

    private ListView cityListView;
    
    private int cityType;
    
    private List cities = new ArrayList();
    
    String selectedCity;
    String[] cityNames;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_city;
    }

    @Override
    public void initViews() {
        //获取城市类型 省，市
        cityType = getIntent().getIntExtra("cityNum", -1);
        
        cities = CityDataUtils.getCities(this, cityType);
        
        // cityNames keeps the list order, so a clicked position maps to the City at the same index
        // in cities.
        cityNames = new String[cities.size()];
        for(int i=0;i<cities.size();i++){
        	City city = (City) cities.get(i);
        	cityNames[i] = city.getName();
        }
        cityListView = (ListView) findViewById(R.id.city_listview);
        cityListView.setAdapter(
        		new ArrayAdapter(this, R.layout.item_city, R.id.city, cityNames));
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
        

    }
    
    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
    	super.onActivityResult(request, resultCode, data);
    	
    	// -1 equals Activity.RESULT_OK. Both success and the MyInfoActivity.REQUEST_SCHOOL code
    	// are required; any other result is ignored and the activity stays open.
    	if (resultCode == -1 && request==MyInfoActivity.REQUEST_SCHOOL) {

            Bundle bundle = new Bundle();
            bundle.putString("city", this.selectedCity);
            bundle.putString("school", data.getStringExtra("school"));

            // 返回地址
            Intent intent = new Intent().putExtras(bundle);
            this.setResult(RESULT_OK, intent);

            finish();
    	}
    }

}
