/*
 * Models a tarot deck as a mutable list of card image names of the form "img" plus a number, where
 * 1 to 78 are upright faces and 79 to 156 their reversed partners, each n paired with n + 78. The
 * no-arg constructor reads the static switches woReversed, onlyMajorArcana and onlyMinorArcana
 * once to decide which ranges to load, so initDeckSettings should have finished setting them
 * before a deck is built. Drawing picks a random entry, removeDublicate then strips both halves of
 * its pair so the card can't come up again in either orientation, and each draw is passed to
 * StatsRepository. putBack re-appends a pair, and removeReversed and addReversed adjust the
 * reversed half of an existing deck.
 */
package zennetro.tarotdivinations;

import android.content.Context;

import zennetro.tarotdivinations.app.AppClass;
import zennetro.tarotdivinations.helpers.SharedHelper;
import zennetro.tarotdivinations.statistic.StatsRepository;
import zennetro.tarotdivinations.utils.ExtensionsKt;

import java.util.ArrayList;
import java.util.Random;

/**
 * Extending ArrayList lets callers index, iterate and size the deck directly. Every helper here
 * works on the inherited list, and remove(Object) and add(E) are not overridden, so each
 * remove("imgN") or add("imgN") below is a plain ArrayList call on this deck.
 */
public class CardsDeck extends ArrayList<String> {
    /**
     * Static switch shared by every deck: when true, the no-arg constructor leaves out the
     * reversed names 79 to 156. initDeckSettings sets it from SharedHelper.
     */
    public static boolean woReversed;
    /**
     * When true, the no-arg constructor skips the 22 major names and their reversed partners, and
     * originalSize becomes 56. initDeckSettings does not assign this switch.
     */
    public static boolean onlyMinorArcana;
    /**
     * When true, the no-arg constructor loads only names 1 to 22, plus 79 to 100 unless woReversed
     * is set, and originalSize becomes 22; getCardsCount also reports 22. It is tested before
     * onlyMinorArcana when originalSize is chosen.
     */
    public static boolean onlyMajorArcana;
    /**
     * Upright count picked by the no-arg constructor: 22, 56 or 78. It is not the list length:
     * with reversed names loaded, a full deck holds 156 entries while originalSize is 78. The
     * other two constructors leave it at 0, and draws never change it.
     */
    public int originalSize;
    /**
     * Per-deck generator used only by getImage; getRandomImage and getRandomImageWODeletion each
     * create a fresh Random on every call instead.
     */
    Random imageRand = new Random();

    /**
     * Builds a deck of exactly the 78 upright names, ignoring all three static switches and
     * leaving originalSize at 0.
     */
    public static CardsDeck getArrayForYesNo() {
        // The boolean constructor leaves the list empty, so the loop below supplies every entry.
        CardsDeck array = new CardsDeck(true);
        // The bound 79 is exclusive, so i runs from 1 to 78 and adds "img1" through "img78"; no
        // reversed names are added.
        for (int i = 1; i < 79; i++) {
            array.add("img" + i);
        }
        return array;
    }

    /**
     * Creates an empty deck. The flag is never read; it only selects this overload so callers such
     * as getArrayForYesNo can fill the list themselves.
     */
    public CardsDeck(boolean init) {
    }

    /**
     * Loads only the 22 major upright names "img1" to "img22", whatever the static switches say;
     * the int argument is never read and only picks this overload. originalSize stays 0.
     */
    public CardsDeck(int dummyForArcana) {
        // Same order as the first block of the no-arg constructor, so index i holds "img" + (i +
        // 1).
        add("img1");
        add("img2");
        add("img3");
        add("img4");
        add("img5");
        add("img6");
        add("img7");
        add("img8");
        add("img9");
        add("img10");
        add("img11");
        add("img12");
        add("img13");
        add("img14");
        add("img15");
        add("img16");
        add("img17");
        add("img18");
        add("img19");
        add("img20");
        add("img21");
        add("img22");
    }

