// Stand-in for FlycoAnimation's BaseAnimatorSet: a set of property animations played on one view.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected long duration = 500;

    protected abstract Animator[] createAnimators(View view);

    public void playOn(View view, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(createAnimators(view));
        set.setDuration(duration);
        if (listener != null) set.addListener(listener);
        set.start();
    }
}
