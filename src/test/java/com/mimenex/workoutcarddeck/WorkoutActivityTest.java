/*
 * Plays the workout screen in Robolectric after opening it from the launcher, so the mode arrives
 * through the same intent extra a user's choice produces. Each tap on the card image deals one
 * card. The tests check that the card's value is added to the exercise total for its colour or
 * suit, that the remaining count falls from 52, and that every card image appears. They also check
 * that a joker ends the deck and the next tap starts a new one with totals kept, and that speech
 * follows the voice toggle and the engine's language. A last test checks that an interstitial ad
 * is shown two seconds after the last card. Private fields are read through reflection where the
 * screen offers no view to check.
 */
package com.mimenex.workoutcarddeck;

import static com.mimenex.workoutcarddeck.SplashScreenActivityTest.launch;
import static com.mimenex.workoutcarddeck.SplashScreenActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mimenex.workoutcarddeck.util.PlayingCardHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WorkoutActivityTest {

    /** Opens the workout screen from the launcher's Get Started, in four-exercise mode if asked. */
    private static WorkoutActivity startFromLauncher(boolean fourExercises) {
        SplashScreenActivity launcher = launch();
        if (fourExercises) {
            ((Toolbar) launcher.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.four_exercise_mode, 0);
        }
        launcher.findViewById(R.id.get_started_button).performClick();
        return Robolectric.buildActivity(WorkoutActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    private static int total(WorkoutActivity activity, int id) {
        return Integer.parseInt(text(activity, id));
    }

    private static int shownImage(WorkoutActivity activity) {
        ImageView card = activity.findViewById(R.id.card_image_view);
        // Robolectric's drawable shadow reports the resource id the drawable was loaded from,
        // which identifies the card shown.
        return shadowOf(card.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void twoExerciseModeDealsByColour() {
        WorkoutActivity activity = startFromLauncher(false);
        assertEquals(View.GONE, activity.findViewById(R.id.four_exercise_totals).getVisibility());
        LinearLayout banner = activity.findViewById(R.id.workout_banner_ad_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        TextView cardText = activity.findViewById(R.id.card_text_view);
        View card = activity.findViewById(R.id.card_image_view);

        Set<Integer> images = new HashSet<>();
        for (int dealt = 1; dealt <= 52; dealt++) {
            int red = total(activity, R.id.total_first_exercise);
            int black = total(activity, R.id.total_second_exercise);
            card.performClick();
            // Each card's resource id is collected so that, after the loop, the set can be
            // compared with every image the helper maps.
            images.add(shownImage(activity));
            // The card text is the value, a space, then the exercise name; splitting only at the
            // first space keeps names with spaces, such as "Push Ups", whole.
            String[] shown = cardText.getText().toString().split(" ", 2);
            int value = Integer.parseInt(shown[0]);
            // Red text marks a red card, which counts toward the first exercise; any other colour
            // must be white, for the second.
            if (cardText.getCurrentTextColor() == Color.RED) {
                assertEquals("Push Ups", shown[1]);
                assertEquals(red + value, total(activity, R.id.total_first_exercise));
            } else {
                assertEquals(Color.WHITE, cardText.getCurrentTextColor());
                assertEquals("Sit Ups", shown[1]);
                assertEquals(black + value, total(activity, R.id.total_second_exercise));
            }
            // After the first tap, dealt is 1 and 51 cards remain.
            assertEquals(52 - dealt, total(activity, R.id.numberOfCardsRemaining));
        }
        // The four-exercise test finds 104 per suit for the same deck, and each colour has two
        // suits, so each total reaches 208.
        assertEquals(208, total(activity, R.id.total_first_exercise));
        assertEquals(208, total(activity, R.id.total_second_exercise));
        assertEquals(new HashSet<>(PlayingCardHelper.resourceMap.values()), images);
    }

    @Test
    public void fourExerciseModeDealsBySuit() {
        WorkoutActivity activity = startFromLauncher(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.four_exercise_totals).getVisibility());
        // The 52 taps deal the whole deck, and each suit's total ends at 104.
        for (int dealt = 0; dealt < 52; dealt++) {
            activity.findViewById(R.id.card_image_view).performClick();
        }
        assertEquals(104, total(activity, R.id.total_first_exercise));
        assertEquals(104, total(activity, R.id.total_second_exercise));
        assertEquals(104, total(activity, R.id.total_third_exercise));
        assertEquals(104, total(activity, R.id.total_fourth_exercise));
    }

    @Test
    public void jokerEndsTheDeckAndTheNextTapStartsAnother() {
        WorkoutActivity activity = startFromLauncher(false);
        View card = activity.findViewById(R.id.card_image_view);
        for (int dealt = 0; dealt < 52; dealt++) {
            card.performClick();
        }
        // The 53rd tap shows the black joker and the deck-complete message rather than a card.
        card.performClick();
        assertEquals(R.drawable.black_joker, shownImage(activity));
        assertEquals(activity.getString(R.string.deck_complete_message), text(activity, R.id.card_text_view));

        card.performClick();
        // The next tap deals from a new deck, leaving 51.
        assertEquals(51, total(activity, R.id.numberOfCardsRemaining));
        assertNotEquals(R.drawable.black_joker, shownImage(activity));
        // Both totals were 208 after the first deck, 416 together; a sum above that shows the new
        // card was added to the kept totals rather than after a reset.
        assertTrue(total(activity, R.id.total_first_exercise) + total(activity, R.id.total_second_exercise) > 416);
    }

    @Test
    public void speaksEachCardOnlyWithVoiceOnAndEnglishReady() {
        WorkoutActivity unsupported = startFromLauncher(false);
        // Calling onInit with SUCCESS tells the screen the speech engine is ready; with no
        // language marked available yet, even a tap with voice on speaks nothing.
        unsupported.onInit(TextToSpeech.SUCCESS);
        unsupported.findViewById(R.id.voice_toggle_button).performClick();
        unsupported.findViewById(R.id.card_image_view).performClick();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().isEmpty());

        // Marking US English as available lets the next screen's engine accept English, so from
        // here speech depends only on the toggle.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        WorkoutActivity activity = startFromLauncher(false);
        activity.onInit(TextToSpeech.SUCCESS);
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        View card = activity.findViewById(R.id.card_image_view);
        card.performClick();
        // Voice starts off, so the first tap speaks nothing.
        assertTrue(speech.getSpokenTextList().isEmpty());

        activity.findViewById(R.id.voice_toggle_button).performClick();
        card.performClick();
        card.performClick();
        List<String> spoken = speech.getSpokenTextList();
        assertEquals(2, spoken.size());
        // The last spoken text equals the card text now showing, so each tap speaks its own card.
        assertEquals(text(activity, R.id.card_text_view), spoken.get(1));

        activity.findViewById(R.id.voice_toggle_button).performClick();
        card.performClick();
        // Turning voice off again leaves the count at two.
        assertEquals(2, speech.getSpokenTextList().size());
    }

    @Test
    public void interstitialShowsTwoSecondsAfterTheLastCardAndTheNextIsRequested() throws Exception {
        WorkoutActivity activity = startFromLauncher(false);
        // Reflection reaches the private interstitial and the listener the screen gave it, so the
        // test can wrap that listener and count events.
        InterstitialAd interstitial = (InterstitialAd) field(activity, "interstitial");
        AdListener appListener = (AdListener) field(interstitial, "adListener");
        int[] closedAndLoaded = new int[2];
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closedAndLoaded[0]++;
                // Forwarding to the screen's own listener keeps its close handling, which the
                // later assertions expect to request the next ad.
                appListener.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                // Only loads after the wrapper is set are counted; the load requested while the
                // screen opened happened earlier.
                closedAndLoaded[1]++;
            }
        });

        View card = activity.findViewById(R.id.card_image_view);
        for (int dealt = 0; dealt < 52; dealt++) {
            card.performClick();
        }
        // After 1999 ms nothing has been shown, and one more millisecond reaches the two-second
        // delay. Showing the ad closes it at once, so the close count marks the show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(0, closedAndLoaded[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, closedAndLoaded[0]);
        // The close handler's new request loads one ad, leaving the interstitial ready again.
        assertEquals(1, closedAndLoaded[1]);
        assertTrue(interstitial.isLoaded());
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
