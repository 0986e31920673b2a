/*
 * Callbacks a money spread screen implements so that FinancePresenter can bind its views, buttons
 * and ad during init.
 */
package zennetro.tarotdivinations.spreads.moneyspread;

public interface FinanceView {
    void findViews();

    void initPickButton();

    void initDescriptionButton();

    void loadAd();

    void clearRunes();

    void showFlowButton();

    void hideFlowButton();

    void changePickButtonTitle(boolean changeTitleForClearing);

    void hideHint();
}
