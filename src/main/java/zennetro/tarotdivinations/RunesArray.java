/*
 * Builds and manages a deck of string tokens made of "img" plus a number: 1 to 78 are upright
 * cards, and 79 to 156 are the same cards reversed, each reversed number being its upright number
 * plus 78. The no-argument constructor reads two static flags to decide which tokens go in, while
 * the other constructor and the factory fill fixed ranges. The drawing methods pick a random
 * position, then remove the drawn token together with its paired token, so later draws from the
 * same deck skip that card in both orientations. putBack appends a pair again, removeReversed
 * strips every token numbered above 78, and addReversed hands the deck to an extension function.
 */
package zennetro.tarotdivinations;

import android.content.Context;

import zennetro.tarotdivinations.statistic.StatsRepository;
import zennetro.tarotdivinations.utils.ExtensionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A mutable ArrayList of tokens. The random pick depends on list order, but finding a counterpart
 * depends only on token text, so entries can be in any order without changing which partner is
 * removed. Removal by value uses the inherited remove(Object), which scans from the front and
 * deletes only the first equal element. Nothing here locks, and ArrayList itself does no locking.
 */
public class RunesArray extends ArrayList<String> {

    /**
     * Shared by every instance. The no-argument constructor reads it at construction time, and
     * getCardsCount reads it at call time. When true, the deck keeps only tokens 1 to 22 and, if
     * reversed tokens are enabled, their partners 79 to 100. Changing it later does not alter
     * decks already built, but it does change what getCardsCount reports for them.
     */
    public static boolean onlyMajorArcana = false;
    /**
     * Also static, and read only by the no-argument constructor. When true, the constructor adds
     * no reversed tokens, so a full deck holds 78 entries instead of 156, and a major-only deck
     * holds 22 instead of 44. Neither putBack nor the removal methods consult it.
     */
    public static boolean woReversed = false;
    /**
     * Card count without orientation, set by the no-argument constructor: 22 when only the first
     * block is used and 78 otherwise, whether or not reversed tokens were added. The boolean and
     * int constructors do not assign it, so there it keeps the int default of 0.
     */
    public int originalSize;

    /**
     * One generator per deck, created with the instance and reused by getImage on every draw.
     * Successive draws from one deck therefore come from a single random sequence, whereas
     * getRandomImage and getRandomImageWODeletion create a fresh generator on each call.
     */
    Random imageRand = new Random();

    /**
     * Factory for a deck holding tokens img1 to img78 once each, with no reversed tokens whatever
     * the static flags say. It goes through the boolean constructor, which adds nothing, and then
     * fills the list itself. Example: the result has size 78, get(0) is "img1" and get(77) is
     * "img78".
     */
    public static RunesArray getArrayForYesNo() {
        // The true argument only selects the empty constructor; its value is not read.
        RunesArray runesArray = new RunesArray(true);
        // The bound is exclusive, so i runs from 1 through 78, giving exactly 78 additions and no
        // token numbered above 78.
        for (int i = 1; i < 79; ++i) {
            runesArray.add("img" + i);
        }
        // Returned without shuffling, so the order stays img1 to img78. Draws pick a random
        // position, so this fixed order does not bias which card comes up.
        return runesArray;
    }

    /**
     * Leaves the list empty; the argument is not read and only selects this overload.
     * getArrayForYesNo relies on it to start from nothing rather than from the flag-driven
     * contents of the no-argument constructor.
     */
    public RunesArray(boolean yn) {
    }

    /**
     * Fills tokens img1 to img22 whatever the argument's value, ignoring both static flags, so the
     * result always has 22 entries and no reversed tokens. Drawing from it with getImage still
     * works, because when removeDublicate looks for a partner that is absent, the list is left
     * unchanged.
     */
    public RunesArray(int majorOnly) {
        // Added in ascending order, so position i holds token number i + 1; for example, position
        // 0 holds img1 and position 21 holds img22.
        add("img" + 1);
        add("img" + 2);
        add("img" + 3);
        add("img" + 4);
        add("img" + 5);
        add("img" + 6);
        add("img" + 7);
        add("img" + 8);
        add("img" + 9);
        add("img" + 10);
        add("img" + 11);
        add("img" + 12);
        add("img" + 13);
        add("img" + 14);
        add("img" + 15);
        add("img" + 16);
        add("img" + 17);
        add("img" + 18);
        add("img" + 19);
        add("img" + 20);
        add("img" + 21);
        // Stops at img22, so the result covers only the first block, and removeReversed run on it
        // finds nothing to remove.
        add("img" + 22);
    }

    /**
     * Builds the deck from the two static flags as they stand at this moment. The four outcomes,
     * in list order: both false gives img1 to img156 (156 entries); only woReversed true gives
     * img1 to img78 (78 entries); only onlyMajorArcana true gives img1 to img22 then img79 to
     * img100 (44 entries); both true gives img1 to img22 (22 entries).
     */
    public RunesArray() {
        // Set before any tokens are added and independently of woReversed. For a major-only deck
        // with reversed tokens, the list therefore holds 44 entries while originalSize says 22.
        if (onlyMajorArcana) originalSize = 22;
        else originalSize = 78;

        // The first block of uprights is common to every configuration, so it is added
        // unconditionally before any flag is tested.
        add("img" + 1);
        add("img" + 2);
        add("img" + 3);
        add("img" + 4);
        add("img" + 5);
        add("img" + 6);
        add("img" + 7);
        add("img" + 8);
        add("img" + 9);
        add("img" + 10);
        add("img" + 11);
        add("img" + 12);
        add("img" + 13);
        add("img" + 14);
        add("img" + 15);
        add("img" + 16);
        add("img" + 17);
        add("img" + 18);
        add("img" + 19);
        add("img" + 20);
        add("img" + 21);
        add("img" + 22);

        // Major-only decks take this branch and never reach the blocks for tokens 23 to 78 or 101
        // to 156.
        if (onlyMajorArcana) {
            // Reversed partners for the 22 uprights just added. Each number here is its upright
            // number plus 78: img1 pairs with img79 and img22 with img100. removeDublicate and
            // putBack use the same mapping.
            if (!woReversed) {
                add("img" + 79);
                add("img" + 80);
                add("img" + 81);
                add("img" + 82);
                add("img" + 83);
                add("img" + 84);
                add("img" + 85);
                add("img" + 86);
                add("img" + 87);
                add("img" + 88);
                add("img" + 89);
                add("img" + 90);
                add("img" + 91);
                add("img" + 92);
                add("img" + 93);
                add("img" + 94);
                add("img" + 95);
                add("img" + 96);
                add("img" + 97);
                add("img" + 98);
                add("img" + 99);
                add("img" + 100);
            }
            // Without this return, execution would continue into the remaining uprights 23 to 78
            // and the full reversed block, producing a 156-entry deck despite the major-only
            // setting.
            return;
        }

        // The remaining 56 uprights, bringing the count to 78. These are the last entries of a
        // full deck when woReversed is true.
        add("img" + 23);
        add("img" + 24);
        add("img" + 25);
        add("img" + 26);
        add("img" + 27);
        add("img" + 28);
        add("img" + 29);
        add("img" + 30);
        add("img" + 31);
        add("img" + 32);
        add("img" + 33);
        add("img" + 34);
        add("img" + 35);
        add("img" + 36);
        add("img" + 37);
        add("img" + 38);
        add("img" + 39);
        add("img" + 40);
        add("img" + 41);
        add("img" + 42);
        add("img" + 43);
        add("img" + 44);
        add("img" + 45);
        add("img" + 46);
        add("img" + 47);
        add("img" + 48);
        add("img" + 49);
        add("img" + 50);
        add("img" + 51);
        add("img" + 52);
        add("img" + 53);
        add("img" + 54);
        add("img" + 55);
        add("img" + 56);
        add("img" + 57);
        add("img" + 58);
        add("img" + 59);
        add("img" + 60);
        add("img" + 61);
        add("img" + 62);
        add("img" + 63);
        add("img" + 64);
        add("img" + 65);
        add("img" + 66);
        add("img" + 67);
        add("img" + 68);
        add("img" + 69);
        add("img" + 70);
        add("img" + 71);
        add("img" + 72);
        add("img" + 73);
        add("img" + 74);
        add("img" + 75);
        add("img" + 76);
        add("img" + 77);
        add("img" + 78);

        // The 78 reversed tokens img79 to img156 are appended after all uprights, doubling the
        // deck to 156. Because both orientations of a card are separate entries, a random draw
        // picks a given card upright or reversed with equal chance.
        if (!woReversed) {
            // Position check for the full deck: this entry lands at index 78, and from there on
            // index k holds token k + 1. For example, index 100 holds img101, whose upright
            // partner is img23.
            add("img" + 79);
            add("img" + 80);
            add("img" + 81);
            add("img" + 82);
            add("img" + 83);
            add("img" + 84);
            add("img" + 85);
            add("img" + 86);
            add("img" + 87);
            add("img" + 88);
            add("img" + 89);
            add("img" + 90);
            add("img" + 91);
            add("img" + 92);
            add("img" + 93);
            add("img" + 94);
            add("img" + 95);
            add("img" + 96);
            add("img" + 97);
            add("img" + 98);
            add("img" + 99);
            // img100 is the last reversed major token. From img101 on, the reversed tokens pair
            // with uprights 23 to 78, which only full decks contain.
            add("img" + 100);
            add("img" + 101);
            add("img" + 102);
            add("img" + 103);
            add("img" + 104);
            add("img" + 105);
            add("img" + 106);
            add("img" + 107);
            add("img" + 108);
            add("img" + 109);
            add("img" + 110);
            add("img" + 111);
            add("img" + 112);
            add("img" + 113);
            add("img" + 114);
            add("img" + 115);
            add("img" + 116);
            add("img" + 117);
            add("img" + 118);
            add("img" + 119);
            add("img" + 120);
            add("img" + 121);
            add("img" + 122);
            add("img" + 123);
            add("img" + 124);
            add("img" + 125);
            add("img" + 126);
            add("img" + 127);
            add("img" + 128);
            add("img" + 129);
            add("img" + 130);
            add("img" + 131);
            add("img" + 132);
            add("img" + 133);
            add("img" + 134);
            add("img" + 135);
            add("img" + 136);
            add("img" + 137);
            add("img" + 138);
            add("img" + 139);
            add("img" + 140);
            add("img" + 141);
            add("img" + 142);
            add("img" + 143);
            add("img" + 144);
            add("img" + 145);
            add("img" + 146);
            add("img" + 147);
            add("img" + 148);
            add("img" + 149);
            add("img" + 150);
            add("img" + 151);
            add("img" + 152);
            add("img" + 153);
            add("img" + 154);
            add("img" + 155);
            // Final entry of a full deck, at index 155; it is the partner of img78.
            add("img" + 156);
        }
    }

