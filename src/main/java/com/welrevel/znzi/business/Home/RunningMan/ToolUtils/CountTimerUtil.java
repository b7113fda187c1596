/*
 * Runs a three-step countdown on one TextView; each step is a one-second grow-and-fade animation
 * whose end starts the next step. The callbacks fire in a fixed order: start once, repeat after 3
 * and again after 2, and end after 1.
 */
package com.welrevel.znzi.business.Home.RunningMan.ToolUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.TextView;

/**
 * The 3-2-1 countdown before a run: each number grows and fades for one second.
 */
public class CountTimerUtil {

    public interface AnimationState {
        void start();

        void end();

        void repeat();
    }

    public static void start(final TextView textView, final AnimationState state) {
        textView.setText("3");
        state.start();
        next(textView, 3, state);
    }

    private static void next(final TextView textView, final int number, final AnimationState state) {
        textView.setText(String.valueOf(number));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(textView, "scaleX", 1f, 2f),
                ObjectAnimator.ofFloat(textView, "scaleY", 1f, 2f),
                ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f));
        set.setDuration(1000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the view so the next number appears at full size and opacity, and so
                // the text stays visible after the last step.
                textView.setScaleX(1f);
                textView.setScaleY(1f);
                textView.setAlpha(1f);
                // Numbers 3 and 2 chain to the next step; 1 ends the chain.
                if (number > 1) {
                    state.repeat();
                    next(textView, number - 1, state);
                } else {
                    state.end();
                }
            }
        });
        set.start();
    }
}
