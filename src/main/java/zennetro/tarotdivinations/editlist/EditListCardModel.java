/*
 * Holds a card's display name and the number used to build its image resource name and identify it
 * on detail screens.
 */
package zennetro.tarotdivinations.editlist;

public class EditListCardModel {

    private String cardName;
    private int cardInt;

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardInt(int cardInt) {
        this.cardInt = cardInt;
    }

    public int getCardInt() {
        return cardInt;
    }

    public String getCardName() {
        return cardName;
    }

}
