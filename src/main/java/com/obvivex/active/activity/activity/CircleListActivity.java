/*
 * Two-pane list of circles. initView fetches every circle type. showCircleTypes fills the left
 * list and loads the first type's circles. showCircles adds each page it gets to circleList and
 * shows it in the right list, which supports load-more. Tapping a type is handled by
 * CircleTypeClickListener, and paging by CircleRefreshListener, both bound to this activity.
 */
package com.obvivex.active.activity.activity;

import android.widget.LinearLayout;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.CircleType;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.activity.widget.adapter.CircleAdapter;
import com.obvivex.active.activity.widget.adapter.CircleSortAdapter;
import com.obvivex.httplibrary.request.RequestParams;
import com.obvivex.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class CircleListActivity extends BaseActivity {

	private ListView sortListView;
	LinearLayout noDataLayout;
	CustomListView circleListView;
	
	CircleSortAdapter circleSortAdapter;
	private CircleAdapter   circleAdapter;
	
	
	/**
	 * Grows across pages. showCircles adds to it and never clears it.
	 */
	List circleList = new ArrayList();
	int  pageIndex  = 0;
	String selectedTypeId;
	
	/**
	 * Asks for 10 circles of typeId at the given page. The response goes to CircleListCallback.
	 */
	void loadCircles(String typeId,int pageIndex){
		RequestParams params  = new RequestParams();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", 10);
		params.put("typeId", typeId);
		HttpUtils.get(this, "http://api.service.example:8088/api/Circle/GetCircleList", params, JsonParser.getParser(), new CircleListCallback(this));
	}
	
	
	/**
	 * Expects a non-empty list, because the first type becomes the selection without a size check.
	 */
	void showCircleTypes(List list){
		circleSortAdapter = new CircleSortAdapter(this);
		circleSortAdapter.setData(list, false);
		sortListView.setAdapter(circleSortAdapter);
		//load initialize circles
		selectedTypeId = ((CircleType)list.get(0)).getId();
		loadCircles(selectedTypeId, pageIndex);
		// The listener gets the type list so it can map a tapped row to its type.
		sortListView.setOnItemClickListener(new CircleTypeClickListener(this,list));
	}
	
	/**
	 * The first call creates the adapter with false as its second argument. Later calls reuse it
	 * and pass true. Each time the whole accumulated circleList is handed over, not just the new
	 * page.
	 */
	void showCircles(List list){
		circleList.addAll(list);
		if(circleAdapter == null){
			circleAdapter = new CircleAdapter(this);
			circleAdapter.setData(circleList, false);
			circleListView.setAdapter(circleAdapter);
		}else{
			circleAdapter.setData(circleList, true);
		}
		// Only the first page scrolls back to the top. Later pages keep the current scroll
		// position.
		if(pageIndex==0){
			//to scroll to the top of the listView
			circleListView.setSelection(0);
		    circleListView.setSelectionAfterHeaderView();
		    circleListView.smoothScrollToPosition(0);
		}
		circleListView.setPullRefreshEnable(false);
		// The load-more settings and refresh listener are set again on every call.
		circleListView.setPullLoadEnable(true);
		//listView set on refresh listener
		circleListView.setOnRefreshEventListener(new CircleRefreshListener(this));
	}
	
	@Override
	public boolean canSlideBack() {
		return true;
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		loadView.setState(0);
	}
	
    @Override
    public int getLayoutId() {
    	return R.layout.activity_circle_list;
    }

    @Override
    public void initView() {
    	sortListView = (ListView) findViewById(R.id.list_circle_sort);
    	circleListView = (CustomListView) findViewById(R.id.list_circle_name);
    	noDataLayout = (LinearLayout) findViewById(R.id.layout_no_data);
    	// The type request is made with no parameters, and its result goes to CircleTypesCallback.
    	HttpUtils.get(this, "http://api.service.example:8088/api/Circle/GetCicleTypeAll", null, JsonParser.getParser(), new CircleTypesCallback(CircleListActivity.this));

    }

   
    
}
