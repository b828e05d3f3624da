/*
 * createAnimation builds and starts four repeating animators that write translateX, alpha,
 * degrees1 and degrees2, and draw reads those fields each frame. The two methods share nothing but
 * those fields. Sizes come from the target view, so createAnimation needs the view measured, and
 * the dot's start and end points are fixed when it runs.
 */
package com.wang.avi.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws two opposing pie wedges at the center plus a dot that slides toward them while fading,
 * like a mouth eating a pellet. Four endless 650 ms animations drive the fields; each update
 * stores its value and calls invalidate().
 */
public class PacmanIndicator extends BaseIndicatorController {

    //circle
    private float translateX;
    /**
     * Rotations in degrees of the two wedges; each swings between 0 and 45, the first clockwise
     * and the second counterclockwise.
     */
    private float degrees1;
    private float degrees2;

    private int alpha;

    @Override
    public List<Animator> createAnimation() {
        List<Animator> result = new ArrayList<Animator>();

        // With a width of 110 the dot radius is 10, so it starts at x=100 and ends at the center,
        // x=55.
        float radius = getWidth() / 11;

        //circle animation
        ValueAnimator circleTranslationAnim = ValueAnimator.ofFloat(getWidth() - radius, getWidth() / 2);
        circleTranslationAnim.setDuration(650);
        circleTranslationAnim.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 repeats without end.
        circleTranslationAnim.setRepeatCount(-1);
        circleTranslationAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PacmanIndicator.this.translateX = (float) animation.getAnimatedValue();
                PacmanIndicator.this.invalidate();
            }
        });
        // Each animator is started here as well as returned in the list.
        circleTranslationAnim.start();

        // Alpha runs from 255 down to 122 each cycle, so the dot never fully disappears.
        ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 122);
        alphaAnim.setDuration(650 );
        alphaAnim.setRepeatCount(-1);
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PacmanIndicator.this.alpha = (int) animation.getAnimatedValue();
                PacmanIndicator.this.invalidate();
            }
        });
        alphaAnim.start();

        //arc animation
        ValueAnimator firstArcAnim = ValueAnimator.ofFloat(0f, 45f, 0f);
        firstArcAnim.setDuration(650);
        firstArcAnim.setRepeatCount(-1);
        firstArcAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PacmanIndicator.this.degrees1 = (float) animation.getAnimatedValue();
                PacmanIndicator.this.invalidate();
            }
        });
        firstArcAnim.start();

        ValueAnimator secondArcAnim = ValueAnimator.ofFloat(0f, -45f, 0f);
        secondArcAnim.setDuration(650);
        secondArcAnim.setRepeatCount(-1);
        secondArcAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PacmanIndicator.this.degrees2 = (float) animation.getAnimatedValue();
                PacmanIndicator.this.invalidate();
            }
        });
        secondArcAnim.start();

        result.add(circleTranslationAnim);
        result.add(alphaAnim);
        result.add(firstArcAnim);
        result.add(secondArcAnim);

        return result;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {

        // The wedges come first, so the dot is drawn over them where they overlap.
        drawPacman(canvas, paint);
        drawCircle(canvas, paint);
    }


    private void drawPacman(Canvas canvas, Paint paint) {
        // Integer division happens before the value becomes a float: a 101 px wide view gives 50.
        float delta = getWidth() / 2;
        float deltaY = getHeight() / 2;
        canvas.save();

        canvas.translate(delta, deltaY);
        // The rotation must come after the translate so the wedge turns about the view center, not
        // the origin.
        canvas.rotate(degrees1);

        // Alpha is reset to full here because drawCircle() leaves the shared paint at the dot's faded alpha
        // from the previous frame.
        paint.setAlpha(255);
        // The oval spans the half-size divided by 1.7 on each side; with a 110 x 110 view, that is
        // about ±32.4 around the center.
        canvas.drawArc(new RectF(-delta / 1.7f, -deltaY / 1.7f, delta / 1.7f, deltaY / 1.7f), 0f, 270, true, paint);

        // Each wedge is drawn between save and restore so the second rotation starts from the
        // unrotated canvas.
        canvas.restore();

        canvas.save();

        canvas.translate(delta, deltaY);
        canvas.rotate(degrees2);
        paint.setAlpha(255);
        // The first wedge covers angles 0 to 270 and this one 90 to 360, clockwise from the right,
        // so unrotated they fill a whole disc. Turned by 45 and -45, both cover only 45 to 315,
        // which leaves a 90 degree mouth opening to the right.
        canvas.drawArc(new RectF(-delta/1.7f, -deltaY/1.7f, delta/1.7f, deltaY/1.7f), 90f, 270, true, paint);

        canvas.restore();
    }

    private void drawCircle(Canvas canvas, Paint paint) {
        // Integer division: a 100 px wide view gives a radius of 9, not 9.09.
        float radius = getWidth() / 11;
        // This sets the shared paint's alpha, so drawPacman() has to restore it before drawing the arcs.
        paint.setAlpha(alpha);
        // The dot sits at half the view height, on the same line as the mouth's center.
        canvas.drawCircle(translateX, getHeight() / 2, radius, paint);
    }
}
