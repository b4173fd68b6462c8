/*
 * Start screen that shows what each card colour or suit means, lets the user pick two- or
 * four-exercise mode from the toolbar menu, and launches the workout or the editor. workoutMode
 * starts in two-exercise mode, is changed only through handleModeChange, and goes to
 * WorkoutActivity as the "workoutMode" extra when Get started is tapped. onStart rereads the
 * exercise names each time the screen becomes visible, so names saved in EditOptionsActivity
 * appear on return. A banner ad follows the activity lifecycle.
 */
package com.mimenex.workoutcarddeck;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mimenex.workoutcarddeck.util.AdHelper;
import com.mimenex.workoutcarddeck.util.Constants;
import com.mimenex.workoutcarddeck.util.ExerciseHelper;

public class SplashScreenActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private Button getStartedButton;
    private Button modeButton;
    private AdView bannerAdView;
    private TextView redExerciseText;
    private TextView blackExerciseText;
    private TextView diamondsExerciseText;
    private TextView heartsExerciseText;
    private TextView spadesExerciseText;
    private TextView clubsExerciseText;

    /**
     * Kept in step with the visible instruction block. Only handleModeChange changes it, and
     * getStarted reads it.
     */
    private int workoutMode = Constants.TWO_EXERCISE_MODE;

    /**
     * The mode button only opens the toolbar's overflow menu; choosing a mode happens in
     * onOptionsItemSelected.
     */
    View.OnClickListener setModeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toolbar.showOverflowMenu();
        }
    };

    View.OnClickListener setGetStartedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getStarted(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash_screen_activity);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The Mobile Ads SDK is initialised with the app id before the first banner here is
        // loaded.
        MobileAds.initialize(this, getString(R.string.admob_app_id));

        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setLayoutParams(new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 1.0f));

        LinearLayout bannerAdContainer = (LinearLayout) findViewById(R.id.banner_ad_container);
        bannerAdContainer.addView(bannerAdView);

        AdRequest adRequest = AdHelper.getBannerAd(getResources());

        bannerAdView.loadAd(adRequest);

        modeButton = (Button) findViewById(R.id.mode_button);
        modeButton.setOnClickListener(setModeListener);

        getStartedButton = (Button) findViewById(R.id.get_started_button);
        getStartedButton.setOnClickListener(setGetStartedListener);

        // These labels get their text in onStart, not here, so they refresh whenever the screen
        // returns.
        diamondsExerciseText = (TextView) findViewById(R.id.diamonds_instruction);
        heartsExerciseText = (TextView) findViewById(R.id.hearts_instruction);
        spadesExerciseText = (TextView) findViewById(R.id.spades_instruction);
        clubsExerciseText = (TextView) findViewById(R.id.clubs_instruction);
        redExerciseText = (TextView) findViewById(R.id.red_cards_instruction);
        blackExerciseText = (TextView) findViewById(R.id.black_cards_instruction);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Red and diamonds both use the first exercise, black and clubs the second, matching how
        // WorkoutActivity routes cards, and hearts and spades use the third and fourth. Each label
        // is its string resource, a space, then the name.
        SharedPreferences savedExercises = getSharedPreferences(ExerciseHelper.SAVED_EXERCISES, MODE_PRIVATE);

        redExerciseText.setText(getResources().getString(R.string.red_cards_instruction) + " " + ExerciseHelper.getFirstExercise(savedExercises));
        blackExerciseText.setText(getResources().getString(R.string.black_cards_instruction) + " " + ExerciseHelper.getSecondExercise(savedExercises));
        diamondsExerciseText.setText(getResources().getString(R.string.diamonds_instruction) + " " + ExerciseHelper.getFirstExercise(savedExercises));
        clubsExerciseText.setText(getResources().getString(R.string.clubs_instruction) + " " + ExerciseHelper.getSecondExercise(savedExercises));
        heartsExerciseText.setText(getResources().getString(R.string.hearts_instruction) + " " + ExerciseHelper.getThirdExercise(savedExercises));
        spadesExerciseText.setText(getResources().getString(R.string.spades_instruction) + " " + ExerciseHelper.getFourthExercise(savedExercises));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mode_option_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The checked state is set by hand, then handleModeChange updates the layout and
            // workoutMode.
            case R.id.four_exercise_mode:
                item.setChecked(true);
                handleModeChange(Constants.FOUR_EXERCISE_MODE);
                return true;
            case R.id.two_exercise_mode:
                item.setChecked(true);
                handleModeChange(Constants.TWO_EXERCISE_MODE);
                return true;
            // Opens the editor. The editor returns here by reusing this instance, so the chosen
            // mode survives the round trip.
            case R.id.edit:
                Intent intent = new Intent(this, EditOptionsActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The extra key must match the one WorkoutActivity reads, which falls back to two-exercise
     * mode when the extra is missing.
     */
    public void getStarted(View view) {
        Intent intent = new Intent(this, WorkoutActivity.class);
        intent.putExtra("workoutMode", workoutMode);
        startActivity(intent);
    }

    /**
     * Swaps which instruction block is visible, and GONE removes the hidden block from the layout.
     * A mode value other than the two constants changes nothing.
     */
    private void handleModeChange(int mode) {
        View twoExerciseInstructions = findViewById(R.id.two_exercise_instructions);
        View fourExerciseInstructions = findViewById(R.id.four_exercise_instructions);

        if (mode == Constants.TWO_EXERCISE_MODE) {
            twoExerciseInstructions.setVisibility(View.VISIBLE);
            fourExerciseInstructions.setVisibility(View.GONE);
            workoutMode = Constants.TWO_EXERCISE_MODE;
        } else if (mode == Constants.FOUR_EXERCISE_MODE) {
            twoExerciseInstructions.setVisibility(View.GONE);
            fourExerciseInstructions.setVisibility(View.VISIBLE);
            workoutMode = Constants.FOUR_EXERCISE_MODE;
        }
    }


    @Override
    protected void onResume() {
        // bannerAdView exists from onCreate. It is paused and destroyed before the matching
        // superclass calls.
        super.onResume();
        bannerAdView.resume();
    }

    @Override
    protected void onPause() {
        bannerAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        bannerAdView.destroy();
        super.onDestroy();
    }
}
