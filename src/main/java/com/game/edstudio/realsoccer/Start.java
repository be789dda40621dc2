/*
 * Runs the game screen: onCreate goes fullscreen, gives a new GameRenderer to the view, starts a
 * 200 ms tick loop, adds a banner that a Timer reloads every 10 seconds, prepares the interstitial
 * and runs the ads SDK setup under a lock. The static SoundManager.index holds the current screen,
 * and the key handlers, dialogs and lifecycle methods read and change it to decide what Back does.
 * onPause saves SoundManager and renderer state, including every zombie, to the private "X"
 * preferences, and onResume reads those keys back and loads missing sprites. onDestroy stops
 * sound, the timer and the tick loop.
 */
package com.game.edstudio.realsoccer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.i;
import com.google.android.gms.internal.ads.ad;
import com.google.android.gms.internal.ads.af;
import com.google.android.gms.internal.ads.bc;
import com.google.android.gms.internal.ads.bn;
import com.google.android.gms.internal.ads.djf;
import com.google.android.gms.internal.ads.djl;
import com.google.android.gms.internal.ads.djo;
import com.google.android.gms.internal.ads.dkx;
import com.google.android.gms.internal.ads.lc;
import com.google.android.gms.internal.ads.li;
import com.google.android.gms.internal.ads.yk;

import java.util.Timer;
import java.util.TimerTask;

public class Start extends Activity {
    /**
     * Set to true by the interstitial listener's onAdClosed, and never set back to false in this
     * class.
     */
    boolean adClosed;
    Handler backgroundHandler = new Handler();
    AdView bannerView = null;
    AdRequest bannerRequest;
    Stub bootstrap = new Stub();
    /**
     * Static, so it keeps the application context after this activity instance is gone. It is set
     * at the start of every onCreate.
     */
    private static Context appContext;
    /**
     * Starts as true and is never changed in this class. It gates both loadInterstitial and
     * showLoadedAd.
     */
    private boolean adsEnabled = true;
    /**
     * Set only in onDestroy. The tick loop checks it on each run, so the loop stops within one 200
     * ms period after destroy.
     */
    private boolean finished;
    GameRenderer renderer = null;
    /**
     * Counts up by one per tick and never wraps. NewGameListener sets it to -10 when play starts,
     * so it passes 0 about two seconds later.
     */
    int tick;
    /**
     * Cycles 0, 1, 2 with one step per tick.
     */
    int phase;
    /**
     * Cycles 0 to 8 with one step per tick.
     */
    int frameIndex;
    /**
     * Created in onCreate and cancelled in onDestroy. onDestroy would throw if onCreate had not
     * reached the timer setup.
     */
    private Timer timer;
    private AdRequest interstitialRequest;
    /**
     * Holds the self-rescheduling tick runnable that FrameTicker creates.
     */
    Runnable tickRunnable;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. Tick runnables therefore run there.
     */
    Handler mainHandler = new Handler();
    /**
     * Null until the first loadInterstitial call while ads are enabled.
     */
    i interstitial;

