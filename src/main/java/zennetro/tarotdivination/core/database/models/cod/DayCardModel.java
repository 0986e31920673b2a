/*
 * Mutable value holder that pairs an int card type with an image name string; the fields are
 * public, so direct field access and the getters always read the same values.
 */
package zennetro.tarotdivination.core.database.models.cod;

import androidx.annotation.NonNull;

public class DayCardModel {
    public int cardType;
    public String cardImgName;

    public DayCardModel(int cardType, String cardImgName) {
        this.cardType = cardType;
        this.cardImgName = cardImgName;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCardImgName() {
        return cardImgName;
    }

    @NonNull
    @Override
    public String toString() {
        return "DayCardModel(" + cardType + ", " + cardImgName + ")";
    }
}
