/*
 * Builds the activity_hindi screen of seven animated buttons with a banner and an interstitial ad,
 * and sends each button to its own web page in LandingActivity. A tap sets the static
 * LandingActivity.URL to that button's link and then starts LandingActivity. That activity uses
 * the field in onCreate to choose what to load, so the order of those two steps matters. The
 * interstitial is shown as soon as loading completes, through displayInterstitial. A single
 * AdRequest serves both ads.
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

public class HindiActivity extends AppCompatActivity {


    InterstitialAd mInterstitialAd;
    AdView adView;
    private InterstitialAd interstitial;
    /**
     * Every click handler writes a new Intent for LandingActivity into this one field before
     * starting it.
     */
    Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // On API 17 and above the window goes full screen, set before setContentView inflates
        // activity_hindi.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_hindi);


        //admob banner
        adView = findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);


        //interstitial ads
        // Create the interstitial.
        interstitial = new InterstitialAd(this);
        // FULL_ADS supplies the unit id, and the banner's adRequest is reused to load this
        // interstitial.
        interstitial.setAdUnitId(getString(R.string.FULL_ADS));

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);

        // Set the AdListener.
        interstitial.setAdListener(new AdListener() {
            // Runs when the interstitial has finished loading, so it is shown straight away rather
            // than after some user action.
            public void onAdLoaded() {
                displayInterstitial();
            }
        });


        // These seven ids must all be in activity_hindi, or a null button makes the startAnimation
        // calls below throw.
        Button expirybtn = findViewById(R.id.btnexpiry);
        Button checkInsurancebtn = findViewById(R.id.btnInsurance);
        Button familyvisitvisabtn = findViewById(R.id.btnfamilyvisitvisa);
        Button printreentryvisabtn = findViewById(R.id.btnprintreentryvisa);
        Button trafficviolationbtn = findViewById(R.id.btntrafficviolation);
        Button mosasacolorbtn = findViewById(R.id.btnmosasacolor);
        Button checksimbtn = findViewById(R.id.btnchecksim);


        // load the blink and zoom animations
        Animation blink = AnimationUtils.loadAnimation(this,
                R.anim.blink);
        // A view runs one animation at a time, so zoom carries blink too.
        AnimationSet zoom = new AnimationSet(false);
        // With false passed to the set, zoom_out and blink each keep their own interpolator.
        zoom.addAnimation(AnimationUtils.loadAnimation(this, R.anim.zoom_out));
        zoom.addAnimation(blink);


        // The following zoom call takes the blink's place on this view, so the set is what plays.
        // The same blink object is reused on all seven buttons and inside the set.
        expirybtn.startAnimation(blink);
        expirybtn.startAnimation(zoom);


        checkInsurancebtn.startAnimation(blink);
        checkInsurancebtn.startAnimation(zoom);


        familyvisitvisabtn.startAnimation(blink);
        familyvisitvisabtn.startAnimation(zoom);

        printreentryvisabtn.startAnimation(blink);
        printreentryvisabtn.startAnimation(zoom);

        trafficviolationbtn.startAnimation(blink);
        trafficviolationbtn.startAnimation(zoom);


        mosasacolorbtn.startAnimation(blink);
        mosasacolorbtn.startAnimation(zoom);

        checksimbtn.startAnimation(blink);
        checksimbtn.startAnimation(zoom);




        //check expiry Button clicked
        expirybtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // URL must be set before startActivity, because LandingActivity reads the static
                // field in onCreate to pick its page; the six handlers below repeat this order
                // with their own links.
                LandingActivity.URL = "https://goo.gl/U8zcjp";
                intent = new Intent(HindiActivity.this, LandingActivity.class);
                startActivity(intent);

            }
        });



        //checkInsurance Button clicked
        checkInsurancebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                LandingActivity.URL = "https://goo.gl/xSZpT6";
                intent = new Intent(HindiActivity.this, LandingActivity.class);
                startActivity(intent);

            }
        });


        //family visit visa clicked
        familyvisitvisabtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // A full site address rather than a short link; LandingActivity loads it in the
                // same way.
                LandingActivity.URL = "https://visa.mofa.gov.sa";
                intent = new Intent(HindiActivity.this, LandingActivity.class);
                startActivity(intent);

            }
        });



        //print reentry visa clicked
        printreentryvisabtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                LandingActivity.URL = "https://goo.gl/Gp2Kg8";
                intent = new Intent(HindiActivity.this, LandingActivity.class);
                startActivity(intent);

            }
        });



        //traffic violation clicked
        trafficviolationbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                LandingActivity.URL = "https://goo.gl/CqPDXD";
                intent = new Intent(HindiActivity.this, LandingActivity.class);
                startActivity(intent);

            }
        });



        //mosasa color clicked
        mosasacolorbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                LandingActivity.URL = "https://goo.gl/abnHU6";
                intent = new Intent(HindiActivity.this, LandingActivity.class);
                startActivity(intent);

            }
        });



        //check sim clicked
        checksimbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                LandingActivity.URL = "https://goo.gl/NJf9UX";
                intent = new Intent(HindiActivity.this, LandingActivity.class);
                startActivity(intent);

            }
        });






    }


    /**
     * Shows the interstitial only when it reports loaded, which holds when called from onAdLoaded.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }



}
