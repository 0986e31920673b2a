/*
 * Holds one day card's type index, which selects its title from a string array, and its drawable
 * image name.
 */
package zennetro.tarotdivinations.cardofday;

public class DayCardModel {
    int cardType;

    public int getCardType() {
        return this.cardType;
    }

    String cardImgName;

    public String getCardImgName() {
        return cardImgName;
    }

    public DayCardModel(int cardType, String cardImgName) {
        this.cardType = cardType;
        this.cardImgName = cardImgName;
    }
}
