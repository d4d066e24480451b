package com.obvivex.active.activity.activity;

import com.obvivex.active.view.refresh.CustomListView;

/**
 * 下拉刷新 of a list on the circle's screens.
 */
public interface OnRefreshListener extends CustomListView.OnRefreshListener {
}