    /**
     * Reads the static switches once, at construction, so later changes to them don't affect an
     * existing deck. Entries are added in up to four blocks: major upright 1 to 22, major reversed
     * 79 to 100, minor upright 23 to 78, minor reversed 101 to 156. With every switch false the
     * deck holds 22 + 22 + 56 + 56 = 156 names; with only woReversed set it holds 78; with
     * onlyMajorArcana and woReversed it holds 22.
     */
    public CardsDeck() {
        // onlyMajorArcana is checked first, so if both arcana switches are true originalSize is
        // 22.
        if (CardsDeck.onlyMajorArcana)
            originalSize = 22;
        else if (CardsDeck.onlyMinorArcana)
            originalSize = 56;
        else
            originalSize = 78;

        // Major block, skipped when only minor cards are wanted. With both arcana switches true,
        // this block and the minor block below are both skipped and the deck comes out empty.
        if (!CardsDeck.onlyMinorArcana) {
            // Major uprights go in first, so whenever this block runs they sit at indices 0 to 21.
            add("img1");
            add("img2");
            add("img3");
            add("img4");
            add("img5");
            add("img6");
            add("img7");
            add("img8");
            add("img9");
            add("img10");
            add("img11");
            add("img12");
            add("img13");
            add("img14");
            add("img15");
            add("img16");
            add("img17");
            add("img18");
            add("img19");
            add("img20");
            add("img21");
            add("img22");
            // Reversed majors 79 to 100 mirror 1 to 22 one for one at n + 78, the pairing that
            // removeDublicate and putBack use to find partners.
            if (!woReversed) {
                // These start at index 22, straight after the major uprights.
                add("img79");
                add("img80");
                add("img81");
                add("img82");
                add("img83");
                add("img84");
                add("img85");
                add("img86");
                add("img87");
                add("img88");
                add("img89");
                add("img90");
                add("img91");
                add("img92");
                add("img93");
                add("img94");
                add("img95");
                add("img96");
                add("img97");
                add("img98");
                add("img99");
                add("img100");
            }
        }
        // Minor block, names 23 to 78, skipped when only major cards are wanted.
        if (!CardsDeck.onlyMajorArcana) {
            // Minor uprights start at index 44 when the major block ran with reversed names, at 22
            // when it ran with woReversed, and at 0 when onlyMinorArcana skipped it.
            add("img23");
            add("img24");
            add("img25");
            add("img26");
            add("img27");
            add("img28");
            add("img29");
            add("img30");
            add("img31");
            add("img32");
            add("img33");
            add("img34");
            add("img35");
            add("img36");
            add("img37");
            add("img38");
            add("img39");
            add("img40");
            add("img41");
            add("img42");
            add("img43");
            add("img44");
            add("img45");
            add("img46");
            add("img47");
            add("img48");
            add("img49");
            add("img50");
            add("img51");
            add("img52");
            add("img53");
            add("img54");
            add("img55");
            add("img56");
            add("img57");
            add("img58");
            add("img59");
            add("img60");
            add("img61");
            add("img62");
            add("img63");
            add("img64");
            add("img65");
            add("img66");
            add("img67");
            add("img68");
            add("img69");
            add("img70");
            add("img71");
            add("img72");
            add("img73");
            add("img74");
            add("img75");
            add("img76");
            add("img77");
            add("img78");
            // Reversed minors 101 to 156 mirror 23 to 78, again at n + 78.
            if (!woReversed) {
                // In a full 156-entry deck these occupy indices 100 to 155, after the 56 minor
                // uprights that start at 44.
                add("img101");
                add("img102");
                add("img103");
                add("img104");
                add("img105");
                add("img106");
                add("img107");
                add("img108");
                add("img109");
                add("img110");
                add("img111");
                add("img112");
                add("img113");
                add("img114");
                add("img115");
                add("img116");
                add("img117");
                add("img118");
                add("img119");
                add("img120");
                add("img121");
                add("img122");
                add("img123");
                add("img124");
                add("img125");
                add("img126");
                add("img127");
                add("img128");
                add("img129");
                add("img130");
                add("img131");
                add("img132");
                add("img133");
                add("img134");
                add("img135");
                add("img136");
                add("img137");
                add("img138");
                add("img139");
                add("img140");
                add("img141");
                add("img142");
                add("img143");
                add("img144");
                add("img145");
                add("img146");
                add("img147");
                add("img148");
                add("img149");
                add("img150");
                add("img151");
                add("img152");
                add("img153");
                add("img154");
                add("img155");
                add("img156");
            }
        }
    }

