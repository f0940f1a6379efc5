/*
 * Binds R.layout.leavewordline_more_layout. inflate builds the tree and passes its root to bind,
 * which finds three required TextView children by ID and stores them with the root, cast to
 * ConstraintLayout, in an immutable binding.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class LeavewordlineMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lwlmlBlack;

  @NonNull
  public final TextView lwlmlCancel;

  @NonNull
  public final TextView lwlmlComplaint;

  private LeavewordlineMoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lwlmlBlack, @NonNull TextView lwlmlCancel,
      @NonNull TextView lwlmlComplaint) {
    this.rootView = rootView;
    this.lwlmlBlack = lwlmlBlack;
    this.lwlmlCancel = lwlmlCancel;
    this.lwlmlComplaint = lwlmlComplaint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeavewordlineMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent can lend layout parameters, then adds the root to
   * parent only when attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static LeavewordlineMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leavewordline_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeavewordlineMoreLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out with its ID.
    int id;
    // Lookups run black, cancel, complaint, and id holds the ID being checked. A break therefore
    // reports the first absent one, for example lwlml_cancel if both it and lwlml_complaint are
    // missing.
    missingId: {
      id = R.id.lwlml_black;
      TextView lwlmlBlack = ViewBindings.findChildViewById(rootView, id);
      if (lwlmlBlack == null) {
        break missingId;
      }

      id = R.id.lwlml_cancel;
      TextView lwlmlCancel = ViewBindings.findChildViewById(rootView, id);
      if (lwlmlCancel == null) {
        break missingId;
      }

      id = R.id.lwlml_complaint;
      TextView lwlmlComplaint = ViewBindings.findChildViewById(rootView, id);
      if (lwlmlComplaint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // all three children were found.
      return new LeavewordlineMoreLayoutBinding((ConstraintLayout) rootView, lwlmlBlack, lwlmlCancel,
          lwlmlComplaint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
