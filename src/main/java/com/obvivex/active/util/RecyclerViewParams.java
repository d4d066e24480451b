/*
 * Attaches a new LinearLayoutManager to a RecyclerView, in horizontal or vertical orientation, and
 * declares the view's size fixed.
 */
package com.obvivex.active.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 设置参数
 *
 */
public class RecyclerViewParams {

    /**
     * 设置横向
     * @param recyclerView
     * @param mContext
     */
    public static void setHorizontalParams(RecyclerView recyclerView, Context mContext){
        // Tells the RecyclerView that adapter content changes never resize it, so it can skip a
        // full relayout on item updates.
        recyclerView.setHasFixedSize(true);
        // A new manager is made on each call because a LayoutManager can be attached to only one
        // RecyclerView.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);

    }

    /**
     * 设置纵向
     * @param recyclerView
     * @param mContext
     */
    public static void setVerticalParams(RecyclerView recyclerView, Context mContext){
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
    }
}
