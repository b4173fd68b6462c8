/*
 * Reads the four user-chosen exercise names from SharedPreferences, each under its own key. When a
 * key has never been written, the getter returns that slot's fixed default name instead.
 */
package com.mimenex.workoutcarddeck.util;

import android.content.SharedPreferences;

public class ExerciseHelper {
    public static final String SAVED_EXERCISES = "SAVED_EXERCISES";

    /**
     * Preference keys, so any code that saves exercises must write under these exact strings, or
     * the getters keep returning the defaults.
     */
    public static final String FIRST_EXERCISE = "FIRST_EXERCISE";
    public static final String SECOND_EXERCISE = "SECOND_EXERCISE";
    public static final String THIRD_EXERCISE = "THIRD_EXERCISE";
    public static final String FOURTH_EXERCISE = "FOURTH_EXERCISE";

    /**
     * Used only when the matching key is absent, and any stored value replaces it.
     */
    public static final String FIRST_EXERCISE_DEFAULT = "Push Ups";
    public static final String SECOND_EXERCISE_DEFAULT = "Sit Ups";
    public static final String THIRD_EXERCISE_DEFAULT = "Body Squats";
    public static final String FOURTH_EXERCISE_DEFAULT = "Burpees";

    /**
     * The prefs argument must be non-null, and getString throws ClassCastException if a non-string
     * value was stored under the key.
     */
    public static String getFirstExercise(SharedPreferences prefs){
        return prefs.getString(FIRST_EXERCISE, FIRST_EXERCISE_DEFAULT);
    }

    public static String getSecondExercise(SharedPreferences prefs){
        return prefs.getString(SECOND_EXERCISE, SECOND_EXERCISE_DEFAULT);
    }

    public static String getThirdExercise(SharedPreferences prefs){
        return prefs.getString(THIRD_EXERCISE, THIRD_EXERCISE_DEFAULT);
    }

    public static String getFourthExercise(SharedPreferences prefs){
        return prefs.getString(FOURTH_EXERCISE, FOURTH_EXERCISE_DEFAULT);
    }
}
