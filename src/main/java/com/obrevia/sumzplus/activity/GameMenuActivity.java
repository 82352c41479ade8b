/*
 * Runs the game's main menu. It lays out the buttons, gives each one a press-and-release touch
 * handler, and sends a completed tap to gameplay, the crown shop, the info screen, the store
 * rating page, the leaderboard, a rewarded video, the remove-ads purchase or a purchase restore.
 * All touch handlers share one set of gesture fields (rect, shouldClick, insideflag, the saved
 * sizes and paramsSound), which works because only one gesture is tracked at a time. Leaderboard
 * and restore first need a Games sign-in, and google_signIn records which of them to run once
 * sign-in completes, either silently or through onActivityResult. Persistent state lives in
 * Shprefrences under the keys sign, remAds, ISENABLED, TOPSCORE and CROWN, and onResume redraws
 * the menu from them.
 */
package com.obrevia.sumzplus.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.obrevia.sumzplus.R;
import com.obrevia.sumzplus.animation.MyBounceInterpolator;
import com.obrevia.sumzplus.util.AudioPlayer;
import com.obrevia.sumzplus.util.IabHelper;
import com.obrevia.sumzplus.util.IabResult;
import com.obrevia.sumzplus.util.Inventory;
import com.obrevia.sumzplus.util.Purchase;
import com.obrevia.sumzplus.util.Shprefrences;
import com.obrevia.sumzplus.util.VsoftApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GameMenuActivity extends Activity implements OnClickListener, RewardedVideoAdListener {
    Button btnCrown, btnAbout, btnVid;
    TextView menuCrownText;
    /**
     * Holds the handle returned by SoundPool.load in onCreate.
     */
    int soundId;
    private AchievementsClient mAchievementsClient;
    private LeaderboardsClient mLeaderboardsClient;
    private PlayersClient mPlayersClient;
    private EventsClient mEventsClient;
    /**
     * Chooses what runs after a sign-in succeeds: 1 opens the leaderboard, 2 restores purchases,
     * and the start value 0 runs nothing. Both signInSilently and onActivityResult read it, so it
     * must be set before sign-in starts.
     */
    int google_signIn = 0;
    /**
     * Request code for the leaderboard screen. onActivityResult has no branch for it, so closing
     * the leaderboard starts no work here.
     */
    private static final int RC_LEADERBOARD_UI = 9004;
    static final int RC_REQUEST = 10111;
    /**
     * Equals the literal 10001 passed to launchPurchaseFlow, which is what lets onActivityResult
     * hand the purchase result to mHelper. Changing one without the other leaves the purchase
     * result unrouted.
     */
    static final int RC_REQUESTAds = 10001;
    /**
     * Log tag used for the billing setup messages.
     */
    static final String TAG = "RemoveAds";

    Button btnScore;
    private Button btnAds;
    View btnPlay, btnRate, btnRestore;
    Button btnSound;
    TextView txtTopScore, txt_p, txt_u, txt_s, txt_z, txt_m;
    Animation myAnim, myAnim1, myAnim2, myAnimsound;

    /**
     * Bounds of the most recently pressed view in its parent's coordinates. ACTION_DOWN captures
     * them and each ACTION_MOVE tests against them. Every button shares this field, so each new
     * press overwrites it.
     */
    Rect rect;

    /**
     * Size, and for btnAbout the margins, of the pressed button. They are saved on ACTION_DOWN and
     * written back when the button is released or the finger drags out. All buttons share these
     * fields, like rect.
     */
    int actual, actualleft, actualright, actualtop, actualheight, marginleft;

    RelativeLayout activity_menu;

    TextView txt_play, txt_rate, txt_restore;

    /**
     * paramsSound is not tied to one view. The crown, remove-ads, leaderboard and sound handlers
     * each reassign it on ACTION_DOWN, so their UP and MOVE branches always restore the button
     * pressed last. The other params objects are the views' own layout params, edited in place and
     * reapplied with setLayoutParams.
     */
    FrameLayout.LayoutParams paramsSound, paramsVid;
    RelativeLayout.LayoutParams params, paramsPlay, paramsRate, paramsAbout;

    Activity activity;

    Shprefrences sh;

    SoundPool sp;

    Button crown;

    /**
     * True while the finger is inside the pressed button's bounds, and ACTION_UP performs the
     * action only when it is true. It is a boxed Boolean that stays null until the first
     * ACTION_DOWN sets it.
     */
    Boolean shouldClick;

    /**
     * Set to 1 once a drag outside has already restored the button. The next ACTION_UP then
     * neither restores it again nor performs the action, and that ACTION_UP resets the flag to 0
     * for the next gesture.
     */
    int insideflag = 0;

    /**
     * Billing helper behind the remove-ads purchase flow and the inventory query. onDestroy
     * disposes it and sets it to null.
     */
    IabHelper mHelper;

    /**
     * Billing service binder, used only by adsRestore. It is null until mServiceConn connects and
     * becomes null again after a disconnect.
     */
    IInAppBillingService mService;

    private Button buyButton;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Keeps mService in step with the bound billing service: it is filled on connect and cleared
     * on disconnect.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };

    /**
     * Builds the menu. It finds the views, prepares fonts, animations and sound, starts billing
     * setup and the billing service binding, and installs every button handler. It then restores
     * the saved sound setting and loads the banner ad unless ads were removed; the rewarded ad is
     * loaded too.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VsoftApp.Context().SetFullScreen(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_menu);

        activity_menu = (RelativeLayout) findViewById(R.id.activity_menu);
        btnSound = (Button) findViewById(R.id.btnSound);
        btnCrown = (Button) findViewById(R.id.btnCrown);
        crown = (Button) findViewById(R.id.crown);
        btnAbout = (Button) findViewById(R.id.btnAbout);
        btnVid = (Button) findViewById(R.id.btnVid);
        btnAds = (Button) findViewById(R.id.btnAds);
        btnRestore = findViewById(R.id.btnRestore);
        btnPlay = findViewById(R.id.btnPlay);
        btnScore = (Button) findViewById(R.id.button);
        btnRate = findViewById(R.id.btnRate);
        txt_play = (TextView) findViewById(R.id.txt_play);
        txt_rate = (TextView) findViewById(R.id.txt_rate);
        txt_restore = (TextView) findViewById(R.id.txt_restore);

        // One typeface loaded from assets serves the three button labels and, further down,
        // txtTopScore.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeue-CondensedBold.ttf");
        txt_rate.setTypeface(custom_font);
        txt_play.setTypeface(custom_font);
        txt_restore.setTypeface(custom_font);

        // Each button gets its own Animation object, even where two load the same resource, so
        // restarting one button's bounce does not restart another's. All of them share the single
        // interpolator created below.
        myAnim = AnimationUtils.loadAnimation(this, R.anim.shrink_grow);
        myAnim1 = AnimationUtils.loadAnimation(this, R.anim.shrink_grow1);
        myAnim2 = AnimationUtils.loadAnimation(this, R.anim.shrink_grow2);
        myAnimsound = AnimationUtils.loadAnimation(this, R.anim.shrink_grow);
        Animation myAnimscore = AnimationUtils.loadAnimation(this, R.anim.shrink_grow1);
        Animation myAnimcrown = AnimationUtils.loadAnimation(this, R.anim.shrink_grow2);
        Animation myAnimads = AnimationUtils.loadAnimation(this, R.anim.shrink_grow2);
        Animation myAnimabout = AnimationUtils.loadAnimation(this, R.anim.shrink_grow2);
        Animation myAnimvid = AnimationUtils.loadAnimation(this, R.anim.shrink_grow2);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        myAnim1.setInterpolator(interpolator);
        myAnim2.setInterpolator(interpolator);
        myAnimsound.setInterpolator(interpolator);
        myAnimscore.setInterpolator(interpolator);
        myAnimcrown.setInterpolator(interpolator);
        myAnimads.setInterpolator(interpolator);
        myAnimabout.setInterpolator(interpolator);
        myAnimvid.setInterpolator(interpolator);


        menuCrownText = (TextView) findViewById(R.id.menuCrownText);

        // SoundPool that plays one stream at a time on the music stream. The pool is released in
        // onDestroy.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundId = sp.load(this, R.raw.boop1, 1);
        // Buttons shrink while pressed and only fire if the finger is released inside them
        crown.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking with ACTION_MASK strips the pointer index bits, so multi-touch events
                // still match the plain action constants. Every branch returns true, which keeps
                // this listener receiving the rest of the gesture after ACTION_DOWN.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        AudioPlayer.playBoop();
                        // getLeft and getTop are relative to the parent, so ACTION_MOVE adds them
                        // to the view-local event coordinates before calling rect.contains.
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        shouldClick = true;
                        actual = crown.getWidth();
                        actualheight = crown.getHeight();
                        paramsSound = (FrameLayout.LayoutParams) crown.getLayoutParams();
                        // Shrinks the button to 90% and splits the freed space into equal margins,
                        // so it shrinks around its centre. A 200 px wide button becomes 180 px
                        // with 10 px margins on each side. At 205 px, 205 - 184.5 = 20.5 is cut to
                        // 20 before the division, which again gives 10.
                        paramsSound.width = (int) (crown.getWidth() * 0.9f);
                        paramsSound.height = (int) (crown.getHeight() * 0.9f);
                        paramsSound.leftMargin = (int) (crown.getWidth() - (crown.getWidth() * 0.9f)) / 2;
                        paramsSound.topMargin = (int) (crown.getHeight() - (crown.getHeight() * 0.9f)) / 2;
                        paramsSound.rightMargin = (int) (crown.getWidth() - (crown.getWidth() * 0.9f)) / 2;
                        paramsSound.bottomMargin = (int) (crown.getHeight() - (crown.getHeight() * 0.9f)) / 2;
                        crown.setLayoutParams(paramsSound);
                        crown.setBackgroundResource(R.drawable.crownshopclickedimage);
                        crown.startAnimation(myAnimcrown);
                        break;
                    case MotionEvent.ACTION_UP:
                        // With insideflag at 0 the button is still shrunk and is restored here.
                        // With insideflag at 1 a drag has already restored it, so only the flag is
                        // cleared and no shop screen opens.
                        if (insideflag == 0) {
                            paramsSound.width = actual;
                            paramsSound.height = actualheight;
                            paramsSound.leftMargin = 0;
                            paramsSound.topMargin = 0;
                            paramsSound.rightMargin = 0;
                            paramsSound.bottomMargin = 0;
                            crown.setLayoutParams(paramsSound);
                            crown.setBackgroundResource(R.drawable.crownshop);
                            crown.startAnimation(myAnimcrown);
                            // shouldClick reflects the last MOVE, so the shop opens only when the
                            // finger is released inside the button.
                            if (shouldClick) {
                                Intent intent = new Intent(GameMenuActivity.this,CrownShopActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            insideflag = 0;
                        }
                        break;
                    // Leaving the button takes two MOVE events outside before the restore runs.
                    // The first still sees shouldClick true from ACTION_DOWN or an inside MOVE and
                    // only clears it. The second restores the button and sets insideflag. So DOWN,
                    // MOVE out, UP restores in the UP branch and does nothing else. DOWN, MOVE
                    // out, MOVE out, MOVE back in, UP does nothing on UP, because insideflag is 1
                    // even though shouldClick is true again.
                    case MotionEvent.ACTION_MOVE:
                        if (rect.contains(v.getLeft() + (int) event.getX(),
                                v.getTop() + (int) event.getY())) {
                            shouldClick = true;
                        } else {
                            if (!shouldClick && insideflag == 0) {
                                AudioPlayer.playBoop();
                                insideflag = 1;
                                paramsSound.width = actual;
                                paramsSound.height = actualheight;
                                paramsSound.leftMargin = 0;
                                paramsSound.topMargin = 0;
                                paramsSound.rightMargin = 0;
                                paramsSound.bottomMargin = 0;
                                crown.setLayoutParams(paramsSound);
                                crown.setBackgroundResource(R.drawable.crownshop);
                                crown.startAnimation(myAnimcrown);
                            }
                            shouldClick = false;
                        }

                        break;
                }
                return true;
            }
        });
        crown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                crown.setOnTouchListener((OnTouchListener) GameMenuActivity.this);
            }
        });

        // Setup runs asynchronously and its result is only logged; nothing here waits for it
        // before the purchase buttons can be used. base64EncodedPublicKey is declared further
        // down, but instance field initializers run before onCreate, so it is already set here.
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.d(TAG, "In-app Billing setup failed: " +
                            result);
                } else {
                    Log.d(TAG, "In-app Billing is set up OK");
                }
            }
        });

        // The intent names the store package explicitly because bindService requires an explicit
        // intent on current Android. BIND_AUTO_CREATE starts the service if needed. mServiceConn
        // receives the binder later, so mService can still be null right after this call.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);


        // Cached before any touch so each handler edits and reapplies the same params object.
        // paramsSound is cached from btnSound here, but the crown, ads, score and sound handlers
        // overwrite it on each press.
        params = (RelativeLayout.LayoutParams) btnRestore.getLayoutParams();
        paramsPlay = (RelativeLayout.LayoutParams) btnPlay.getLayoutParams();
        paramsRate = (RelativeLayout.LayoutParams) btnRate.getLayoutParams();
        paramsSound = (FrameLayout.LayoutParams) btnSound.getLayoutParams();
        paramsAbout = (RelativeLayout.LayoutParams) btnAbout.getLayoutParams();
        paramsVid = (FrameLayout.LayoutParams) btnVid.getLayoutParams();

        // Rate button: only the width shrinks to 90%; height and margins stay as they are. A
        // release inside opens the store page through Rate, or shows a toast when offline.
        btnRate.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        AudioPlayer.playBoop();
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        shouldClick = true;
                        actual = btnRate.getWidth();
                        paramsRate.width = (int) (btnRate.getWidth() * 0.9f);
                        marginleft = btnRate.getLeft();
                        btnRate.setLayoutParams(paramsRate);
                        btnRate.setBackgroundResource(R.drawable.homebuttonclickedimage);
                        btnRate.startAnimation(myAnim);
                        break;
                    case MotionEvent.ACTION_UP:

                        if (insideflag == 0) {

                            paramsRate.width = actual;
                            btnRate.setLayoutParams(paramsRate);
                            btnRate.setBackgroundResource(R.drawable.byyellow);
                            btnRate.startAnimation(myAnim);

                            if (shouldClick) {
                                if (isNetworkAvailable()) {
                                    Rate();
                                } else {
                                    Toast.makeText(GameMenuActivity.this, "No internet Connection", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            insideflag = 0;
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (rect.contains(v.getLeft() + (int) event.getX(),
                                v.getTop() + (int) event.getY())) {
                            shouldClick = true;
                        } else {
                            if (!shouldClick && insideflag == 0) {
                                AudioPlayer.playBoop();
                                insideflag = 1;
                                paramsRate.width = actual;
                                btnRate.setLayoutParams(paramsRate);
                                btnRate.setBackgroundResource(R.drawable.byyellow);
                                btnRate.startAnimation(myAnim);
                            }
                            shouldClick = false;
                        }
                        break;
                }
                return true;
            }
        });

        // Play button: the same width-only shrink and release logic as the rate button, with its
        // own images and myAnim1.
        btnPlay.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        AudioPlayer.playBoop();
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        shouldClick = true;
                        actual = btnPlay.getWidth();
                        paramsPlay.width = (int) (btnPlay.getWidth() * 0.9f);
                        marginleft = btnPlay.getLeft();
                        btnPlay.setLayoutParams(paramsPlay);
                        btnPlay.setBackgroundResource(R.drawable.playclickedimage);
                        btnPlay.startAnimation(myAnim1);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (insideflag == 0) {
                            paramsPlay.width = actual;
                            btnPlay.setLayoutParams(paramsPlay);
                            btnPlay.setBackgroundResource(R.drawable.bgreen);
                            btnPlay.startAnimation(myAnim1);
                            if (shouldClick) {
                                final Handler handler = new Handler();
                                // The game screen starts 350 ms after release, which gives the
                                // release animation time to run first. The Handler is created on
                                // the UI thread, so the Runnable runs there.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(GameMenuActivity.this,
                                                GamePlayActivity.class));
                                    }
                                }, 350);
                            }


                        } else {
                            insideflag = 0;
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (rect.contains(v.getLeft() + (int) event.getX(),
                                v.getTop() + (int) event.getY())) {
                            shouldClick = true;
                        } else {
                            if (!shouldClick && insideflag == 0) {
                                AudioPlayer.playBoop();
                                insideflag = 1;
                                paramsPlay.width = actual;
                                btnPlay.setLayoutParams(paramsPlay);
                                btnPlay.setBackgroundResource(R.drawable.bgreen);
                                btnPlay.startAnimation(myAnim1);
                            }
                            shouldClick = false;
                        }
                        break;
                }
                return true;
            }
        });

        // Restore button: the same width-only shrink, on the params object cached from btnRestore.
        btnRestore.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        AudioPlayer.playBoop();
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        shouldClick = true;
                        actual = btnRestore.getWidth();
                        params.width = (int) (btnRestore.getWidth() * 0.9f);
                        marginleft = btnRestore.getLeft();
                        btnRestore.setLayoutParams(params);
                        btnRestore.setBackgroundResource(R.drawable.restorebuttonclickedimage);
                        btnRestore.startAnimation(myAnim2);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (insideflag == 0) {
                            params.width = actual;
                            btnRestore.setLayoutParams(params);
                            btnRestore.setBackgroundResource(R.drawable.bblue);
                            btnRestore.startAnimation(myAnim2);
                            if (shouldClick) {
                                // A stored sign value of "yes" skips sign-in and restores at once.
                                // Otherwise google_signIn = 2 makes the sign-in callback call
                                // adsRestore once signing in succeeds, and offline taps only show
                                // a toast.
                                if (sh.getString("sign", "0").equals("yes")) {
                                    adsRestore();
                                } else {
                                    if (isNetworkAvailable()) {
                                        google_signIn = 2;
                                        signInSilently();
                                    } else {
                                        Toast.makeText(GameMenuActivity.this, "No internet Connection", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } else {
                            insideflag = 0;
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (rect.contains(v.getLeft() + (int) event.getX(),
                                v.getTop() + (int) event.getY())) {
                            shouldClick = true;
                        } else {
                            if (!shouldClick && insideflag == 0) {
                                insideflag = 1;
                                AudioPlayer.playBoop();
                                params.width = actual;
                                btnRestore.setLayoutParams(params);
                                btnRestore.setBackgroundResource(R.drawable.bblue);
                                btnRestore.startAnimation(myAnim2);
                            }
                            shouldClick = false;
                        }
                        break;
                }
                return true;
            }
        });

        // sh must exist before the sound setting is read below and before onResume runs. The touch
        // handlers above read sh only when an event arrives, which happens after onCreate returns.
        // The dialog and game keys are reset to "0" each time the menu is created.
        sh = new Shprefrences(this);
        sh.setString("dialog", "0");
        sh.setString("game", "0");
        // Remove-ads button: a FrameLayout child, so it uses the same centred 90% shrink as the
        // crown through paramsSound.
        btnAds.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        AudioPlayer.playBoop();
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        shouldClick = true;
                        actual = btnAds.getWidth();
                        actualheight = btnAds.getHeight();
                        paramsSound = (FrameLayout.LayoutParams) btnAds.getLayoutParams();
                        paramsSound.width = (int) (btnAds.getWidth() * 0.9f);
                        paramsSound.height = (int) (btnAds.getHeight() * 0.9f);
                        paramsSound.leftMargin = (int) (btnAds.getWidth() - (btnAds.getWidth() * 0.9f)) / 2;
                        paramsSound.topMargin = (int) (btnAds.getHeight() - (btnAds.getHeight() * 0.9f)) / 2;
                        paramsSound.rightMargin = (int) (btnAds.getWidth() - (btnAds.getWidth() * 0.9f)) / 2;
                        paramsSound.bottomMargin = (int) (btnAds.getHeight() - (btnAds.getHeight() * 0.9f)) / 2;
                        btnAds.setLayoutParams(paramsSound);
                        btnAds.setBackgroundResource(R.drawable.adfreeclickedimage);

                        btnAds.startAnimation(myAnimads);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (insideflag == 0) {
                            paramsSound.width = actual;
                            paramsSound.height = actualheight;
                            paramsSound.leftMargin = 0;
                            paramsSound.topMargin = 0;
                            paramsSound.rightMargin = 0;
                            paramsSound.bottomMargin = 0;
                            btnAds.setLayoutParams(paramsSound);
                            btnAds.setBackgroundResource(R.drawable.add);
                            btnAds.startAnimation(myAnimads);

                            if (shouldClick) {
                                btnAds.startAnimation(myAnim);
                                if (isNetworkAvailable()) {
                                    try {
                                        // Request code 10001 matches RC_REQUESTAds, so
                                        // onActivityResult routes the result to mHelper, and the
                                        // last argument is the payload string sent with the
                                        // purchase. If another helper operation is in progress,
                                        // IabAsyncInProgressException is thrown and only printed,
                                        // so the tap has no visible effect.
                                        mHelper.launchPurchaseFlow(GameMenuActivity.this, SKU_REMOVE_ADS, 10001,
                                                mPurchaseFinishedListener, "mypurchasetoken");
                                        Log.d("rrrrrrrrr", "cccccccccc");
                                    } catch (IabHelper.IabAsyncInProgressException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(GameMenuActivity.this, "No internet Connection", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            insideflag = 0;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (rect.contains(v.getLeft() + (int) event.getX(),
                                v.getTop() + (int) event.getY())) {
                            shouldClick = true;
                        } else {
                            if (!shouldClick && insideflag == 0) {
                                insideflag = 1;
                                AudioPlayer.playBoop();
                                paramsSound.width = actual;
                                paramsSound.height = actualheight;
                                paramsSound.leftMargin = 0;
                                paramsSound.topMargin = 0;
                                paramsSound.rightMargin = 0;
                                paramsSound.bottomMargin = 0;
                                btnAds.setLayoutParams(paramsSound);
                                btnAds.setBackgroundResource(R.drawable.add);

                                btnAds.startAnimation(myAnimads);
                            }
                            shouldClick = false;
                        }

                        break;
                }
                return true;
            }
        });


        // Same purchase path as the release branch of the touch handler above.
        btnAds.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayer.playBoop();
                btnAds.startAnimation(myAnim);
                if (isNetworkAvailable()) {
                    try {
                        mHelper.launchPurchaseFlow(GameMenuActivity.this, SKU_REMOVE_ADS, 10001,
                                mPurchaseFinishedListener, "mypurchasetoken");
                        Log.d("rrrrrrrrr", "cccccccccc");
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(GameMenuActivity.this, "No internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Leaderboard button: the centred 90% shrink through paramsSound, like the crown and
        // remove-ads buttons.
        btnScore.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        AudioPlayer.playBoop();
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        shouldClick = true;
                        actual = btnScore.getWidth();
                        actualheight = btnScore.getHeight();
                        paramsSound = (FrameLayout.LayoutParams) btnScore.getLayoutParams();
                        paramsSound.width = (int) (btnScore.getWidth() * 0.9f);
                        paramsSound.height = (int) (btnScore.getHeight() * 0.9f);
                        paramsSound.leftMargin = (int) (btnScore.getWidth() - (btnScore.getWidth() * 0.9f)) / 2;
                        paramsSound.topMargin = (int) (btnScore.getHeight() - (btnScore.getHeight() * 0.9f)) / 2;
                        paramsSound.rightMargin = (int) (btnScore.getWidth() - (btnScore.getWidth() * 0.9f)) / 2;
                        paramsSound.bottomMargin = (int) (btnScore.getHeight() - (btnScore.getHeight() * 0.9f)) / 2;
                        btnScore.setLayoutParams(paramsSound);
                        btnScore.setBackgroundResource(R.drawable.highscoresclickedimage);
                        btnScore.startAnimation(myAnimscore);
                        break;
                    case MotionEvent.ACTION_UP:

                        if (insideflag == 0) {
                            paramsSound.width = actual;
                            paramsSound.height = actualheight;
                            paramsSound.leftMargin = 0;
                            paramsSound.topMargin = 0;
                            paramsSound.rightMargin = 0;
                            paramsSound.bottomMargin = 0;
                            btnScore.setLayoutParams(paramsSound);
                            btnScore.setBackgroundResource(R.drawable.highscore);
                            btnScore.startAnimation(myAnimscore);
                            if (shouldClick) {
                                // google_signIn is set to 1 before the sign-in check, so if
                                // sign-in is needed its callback opens the leaderboard afterwards.
                                google_signIn = 1;
                                if (sh.getString("sign", "0").equals("yes")) {
                                    showLeaderboard();
                                } else {
                                    if (isNetworkAvailable()) {
                                        signInSilently();
                                    } else {
                                        Toast.makeText(GameMenuActivity.this, "No internet Connection", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } else {
                            insideflag = 0;
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (rect.contains(v.getLeft() + (int) event.getX(),
                                v.getTop() + (int) event.getY())) {
                            shouldClick = true;
                        } else {
                            if (!shouldClick && insideflag == 0) {
                                insideflag = 1;
                                AudioPlayer.playBoop();
                                paramsSound.width = actual;
                                paramsSound.height = actualheight;
                                paramsSound.leftMargin = 0;
                                paramsSound.topMargin = 0;
                                paramsSound.rightMargin = 0;
                                paramsSound.bottomMargin = 0;
                                btnScore.setLayoutParams(paramsSound);
                                btnScore.setBackgroundResource(R.drawable.highscore);
                                btnScore.startAnimation(myAnimscore);
                            }
                            shouldClick = false;
                        }

                        break;
                }
                return true;
            }
        });


        btnScore.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                btnScore.startAnimation(myAnim);
                 AudioPlayer.playBoop();
                google_signIn = 1;
                if (sh.getString("sign", "0").equals("yes")) {
                    showLeaderboard();
                } else {
                    if (isNetworkAvailable()) {
                        signInSilently();
                    } else {
                        Toast.makeText(GameMenuActivity.this, "No internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        // The rewarded ad reports to this activity's listener methods. The first load starts here,
        // and later loads come from onRewardedVideoAdClosed, onRewarded and
        // onRewardedVideoAdFailedToLoad.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        btnVid.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                btnVid.startAnimation(myAnim);
                 AudioPlayer.playBoop();
                // When online but with no ad loaded yet, the tap does nothing.
                if (!isNetworkAvailable()) {
                    Toast.makeText(GameMenuActivity.this, "No internet Connection", Toast.LENGTH_SHORT).show();
                } else if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }

            }
        });

        // Video button: the same centred 90% shrink, but on paramsVid and with no background
        // change. Release restores the saved width and height and sets every margin back to 0.
        btnVid.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        AudioPlayer.playBoop();
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        shouldClick = true;
                        actual = btnVid.getWidth();
                        actualheight = btnVid.getHeight();
                        actualleft = btnVid.getLeft();
                        actualright = btnVid.getRight();
                        actualtop = btnVid.getTop();
                        paramsVid.width = (int) (btnVid.getWidth() * 0.9f);
                        paramsVid.height = (int) (btnVid.getHeight() * 0.9f);
                        paramsVid.leftMargin = (int) ((btnVid.getWidth() - (btnVid.getWidth() * 0.9f)) / 2);
                        paramsVid.topMargin = (int) ((btnVid.getHeight() - (btnVid.getHeight() * 0.9f)) / 2);
                        paramsVid.rightMargin = (int) ((btnVid.getWidth() - (btnVid.getWidth() * 0.9f)) / 2);
                        paramsVid.bottomMargin = (int) (btnVid.getHeight() - (btnVid.getHeight() * 0.9f)) / 2;
                        btnVid.setLayoutParams(paramsVid);
                        btnVid.startAnimation(myAnimvid);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (insideflag == 0) {
                            paramsVid.width = actual;
                            paramsVid.height = actualheight;
                            paramsVid.leftMargin = 0;
                            paramsVid.topMargin = 0;
                            paramsVid.rightMargin = 0;
                            paramsVid.bottomMargin = 0;
                            btnVid.setLayoutParams(paramsVid);
                            btnVid.startAnimation(myAnimabout);
                            if (shouldClick) {
                                // Same rule as the click handler: offline shows a toast, and an
                                // online tap with no loaded ad does nothing.
                                if (!isNetworkAvailable()) {
                                    Toast.makeText(GameMenuActivity.this, "No internet Connection", Toast.LENGTH_SHORT).show();
                                } else if (mRewardedVideoAd.isLoaded()) {
                                    mRewardedVideoAd.show();
                                }
                            }
                        } else {
                            insideflag = 0;
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (rect.contains(v.getLeft() + (int) event.getX(),
                                v.getTop() + (int) event.getY())) {
                            shouldClick = true;
                        } else {
                            if (!shouldClick && insideflag == 0) {
                                insideflag = 1;
                                AudioPlayer.playBoop();
                                paramsVid.width = actual;
                                paramsVid.height = actualheight;
                                paramsVid.leftMargin = 0;
                                paramsVid.topMargin = 0;
                                paramsVid.rightMargin = 0;
                                paramsVid.bottomMargin = 0;
                                btnVid.setLayoutParams(paramsVid);
                                btnVid.startAnimation(myAnimabout);
                            }
                            shouldClick = false;
                        }

                        break;
                }
                return true;
            }
        });

        // Info button: it sits in a RelativeLayout with margins of its own, so the handler adds
        // the inset to the saved margins instead of replacing them.
        btnAbout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        AudioPlayer.playBoop();
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        shouldClick = true;
                        actual = btnAbout.getWidth();
                        actualheight = btnAbout.getHeight();
                        actualleft = paramsAbout.leftMargin;
                        actualright = paramsAbout.rightMargin;
                        actualtop = paramsAbout.topMargin;
                        paramsAbout.width = (int) (btnAbout.getWidth() * 0.9f);
                        paramsAbout.height = (int) (btnAbout.getHeight() * 0.9f);
                        // Width 100 with left margin 30 becomes width 90 with left margin 30 + 5 =
                        // 35, and release writes 100 and 30 back. The bottom margin is never
                        // changed.
                        paramsAbout.leftMargin = (int) (actualleft + (btnAbout.getWidth() - (btnAbout.getWidth() * 0.9f)) / 2);
                        paramsAbout.topMargin = (int) (actualtop + (btnAbout.getHeight() - (btnAbout.getHeight() * 0.9f)) / 2);
                        paramsAbout.rightMargin = (int) (actualright + (btnAbout.getWidth() - (btnAbout.getWidth() * 0.9f)) / 2);
                        btnAbout.setLayoutParams(paramsAbout);
                        btnAbout.setBackgroundResource(R.drawable.infoclickedimage);
                        btnAbout.startAnimation(myAnimabout);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (insideflag == 0) {
                            paramsAbout.width = actual;
                            paramsAbout.height = actualheight;
                            paramsAbout.leftMargin = actualleft;
                            paramsAbout.topMargin = actualtop;
                            paramsAbout.rightMargin = actualright;
                            btnAbout.setLayoutParams(paramsAbout);
                            btnAbout.setBackgroundResource(R.drawable.infoimage);
                            btnAbout.startAnimation(myAnimabout);
                            // A release inside opens the info screen and finishes this menu, so
                            // that screen does not return to this instance.
                            if (shouldClick) {
                                Intent intent = new Intent(GameMenuActivity.this, GamePlayInfoActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            insideflag = 0;
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (rect.contains(v.getLeft() + (int) event.getX(),
                                v.getTop() + (int) event.getY())) {
                            shouldClick = true;
                        } else {
                            if (!shouldClick && insideflag == 0) {
                                insideflag = 1;
                                AudioPlayer.playBoop();
                                paramsAbout.width = actual;
                                paramsAbout.height = actualheight;
                                paramsAbout.leftMargin = actualleft;
                                paramsAbout.topMargin = actualtop;
                                paramsAbout.rightMargin = actualright;
                                btnAbout.setLayoutParams(paramsAbout);
                                btnAbout.setBackgroundResource(R.drawable.infoimage);
                                btnAbout.startAnimation(myAnimabout);
                            }
                            shouldClick = false;
                        }

                        break;
                }
                return true;
            }
        });


        // This path opens the info screen without finishing the menu.
        btnAbout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                btnAbout.startAnimation(myAnim);
                 AudioPlayer.playBoop();
                Intent intent = new Intent(GameMenuActivity.this, GamePlayInfoActivity.class);
                startActivity(intent);
            }
        });

        // btnSound has both this activity's onClick and a touch listener. Both flip
        // AudioPlayer.isSoundEnabled and store it under ISENABLED.
        btnSound.setOnClickListener(this);
        btnSound.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        AudioPlayer.playBoop();
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        shouldClick = true;
                        actual = btnSound.getWidth();
                        actualheight = btnSound.getHeight();
                        paramsSound = (FrameLayout.LayoutParams) btnSound.getLayoutParams();
                        paramsSound.width = (int) (btnSound.getWidth() * 0.9f);
                        paramsSound.height = (int) (btnSound.getHeight() * 0.9f);
                        paramsSound.leftMargin = (int) (btnSound.getWidth() - (btnSound.getWidth() * 0.9f)) / 2;
                        paramsSound.topMargin = (int) (btnSound.getHeight() - (btnSound.getHeight() * 0.9f)) / 2;
                        paramsSound.rightMargin = (int) (btnSound.getWidth() - (btnSound.getWidth() * 0.9f)) / 2;
                        paramsSound.bottomMargin = (int) (btnSound.getHeight() - (btnSound.getHeight() * 0.9f)) / 2;
                        btnSound.setLayoutParams(paramsSound);
                        // The pressed image follows the current sound state, so the button keeps
                        // showing on or off while held.
                        if (AudioPlayer.isSoundEnabled) {
                            btnSound.setBackgroundResource(R.drawable.soundonclickedimage);
                        } else {
                            btnSound.setBackgroundResource(R.drawable.soundoffclickedimage);
                        }
                        btnSound.startAnimation(myAnimsound);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (insideflag == 0) {
                            paramsSound.width = actual;
                            paramsSound.height = actualheight;
                            paramsSound.leftMargin = 0;
                            paramsSound.topMargin = 0;
                            paramsSound.rightMargin = 0;
                            paramsSound.bottomMargin = 0;
                            btnSound.setLayoutParams(paramsSound);
                            // A release inside flips the setting, saves it and shows the new
                            // state. A release with shouldClick false only redraws the current
                            // state.
                            if (shouldClick) {
                                if (AudioPlayer.isSoundEnabled) {
                                    AudioPlayer.isSoundEnabled = false;
                                    sh.setBoolean("ISENABLED", AudioPlayer.isSoundEnabled);
                                    btnSound.setBackgroundResource(R.drawable.soundoff);
                                } else {
                                    AudioPlayer.isSoundEnabled = true;
                                    sh.setBoolean("ISENABLED", AudioPlayer.isSoundEnabled);
                                    btnSound.setBackgroundResource(R.drawable.soundon);
                                }
                            } else {

                                if (AudioPlayer.isSoundEnabled) {
                                    btnSound.setBackgroundResource(R.drawable.soundon);
                                } else {
                                    btnSound.setBackgroundResource(R.drawable.soundoff);
                                }
                            }
                            btnSound.startAnimation(myAnimsound);
                        } else {
                            insideflag = 0;
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (rect.contains(v.getLeft() + (int) event.getX(),
                                v.getTop() + (int) event.getY())) {
                            shouldClick = true;
                        } else {
                            if (!shouldClick && insideflag == 0) {
                                insideflag = 1;
                                AudioPlayer.playBoop();
                                paramsSound.width = actual;
                                paramsSound.height = actualheight;
                                paramsSound.leftMargin = 0;
                                paramsSound.topMargin = 0;
                                paramsSound.rightMargin = 0;
                                paramsSound.bottomMargin = 0;
                                btnSound.setLayoutParams(paramsSound);
                                if (AudioPlayer.isSoundEnabled) {
                                    btnSound.setBackgroundResource(R.drawable.soundon);
                                } else {
                                    btnSound.setBackgroundResource(R.drawable.soundoff);
                                }
                                btnSound.startAnimation(myAnimsound);
                            }
                            shouldClick = false;
                        }

                        break;
                }
                return true;
            }
        });
        txtTopScore = (TextView) findViewById(R.id.txtTopScore);
        txtTopScore.setTypeface(custom_font);
        // Sound stays off unless a saved ISENABLED value says otherwise. onResume draws btnSound
        // from this value.
        AudioPlayer.isSoundEnabled = sh.getBoolean("ISENABLED", false);
        // The crown icon's rotation starts once here; the rotate_anim resource controls whether it
        // repeats.
        btnCrown.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_anim));

        mAdView = (AdView) findViewById(R.id.adView);
        // The banner is requested only when remAds is not "remove". A successful purchase or
        // restore also hides mAdView directly for the current session.
        if (!(sh.getString("remAds", "0").equals("remove"))) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        // All banner callbacks are empty, so load failures and clicks change nothing on the menu.
        mAdView.setAdListener(new AdListener() {


            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * Restarts the five title letter animations every 1400 ms, starting immediately. The Timer
     * fires on a background thread, so each tick posts to the main looper, because views may only
     * be touched on the UI thread.
     */
    public void animateTitle() {
        Timer t = new Timer();
        t.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        txt_s.startAnimation(AnimationUtils.loadAnimation(GameMenuActivity.this,
                                R.anim.text_anim));
                        txt_u.startAnimation(AnimationUtils.loadAnimation(GameMenuActivity.this,
                                R.anim.text_anim1));
                        txt_m.startAnimation(AnimationUtils.loadAnimation(GameMenuActivity.this,
                                R.anim.text_anim2));
                        txt_z.startAnimation(AnimationUtils.loadAnimation(GameMenuActivity.this,
                                R.anim.text_anim3));
                        txt_p.startAnimation(AnimationUtils.loadAnimation(GameMenuActivity.this,
                                R.anim.text_anim4));
                    }
                });
            }

        }, 0, 1400);
    }

    public void adsRestore() {
        try {
            // Asks the bound billing service (API version 3, in-app type) for owned products. A
            // null continuation token requests the first page of results.
            Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
            Log.d("ownedItems", String.valueOf(ownedItems));
            int response = ownedItems.getInt("RESPONSE_CODE");
            // RESPONSE_CODE 0 means success. The three lists are parallel, so index i of each
            // describes the same purchase.
            if (response == 0) {
                ArrayList<String> ownedSkus = ownedItems .getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String>  purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String>  signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    final String purchaseData = purchaseDataList.get(i);
                    final String signature = signatureList.get(i);
                    final String sku = ownedSkus.get(i);
                    Log.d("ownedItemsPurchaseData", purchaseData);
                    Log.d("ownedItemsSignature", signature);
                    Log.d("sku", sku);
                    JSONObject jsonObject = null;
                    try {
                        // Each purchaseData entry is a JSON string. When its productId is the
                        // remove-ads SKU, the flag is saved, the banner hidden and a toast shown.
                        // An entry that fails to parse is skipped and the loop goes on.
                        jsonObject = new JSONObject(purchaseData);
                        Log.d("ownedItemsProductId", String.valueOf(jsonObject));
                        String productId = jsonObject.getString("productId");
                        Log.d("ownedItemsProductId", productId);
                        if (productId.equals("sumz_remove_ads")) {
                            sh.setString("remAds","remove");
                            mAdView.setVisibility(View.GONE);
                            Toast.makeText(this, "Restored", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {


                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens this app's store page through the store app's own URI scheme. If no installed app
     * handles it, ActivityNotFoundException sends the same page to the web instead.
     */
    public void Rate() {
        try {
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
            Intent goMarket = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(goMarket);
        }

    }

    /**
     * Uses the last signed-in account, so it is called only after sign-in has succeeded. The
     * leaderboard intent arrives asynchronously, and with no failure listener a failed request
     * shows nothing.
     */
    private void showLeaderboard() {
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .getLeaderboardIntent(getString(R.string.leaderboard_id))
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                });

    }

    /**
     * Request code for the interactive sign-in started by startSignInIntent.
     */
    private static final int RC_SIGN_IN = 10;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Interactive sign-in result. Success stores sign = yes and runs the action chosen by
        // google_signIn; failure shows the status message in a dialog.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount signedInAccount = result.getSignInAccount();
                sh.setString("sign", "yes");
                Toast.makeText(this, "success", Toast.LENGTH_SHORT).show();

                if (google_signIn == 1) {
                    showLeaderboard();
                } else if (google_signIn == 2) {
                    adsRestore();
                }
            } else {
                String message = result.getStatus().getStatusMessage();
                // Falls back to the text "error" when the status carries no message.
                if (message == null || message.isEmpty()) {
                    message = "error";
                }
                new AlertDialog.Builder(this).setMessage(message)
                        .setNeutralButton(android.R.string.ok, null).show();
            }
        }

        // Purchase result from launchPurchaseFlow. mHelper consumes it and calls
        // mPurchaseFinishedListener; a result it does not recognise goes to super.
        if (requestCode == RC_REQUESTAds) {

            if (mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // handled by the billing helper
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Product ID of the remove-ads item; adsRestore compares against the same literal.
     */
    static final String SKU_REMOVE_ADS = "sumz_remove_ads";
    String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    Boolean isAdsDisabled = false;
    String payload = "sumz_remove_ads";
    /**
     * Any failed purchase result shows the already-purchased message, which points the user to
     * restore. A successful purchase of the remove-ads SKU goes on to consumeItem, which queries
     * inventory before ads are turned off.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                Toast.makeText(GameMenuActivity.this, "Already Purchased Please press the restore button", Toast.LENGTH_SHORT).show();
            } else if (purchase.getSku().equals(SKU_REMOVE_ADS)) {
                consumeItem();
            }
        }
    };

    /**
     * Reached from consumeItem after a successful remove-ads purchase. A successful query counts
     * as confirmation: remAds is saved and the banner hidden without reading the returned
     * inventory. A failed query leaves ads on.
     */
    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isFailure()) {
                Toast.makeText(GameMenuActivity.this, "unsucces", Toast.LENGTH_SHORT).show();
            } else {
                sh.setString("remAds","remove");
                mAdView.setVisibility(View.GONE);

                Toast.makeText(GameMenuActivity.this, "Adssuccess"  , Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Starts the asynchronous inventory query whose result goes to mReceivedInventoryListener. If
     * another helper operation is running, the exception is only printed.
     */
    public void consumeItem() {
        try {
            mHelper.queryInventoryAsync(mReceivedInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    /**
     * Banner view. onCreate assigns it, and the restore and purchase paths hide it.
     */
    private AdView mAdView;


    /**
     * Forwards pause to the rewarded ad; onResume forwards resume.
     */
    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    /**
     * Releases the rewarded ad, the billing helper and the SoundPool. mHelper is set to null after
     * disposal so later code sees it as gone.
     */
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        if (mHelper != null) try {
            mHelper.dispose();
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
        mHelper = null;
        sp.release();
        super.onDestroy();
    }

    /**
     * Requests a fresh rewarded ad. It runs at start and from the close, reward and load-failure
     * callbacks, so an ad can be ready for the next tap.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    /**
     * Returns the view it is given and does nothing else.
     */
    public View startGame(View v) {


        return v;
    }


	/**
	 * Tries sign-in without UI using the Games sign-in options. The listener is tied to this
	 * activity, so it is dropped if the activity stops before completion. On success it stores
	 * sign = yes and runs the action chosen by google_signIn; on failure it falls back to the
	 * interactive sign-in screen.
	 */
	private void signInSilently() {
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this,
                GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        signInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            GoogleSignInAccount signedInAccount = task.getResult();
                            sh.setString("sign", "yes");
                            Toast.makeText(GameMenuActivity.this, "signInSucces", Toast.LENGTH_SHORT).show();
                            if (google_signIn == 1) {
                                showLeaderboard();
                            } else if (google_signIn == 2) {
                                adsRestore();
                            }
                        } else {
                            startSignInIntent();
                        }
                    }
                });
    }

    /**
     * True only when there is an active network that reports itself connected; it does not check
     * that a server can be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows the interactive sign-in screen. Its result comes back to onActivityResult under
     * RC_SIGN_IN.
     */
    private void startSignInIntent() {
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this,
                GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        Intent intent = signInClient.getSignInIntent();
        startActivityForResult(intent, RC_SIGN_IN);
    }



    /**
     * Click handler registered for btnSound. It flips the sound flag, saves it under ISENABLED and
     * swaps the button image, the same as the touch handler's release branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSound:
                if (AudioPlayer.isSoundEnabled) {
                    AudioPlayer.isSoundEnabled = false;
                    sh.setBoolean("ISENABLED", AudioPlayer.isSoundEnabled);
                    btnSound.setBackgroundResource(R.drawable.soundoff);
                } else {
                    AudioPlayer.isSoundEnabled = true;
                    sh.setBoolean("ISENABLED", AudioPlayer.isSoundEnabled);
                    btnSound.setBackgroundResource(R.drawable.soundon);
                }
                break;
        }
    }

    @Override
    protected void onResume() {

        // Runs each time the menu comes back, so values changed by other screens (sound flag, best
        // score, crowns) are redrawn here.
        mRewardedVideoAd.resume(this);
        if (AudioPlayer.isSoundEnabled) {
            btnSound.setBackgroundResource(R.drawable.soundon);
        } else {
            btnSound.setBackgroundResource(R.drawable.soundoff);
        }
        // Best score and crowns default to 0 when nothing is saved yet.
        txtTopScore.setText("Best: " + sh.getInt("TOPSCORE", 0));

        // While signed in and online, the saved best score is submitted again on every resume,
        // using the last signed-in account.
        if (sh.getString("sign", "0").equals("yes")) {
            if (isNetworkAvailable()) {
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .submitScore(getString(R.string.leaderboard_id), sh.getInt("TOPSCORE", 0));
            }
        }
        // Counts above 999 switch the crown label to the ight3 dimension. 1000 crowns uses it,
        // while 999 keeps the label's current size.
        if (sh.getInt("CROWN", 0) > 999) {
            menuCrownText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (int) getResources().getDimension(R.dimen.ight3));
        }
        menuCrownText.setText("" + sh.getInt("CROWN", 0));
        super.onResume();

    }


    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    /**
     * Loads the next ad as soon as one is closed, so another can be ready for the next tap.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Adds a fixed 5 crowns whatever the reward item's type or amount, saves the total, then
     * redraws from the stored value. 12 saved crowns become 17.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        sh.setInt("CROWN", sh.getInt("CROWN", 0) + 5);
        menuCrownText.setText("" + sh.getInt("CROWN", 0));
        loadRewardedVideoAd();
    }

    /**
     * Retries the load right away after any failure, whatever the error code.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        loadRewardedVideoAd();
    }
}
