package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.interpretation.view.customviews.InterpretationButton;
import zennetro.tarotdivinations.interpretation.view.customviews.StarsFrameLayout;

/**
 * Java view holder for the SimpleInterpretationDialogView layout resource file.
 */
public final class SimpleInterpretationDialogViewBinding implements ViewBinding {
      /**
       * rootView and starsContainer hold the same StarsFrameLayout; the layout's root is also the
       * dialog container.
       */
      @NonNull
      private final StarsFrameLayout rootView;

      /**
       * Blind reading checkbox.
       */
      @NonNull
      public final CheckBox blindReadingCheckbox;

      /**
       * Blind reading container.
       */
      @NonNull
      public final LinearLayout blindReadingContainer;

      /**
       * Interpretation question input view.
       */
      @NonNull
      public final EditText interpretateQuestionInput;

      /**
       * Text view warning.
       */
      @NonNull
      public final TextView interpretateQuestionSixCardsWarning;

      /**
       * Request an interpretation button.
       */
      @NonNull
      public final InterpretationButton interpretateRequestButton;

      /**
       * Coins amount required to spend.
       */
      @NonNull
      public final TextView interpretateRequestCoinsAmount;

      /**
       * Notify me when ready text.
       */
      @NonNull
      public final TextView notifyWhenReady;

      /**
       * Dialog container.
       */
      @NonNull
      public final StarsFrameLayout starsContainer;

      /**
       * Private; bind is the only path in, and it supplies all eight views non-null.
       */
      private SimpleInterpretationDialogViewBinding(@NonNull StarsFrameLayout rootView,
          @NonNull CheckBox blindReadingCheckbox, @NonNull LinearLayout blindReadingContainer,
          @NonNull EditText interpretateQuestionInput,
          @NonNull TextView interpretateQuestionSixCardsWarning,
          @NonNull InterpretationButton interpretateRequestButton,
          @NonNull TextView interpretateRequestCoinsAmount, @NonNull TextView notifyWhenReady,
          @NonNull StarsFrameLayout starsContainer) {
            this.rootView = rootView;
            this.blindReadingCheckbox = blindReadingCheckbox;
            this.blindReadingContainer = blindReadingContainer;
            this.interpretateQuestionInput = interpretateQuestionInput;
            this.interpretateQuestionSixCardsWarning = interpretateQuestionSixCardsWarning;
            this.interpretateRequestButton = interpretateRequestButton;
            this.interpretateRequestCoinsAmount = interpretateRequestCoinsAmount;
            this.notifyWhenReady = notifyWhenReady;
            this.starsContainer = starsContainer;
      }

      @Override
      @NonNull
      public StarsFrameLayout getRoot() {
            return rootView;
      }

      /**
       * Inflates a new view hierarchy from the specified xml
      * resource. Calling this method is equivalent to calling
      * {@code inflate(inflater, null, false)}.
       */
      @NonNull
      public static SimpleInterpretationDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
            // With no parent, the root's own layout attributes are dropped; the caller sets layout
            // parameters when adding the view.
            return inflate(inflater, null, false);
      }

      /**
       * Inflates a new view hierarchy from the specified xml
      * resource.
       */
      @NonNull
      public static SimpleInterpretationDialogViewBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
            // parent is passed only to resolve layout parameters; attaching here would make
            // inflate return parent instead of the dialog root.
            View root = inflater.inflate(R.layout.simple_interpretation_dialog_view, parent, false);
            if (attachToParent) {
                  // A null parent with attachToParent true throws NullPointerException here.
                  parent.addView(root);
            }
            return bind(root);
      }

      /**
       * Binds the provided {@code rootView}. It will assume that any child views have been inflated and injected already.
      * This does not create any new view hierarchy, so it can be used after inflation has occurred by some external means.
       *
       * This method is useful if inflation is done in code but bindings still need to be created.
      * To inflate from an xml resource and create bindings for it in one call, see {@link
      * #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
       *
       * @param rootView The view you wish to bind.
       * @return bindings for the passed in rootView
       * @throws NullPointerException If {@code rootView} is null or required views are missing.
       */
      @NonNull
      public static SimpleInterpretationDialogViewBinding bind(@NonNull View rootView) {
        // Track the id being looked up so a missing view can be reported by name.
        int id;
        // Seven children are checked in this order; the first null breaks out with id still naming
        // it, and later ones are not looked at.
        missingId: {
          id = R.id.blindReadingCheckbox;
          // Each assignment casts the found view to the declared type; a view of another type
          // under this id throws ClassCastException, not the missing-view error.
          CheckBox blindReadingCheckbox = ViewBindings.findChildViewById(rootView, id);
          if (blindReadingCheckbox == null) {
            break missingId;
          }

          id = R.id.blindReadingContainer;
          LinearLayout blindReadingContainer = ViewBindings.findChildViewById(rootView, id);
          if (blindReadingContainer == null) {
            break missingId;
          }

          id = R.id.interpretateQuestionInput;
          EditText interpretateQuestionInput = ViewBindings.findChildViewById(rootView, id);
          if (interpretateQuestionInput == null) {
            break missingId;
          }

          // Every one of the seven is required; a layout without this warning view fails bind.
          id = R.id.interpretateQuestionSixCardsWarning;
          TextView interpretateQuestionSixCardsWarning = ViewBindings.findChildViewById(rootView, id);
          if (interpretateQuestionSixCardsWarning == null) {
            break missingId;
          }

          id = R.id.interpretateRequestButton;
          InterpretationButton interpretateRequestButton = ViewBindings.findChildViewById(rootView, id);
          if (interpretateRequestButton == null) {
            break missingId;
          }

          id = R.id.interpretateRequestCoinsAmount;
          TextView interpretateRequestCoinsAmount = ViewBindings.findChildViewById(rootView, id);
          if (interpretateRequestCoinsAmount == null) {
            break missingId;
          }

          id = R.id.notifyWhenReady;
          TextView notifyWhenReady = ViewBindings.findChildViewById(rootView, id);
          if (notifyWhenReady == null) {
            break missingId;
          }

          // Not looked up: the root itself is the container, so it must be a StarsFrameLayout or
          // this cast throws.
          StarsFrameLayout starsContainer = (StarsFrameLayout) rootView;

          return new SimpleInterpretationDialogViewBinding((StarsFrameLayout) rootView,
              blindReadingCheckbox, blindReadingContainer, interpretateQuestionInput,
              interpretateQuestionSixCardsWarning, interpretateRequestButton,
              interpretateRequestCoinsAmount, notifyWhenReady, starsContainer);
        }
        // Resource name of the first missing id, used so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
}
