/*
 * Inflates one item_job row per JobItem and copies five of its fields into text views; company,
 * city and education share one line.
 */
package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.JobItem;

/**
 * 我的兼职 list: each job with its company, time, city, education, state and pay.
 */
public class JobAdapter extends BaseListAdapter<JobItem> {

	private final Context context;

	public JobAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected View createView(Context c) {
		return LayoutInflater.from(context).inflate(R.layout.item_job, null);
	}

	/**
	 * Company X, city Y and education Z show as "X · Y · Z"; because string concatenation is used,
	 * a null field prints as "null".
	 */
	@Override
	protected void bindView(View view, int position, JobItem job) {
		((TextView) view.findViewById(R.id.job_title)).setText(job.title);
		((TextView) view.findViewById(R.id.job_status)).setText(job.status);
		((TextView) view.findViewById(R.id.job_company)).setText(job.company + " · " + job.city + " · " + job.education);
		((TextView) view.findViewById(R.id.job_salary)).setText(job.salary);
		((TextView) view.findViewById(R.id.job_time)).setText(job.time);
	}
}