    // Removes the card together with its counterpart: imgN and img(N+78) are the
    // upright and reversed versions of the same card.
    public void removeDublicate(String token) {
        // Each case label is a compile-time constant string, so the switch compares token text. A
        // token that matches no label, such as the "zero" string getImage returns for an empty
        // deck, leaves the list untouched, and a null token throws NullPointerException from the
        // switch itself. The mapping is symmetric: for N from 1 to 78 the partner is N plus 78,
        // and for N from 79 to 156 it is N minus 78.
        switch (token) {
            // Upright case example: on a fresh 156-entry deck, the token "img1" removes img1 and
            // then img79, leaving 154 entries with neither orientation of that card.
            case "img" + 1: {
                // This is the inherited remove(Object). It deletes only the first element equal to
                // token and returns false, without error, if there is none. If putBack has
                // appended a second copy, one copy survives this call.
                super.remove(token);
                // Removes the partner by value. In a deck built without reversed tokens this finds
                // nothing, so only the upright is removed.
                remove("img" + 79);
                break;
            }
            case "img" + 2: {
                super.remove(token);
                remove("img" + 80);
                break;
            }
            case "img" + 3: {
                super.remove(token);
                remove("img" + 81);
                break;
            }
            case "img" + 4: {
                super.remove(token);
                remove("img" + 82);
                break;
            }
            case "img" + 5: {
                super.remove(token);
                remove("img" + 83);
                break;
            }
            case "img" + 6: {
                super.remove(token);
                remove("img" + 84);
                break;
            }
            case "img" + 7: {
                super.remove(token);
                remove("img" + 85);
                break;
            }
            case "img" + 8: {
                super.remove(token);
                remove("img" + 86);
                break;
            }
            case "img" + 9: {
                super.remove(token);
                remove("img" + 87);
                break;
            }
            case "img" + 10: {
                super.remove(token);
                remove("img" + 88);
                break;
            }
            case "img" + 11: {
                super.remove(token);
                remove("img" + 89);
                break;
            }
            case "img" + 12: {
                super.remove(token);
                remove("img" + 90);
                break;
            }
            case "img" + 13: {
                super.remove(token);
                remove("img" + 91);
                break;
            }
            case "img" + 14: {
                super.remove(token);
                remove("img" + 92);
                break;
            }
            case "img" + 15: {
                super.remove(token);
                remove("img" + 93);
                break;
            }
            case "img" + 16: {
                super.remove(token);
                remove("img" + 94);
                break;
            }
            case "img" + 17: {
                super.remove(token);
                remove("img" + 95);
                break;
            }
            case "img" + 18: {
                super.remove(token);
                remove("img" + 96);
                break;
            }
            case "img" + 19: {
                super.remove(token);
                remove("img" + 97);
                break;
            }
            case "img" + 20: {
                super.remove(token);
                remove("img" + 98);
                break;
            }
            case "img" + 21: {
                super.remove(token);
                remove("img" + 99);
                break;
            }
            // Last token of the first block. On a 44-entry major-only deck, this case removes
            // img22 and img100 and leaves 42 entries.
            case "img" + 22: {
                super.remove(token);
                remove("img" + 100);
                break;
            }
            // First token outside the major block. A major-only deck, or one from the int
            // constructor, never holds img23 or img101, so the cases from here up to img78 act
            // only on full decks.
            case "img" + 23: {
                super.remove(token);
                remove("img" + 101);
                break;
            }
            case "img" + 24: {
                super.remove(token);
                remove("img" + 102);
                break;
            }
            case "img" + 25: {
                super.remove(token);
                remove("img" + 103);
                break;
            }
            case "img" + 26: {
                super.remove(token);
                remove("img" + 104);
                break;
            }
            case "img" + 27: {
                super.remove(token);
                remove("img" + 105);
                break;
            }
            case "img" + 28: {
                super.remove(token);
                remove("img" + 106);
                break;
            }
            case "img" + 29: {
                super.remove(token);
                remove("img" + 107);
                break;
            }
            case "img" + 30: {
                super.remove(token);
                remove("img" + 108);
                break;
            }
            case "img" + 31: {
                super.remove(token);
                remove("img" + 109);
                break;
            }
            case "img" + 32: {
                super.remove(token);
                remove("img" + 110);
                break;
            }
            case "img" + 33: {
                super.remove(token);
                remove("img" + 111);
                break;
            }
            case "img" + 34: {
                super.remove(token);
                remove("img" + 112);
                break;
            }
            case "img" + 35: {
                super.remove(token);
                remove("img" + 113);
                break;
            }
            case "img" + 36: {
                super.remove(token);
                remove("img" + 114);
                break;
            }
            case "img" + 37: {
                super.remove(token);
                remove("img" + 115);
                break;
            }
            case "img" + 38: {
                super.remove(token);
                remove("img" + 116);
                break;
            }
            case "img" + 39: {
                super.remove(token);
                remove("img" + 117);
                break;
            }
            case "img" + 40: {
                super.remove(token);
                remove("img" + 118);
                break;
            }
            case "img" + 41: {
                super.remove(token);
                remove("img" + 119);
                break;
            }
            case "img" + 42: {
                super.remove(token);
                remove("img" + 120);
                break;
            }
            case "img" + 43: {
                super.remove(token);
                remove("img" + 121);
                break;
            }
            case "img" + 44: {
                super.remove(token);
                remove("img" + 122);
                break;
            }
            case "img" + 45: {
                super.remove(token);
                remove("img" + 123);
                break;
            }
            case "img" + 46: {
                super.remove(token);
                remove("img" + 124);
                break;
            }
            case "img" + 47: {
                super.remove(token);
                remove("img" + 125);
                break;
            }
            case "img" + 48: {
                super.remove(token);
                remove("img" + 126);
                break;
            }
            case "img" + 49: {
                super.remove(token);
                remove("img" + 127);
                break;
            }
            case "img" + 50: {
                super.remove(token);
                remove("img" + 128);
                break;
            }
            case "img" + 51: {
                super.remove(token);
                remove("img" + 129);
                break;
            }
            case "img" + 52: {
                super.remove(token);
                remove("img" + 130);
                break;
            }
            case "img" + 53: {
                super.remove(token);
                remove("img" + 131);
                break;
            }
            case "img" + 54: {
                super.remove(token);
                remove("img" + 132);
                break;
            }
            case "img" + 55: {
                super.remove(token);
                remove("img" + 133);
                break;
            }
            case "img" + 56: {
                super.remove(token);
                remove("img" + 134);
                break;
            }
            case "img" + 57: {
                super.remove(token);
                remove("img" + 135);
                break;
            }
            case "img" + 58: {
                super.remove(token);
                remove("img" + 136);
                break;
            }
            case "img" + 59: {
                super.remove(token);
                remove("img" + 137);
                break;
            }
            case "img" + 60: {
                super.remove(token);
                remove("img" + 138);
                break;
            }
            case "img" + 61: {
                super.remove(token);
                remove("img" + 139);
                break;
            }
            case "img" + 62: {
                super.remove(token);
                remove("img" + 140);
                break;
            }
            case "img" + 63: {
                super.remove(token);
                remove("img" + 141);
                break;
            }
            case "img" + 64: {
                super.remove(token);
                remove("img" + 142);
                break;
            }
            case "img" + 65: {
                super.remove(token);
                remove("img" + 143);
                break;
            }
            case "img" + 66: {
                super.remove(token);
                remove("img" + 144);
                break;
            }
            case "img" + 67: {
                super.remove(token);
                remove("img" + 145);
                break;
            }
            case "img" + 68: {
                super.remove(token);
                remove("img" + 146);
                break;
            }
            case "img" + 69: {
                super.remove(token);
                remove("img" + 147);
                break;
            }
            case "img" + 70: {
                super.remove(token);
                remove("img" + 148);
                break;
            }
            case "img" + 71: {
                super.remove(token);
                remove("img" + 149);
                break;
            }
            case "img" + 72: {
                super.remove(token);
                remove("img" + 150);
                break;
            }
            case "img" + 73: {
                super.remove(token);
                remove("img" + 151);
                break;
            }
            case "img" + 74: {
                super.remove(token);
                remove("img" + 152);
                break;
            }
            case "img" + 75: {
                super.remove(token);
                remove("img" + 153);
                break;
            }
            case "img" + 76: {
                super.remove(token);
                remove("img" + 154);
                break;
            }
            case "img" + 77: {
                super.remove(token);
                remove("img" + 155);
                break;
            }
            // Highest upright. On a full deck, drawing it removes index 77 and then img156, which
            // is the last entry at index 155.
            case "img" + 78: {
                super.remove(token);
                remove("img" + 156);
                break;
            }
            // From here on the token is reversed, and the partner is found by subtracting 78.
            // Drawing img79 removes it and img1, the same pair as the img1 case, so the final
            // contents do not depend on which orientation was drawn.
            case "img" + 79: {
                super.remove(token);
                remove("img" + 1);
                break;
            }
            case "img" + 80: {
                super.remove(token);
                remove("img" + 2);
                break;
            }
            case "img" + 81: {
                super.remove(token);
                remove("img" + 3);
                break;
            }
            case "img" + 82: {
                super.remove(token);
                remove("img" + 4);
                break;
            }
            case "img" + 83: {
                super.remove(token);
                remove("img" + 5);
                break;
            }
            case "img" + 84: {
                super.remove(token);
                remove("img" + 6);
                break;
            }
            case "img" + 85: {
                super.remove(token);
                remove("img" + 7);
                break;
            }
            case "img" + 86: {
                super.remove(token);
                remove("img" + 8);
                break;
            }
            case "img" + 87: {
                super.remove(token);
                remove("img" + 9);
                break;
            }
            case "img" + 88: {
                super.remove(token);
                remove("img" + 10);
                break;
            }
            case "img" + 89: {
                super.remove(token);
                remove("img" + 11);
                break;
            }
            case "img" + 90: {
                super.remove(token);
                remove("img" + 12);
                break;
            }
            case "img" + 91: {
                super.remove(token);
                remove("img" + 13);
                break;
            }
            case "img" + 92: {
                super.remove(token);
                remove("img" + 14);
                break;
            }
            case "img" + 93: {
                super.remove(token);
                remove("img" + 15);
                break;
            }
            case "img" + 94: {
                super.remove(token);
                remove("img" + 16);
                break;
            }
            case "img" + 95: {
                super.remove(token);
                remove("img" + 17);
                break;
            }
            case "img" + 96: {
                super.remove(token);
                remove("img" + 18);
                break;
            }
            case "img" + 97: {
                super.remove(token);
                remove("img" + 19);
                break;
            }
            case "img" + 98: {
                super.remove(token);
                remove("img" + 20);
                break;
            }
            case "img" + 99: {
                super.remove(token);
                remove("img" + 21);
                break;
            }
            // Reversed partner of the last major card. A major-only deck with reversed tokens
            // holds no token above this one, so the cases from img101 on never fire for it.
            case "img" + 100: {
                super.remove(token);
                remove("img" + 22);
                break;
            }
            case "img" + 101: {
                super.remove(token);
                remove("img" + 23);
                break;
            }
            case "img" + 102: {
                super.remove(token);
                remove("img" + 24);
                break;
            }
            case "img" + 103: {
                super.remove(token);
                remove("img" + 25);
                break;
            }
            case "img" + 104: {
                super.remove(token);
                remove("img" + 26);
                break;
            }
            case "img" + 105: {
                super.remove(token);
                remove("img" + 27);
                break;
            }
            case "img" + 106: {
                super.remove(token);
                remove("img" + 28);
                break;
            }
            case "img" + 107: {
                super.remove(token);
                remove("img" + 29);
                break;
            }
            case "img" + 108: {
                super.remove(token);
                remove("img" + 30);
                break;
            }
            case "img" + 109: {
                super.remove(token);
                remove("img" + 31);
                break;
            }
            case "img" + 110: {
                super.remove(token);
                remove("img" + 32);
                break;
            }
            case "img" + 111: {
                super.remove(token);
                remove("img" + 33);
                break;
            }
            case "img" + 112: {
                super.remove(token);
                remove("img" + 34);
                break;
            }
            case "img" + 113: {
                super.remove(token);
                remove("img" + 35);
                break;
            }
            case "img" + 114: {
                super.remove(token);
                remove("img" + 36);
                break;
            }
            case "img" + 115: {
                super.remove(token);
                remove("img" + 37);
                break;
            }
            case "img" + 116: {
                super.remove(token);
                remove("img" + 38);
                break;
            }
            case "img" + 117: {
                super.remove(token);
                remove("img" + 39);
                break;
            }
            case "img" + 118: {
                super.remove(token);
                remove("img" + 40);
                break;
            }
            case "img" + 119: {
                super.remove(token);
                remove("img" + 41);
                break;
            }
            case "img" + 120: {
                super.remove(token);
                remove("img" + 42);
                break;
            }
            case "img" + 121: {
                super.remove(token);
                remove("img" + 43);
                break;
            }
            case "img" + 122: {
                super.remove(token);
                remove("img" + 44);
                break;
            }
            case "img" + 123: {
                super.remove(token);
                remove("img" + 45);
                break;
            }
            case "img" + 124: {
                super.remove(token);
                remove("img" + 46);
                break;
            }
            case "img" + 125: {
                super.remove(token);
                remove("img" + 47);
                break;
            }
            case "img" + 126: {
                super.remove(token);
                remove("img" + 48);
                break;
            }
            case "img" + 127: {
                super.remove(token);
                remove("img" + 49);
                break;
            }
            case "img" + 128: {
                super.remove(token);
                remove("img" + 50);
                break;
            }
            case "img" + 129: {
                super.remove(token);
                remove("img" + 51);
                break;
            }
            case "img" + 130: {
                super.remove(token);
                remove("img" + 52);
                break;
            }
            case "img" + 131: {
                super.remove(token);
                remove("img" + 53);
                break;
            }
            case "img" + 132: {
                super.remove(token);
                remove("img" + 54);
                break;
            }
            case "img" + 133: {
                super.remove(token);
                remove("img" + 55);
                break;
            }
            case "img" + 134: {
                super.remove(token);
                remove("img" + 56);
                break;
            }
            case "img" + 135: {
                super.remove(token);
                remove("img" + 57);
                break;
            }
            case "img" + 136: {
                super.remove(token);
                remove("img" + 58);
                break;
            }
            case "img" + 137: {
                super.remove(token);
                remove("img" + 59);
                break;
            }
            case "img" + 138: {
                super.remove(token);
                remove("img" + 60);
                break;
            }
            case "img" + 139: {
                super.remove(token);
                remove("img" + 61);
                break;
            }
            case "img" + 140: {
                super.remove(token);
                remove("img" + 62);
                break;
            }
            case "img" + 141: {
                super.remove(token);
                remove("img" + 63);
                break;
            }
            case "img" + 142: {
                super.remove(token);
                remove("img" + 64);
                break;
            }
            case "img" + 143: {
                super.remove(token);
                remove("img" + 65);
                break;
            }
            case "img" + 144: {
                super.remove(token);
                remove("img" + 66);
                break;
            }
            case "img" + 145: {
                super.remove(token);
                remove("img" + 67);
                break;
            }
            case "img" + 146: {
                super.remove(token);
                remove("img" + 68);
                break;
            }
            case "img" + 147: {
                super.remove(token);
                remove("img" + 69);
                break;
            }
            case "img" + 148: {
                super.remove(token);
                remove("img" + 70);
                break;
            }
            case "img" + 149: {
                super.remove(token);
                remove("img" + 71);
                break;
            }
            case "img" + 150: {
                super.remove(token);
                remove("img" + 72);
                break;
            }
            case "img" + 151: {
                super.remove(token);
                remove("img" + 73);
                break;
            }
            case "img" + 152: {
                super.remove(token);
                remove("img" + 74);
                break;
            }
            case "img" + 153: {
                super.remove(token);
                remove("img" + 75);
                break;
            }
            case "img" + 154: {
                super.remove(token);
                remove("img" + 76);
                break;
            }
            case "img" + 155: {
                super.remove(token);
                remove("img" + 77);
                break;
            }
            // Last label. Tokens numbered above 156 match no case, and nothing is removed.
            case "img" + 156: {
                super.remove(token);
                remove("img" + 78);
                break;
            }
        }
    }

