/*
 * Shows a splash layout and then opens MainActivity, with an interstitial ad first when one loads
 * in time. When online, it starts loading the ad and polls every 500 ms on a Timer, posting each
 * check to the main thread through uiHandler. The first check that finds the ad loaded shows it,
 * and closing the ad opens MainActivity. After fifteen ticks without a loaded ad, MainActivity
 * opens directly. Offline, MainActivity opens after a fixed two second delay, and onDestroy stops
 * the timer and drops pending posts.
 */
package com.midevex.lovephotoframes;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;

import com.midevex.lovephotoframes.utils.ConnectionDetector;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends AppCompatActivity {

   ConnectionDetector connectionDetector;
    boolean connected;
    Timer timer;
    TimerTask timerTask;
    final Handler uiHandler = new Handler();
    int tickCount = 0;
    public static InterstitialAd interstitialAd;
    /**
     * Only adReady has an explicit initialiser; splashActive starts false and is set true in
     * onCreate. Both are static, so they outlive this activity.
     */
    public static boolean splashActive, adReady = false;

    @Override
    public void onBackPressed() {
        return;
    }

    private void loadAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * finish removes the splash from the back stack, so returning from MainActivity does not land
     * here again.
     */
    private void openMainActivity() {
        startActivity(new Intent(SplashScreen.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashActive = true;
        try {
            setContentView(R.layout.splashlayout);
            connectionDetector = new ConnectionDetector(SplashScreen.this);
            connected = connectionDetector.isConnectingToInternet();
            if (connected) {
                interstitialAd = new InterstitialAd(SplashScreen.this);
                // The ad is only requested on a working connection, using the unit id from a
                // string resource.
                interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_Ad_id_entry));
                //Request an interstitial ad
                loadAd();
                //loading interstitial_ad ad at the end of splashscreen
                startTimer();
                interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        Log.e(" Ad loading ", "  ========   Splashscreen  ===========   ");
                        interstitialAd = null;
                        openMainActivity();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });
            } else {
                // Offline path: a fixed 2000 ms wait, which onDestroy cancels if the activity goes
                // away first.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openMainActivity();
                    }
                }, 2000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Converts dp to pixels with the system-wide display density, rounding to the nearest integer:
     * at density 2.75, 10 dp gives 27.5, which rounds to 28.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Dropping all callbacks keeps a pending MainActivity launch or poll check from running
        // after the activity is destroyed.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void startTimer() {
        timer = new Timer();
        initializeTimerTask();
        // The first tick runs at once and later ones every 500 ms, on the Timer's own background
        // thread.
        timer.schedule(timerTask, 0, 500);
    }

    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The count increments on the Timer thread, while the posted check below reads it
                // on the main thread.
                tickCount++;
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // The ad is checked and shown on the main thread through uiHandler, not on
                        // the Timer thread.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            // Stopping the timer once the ad is shown keeps later ticks from
                            // opening MainActivity while the ad is still on screen.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                                timerTask.cancel();
                            }
                        } else {
                            // Ticks start at 0 ms and are 500 ms apart, so tickCount reaches 15
                            // about 7 seconds in. If the ad is still not loaded then, MainActivity
                            // opens without it.
                            if (tickCount > 14) {
                                Log.e("splash", "hello world else if" + tickCount);
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                    timerTask.cancel();
                                }
                                openMainActivity();
                            } else {
                                Log.e("splash", "hello world else else" + tickCount);
                            }
                        }
                    }
                });
            }
        };
    }
}
