package com.obvivex.active.activity.model;

/**
 * 城市: a place of the address table (a province, a city or a district), with its number, which
 * the places in it name as their parent.
 */
public class City {

	private int no;
	private String name;

	public City(int no, String name) {
		this.no = no;
		this.name = name;
	}

	public int getNo() {
		return no;
	}

	public String getName() {
		return name;
	}
}