    /**
     * Index-based variant: it reads the token at the given position, removes exactly that
     * position, then removes the partner by value. Unlike the String overload it targets one
     * specific entry, which matters only when putBack has left the same token in the list more
     * than once.
     */
    public void removeDublicate(int index) {
        // Throws IndexOutOfBoundsException for an index below 0 or not below size(), before
        // anything is removed, so a bad index leaves the list unchanged.
        String token = get(index);
        // Uses the same labels and partner rule as the String overload. A position holding an
        // unmatched token removes nothing, not even that position.
        switch (token) {
            // Example: index 0 on a fresh full deck holds img1. Position 0 is removed, every later
            // entry shifts down by one, and img79, now at index 77, is then removed by value.
            case "img" + 1: {
                // The positional removal has to come first. The partner may sit before this index,
                // and removing it first would shift this entry down by one, so the wrong element
                // would be deleted. Because index is an int, this calls remove(int), not
                // remove(Object).
                super.remove(index);
                // Removal by value, so finding the partner never depends on its position. If the
                // partner is absent, only the entry at index is removed.
                remove("img" + 79);
                break;
            }
            case "img" + 2: {
                super.remove(index);
                remove("img" + 80);
                break;
            }
            case "img" + 3: {
                super.remove(index);
                remove("img" + 81);
                break;
            }
            case "img" + 4: {
                super.remove(index);
                remove("img" + 82);
                break;
            }
            case "img" + 5: {
                super.remove(index);
                remove("img" + 83);
                break;
            }
            case "img" + 6: {
                super.remove(index);
                remove("img" + 84);
                break;
            }
            case "img" + 7: {
                super.remove(index);
                remove("img" + 85);
                break;
            }
            case "img" + 8: {
                super.remove(index);
                remove("img" + 86);
                break;
            }
            case "img" + 9: {
                super.remove(index);
                remove("img" + 87);
                break;
            }
            case "img" + 10: {
                super.remove(index);
                remove("img" + 88);
                break;
            }
            case "img" + 11: {
                super.remove(index);
                remove("img" + 89);
                break;
            }
            case "img" + 12: {
                super.remove(index);
                remove("img" + 90);
                break;
            }
            case "img" + 13: {
                super.remove(index);
                remove("img" + 91);
                break;
            }
            case "img" + 14: {
                super.remove(index);
                remove("img" + 92);
                break;
            }
            case "img" + 15: {
                super.remove(index);
                remove("img" + 93);
                break;
            }
            case "img" + 16: {
                super.remove(index);
                remove("img" + 94);
                break;
            }
            case "img" + 17: {
                super.remove(index);
                remove("img" + 95);
                break;
            }
            case "img" + 18: {
                super.remove(index);
                remove("img" + 96);
                break;
            }
            case "img" + 19: {
                super.remove(index);
                remove("img" + 97);
                break;
            }
            case "img" + 20: {
                super.remove(index);
                remove("img" + 98);
                break;
            }
            case "img" + 21: {
                super.remove(index);
                remove("img" + 99);
                break;
            }
            // On a 44-entry major-only deck, img22 sits at index 21 and its partner img100 at
            // index 43; after this case the deck has 42 entries.
            case "img" + 22: {
                super.remove(index);
                remove("img" + 100);
                break;
            }
            case "img" + 23: {
                super.remove(index);
                remove("img" + 101);
                break;
            }
            case "img" + 24: {
                super.remove(index);
                remove("img" + 102);
                break;
            }
            case "img" + 25: {
                super.remove(index);
                remove("img" + 103);
                break;
            }
            case "img" + 26: {
                super.remove(index);
                remove("img" + 104);
                break;
            }
            case "img" + 27: {
                super.remove(index);
                remove("img" + 105);
                break;
            }
            case "img" + 28: {
                super.remove(index);
                remove("img" + 106);
                break;
            }
            case "img" + 29: {
                super.remove(index);
                remove("img" + 107);
                break;
            }
            case "img" + 30: {
                super.remove(index);
                remove("img" + 108);
                break;
            }
            case "img" + 31: {
                super.remove(index);
                remove("img" + 109);
                break;
            }
            case "img" + 32: {
                super.remove(index);
                remove("img" + 110);
                break;
            }
            case "img" + 33: {
                super.remove(index);
                remove("img" + 111);
                break;
            }
            case "img" + 34: {
                super.remove(index);
                remove("img" + 112);
                break;
            }
            case "img" + 35: {
                super.remove(index);
                remove("img" + 113);
                break;
            }
            case "img" + 36: {
                super.remove(index);
                remove("img" + 114);
                break;
            }
            case "img" + 37: {
                super.remove(index);
                remove("img" + 115);
                break;
            }
            case "img" + 38: {
                super.remove(index);
                remove("img" + 116);
                break;
            }
            case "img" + 39: {
                super.remove(index);
                remove("img" + 117);
                break;
            }
            case "img" + 40: {
                super.remove(index);
                remove("img" + 118);
                break;
            }
            case "img" + 41: {
                super.remove(index);
                remove("img" + 119);
                break;
            }
            case "img" + 42: {
                super.remove(index);
                remove("img" + 120);
                break;
            }
            case "img" + 43: {
                super.remove(index);
                remove("img" + 121);
                break;
            }
            case "img" + 44: {
                super.remove(index);
                remove("img" + 122);
                break;
            }
            case "img" + 45: {
                super.remove(index);
                remove("img" + 123);
                break;
            }
            case "img" + 46: {
                super.remove(index);
                remove("img" + 124);
                break;
            }
            case "img" + 47: {
                super.remove(index);
                remove("img" + 125);
                break;
            }
            case "img" + 48: {
                super.remove(index);
                remove("img" + 126);
                break;
            }
            case "img" + 49: {
                super.remove(index);
                remove("img" + 127);
                break;
            }
            case "img" + 50: {
                super.remove(index);
                remove("img" + 128);
                break;
            }
            case "img" + 51: {
                super.remove(index);
                remove("img" + 129);
                break;
            }
            case "img" + 52: {
                super.remove(index);
                remove("img" + 130);
                break;
            }
            case "img" + 53: {
                super.remove(index);
                remove("img" + 131);
                break;
            }
            case "img" + 54: {
                super.remove(index);
                remove("img" + 132);
                break;
            }
            case "img" + 55: {
                super.remove(index);
                remove("img" + 133);
                break;
            }
            case "img" + 56: {
                super.remove(index);
                remove("img" + 134);
                break;
            }
            case "img" + 57: {
                super.remove(index);
                remove("img" + 135);
                break;
            }
            case "img" + 58: {
                super.remove(index);
                remove("img" + 136);
                break;
            }
            case "img" + 59: {
                super.remove(index);
                remove("img" + 137);
                break;
            }
            case "img" + 60: {
                super.remove(index);
                remove("img" + 138);
                break;
            }
            case "img" + 61: {
                super.remove(index);
                remove("img" + 139);
                break;
            }
            case "img" + 62: {
                super.remove(index);
                remove("img" + 140);
                break;
            }
            case "img" + 63: {
                super.remove(index);
                remove("img" + 141);
                break;
            }
            case "img" + 64: {
                super.remove(index);
                remove("img" + 142);
                break;
            }
            case "img" + 65: {
                super.remove(index);
                remove("img" + 143);
                break;
            }
            case "img" + 66: {
                super.remove(index);
                remove("img" + 144);
                break;
            }
            case "img" + 67: {
                super.remove(index);
                remove("img" + 145);
                break;
            }
            case "img" + 68: {
                super.remove(index);
                remove("img" + 146);
                break;
            }
            case "img" + 69: {
                super.remove(index);
                remove("img" + 147);
                break;
            }
            case "img" + 70: {
                super.remove(index);
                remove("img" + 148);
                break;
            }
            case "img" + 71: {
                super.remove(index);
                remove("img" + 149);
                break;
            }
            case "img" + 72: {
                super.remove(index);
                remove("img" + 150);
                break;
            }
            case "img" + 73: {
                super.remove(index);
                remove("img" + 151);
                break;
            }
            case "img" + 74: {
                super.remove(index);
                remove("img" + 152);
                break;
            }
            case "img" + 75: {
                super.remove(index);
                remove("img" + 153);
                break;
            }
            case "img" + 76: {
                super.remove(index);
                remove("img" + 154);
                break;
            }
            case "img" + 77: {
                super.remove(index);
                remove("img" + 155);
                break;
            }
            case "img" + 78: {
                super.remove(index);
                remove("img" + 156);
                break;
            }
            // Reversed token at the index. On a full deck, index 78 holds img79: position 78 is
            // removed first, then img1, which sits at index 0 and is not shifted by the earlier
            // removal.
            case "img" + 79: {
                super.remove(index);
                remove("img" + 1);
                break;
            }
            case "img" + 80: {
                super.remove(index);
                remove("img" + 2);
                break;
            }
            case "img" + 81: {
                super.remove(index);
                remove("img" + 3);
                break;
            }
            case "img" + 82: {
                super.remove(index);
                remove("img" + 4);
                break;
            }
            case "img" + 83: {
                super.remove(index);
                remove("img" + 5);
                break;
            }
            case "img" + 84: {
                super.remove(index);
                remove("img" + 6);
                break;
            }
            case "img" + 85: {
                super.remove(index);
                remove("img" + 7);
                break;
            }
            case "img" + 86: {
                super.remove(index);
                remove("img" + 8);
                break;
            }
            case "img" + 87: {
                super.remove(index);
                remove("img" + 9);
                break;
            }
            case "img" + 88: {
                super.remove(index);
                remove("img" + 10);
                break;
            }
            case "img" + 89: {
                super.remove(index);
                remove("img" + 11);
                break;
            }
            case "img" + 90: {
                super.remove(index);
                remove("img" + 12);
                break;
            }
            case "img" + 91: {
                super.remove(index);
                remove("img" + 13);
                break;
            }
            case "img" + 92: {
                super.remove(index);
                remove("img" + 14);
                break;
            }
            case "img" + 93: {
                super.remove(index);
                remove("img" + 15);
                break;
            }
            case "img" + 94: {
                super.remove(index);
                remove("img" + 16);
                break;
            }
            case "img" + 95: {
                super.remove(index);
                remove("img" + 17);
                break;
            }
            case "img" + 96: {
                super.remove(index);
                remove("img" + 18);
                break;
            }
            case "img" + 97: {
                super.remove(index);
                remove("img" + 19);
                break;
            }
            case "img" + 98: {
                super.remove(index);
                remove("img" + 20);
                break;
            }
            case "img" + 99: {
                super.remove(index);
                remove("img" + 21);
                break;
            }
            case "img" + 100: {
                super.remove(index);
                remove("img" + 22);
                break;
            }
            case "img" + 101: {
                super.remove(index);
                remove("img" + 23);
                break;
            }
            case "img" + 102: {
                super.remove(index);
                remove("img" + 24);
                break;
            }
            case "img" + 103: {
                super.remove(index);
                remove("img" + 25);
                break;
            }
            case "img" + 104: {
                super.remove(index);
                remove("img" + 26);
                break;
            }
            case "img" + 105: {
                super.remove(index);
                remove("img" + 27);
                break;
            }
            case "img" + 106: {
                super.remove(index);
                remove("img" + 28);
                break;
            }
            case "img" + 107: {
                super.remove(index);
                remove("img" + 29);
                break;
            }
            case "img" + 108: {
                super.remove(index);
                remove("img" + 30);
                break;
            }
            case "img" + 109: {
                super.remove(index);
                remove("img" + 31);
                break;
            }
            case "img" + 110: {
                super.remove(index);
                remove("img" + 32);
                break;
            }
            case "img" + 111: {
                super.remove(index);
                remove("img" + 33);
                break;
            }
            case "img" + 112: {
                super.remove(index);
                remove("img" + 34);
                break;
            }
            case "img" + 113: {
                super.remove(index);
                remove("img" + 35);
                break;
            }
            case "img" + 114: {
                super.remove(index);
                remove("img" + 36);
                break;
            }
            case "img" + 115: {
                super.remove(index);
                remove("img" + 37);
                break;
            }
            case "img" + 116: {
                super.remove(index);
                remove("img" + 38);
                break;
            }
            case "img" + 117: {
                super.remove(index);
                remove("img" + 39);
                break;
            }
            case "img" + 118: {
                super.remove(index);
                remove("img" + 40);
                break;
            }
            case "img" + 119: {
                super.remove(index);
                remove("img" + 41);
                break;
            }
            case "img" + 120: {
                super.remove(index);
                remove("img" + 42);
                break;
            }
            case "img" + 121: {
                super.remove(index);
                remove("img" + 43);
                break;
            }
            case "img" + 122: {
                super.remove(index);
                remove("img" + 44);
                break;
            }
            case "img" + 123: {
                super.remove(index);
                remove("img" + 45);
                break;
            }
            case "img" + 124: {
                super.remove(index);
                remove("img" + 46);
                break;
            }
            case "img" + 125: {
                super.remove(index);
                remove("img" + 47);
                break;
            }
            case "img" + 126: {
                super.remove(index);
                remove("img" + 48);
                break;
            }
            case "img" + 127: {
                super.remove(index);
                remove("img" + 49);
                break;
            }
            case "img" + 128: {
                super.remove(index);
                remove("img" + 50);
                break;
            }
            case "img" + 129: {
                super.remove(index);
                remove("img" + 51);
                break;
            }
            case "img" + 130: {
                super.remove(index);
                remove("img" + 52);
                break;
            }
            case "img" + 131: {
                super.remove(index);
                remove("img" + 53);
                break;
            }
            case "img" + 132: {
                super.remove(index);
                remove("img" + 54);
                break;
            }
            case "img" + 133: {
                super.remove(index);
                remove("img" + 55);
                break;
            }
            case "img" + 134: {
                super.remove(index);
                remove("img" + 56);
                break;
            }
            case "img" + 135: {
                super.remove(index);
                remove("img" + 57);
                break;
            }
            case "img" + 136: {
                super.remove(index);
                remove("img" + 58);
                break;
            }
            case "img" + 137: {
                super.remove(index);
                remove("img" + 59);
                break;
            }
            case "img" + 138: {
                super.remove(index);
                remove("img" + 60);
                break;
            }
            case "img" + 139: {
                super.remove(index);
                remove("img" + 61);
                break;
            }
            case "img" + 140: {
                super.remove(index);
                remove("img" + 62);
                break;
            }
            case "img" + 141: {
                super.remove(index);
                remove("img" + 63);
                break;
            }
            case "img" + 142: {
                super.remove(index);
                remove("img" + 64);
                break;
            }
            case "img" + 143: {
                super.remove(index);
                remove("img" + 65);
                break;
            }
            case "img" + 144: {
                super.remove(index);
                remove("img" + 66);
                break;
            }
            case "img" + 145: {
                super.remove(index);
                remove("img" + 67);
                break;
            }
            case "img" + 146: {
                super.remove(index);
                remove("img" + 68);
                break;
            }
            case "img" + 147: {
                super.remove(index);
                remove("img" + 69);
                break;
            }
            case "img" + 148: {
                super.remove(index);
                remove("img" + 70);
                break;
            }
            case "img" + 149: {
                super.remove(index);
                remove("img" + 71);
                break;
            }
            case "img" + 150: {
                super.remove(index);
                remove("img" + 72);
                break;
            }
            case "img" + 151: {
                super.remove(index);
                remove("img" + 73);
                break;
            }
            case "img" + 152: {
                super.remove(index);
                remove("img" + 74);
                break;
            }
            case "img" + 153: {
                super.remove(index);
                remove("img" + 75);
                break;
            }
            case "img" + 154: {
                super.remove(index);
                remove("img" + 76);
                break;
            }
            case "img" + 155: {
                super.remove(index);
                remove("img" + 77);
                break;
            }
            // Final case. On a full deck, index 155 holds img156; after it is removed, img78 at
            // index 77 is removed by value.
            case "img" + 156: {
                super.remove(index);
                remove("img" + 78);
                break;
            }
        }
    }

