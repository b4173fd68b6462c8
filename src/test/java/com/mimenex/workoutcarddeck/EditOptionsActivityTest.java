/*
 * Drives the exercise-name editor in Robolectric and always reaches it the way a user does:
 * through the launcher's edit menu item, using the intent the launcher started. The tests check
 * four things. The name fields show stored names or defaults. Saving writes trimmed names to the
 * "SAVED_EXERCISES" preferences and returns to a launcher that shows them. Cancelling writes
 * nothing. The up button leads to the launcher. Robolectric gives each test a fresh application,
 * so the preferences start empty in every test.
 */
package com.mimenex.workoutcarddeck;

import static com.mimenex.workoutcarddeck.SplashScreenActivityTest.launch;
import static com.mimenex.workoutcarddeck.SplashScreenActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditOptionsActivityTest {

    /** Opens the edit screen from the launcher's edit item. */
    private static EditOptionsActivity openFromLauncher() {
        SplashScreenActivity launcher = launch();
        ((Toolbar) launcher.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.edit, 0);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // setup() runs the lifecycle through resume, so the fields are filled from preferences
        // before the caller reads them.
        return Robolectric.buildActivity(EditOptionsActivity.class, intent).setup().get();
    }

    private static SharedPreferences saved(Context context) {
        // The assertions rely on the editor reading and writing this same private file, with keys
        // such as "FIRST_EXERCISE".
        return context.getSharedPreferences("SAVED_EXERCISES", Context.MODE_PRIVATE);
    }

    private static void type(EditOptionsActivity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    public void opensWithSavedOrDefaultNames() {
        EditOptionsActivity activity = openFromLauncher();
        assertEquals("Push Ups", text(activity, R.id.first_exercise));
        assertEquals("Burpees", text(activity, R.id.fourth_exercise));
        LinearLayout banner = activity.findViewById(R.id.edit_options_banner_ad_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // commit() writes synchronously, so the second editor opened on the next line sees the
        // stored name; this shows the fields are loaded each time the screen opens.
        saved(activity).edit().putString("SECOND_EXERCISE", "Planks").commit();
        assertEquals("Planks", text(openFromLauncher(), R.id.second_exercise));
    }

    @Test
    public void saveStoresTrimmedNamesWithDefaultsForBlanks() {
        EditOptionsActivity activity = openFromLauncher();
        // The four inputs cover padding, empty, whitespace only and a plain name; the second and
        // third fall back to their defaults, "Sit Ups" and "Body Squats".
        type(activity, R.id.first_exercise, "  Lunges ");
        type(activity, R.id.second_exercise, "");
        type(activity, R.id.third_exercise, "   ");
        type(activity, R.id.fourth_exercise, "Dips");
        activity.findViewById(R.id.save_changes_button).performClick();

        SharedPreferences prefs = saved(activity);
        assertEquals("Lunges", prefs.getString("FIRST_EXERCISE", null));
        assertEquals("Sit Ups", prefs.getString("SECOND_EXERCISE", null));
        assertEquals("Body Squats", prefs.getString("THIRD_EXERCISE", null));
        assertEquals("Dips", prefs.getString("FOURTH_EXERCISE", null));

        Intent next = shadowOf(activity).getNextStartedActivity();
        // Building the launcher from the intent that Save started shows the new names reach it:
        // the first name labels red cards and the fourth labels spades.
        SplashScreenActivity launcher = Robolectric.buildActivity(SplashScreenActivity.class, next).setup().get();
        assertEquals("Red cards: Lunges", text(launcher, R.id.red_cards_instruction));
        assertEquals("Spades: Dips", text(launcher, R.id.spades_instruction));
    }

    @Test
    public void cancelKeepsStoredNames() {
        EditOptionsActivity activity = openFromLauncher();
        type(activity, R.id.first_exercise, "Lunges");
        activity.findViewById(R.id.cancel_button).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        // Returns to the launcher below, which keeps its mode, instead of stacking a new one.
        int back = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Masking with the two flags checks that both are set while ignoring any other flags on
        // the intent.
        assertEquals(back, next.getFlags() & back);
        // An empty map shows that the text typed before Cancel was never stored.
        assertTrue(saved(activity).getAll().isEmpty());
    }

    @Test
    public void upGoesBackToLauncher() {
        EditOptionsActivity activity = openFromLauncher();
        // The bitwise test on the action bar options confirms the up arrow is shown; the next line
        // checks the parent declared for up navigation.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(SplashScreenActivity.class.getName(), NavUtils.getParentActivityName(activity));
    }
}
