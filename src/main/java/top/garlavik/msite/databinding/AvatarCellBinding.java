/*
 * Inflates or binds avatar_cell, holding its ConstraintLayout root, an ImageButton idib and a
 * TextView name. bind checks idib before name and throws NullPointerException naming whichever is
 * absent first.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class AvatarCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton idib;

  @NonNull
  public final TextView name;

  private AvatarCellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton idib,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.idib = idib;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams; attaching happens below by hand, so the return value
    // is the cell root, and a null parent with attachToParent set to true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.avatar_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarCellBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.idib;
      // The lookup is generic, so a view of another class at this id throws ClassCastException on
      // assignment rather than returning null.
      ImageButton idib = ViewBindings.findChildViewById(rootView, id);
      if (idib == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new AvatarCellBinding((ConstraintLayout) rootView, idib, name);
    }
    // getResourceName turns the numeric id back into its full name for the message, and throws
    // Resources.NotFoundException if the id is not in the resource table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
