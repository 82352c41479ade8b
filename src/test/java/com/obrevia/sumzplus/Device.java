/*
 * Static helpers the Robolectric tests use to drive the app. start builds and runs an activity
 * with the store's billing bind answered by a stub. tap and dragOff send touch sequences. offline
 * removes the active network, and nextStarted reads which activity a screen asked to start. Every
 * action ends with idle, so work posted to the main thread has run before a test checks the
 * result.
 */
package com.obrevia.sumzplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.vending.billing.IInAppBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the tests do as the device and its user: fingers, the network and the Play Store's bind. */
public final class Device {

    private Device() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts a screen as the launcher would, with the Play Store's billing service bound. */
    public static <T extends Activity> ActivityController<T> start(Class<T> screen) {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND")
                .setPackage("com.android.vending");
        // The stub is registered on every start, so each test's fresh application has the binding
        // before the activity can bind.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName("com.android.vending", "InAppBillingService"),
                new IInAppBillingService.Stub(app()));
        // setup drives the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        idle();
        return controller;
    }

    /** A finger down and up inside the view. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // The centre of the view, in the view's own coordinates.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so the view sees a click.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger down inside the view, dragged off it and lifted there. */
    public static void dragOff(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 2; step++) {
            // Two moves to x = -width put the finger fully left of the view, so the view leaves
            // its pressed state and the lift there is not a click.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * step, MotionEvent.ACTION_MOVE,
                    -view.getWidth(), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, -view.getWidth(), y, 0));
        idle();
    }

    public static void idle() {
        // Runs the tasks that are due on the main looper now; delayed tasks wait until the clock
        // advances.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void offline() {
        // With no active network info, code that checks connectivity finds none.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    public static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns, and gives null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
