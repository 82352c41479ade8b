/*
 * A single test samples the bounce curve at 0 and at 100 points from 0.01 to 1. It checks that the
 * curve starts at 0, rises above 1 somewhere, and ends within 0.01 of 1.
 */
package com.obrevia.sumzplus.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MyBounceInterpolatorTest {

    @Test
    public void startsAtZeroOvershootsAndSettlesOnOne() {
        MyBounceInterpolator bounce = new MyBounceInterpolator(0.2, 20);
        assertEquals(0f, bounce.getInterpolation(0f), 1e-6);
        float highest = 0;
        for (int i = 1; i <= 100; i++) {
            highest = Math.max(highest, bounce.getInterpolation(i / 100f));
        }
        assertTrue(highest > 1f);
        assertEquals(1f, bounce.getInterpolation(1f), 0.01);
    }
}
