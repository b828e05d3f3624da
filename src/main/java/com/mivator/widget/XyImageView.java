/*
 * An ImageView whose height follows its measured width at a fixed ratio. The ratio defaults to
 * 640:272 and is overridden by the pwidth and pheight attributes in the namespace named by
 * current_namespace.
 */
package com.mivator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mivator.main.R;

public class XyImageView extends ImageView {
	private float pWidth = 640f;
	private float pHeight = 272f;
	
	public XyImageView(Context context) {
		super(context);
	}
	
	public XyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pHeight = attrs.getAttributeIntValue(context.getString(R.string.current_namespace),"pheight", 272);
		pWidth = attrs.getAttributeIntValue(context.getString(R.string.current_namespace),"pwidth", 640);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		// The height spec is ignored. For example, a width of 1080 with the defaults gives
		// 1080*272/640 = 459.
		int h = (int)(w*pHeight/pWidth);
		setMeasuredDimension(w, h);
	}
}
