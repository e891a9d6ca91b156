/*
 * Hosts the game's fragments in a full-screen window and owns state they share: the public
 * settings and tracker objects, a points value and a hand-kept back-stack counter. Fragments such
 * as ResultDialogFragment read and write these. onCreate runs the install check, puts
 * MainMenuFragment in the container, then builds a banner ad whose listener swaps between the live
 * ad and a fallback image and text. The interstitial exists only after loadInterstitial runs, and
 * it reuses the request builder made in onCreate.
 */
package com.pellebex.ttsislamoffline;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

public class MainActivity extends AppCompatActivity {
    public AppPrefs settings;
    public SoundPlayer tracker;


    /**
     * Starts at 100. ResultDialogFragment copies a lower stored point value into it and sets it
     * back to 100 when a level continues.
     */
    private int points = 100;

    public void setBackStackCount(int backStackCount) {
        this.backStackCount = backStackCount;
    }

    public void setPoints(int poin) {
        points = poin;
    }

    public void hideBanner() {
        adContainer.setVisibility(View.GONE);
    }
    public void showBanner() {
        adContainer.setVisibility(View.VISIBLE);
    }
    public void showInterstitial() {
        interstitialAd.show();
    }
    public boolean isAdLoaded() {
        return adLoaded;
    }


    @Override
    public void onBackPressed() {
        // With a counter of 0 this pops the framework fragment manager's back stack instead of
        // doing the default back action. Otherwise the default runs and the counter drops by one,
        // e.g. 3 becomes 2. The counter changes only here and through setBackStackCount, so code
        // that pushes fragments must keep it in step.
        int s = getBackStackCount();

            if(s == 0) {
                getFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
                backStackCount = s - 1;
            }
    }

    private int backStackCount;
    private RelativeLayout adContainer;
    private com.google.android.gms.ads.AdView adView;
    private ImageView adImage;
    private TextView adFallbackText;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private com.google.android.gms.ads.AdRequest.Builder adRequest;
    private boolean firstAdAttempt = true;
    private boolean adLoaded = false;


    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before setContentView, because window features can't be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        InstallChecker.checkInstall(this);

        final MainMenuFragment frag = new MainMenuFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, frag);
        transaction.commitAllowingStateLoss();

        // These lookups must follow setContentView, since the views live in activity_main.
        adContainer = (RelativeLayout) findViewById(R.id.iklan);
        adImage = (ImageView) findViewById(R.id.iklan_gambar);
        adFallbackText = (TextView) findViewById(R.id.iklan_teks);
        adContainer.setBackgroundColor(getColor(R.color.primary));

        Random rand = new Random();


        Handler h = new Handler();



        settings = new AppPrefs(this);
        tracker = new SoundPlayer(this);
        // Kept as a field because loadInterstitial builds its request from this same builder,
        // including the emulator test device added below.
        adRequest = new com.google.android.gms.ads.AdRequest.Builder();

        // Create a new ad view


        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));;
        // Create ad request
        // Start loading the ad
        adRequest.addTestDevice(com.google.android.gms.ads.AdRequest.DEVICE_ID_EMULATOR);
        adView.loadAd(adRequest.build());


        adContainer.addView(adView);


        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(8);
                // On failure the container stays visible with a drawable background plus the
                // fallback image and text, and isAdLoaded reports false.
                showBanner();
                adContainer.setBackgroundResource(R.drawable.banner);
                adFallbackText.setVisibility(View.VISIBLE);
                adImage.setVisibility(View.VISIBLE);
                if(firstAdAttempt) {
                  firstAdAttempt = false;
                }
                adLoaded = false;
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Undoes the fallback state set on failure, so a later successful load replaces
                // it.
                adView.setVisibility(View.VISIBLE);
                adFallbackText.setVisibility(View.GONE);
                adImage.setVisibility(View.GONE);
                adContainer.setGravity(Gravity.BOTTOM);
                adContainer.setBackgroundColor(getColor(R.color.primary));
                showBanner();
                adLoaded = true;
            }
        });

    }

    public int getBackStackCount() {
        return backStackCount;
    }
    public int getPoints() { return points; }


    public void loadInterstitial() {
        // Each call creates a new ad object that replaces the previous one. showInterstitial needs
        // this to have run first, since interstitialAd stays null until then.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(adRequest.build());

        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if(interstitialAd.isLoaded()) {
                    Log.i("iklan intersitial", "onLoaded");

                }
            }
        });
    }



}
