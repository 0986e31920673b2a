/*
 * Binds full_description_standard_view, a LinearLayout root that holds a card image, a
 * KeywordsView and a MeaningsView, a category title and a subtitle, a note area, two
 * AppCompatButtons, an edit ImageView, a LinearLayout with a RecyclerView, a scroll container and
 * a NestedScrollView. Unlike the other bindings here, one field, cDescMainContainer, is the root
 * itself rather than a child. bind walks sixteen child lookups in order. Once all of them succeed,
 * it passes them together with the root to the private constructor. The first missing child ends
 * bind with a NullPointerException naming that id.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivination.meanings.view.show.MeaningsView;
import zennetro.tarotdivinations.R;

import td.keywordsedit.view.show.KeywordsView;

public final class FullDescriptionStandardViewBinding implements ViewBinding {
  /**
   * rootView is the same object as cDescMainContainer. getRoot and that field return one instance,
   * so changes made through either one apply to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalCardHint;

  @NonNull
  public final LinearLayout aiMeaningsContainer;

  @NonNull
  public final RecyclerView aiMeaningsRecycler;

  @NonNull
  public final RoundedImageView cDescImage;

  @NonNull
  public final KeywordsView cDescKeywords;

  /**
   * cDescMainContainer is not a child view: bind assigns the root here. It is never looked up, so
   * it can never be the id reported as missing.
   */
  @NonNull
  public final LinearLayout cDescMainContainer;

  @NonNull
  public final TextView cDescNoteButton;

  @NonNull
  public final LinearLayout cDescNoteContainer;

  @NonNull
  public final TextView cDescNoteText;

  @NonNull
  public final AppCompatButton cDescOpenSymbolism;

  @NonNull
  public final AppCompatButton cDescOpenWaite;

  @NonNull
  public final LinearLayout cDescScrollContainer;

  @NonNull
  public final TextView cDescSubtitle;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final ImageView editMyMeaningButton;

  @NonNull
  public final MeaningsView flowMeaningsView;

  @NonNull
  public final NestedScrollView scrollView1;

  /**
   * When called from bind, the constructor receives the root twice, once as rootView and once as
   * cDescMainContainer, and both arguments are the same LinearLayout.
   */
  private FullDescriptionStandardViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalCardHint, @NonNull LinearLayout aiMeaningsContainer,
      @NonNull RecyclerView aiMeaningsRecycler, @NonNull RoundedImageView cDescImage,
      @NonNull KeywordsView cDescKeywords, @NonNull LinearLayout cDescMainContainer,
      @NonNull TextView cDescNoteButton, @NonNull LinearLayout cDescNoteContainer,
      @NonNull TextView cDescNoteText, @NonNull AppCompatButton cDescOpenSymbolism,
      @NonNull AppCompatButton cDescOpenWaite, @NonNull LinearLayout cDescScrollContainer,
      @NonNull TextView cDescSubtitle, @NonNull TextView categoryTitle,
      @NonNull ImageView editMyMeaningButton, @NonNull MeaningsView flowMeaningsView,
      @NonNull NestedScrollView scrollView1) {
    this.rootView = rootView;
    this.additionalCardHint = additionalCardHint;
    this.aiMeaningsContainer = aiMeaningsContainer;
    this.aiMeaningsRecycler = aiMeaningsRecycler;
    this.cDescImage = cDescImage;
    this.cDescKeywords = cDescKeywords;
    this.cDescMainContainer = cDescMainContainer;
    this.cDescNoteButton = cDescNoteButton;
    this.cDescNoteContainer = cDescNoteContainer;
    this.cDescNoteText = cDescNoteText;
    this.cDescOpenSymbolism = cDescOpenSymbolism;
    this.cDescOpenWaite = cDescOpenWaite;
    this.cDescScrollContainer = cDescScrollContainer;
    this.cDescSubtitle = cDescSubtitle;
    this.categoryTitle = categoryTitle;
    this.editMyMeaningButton = editMyMeaningButton;
    this.flowMeaningsView = flowMeaningsView;
    this.scrollView1 = scrollView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullDescriptionStandardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullDescriptionStandardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds layout params only. The root is attached solely by addView when attachToParent
    // is true, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.full_description_standard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullDescriptionStandardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order written and stop at the first null, so id holds that child's id
    // when control leaves the block. For instance, if cDescOpenWaite is absent, the nine lookups
    // before it succeed, id is R.id.cDescOpenWaite, and the six lookups after it are skipped.
    missingId: {
      id = R.id.additionalCardHint;
      TextView additionalCardHint = ViewBindings.findChildViewById(rootView, id);
      if (additionalCardHint == null) {
        break missingId;
      }

      id = R.id.aiMeaningsContainer;
      LinearLayout aiMeaningsContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiMeaningsContainer == null) {
        break missingId;
      }

      id = R.id.aiMeaningsRecycler;
      RecyclerView aiMeaningsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (aiMeaningsRecycler == null) {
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

      // findChildViewById never matches the root itself, so the root is taken by a cast instead of
      // a lookup. This cast and the one in the return statement both require rootView to be a
      // LinearLayout.
      LinearLayout cDescMainContainer = (LinearLayout) rootView;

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

      id = R.id.cDescOpenSymbolism;
      AppCompatButton cDescOpenSymbolism = ViewBindings.findChildViewById(rootView, id);
      if (cDescOpenSymbolism == null) {
        break missingId;
      }

      id = R.id.cDescOpenWaite;
      AppCompatButton cDescOpenWaite = ViewBindings.findChildViewById(rootView, id);
      if (cDescOpenWaite == null) {
        break missingId;
      }

      id = R.id.cDescScrollContainer;
      LinearLayout cDescScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (cDescScrollContainer == null) {
        break missingId;
      }

      id = R.id.cDesc_subtitle;
      TextView cDescSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cDescSubtitle == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.editMyMeaningButton;
      ImageView editMyMeaningButton = ViewBindings.findChildViewById(rootView, id);
      if (editMyMeaningButton == null) {
        break missingId;
      }

      id = R.id.flowMeaningsView;
      MeaningsView flowMeaningsView = ViewBindings.findChildViewById(rootView, id);
      if (flowMeaningsView == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      NestedScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      return new FullDescriptionStandardViewBinding((LinearLayout) rootView, additionalCardHint,
          aiMeaningsContainer, aiMeaningsRecycler, cDescImage, cDescKeywords, cDescMainContainer,
          cDescNoteButton, cDescNoteContainer, cDescNoteText, cDescOpenSymbolism, cDescOpenWaite,
          cDescScrollContainer, cDescSubtitle, categoryTitle, editMyMeaningButton,
          flowMeaningsView, scrollView1);
    }
    // Only a break reaches this line. getResourceName turns the stored id into its full name for
    // the message, for example naming cDescOpenWaite when that child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