    /**
     * Returns a drawn card to the deck by appending its token and then its partner at the end of
     * the list, undoing removeDublicate. It checks neither static flag nor the current contents:
     * calling it for a token still present, or twice, leaves repeated entries, and a deck built
     * without reversed tokens gains one here. Unmatched tokens such as "zero" add nothing, and a
     * null token throws NullPointerException.
     */
    public void putBack(String token) {
        // Both orientations map to the same pair, so putBack("img1") and putBack("img79") add the
        // same two tokens, only in opposite order.
        switch (token) {
            // Example on a full deck: after img1 and img79 were drawn, the deck holds 154 entries.
            // putBack("img1") brings it back to 156, but the pair now sits at indices 154 and 155
            // instead of 0 and 78.
            case "img" + 1: {
                // The inherited add appends, so entries already in the list keep their positions.
                super.add(token);
                // The partner goes through the same inherited add, so it lands directly after the
                // token just appended and the pair ends up together at the back.
                add("img" + 79);
                break;
            }
            case "img" + 2: {
                super.add(token);
                add("img" + 80);
                break;
            }
            case "img" + 3: {
                super.add(token);
                add("img" + 81);
                break;
            }
            case "img" + 4: {
                super.add(token);
                add("img" + 82);
                break;
            }
            case "img" + 5: {
                super.add(token);
                add("img" + 83);
                break;
            }
            case "img" + 6: {
                super.add(token);
                add("img" + 84);
                break;
            }
            case "img" + 7: {
                super.add(token);
                add("img" + 85);
                break;
            }
            case "img" + 8: {
                super.add(token);
                add("img" + 86);
                break;
            }
            case "img" + 9: {
                super.add(token);
                add("img" + 87);
                break;
            }
            case "img" + 10: {
                super.add(token);
                add("img" + 88);
                break;
            }
            case "img" + 11: {
                super.add(token);
                add("img" + 89);
                break;
            }
            case "img" + 12: {
                super.add(token);
                add("img" + 90);
                break;
            }
            case "img" + 13: {
                super.add(token);
                add("img" + 91);
                break;
            }
            case "img" + 14: {
                super.add(token);
                add("img" + 92);
                break;
            }
            case "img" + 15: {
                super.add(token);
                add("img" + 93);
                break;
            }
            case "img" + 16: {
                super.add(token);
                add("img" + 94);
                break;
            }
            case "img" + 17: {
                super.add(token);
                add("img" + 95);
                break;
            }
            case "img" + 18: {
                super.add(token);
                add("img" + 96);
                break;
            }
            case "img" + 19: {
                super.add(token);
                add("img" + 97);
                break;
            }
            case "img" + 20: {
                super.add(token);
                add("img" + 98);
                break;
            }
            case "img" + 21: {
                super.add(token);
                add("img" + 99);
                break;
            }
            // Restores the last major card. On a major-only deck with reversed tokens, this brings
            // a deck back from 42 to 44 entries after one draw.
            case "img" + 22: {
                super.add(token);
                add("img" + 100);
                break;
            }
            case "img" + 23: {
                super.add(token);
                add("img" + 101);
                break;
            }
            case "img" + 24: {
                super.add(token);
                add("img" + 102);
                break;
            }
            case "img" + 25: {
                super.add(token);
                add("img" + 103);
                break;
            }
            case "img" + 26: {
                super.add(token);
                add("img" + 104);
                break;
            }
            case "img" + 27: {
                super.add(token);
                add("img" + 105);
                break;
            }
            case "img" + 28: {
                super.add(token);
                add("img" + 106);
                break;
            }
            case "img" + 29: {
                super.add(token);
                add("img" + 107);
                break;
            }
            case "img" + 30: {
                super.add(token);
                add("img" + 108);
                break;
            }
            case "img" + 31: {
                super.add(token);
                add("img" + 109);
                break;
            }
            case "img" + 32: {
                super.add(token);
                add("img" + 110);
                break;
            }
            case "img" + 33: {
                super.add(token);
                add("img" + 111);
                break;
            }
            case "img" + 34: {
                super.add(token);
                add("img" + 112);
                break;
            }
            case "img" + 35: {
                super.add(token);
                add("img" + 113);
                break;
            }
            case "img" + 36: {
                super.add(token);
                add("img" + 114);
                break;
            }
            case "img" + 37: {
                super.add(token);
                add("img" + 115);
                break;
            }
            case "img" + 38: {
                super.add(token);
                add("img" + 116);
                break;
            }
            case "img" + 39: {
                super.add(token);
                add("img" + 117);
                break;
            }
            case "img" + 40: {
                super.add(token);
                add("img" + 118);
                break;
            }
            case "img" + 41: {
                super.add(token);
                add("img" + 119);
                break;
            }
            case "img" + 42: {
                super.add(token);
                add("img" + 120);
                break;
            }
            case "img" + 43: {
                super.add(token);
                add("img" + 121);
                break;
            }
            case "img" + 44: {
                super.add(token);
                add("img" + 122);
                break;
            }
            case "img" + 45: {
                super.add(token);
                add("img" + 123);
                break;
            }
            case "img" + 46: {
                super.add(token);
                add("img" + 124);
                break;
            }
            case "img" + 47: {
                super.add(token);
                add("img" + 125);
                break;
            }
            case "img" + 48: {
                super.add(token);
                add("img" + 126);
                break;
            }
            case "img" + 49: {
                super.add(token);
                add("img" + 127);
                break;
            }
            case "img" + 50: {
                super.add(token);
                add("img" + 128);
                break;
            }
            case "img" + 51: {
                super.add(token);
                add("img" + 129);
                break;
            }
            case "img" + 52: {
                super.add(token);
                add("img" + 130);
                break;
            }
            case "img" + 53: {
                super.add(token);
                add("img" + 131);
                break;
            }
            case "img" + 54: {
                super.add(token);
                add("img" + 132);
                break;
            }
            case "img" + 55: {
                super.add(token);
                add("img" + 133);
                break;
            }
            case "img" + 56: {
                super.add(token);
                add("img" + 134);
                break;
            }
            case "img" + 57: {
                super.add(token);
                add("img" + 135);
                break;
            }
            case "img" + 58: {
                super.add(token);
                add("img" + 136);
                break;
            }
            case "img" + 59: {
                super.add(token);
                add("img" + 137);
                break;
            }
            case "img" + 60: {
                super.add(token);
                add("img" + 138);
                break;
            }
            case "img" + 61: {
                super.add(token);
                add("img" + 139);
                break;
            }
            case "img" + 62: {
                super.add(token);
                add("img" + 140);
                break;
            }
            case "img" + 63: {
                super.add(token);
                add("img" + 141);
                break;
            }
            case "img" + 64: {
                super.add(token);
                add("img" + 142);
                break;
            }
            case "img" + 65: {
                super.add(token);
                add("img" + 143);
                break;
            }
            case "img" + 66: {
                super.add(token);
                add("img" + 144);
                break;
            }
            case "img" + 67: {
                super.add(token);
                add("img" + 145);
                break;
            }
            case "img" + 68: {
                super.add(token);
                add("img" + 146);
                break;
            }
            case "img" + 69: {
                super.add(token);
                add("img" + 147);
                break;
            }
            case "img" + 70: {
                super.add(token);
                add("img" + 148);
                break;
            }
            case "img" + 71: {
                super.add(token);
                add("img" + 149);
                break;
            }
            case "img" + 72: {
                super.add(token);
                add("img" + 150);
                break;
            }
            case "img" + 73: {
                super.add(token);
                add("img" + 151);
                break;
            }
            case "img" + 74: {
                super.add(token);
                add("img" + 152);
                break;
            }
            case "img" + 75: {
                super.add(token);
                add("img" + 153);
                break;
            }
            case "img" + 76: {
                super.add(token);
                add("img" + 154);
                break;
            }
            case "img" + 77: {
                super.add(token);
                add("img" + 155);
                break;
            }
            // Highest upright: putBack("img78") appends img78 and then img156.
            case "img" + 78: {
                super.add(token);
                add("img" + 156);
                break;
            }
            // For a reversed token the reversed entry is appended first and the upright second, so
            // putBack("img79") ends the list with img79 followed by img1.
            case "img" + 79: {
                super.add(token);
                add("img" + 1);
                break;
            }
            case "img" + 80: {
                super.add(token);
                add("img" + 2);
                break;
            }
            case "img" + 81: {
                super.add(token);
                add("img" + 3);
                break;
            }
            case "img" + 82: {
                super.add(token);
                add("img" + 4);
                break;
            }
            case "img" + 83: {
                super.add(token);
                add("img" + 5);
                break;
            }
            case "img" + 84: {
                super.add(token);
                add("img" + 6);
                break;
            }
            case "img" + 85: {
                super.add(token);
                add("img" + 7);
                break;
            }
            case "img" + 86: {
                super.add(token);
                add("img" + 8);
                break;
            }
            case "img" + 87: {
                super.add(token);
                add("img" + 9);
                break;
            }
            case "img" + 88: {
                super.add(token);
                add("img" + 10);
                break;
            }
            case "img" + 89: {
                super.add(token);
                add("img" + 11);
                break;
            }
            case "img" + 90: {
                super.add(token);
                add("img" + 12);
                break;
            }
            case "img" + 91: {
                super.add(token);
                add("img" + 13);
                break;
            }
            case "img" + 92: {
                super.add(token);
                add("img" + 14);
                break;
            }
            case "img" + 93: {
                super.add(token);
                add("img" + 15);
                break;
            }
            case "img" + 94: {
                super.add(token);
                add("img" + 16);
                break;
            }
            case "img" + 95: {
                super.add(token);
                add("img" + 17);
                break;
            }
            case "img" + 96: {
                super.add(token);
                add("img" + 18);
                break;
            }
            case "img" + 97: {
                super.add(token);
                add("img" + 19);
                break;
            }
            case "img" + 98: {
                super.add(token);
                add("img" + 20);
                break;
            }
            case "img" + 99: {
                super.add(token);
                add("img" + 21);
                break;
            }
            case "img" + 100: {
                super.add(token);
                add("img" + 22);
                break;
            }
            case "img" + 101: {
                super.add(token);
                add("img" + 23);
                break;
            }
            case "img" + 102: {
                super.add(token);
                add("img" + 24);
                break;
            }
            case "img" + 103: {
                super.add(token);
                add("img" + 25);
                break;
            }
            case "img" + 104: {
                super.add(token);
                add("img" + 26);
                break;
            }
            case "img" + 105: {
                super.add(token);
                add("img" + 27);
                break;
            }
            case "img" + 106: {
                super.add(token);
                add("img" + 28);
                break;
            }
            case "img" + 107: {
                super.add(token);
                add("img" + 29);
                break;
            }
            case "img" + 108: {
                super.add(token);
                add("img" + 30);
                break;
            }
            case "img" + 109: {
                super.add(token);
                add("img" + 31);
                break;
            }
            case "img" + 110: {
                super.add(token);
                add("img" + 32);
                break;
            }
            case "img" + 111: {
                super.add(token);
                add("img" + 33);
                break;
            }
            case "img" + 112: {
                super.add(token);
                add("img" + 34);
                break;
            }
            case "img" + 113: {
                super.add(token);
                add("img" + 35);
                break;
            }
            case "img" + 114: {
                super.add(token);
                add("img" + 36);
                break;
            }
            case "img" + 115: {
                super.add(token);
                add("img" + 37);
                break;
            }
            case "img" + 116: {
                super.add(token);
                add("img" + 38);
                break;
            }
            case "img" + 117: {
                super.add(token);
                add("img" + 39);
                break;
            }
            case "img" + 118: {
                super.add(token);
                add("img" + 40);
                break;
            }
            case "img" + 119: {
                super.add(token);
                add("img" + 41);
                break;
            }
            case "img" + 120: {
                super.add(token);
                add("img" + 42);
                break;
            }
            case "img" + 121: {
                super.add(token);
                add("img" + 43);
                break;
            }
            case "img" + 122: {
                super.add(token);
                add("img" + 44);
                break;
            }
            case "img" + 123: {
                super.add(token);
                add("img" + 45);
                break;
            }
            case "img" + 124: {
                super.add(token);
                add("img" + 46);
                break;
            }
            case "img" + 125: {
                super.add(token);
                add("img" + 47);
                break;
            }
            case "img" + 126: {
                super.add(token);
                add("img" + 48);
                break;
            }
            case "img" + 127: {
                super.add(token);
                add("img" + 49);
                break;
            }
            case "img" + 128: {
                super.add(token);
                add("img" + 50);
                break;
            }
            case "img" + 129: {
                super.add(token);
                add("img" + 51);
                break;
            }
            case "img" + 130: {
                super.add(token);
                add("img" + 52);
                break;
            }
            case "img" + 131: {
                super.add(token);
                add("img" + 53);
                break;
            }
            case "img" + 132: {
                super.add(token);
                add("img" + 54);
                break;
            }
            case "img" + 133: {
                super.add(token);
                add("img" + 55);
                break;
            }
            case "img" + 134: {
                super.add(token);
                add("img" + 56);
                break;
            }
            case "img" + 135: {
                super.add(token);
                add("img" + 57);
                break;
            }
            case "img" + 136: {
                super.add(token);
                add("img" + 58);
                break;
            }
            case "img" + 137: {
                super.add(token);
                add("img" + 59);
                break;
            }
            case "img" + 138: {
                super.add(token);
                add("img" + 60);
                break;
            }
            case "img" + 139: {
                super.add(token);
                add("img" + 61);
                break;
            }
            case "img" + 140: {
                super.add(token);
                add("img" + 62);
                break;
            }
            case "img" + 141: {
                super.add(token);
                add("img" + 63);
                break;
            }
            case "img" + 142: {
                super.add(token);
                add("img" + 64);
                break;
            }
            case "img" + 143: {
                super.add(token);
                add("img" + 65);
                break;
            }
            case "img" + 144: {
                super.add(token);
                add("img" + 66);
                break;
            }
            case "img" + 145: {
                super.add(token);
                add("img" + 67);
                break;
            }
            case "img" + 146: {
                super.add(token);
                add("img" + 68);
                break;
            }
            case "img" + 147: {
                super.add(token);
                add("img" + 69);
                break;
            }
            case "img" + 148: {
                super.add(token);
                add("img" + 70);
                break;
            }
            case "img" + 149: {
                super.add(token);
                add("img" + 71);
                break;
            }
            case "img" + 150: {
                super.add(token);
                add("img" + 72);
                break;
            }
            case "img" + 151: {
                super.add(token);
                add("img" + 73);
                break;
            }
            case "img" + 152: {
                super.add(token);
                add("img" + 74);
                break;
            }
            case "img" + 153: {
                super.add(token);
                add("img" + 75);
                break;
            }
            case "img" + 154: {
                super.add(token);
                add("img" + 76);
                break;
            }
            case "img" + 155: {
                super.add(token);
                add("img" + 77);
                break;
            }
            // Last label: putBack("img156") appends img156 and then img78.
            case "img" + 156: {
                super.add(token);
                add("img" + 78);
                break;
            }
        }
    }


