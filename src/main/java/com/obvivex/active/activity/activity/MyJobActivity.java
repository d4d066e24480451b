/*
 * Shows the user's job page in one of two states, chosen by the isHas extra. Without a resume it
 * shows a prompt whose create button opens AuthResumeActivity; with one, it hides the prompt and
 * shows a list headed by a resume view. The header's avatar comes from the avatar extra, while
 * loadResume requests the resume and hands the header view to ResumeHandler. Both the create and
 * edit buttons open AuthResumeActivity with the same isHas flag.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.text.format.Time;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.JobItem;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.activity.widget.adapter.JobAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyJobActivity extends BaseActivity implements View.OnClickListener {

    private TextView createTv, editTv;
    /**
     * Read once from the isHas extra in initViews; it picks the layout and is passed on when
     * AuthResumeActivity opens.
     */
    private boolean hasResume = false;
    private List jobItems = new ArrayList();
    private JobAdapter jobAdapter;
    private LinearLayout headerLayout;
    private CustomListView jobListView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_job;
    }

    @Override
    public void initViews() {
        headerLayout = (LinearLayout) findViewById(R.id.layout_no_resume);
        createTv = (TextView) findViewById(R.id.txt_create);
        jobListView = (CustomListView) findViewById(R.id.list_job);
        hasResume = getIntent().getBooleanExtra("isHas", false);
        if (hasResume) {
            headerLayout.setVisibility(View.GONE);
            jobListView.setVisibility(View.VISIBLE);
            jobAdapter = new JobAdapter(this);

            // header
            View view = inflateView(R.layout.layout_my_job_header);
            // The request starts before the header is added to the list; ResumeHandler is given
            // this view along with the response.
            loadResume(view);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_avatar);
            ImageLoader.display(getIntent().getStringExtra("avatar"), imageView);
            editTv = (TextView) view.findViewById(R.id.txt_edit);
            editTv.setOnClickListener(this);
            // Added before setAdapter so the header sits above the job rows.
            jobListView.addHeaderView(view);

            for (int i = 0; i < 10; i++) {
                JobItem jobItem = new JobItem();
                jobItem.title = "Android攻城狮";
                jobItem.company = "示例公司";
                jobItem.time = "1h 以前";
                jobItem.city = "成都";
                jobItem.education = "硕士";
                jobItem.status = "待回复";
                jobItem.salary = "6~8K+提成+五险+年终奖";
                jobItems.add(jobItem);
            }
            jobAdapter.setData(jobItems, false);
            jobListView.setAdapter(jobAdapter);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
            jobListView.setVisibility(View.GONE);
            createTv.setOnClickListener(this);
        }
    }

    private void loadResume(final View view) {
        // Requests the resume with null parameters and lets ResumeHandler work with the given
        // header view.
        HttpUtils.get(this, "http://api.service.example:8088/api/My/GetResume", null,
                JsonParser.getInstance(), new ResumeHandler(this, view));
    }

    private String formatWorkAge(String btime) {
        String[] btimes = btime.split("-");
        int year = Integer.parseInt(btimes[0]);
        int month = Integer.parseInt(btimes[1]);
        int day = Integer.parseInt(btimes[2]);
        Time t = new Time("GMT+8");
        t.setToNow();
        int year2 = t.year;
        int age2 = year2 - year;
        int month2 = t.month + 1;
        int day2 = t.monthDay;
        if (month2 > month && day2 < day) {
            age2 -= 1;
        }
        return age2 + "";
    }

    @Override
    public void onClick(View v) {
        // One Intent serves both buttons, so create and edit open the same screen and differ only
        // in the isHas value already set.
        Intent intent = new Intent(this, AuthResumeActivity.class);
        intent.putExtra("isHas", hasResume);
        switch (v.getId()) {
            case R.id.txt_create:
                startActivity(intent);
                break;
            case R.id.txt_edit:
                startActivity(intent);
                break;
        }
    }
}
