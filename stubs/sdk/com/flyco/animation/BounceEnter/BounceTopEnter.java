// Stand-in for FlycoAnimation's BounceTopEnter: the view drops in from the top with a small bounce.
package com.flyco.animation.BounceEnter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {

    @Override
    protected Animator[] createAnimators(View view) {
        float dp = view.getResources().getDisplayMetrics().density;
        return new Animator[] {
                ObjectAnimator.ofFloat(view, "translationY", -250 * dp, 30, -10, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1) };
    }
}
