/*
 * Holds shared numeric mode values and one-letter suit codes plus color names used across the app.
 */
package com.mimenex.workoutcarddeck.util;

public class Constants {

    public static final int TWO_EXERCISE_MODE = 2;
    public static final int FOUR_EXERCISE_MODE = 4;

    /**
     * Each suit letter matches the first character of the keys in PlayingCardHelper.resourceMap,
     * so suit plus rank forms a lookup key.
     */
    public static final String FIRST_EXERCISE_SUIT = "d";
    public static final String SECOND_EXERCISE_SUIT = "c";
    public static final String THIRD_EXERCISE_SUIT = "h";
    public static final String FOURTH_EXERCISE_SUIT = "s";

    public static final String FIRST_EXERCISE_COLOR = "RED";
    public static final String SECOND_EXERCISE_COLOR = "BLACK";
}
