/*
 * Binds the views of the add_coin_dialog_view layout, a LinearLayout root holding text views and
 * RelativeLayout containers, to final public fields, so callers reach them without their own
 * lookups. Both inflate overloads end in bind, and bind is where every lookup happens. bind
 * searches the twelve ids in a fixed order and calls the private constructor only once all of them
 * are found. The first id not found ends the search with a NullPointerException naming that id's
 * resource, so a binding never holds a null view.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class AddCoinDialogViewBinding implements ViewBinding {
  /**
   * The layout's root is kept private and handed out through getRoot with the narrower
   * LinearLayout return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCoinDialogBuy100Coins;

  @NonNull
  public final RelativeLayout addCoinDialogBuy100Container;

  @NonNull
  public final TextView addCoinDialogBuy100Title;

  @NonNull
  public final TextView addCoinDialogBuyCoins;

  @NonNull
  public final RelativeLayout addCoinDialogBuyContainer;

  @NonNull
  public final TextView addCoinDialogBuyTitle;

  @NonNull
  public final TextView addCoinDialogWatchAds;

  @NonNull
  public final TextView guessCardButton;

  @NonNull
  public final RelativeLayout guessCardContainer;

  @NonNull
  public final TextView supportButton;

  @NonNull
  public final RelativeLayout watchAdsContainer;

  @NonNull
  public final TextView watchAdsTitle;

  /**
   * The constructor is private, so instances come only from bind after every view has been found;
   * it stores the references as given.
   */
  private AddCoinDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addCoinDialogBuy100Coins,
      @NonNull RelativeLayout addCoinDialogBuy100Container,
      @NonNull TextView addCoinDialogBuy100Title, @NonNull TextView addCoinDialogBuyCoins,
      @NonNull RelativeLayout addCoinDialogBuyContainer, @NonNull TextView addCoinDialogBuyTitle,
      @NonNull TextView addCoinDialogWatchAds, @NonNull TextView guessCardButton,
      @NonNull RelativeLayout guessCardContainer, @NonNull TextView supportButton,
      @NonNull RelativeLayout watchAdsContainer, @NonNull TextView watchAdsTitle) {
    this.rootView = rootView;
    this.addCoinDialogBuy100Coins = addCoinDialogBuy100Coins;
    this.addCoinDialogBuy100Container = addCoinDialogBuy100Container;
    this.addCoinDialogBuy100Title = addCoinDialogBuy100Title;
    this.addCoinDialogBuyCoins = addCoinDialogBuyCoins;
    this.addCoinDialogBuyContainer = addCoinDialogBuyContainer;
    this.addCoinDialogBuyTitle = addCoinDialogBuyTitle;
    this.addCoinDialogWatchAds = addCoinDialogWatchAds;
    this.guessCardButton = guessCardButton;
    this.guessCardContainer = guessCardContainer;
    this.supportButton = supportButton;
    this.watchAdsContainer = watchAdsContainer;
    this.watchAdsTitle = watchAdsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static AddCoinDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCoinDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the attaching to the step below. With attachToRoot true, inflate would return
    // parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.add_coin_dialog_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, but rootView must be the layout's LinearLayout root,
   * or the cast in the return step throws ClassCastException.
   */
  @NonNull
  public static AddCoinDialogViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Every step sets id before its lookup, so that on a break id still names the view that was
      // not found.
      id = R.id.addCoinDialogBuy100Coins;
      TextView addCoinDialogBuy100Coins = ViewBindings.findChildViewById(rootView, id);
      if (addCoinDialogBuy100Coins == null) {
        break missingId;
      }

      id = R.id.addCoinDialogBuy100Container;
      RelativeLayout addCoinDialogBuy100Container = ViewBindings.findChildViewById(rootView, id);
      if (addCoinDialogBuy100Container == null) {
        break missingId;
      }

      id = R.id.addCoinDialogBuy100Title;
      TextView addCoinDialogBuy100Title = ViewBindings.findChildViewById(rootView, id);
      if (addCoinDialogBuy100Title == null) {
        break missingId;
      }

      id = R.id.addCoinDialogBuyCoins;
      TextView addCoinDialogBuyCoins = ViewBindings.findChildViewById(rootView, id);
      if (addCoinDialogBuyCoins == null) {
        break missingId;
      }

      id = R.id.addCoinDialogBuyContainer;
      RelativeLayout addCoinDialogBuyContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCoinDialogBuyContainer == null) {
        break missingId;
      }

      // For example, a layout lacking addCoinDialogBuyTitle gets past five lookups and breaks
      // here, with id left equal to R.id.addCoinDialogBuyTitle for the message.
      id = R.id.addCoinDialogBuyTitle;
      TextView addCoinDialogBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (addCoinDialogBuyTitle == null) {
        break missingId;
      }

      id = R.id.addCoinDialogWatchAds;
      TextView addCoinDialogWatchAds = ViewBindings.findChildViewById(rootView, id);
      if (addCoinDialogWatchAds == null) {
        break missingId;
      }

      id = R.id.guessCardButton;
      TextView guessCardButton = ViewBindings.findChildViewById(rootView, id);
      if (guessCardButton == null) {
        break missingId;
      }

      id = R.id.guessCardContainer;
      RelativeLayout guessCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (guessCardContainer == null) {
        break missingId;
      }

      id = R.id.supportButton;
      TextView supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.watchAdsContainer;
      RelativeLayout watchAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (watchAdsContainer == null) {
        break missingId;
      }

      id = R.id.watchAdsTitle;
      TextView watchAdsTitle = ViewBindings.findChildViewById(rootView, id);
      if (watchAdsTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new AddCoinDialogViewBinding((LinearLayout) rootView, addCoinDialogBuy100Coins,
          addCoinDialogBuy100Container, addCoinDialogBuy100Title, addCoinDialogBuyCoins,
          addCoinDialogBuyContainer, addCoinDialogBuyTitle, addCoinDialogWatchAds, guessCardButton,
          guessCardContainer, supportButton, watchAdsContainer, watchAdsTitle);
    }
    // Turns the int id into its resource name, in the package:type/entry form, so the message
    // points at the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