    /**
     * Draws one token uniformly at random from the current contents, removes it together with its
     * partner, records it and returns it. Each call shrinks a deck by 2 when both orientations are
     * present, or by 1 when only uprights are, so a 156-entry deck yields 78 draws. After that,
     * the next call throws IllegalArgumentException from nextInt(0), because this method has no
     * empty check.
     */
    public String getRandomImage() {
        // A new generator is created on every call, separate from the deck's imageRand field.
        Random rand = new Random();

        // nextInt(size()) yields a value from 0 to size() minus 1, so every current entry is
        // equally likely. On a full deck each card comes up with chance 2 in 156, upright half of
        // that time.
        int randomIndex = rand.nextInt(size());
        // The token is read before any removal, so the returned value is whatever sat at
        // randomIndex at the moment of the pick.
        String token = get(randomIndex);

        // Passes the token, not the index, so the String overload removes the first equal entry.
        // When no token is repeated, that is the entry at randomIndex.
        removeDublicate(token);

        // Called only after removal. If this call throws, the card and its partner are already
        // gone from the deck but nothing is returned.
        StatsRepository.Companion.saveCard(token);
        // The returned token is no longer in the deck, and neither is its partner.
        return token;
    }

    /**
     * Picks a token the same way as getRandomImage but leaves the deck unchanged and records
     * nothing, so repeated calls can return the same token. It also throws
     * IllegalArgumentException on an empty deck.
     */
    public String getRandomImageWODeletion() {
        Random rand = new Random();

        // Picks an index from 0 to size() minus 1, as in getRandomImage.
        int randomIndex = rand.nextInt(size());
        return get(randomIndex);
    }

