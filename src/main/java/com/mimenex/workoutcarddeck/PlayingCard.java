/*
 * Holds one card's rank, suit, numeric value and colour, and maps the card to a drawable through
 * PlayingCardHelper.
 */
package com.mimenex.workoutcarddeck;

import com.mimenex.workoutcarddeck.util.PlayingCardHelper;

public class PlayingCard {

    public static final String CARD_COLOR_RED = "RED";
    public static final String CARD_COLOR_BLACK = "BLACK";

    public static final String CARD_SUIT_DIAMOND = "d";
    public static final String CARD_SUIT_HEART = "h";
    public static final String CARD_SUIT_CLUB = "c";
    public static final String CARD_SUIT_SPADE = "s";

    public static final String[] suits = {
            CARD_SUIT_DIAMOND,
            CARD_SUIT_SPADE,
            CARD_SUIT_HEART,
            CARD_SUIT_CLUB
    };

    private int value;
    private String suit;
    private String rank;
    private String color;

    /**
     * rank must be a key of rankMap, because its value is unboxed into an int. Clubs and spades
     * are black, and any other suit string is red, diamonds and hearts included.
     */
    public PlayingCard(String rank, String suit) {
        this.value = PlayingCardHelper.rankMap.get(rank);
        this.rank = rank;
        this.suit = suit;

        if (suit.equals(CARD_SUIT_CLUB) || suit.equals(CARD_SUIT_SPADE)) {
            this.color = CARD_COLOR_BLACK;
        } else {
            this.color = CARD_COLOR_RED;
        }
    }

    /**
     * Looks up suit followed by rank, so a spade gives a key starting with "s". A missing key
     * fails when the result is unboxed.
     */
    public int getCardDrawableId() {
        return PlayingCardHelper.resourceMap.get(getCardDisplayName());
    }

    public String getCardDisplayName() {
        return suit + rank;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getSuit() {
        return suit;
    }

    /**
     * Colour is set only in the constructor, so changing the suit here leaves the colour as it
     * was.
     */
    public void setSuit(String suit) {
        this.suit = suit;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
