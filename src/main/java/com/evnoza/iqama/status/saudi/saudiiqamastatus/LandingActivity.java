/*
 * Shows the page whose address is in the static URL field in a WebView. A progress dialog covers
 * it until the page finishes or fails, and a banner ad and an interstitial ad are shown alongside.
 * PQClient routes link navigations back through the same WebView, and it puts a no-connection
 * background in place when there is no active network. PQChromeClient and onActivityResult
 * together answer the page's file inputs from the camera or an image picker. They share
 * mUploadMessage and mCameraPhotoPath: the first stores them and starts the chooser, and the
 * second reads them and clears the callback. The back key walks the WebView's history before it
 * leaves the screen.
 */
package com.evnoza.iqama.status.saudi.saudiiqamastatus;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.evnoza.iqama.status.saudi.saudiiqamastatus.progress.Progress;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LandingActivity extends AppCompatActivity {

    /**
     * Written by the menu activities just before they start this one, and read once in onCreate,
     * so a later change does not reload the page. The value given here only applies if nothing
     * assigned it first.
     */
    public static String URL = "https://uppcl.mpower.in/wss/QuickBillPay.htm";
    WebView webview;
    RelativeLayout drawerIcon;
    /**
     * Shown in onCreate and on each in-WebView navigation while online. It is dismissed by
     * onPageFinished, by a main-frame error, or by loadUrl when offline.
     */
    Progress progressDialog;
    FrameLayout frame_container;
    InterstitialAd mInterstitialAd;
    private WebSettings webSettings;

    /**
     * The page's pending file-input callback. It is answered once, with null meaning no file,
     * either by onActivityResult or by the next onShowFileChooser.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    /**
     * Tags the chooser started in onShowFileChooser, so onActivityResult can ignore results from
     * any other request.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 1;
    /**
     * The file: URI string of the photo the camera was asked to write. It becomes the answer when
     * the camera result carries no data.
     */
    private String mCameraPhotoPath = null;
    private long size = 0;

    /**
     * The lint suppression covers the setJavaScriptEnabled(true) call below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.landing_activity);


        progressDialog = new Progress(LandingActivity.this);
        frame_container = findViewById(R.id.frame_container);



        // Shown before loadUrl so it covers the first page until a PQClient callback or the
        // offline check in loadUrl dismisses it.
        progressDialog.show();


        //admob banner
        MobileAds.initialize(this, getString(R.string.ADMOB_APP_IDS));

        // Gets the ad view defined in layout/landing_activity.xml.
        AdView adView = findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        //interstitial ads
        // Prepare an interstitial ad with the ID specified in values/strings.xml.
        mInterstitialAd = new InterstitialAd(this);
        // Ad unit from the FULL_ADS string; onBackPressed requests this same interstitial again.
        mInterstitialAd.setAdUnitId(getString(R.string.FULL_ADS));

        AdRequest interstitialAdRequest = new AdRequest.Builder().build();


        // Load the interstitial with the configured ad request.
        mInterstitialAd.loadAd(interstitialAdRequest);

        // Set an ad listener to show the interstitial when it's done loading.
        mInterstitialAd.setAdListener(new AdListener() {

            // Shows the interstitial as soon as it finishes loading, through displayInterstitial.
            public void onAdLoaded() {
                displayInterstitial();
            }
        });


        webview = findViewById(R.id.webView);


        webSettings = webview.getSettings();

        webSettings.setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when they have expired and goes to
        // the network only for what is not cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);

        // Both clients are installed before the first loadUrl so that its finish, error and
        // navigation callbacks reach them.
        webview.setWebViewClient(new PQClient());
        webview.setWebChromeClient(new PQChromeClient());
        webview.setPadding(0, 0, 0, 0);


        // Loads whatever a menu activity last put in the static URL field.
        loadUrl(URL);


        // Hardware rendering on KitKat and newer, software rendering below
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }



    /**
     * Handles HTML file inputs by starting a chooser of camera and gallery intents, answered in
     * onActivityResult. Returning true tells the WebView that this client owns filePathCallback.
     */
    public class PQChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            // A chooser still pending is answered with null first, so its page stops waiting
            // before the reference is replaced.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }
            mUploadMessage = filePathCallback;

            Log.e("FileCooserParams => ", filePathCallback.toString());

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When a camera app resolves, the camera intent survives only if a photo file was
            // created; a failed file sets it to null below.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    Log.e("", "Unable to create Image File", ex);
                } if (photoFile != null) {
                    // The file: form is what onActivityResult parses back into a Uri when the
                    // camera returns no data.
                    mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                    Uri photoURI = Uri.fromFile(photoFile);
                    // EXTRA_OUTPUT makes the camera write the full image into photoFile.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                } else {
                    takePictureIntent = null;
                }
            }

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            // Several images may be picked at once; onActivityResult then reads them from
            // ClipData.
            contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            contentSelectionIntent.setType("image/*");

            Intent[] intentArray;
            // Example: with a camera intent the array has 1 entry, listed beside the picker; with
            // none the array is empty and only the picker is offered.
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            // The camera goes in as an initial intent, listed alongside the apps that answer
            // contentSelectionIntent.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
            return true;

        }
    }


    /**
     * Answers the page's pending file chooser: the picked images, else the camera's photo, or null
     * when the user cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, or results that arrive when no chooser is pending, are left
        // alone.
        if (requestCode != INPUT_FILE_REQUEST_CODE || mUploadMessage == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            ClipData clipData = data == null ? null : data.getClipData();
            // Example: three picked images arrive as ClipData with 3 items, giving a 3-element
            // array; a single pick may come through getData instead.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < results.length; i++) {
                    results[i] = clipData.getItemAt(i).getUri();
                }
            } else if (data != null && data.getData() != null) {
                results = new Uri[]{data.getData()};
            } else if (mCameraPhotoPath != null) {
                // Reached on RESULT_OK when the result holds neither ClipData nor a data Uri, so
                // the camera's output file is returned.
                results = new Uri[]{Uri.parse(mCameraPhotoPath)};
            }
        }
        mUploadMessage.onReceiveValue(results);
        // Cleared so that a later onShowFileChooser does not answer this already-used callback a
        // second time.
        mUploadMessage = null;
    }


    public void loadUrl(String url){
        // History is cleared first so the back key cannot return to pages from before this load.
        webview.clearHistory();
        webview.loadUrl(url);
        // When offline, the WebView is hidden and the dialog dismissed here instead of waiting for
        // a page callback.
        if (!isNetworkConnected()){
            webview.setVisibility(View.GONE);
            progressDialog.dismiss();

        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts any active network as connected; it does not check that the network actually
        // reaches the internet.
        return cm.getActiveNetworkInfo() != null;
    }



    public class PQClient extends WebViewClient
    {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The dialog is dismissed on every finished page, but the WebView is only unhidden
            // while a network is active, so a finish while offline keeps it hidden.
            progressDialog.dismiss();
            if (isNetworkConnected()) {
                webview.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload is only called on API 23 and above, for the page and for each of its
            // resources; only the page's own failure hides it.
            if (!request.isForMainFrame()) {
                return;
            }
            webview.setVisibility(View.GONE);
            progressDialog.dismiss();
            Toast.makeText(LandingActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
        }

        /**
         * Returns true in both branches, so the WebView never navigates on its own. Online, the
         * link is loaded through view.loadUrl with the dialog shown; offline, nothing loads and
         * networkCheck swaps in the no-connection background.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Log.e("URL", "web Url*********" + url);

            if (isNetworkConnected()) {
                if (url != null) {
                    if (!progressDialog.isShowing) {
                        progressDialog.show();
                    }
                }
                view.loadUrl(url);
            }else {
                networkCheck();
            }
            return true;

        }
    }





    private File createImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The public Pictures directory on external storage.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // createTempFile adds random characters between the JPEG_ timestamp prefix and .jpg, so
        // two photos in the same second still get distinct files. It throws IOException when the
        // file cannot be made, which onShowFileChooser catches.
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * When offline it shows the noconnection drawable and hides the WebView. When online it only
     * resets the background to white and leaves the WebView's visibility to onPageFinished.
     */
    public void networkCheck(){
        if (!isNetworkConnected()){
            Drawable backgroundImage  = getResources().getDrawable(R.drawable.noconnection);

            frame_container.setBackground(backgroundImage);
            webview.setVisibility(View.GONE);

        }else{

            frame_container.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        }
    }




    public void displayInterstitial() {
        // If Interstitial Ads are loaded, then show else show nothing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    @Override
    public void onBackPressed(){
        // With web history, Back starts a fresh interstitial request, calls show, and moves the
        // WebView one page back. With no history, the default handling finishes the activity.
        if (webview.canGoBack()){
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.show();
            webview.goBack();
        }else{

            super.onBackPressed();

        }
    }



    /**
     * Returns 12 percent of the display width in pixels, truncated: a display 1080 pixels wide
     * gives 1080 / 100.0 * 12 = 129.6, returned as 129.
     */
    private int getScale(){
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return (int) (display.getWidth() / 100.0 * 12);
    }

}