    /**
     * Performs the same draw, removal and recording as getRandomImage, but uses the instance's
     * shared generator and returns the literal "zero" instead of throwing when the deck is empty.
     * Callers detect exhaustion by comparing against that string; passing it to putBack or
     * removeDublicate matches no case and does nothing.
     */
    public String getImage() {
        // Checked first because nextInt(0) would throw. The "zero" string is returned without
        // touching the list or calling saveCard.
        if (size() == 0) return "zero";

        // Reuses imageRand, so the sequence of picks for one deck continues across calls.
        int randomIndex = imageRand.nextInt(size());
        String token = get(randomIndex);

        // Removal happens before recording, in the same order as getRandomImage.
        removeDublicate(token);

        StatsRepository.Companion.saveCard(token);
        // Whether the returned token is upright or reversed can be read from its number: above 78
        // means reversed, the same test removeReversed uses.
        return token;
    }

    /**
     * Reports 22 or 78 from the static flag as it is at call time, not from this instance's
     * contents or its originalSize field. A deck built before the flag changed can therefore
     * report a count different from its originalSize. Reversed tokens are never counted.
     */
    public int getCardsCount(){
        // Because the flag is static, every instance gives the same answer at a given moment.
        if(onlyMajorArcana) return 22;
        else return 78;
    }

