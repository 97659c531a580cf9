/*
 * Shows a full-screen menu of seven pulsing buttons, with a banner ad and an interstitial ad
 * alongside it. Each button opens LandingActivity for its own fixed web address. All setup happens
 * in onCreate, in this order: window flags before setContentView, then ad loading, then
 * animations, then click listeners. Each listener writes its address to the static
 * LandingActivity.URL and only then starts the activity, because the intent carries no extras. The
 * interstitial appears on its own as soon as it finishes loading, through a listener that calls
 * displayInterstitial.
 */
package com.evnoza.iqama.status.saudi.saudiiqamastatus;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class UrduActivity extends AppCompatActivity {

    /**
     * Banner found in the layout; it is sent the same request object as the interstitial.
     */
    AdView adView;
    /**
     * Created in onCreate and read by displayInterstitial, which runs from the load callback.
     */
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // JELLY_BEAN is API 16 and the test is strict, so API 17 and up go full screen while API
        // 16 keeps its status bar.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_urdu);

        adView=findViewById(R.id.adView);

        // One empty request serves both ads: the banner starts loading here and the interstitial a
        // few lines later.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.FULL_ADS));
        interstitial.loadAd(adRequest);
        // The ad is shown as soon as it loads, so it covers the menu without any user action; if
        // loading fails, the default callback does nothing and no ad appears.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
        Button btnexpiry = findViewById(R.id.btnexpiry);
        Button btnInsurance = findViewById(R.id.btnInsurance);
        Button btnfamilyvisitvisa = findViewById(R.id.btnfamilyvisitvisa);
        Button btnprintreentryvisa = findViewById(R.id.btnprintreentryvisa);
        Button btntrafficviolation = findViewById(R.id.btntrafficviolation);
        Button btnmosasacolor = findViewById(R.id.btnmosasacolor);
        Button btnchecksim = findViewById(R.id.btnchecksim);

        Animation blink = AnimationUtils.loadAnimation(this, R.anim.blink);
        // A view runs one animation at a time, so zoom carries blink too.
        AnimationSet zoom = new AnimationSet(false);
        // The false argument lets each child keep its own interpolator instead of sharing the
        // set's.
        zoom.addAnimation(AnimationUtils.loadAnimation(this, R.anim.zoom_out));
        zoom.addAnimation(blink);
        // Each button gets both calls, but the second replaces the first, so the set is what
        // actually runs.
        btnexpiry.startAnimation(blink);
        btnexpiry.startAnimation(zoom);
        btnInsurance.startAnimation(blink);
        btnInsurance.startAnimation(zoom);
        btnfamilyvisitvisa.startAnimation(blink);
        btnfamilyvisitvisa.startAnimation(zoom);
        btnprintreentryvisa.startAnimation(blink);
        btnprintreentryvisa.startAnimation(zoom);
        btntrafficviolation.startAnimation(blink);
        btntrafficviolation.startAnimation(zoom);
        btnmosasacolor.startAnimation(blink);
        btnmosasacolor.startAnimation(zoom);
        btnchecksim.startAnimation(blink);
        btnchecksim.startAnimation(zoom);

        // All seven listeners follow one pattern: assign URL, build a fresh intent into the shared
        // field, then start the activity. The order matters, because the address goes only through
        // the static field.
        btnexpiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LandingActivity.URL = "https://goo.gl/U8zcjp";
                intent = new Intent(UrduActivity.this, LandingActivity.class);
                startActivity(intent);
            }
        });
        btnInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LandingActivity.URL = "https://goo.gl/xSZpT6";
                intent = new Intent(UrduActivity.this, LandingActivity.class);
                startActivity(intent);
            }
        });
        btnfamilyvisitvisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LandingActivity.URL = "https://visa.mofa.gov.sa";
                intent = new Intent(UrduActivity.this, LandingActivity.class);
                startActivity(intent);
            }
        });
        btnprintreentryvisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LandingActivity.URL = "https://goo.gl/Gp2Kg8";
                intent = new Intent(UrduActivity.this, LandingActivity.class);
                startActivity(intent);
            }
        });
        btntrafficviolation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LandingActivity.URL = "https://goo.gl/CqPDXD";
                intent = new Intent(UrduActivity.this, LandingActivity.class);
                startActivity(intent);
            }
        });

        btnmosasacolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LandingActivity.URL = "https://goo.gl/abnHU6";
                intent = new Intent(UrduActivity.this, LandingActivity.class);
                startActivity(intent);
            }
        });

        btnchecksim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LandingActivity.URL = "https://goo.gl/NJf9UX";
                intent = new Intent(UrduActivity.this, LandingActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Shows the ad only when isLoaded is true, so a call made before loading completes does
     * nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    /**
     * Shared by all seven listeners, and each click overwrites it with a new intent before using
     * it.
     */
    Intent intent;
    InterstitialAd mInterstitialAd ;
}
