/*
 * Binds the reading_result_dialog_view layout: a LinearLayout root holding two LinearLayout
 * children with aiInterpretationButton and selfReadingButton ids. bind resolves both in order and
 * throws NullPointerException naming the first one missing, so the private constructor only ever
 * receives non-null views.
 */
package zennetro.tarotdivinations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.tarotdivinations.R;

public final class ReadingResultDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aiInterpretationButton;

  @NonNull
  public final LinearLayout selfReadingButton;

  /**
   * The root and both children share the LinearLayout type, so the compiler does not check
   * argument order; bind passes the root, then aiInterpretationButton, then selfReadingButton.
   */
  private ReadingResultDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aiInterpretationButton, @NonNull LinearLayout selfReadingButton) {
    this.rootView = rootView;
    this.aiInterpretationButton = aiInterpretationButton;
    this.selfReadingButton = selfReadingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadingResultDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadingResultDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation, so the parent only shapes the layout parameters; addView
    // attaches afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.reading_result_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadingResultDialogViewBinding bind(@NonNull View rootView) {
    // Set only on a failed lookup, to the missing view's resource name.
    String missingId;
    LinearLayout aiInterpretationButton = ViewBindings.findChildViewById(rootView, R.id.aiInterpretationButton);
    if (aiInterpretationButton == null) {
      missingId = rootView.getResources().getResourceName(R.id.aiInterpretationButton);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    LinearLayout selfReadingButton = ViewBindings.findChildViewById(rootView, R.id.selfReadingButton);
    if (selfReadingButton == null) {
      missingId = rootView.getResources().getResourceName(R.id.selfReadingButton);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ReadingResultDialogViewBinding((LinearLayout) rootView, aiInterpretationButton, selfReadingButton);
  }
}
