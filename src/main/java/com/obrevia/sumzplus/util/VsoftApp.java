/*
 * Holds the running Application in a static field, so any code can reach screen-size conversions,
 * asset bitmaps, a shared Random and window setup through Context(). onCreate sets that field and
 * creates an AudioPlayer with the app before any screen starts.
 */
package com.obrevia.sumzplus.util;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * The application. Screens and the game model reach its helpers through Context(), so it must be
 * created before any of them.
 */
public class VsoftApp extends Application {

    private static VsoftApp instance;

    private final Random random = new Random();

    @Override
    public void onCreate() {
        super.onCreate();
        // Context() returns null until this line has run.
        instance = this;
        new AudioPlayer(this);
    }

    public static VsoftApp Context() {
        return instance;
    }

    public float GetWidthFromPixelPercentageIntoDP(float percent) {
        // The result is in pixels: on a screen 1080 pixels wide, 42 percent gives 453.6.
        return getResources().getDisplayMetrics().widthPixels * percent / 100f;
    }

    public float GetHeightFromPixelPercentageIntoDP(float percent) {
        return getResources().getDisplayMetrics().heightPixels * percent / 100f;
    }

    /** A new bitmap decoded from the assets, or null when the file cannot be read. */
    public Bitmap getBitmapFromAssets(String path) {
        try (InputStream in = getAssets().open(path)) {
            // The stream is closed when the block ends; decodeStream also returns null for data it
            // cannot decode.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** A random int from 0 to n - 1. */
    public int GetRandom(int n) {
        // n must be positive, or nextInt throws IllegalArgumentException.
        return random.nextInt(n);
    }

    /** Must run before the activity sets its content view. */
    public void SetFullScreen(Activity activity) {
        // requestWindowFeature throws once content has been added, so callers run this first.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void DrawBitmap(Canvas canvas, Bitmap bitmap, Rect rect) {
        // The null source rectangle scales the whole bitmap into rect, and the null paint draws
        // with default settings.
        canvas.drawBitmap(bitmap, null, rect, null);
    }
}
