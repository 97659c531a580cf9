/*
 * Robolectric tests of LandingActivity, the WebView screen each menu button opens. Every test
 * opens the page the way a user does, through the English menu's first button. Each test then
 * drives the page's WebViewClient and WebChromeClient by hand, since Robolectric's WebView fetches
 * nothing and fires no callbacks. goOffline changes the connectivity state that both the page
 * start and link loading consult. The upload tests answer the file chooser through the activity's
 * result path.
 */
package com.evnoza.iqama.status.saudi.saudiiqamastatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.evnoza.iqama.status.saudi.saudiiqamastatus.progress.Progress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The service page, its links, offline and error handling, back, upload and loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    /**
     * The address behind the English menu's first button, matching the first entry of AppTest's
     * PAGES.
     */
    private static final String PAGE = "https://goo.gl/U8zcjp";
    private static final String LINK = "https://visa.mofa.gov.sa/next";

    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Opens the page as a user does: the English menu's first button. */
    private static LandingActivity openPage() {
        // setup runs create, start and resume, so the menu's click listeners are attached before
        // the click.
        Activity menu = Robolectric.buildActivity(EnglishActivity.class).setup().get();
        menu.findViewById(R.id.btnexpiry).performClick();
        // The intent the menu started is handed to the new page, so the page opens with exactly
        // what the tap set.
        return Robolectric.buildActivity(LandingActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app's connectivity check reports offline for the rest of
        // this test, including later calls to openPage.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void showsTheTappedPageWithTheLoadingDialogUntilItFinishes() {
        LandingActivity page = openPage();
        assertEquals(PAGE, shadowOf(page.webview).getLastLoadedUrl());
        assertTrue(page.webview.getSettings().getJavaScriptEnabled());
        // Both the Progress flag and the latest dialog Robolectric recorded are checked, and the
        // two must agree.
        assertTrue(page.progressDialog.isShowing);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Calling onPageFinished by hand plays the end of loading, which dismisses the dialog and
        // leaves the page visible.
        shadowOf(page.webview).getWebViewClient().onPageFinished(page.webview, PAGE);
        assertFalse(page.progressDialog.isShowing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, page.webview.getVisibility());
    }

    @Test
    public void linkLoadsInTheSameViewOnlineAndShowsNoConnectionOffline() {
        LandingActivity page = openPage();
        WebViewClient client = shadowOf(page.webview).getWebViewClient();
        client.onPageFinished(page.webview, PAGE);

        // True means the app takes the link itself: it loads the link into the same WebView and
        // shows the loading dialog again.
        assertTrue(client.shouldOverrideUrlLoading(page.webview, LINK));
        assertEquals(LINK, shadowOf(page.webview).getLastLoadedUrl());
        assertTrue(page.progressDialog.isShowing);

        goOffline();
        // Offline, the link is still claimed but not loaded, so the last URL stays LINK. The
        // WebView is hidden and its container shows the noconnection drawable.
        assertTrue(client.shouldOverrideUrlLoading(page.webview, "https://goo.gl/xSZpT6"));
        assertEquals(LINK, shadowOf(page.webview).getLastLoadedUrl());
        assertEquals(View.GONE, page.webview.getVisibility());
        assertEquals(R.drawable.noconnection,
                shadowOf(page.frame_container.getBackground()).getCreatedFromResId());
    }

    @Test
    public void failedLoadOrOfflineStartHidesThePage() {
        LandingActivity page = openPage();
        WebViewClient client = shadowOf(page.webview).getWebViewClient();
        // An error for a resource of the page, rather than the page itself, is ignored: the page
        // stays visible, the dialog stays up and no toast appears.
        client.onReceivedError(page.webview, request(false), null);
        assertEquals(View.VISIBLE, page.webview.getVisibility());
        assertTrue(page.progressDialog.isShowing);
        assertNull(ShadowToast.getTextOfLatestToast());

        // An error for the main frame hides the page, dismisses the dialog and shows the
        // connection toast.
        client.onReceivedError(page.webview, request(true), null);
        assertEquals(View.GONE, page.webview.getVisibility());
        assertFalse(page.progressDialog.isShowing);
        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());

        goOffline();
        // Opened while offline, the page starts hidden, and no loading dialog is left showing.
        LandingActivity offline = openPage();
        assertEquals(View.GONE, offline.webview.getVisibility());
        assertFalse(offline.progressDialog.isShowing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A request for the page itself, or for one of its resources such as an image. */
    private static WebResourceRequest request(final boolean mainFrame) {
        // Only isForMainFrame varies between the two cases, and every other method returns a fixed
        // value.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(LINK); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void backStepsThroughThePageHistoryThenLeaves() {
        LandingActivity page = openPage();
        // Two history entries let goBack succeed exactly once. The second back press finds no
        // earlier entry and finishes the activity.
        shadowOf(page.webview).pushEntryToHistory(PAGE);
        shadowOf(page.webview).pushEntryToHistory(LINK);

        page.onBackPressed();
        assertEquals(1, shadowOf(page.webview).getGoBackInvocations());
        assertFalse(page.isFinishing());

        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void imageUploadStartsTheChooserAndHandsThePickToThePage() {
        LandingActivity page = openPage();
        List<Uri[]> answers = new ArrayList<>();
        // answers::add plays the callback the page would receive. True means the app keeps the
        // request and will answer it later through that callback.
        assertTrue(shadowOf(page.webview).getWebChromeClient().onShowFileChooser(page.webview, answers::add, null));

        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser wraps a gallery intent that asks for images and allows several to be picked.
        Intent gallery = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", gallery.getType());
        assertTrue(gallery.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        Uri picked = Uri.parse("content://media/external/images/1");
        // receiveResult matches the chooser intent to its request code, so the result reaches the
        // activity's onActivityResult as the chooser's answer.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[]{picked}, answers.get(0));
    }

    @Test
    public void uploadAnswersSeveralImagesTheCameraPhotoOrNothingOnCancel() {
        // A registered camera app makes the chooser offer an image-capture intent among its
        // initial intents, and that intent carries an output location in EXTRA_OUTPUT.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        LandingActivity page = openPage();
        List<Uri[]> answers = new ArrayList<>();

        Uri first = Uri.parse("content://media/external/images/1");
        Uri second = Uri.parse("content://media/external/images/2");
        // Several picks arrive as ClipData items, and the answer lists them in the order they were
        // added.
        ClipData several = ClipData.newRawUri("", first);
        several.addItem(new ClipData.Item(second));
        Intent picks = new Intent();
        picks.setClipData(several);
        Intent chooser = upload(page, answers, Activity.RESULT_OK, picks);
        assertArrayEquals(new Uri[]{first, second}, answers.get(0));
        Parcelable[] initial = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertNotNull(((Intent) initial[0]).getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // RESULT_OK with no data is read as a camera shot. The answer is the file URI that was
        // given to the capture intent, a .jpg file.
        upload(page, answers, Activity.RESULT_OK, null);
        Uri photo = answers.get(1)[0];
        assertEquals("file", photo.getScheme());
        assertTrue(photo.getPath().endsWith(".jpg"));

        // On cancel the callback still runs, with null. Each request is answered exactly once, so
        // the list ends at three entries.
        upload(page, answers, Activity.RESULT_CANCELED, null);
        assertNull(answers.get(2));
        assertEquals(3, answers.size());
    }

    /** The page asks for a file, and the chooser answers; returns the chooser that was started. */
    private static Intent upload(LandingActivity page, List<Uri[]> answers, int resultCode, Intent data) {
        // Each call consumes the chooser intent it started, so consecutive uploads never read a
        // stale one.
        shadowOf(page.webview).getWebChromeClient().onShowFileChooser(page.webview, answers::add, null);
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(chooser, resultCode, data);
        return chooser;
    }

    @Test
    public void loadingDialogShowsDismissesAndClosesOnATapOfItsTitle() {
        Progress progress = openPage().progressDialog;
        // The dialog shown while the page loads is the one Progress created, so its views can be
        // looked up by id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View image = dialog.findViewById(R.id.img);
        View title = dialog.findViewById(R.id.textView6);

        progress.dismiss();
        assertFalse(progress.isShowing || dialog.isShowing());
        progress.show();
        assertTrue(progress.isShowing && dialog.isShowing());
        assertNotNull(image.getAnimation());

        // The dialog is not cancelable by default, so back leaves it open until
        // setCancelable(true).
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        progress.setCancelable(true);
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());

        progress.show();
        // showTitle(false) hides the title and showTitle(true) shows it again. The string form
        // sets its text, and a tap on the title closes the dialog.
        progress.showTitle(false);
        assertEquals(View.GONE, title.getVisibility());
        progress.showTitle(true);
        progress.showTitle("Loading page");
        assertEquals("Loading page", ((android.widget.TextView) title).getText().toString());
        title.performClick();
        assertFalse(dialog.isShowing());
    }
}
