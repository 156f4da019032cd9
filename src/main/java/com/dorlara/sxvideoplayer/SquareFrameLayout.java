/*
 * A frame layout that measures itself as a square whose side is the smaller of the two sizes
 * offered by its parent.
 */
package com.dorlara.sxvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int size;
        // Example: a parent offering 1080 wide and 1920 tall makes the children measure against
        // the width spec on both axes, and the view becomes 1080×1080. Sizes are compared whatever
        // their modes.
        if(MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec)) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            size = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
            size = MeasureSpec.getSize(heightMeasureSpec);
        }

        setMeasuredDimension(size, size);
    }
}
