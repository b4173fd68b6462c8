/*
 * Holds one deck of playing cards and hands them out at random. createDeck adds a card for each
 * suit and rank. drawCard picks random indexes until it finds a card, then nulls that slot, so the
 * list keeps its size and cardsRemaining counts the live cards.
 */
package com.mimenex.workoutcarddeck;

import com.mimenex.workoutcarddeck.util.PlayingCardHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Deck {
    private int cardsRemaining;
    private List<PlayingCard> playingCards;

    public Deck() {
        createDeck();
    }

    /**
     * Callers must first check that getCardsRemaining() is above zero, as dealCard does. Indexes 0
     * to 51 match the starting cardsRemaining of 52.
     */
    public PlayingCard drawCard() {
        boolean cardDrawn = false;
        Random r = new Random();
        // Drawn cards are left as null slots, so keep picking until an undrawn one is hit
        while (!cardDrawn) {
            int randomCardNum = r.nextInt(52);
            PlayingCard card = playingCards.get(randomCardNum);
            if (card != null) {
                cardDrawn = true;
                cardsRemaining --;
                playingCards.set(randomCardNum, null);
                return card;
            }
        }
        return null;
    }

    private void createDeck() {
        cardsRemaining = 52;
        playingCards = new ArrayList<>();

        for (String suit: PlayingCard.suits) {
            for (String rank: PlayingCardHelper.rankMap.keySet()) {
                playingCards.add(new PlayingCard(rank, suit));
            }
        }
    }

    public int getCardsRemaining() {
        return cardsRemaining;
    }
}
