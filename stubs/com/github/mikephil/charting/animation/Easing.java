// Stand-in for MPAndroidChart's Easing (the chart library is not served here): the one easing the summary animates with.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInOutQuad = input -> {
        input *= 2f;
        if (input < 1f) {
            return 0.5f * input * input;
        }
        input--;
        return -0.5f * (input * (input - 2f) - 1f);
    };
}