    /**
     * Same as removeDublicate(String), but any exception is printed and swallowed so the caller
     * carries on. For example, a null argument makes the String switch throw NullPointerException,
     * which ends up here instead of reaching the caller.
     */
    public void removeDuplicateCatching(String image) {
        try {
            // Delegates to the String overload, so the same pairing table applies.
            removeDublicate(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Removes the card together with its upright/reversed counterpart.
    public void removeDublicate(String image) {
        // Partners are n and n + 78 for n from 1 to 78: "img5" removes itself and "img83", and
        // "img83" removes itself and "img5". Each remove(Object) takes out the first matching
        // entry and does nothing if the name is absent, so on a deck built with woReversed the
        // partner removal changes nothing. A name outside the table, such as "zero", matches no
        // case and leaves the deck as it was.
        switch (image) {
            // The argument is a String, so super.remove(image) resolves to
            // ArrayList.remove(Object) and the card is removed by value, not by index.
            case "img1": super.remove(image); remove("img79"); break;
            case "img2": super.remove(image); remove("img80"); break;
            case "img3": super.remove(image); remove("img81"); break;
            case "img4": super.remove(image); remove("img82"); break;
            case "img5": super.remove(image); remove("img83"); break;
            case "img6": super.remove(image); remove("img84"); break;
            case "img7": super.remove(image); remove("img85"); break;
            case "img8": super.remove(image); remove("img86"); break;
            case "img9": super.remove(image); remove("img87"); break;
            case "img10": super.remove(image); remove("img88"); break;
            case "img11": super.remove(image); remove("img89"); break;
            case "img12": super.remove(image); remove("img90"); break;
            case "img13": super.remove(image); remove("img91"); break;
            case "img14": super.remove(image); remove("img92"); break;
            case "img15": super.remove(image); remove("img93"); break;
            case "img16": super.remove(image); remove("img94"); break;
            case "img17": super.remove(image); remove("img95"); break;
            case "img18": super.remove(image); remove("img96"); break;
            case "img19": super.remove(image); remove("img97"); break;
            case "img20": super.remove(image); remove("img98"); break;
            case "img21": super.remove(image); remove("img99"); break;
            case "img22": super.remove(image); remove("img100"); break;
            case "img23": super.remove(image); remove("img101"); break;
            case "img24": super.remove(image); remove("img102"); break;
            case "img25": super.remove(image); remove("img103"); break;
            case "img26": super.remove(image); remove("img104"); break;
            case "img27": super.remove(image); remove("img105"); break;
            case "img28": super.remove(image); remove("img106"); break;
            case "img29": super.remove(image); remove("img107"); break;
            case "img30": super.remove(image); remove("img108"); break;
            case "img31": super.remove(image); remove("img109"); break;
            case "img32": super.remove(image); remove("img110"); break;
            case "img33": super.remove(image); remove("img111"); break;
            case "img34": super.remove(image); remove("img112"); break;
            case "img35": super.remove(image); remove("img113"); break;
            case "img36": super.remove(image); remove("img114"); break;
            case "img37": super.remove(image); remove("img115"); break;
            case "img38": super.remove(image); remove("img116"); break;
            case "img39": super.remove(image); remove("img117"); break;
            case "img40": super.remove(image); remove("img118"); break;
            case "img41": super.remove(image); remove("img119"); break;
            case "img42": super.remove(image); remove("img120"); break;
            case "img43": super.remove(image); remove("img121"); break;
            case "img44": super.remove(image); remove("img122"); break;
            case "img45": super.remove(image); remove("img123"); break;
            case "img46": super.remove(image); remove("img124"); break;
            case "img47": super.remove(image); remove("img125"); break;
            case "img48": super.remove(image); remove("img126"); break;
            case "img49": super.remove(image); remove("img127"); break;
            case "img50": super.remove(image); remove("img128"); break;
            case "img51": super.remove(image); remove("img129"); break;
            case "img52": super.remove(image); remove("img130"); break;
            case "img53": super.remove(image); remove("img131"); break;
            case "img54": super.remove(image); remove("img132"); break;
            case "img55": super.remove(image); remove("img133"); break;
            case "img56": super.remove(image); remove("img134"); break;
            case "img57": super.remove(image); remove("img135"); break;
            case "img58": super.remove(image); remove("img136"); break;
            case "img59": super.remove(image); remove("img137"); break;
            case "img60": super.remove(image); remove("img138"); break;
            case "img61": super.remove(image); remove("img139"); break;
            case "img62": super.remove(image); remove("img140"); break;
            case "img63": super.remove(image); remove("img141"); break;
            case "img64": super.remove(image); remove("img142"); break;
            case "img65": super.remove(image); remove("img143"); break;
            case "img66": super.remove(image); remove("img144"); break;
            case "img67": super.remove(image); remove("img145"); break;
            case "img68": super.remove(image); remove("img146"); break;
            case "img69": super.remove(image); remove("img147"); break;
            case "img70": super.remove(image); remove("img148"); break;
            case "img71": super.remove(image); remove("img149"); break;
            case "img72": super.remove(image); remove("img150"); break;
            case "img73": super.remove(image); remove("img151"); break;
            case "img74": super.remove(image); remove("img152"); break;
            case "img75": super.remove(image); remove("img153"); break;
            case "img76": super.remove(image); remove("img154"); break;
            case "img77": super.remove(image); remove("img155"); break;
            case "img78": super.remove(image); remove("img156"); break;
            // From here the cases run the other way, reversed name first, so removing a reversed
            // card also removes its upright partner.
            case "img79": super.remove(image); remove("img1"); break;
            case "img80": super.remove(image); remove("img2"); break;
            case "img81": super.remove(image); remove("img3"); break;
            case "img82": super.remove(image); remove("img4"); break;
            case "img83": super.remove(image); remove("img5"); break;
            case "img84": super.remove(image); remove("img6"); break;
            case "img85": super.remove(image); remove("img7"); break;
            case "img86": super.remove(image); remove("img8"); break;
            case "img87": super.remove(image); remove("img9"); break;
            case "img88": super.remove(image); remove("img10"); break;
            case "img89": super.remove(image); remove("img11"); break;
            case "img90": super.remove(image); remove("img12"); break;
            case "img91": super.remove(image); remove("img13"); break;
            case "img92": super.remove(image); remove("img14"); break;
            case "img93": super.remove(image); remove("img15"); break;
            case "img94": super.remove(image); remove("img16"); break;
            case "img95": super.remove(image); remove("img17"); break;
            case "img96": super.remove(image); remove("img18"); break;
            case "img97": super.remove(image); remove("img19"); break;
            case "img98": super.remove(image); remove("img20"); break;
            case "img99": super.remove(image); remove("img21"); break;
            case "img100": super.remove(image); remove("img22"); break;
            case "img101": super.remove(image); remove("img23"); break;
            case "img102": super.remove(image); remove("img24"); break;
            case "img103": super.remove(image); remove("img25"); break;
            case "img104": super.remove(image); remove("img26"); break;
            case "img105": super.remove(image); remove("img27"); break;
            case "img106": super.remove(image); remove("img28"); break;
            case "img107": super.remove(image); remove("img29"); break;
            case "img108": super.remove(image); remove("img30"); break;
            case "img109": super.remove(image); remove("img31"); break;
            case "img110": super.remove(image); remove("img32"); break;
            case "img111": super.remove(image); remove("img33"); break;
            case "img112": super.remove(image); remove("img34"); break;
            case "img113": super.remove(image); remove("img35"); break;
            case "img114": super.remove(image); remove("img36"); break;
            case "img115": super.remove(image); remove("img37"); break;
            case "img116": super.remove(image); remove("img38"); break;
            case "img117": super.remove(image); remove("img39"); break;
            case "img118": super.remove(image); remove("img40"); break;
            case "img119": super.remove(image); remove("img41"); break;
            case "img120": super.remove(image); remove("img42"); break;
            case "img121": super.remove(image); remove("img43"); break;
            case "img122": super.remove(image); remove("img44"); break;
            case "img123": super.remove(image); remove("img45"); break;
            case "img124": super.remove(image); remove("img46"); break;
            case "img125": super.remove(image); remove("img47"); break;
            case "img126": super.remove(image); remove("img48"); break;
            case "img127": super.remove(image); remove("img49"); break;
            case "img128": super.remove(image); remove("img50"); break;
            case "img129": super.remove(image); remove("img51"); break;
            case "img130": super.remove(image); remove("img52"); break;
            case "img131": super.remove(image); remove("img53"); break;
            case "img132": super.remove(image); remove("img54"); break;
            case "img133": super.remove(image); remove("img55"); break;
            case "img134": super.remove(image); remove("img56"); break;
            case "img135": super.remove(image); remove("img57"); break;
            case "img136": super.remove(image); remove("img58"); break;
            case "img137": super.remove(image); remove("img59"); break;
            case "img138": super.remove(image); remove("img60"); break;
            case "img139": super.remove(image); remove("img61"); break;
            case "img140": super.remove(image); remove("img62"); break;
            case "img141": super.remove(image); remove("img63"); break;
            case "img142": super.remove(image); remove("img64"); break;
            case "img143": super.remove(image); remove("img65"); break;
            case "img144": super.remove(image); remove("img66"); break;
            case "img145": super.remove(image); remove("img67"); break;
            case "img146": super.remove(image); remove("img68"); break;
            case "img147": super.remove(image); remove("img69"); break;
            case "img148": super.remove(image); remove("img70"); break;
            case "img149": super.remove(image); remove("img71"); break;
            case "img150": super.remove(image); remove("img72"); break;
            case "img151": super.remove(image); remove("img73"); break;
            case "img152": super.remove(image); remove("img74"); break;
            case "img153": super.remove(image); remove("img75"); break;
            case "img154": super.remove(image); remove("img76"); break;
            case "img155": super.remove(image); remove("img77"); break;
            // Last pair, "img156" back to "img78"; any string not listed falls through with no
            // change.
            case "img156": super.remove(image); remove("img78"); break;
        }
    }

    /**
     * Index form of removeDublicate, with the same pairing table. position must be within 0 to
     * size() - 1, or get throws IndexOutOfBoundsException before anything is removed.
     */
    public void removeDublicate(int position) {
        // get(position) is evaluated once, before any removal, so the switch sees the name that
        // was at position when the call began.
        switch (get(position)) {
            // super.remove(position) removes by index, so exactly the selected entry goes even if
            // the same name appears more than once. The partner is then removed by name, which the
            // index shift caused by the first removal does not affect.
            case "img1": super.remove(position); remove("img79"); break;
            case "img2": super.remove(position); remove("img80"); break;
            case "img3": super.remove(position); remove("img81"); break;
            case "img4": super.remove(position); remove("img82"); break;
            case "img5": super.remove(position); remove("img83"); break;
            case "img6": super.remove(position); remove("img84"); break;
            case "img7": super.remove(position); remove("img85"); break;
            case "img8": super.remove(position); remove("img86"); break;
            case "img9": super.remove(position); remove("img87"); break;
            case "img10": super.remove(position); remove("img88"); break;
            case "img11": super.remove(position); remove("img89"); break;
            case "img12": super.remove(position); remove("img90"); break;
            case "img13": super.remove(position); remove("img91"); break;
            case "img14": super.remove(position); remove("img92"); break;
            case "img15": super.remove(position); remove("img93"); break;
            case "img16": super.remove(position); remove("img94"); break;
            case "img17": super.remove(position); remove("img95"); break;
            case "img18": super.remove(position); remove("img96"); break;
            case "img19": super.remove(position); remove("img97"); break;
            case "img20": super.remove(position); remove("img98"); break;
            case "img21": super.remove(position); remove("img99"); break;
            case "img22": super.remove(position); remove("img100"); break;
            case "img23": super.remove(position); remove("img101"); break;
            case "img24": super.remove(position); remove("img102"); break;
            case "img25": super.remove(position); remove("img103"); break;
            case "img26": super.remove(position); remove("img104"); break;
            case "img27": super.remove(position); remove("img105"); break;
            case "img28": super.remove(position); remove("img106"); break;
            case "img29": super.remove(position); remove("img107"); break;
            case "img30": super.remove(position); remove("img108"); break;
            case "img31": super.remove(position); remove("img109"); break;
            case "img32": super.remove(position); remove("img110"); break;
            case "img33": super.remove(position); remove("img111"); break;
            case "img34": super.remove(position); remove("img112"); break;
            case "img35": super.remove(position); remove("img113"); break;
            case "img36": super.remove(position); remove("img114"); break;
            case "img37": super.remove(position); remove("img115"); break;
            case "img38": super.remove(position); remove("img116"); break;
            case "img39": super.remove(position); remove("img117"); break;
            case "img40": super.remove(position); remove("img118"); break;
            case "img41": super.remove(position); remove("img119"); break;
            case "img42": super.remove(position); remove("img120"); break;
            case "img43": super.remove(position); remove("img121"); break;
            case "img44": super.remove(position); remove("img122"); break;
            case "img45": super.remove(position); remove("img123"); break;
            case "img46": super.remove(position); remove("img124"); break;
            case "img47": super.remove(position); remove("img125"); break;
            case "img48": super.remove(position); remove("img126"); break;
            case "img49": super.remove(position); remove("img127"); break;
            case "img50": super.remove(position); remove("img128"); break;
            case "img51": super.remove(position); remove("img129"); break;
            case "img52": super.remove(position); remove("img130"); break;
            case "img53": super.remove(position); remove("img131"); break;
            case "img54": super.remove(position); remove("img132"); break;
            case "img55": super.remove(position); remove("img133"); break;
            case "img56": super.remove(position); remove("img134"); break;
            case "img57": super.remove(position); remove("img135"); break;
            case "img58": super.remove(position); remove("img136"); break;
            case "img59": super.remove(position); remove("img137"); break;
            case "img60": super.remove(position); remove("img138"); break;
            case "img61": super.remove(position); remove("img139"); break;
            case "img62": super.remove(position); remove("img140"); break;
            case "img63": super.remove(position); remove("img141"); break;
            case "img64": super.remove(position); remove("img142"); break;
            case "img65": super.remove(position); remove("img143"); break;
            case "img66": super.remove(position); remove("img144"); break;
            case "img67": super.remove(position); remove("img145"); break;
            case "img68": super.remove(position); remove("img146"); break;
            case "img69": super.remove(position); remove("img147"); break;
            case "img70": super.remove(position); remove("img148"); break;
            case "img71": super.remove(position); remove("img149"); break;
            case "img72": super.remove(position); remove("img150"); break;
            case "img73": super.remove(position); remove("img151"); break;
            case "img74": super.remove(position); remove("img152"); break;
            case "img75": super.remove(position); remove("img153"); break;
            case "img76": super.remove(position); remove("img154"); break;
            case "img77": super.remove(position); remove("img155"); break;
            case "img78": super.remove(position); remove("img156"); break;
            // Reversed entries remove themselves by index and then their upright partner by name.
            case "img79": super.remove(position); remove("img1"); break;
            case "img80": super.remove(position); remove("img2"); break;
            case "img81": super.remove(position); remove("img3"); break;
            case "img82": super.remove(position); remove("img4"); break;
            case "img83": super.remove(position); remove("img5"); break;
            case "img84": super.remove(position); remove("img6"); break;
            case "img85": super.remove(position); remove("img7"); break;
            case "img86": super.remove(position); remove("img8"); break;
            case "img87": super.remove(position); remove("img9"); break;
            case "img88": super.remove(position); remove("img10"); break;
            case "img89": super.remove(position); remove("img11"); break;
            case "img90": super.remove(position); remove("img12"); break;
            case "img91": super.remove(position); remove("img13"); break;
            case "img92": super.remove(position); remove("img14"); break;
            case "img93": super.remove(position); remove("img15"); break;
            case "img94": super.remove(position); remove("img16"); break;
            case "img95": super.remove(position); remove("img17"); break;
            case "img96": super.remove(position); remove("img18"); break;
            case "img97": super.remove(position); remove("img19"); break;
            case "img98": super.remove(position); remove("img20"); break;
            case "img99": super.remove(position); remove("img21"); break;
            case "img100": super.remove(position); remove("img22"); break;
            case "img101": super.remove(position); remove("img23"); break;
            case "img102": super.remove(position); remove("img24"); break;
            case "img103": super.remove(position); remove("img25"); break;
            case "img104": super.remove(position); remove("img26"); break;
            case "img105": super.remove(position); remove("img27"); break;
            case "img106": super.remove(position); remove("img28"); break;
            case "img107": super.remove(position); remove("img29"); break;
            case "img108": super.remove(position); remove("img30"); break;
            case "img109": super.remove(position); remove("img31"); break;
            case "img110": super.remove(position); remove("img32"); break;
            case "img111": super.remove(position); remove("img33"); break;
            case "img112": super.remove(position); remove("img34"); break;
            case "img113": super.remove(position); remove("img35"); break;
            case "img114": super.remove(position); remove("img36"); break;
            case "img115": super.remove(position); remove("img37"); break;
            case "img116": super.remove(position); remove("img38"); break;
            case "img117": super.remove(position); remove("img39"); break;
            case "img118": super.remove(position); remove("img40"); break;
            case "img119": super.remove(position); remove("img41"); break;
            case "img120": super.remove(position); remove("img42"); break;
            case "img121": super.remove(position); remove("img43"); break;
            case "img122": super.remove(position); remove("img44"); break;
            case "img123": super.remove(position); remove("img45"); break;
            case "img124": super.remove(position); remove("img46"); break;
            case "img125": super.remove(position); remove("img47"); break;
            case "img126": super.remove(position); remove("img48"); break;
            case "img127": super.remove(position); remove("img49"); break;
            case "img128": super.remove(position); remove("img50"); break;
            case "img129": super.remove(position); remove("img51"); break;
            case "img130": super.remove(position); remove("img52"); break;
            case "img131": super.remove(position); remove("img53"); break;
            case "img132": super.remove(position); remove("img54"); break;
            case "img133": super.remove(position); remove("img55"); break;
            case "img134": super.remove(position); remove("img56"); break;
            case "img135": super.remove(position); remove("img57"); break;
            case "img136": super.remove(position); remove("img58"); break;
            case "img137": super.remove(position); remove("img59"); break;
            case "img138": super.remove(position); remove("img60"); break;
            case "img139": super.remove(position); remove("img61"); break;
            case "img140": super.remove(position); remove("img62"); break;
            case "img141": super.remove(position); remove("img63"); break;
            case "img142": super.remove(position); remove("img64"); break;
            case "img143": super.remove(position); remove("img65"); break;
            case "img144": super.remove(position); remove("img66"); break;
            case "img145": super.remove(position); remove("img67"); break;
            case "img146": super.remove(position); remove("img68"); break;
            case "img147": super.remove(position); remove("img69"); break;
            case "img148": super.remove(position); remove("img70"); break;
            case "img149": super.remove(position); remove("img71"); break;
            case "img150": super.remove(position); remove("img72"); break;
            case "img151": super.remove(position); remove("img73"); break;
            case "img152": super.remove(position); remove("img74"); break;
            case "img153": super.remove(position); remove("img75"); break;
            case "img154": super.remove(position); remove("img76"); break;
            case "img155": super.remove(position); remove("img77"); break;
            case "img156": super.remove(position); remove("img78"); break;
        }
    }

    /**
     * Appends the named card and then its partner (n + 78 or n - 78) at the end of the list, using
     * the same pairing as removeDublicate. Nothing checks whether either name is already present
     * or whether woReversed is set: putting back "img5" always appends both "img5" and "img83". An
     * unknown name appends nothing.
     */
    public void putBack(String image) {
        // A null name makes the String switch throw NullPointerException before anything is
        // appended.
        switch(image) {
            // super.add(image) and add(...) both reach ArrayList.add, so the order of the two
            // calls only decides which half of the pair ends up last.
            case "img1": super.add(image); add("img79"); break;
            case "img2": super.add(image); add("img80"); break;
            case "img3": super.add(image); add("img81"); break;
            case "img4": super.add(image); add("img82"); break;
            case "img5": super.add(image); add("img83"); break;
            case "img6": super.add(image); add("img84"); break;
            case "img7": super.add(image); add("img85"); break;
            case "img8": super.add(image); add("img86"); break;
            case "img9": super.add(image); add("img87"); break;
            case "img10": super.add(image); add("img88"); break;
            case "img11": super.add(image); add("img89"); break;
            case "img12": super.add(image); add("img90"); break;
            case "img13": super.add(image); add("img91"); break;
            case "img14": super.add(image); add("img92"); break;
            case "img15": super.add(image); add("img93"); break;
            case "img16": super.add(image); add("img94"); break;
            case "img17": super.add(image); add("img95"); break;
            case "img18": super.add(image); add("img96"); break;
            case "img19": super.add(image); add("img97"); break;
            case "img20": super.add(image); add("img98"); break;
            case "img21": super.add(image); add("img99"); break;
            case "img22": super.add(image); add("img100"); break;
            case "img23": super.add(image); add("img101"); break;
            case "img24": super.add(image); add("img102"); break;
            case "img25": super.add(image); add("img103"); break;
            case "img26": super.add(image); add("img104"); break;
            case "img27": super.add(image); add("img105"); break;
            case "img28": super.add(image); add("img106"); break;
            case "img29": super.add(image); add("img107"); break;
            case "img30": super.add(image); add("img108"); break;
            case "img31": super.add(image); add("img109"); break;
            case "img32": super.add(image); add("img110"); break;
            case "img33": super.add(image); add("img111"); break;
            case "img34": super.add(image); add("img112"); break;
            case "img35": super.add(image); add("img113"); break;
            case "img36": super.add(image); add("img114"); break;
            case "img37": super.add(image); add("img115"); break;
            case "img38": super.add(image); add("img116"); break;
            case "img39": super.add(image); add("img117"); break;
            case "img40": super.add(image); add("img118"); break;
            case "img41": super.add(image); add("img119"); break;
            case "img42": super.add(image); add("img120"); break;
            case "img43": super.add(image); add("img121"); break;
            case "img44": super.add(image); add("img122"); break;
            case "img45": super.add(image); add("img123"); break;
            case "img46": super.add(image); add("img124"); break;
            case "img47": super.add(image); add("img125"); break;
            case "img48": super.add(image); add("img126"); break;
            case "img49": super.add(image); add("img127"); break;
            case "img50": super.add(image); add("img128"); break;
            case "img51": super.add(image); add("img129"); break;
            case "img52": super.add(image); add("img130"); break;
            case "img53": super.add(image); add("img131"); break;
            case "img54": super.add(image); add("img132"); break;
            case "img55": super.add(image); add("img133"); break;
            case "img56": super.add(image); add("img134"); break;
            case "img57": super.add(image); add("img135"); break;
            case "img58": super.add(image); add("img136"); break;
            case "img59": super.add(image); add("img137"); break;
            case "img60": super.add(image); add("img138"); break;
            case "img61": super.add(image); add("img139"); break;
            case "img62": super.add(image); add("img140"); break;
            case "img63": super.add(image); add("img141"); break;
            case "img64": super.add(image); add("img142"); break;
            case "img65": super.add(image); add("img143"); break;
            case "img66": super.add(image); add("img144"); break;
            case "img67": super.add(image); add("img145"); break;
            case "img68": super.add(image); add("img146"); break;
            case "img69": super.add(image); add("img147"); break;
            case "img70": super.add(image); add("img148"); break;
            case "img71": super.add(image); add("img149"); break;
            case "img72": super.add(image); add("img150"); break;
            case "img73": super.add(image); add("img151"); break;
            case "img74": super.add(image); add("img152"); break;
            case "img75": super.add(image); add("img153"); break;
            case "img76": super.add(image); add("img154"); break;
            case "img77": super.add(image); add("img155"); break;
            case "img78": super.add(image); add("img156"); break;
            // Reversed names put back their upright partner after themselves, e.g. "img80" appends
            // "img80" and then "img2".
            case "img79": super.add(image); add("img1"); break;
            case "img80": super.add(image); add("img2"); break;
            case "img81": super.add(image); add("img3"); break;
            case "img82": super.add(image); add("img4"); break;
            case "img83": super.add(image); add("img5"); break;
            case "img84": super.add(image); add("img6"); break;
            case "img85": super.add(image); add("img7"); break;
            case "img86": super.add(image); add("img8"); break;
            case "img87": super.add(image); add("img9"); break;
            case "img88": super.add(image); add("img10"); break;
            case "img89": super.add(image); add("img11"); break;
            case "img90": super.add(image); add("img12"); break;
            case "img91": super.add(image); add("img13"); break;
            case "img92": super.add(image); add("img14"); break;
            case "img93": super.add(image); add("img15"); break;
            case "img94": super.add(image); add("img16"); break;
            case "img95": super.add(image); add("img17"); break;
            case "img96": super.add(image); add("img18"); break;
            case "img97": super.add(image); add("img19"); break;
            case "img98": super.add(image); add("img20"); break;
            case "img99": super.add(image); add("img21"); break;
            case "img100": super.add(image); add("img22"); break;
            case "img101": super.add(image); add("img23"); break;
            case "img102": super.add(image); add("img24"); break;
            case "img103": super.add(image); add("img25"); break;
            case "img104": super.add(image); add("img26"); break;
            case "img105": super.add(image); add("img27"); break;
            case "img106": super.add(image); add("img28"); break;
            case "img107": super.add(image); add("img29"); break;
            case "img108": super.add(image); add("img30"); break;
            case "img109": super.add(image); add("img31"); break;
            case "img110": super.add(image); add("img32"); break;
            case "img111": super.add(image); add("img33"); break;
            case "img112": super.add(image); add("img34"); break;
            case "img113": super.add(image); add("img35"); break;
            case "img114": super.add(image); add("img36"); break;
            case "img115": super.add(image); add("img37"); break;
            case "img116": super.add(image); add("img38"); break;
            case "img117": super.add(image); add("img39"); break;
            case "img118": super.add(image); add("img40"); break;
            case "img119": super.add(image); add("img41"); break;
            case "img120": super.add(image); add("img42"); break;
            case "img121": super.add(image); add("img43"); break;
            case "img122": super.add(image); add("img44"); break;
            case "img123": super.add(image); add("img45"); break;
            case "img124": super.add(image); add("img46"); break;
            case "img125": super.add(image); add("img47"); break;
            case "img126": super.add(image); add("img48"); break;
            case "img127": super.add(image); add("img49"); break;
            case "img128": super.add(image); add("img50"); break;
            case "img129": super.add(image); add("img51"); break;
            case "img130": super.add(image); add("img52"); break;
            case "img131": super.add(image); add("img53"); break;
            case "img132": super.add(image); add("img54"); break;
            case "img133": super.add(image); add("img55"); break;
            case "img134": super.add(image); add("img56"); break;
            case "img135": super.add(image); add("img57"); break;
            case "img136": super.add(image); add("img58"); break;
            case "img137": super.add(image); add("img59"); break;
            case "img138": super.add(image); add("img60"); break;
            case "img139": super.add(image); add("img61"); break;
            case "img140": super.add(image); add("img62"); break;
            case "img141": super.add(image); add("img63"); break;
            case "img142": super.add(image); add("img64"); break;
            case "img143": super.add(image); add("img65"); break;
            case "img144": super.add(image); add("img66"); break;
            case "img145": super.add(image); add("img67"); break;
            case "img146": super.add(image); add("img68"); break;
            case "img147": super.add(image); add("img69"); break;
            case "img148": super.add(image); add("img70"); break;
            case "img149": super.add(image); add("img71"); break;
            case "img150": super.add(image); add("img72"); break;
            case "img151": super.add(image); add("img73"); break;
            case "img152": super.add(image); add("img74"); break;
            case "img153": super.add(image); add("img75"); break;
            case "img154": super.add(image); add("img76"); break;
            case "img155": super.add(image); add("img77"); break;
            case "img156": super.add(image); add("img78"); break;
        }
    }


    /**
     * Draws one card uniformly at random, removes it and its partner from the deck, records it
     * with StatsRepository.Companion.saveCard and returns the drawn name. The deck must not be
     * empty, because Random.nextInt(0) throws IllegalArgumentException. Example: on a fresh
     * 156-entry deck, drawing "img30" leaves 154 entries, since "img108" goes too.
     */
    public String getRandomImage() {
        // nextInt(size()) yields 0 to size() - 1, so every entry, upright or reversed, is equally
        // likely; a fresh Random is created here rather than using imageRand.
        String url = get(new Random().nextInt(size()));
        // The name overload is used, so the first entry equal to url is removed rather than
        // necessarily the one at the drawn index; with unique names the two are the same.
        removeDublicate(url);
        // The card is recorded only after it has left the deck, and the string recorded is the one
        // returned.
        StatsRepository.Companion.saveCard(url);
        return url;
    }

    /**
     * Peeks at a random entry without removing or recording it, so repeated calls can return the
     * same card. Like getRandomImage it needs a non-empty deck, since nextInt(0) throws.
     */
    public String getRandomImageWODeletion() {
        return get(new Random().nextInt(size()));
    }

    /**
     * Same draw as getRandomImage but using the per-deck imageRand, and it does not throw on an
     * empty deck: it returns the string "zero" instead, so callers must check for that value
     * before treating the result as an image name.
     */
    public String getImage() {
        // Guard needed because imageRand.nextInt(0) would throw IllegalArgumentException.
        if (size() != 0) {
            // imageRand keeps its state across calls on this deck, so successive draws come from
            // one sequence rather than from fresh generators.
            String url = get(imageRand.nextInt(size()));
            // Pair removal shrinks the deck by two when both orientations are present, or by one
            // on a deck built with woReversed.
            removeDublicate(url);
            // Recorded only once the card has left the deck; the "zero" branch records nothing.
            StatsRepository.Companion.saveCard(url);
            return url;
        } else
            return "zero";
    }

    /**
     * Returns 22 when onlyMajorArcana is set and 78 otherwise. It reads the static switch at call
     * time, not this deck's contents or originalSize, so a deck built with onlyMinorArcana still
     * reports 78.
     */
    public int getCardsCount() {
        return onlyMajorArcana
                ? 22
                : 78;
    }

    /**
     * Removes every reversed name, that is, every entry whose number is above 78. Example:
     * "img101" strips to "101", parses to 101 and is dropped; "img78" parses to 78 and stays.
     * Names are collected first and removed afterwards in one removeAll call, because removing
     * from the list inside the for-each loop would throw ConcurrentModificationException.
     */
    public void removeReversed() {
        // If any entry fails to parse, NumberFormatException leaves the loop before removeAll
        // runs, so the catch prints it and the deck is left untouched.
        try {
            ArrayList<String> toRemove = new ArrayList<>();
            // Iterates the live list but only reads it; removal waits until the loop is done.
            for (String image:this) {
                // replaceAll("\\D", "") deletes every non-digit, leaving only the number part of
                // the name for parseInt.
                if (Integer.parseInt(image.replaceAll("\\D", "")) > 78) {
                    toRemove.add(image);
                }
            }
            // removeAll deletes every occurrence of each collected name, so repeated reversed
            // entries, such as those putBack can append, are all cleared.
            this.removeAll(toRemove);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes this deck and the context to ExtensionsKt.BRIDGE_addReversedIfNeeded, so whatever
     * that call adds goes into this list. Any exception it throws is printed and swallowed, and
     * the deck stays as the call left it.
     */
    public void addReversed(Context context) {
        try {
            // The bridge call receives this deck itself, so its changes are seen by every holder
            // of the reference.
            ExtensionsKt.BRIDGE_addReversedIfNeeded(context, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads woReversed and onlyMajorArcana from SharedHelper as a task on AppClass.executor and
     * returns at once, before the values may be set. The no-arg constructor reads the switches
     * only at construction, so a deck created before the task has run uses the previous values.
     * onlyMinorArcana is not set here.
     */
    public static void initDeckSettings(Context context) {
        // No result or completion signal comes back to the caller, so nothing here tells it when
        // the switches have been updated.
        AppClass.executor.execute(()->{
            // The context is captured by the lambda and used on the executor's thread, after
            // initDeckSettings has returned.
            CardsDeck.woReversed = SharedHelper.isWOReversed(context);
            // The two assignments happen one after the other, so between them woReversed can
            // already hold its new value while onlyMajorArcana still holds the old one.
            CardsDeck.onlyMajorArcana = SharedHelper.isOnlyMajorArcana(context);
        });
    }
}
