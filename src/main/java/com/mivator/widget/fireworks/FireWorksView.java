/*
 * Plays a burst animation over a fixed layout: each listed child view is wrapped in a FireWork
 * with a distance and a direction in degrees. Positions are computed once after inflation.
 * startAnimation then plays every FireWork at once, and each flies out from its layout position,
 * growing and brightening, then drifts farther while shrinking to nothing.
 */
package com.mivator.widget.fireworks;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.mivator.main.R;

import java.util.ArrayList;
import java.util.List;

public class FireWorksView extends RelativeLayout {
    private List<FireWork> fireWorks = new ArrayList<>();

    public FireWorksView(Context context) {
        super(context);

        inflateFireWorks(context);
    }

    private void inflateFireWorks(Context context) {
        // Inflated without a parent and then added as a child, so the views start at their layout
        // positions and only translation moves them.
        View fireworksView = LayoutInflater.from(context).inflate(R.layout.fire_works, null, false);
        addView(fireworksView);

        View item;
        // Angles are in degrees on screen axes, where y grows downward, so 260 to 325 point
        // upward, 40 to 115 downward and 140 to 215 to the left. Grouped views use a base angle
        // plus a spread.
        item = fireworksView.findViewById(R.id.lay_1);
        fireWorks.add(new FireWork(item, 300f, 260));

        item = fireworksView.findViewById(R.id.fire_work_img3);
        fireWorks.add(new FireWork(item, 400f, 260 + 25));

        item = fireworksView.findViewById(R.id.fire_work_img4);
        fireWorks.add(new FireWork(item, 400f, 260 + 50));

        item = fireworksView.findViewById(R.id.fire_work_img5);
        fireWorks.add(new FireWork(item, 400f, 260 + 65));

        item = fireworksView.findViewById(R.id.lay_2);
        fireWorks.add(new FireWork(item, 300f, 355));

        item = fireworksView.findViewById(R.id.fire_work_img8);
        fireWorks.add(new FireWork(item, 400f, 0 + 40));

        item = fireworksView.findViewById(R.id.fire_work_img9);
        fireWorks.add(new FireWork(item, 400f, 0 + 95));

        item = fireworksView.findViewById(R.id.fire_work_img10);
        fireWorks.add(new FireWork(item, 400f, 0 + 115));

        item = fireworksView.findViewById(R.id.lay_3);
        fireWorks.add(new FireWork(item, 300f, 140));

        item = fireworksView.findViewById(R.id.fire_work_img13);
        fireWorks.add(new FireWork(item, 400f, 140 + 55));

        item = fireworksView.findViewById(R.id.fire_work_img14);
        fireWorks.add(new FireWork(item, 400f, 140 + 75));

        for (FireWork fireWork:fireWorks) {
            fireWork.computePositions();
        }
    }


    public FireWorksView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateFireWorks(context);
    }

    public FireWorksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateFireWorks(context);
    }

    public void startAnimation() {
        for (FireWork fireWork:fireWorks) {
            fireWork.play();
        }
    }


    /**
     * One moving view; radius is the travel in pixels of translation, and angle is the direction
     * in degrees.
     */
    class FireWork {
        private View view;
        float radius;
        int angle;
        private float offsetX;
        private float offsetY;

        private float farX;
        private float farY;
        public FireWork(View view, float radius, int angle) {
            this.view = view;
            this.radius = radius;
            this.angle = angle;
        }

        /**
         * The first stop is two fifths of radius along the angle, and the final stop is 80 px
         * farther the same way. Example: radius 400 and angle 285 give 160 px out, offsetX ≈ 41.4
         * and offsetY ≈ -154.5 (up and to the right), then farX ≈ 62.1 and farY ≈ -231.8.
         */
        public void computePositions() {
            int quadrant = angle / 90;

            offsetX = (float)(radius * 2f / 5 * Math.cos(angle * Math.PI / 180));
            offsetY = (float)(radius * 2f / 5 * Math.sin(angle * Math.PI / 180));

            farX = (float)(offsetX + Math.cos(angle * Math.PI / 180) * 80);
            farY = (float)(offsetY + Math.sin(angle * Math.PI / 180) * 80);
        }

        /**
         * Each call builds a new AnimatorSet starting from translation 0. It must follow
         * computePositions; otherwise all offsets stay 0 and the view only scales and fades in
         * place.
         */
        public void play() {
            ObjectAnimator translateX1 = ObjectAnimator.ofFloat(view, "translationX",0, offsetX);
            translateX1.setDuration(300);
            translateX1.setInterpolator(new DecelerateInterpolator());

            ObjectAnimator translateY1 = ObjectAnimator.ofFloat(view, "translationY",0, offsetY);
            translateY1.setDuration(300);
            translateY1.setInterpolator(new DecelerateInterpolator());

            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1f);
            alpha1.setDuration(300);

            ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 0.8f);
            scaleX1.setDuration(300);

            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 0.8f);
            scaleY1.setDuration(300);

            ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 0f);
            scaleX2.setDuration(700);

            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 0f);
            scaleY2.setDuration(700);

            ObjectAnimator translateX2 = ObjectAnimator.ofFloat(view, "translationX",offsetX, farX);
            translateX2.setDuration(700);

            ObjectAnimator translateY2 = ObjectAnimator.ofFloat(view, "translationY",offsetY, farY);
            translateY2.setDuration(700);


            // before(scaleX2) starts the 700 ms shrink-and-drift group after the 300 ms burst
            // group, for 1000 ms in all. Alpha stays at 1 when the set ends.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(scaleX2).with(scaleY2).with(translateX2).with(translateY2);
            animatorSet.play(translateX1).with(translateY1).with(scaleX1).with(scaleY1).with(alpha1).before(scaleX2);
            animatorSet.start();
        }
    }
}
