/*
 * An ImageView that is always as tall as it is measured wide.
 */
package com.example.screenlock.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView{

	public SquareImageView(Context context) {
		super(context);
	}
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the normal measure, the height is replaced by the measured width, so the height
        // spec is ignored and the width alone sets the size.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