    /**
     * On the first enabled call this creates the interstitial, attaches its listener and builds
     * the request. Every call, the first one included, then posts
     * interstitial.a(interstitialRequest) to the UI thread. Later calls reuse the same objects.
     */
    final void loadInterstitial()
    {
        if(adsEnabled)
        {
            // The null check attaches the listener only once, even though the listener calls this
            // method again.
            if (interstitial == null)
            {
                interstitial = new i(this);
                interstitial.a("ca-app-pub-0000000000000000/1111111111");
                interstitial.a(new AdListener() {
                    @Override
                    public final void onAdClosed() {
                        Log.e("#","####onAdClosed");
                        super.onAdClosed();
                        adClosed=true;
                        // Calls back into this method. The interstitial and request already exist
                        // at this point, so only the UI-thread post runs again.
                        loadInterstitial();
                        System.out.println("innnnnnnnnnnnn$$$$$$$$$$$$$$$$$$$n ");
                    }

                    @Override
                    public final void onAdFailedToLoad(int i )
                    {
                        Log.e("#","####onAdFailedToLoad");
                        // A failure leads to another call at once, with no delay and with the same
                        // request object.
                        loadInterstitial();
                        super.onAdFailedToLoad(i);
                    }

                    @Override
                    public final void onAdLeftApplication()
                    {
                        Log.e("#","####onAdLeftApplication");
                        super.onAdLeftApplication();
                    }

                    @Override
                    public final void onAdLoaded()
                    {
                        Log.e("#","####onAdLoaded");
                        super.onAdLoaded();
                    }

                    @Override
                    public final void onAdOpened()
                    {
                        Log.e("#","####onAdOpened");
                        super.onAdOpened();
                    }
                });
            }

            // Built once and reused by every later call.
            if (interstitialRequest == null) {
                interstitialRequest = new AdRequest.Builder().build();
            }


            // runOnUiThread runs the work at once when the caller is already on the UI thread and
            // posts it otherwise. Calls from onCreate and from listener callbacks both end up on
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public final void run()
                {
                    interstitial.a(interstitialRequest);
                }
            });

        }
    }
    /**
     * This does nothing when ads are disabled. It needs loadInterstitial to have run first, because
     * interstitial is not null only after that.
     */
    final void showLoadedAd()
    {
        if(adsEnabled){
            // The runnable dereferences interstitial, so it would throw if loadInterstitial had
            // never created it.
            runOnUiThread(new Runnable() {
                @Override
                public final void run()
                {
                    interstitial.a.b();
                    Log.e("!!!!!!!!!!!!!!!!!","!!!!!!!!!!!!");
                }
            });

        }
    }
    /**
     * Each call to run starts a separate loop that posts one self-rescheduling runnable. onCreate
     * calls it once, so a single loop runs.
     */
    final class FrameTicker implements Runnable {
        @Override
        public final void run() {
            // Advances the animation counters every 200 ms on the main handler.
            mainHandler.post(tickRunnable = new Runnable() {
                @Override
                public final void run() {

                    // Example: after three ticks, tick has risen by 3, phase is back where it
                    // started (0→1→2→0), and frameIndex has moved three of its nine steps. At 200
                    // ms per tick, phase repeats every 600 ms and frameIndex every 1.8 s.
                    tick += 1;
                    phase += 1;
                    if (phase == 3)
                        phase = 0;
                    frameIndex += 1;
                    if (frameIndex == 9)
                        frameIndex = 0;

                    // Once finished is set (onDestroy), pending callbacks are cleared and the loop
                    // stops.
                    if (finished) {
                        // The counters are still incremented once before this check. Passing null
                        // also clears every other pending post on mainHandler.
                        mainHandler.removeCallbacksAndMessages(null);
                        mainHandler.removeCallbacks(this);
                        return;
                    }
                    // The next run is scheduled 200 ms after this one, so any delay in a run
                    // pushes back all later ticks.
                    mainHandler.postDelayed(this, 200);

                }
            });
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        appContext = getApplicationContext();
        // onResume later replaces this value with the saved "screen" value, so it decides the
        // screen only until the first resume.
        SoundManager.index = 0;

        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws. That rule fixes
        // this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game);

        WindowManager window = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The display width and height in pixels.
        SoundManager.screenWidth = window.getDefaultDisplay().getWidth();
        SoundManager.screenHeight = window.getDefaultDisplay().getHeight();
        // The renderer must exist before onResume and onPause run, because both read its fields
        // without a null check.
        renderer = new GameRenderer(this);
        VortexView view = findViewById(R.id.vortexview);
        // The view gets the same renderer twice: once as its game state and once as its renderer.
        view.gameState = renderer;


        view.setRenderer(renderer);
        System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
        // run only posts to mainHandler, so the first tick runs after onCreate returns to the main
        // looper.
        new FrameTicker().run();

        bannerView = new AdView(this);
        bannerView.setAdSize(AdSize.a);
        bannerView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        LinearLayout linearLayout = findViewById(R.id.addgame2);
        linearLayout.addView(bannerView);

        // Construct an AdRequest.
        bannerRequest = new AdRequest.Builder().build();

        // Load an ad.
        bannerView.loadAd(bannerRequest);
        // The task fires at once and then every 10 seconds. Each firing reloads the banner on the
        // UI thread, until onDestroy cancels this Timer.
        TimerTask task = new AdTimerTask(this);
        this.timer =new Timer();
        // Time in milliseconds.
        final long DELAY = 0L;
        final long PERIOD = 10000L;
        // With fixed-rate scheduling, Timer runs missed firings in quick succession after a stall,
        // so banner loads can bunch together.
        this.timer.scheduleAtFixedRate(task,DELAY,PERIOD);


         loadInterstitial();

        // Initialises the mobile ads SDK once per process.
        int initSupported = 1;
        ad settingManager = ad.a();
        // Runs under the lock on ad.a and is skipped when settingManager.b is already non-null.
        // Both return statements are the last code in onCreate, so they only leave the block.
        synchronized (ad.a)  {
            if (settingManager.b != null) {
                return;
            }
            try {
                lc.a(this, "ca-app-pub-0000000000000000~0000000000");
                djf adsFactory = djo.b();
                // b is assigned before the calls that can throw. A RemoteException after this line
                // leaves b set, so later entries skip the whole block.
                settingManager.b = (dkx) new djl(adsFactory, this).a(this, false);
                settingManager.b.a(new li());
                settingManager.b.a();
                settingManager.b.a("ca-app-pub-0000000000000000~0000000000",
                        com.google.android.gms.a.b.a((Runnable) () -> settingManager.a(this)));
                bn.a(this);
                bc<Boolean> firstFlag = bn.cx;
                if (!djo.e().a(firstFlag).booleanValue()) {
                    bc<Boolean> secondFlag = bn.cy;
                    if (!djo.e().a(secondFlag).booleanValue()) {
                        initSupported = 0;
                    }
                } else {
                    initSupported = 0;
                }
                if (initSupported == 0) {
                    yk.c("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                    settingManager.c = new af(settingManager);
                }
            }
            catch (RemoteException remoteexception)  {
                yk.d("MobileAdsSettingManager initialization failed", remoteexception);
            }
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent intent)
    {
    }

    @Override
    public void onDestroy()
    {
        Log.d(getClass().getName(),
                "************************************onDestroy************************************"
                        + SoundManager.index);
        // Sounds are stopped, the banner timer and the tick loop end, and the renderer is released
        // before the superclass teardown.
        SoundManager.stopAll();
        // Stops future firings only. A load already posted to the UI thread can still run.
        timer.cancel();
        finished = true;
        // Runs before super.onDestroy, while the renderer reference is still in use.
        renderer.recycleSprites();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg)
    {
        // On Back, on screens 0, 1 and 2 the index resets to 0 and the event
        // goes on to the superclass. On other screens the event is consumed here by returning
        // false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Key-down and key-up work together. Here screens 1 and 2 become 0, so the matching
            // onKeyUp sees 0 and shows the exit dialog. Example: on screen 2, Back-down sets 0 and
            // Back-up calls showExitDialog.
            if (SoundManager.index == 2 || SoundManager.index == 0||SoundManager.index==1)
            {
                SoundManager.index = 0;
            } else {
                return false;
            }
        }
        Log.d(getClass().getName(),
                "************************************onKeyDown************************************ "
                        + SoundManager.index);
        // Keys other than Back reach super after the log, with no change to the index.
        return super.onKeyDown(keyCode, msg);
    }

    /**
     * Shows the level goal. Its only button starts play through NewGameListener, so it cannot be
     * dismissed without it.
     */
    static void show_message(Start start, String message)
    {
        new AlertDialog.Builder(start)
                .setIcon(R.mipmap.icon)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new NewGameListener(start))
                .show();
    }

    /**
     * Shown from onKeyUp when Back is released on screens 0 to 2. "Yes" finishes the activity and
     * sets index 0, and "No" sets index 2.
     */
    final void showExitDialog()
    {
        AlertDialog alertDialog = new AlertDialog.Builder(Start.this)
                .setIcon(R.mipmap.icon)
                .setTitle("Do you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish does not stop this method, so the index is still set. onPause
                        // then runs and stores 0 under "screen", and the next resume starts from
                        // 0.
                        finish();
                        SoundManager.index = 0;
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sets 2 whichever screen the dialog came from. Example: opened from
                        // screen 0, "No" leaves the index at 2.
                        SoundManager.index = 2;
                    }
                })
                .show();

        // Only outside touches are blocked. Back can still cancel the dialog, which leaves the
        // index at 0, the value onKeyDown set.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent msg)
    {
        Log.d(getClass().getName(),
                "************************************onKeyUp************************************"
                        + SoundManager.index);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After onKeyDown has run, screens 1 and 2 have already become 0. This branch still
            // covers key-up events whose key-down changed nothing.
            if (SoundManager.index == 2 || SoundManager.index == 0||SoundManager.index==1)
            {
                showExitDialog();
                return false;
            }
            // Example: during play, at index 3, Back-down returns false without calling super, and
            // Back-up pauses the loop and moves to screen 7.
            if (SoundManager.index == 3)
            {
                SoundManager.pauseLoop();
                SoundManager.index = 7;
            }
            else if(SoundManager.index == 9 || SoundManager.index == 6)
            {

                // Screens 9 and 6 go back to 2. Any other index reaches super unchanged.
                SoundManager.index = 2;
            }
        }
        return super.onKeyUp(keyCode, msg);
    }


    @Override
    public void onPause()
    {
        renderer.goalDialogShown = 1;
        // Play at index 3 is saved as 7. Example: pausing mid-game stores 7 under "screen", and
        // onResume restores 7, not 3.
        if (SoundManager.index == 3)
        {
            SoundManager.pauseAll();
            SoundManager.index = 7;
        }
        // Runs on every pause, including the index-3 case that has just called it.
        SoundManager.pauseAll();
        // The private "X" preferences file holds the whole snapshot. Keys written
        // here must match the ones read in onResume.
        SharedPreferences sharedPreferences = getSharedPreferences("X", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = sharedPreferences.edit();
        editor1.putInt("screen", SoundManager.index);
        editor1.putInt("mScore", renderer.currentScore);
        editor1.putInt("mKhatan", renderer.chances);
        editor1.putBoolean("setValue", SoundManager.soundEnabled);
        editor1.putInt("mLevel", renderer.level);
        editor1.putInt("munloackLevel", renderer.unlockedLevel);
        editor1.putInt("mtarget", renderer.targetCount);
        editor1.putInt("mheartL", renderer.resetA);
        editor1.putInt("mlipsL", renderer.resetB);
        editor1.putInt("mbookeyL", renderer.resetC);
        editor1.putInt("mringL", renderer.resetD);
        editor1.putInt("mtedyL", renderer.resetE);
        editor1.putInt("mroseL", renderer.resetF);
        editor1.putInt("mtarget", renderer.targetCount);
        editor1.putInt("NoOfGift", renderer.remaining);
        editor1.putInt("NoOfTap", renderer.savedCount);
        editor1.putInt("mheart", renderer.stateW);
        editor1.putInt("mlips", renderer.stateX);
        editor1.putInt("mbookey", renderer.stateY);
        editor1.putInt("mring", renderer.stateZ);
        editor1.putInt("mtedy", renderer.countA);
        editor1.putInt("mrose", renderer.countB);
        // Each zombie gets seven keys with its index appended. Example: zombie 2 uses "moCharX2"
        // through "moCharT2", and five zombies give 35 keys. If zombies.length shrinks, keys for
        // the higher indices stay in the file.
        for (int i = 0; i < renderer.zombies.length; i++) {
            // "moCharVX" holds speedX, "moCharY" holds y (the height), and "moCharVY" holds
            // speedY. onResume reads them with the same pairing, so the key mapping must change
            // in both places together.
            editor1.putFloat(
                    ("moCharX" + String.valueOf(i)), renderer.zombies[i].x);
            editor1.putFloat(
                    ("moCharVX" + String.valueOf(i)), renderer.zombies[i].speedX);
            editor1.putFloat(
                    ("moCharY" + String.valueOf(i)), renderer.zombies[i].y);
            editor1.putFloat(
                    ("moCharVY" + String.valueOf(i)),
                    renderer.zombies[i].speedY);
            editor1.putInt(
                    ("moCharD" + String.valueOf(i)), renderer.zombies[i].hitState);
            editor1.putInt(
                    ("moCharN" + String.valueOf(i)), renderer.zombies[i].type);
            editor1.putBoolean(
                    ("moCharT" + String.valueOf(i)), renderer.zombies[i].struck);

        }

        // commit writes synchronously before super.onPause returns, so the snapshot is on disk
        // once the pause completes. Its boolean result is ignored.
        editor1.commit();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // Fullscreen is set again on each resume, not only in onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SharedPreferences sharedPreferences = getSharedPreferences("X", Context.MODE_PRIVATE);
        // "screen" falls back to 0. The renderer fields below fall back to their current values,
        // so a missing key leaves them as they are.
        SoundManager.index = sharedPreferences.getInt("screen", 0);
        renderer.currentScore = sharedPreferences.getInt("mScore",
                renderer.currentScore);
        renderer.chances = sharedPreferences.getInt("mKhatan",
                renderer.chances);

        SoundManager.soundEnabled = sharedPreferences.getBoolean("setValue",
                SoundManager.soundEnabled);
        renderer.level = sharedPreferences.getInt("mLevel",
                renderer.level);
        renderer.targetCount = sharedPreferences.getInt("mtarget",
                renderer.targetCount);
        renderer.unlockedLevel = sharedPreferences.getInt("munloackLevel",
                renderer.unlockedLevel);
        renderer.bestScore = sharedPreferences.getInt("mHighScore",
                renderer.bestScore);
        renderer.remaining = sharedPreferences.getInt("NoOfGift",
                renderer.remaining);
        renderer.savedCount = sharedPreferences.getInt("NoOfTap",
                renderer.savedCount);
        renderer.resetA = sharedPreferences.getInt("mheartL",
                renderer.resetA);
        renderer.resetB = sharedPreferences.getInt("mlipsL",
                renderer.resetB);
        renderer.resetC = sharedPreferences.getInt("mbookeyL",
                renderer.resetC);
        renderer.resetD = sharedPreferences.getInt("mringL",
                renderer.resetD);
        renderer.resetE = sharedPreferences.getInt("mtedyL",
                renderer.resetE);
        renderer.resetF = sharedPreferences.getInt("mroseL",
                renderer.resetF);
        renderer.stateW = sharedPreferences.getInt("mheart",
                renderer.stateW);
        renderer.stateX = sharedPreferences.getInt("mlips",
                renderer.stateX);
        renderer.stateY = sharedPreferences.getInt("mbookey",
                renderer.stateY);
        renderer.stateZ = sharedPreferences.getInt("mring",
                renderer.stateZ);
        renderer.countA = sharedPreferences.getInt("mtedy",
                renderer.countA);
        renderer.countB = sharedPreferences.getInt("mrose",
                renderer.countB);
        // The zombie fields fall back to fixed values, not current ones. With no saved data, every
        // zombie is reset to position 0, hitState 0, type 0 and struck false.
        for (int i = 0; i < renderer.zombies.length; i++) {
            renderer.zombies[i].x = sharedPreferences.getFloat(
                    ("moCharX" + String.valueOf(i)),
                    0);
            renderer.zombies[i].y = sharedPreferences.getFloat(
                    ("moCharY" + String.valueOf(i)),
                    0);
            // With no saved data, speedX and speedY default to 0.1f, while x and y default to
            // 0.
            renderer.zombies[i].speedX = sharedPreferences.getFloat(
                    ("moCharVX" + String.valueOf(i)),
                    0.1f);
            renderer.zombies[i].speedY = sharedPreferences.getFloat(
                    ("moCharVY" + String.valueOf(i)),
                    0.1f);
            renderer.zombies[i].hitState = sharedPreferences
                    .getInt(("moCharD" + String.valueOf(i)),
                            0);
            renderer.zombies[i].type = sharedPreferences
                    .getInt(("moCharN" + String.valueOf(i)),
                            0);
            renderer.zombies[i].struck = sharedPreferences
                    .getBoolean(
                            ("moCharT" + String.valueOf(i)), false);
        }
        // Each of the four sprites is loaded only when its field is null, so repeated resumes do
        // not load it again.
        if (renderer.menuBackgroundAlt == null)
            renderer.menuBackgroundAlt = renderer
                    .loadSprite("menu_bg0.jpg");
        if (renderer.splashImage == null) {
            renderer.splashImage = renderer.loadSprite("splash.jpg");
        }
        if (renderer.menuBackground == null) {
            renderer.menuBackground = renderer
                    .loadSprite("menu_bg.jpg");
        }
        if (renderer.helpImage == null) {
            renderer.helpImage = renderer.loadSprite("helpimg.png");
        }
        // super.onResume runs last, after all state has been restored.
        super.onResume();
    }

}
