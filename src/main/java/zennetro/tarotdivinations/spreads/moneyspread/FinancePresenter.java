/*
 * Holds the isFirstTap state that the activity reads and writes, and calls the view's setup
 * methods in a fixed order.
 */
package zennetro.tarotdivinations.spreads.moneyspread;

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
