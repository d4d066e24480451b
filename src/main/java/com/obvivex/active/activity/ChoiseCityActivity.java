/*
 * Lists the names passed in the List extra, and a tap sends the chosen name back under City with
 * RESULT_OK before closing.
 */
package com.obvivex.active.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obvivex.active.base.BaseActivity;

import java.util.ArrayList;

/**
 * 选择省市: lists the "List" extra; a tap returns the name under "City".
 */
public class ChoiseCityActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_choise_city;
    }

    @Override
    public void LoadingData() {
        final ArrayList<String> list = getIntent().getStringArrayListExtra("List");
        ListView listView = (ListView) findViewById(R.id.cityList);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                list == null ? new ArrayList<String>() : list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter shows, so it maps to the name tapped.
                setResult(Activity.RESULT_OK, new Intent().putExtra("City", list.get(position)));
                finish();
            }
        });
    }
}
