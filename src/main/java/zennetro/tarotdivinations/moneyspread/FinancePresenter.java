/*
 * Holds the spread-state flag and calls the view's four setup methods in fixed order during init.
 */
package zennetro.tarotdivinations.moneyspread;

public class FinancePresenter {
    FinanceView view;

    boolean isFirstTap = true;

    FinancePresenter(FinanceView view) {
        this.view = view;
    }

    public void init() {
        view.findViews();
        view.initPickButton();
        view.initDescriptionButton();
        view.loadAd();
    }


}
