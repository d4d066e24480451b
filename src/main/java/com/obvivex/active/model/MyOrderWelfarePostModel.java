/*
 * Three public ints, an id and paging values, with no behavior.
 */
package com.obvivex.active.model;

public class MyOrderWelfarePostModel {
	public int Id;
	public int PageId;
	public int Row;
}
