package com.obvivex.active.activity.bean;

/**
 * 账号: a phone number with a name.
 */
public class Account {

	private final String phone;
	private final String name;

	public Account(String phone, String name) {
		this.phone = phone;
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public String getName() {
		return name;
	}
}
