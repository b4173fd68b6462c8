/*
 * Runs a workout by dealing cards one tap at a time, pairing each card's value with the exercise
 * its colour (two-exercise mode) or suit (four-exercise mode) maps to. dealCard draws from a Deck,
 * then updateTotalValues adds the value to a running total. setExerciseText shows the value and
 * passes it to speak, which uses text-to-speech only when initialisation succeeded and the voice
 * toggle is on. Exercise names are read from shared preferences once, in onCreate, and two seconds
 * after the last card an interstitial ad is shown if one has loaded.
 */
package com.mimenex.workoutcarddeck;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mimenex.workoutcarddeck.util.AdHelper;
import com.mimenex.workoutcarddeck.util.Constants;
import com.mimenex.workoutcarddeck.util.ExerciseHelper;

import java.util.Locale;

public class WorkoutActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    private static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String TEST_INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    private Deck deck;
    private PlayingCard currentCard;

    private TextView cardText;
    private TextView numberCardsRemaining;
    private ImageView cardImage;

    private InterstitialAd interstitial;
    private AdView bannerAdView;

    /**
     * Set once from the launching intent and compared against the Constants values in every branch
     * that routes a card.
     */
    private int workoutMode;
    private String firstExercise;
    private String secondExercise;
    private String thirdExercise;
    private String fourthExercise;

    private TextView firstExerciseTotalTextView;
    private TextView secondExerciseTotalTextView;
    private TextView thirdExerciseTotalTextView;
    private TextView fourthExerciseTotalTextView;

    private TextToSpeech tts;
    private ToggleButton ttsToggle;
    /**
     * ttsInitComplete is set only by onInit, on success with a usable US English voice, and
     * ttsEnabled mirrors the toggle. speak needs both.
     */
    private boolean ttsInitComplete = false;
    private boolean ttsEnabled = false;

    /**
     * Running sums per exercise. Nothing resets them, so they carry on across decks within one
     * activity instance.
     */
    private int firstExerciseTotal = 0;
    private int secondExerciseTotal = 0;
    private int thirdExerciseTotal = 0;
    private int fourthExerciseTotal = 0;

    View.OnClickListener setDealCardListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dealCard(v);
        }
    };

    View.OnClickListener setTtsToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleTtsToggle(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_workout_activity);

        // A missing extra means two-exercise mode, where the extra totals row is hidden.
        workoutMode = intent.getIntExtra("workoutMode", Constants.TWO_EXERCISE_MODE);

        View fourExerciseTotals = findViewById(R.id.four_exercise_totals);

        if (workoutMode == Constants.TWO_EXERCISE_MODE) {
            fourExerciseTotals.setVisibility(View.GONE);
        } else if (workoutMode == Constants.FOUR_EXERCISE_MODE) {
            fourExerciseTotals.setVisibility(View.VISIBLE);
        }

        // Initialisation is asynchronous. The result arrives in onInit, and speak stays silent
        // until it has succeeded.
        tts = new TextToSpeech(this, this);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);

        // The listener is set before the first load, so a closed ad triggers a fresh request.
        setInterstitialAdListener();
        requestInterstitialAd();

        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        bannerAdView.setAdSize(AdSize.BANNER);

        bannerAdView.setLayoutParams(
                new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT, 1.0f));

        LinearLayout bannerAdContainer = (LinearLayout) findViewById(R.id.workout_banner_ad_container);
        bannerAdContainer.addView(bannerAdView);

        AdRequest bannerAdRequest = AdHelper.getBannerAd(getResources());

        bannerAdView.loadAd(bannerAdRequest);

        // Keeps the screen on while this window is visible, so it does not sleep between cards.
        deck = new Deck();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        cardText = (TextView) findViewById(R.id.card_text_view);
        numberCardsRemaining = (TextView) findViewById(R.id.numberOfCardsRemaining);
        TextView firstExerciseText = (TextView) findViewById(R.id.first_exercise_text_view);
        TextView secondExerciseText = (TextView) findViewById(R.id.second_exercise_text_view);
        TextView thirdExerciseText = (TextView) findViewById(R.id.third_exercise_text_view);
        TextView fourthExerciseText = (TextView) findViewById(R.id.fourth_exercise_text_view);

        firstExerciseTotalTextView = (TextView) findViewById(R.id.total_first_exercise);
        secondExerciseTotalTextView = (TextView) findViewById(R.id.total_second_exercise);
        thirdExerciseTotalTextView = (TextView) findViewById(R.id.total_third_exercise);
        fourthExerciseTotalTextView = (TextView) findViewById(R.id.total_fourth_exercise);
        cardImage = (ImageView) findViewById(R.id.card_image_view);
        ttsToggle = (ToggleButton) findViewById(R.id.voice_toggle_button);

        // Names are read only once, so edits made elsewhere show only in a newly created workout.
        SharedPreferences savedExercises = getSharedPreferences(ExerciseHelper.SAVED_EXERCISES, MODE_PRIVATE);
        this.firstExercise = ExerciseHelper.getFirstExercise(savedExercises);
        this.secondExercise = ExerciseHelper.getSecondExercise(savedExercises);
        this.thirdExercise = ExerciseHelper.getThirdExercise(savedExercises);
        this.fourthExercise = ExerciseHelper.getFourthExercise(savedExercises);

        firstExerciseText.setText(firstExercise);
        secondExerciseText.setText(secondExercise);
        thirdExerciseText.setText(thirdExercise);
        fourthExerciseText.setText(fourthExercise);

        cardImage.setOnClickListener(setDealCardListener);
        ttsToggle.setOnClickListener(setTtsToggleListener);
    }

    /**
     * Nothing is inflated, so this screen has no options menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bannerAdView.resume();
    }

    @Override
    protected void onPause() {
        bannerAdView.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Don't forget to shutdown tts!
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        bannerAdView.destroy();
        super.onDestroy();
    }

    /**
     * A full cycle: while cards remain, one is drawn, counted, shown and spoken, and when the 52nd
     * draw leaves zero, an interstitial is scheduled two seconds later. The next tap finds zero
     * left, so it shows the joker and the completion message and drops the deck. The tap after
     * that builds a new deck and deals again.
     */
    public void dealCard(View v) {
        cardImage.setClickable(false);

        if (deck == null) {
            deck = new Deck();
        }

        if (deck != null && deck.getCardsRemaining() > 0) {
            currentCard = deck.drawCard();
            updateTotalValues(currentCard);
            setExerciseText(currentCard);
            // The count is shown after the draw, so the first tap displays 51.
            numberCardsRemaining.setText(Integer.toString(deck.getCardsRemaining()));
            cardImage.setImageResource(currentCard.getCardDrawableId());

            if (deck.getCardsRemaining() == 0) {
                // Handler() binds to the looper of the click's thread, the UI thread, so the
                // delayed ad display runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        displayInterstitial();
                    }
                }, 2000);
            }
        } else {
            // Setting deck to null makes the null check above build a fresh deck on the next tap.
            deck = null;
            currentCard = null;
            cardImage.setImageResource(R.drawable.black_joker);
            cardText.setText(R.string.deck_complete_message);
        }

        cardImage.setClickable(true);
    }

    /**
     * Builds "value exercise". For example, a red card of value 7 in two-exercise mode gives "7 "
     * followed by firstExercise in red text, and black cards get white text. In four-exercise mode
     * diamonds, clubs, hearts and spades go to the first to fourth exercise. If no branch matches,
     * the text is unchanged and null reaches speak, which then says nothing.
     */
    private void setExerciseText(PlayingCard currentCard) {
        String textToSpeak = null;

        if (workoutMode == Constants.TWO_EXERCISE_MODE) {
            if (currentCard.getColor().equals(PlayingCard.CARD_COLOR_RED)) {
                String text = Integer.toString(currentCard.getValue()) + " " + this.firstExercise;
                cardText.setText(text);
                cardText.setTextColor(Color.RED);
                textToSpeak = text;
            } else if (currentCard.getColor().equals(PlayingCard.CARD_COLOR_BLACK)) {
                String text = Integer.toString(currentCard.getValue()) + " " + this.secondExercise;
                cardText.setText(text);
                cardText.setTextColor(Color.WHITE);
                textToSpeak = text;
            }
        } else if (workoutMode == Constants.FOUR_EXERCISE_MODE) {
            if (currentCard.getSuit().equals(PlayingCard.CARD_SUIT_DIAMOND)) {
                String text = Integer.toString(currentCard.getValue()) + " " + this.firstExercise;
                cardText.setText(text);
                cardText.setTextColor(Color.RED);
                textToSpeak = text;
            } else if (currentCard.getSuit().equals(PlayingCard.CARD_SUIT_CLUB)) {
                String text = Integer.toString(currentCard.getValue()) + " " + this.secondExercise;
                cardText.setText(text);
                cardText.setTextColor(Color.WHITE);
                textToSpeak = text;
            } else if (currentCard.getSuit().equals(PlayingCard.CARD_SUIT_HEART)) {
                String text = Integer.toString(currentCard.getValue()) + " " + this.thirdExercise;
                cardText.setText(text);
                cardText.setTextColor(Color.RED);
                textToSpeak = text;
            } else if (currentCard.getSuit().equals(PlayingCard.CARD_SUIT_SPADE)) {
                String text = Integer.toString(currentCard.getValue()) + " " + this.fourthExercise;
                cardText.setText(text);
                cardText.setTextColor(Color.WHITE);
                textToSpeak = text;
            }
        }

        speak(textToSpeak);
    }

    /**
     * Uses the same colour and suit routing as setExerciseText, so each total matches the
     * instructions shown, and in two-exercise mode only the first two totals change. For example,
     * a heart of value 5 in four-exercise mode adds 5 to thirdExerciseTotal.
     */
    private void updateTotalValues(PlayingCard currentCard) {
        if (workoutMode == Constants.TWO_EXERCISE_MODE) {
            if (currentCard.getColor().equals(PlayingCard.CARD_COLOR_RED)) {
                this.firstExerciseTotal += currentCard.getValue();
                firstExerciseTotalTextView.setText(Integer.toString(this.firstExerciseTotal));
            } else if (currentCard.getColor().equals(PlayingCard.CARD_COLOR_BLACK)) {
                this.secondExerciseTotal += currentCard.getValue();
                secondExerciseTotalTextView.setText(Integer.toString(this.secondExerciseTotal));
            }
        } else if (workoutMode == Constants.FOUR_EXERCISE_MODE) {
            if (currentCard.getSuit().equals(PlayingCard.CARD_SUIT_DIAMOND)) {
                this.firstExerciseTotal += currentCard.getValue();
                firstExerciseTotalTextView.setText(Integer.toString(this.firstExerciseTotal));
            } else if (currentCard.getSuit().equals(PlayingCard.CARD_SUIT_CLUB)) {
                this.secondExerciseTotal += currentCard.getValue();
                secondExerciseTotalTextView.setText(Integer.toString(this.secondExerciseTotal));
            } else if (currentCard.getSuit().equals(PlayingCard.CARD_SUIT_HEART)) {
                this.thirdExerciseTotal += currentCard.getValue();
                thirdExerciseTotalTextView.setText(Integer.toString(this.thirdExerciseTotal));
            } else if (currentCard.getSuit().equals(PlayingCard.CARD_SUIT_SPADE)) {
                this.fourthExerciseTotal += currentCard.getValue();
                fourthExerciseTotalTextView.setText(Integer.toString(this.fourthExerciseTotal));
            }
        }
    }

    /**
     * Shows the ad only if a load has finished; otherwise the end of the deck passes without one.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    private void setInterstitialAdListener() {
        // Only closing an ad requests another, which keeps one loaded for the next finished deck.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                String errorReason = getErrorReason(errorCode);
                String message = String.format("onAdFailedToLoad (%s)", errorReason);
            }
            @Override
            public void onAdClosed() {
                requestInterstitialAd();
            }});
    }

    private void requestInterstitialAd() {
        // AdHelper supplies the request settings, and the result arrives through the listener set
        // in onCreate.
        AdRequest interstitialAdRequest = AdHelper.getInterstitialAdRequest(getResources());

        interstitial.loadAd(interstitialAdRequest);
    }

    /**
     * Called once the engine created in onCreate has started. If US English data is missing or
     * unsupported, ttsInitComplete stays false, so speech stays off while the rest of the workout
     * works.
     */
    @Override
    public void onInit(int status) {
        Log.d("TTS", "ON INIT CALLED");
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported.");
            } else {
                ttsInitComplete = true;
            }
        } else {
            Log.e("TTS", "Initialization failed.");
        }
    }

    /**
     * Reads the toggle's state after the click, so ttsEnabled matches what the button shows.
     */
    public void handleTtsToggle(View view) {
        ttsEnabled = ttsToggle.isChecked();
    }

    private void speak(String textToSpeak) {
        if (textToSpeak != null && ttsInitComplete && ttsEnabled) {
            // QUEUE_FLUSH drops any utterance still playing, so rapid taps speak only the latest
            // card.
            tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Maps the four listed AdRequest error codes to short labels; any other code leaves the label
     * blank.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch(errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }
}
