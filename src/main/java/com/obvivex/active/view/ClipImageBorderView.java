/*
 * Draws the clip box overlay: the margins set by the two paddings are covered with translucent
 * black, and the box between them gets a white outline. The paddings must be set before the next
 * draw, because the setters don't redraw the view.
 */
package com.obvivex.active.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 裁剪框: dims what lies outside the box (the view less the paddings) and outlines the box.
 */
public class ClipImageBorderView extends View {

    private final Paint mPaint = new Paint();
    private int mHorizontalPadding;
    private int mVerticalPadding;

    public ClipImageBorderView(Context context) {
        super(context);
        mPaint.setAntiAlias(true);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        mVerticalPadding = verticalPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xAA000000);
        // The top and bottom strips span the full width, while the side strips only cover the band
        // between them, so the corners aren't dimmed twice and don't come out darker.
        canvas.drawRect(0, 0, w, mVerticalPadding, mPaint);
        canvas.drawRect(0, h - mVerticalPadding, w, h, mPaint);
        canvas.drawRect(0, mVerticalPadding, mHorizontalPadding, h - mVerticalPadding, mPaint);
        canvas.drawRect(w - mHorizontalPadding, mVerticalPadding, w, h - mVerticalPadding, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2);
        // The 2-pixel stroke is centred on the box edge, so one pixel of it lies over the dimmed
        // area.
        canvas.drawRect(mHorizontalPadding, mVerticalPadding, w - mHorizontalPadding, h - mVerticalPadding, mPaint);
    }
}
