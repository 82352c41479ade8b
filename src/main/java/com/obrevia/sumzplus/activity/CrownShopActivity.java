/*
 * Runs a shop screen that sells six crown packs through in-app billing and adds the bought crowns
 * to a balance stored under the "CROWN" key. onCreate shows the stored balance, starts
 * asynchronous billing setup, and attaches a touch listener to the back button and to each pack
 * button. Each listener shrinks its view on press and restores it on release, or once the finger
 * has stayed outside the view's bounds for two move events. A release inside a pack button starts
 * the purchase flow. That flow's result reaches the purchase listener through onActivityResult,
 * which triggers an inventory query, then a consume call, then a balance update. All seven touch
 * listeners share the same gesture fields, so each ACTION_DOWN overwrites whatever the previous
 * gesture left there.
 */
package com.obrevia.sumzplus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrevia.sumzplus.R;
import com.obrevia.sumzplus.animation.MyBounceInterpolator;
import com.obrevia.sumzplus.util.AudioPlayer;
import com.obrevia.sumzplus.util.IabHelper;
import com.obrevia.sumzplus.util.IabResult;
import com.obrevia.sumzplus.util.Inventory;
import com.obrevia.sumzplus.util.Purchase;
import com.obrevia.sumzplus.util.Shprefrences;

/**
 * Activity holding the billing helper, the pack views and their layout params, and the gesture
 * state that every touch listener reads and writes.
 */
public class CrownShopActivity extends Activity {

    /**
     * Log tag used only for the billing setup messages. The touch handlers log under their own
     * tags.
     */
    private static final String TAG = "InAppBilling";
    /**
     * Created in onCreate and disposed and set to null in onDestroy. Every purchase, inventory and
     * consume call goes through this one instance.
     */
    IabHelper mHelper;
    TextView crownNumber;
    FrameLayout.LayoutParams paramsBack;
    /**
     * myAnim8 plays on the back button and myAnim2 to myAnim7 play on the six pack buttons, one
     * Animation object per view.
     */
    Animation myAnim2, myAnim3, myAnim4, myAnim5, myAnim6, myAnim7, myAnim8;
    /**
     * Touch targets for the six packs. The number in each name matches the crown amount its SKU
     * adds in the consume listener.
     */
    View click50, click125, click350, click850, click2000, click6200;
    ImageView bback;
    /**
     * These are the views' own LayoutParams objects, fetched once in onCreate. The handlers mutate
     * them in place and pass them back to setLayoutParams.
     */
    RelativeLayout.LayoutParams params50, params125, params350, params850, params2000, params6200;
    /**
     * Bounds of the pressed view in its parent's coordinates, captured on ACTION_DOWN before the
     * view shrinks. ACTION_MOVE tests finger positions against it.
     */
    Rect rect;
    /**
     * True while the finger is inside the pressed view's bounds. ACTION_DOWN and any in-bounds
     * move set it; an out-of-bounds move clears it. ACTION_UP acts only when it is true.
     */
    Boolean shouldClick;
    /**
     * actual, actualheight and actualtop hold the pressed view's width, height and top from before
     * the press, so the release and move handlers can restore the view's size.
     */
    int actual, actualheight, actualleft, actualright, actualtop, marginleft;
    Shprefrences sh;
    /**
     * Becomes 1 once a drag outside the bounds has already restored the view. The next ACTION_UP
     * then only resets it to 0 and takes no action, so leaving a button cancels the tap.
     */
    int insideflag = 0;
    /**
     * Product ids sent to launchPurchaseFlow and looked up in the inventory. The consume listener
     * maps each one to the crowns it adds: 50, 125, 350, 850, 2000 or 6200.
     */
    static final String ITEM_SKU50 = "crownshop_50";
    static final String ITEM_SKU125 = "crownshop_125";
    static final String ITEM_SKU350 = "crownshop_350";
    static final String ITEM_SKU850 = "crownshop_850";
    static final String ITEM_SKU2000 = "crownshop_2000";
    static final String ITEM_SKU6200 = "crownshop_6200";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crown_shop);

        bback = (ImageView) findViewById(R.id.bback);
        crownNumber = (TextView) findViewById(R.id.crownNumber);
        sh = new Shprefrences(this);
        // Shows the stored balance, or 0 when nothing has been saved under "CROWN" yet.
        crownNumber.setText("" + sh.getInt("CROWN", 0));

        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