    /**
     * Removes every token whose number is above 78. A 156-entry deck becomes its 78 uprights, and
     * a 44-entry major-only deck becomes 22 entries. Upright tokens and their order are left as
     * they were.
     */
    public void removeReversed() {
        try {
            // Tokens are collected into a separate list first because removing from this list
            // inside the for-each loop would make its iterator throw
            // ConcurrentModificationException.
            List<String> reversedRunes = new ArrayList<>();
            // Walks the current contents in list order, so tokens appended by putBack are checked
            // as well.
            for (String rune : this) {
                // Strips every non-digit character, so "img101" becomes "101"; all digits in the
                // token are joined into one number.
                String replacedRuneNumberWithoutLetters =
                        rune.replaceAll("\\D", "");
                // Throws NumberFormatException if the token has no digits, as with "zero", or if
                // its digits overflow int. The catch below then skips removeAll, so nothing is
                // removed at all.
                int runeNumber = Integer.parseInt(replacedRuneNumberWithoutLetters);
                // 78 is the highest upright number, so tokens 79 to 156 are collected and img78
                // stays.
                if (runeNumber > 78) {
                    reversedRunes.add(rune);
                }
            }

            // removeAll deletes every element equal to any collected token, so repeated entries
            // left by putBack are all removed, not just the first copy.
            removeAll(reversedRunes);
        } catch (Exception e) {
            // The exception is printed and swallowed, so the caller gets no signal, and the deck
            // keeps the contents it had before the call.
            e.printStackTrace();
        }
    }

    /**
     * Hands the Android Context and this deck to ExtensionsKt.BRIDGE_addReversedIfNeeded. This
     * method adds no tokens itself, so which tokens appear afterwards is decided by that function.
     */
    public void addReversed(Context context){
        try{
            // Passes this instance itself, so any change the function makes applies directly to
            // this deck; the static flags are not read here.
            ExtensionsKt.BRIDGE_addReversedIfNeeded(context, this);
        } catch (Exception e) {
            // Any exception from the call is printed and swallowed rather than passed to the
            // caller, so changes the function made before throwing remain in the deck.
            e.printStackTrace();
        }
    }
}
