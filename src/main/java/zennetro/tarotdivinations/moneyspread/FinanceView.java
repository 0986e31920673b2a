/*
 * Contract the presenter drives; FinanceActivity implements it, and init calls the four setup
 * methods.
 */
package zennetro.tarotdivinations.moneyspread;

public interface FinanceView {
    void findViews();

    void initPickButton();

    void initDescriptionButton();

    void clearRunes();

    void loadAd();

    void changePickButtonTitle(boolean isClean);

    void hideHint();

    void showFlowButton();
    void hideFlowButton();
}
