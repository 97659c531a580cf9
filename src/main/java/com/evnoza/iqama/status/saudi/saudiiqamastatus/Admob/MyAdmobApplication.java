/*
 * Starts the Mobile Ads SDK once per app process, before any activity opens, using the app ID from
 * string resources.
 */
package com.evnoza.iqama.status.saudi.saudiiqamastatus.Admob;

import android.app.Application;

import com.evnoza.iqama.status.saudi.saudiiqamastatus.R;

import com.google.android.gms.ads.MobileAds;

public class MyAdmobApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();

    MobileAds.initialize(this, getString(R.string.ADMOB_APP_IDS));

  }
}