// compute your public key and store it in base64EncodedPublicKey
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // Setup finishes asynchronously and its result is only logged. No flag records success, so
        // the touch handlers call launchPurchaseFlow whether or not setup has finished.
        mHelper.startSetup(new
                                   IabHelper.OnIabSetupFinishedListener() {
                                       public void onIabSetupFinished(IabResult result) {
                                           if (!result.isSuccess()) {
                                               // Oh noes, there was a problem.
                                               Log.d(TAG, "In-app Billing setup failed: " + result);
                                           } else {
                                               // Hooray, IAB is fully set up!
                                               Log.d(TAG, "In-app Billing is set up OK");
                                           }
                                       }
                                   });
        // The same animation resources are loaded into separate instances, so each view runs its
        // own Animation object.
        myAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink_grow2);
        myAnim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink_grow1);
        myAnim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink_grow);
        myAnim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink_grow2);
        myAnim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink_grow);
        myAnim7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink_grow2);
        myAnim8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink_grow2);

        // A single interpolator instance is shared by all seven animations.
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.4, 20);
        myAnim2.setInterpolator(interpolator);
        myAnim3.setInterpolator(interpolator);
        myAnim4.setInterpolator(interpolator);
        myAnim5.setInterpolator(interpolator);
        myAnim6.setInterpolator(interpolator);
        myAnim7.setInterpolator(interpolator);
        myAnim8.setInterpolator(interpolator);
        // The 50-crown button is looked up by the id click1. The other ids match their field
        // names.
        click50 = findViewById(R.id.click1);
        click125 = findViewById(R.id.click125);
        click350 = findViewById(R.id.click350);
        click850 = findViewById(R.id.click850);
        click2000 = findViewById(R.id.click2000);
        click6200 = findViewById(R.id.click6200);
        // These casts need each pack view's parent to be a RelativeLayout and the back button's
        // parent to be a FrameLayout. Any other parent type throws ClassCastException here at
        // startup.
        params50 = (RelativeLayout.LayoutParams) click50.getLayoutParams();
        params125 = (RelativeLayout.LayoutParams) click125.getLayoutParams();
        params350 = (RelativeLayout.LayoutParams) click350.getLayoutParams();
        params850 = (RelativeLayout.LayoutParams) click850.getLayoutParams();
        params2000 = (RelativeLayout.LayoutParams) click2000.getLayoutParams();
        params6200 = (RelativeLayout.LayoutParams) click6200.getLayoutParams();
        paramsBack = (FrameLayout.LayoutParams) bback.getLayoutParams();
        // Back button handler. It uses the same press, shrink, drag-out and release logic as the
        // pack buttons, but a completed tap calls onBackPressed instead of buying.
        bback.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Masking removes the pointer index bits, so the switch sees the plain action.
                // ACTION_CANCEL and other actions fall through with no change, which can leave the
                // view shrunk.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN: {
                        AudioPlayer.playBoop();
                        // The Rect is built from getLeft and getTop, which are relative to the
                        // parent. ACTION_MOVE converts finger positions into the same coordinates
                        // before it tests them.
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        shouldClick = true;
                        // Records the full size before shrinking, so ACTION_UP and ACTION_MOVE can
                        // put it back.
                        actual = bback.getWidth();
                        actualheight = bback.getHeight();
                        actualleft = bback.getLeft();
                        actualright = bback.getRight();
                        actualtop = bback.getTop();
                        // Shrinks the view to 90% and centres it with equal margins. For a 200x100
                        // view this gives width 180 and height 90, left and right margins
                        // (200-180)/2 = 10, and top and bottom margins (100-90)/2 = 5.
                        paramsBack.width = (int) (bback.getWidth() * 0.9f);
                        paramsBack.height = (int) (bback.getHeight() * 0.9f);
                        paramsBack.leftMargin = (int) ((bback.getWidth() - (bback.getWidth() * 0.9f)) / 2.0f);
                        paramsBack.topMargin = (int) ((bback.getHeight() - (bback.getHeight() * 0.9f)) / 2.0f);
                        paramsBack.rightMargin = (int) ((bback.getWidth() - (bback.getWidth() * 0.9f)) / 2.0f);
                        // This line casts to int before dividing by 2, while topMargin divides as
                        // a float before casting. The results are usually the same; for a height
                        // of 115, (int)11.5/2 = 5 and (int)(11.5/2.0) = 5.
                        paramsBack.bottomMargin = (int) (bback.getHeight() - (bback.getHeight() * 0.9f)) / 2;
                        bback.setLayoutParams(paramsBack);
                        bback.startAnimation(myAnim8);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // insideflag is 0 when the view has not yet been restored by a drag
                        // outside its bounds. Only then does release restore the size and possibly
                        // act.
                        if (insideflag == 0) {
                            paramsBack.width = actual;
                            paramsBack.height = actualheight;
                            paramsBack.leftMargin = 0;
                            paramsBack.topMargin = 0;
                            paramsBack.rightMargin = 0;
                            paramsBack.bottomMargin = 0;
                            bback.setLayoutParams(paramsBack);
                            bback.startAnimation(myAnim8);
                            // shouldClick is false when the last move event was outside the bounds
                            // but the second out-of-bounds move has not arrived yet. The view is
                            // restored and nothing else happens.
                            if (shouldClick) {

                                // Default Activity behaviour finishes this screen and returns to
                                // the previous one.
                                onBackPressed();

                            }
                        } else {
                            // The view was already restored during the drag, so this release only
                            // clears the flag for the next gesture.
                            insideflag = 0;
                        }

                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {

                        Log.d("movementnew", "out");
                        // event.getX and getY are relative to the view. Adding the view's left and
                        // top moves them into the parent coordinates that rect uses.
                        if (!rect.contains(v.getLeft() + (int) event.getX(),
                                v.getTop() + (int) event.getY())) {
                            // User moved outside bounds
                            Log.d("movementnew2", "out1");
                            // The first out-of-bounds move still sees shouldClick as true and only
                            // clears it. The second one enters here, sets insideflag, plays the
                            // sound and restores the view. Later moves skip this block because
                            // insideflag is 1.
                            if (shouldClick == false && insideflag == 0) {
                                Log.d("movementnew2", "out2");
                                insideflag = 1;
                                AudioPlayer.playBoop();
                                paramsBack.width = actual;
                                paramsBack.height = actualheight;
                                paramsBack.leftMargin = 0;
                                paramsBack.topMargin = 0;
                                paramsBack.rightMargin = 0;
                                paramsBack.bottomMargin = 0;
                                bback.setLayoutParams(paramsBack);
                                bback.startAnimation(myAnim8);
                            }
                            shouldClick = false;
                        } else {
                            // Coming back inside sets shouldClick to true again. If insideflag is
                            // already 1, the release still does nothing.
                            shouldClick = true;
                        }

                        break;
                    }

                }
                // Returning true consumes ACTION_DOWN, so this view keeps receiving the move and
                // up events of the same gesture.
                return true;
            }
        });

        // 50-crown pack. A completed tap inside the button starts the purchase of ITEM_SKU50.
        click50.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN: {
                        AudioPlayer.playBoop();
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        shouldClick = true;
                        actual = click50.getWidth();
                        actualheight = click50.getHeight();
                        actualleft = click50.getLeft();
                        actualright = click50.getRight();
                        actualtop = click50.getTop();
                        params50.width = (int) (click50.getWidth() * 0.9f);
                        params50.height = (int) (click50.getHeight() * 0.9f);
                        params50.leftMargin = (int) ((click50.getWidth() - (click50.getWidth() * 0.9f)) / 2.0f);
                        params50.topMargin = (int) ((click50.getHeight() - (click50.getHeight() * 0.9f)) / 2.0f);
                        params50.rightMargin = (int) ((click50.getWidth() - (click50.getWidth() * 0.9f)) / 2.0f);
                        params50.bottomMargin = (int) (click50.getHeight() - (click50.getHeight() * 0.9f)) / 2;
                        click50.setLayoutParams(params50);
                        click50.startAnimation(myAnim2);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (insideflag == 0) {
                            params50.width = actual;
                            params50.height = actualheight;
                            params50.leftMargin = 0;
                            // Unlike the other pack buttons, this handler sets the top margin to
                            // the top recorded on press instead of 0.
                            params50.topMargin = actualtop;
                            params50.rightMargin = 0;
                            params50.bottomMargin = 0;
                            click50.setLayoutParams(params50);
                            click50.startAnimation(myAnim2);
                            if (shouldClick) {

                                // Connectivity is checked before billing is contacted. When
                                // offline, only a toast is shown and no purchase starts.
                                if (!isNetworkAvailable()) {
                                    Toast.makeText(CrownShopActivity.this, "No internet Connection", Toast.LENGTH_SHORT).show();
                                } else {
                                    try {
                                        // Every pack uses request code 10001 and the same finish
                                        // listener. The listener tells packs apart by the SKU on
                                        // the returned Purchase. If another billing operation is
                                        // still running, IabHelper throws and the tap is only
                                        // logged as a stack trace.
                                        mHelper.launchPurchaseFlow(CrownShopActivity.this, ITEM_SKU50, 10001, mPurchaseFinishedListener, "mypurchasetoken");
                                        Log.d("rrrrrrrrr", "cccccccccc");
                                    } catch (IabHelper.IabAsyncInProgressException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            insideflag = 0;
                        }

                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {

                        Log.d("movementnew", "out");
                        if (!rect.contains(v.getLeft() + (int) event.getX(),
                                v.getTop() + (int) event.getY())) {
                            // User moved outside bounds
                            Log.d("movementnew2", "out1");
                            if (shouldClick == false && insideflag == 0) {
                                Log.d("movementnew2", "out2");
                                insideflag = 1;
                                AudioPlayer.playBoop();
                                params50.width = actual;
                                params50.height = actualheight;
                                params50.leftMargin = 0;
                                params50.topMargin = actualtop;
                                params50.rightMargin = 0;
                                params50.bottomMargin = 0;
                                click50.setLayoutParams(params50);
                                click50.startAnimation(myAnim2);
                            }
                            shouldClick = false;
                        } else {
                            shouldClick = true;
                        }

                        break;
                    }

                }
                return true;
            }
        });

        // 125-crown pack, using myAnim3 and ITEM_SKU125. Its move branch works like the 50-crown
        // one but logs nothing.
        click125.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN: {
                        AudioPlayer.playBoop();
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        shouldClick = true;
                        actual = click125.getWidth();
                        actualheight = click125.getHeight();
                        actualleft = click125.getLeft();
                        actualright = click125.getRight();
                        actualtop = click125.getTop();
                        params125.width = (int) (click125.getWidth() * 0.9f);
                        params125.height = (int) (click125.getHeight() * 0.9f);
                        params125.leftMargin = (int) ((click125.getWidth() - (click125.getWidth() * 0.9f)) / 2.0f);
                        params125.topMargin = (int) ((click125.getHeight() - (click125.getHeight() * 0.9f)) / 2.0f);
                        params125.rightMargin = (int) ((click125.getWidth() - (click125.getWidth() * 0.9f)) / 2.0f);
                        params125.bottomMargin = (int) (click125.getHeight() - (click125.getHeight() * 0.9f)) / 2;
                        click125.setLayoutParams(params125);
                        click125.startAnimation(myAnim3);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (insideflag == 0) {
                            params125.width = actual;
                            params125.height = actualheight;
                            params125.leftMargin = 0;
                            params125.topMargin = 0;
                            params125.rightMargin = 0;
                            params125.bottomMargin = 0;
                            click125.setLayoutParams(params125);
                            click125.startAnimation(myAnim3);
                            if (shouldClick) {
                                if (!isNetworkAvailable()) {
                                    Toast.makeText(CrownShopActivity.this, "No internet Connection", Toast.LENGTH_SHORT).show();
                                } else {
                                    try {
                                        // Success continues in mPurchaseFinishedListener, reached
                                        // through onActivityResult.
                                        mHelper.launchPurchaseFlow(CrownShopActivity.this, ITEM_SKU125, 10001, mPurchaseFinishedListener, "mypurchasetoken");
                                        Log.d("rrrrrrrrr", "cccccccccc");
                                    } catch (IabHelper.IabAsyncInProgressException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        } else {
                            insideflag = 0;
                        }

                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {

                        if (!rect.contains(v.getLeft() + (int) event.getX(),
                                v.getTop() + (int) event.getY())) {
                            // User moved outside bounds

                            if (shouldClick == false && insideflag == 0) {

                                insideflag = 1;
                                AudioPlayer.playBoop();
                                params125.width = actual;
                                params125.height = actualheight;
                                params125.leftMargin = 0;
                                params125.topMargin = 0;
                                params125.rightMargin = 0;
                                params125.bottomMargin = 0;
                                click125.setLayoutParams(params125);
                                click125.startAnimation(myAnim3);
                            }
                            shouldClick = false;
                        } else {
                            shouldClick = true;
                        }

                        break;
                    }

                }
                return true;
            }
        });

        // 350-crown pack, using myAnim4 and ITEM_SKU350.
        click350.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN: {
                        AudioPlayer.playBoop();
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        shouldClick = true;
                        actual = click350.getWidth();
                        actualheight = click350.getHeight();
                        actualleft = click350.getLeft();
                        actualright = click350.getRight();
                        actualtop = click350.getTop();
                        params350.width = (int) (click350.getWidth() * 0.9f);
                        params350.height = (int) (click350.getHeight() * 0.9f);
                        params350.leftMargin = (int) ((click350.getWidth() - (click350.getWidth() * 0.9f)) / 2.0f);
                        params350.topMargin = (int) ((click350.getHeight() - (click350.getHeight() * 0.9f)) / 2.0f);
                        params350.rightMargin = (int) ((click350.getWidth() - (click350.getWidth() * 0.9f)) / 2.0f);
                        params350.bottomMargin = (int) (click350.getHeight() - (click350.getHeight() * 0.9f)) / 2;
                        click350.setLayoutParams(params350);
                        click350.startAnimation(myAnim4);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (insideflag == 0) {
                            params350.width = actual;
                            params350.height = actualheight;
                            params350.leftMargin = 0;
                            params350.topMargin = 0;
                            params350.rightMargin = 0;
                            params350.bottomMargin = 0;
                            click350.setLayoutParams(params350);
                            click350.startAnimation(myAnim4);
                            if (shouldClick) {
                                if (!isNetworkAvailable()) {
                                    Toast.makeText(CrownShopActivity.this, "No internet Connection", Toast.LENGTH_SHORT).show();
                                } else {
                                    try {
                                        mHelper.launchPurchaseFlow(CrownShopActivity.this, ITEM_SKU350, 10001, mPurchaseFinishedListener, "mypurchasetoken");
                                        Log.d("rrrrrrrrr", "cccccccccc");
                                    } catch (IabHelper.IabAsyncInProgressException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        } else {
                            insideflag = 0;
                        }

                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {

                        // Out-of-bounds test in the same parent coordinates as the rect captured
                        // on press.
                        if (!rect.contains(v.getLeft() + (int) event.getX(),
                                v.getTop() + (int) event.getY())) {
                            // User moved outside bounds

                            if (shouldClick == false && insideflag == 0) {

                                insideflag = 1;
                                AudioPlayer.playBoop();
                                params350.width = actual;
                                params350.height = actualheight;
                                params350.leftMargin = 0;
                                params350.topMargin = 0;
                                params350.rightMargin = 0;
                                params350.bottomMargin = 0;
                                click350.setLayoutParams(params350);
                                click350.startAnimation(myAnim4);
                            }
                            shouldClick = false;
                        } else {
                            shouldClick = true;
                        }

                        break;
                    }

                }
                return true;
            }
        });

        // 850-crown pack, using myAnim5 and ITEM_SKU850.
        click850.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN: {
                        AudioPlayer.playBoop();
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        shouldClick = true;
                        actual = click850.getWidth();
                        actualheight = click850.getHeight();
                        actualleft = click850.getLeft();
                        actualright = click850.getRight();
                        actualtop = click850.getTop();
                        params850.width = (int) (click850.getWidth() * 0.9f);
                        params850.height = (int) (click850.getHeight() * 0.9f);
                        params850.leftMargin = (int) ((click850.getWidth() - (click850.getWidth() * 0.9f)) / 2.0f);
                        params850.topMargin = (int) ((click850.getHeight() - (click850.getHeight() * 0.9f)) / 2.0f);
                        params850.rightMargin = (int) ((click850.getWidth() - (click850.getWidth() * 0.9f)) / 2.0f);
                        params850.bottomMargin = (int) (click850.getHeight() - (click850.getHeight() * 0.9f)) / 2;
                        click850.setLayoutParams(params850);
                        click850.startAnimation(myAnim5);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (insideflag == 0) {
                            params850.width = actual;
                            params850.height = actualheight;
                            params850.leftMargin = 0;
                            params850.topMargin = 0;
                            params850.rightMargin = 0;
                            params850.bottomMargin = 0;
                            click850.setLayoutParams(params850);
                            click850.startAnimation(myAnim5);
                            if (shouldClick) {
                                if (!isNetworkAvailable()) {
                                    Toast.makeText(CrownShopActivity.this, "No internet Connection", Toast.LENGTH_SHORT).show();
                                } else {
                                    try {
                                        // IabAsyncInProgressException here means a setup,
                                        // purchase, inventory or consume call is still in
                                        // progress.
                                        mHelper.launchPurchaseFlow(CrownShopActivity.this, ITEM_SKU850, 10001, mPurchaseFinishedListener, "mypurchasetoken");
                                        Log.d("rrrrrrrrr", "cccccccccc");
                                    } catch (IabHelper.IabAsyncInProgressException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        } else {
                            insideflag = 0;
                        }

                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {

                        if (!rect.contains(v.getLeft() + (int) event.getX(),
                                v.getTop() + (int) event.getY())) {
                            // User moved outside bounds

                            if (shouldClick == false && insideflag == 0) {

                                insideflag = 1;
                                AudioPlayer.playBoop();
                                params850.width = actual;
                                params850.height = actualheight;
                                params850.leftMargin = 0;
                                params850.topMargin = 0;
                                params850.rightMargin = 0;
                                params850.bottomMargin = 0;
                                click850.setLayoutParams(params850);
                                click850.startAnimation(myAnim5);
                            }
                            shouldClick = false;
                        } else {
                            shouldClick = true;
                        }
                        break;
                    }

                }
                return true;
            }
        });

        // 2000-crown pack, using myAnim6 and ITEM_SKU2000.
        click2000.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN: {
                        AudioPlayer.playBoop();
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        shouldClick = true;
                        actual = click2000.getWidth();
                        actualheight = click2000.getHeight();
                        actualleft = click2000.getLeft();
                        actualright = click2000.getRight();
                        actualtop = click2000.getTop();
                        params2000.width = (int) (click2000.getWidth() * 0.9f);
                        params2000.height = (int) (click2000.getHeight() * 0.9f);
                        params2000.leftMargin = (int) ((click2000.getWidth() - (click2000.getWidth() * 0.9f)) / 2.0f);
                        params2000.topMargin = (int) ((click2000.getHeight() - (click2000.getHeight() * 0.9f)) / 2.0f);
                        params2000.rightMargin = (int) ((click2000.getWidth() - (click2000.getWidth() * 0.9f)) / 2.0f);
                        params2000.bottomMargin = (int) (click2000.getHeight() - (click2000.getHeight() * 0.9f)) / 2;
                        click2000.setLayoutParams(params2000);
                        click2000.startAnimation(myAnim6);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (insideflag == 0) {
                            params2000.width = actual;
                            params2000.height = actualheight;
                            params2000.leftMargin = 0;
                            params2000.topMargin = 0;
                            params2000.rightMargin = 0;
                            params2000.bottomMargin = 0;
                            click2000.setLayoutParams(params2000);
                            click2000.startAnimation(myAnim6);
                            if (shouldClick) {
                                if (!isNetworkAvailable()) {
                                    Toast.makeText(CrownShopActivity.this, "No internet Connection", Toast.LENGTH_SHORT).show();
                                } else {
                                    try {
                                        mHelper.launchPurchaseFlow(CrownShopActivity.this, ITEM_SKU2000, 10001, mPurchaseFinishedListener, "mypurchasetoken");
                                        Log.d("rrrrrrrrr", "cccccccccc");
                                    } catch (IabHelper.IabAsyncInProgressException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        } else {
                            insideflag = 0;
                        }

                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {

                        // Needs rect set by an earlier ACTION_DOWN in this gesture. Each press
                        // replaces it with this view's bounds.
                        if (!rect.contains(v.getLeft() + (int) event.getX(),
                                v.getTop() + (int) event.getY())) {
                            // User moved outside bounds

                            if (shouldClick == false && insideflag == 0) {

                                insideflag = 1;
                                AudioPlayer.playBoop();
                                params2000.width = actual;
                                params2000.height = actualheight;
                                params2000.leftMargin = 0;
                                params2000.topMargin = 0;
                                params2000.rightMargin = 0;
                                params2000.bottomMargin = 0;
                                click2000.setLayoutParams(params2000);
                                click2000.startAnimation(myAnim6);
                            }
                            shouldClick = false;
                        } else {
                            shouldClick = true;
                        }

                        break;
                    }

                }
                return true;
            }
        });

        // 6200-crown pack, using myAnim7 and ITEM_SKU6200.
        click6200.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN: {
                        AudioPlayer.playBoop();
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        shouldClick = true;
                        actual = click6200.getWidth();
                        actualheight = click6200.getHeight();
                        actualleft = click6200.getLeft();
                        actualright = click6200.getRight();
                        actualtop = click6200.getTop();
                        params6200.width = (int) (click6200.getWidth() * 0.9f);
                        params6200.height = (int) (click6200.getHeight() * 0.9f);
                        params6200.leftMargin = (int) ((click6200.getWidth() - (click6200.getWidth() * 0.9f)) / 2.0f);
                        params6200.topMargin = (int) ((click6200.getHeight() - (click6200.getHeight() * 0.9f)) / 2.0f);
                        params6200.rightMargin = (int) ((click6200.getWidth() - (click6200.getWidth() * 0.9f)) / 2.0f);
                        params6200.bottomMargin = (int) (click6200.getHeight() - (click6200.getHeight() * 0.9f)) / 2;
                        click6200.setLayoutParams(params6200);
                        click6200.startAnimation(myAnim7);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (insideflag == 0) {
                            params6200.width = actual;
                            params6200.height = actualheight;
                            params6200.leftMargin = 0;
                            params6200.topMargin = 0;
                            params6200.rightMargin = 0;
                            params6200.bottomMargin = 0;
                            click6200.setLayoutParams(params6200);
                            click6200.startAnimation(myAnim7);
                            if (shouldClick) {
                                if (!isNetworkAvailable()) {
                                    Toast.makeText(CrownShopActivity.this, "No internet Connection", Toast.LENGTH_SHORT).show();
                                } else {
                                    try {
                                        // Nothing is credited at this point. Crowns are added only
                                        // after the later consume call succeeds.
                                        mHelper.launchPurchaseFlow(CrownShopActivity.this, ITEM_SKU6200, 10001, mPurchaseFinishedListener, "mypurchasetoken");
                                        Log.d("rrrrrrrrr", "cccccccccc");
                                    } catch (IabHelper.IabAsyncInProgressException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        } else {
                            insideflag = 0;
                        }

                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {

                        if (!rect.contains(v.getLeft() + (int) event.getX(),
                                v.getTop() + (int) event.getY())) {
                            // User moved outside bounds

                            if (shouldClick == false && insideflag == 0) {

                                insideflag = 1;
                                AudioPlayer.playBoop();
                                params6200.width = actual;
                                params6200.height = actualheight;
                                params6200.leftMargin = 0;
                                params6200.topMargin = 0;
                                params6200.rightMargin = 0;
                                params6200.bottomMargin = 0;
                                click6200.setLayoutParams(params6200);
                                click6200.startAnimation(myAnim7);
                            }
                            shouldClick = false;
                        } else {
                            shouldClick = true;
                        }

                        break;
                    }

                }
                return true;
            }
        });
    }

    /**
     * Reports whether a network is active and connected. getActiveNetworkInfo returns null when
     * there is no active network, and the method returns false in that case.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The billing helper gets the first chance at every result, which is how a purchase flow ends
     * in mPurchaseFinishedListener. Results it does not handle go to the default Activity
     * handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mHelper.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts an inventory query instead of consuming the returned purchase directly. The inventory
     * listener then picks which owned product to consume. If another billing call is in progress,
     * the query is skipped and only a stack trace is printed.
     */
    public void consumeItem() {
        try {
            mHelper.queryInventoryAsync(mReceivedInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    /**
     * On failure, returns before touching purchase. On success, any of the six pack SKUs leads to
     * consumeItem. A SKU outside that list does nothing.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                return;
            } else if (purchase.getSku().equals(ITEM_SKU50)) {
                consumeItem();
            } else if (purchase.getSku().equals(ITEM_SKU125)) {
                consumeItem();
            } else if (purchase.getSku().equals(ITEM_SKU350)) {
                consumeItem();
            } else if (purchase.getSku().equals(ITEM_SKU850)) {
                consumeItem();
            } else if (purchase.getSku().equals(ITEM_SKU2000)) {
                consumeItem();
            } else if (purchase.getSku().equals(ITEM_SKU6200)) {
                consumeItem();
            }

        }
    };

    /**
     * Consumes at most one owned pack per query, checking in the order 50, 125, 350, 850, 2000,
     * 6200. For example, if both the 125 and 2000 packs are owned, only the 125 purchase is
     * consumed by this call.
     */
    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener
            = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {

            // A failed query is ignored, so nothing is consumed and no crowns are added.
            if (result.isFailure()) {
            } else {
                if (inventory.getPurchase(ITEM_SKU50) != null) {
                    try {
                        mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU50),
                                mConsumeFinishedListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                } else if (inventory.getPurchase(ITEM_SKU125) != null) {
                    try {
                        mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU125),
                                mConsumeFinishedListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                } else if (inventory.getPurchase(ITEM_SKU350) != null) {
                    try {
                        mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU350),
                                mConsumeFinishedListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                } else if (inventory.getPurchase(ITEM_SKU850) != null) {
                    try {
                        mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU850),
                                mConsumeFinishedListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                } else if (inventory.getPurchase(ITEM_SKU2000) != null) {
                    try {
                        mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU2000),
                                mConsumeFinishedListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                } else if (inventory.getPurchase(ITEM_SKU6200) != null) {
                    try {
                        mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU6200),
                                mConsumeFinishedListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };


    /**
     * Runs after a consume call finishes. On success it reads the balance, adds the amount for the
     * consumed SKU, saves it and shows the saved value. For example, a balance of 120 plus a
     * consumed ITEM_SKU350 stores and shows 470.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
            new IabHelper.OnConsumeFinishedListener() {
                public void onConsumeFinished(Purchase purchase,
                                              IabResult result) {

                    if (result.isSuccess()) {
                        if (purchase.getSku().equals(ITEM_SKU50)) {
                            // The new balance is read back from preferences before it is
                            // displayed, so the text always shows what was actually saved.
                            int m = sh.getInt("CROWN", 0);
                            sh.setInt("CROWN", m + 50);
                            crownNumber.setText("" + sh.getInt("CROWN", 0));
                            Toast.makeText(CrownShopActivity.this, "succes", Toast.LENGTH_SHORT).show();
                        } else if (purchase.getSku().equals(ITEM_SKU125)) {
                            int m = sh.getInt("CROWN", 0);
                            sh.setInt("CROWN", m + 125);
                            crownNumber.setText("" + sh.getInt("CROWN", 0));
                            Toast.makeText(CrownShopActivity.this, "succes", Toast.LENGTH_SHORT).show();
                        } else if (purchase.getSku().equals(ITEM_SKU350)) {
                            int m = sh.getInt("CROWN", 0);
                            sh.setInt("CROWN", m + 350);
                            crownNumber.setText("" + sh.getInt("CROWN", 0));
                            Toast.makeText(CrownShopActivity.this, "succes", Toast.LENGTH_SHORT).show();
                        } else if (purchase.getSku().equals(ITEM_SKU850)) {
                            int m = sh.getInt("CROWN", 0);
                            sh.setInt("CROWN", m + 850);
                            crownNumber.setText("" + sh.getInt("CROWN", 0));
                            Toast.makeText(CrownShopActivity.this, "succes", Toast.LENGTH_SHORT).show();
                        } else if (purchase.getSku().equals(ITEM_SKU2000)) {
                            int m = sh.getInt("CROWN", 0);
                            sh.setInt("CROWN", m + 2000);
                            crownNumber.setText("" + sh.getInt("CROWN", 0));
                            Toast.makeText(CrownShopActivity.this, "succes", Toast.LENGTH_SHORT).show();
                        } else if (purchase.getSku().equals(ITEM_SKU6200)) {
                            int m = sh.getInt("CROWN", 0);
                            sh.setInt("CROWN", m + 6200);
                            crownNumber.setText("" + sh.getInt("CROWN", 0));
                            Toast.makeText(CrownShopActivity.this, "succes", Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        // A failed consume adds no crowns and only shows a toast.
                        Toast.makeText(CrownShopActivity.this, "unsucces", Toast.LENGTH_SHORT).show();
                    }
                }
            };

    /**
     * Releases the billing helper when the activity is destroyed. The null check guards against a
     * helper that was never created.
     */
    public void onDestroy() {
        super.onDestroy();
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
        // Cleared after disposal, so the helper cannot be disposed a second time.
        mHelper = null;
    }
}
