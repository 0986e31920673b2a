/*
 * Binds flow_desc_layout, a RelativeLayout root holding a card image, a KeywordsView and a
 * MeaningsView, subtitle and hint texts, note and daily-card areas, share and delete rows, and a
 * NestedScrollView. Several ids recur in FullDescriptionStandardViewBinding with the same types:
 * additionalCardHint, cDesc_image, cDesc_keywords, the note button, note container and note text,
 * cDesc_subtitle, flowMeaningsView and scrollView1. Those views therefore resolve through the same
 * R.id constants in both layouts. Callers reach bind either directly or through inflate. bind
 * checks all fifteen children in sequence and either returns a fully populated binding or throws.
 * The custom KeywordsView and MeaningsView are only located here, not configured.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivination.meanings.view.show.MeaningsView;
import zennetro.tarotdivinations.R;

import td.keywordsedit.view.show.KeywordsView;

public final class FlowDescLayoutBinding implements ViewBinding {
  /**
   * rootView is private and exposed only through getRoot. It is typed as RelativeLayout so callers
   * get the concrete root type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView additionalCardHint;

  @NonNull
  public final TextView cDescAddDailyCardNote;

  @NonNull
  public final LinearLayout cDescDailyContainer;

  @NonNull
  public final RoundedImageView cDescImage;

  @NonNull
  public final KeywordsView cDescKeywords;

  @NonNull
  public final TextView cDescNoteButton;

  @NonNull
  public final LinearLayout cDescNoteContainer;

  @NonNull
  public final TextView cDescNoteText;

  @NonNull
  public final TextView cDescSubtitle;

  @NonNull
  public final LinearLayout cDescTellAboutContainer;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout flowAdditionalDescContainer;

  @NonNull
  public final MeaningsView flowMeaningsView;

  @NonNull
  public final NestedScrollView scrollView1;

  @NonNull
  public final LinearLayout shareLayout;

  /**
   * The constructor is private, so every instance comes from bind after all fifteen lookups have
   * succeeded. The arguments are stored as given, with no checks of their own.
   */
  private FlowDescLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView additionalCardHint, @NonNull TextView cDescAddDailyCardNote,
      @NonNull LinearLayout cDescDailyContainer, @NonNull RoundedImageView cDescImage,
      @NonNull KeywordsView cDescKeywords, @NonNull TextView cDescNoteButton,
      @NonNull LinearLayout cDescNoteContainer, @NonNull TextView cDescNoteText,
      @NonNull TextView cDescSubtitle, @NonNull LinearLayout cDescTellAboutContainer,
      @NonNull LinearLayout deleteLayout, @NonNull LinearLayout flowAdditionalDescContainer,
      @NonNull MeaningsView flowMeaningsView, @NonNull NestedScrollView scrollView1,
      @NonNull LinearLayout shareLayout) {
    this.rootView = rootView;
    this.additionalCardHint = additionalCardHint;
    this.cDescAddDailyCardNote = cDescAddDailyCardNote;
    this.cDescDailyContainer = cDescDailyContainer;
    this.cDescImage = cDescImage;
    this.cDescKeywords = cDescKeywords;
    this.cDescNoteButton = cDescNoteButton;
    this.cDescNoteContainer = cDescNoteContainer;
    this.cDescNoteText = cDescNoteText;
    this.cDescSubtitle = cDescSubtitle;
    this.cDescTellAboutContainer = cDescTellAboutContainer;
    this.deleteLayout = deleteLayout;
    this.flowAdditionalDescContainer = flowAdditionalDescContainer;
    this.flowMeaningsView = flowMeaningsView;
    this.scrollView1 = scrollView1;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowDescLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, and that
    // root is what bind needs. Attaching happens afterwards only if attachToParent is true, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.flow_desc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowDescLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is reassigned
    // before each lookup, so it always names the view just searched for. With fifteen lookups, a
    // failure on share_layout means fourteen views were found and then discarded.
    missingId: {
      id = R.id.additionalCardHint;
      TextView additionalCardHint = ViewBindings.findChildViewById(rootView, id);
      if (additionalCardHint == null) {
        break missingId;
      }

      id = R.id.cDesc_add_daily_card_note;
      TextView cDescAddDailyCardNote = ViewBindings.findChildViewById(rootView, id);
      if (cDescAddDailyCardNote == null) {
        break missingId;
      }

      id = R.id.cDesc_daily_container;
      LinearLayout cDescDailyContainer = ViewBindings.findChildViewById(rootView, id);
      if (cDescDailyContainer == null) {
        break missingId;
      }

      id = R.id.cDesc_image;
      RoundedImageView cDescImage = ViewBindings.findChildViewById(rootView, id);
      if (cDescImage == null) {
        break missingId;
      }

      id = R.id.cDesc_keywords;
      KeywordsView cDescKeywords = ViewBindings.findChildViewById(rootView, id);
      if (cDescKeywords == null) {
        break missingId;
      }

      id = R.id.cDesc_note_button;
      TextView cDescNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (cDescNoteButton == null) {
        break missingId;
      }

      id = R.id.cDesc_note_container;
      LinearLayout cDescNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (cDescNoteContainer == null) {
        break missingId;
      }

      id = R.id.cDesc_note_text;
      TextView cDescNoteText = ViewBindings.findChildViewById(rootView, id);
      if (cDescNoteText == null) {
        break missingId;
      }

      id = R.id.cDesc_subtitle;
      TextView cDescSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cDescSubtitle == null) {
        break missingId;
      }

      id = R.id.cDesc_tell_about_container;
      LinearLayout cDescTellAboutContainer = ViewBindings.findChildViewById(rootView, id);
      if (cDescTellAboutContainer == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.flow_additional_desc_container;
      LinearLayout flowAdditionalDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowAdditionalDescContainer == null) {
        break missingId;
      }

      id = R.id.flowMeaningsView;
      // findChildViewById is generic, so if a view with this id exists but is not a MeaningsView,
      // the assignment throws ClassCastException instead of producing null.
      MeaningsView flowMeaningsView = ViewBindings.findChildViewById(rootView, id);
      if (flowMeaningsView == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      NestedScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      return new FlowDescLayoutBinding((RelativeLayout) rootView, additionalCardHint,
          cDescAddDailyCardNote, cDescDailyContainer, cDescImage, cDescKeywords, cDescNoteButton,
          cDescNoteContainer, cDescNoteText, cDescSubtitle, cDescTellAboutContainer, deleteLayout,
          flowAdditionalDescContainer, flowMeaningsView, scrollView1, shareLayout);
    }
    // This line is reached only through a break, never after the return above. getResourceName
    // resolves the id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
