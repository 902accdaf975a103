// Stand-in for FlycoAnimation's SlideBottomExit: the view slides out downwards and fades.
package com.flyco.animation.SlideExit;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {

    @Override
    protected Animator[] createAnimators(View view) {
        float dp = view.getResources().getDisplayMetrics().density;
        return new Animator[] {
                ObjectAnimator.ofFloat(view, "translationY", 0, 250 * dp),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0) };
    }
}
