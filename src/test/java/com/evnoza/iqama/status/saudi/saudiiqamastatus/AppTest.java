/*
 * Robolectric tests of the app's navigation. The first test checks that the application class and
 * the launch intent lead to MainActivity, and that each language button starts its menu. The four
 * menu tests share one check. Each menu must be fullscreen, must animate its buttons, and must
 * send every button to LandingActivity with that button's page address.
 */
package com.evnoza.iqama.status.saudi.saudiiqamastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.evnoza.iqama.status.saudi.saudiiqamastatus.Admob.MyAdmobApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The start, its launcher, and the four language menus. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * BUTTONS and PAGES are parallel arrays: tapping the button at index i must set the address at
     * the same index.
     */
    static final int[] BUTTONS = {R.id.btnexpiry, R.id.btnInsurance, R.id.btnfamilyvisitvisa,
            R.id.btnprintreentryvisa, R.id.btntrafficviolation, R.id.btnmosasacolor, R.id.btnchecksim};
    static final String[] PAGES = {"https://goo.gl/U8zcjp", "https://goo.gl/xSZpT6", "https://visa.mofa.gov.sa",
            "https://goo.gl/Gp2Kg8", "https://goo.gl/CqPDXD", "https://goo.gl/abnHU6", "https://goo.gl/NJf9UX"};

    @Before
    public void pauseFrames() {
        // The buttons and the loading image animate for ever: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void startOpensTheLauncherWhoseButtonsOpenEachLanguageMenu() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyAdmobApplication);
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // so the next line would throw instead of failing the assertion.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity launcher = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        int[] buttons = {R.id.btnenglish, R.id.btnbangla, R.id.btnhindi, R.id.btnurdu};
        Class<?>[] menus = {EnglishActivity.class, BanglaActivity.class, HindiActivity.class, UrduActivity.class};
        // Buttons and menus are paired by index. getNextStartedActivity removes the intent it
        // returns, so each pass reads only the activity its own tap started.
        for (int i = 0; i < buttons.length; i++) {
            launcher.findViewById(buttons[i]).performClick();
            assertEquals(menus[i].getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void englishMenuOpensEachPage() {
        assertMenuOpensEachPage(EnglishActivity.class);
    }

    @Test
    public void banglaMenuOpensEachPage() {
        assertMenuOpensEachPage(BanglaActivity.class);
    }

    @Test
    public void hindiMenuOpensEachPage() {
        assertMenuOpensEachPage(HindiActivity.class);
    }

    @Test
    public void urduMenuOpensEachPage() {
        assertMenuOpensEachPage(UrduActivity.class);
    }

    /**
     * Builds the menu through create, start and resume, then checks its window flag, its button
     * animation and every button's target.
     */
    private void assertMenuOpensEachPage(Class<? extends Activity> menuClass) {
        Activity menu = Robolectric.buildActivity(menuClass).setup().get();
        assertTrue((menu.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The buttons blink as they zoom: 300 ms in, they are part faded.
        Animation animation = menu.findViewById(BUTTONS[0]).getAnimation();
        Transformation frame = new Transformation();
        // The call at time 0 fixes the animation's start time, so the call at 300 gives the frame
        // 300 ms in. Without it, 300 would become the start and the alpha would be that of the
        // first frame.
        animation.getTransformation(0, frame);
        animation.getTransformation(300, frame);
        assertTrue(frame.getAlpha() < 1);
        for (int i = 0; i < BUTTONS.length; i++) {
            View button = menu.findViewById(BUTTONS[i]);
            assertNotNull(button.getAnimation());
            button.performClick();
            assertEquals(LandingActivity.class.getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            // The tap sets the address in the static field LandingActivity.URL, so it is read from
            // the class and holds only the latest tap's value.
            assertEquals(PAGES[i], LandingActivity.URL);
        }
    }
}
