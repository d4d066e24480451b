package com.obvivex.active.activity.model;

/**
 * 兼职 applied for: the job, its company, when, where, the education asked, the state of the
 * application and the pay.
 */
public class JobItem {

	public String title;
	public String company;
	public String time;
	public String city;
	public String education;
	public String status;
	public String salary;
}
