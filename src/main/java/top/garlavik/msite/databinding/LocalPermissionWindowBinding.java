/*
 * Binds R.layout.local_permission_window. inflate builds the tree, and bind finds its two required
 * TextViews by ID and wraps them with the ConstraintLayout root in an immutable binding.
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

public final class LocalPermissionWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lpwTv1;

  @NonNull
  public final TextView lpwTv2;

  private LocalPermissionWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lpwTv1, @NonNull TextView lpwTv2) {
    this.rootView = rootView;
    this.lpwTv1 = lpwTv1;
    this.lpwTv2 = lpwTv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalPermissionWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself, and parent only sets layout parameters. addView runs
   * afterwards if attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static LocalPermissionWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_permission_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalPermissionWindowBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out with its ID.
    int id;
    // lpw_tv1 is checked before lpw_tv2, so when both are absent the message names lpw_tv1.
    missingId: {
      id = R.id.lpw_tv1;
      TextView lpwTv1 = ViewBindings.findChildViewById(rootView, id);
      if (lpwTv1 == null) {
        break missingId;
      }

      id = R.id.lpw_tv2;
      TextView lpwTv2 = ViewBindings.findChildViewById(rootView, id);
      if (lpwTv2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new LocalPermissionWindowBinding((ConstraintLayout) rootView, lpwTv1, lpwTv2);
    }
    // Breaking out leaves id at the missing view, and its resource name goes into the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
