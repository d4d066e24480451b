/*
 * Builds a pull-to-load list with two inflated header views; the second header holds a ViewPager
 * showing two PagerFragment pages. The list body comes from the items list, which initViews fills
 * and ContentAdapter reads. Refresh events go to a RefreshListener that is given this activity.
 */
package com.obvivex.active.activity.activity;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.fragment.PagerFragment;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.activity.widget.adapter.ContributionPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Test2Activity extends BaseTabActivity {

    private CustomListView listView;
    private View header1, header2;
    private ViewPager viewPager;
    private List pages;
    PagerFragment firstPage;
    List items = new ArrayList();

    @Override
    public int getLayoutId() {
        return R.layout.activity_test2;
    }

    @Override
    public void initViews() {
        listView = (CustomListView) findViewById(R.id.listview);
        listView.setPullLoadEnable(true);
        header1 = LayoutInflater.from(this).inflate(R.layout.header1, null);
        header2 = LayoutInflater.from(this).inflate(R.layout.header2, null);

        // Must run after header2 is inflated, because the pager is looked up inside that header.
        setupPager();
        // The loop runs once, so items holds the single string "0".
        for (int i = 0; i < 1; i++){
            items.add(i + "");
        }
        listView.setAdapter(new ContentAdapter());
        listView.addHeaderView(header1);
        listView.addHeaderView(header2);

        listView.setOnRefreshEventListener(new RefreshListener(this));
    }


    public class ContentAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new row. The row text is the item cast to CharSequence, which
            // relies on items holding strings.
            view = LayoutInflater.from(Test2Activity.this).inflate(R.layout.item, null);
            TextView tx = (TextView) view.findViewById(R.id.tx);
            tx.setText((CharSequence)items.get(i));
            return view;
        }
    }

    private void setupPager() {
        viewPager = (ViewPager) header2.findViewById(R.id.vp);
        pages = new ArrayList();
        // Each PagerFragment is handed the pager that hosts it.
        firstPage = new PagerFragment(viewPager);
        pages.add(firstPage);
        PagerFragment secondPage = new PagerFragment(viewPager);
        pages.add(secondPage);
        ContributionPagerAdapter contributionPagerAdapter = new ContributionPagerAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(contributionPagerAdapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
