/*
 * Binds the card_of_day_fragment_view layout, whose root is a ScrollView, to nine child views:
 * text views, a RoundedImageView for the card image and a KeywordsView. The inflate overloads
 * inflate that layout and hand its root to bind. bind searches the nine ids one by one, in
 * declaration order. The first id not found ends the search with a NullPointerException naming
 * that id, so only a root where all nine exist yields a binding.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;

import td.keywordsedit.view.show.KeywordsView;

public final class CardOfDayFragmentViewBinding implements ViewBinding {
  /**
   * The root is typed as ScrollView, and getRoot returns it with that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView codAddDailyCardNote;

  @NonNull
  public final TextView codAdviceText;

  @NonNull
  public final TextView codAdviceTitle;

  @NonNull
  public final RoundedImageView codCardImage;

  @NonNull
  public final TextView codCardName;

  @NonNull
  public final TextView codDeleteCard;

  @NonNull
  public final KeywordsView codKeywords;

  @NonNull
  public final TextView codShare;

  @NonNull
  public final TextView hintCardTap;

  /**
   * The constructor is private, so every instance comes from bind with all nine views already
   * found.
   */
  private CardOfDayFragmentViewBinding(@NonNull ScrollView rootView,
      @NonNull TextView codAddDailyCardNote, @NonNull TextView codAdviceText,
      @NonNull TextView codAdviceTitle, @NonNull RoundedImageView codCardImage,
      @NonNull TextView codCardName, @NonNull TextView codDeleteCard,
      @NonNull KeywordsView codKeywords, @NonNull TextView codShare,
      @NonNull TextView hintCardTap) {
    this.rootView = rootView;
    this.codAddDailyCardNote = codAddDailyCardNote;
    this.codAdviceText = codAdviceText;
    this.codAdviceTitle = codAdviceTitle;
    this.codCardImage = codCardImage;
    this.codCardName = codCardName;
    this.codDeleteCard = codDeleteCard;
    this.codKeywords = codKeywords;
    this.codShare = codShare;
    this.hintCardTap = hintCardTap;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardOfDayFragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardOfDayFragmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but not attached, so root is the
    // ScrollView and not parent.
    View root = inflater.inflate(R.layout.card_of_day_fragment_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be the layout's ScrollView. Any other type fails at the cast in the return step,
   * only after all nine lookups succeed.
   */
  @NonNull
  public static CardOfDayFragmentViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.codAddDailyCardNote;
      TextView codAddDailyCardNote = ViewBindings.findChildViewById(rootView, id);
      if (codAddDailyCardNote == null) {
        break missingId;
      }

      id = R.id.codAdviceText;
      TextView codAdviceText = ViewBindings.findChildViewById(rootView, id);
      if (codAdviceText == null) {
        break missingId;
      }

      id = R.id.codAdviceTitle;
      TextView codAdviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (codAdviceTitle == null) {
        break missingId;
      }

      id = R.id.codCardImage;
      // The generic result is cast to RoundedImageView on assignment, so a view of another class
      // with this id throws ClassCastException here.
      RoundedImageView codCardImage = ViewBindings.findChildViewById(rootView, id);
      if (codCardImage == null) {
        break missingId;
      }

      id = R.id.codCardName;
      TextView codCardName = ViewBindings.findChildViewById(rootView, id);
      if (codCardName == null) {
        break missingId;
      }

      id = R.id.codDeleteCard;
      TextView codDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (codDeleteCard == null) {
        break missingId;
      }

      id = R.id.codKeywords;
      // The view with this id must be a KeywordsView or a subclass, for the same reason as the
      // image lookup.
      KeywordsView codKeywords = ViewBindings.findChildViewById(rootView, id);
      if (codKeywords == null) {
        break missingId;
      }

      id = R.id.codShare;
      TextView codShare = ViewBindings.findChildViewById(rootView, id);
      if (codShare == null) {
        break missingId;
      }

      id = R.id.hintCardTap;
      TextView hintCardTap = ViewBindings.findChildViewById(rootView, id);
      if (hintCardTap == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Seven arguments share the
      // TextView type, so swapping two of them would still compile but bind the wrong views.
      return new CardOfDayFragmentViewBinding((ScrollView) rootView, codAddDailyCardNote,
          codAdviceText, codAdviceTitle, codCardImage, codCardName, codDeleteCard, codKeywords,
          codShare, hintCardTap);
    }
    // If, say, codShare is missing, id still holds R.id.codShare here, and the message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
