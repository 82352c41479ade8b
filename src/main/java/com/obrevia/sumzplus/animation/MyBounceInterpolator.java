/*
 * Maps animation time to progress through a cosine damped by an exponential, starting at 0 and
 * swinging around 1 as the swing dies down.
 */
package com.obrevia.sumzplus.animation;

import android.view.animation.Interpolator;

/**
 * Overshoots its target and settles on it in a damped swing: amplitude sets how slowly the swing
 * dies away, frequency how many times it swings.
 */
public class MyBounceInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At time 0 the result is 1 - 1 = 0; with amplitude 0.1 and frequency 20, at time 0.157
        // the cosine is -1 and e^-1.57 is about 0.21, giving 1.21, past the target.
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
