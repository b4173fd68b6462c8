/*
 * Provides two fixed lookup tables for a standard 52-card deck. One maps a card code to its
 * drawable resource id, and the other maps a rank string to a numeric value. A card code is a
 * lowercase suit letter followed by the rank string that rankMap uses as its key. For example,
 * "hq" splits into suit "h" and rank "q", which maps to 12. Both maps are built once in static
 * initializers when the class loads and are then exposed read-only.
 */
package com.mimenex.workoutcarddeck.util;

import com.mimenex.workoutcarddeck.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PlayingCardHelper {

    // card code (suit + rank) to drawable resource
    public static final Map<String, Integer> resourceMap;

    static {
        // initialize your map
        Map<String, Integer> aMap = new HashMap<String, Integer>();
        // Hearts have 13 entries, ranks 2 through 10 and then j, q, k and a, and each other suit
        // repeats this pattern, giving 52 keys in all.
        aMap.put("h2", R.drawable.two_of_hearts);
        aMap.put("h3", R.drawable.three_of_hearts);
        aMap.put("h4", R.drawable.four_of_hearts);
        aMap.put("h5", R.drawable.five_of_hearts);
        aMap.put("h6", R.drawable.six_of_hearts);
        aMap.put("h7", R.drawable.seven_of_hearts);
        aMap.put("h8", R.drawable.eight_of_hearts);
        aMap.put("h9", R.drawable.nine_of_hearts);
        // Ten is the only two-character rank, so codes are two or three characters long, and the
        // rank is everything after the first character rather than a single character at a fixed
        // index.
        aMap.put("h10", R.drawable.ten_of_hearts);
        aMap.put("hj", R.drawable.jack_of_hearts);
        aMap.put("hq", R.drawable.queen_of_hearts);
        aMap.put("hk", R.drawable.king_of_hearts);
        aMap.put("ha", R.drawable.ace_of_hearts);

        aMap.put("d2", R.drawable.two_of_diamonds);
        aMap.put("d3", R.drawable.three_of_diamonds);
        aMap.put("d4", R.drawable.four_of_diamonds);
        aMap.put("d5", R.drawable.five_of_diamonds);
        aMap.put("d6", R.drawable.six_of_diamonds);
        aMap.put("d7", R.drawable.seven_of_diamonds);
        aMap.put("d8", R.drawable.eight_of_diamonds);
        aMap.put("d9", R.drawable.nine_of_diamonds);
        aMap.put("d10", R.drawable.ten_of_diamonds);
        aMap.put("dj", R.drawable.jack_of_diamonds);
        aMap.put("dq", R.drawable.queen_of_diamonds);
        aMap.put("dk", R.drawable.king_of_diamonds);
        aMap.put("da", R.drawable.ace_of_diamonds);

        aMap.put("s2", R.drawable.two_of_spades);
        aMap.put("s3", R.drawable.three_of_spades);
        aMap.put("s4", R.drawable.four_of_spades);
        aMap.put("s5", R.drawable.five_of_spades);
        aMap.put("s6", R.drawable.six_of_spades);
        aMap.put("s7", R.drawable.seven_of_spades);
        aMap.put("s8", R.drawable.eight_of_spades);
        aMap.put("s9", R.drawable.nine_of_spades);
        aMap.put("s10", R.drawable.ten_of_spades);
        aMap.put("sj", R.drawable.jack_of_spades);
        aMap.put("sq", R.drawable.queen_of_spades);
        aMap.put("sk", R.drawable.king_of_spades);
        aMap.put("sa", R.drawable.ace_of_spades);

        aMap.put("c2", R.drawable.two_of_clubs);
        aMap.put("c3", R.drawable.three_of_clubs);
        aMap.put("c4", R.drawable.four_of_clubs);
        aMap.put("c5", R.drawable.five_of_clubs);
        aMap.put("c6", R.drawable.six_of_clubs);
        aMap.put("c7", R.drawable.seven_of_clubs);
        aMap.put("c8", R.drawable.eight_of_clubs);
        aMap.put("c9", R.drawable.nine_of_clubs);
        aMap.put("c10", R.drawable.ten_of_clubs);
        aMap.put("cj", R.drawable.jack_of_clubs);
        aMap.put("cq", R.drawable.queen_of_clubs);
        aMap.put("ck", R.drawable.king_of_clubs);
        aMap.put("ca", R.drawable.ace_of_clubs);

        // wrap it to ensure immutability
        resourceMap = Collections.unmodifiableMap(aMap);
    }

    /**
     * Keys are the rank part of a card code, with a rank with no entry, such as an uppercase "K",
     * giving null, and unboxing that null into an int throws NullPointerException.
     */
    public static final Map<String, Integer> rankMap;

    static {
        // initialize your map
        Map<String, Integer> aMap = new HashMap<String, Integer>();
        aMap.put("2", 2);
        aMap.put("3", 3);
        aMap.put("4", 4);
        aMap.put("5", 5);
        aMap.put("6", 6);
        aMap.put("7", 7);
        aMap.put("8", 8);
        aMap.put("9", 9);
        aMap.put("10", 10);
        // Face cards continue the number sequence, so "dk" gives suit "d" and rank "k", which maps
        // to 13.
        aMap.put("j", 11);
        aMap.put("q", 12);
        aMap.put("k", 13);
        // The ace is valued 14, above the king, not 1.
        aMap.put("a", 14);

        // wrap it to ensure immutability
        rankMap = Collections.unmodifiableMap(aMap);
    }
}
