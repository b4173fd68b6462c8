/*
 * Lets the user rename the four exercises stored in the shared preferences file
 * ExerciseHelper.SAVED_EXERCISES. onCreate loads the current names into four text fields and adds
 * a banner ad. Save writes the trimmed values back and Cancel leaves them untouched; both then
 * return to SplashScreenActivity, which rereads the names in its onStart. The banner is resumed,
 * paused and destroyed along with the activity.
 */
package com.mimenex.workoutcarddeck;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mimenex.workoutcarddeck.util.AdHelper;
import com.mimenex.workoutcarddeck.util.ExerciseHelper;

public class EditOptionsActivity extends AppCompatActivity {

    private EditText firstExercise;
    private EditText secondExercise;
    private EditText thirdExercise;
    private EditText fourthExercise;
    private Button saveButton;
    private Button cancelButton;
    private SharedPreferences savedExercises;
    private AdView mAdView;

    View.OnClickListener setCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToSplashScreen();
        }
    };

    /**
     * Saving happens before navigation, so the splash screen's onStart already reads the new
     * names.
     */
    View.OnClickListener setSaveChangesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            saveChanges();
            goToSplashScreen();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so the fields are not rebuilt by rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_edit_options);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Up navigation is enabled only when the toolbar became the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The banner is created in code and added to a weighted container in the layout, and
        // AdHelper supplies the request settings.
        mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setLayoutParams(new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 1.0f));

        LinearLayout bannerAdContainer = (LinearLayout) findViewById(R.id.edit_options_banner_ad_container);
        bannerAdContainer.addView(mAdView);

        AdRequest adRequest = AdHelper.getBannerAd(getResources());
        mAdView.loadAd(adRequest);

        firstExercise = (EditText) findViewById(R.id.first_exercise);
        secondExercise = (EditText) findViewById(R.id.second_exercise);
        thirdExercise = (EditText) findViewById(R.id.third_exercise);
        fourthExercise = (EditText) findViewById(R.id.fourth_exercise);

        // Fields start from the stored names as ExerciseHelper reads them, in editable buffers so
        // the user can change them in place.
        savedExercises = getSharedPreferences(ExerciseHelper.SAVED_EXERCISES, MODE_PRIVATE);
        if (savedExercises != null) {
            firstExercise.setText(ExerciseHelper.getFirstExercise(savedExercises), TextView.BufferType.EDITABLE);
            secondExercise.setText(ExerciseHelper.getSecondExercise(savedExercises), TextView.BufferType.EDITABLE);
            thirdExercise.setText(ExerciseHelper.getThirdExercise(savedExercises), TextView.BufferType.EDITABLE);
            fourthExercise.setText(ExerciseHelper.getFourthExercise(savedExercises), TextView.BufferType.EDITABLE);
        }

        saveButton = (Button) findViewById(R.id.save_changes_button);
        saveButton.setOnClickListener(setSaveChangesListener);

        cancelButton = (Button) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(setCancelListener);
    }

    /**
     * Reads all four fields, trims them and stores each under its own key in one editor batch.
     */
    private void saveChanges() {
        SharedPreferences.Editor editor = savedExercises.edit();

        // A field holding only spaces trims to length zero, so it also falls back to its default.
        String firstExerciseValue = this.firstExercise.getText().toString().trim();
        String secondExerciseValue = this.secondExercise.getText().toString().trim();
        String thirdExerciseValue = this.thirdExercise.getText().toString().trim();
        String fourthExerciseValue = this.fourthExercise.getText().toString().trim();

        // Empty fields fall back to the default exercises
        editor.putString(ExerciseHelper.FIRST_EXERCISE, (firstExerciseValue.length() == 0) ? ExerciseHelper.FIRST_EXERCISE_DEFAULT : firstExerciseValue);
        editor.putString(ExerciseHelper.SECOND_EXERCISE, (secondExerciseValue.length() == 0) ? ExerciseHelper.SECOND_EXERCISE_DEFAULT : secondExerciseValue);
        editor.putString(ExerciseHelper.THIRD_EXERCISE, (thirdExerciseValue.length() == 0) ? ExerciseHelper.THIRD_EXERCISE_DEFAULT : thirdExerciseValue);
        editor.putString(ExerciseHelper.FOURTH_EXERCISE, (fourthExerciseValue.length() == 0) ? ExerciseHelper.FOURTH_EXERCISE_DEFAULT : fourthExerciseValue);

        // commit writes synchronously, so the values are stored before goToSplashScreen starts the
        // next screen.
        editor.commit();
    }

    /**
     * Both buttons end here. Cancel reaches it without saving, so stored names stay as they were.
     * The flags return to the existing splash screen, closing this one and keeping its mode.
     */
    private void goToSplashScreen() {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // mAdView is created in onCreate, which runs before these lifecycle callbacks.
        super.onResume();
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        // The ad is paused before the superclass call and destroyed before the activity is torn
        // down.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }
}
