/*
 * Shows a focus marker image centred on a point, plays a show animation, and hides the marker
 * again three seconds later. The public focusing flag is set when showing starts and cleared when
 * the animation ends, so callers can tell whether a focus animation is in progress. All three
 * image resource ids must be set, from XML attributes or the setters, before showFocus, or it
 * throws.
 */
package com.mivator.widget.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.mivator.main.R;

public class FocusImageView extends ImageView {
	private int focusImgRes = -1;
	private int focusSucceedImgRes = -1;
	private int focusFailedImgRes = -1;

	public boolean focusing = false;

	private Animation focusAnim;

	private Handler handler;

	public FocusImageView(Context context) {
		super(context);
		initView();
	}

	/**
	 * Only this constructor reads the styleable attributes; the one-argument constructor leaves
	 * all three ids at -1, so its users must call the three setters before showFocus. Attributes
	 * are read by index 0, 1 and 2, following the attribute order of the FocusImageView styleable.
	 */
	public FocusImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.FocusImageView);
		focusImgRes = typedArray.getResourceId(0, -1);
		focusSucceedImgRes = typedArray.getResourceId(1, -1);
		focusFailedImgRes = typedArray.getResourceId(2, -1);
		typedArray.recycle();
		assertAllResourceIdIsNotNull();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * <p>assert all resourceId is not null!</p>
	 */
	private void assertAllResourceIdIsNotNull() {
		if (focusImgRes == -1 || focusSucceedImgRes == -1
				|| focusFailedImgRes == -1) {
			throw new RuntimeException("Animation is null");
		}
	}

	private void initView() {
		focusAnim = AnimationUtils
				.loadAnimation(getContext(), R.anim.focusview_show);
		handler = new Handler();
		focusAnim.setAnimationListener(animationListener);
		setVisibility(View.INVISIBLE);
	}

	/**
	 * Centers this view on the given point and shows it.
	 */
	private void centerAt(Point point) {
		// Uses the view's current width and height; a 60x60 view at point (200, 300) is laid out
		// at left 170, top 270, right 230, bottom 330.
		layout(point.x - getWidth() / 2, point.y - getHeight() / 2, point.x
				+ getWidth() / 2, point.y + getHeight() / 2);
		setVisibility(View.VISIBLE);
	}

	public void cancelHide() {
		// Removes every pending callback on this handler, which includes the delayed hide
		// runnables posted by showFocus.
		handler.removeCallbacksAndMessages(null);
	}

	public void setFocusFailedImg(int focusFailedImgRes) {
		this.focusFailedImgRes = focusFailedImgRes;
	}

	public void setFocusImg(int focusImgRes) {
		this.focusImgRes = focusImgRes;
	}

	public void setFocusSucceedImg(int focusSucceedImgRes) {
		this.focusSucceedImgRes = focusSucceedImgRes;
	}

	public void showFocus(Point point) {
		if (focusImgRes == -1 || focusSucceedImgRes == -1
				|| focusFailedImgRes == -1) {
			throw new RuntimeException("focus image is null");
		}
		setImageResource(focusImgRes);
		centerAt(point);
		startAnimation(focusAnim);
		focusing = true;
		// Each call posts a new hide runnable after 3000 ms; unless cancelHide removes it first,
		// the marker turns INVISIBLE three seconds after this call.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				setVisibility(View.INVISIBLE);
			}
		}, 3000);
	}

	private final Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			focusing = true;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			focusing = false;
		}
	};

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
