/*
 * start opens the manifest's launch activity, then works through the tap list. It resolves each
 * name to an id, clicks that view, and replaces the current screen only when the click started an
 * activity. open builds each screen, lets the main looper run for a second, and prints it. print
 * walks the view tree depth first and reports buttons and page addresses.
 */
package com.evnoza.iqama.status.saudi.saudiiqamastatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start example (README), not a test: runs the app in Robolectric as its manifest declares it,
 * taps in turn the views whose ids -Dtap names (comma-separated), following each activity that a
 * tap starts, and prints each screen; -Dshot=FILE saves the last screen as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // An unset property splits into one empty string, and empty names, as from doubled commas,
        // are skipped.
        for (String id : System.getProperty("tap", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            System.out.println("tap: " + id);
            // The name must exist as an id in the app's package, since getIdentifier returns 0 for
            // an unknown name.
            screen.findViewById(screen.getResources().getIdentifier(id, "id", app.getPackageName())).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A tap that starts no activity keeps the same screen, so later ids are looked up on
            // it.
            screen = next == null ? screen : open(next);
        }
        String shot = System.getProperty("shot");
        if (shot != null) {
            View root = screen.getWindow().getDecorView();
            // The size comes from the laid-out decor view; a zero width or height makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen saved: " + shot);
        }
    }

    private static Activity open(Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Idling advances the simulated clock one second, so work posted to the main looper during
        // setup runs before the screen is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        if (screen instanceof LandingActivity) {
            System.out.println("  loading dialog showing: " + ((LandingActivity) screen).progressDialog.isShowing);
        }
        return screen;
    }

    private static void print(View view) {
        if (view instanceof Button) {
            System.out.println("  button: " + ((Button) view).getText());
        } else if (view instanceof WebView) {
            System.out.println("  page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
