/*
 * Shows a picture for cropping, with its placement kept in one Matrix. The first layout after each
 * setImageBitmap scales the picture to cover the clip box and centres it. After that, touch events
 * move the matrix with one finger and ScaleGestureDetector scales it around the fingers' focus
 * with two. clip renders the view and cuts out the box. Paddings should be set before the picture
 * is placed, because onLayout reads them only at that moment.
 */
package com.obvivex.active.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 裁剪用的图片: the picture first covers the clip box (the view less the paddings); a finger drags
 * it and two fingers scale it; clip() returns what lies inside the box.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private int mHorizontalPadding;
    private int mVerticalPadding;
    /**
     * Whether the current picture has already been fitted; this keeps later layouts from undoing
     * the user's moves.
     */
    private boolean mPlaced;
    /**
     * The last position of the single finger, used to turn each move into a drag distance.
     */
    private float mLastX, mLastY;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        mVerticalPadding = verticalPadding;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Clearing the flag and asking for layout makes onLayout fit the new picture once.
        mPlaced = false;
        super.setImageBitmap(bm);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        if (mPlaced || d == null || getWidth() == 0) {
            return;
        }
        float boxW = getWidth() - 2 * mHorizontalPadding;
        float boxH = getHeight() - 2 * mVerticalPadding;
        // The larger ratio makes the picture cover the whole box: for a 1080x1920 view with
        // paddings 40 and 460, the box is 1000x1000, and a 2000x1000 picture gets scale 1.0.
        float scale = Math.max(boxW / d.getIntrinsicWidth(), boxH / d.getIntrinsicHeight());
        mMatrix.setScale(scale, scale);
        // Centres the scaled picture in the view; in the example above, the shift is (1080-2000)/2
        // = -460 across and (1920-1000)/2 = 460 down.
        mMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2, (getHeight() - d.getIntrinsicHeight() * scale) / 2);
        setImageMatrix(mMatrix);
        mPlaced = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, so it can track a second finger while the single-finger
        // branch below ignores multi-finger events.
        mScaleDetector.onTouchEvent(event);
        if (event.getPointerCount() == 1) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                setImageMatrix(mMatrix);
            }
            // The position is also stored on ACTION_DOWN, so the first move adds only the distance
            // moved since touching, with no jump.
            mLastX = event.getX();
            mLastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2) {
            // When one of two fingers lifts, the remaining finger becomes the drag origin, so the
            // picture doesn't jump to it on the next move.
            int remaining = event.getActionIndex() == 0 ? 1 : 0;
            mLastX = event.getX(remaining);
            mLastY = event.getY(remaining);
        }
        // Consuming every event keeps the following moves coming to this view.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        setImageMatrix(mMatrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    public Bitmap clip() {
        // Renders the view as shown, including the picture's current scale and position, then the
        // crop below keeps only the box defined by the same paddings the fit used.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return Bitmap.createBitmap(bitmap, mHorizontalPadding, mVerticalPadding,
                getWidth() - 2 * mHorizontalPadding, getHeight() - 2 * mVerticalPadding);
    }
}
