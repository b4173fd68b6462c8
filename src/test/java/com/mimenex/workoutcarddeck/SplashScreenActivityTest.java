/*
 * Exercises the launcher screen and provides launch() and text(), which the other screen tests
 * import so they can reach their screens from it. The tests check the default instruction text and
 * banner. They check the mode choice made through the toolbar's checkable menu items and the mode
 * button. They check the mode passed to the workout screen as the "workoutMode" extra, and the
 * edit item starting the editor. Two-exercise mode is the starting choice.
 */
package com.mimenex.workoutcarddeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /** Starts the activity that the manifest names as the launcher. */
    static SplashScreenActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Asking the package manager for the launch intent, rather than naming the class, makes
        // the test fail if the manifest's launcher entry points elsewhere.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        // Idling the main looper runs work the activity posted while starting up, so callers see
        // the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithDefaultNames() {
        SplashScreenActivity activity = launch();
        assertEquals("Red cards: Push Ups", text(activity, R.id.red_cards_instruction));
        assertEquals("Black cards: Sit Ups", text(activity, R.id.black_cards_instruction));
        assertEquals("Spades: Burpees", text(activity, R.id.spades_instruction));
        LinearLayout banner = activity.findViewById(R.id.banner_ad_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void modeMenuSwapsInstructionsAndModeButtonOpensIt() {
        SplashScreenActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        Menu menu = toolbar.getMenu();
        assertTrue(menu.findItem(R.id.two_exercise_mode).isChecked());

        activity.findViewById(R.id.mode_button).performClick();
        // The overflow menu opens through posted work, so the looper must run before the check;
        // the menu is then hidden so the later menu actions start from a closed menu.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toolbar.isOverflowMenuShowing());
        toolbar.hideOverflowMenu();

        View two = activity.findViewById(R.id.two_exercise_instructions);
        View four = activity.findViewById(R.id.four_exercise_instructions);
        assertEquals(View.GONE, four.getVisibility());
        // performIdentifierAction returns true only when the item was handled; afterwards the two
        // instruction blocks swap visibility and the checked item moves with them.
        assertTrue(menu.performIdentifierAction(R.id.four_exercise_mode, 0));
        assertEquals(View.VISIBLE, four.getVisibility());
        assertEquals(View.GONE, two.getVisibility());
        assertTrue(menu.findItem(R.id.four_exercise_mode).isChecked());
        assertFalse(menu.findItem(R.id.two_exercise_mode).isChecked());

        menu.performIdentifierAction(R.id.two_exercise_mode, 0);
        assertEquals(View.VISIBLE, two.getVisibility());
        assertEquals(View.GONE, four.getVisibility());
        assertTrue(menu.findItem(R.id.two_exercise_mode).isChecked());
    }

    @Test
    public void getStartedPassesTheChosenMode() {
        SplashScreenActivity activity = launch();
        activity.findViewById(R.id.get_started_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutActivity.class.getName(), started.getComponent().getClassName());
        // The default of 0 in getIntExtra makes a missing extra fail the check instead of
        // matching; the mode is sent as the exercise count, 2 or 4.
        assertEquals(2, started.getIntExtra("workoutMode", 0));

        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.four_exercise_mode, 0);
        activity.findViewById(R.id.get_started_button).performClick();
        // Choosing four-exercise mode on the same launcher and tapping again sends 4, so the extra
        // follows the current choice.
        assertEquals(4, shadowOf(activity).getNextStartedActivity().getIntExtra("workoutMode", 0));
    }

    @Test
    public void editItemStartsEditScreen() {
        SplashScreenActivity activity = launch();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.performIdentifierAction(R.id.edit, 0));
        assertEquals(EditOptionsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
