/*
 * Holds the avatar ImageView, the Button blistCellFree and the name TextView of one
 * R.layout.blacklist_cell tree. The static inflate methods build the tree and defer to bind, the
 * only place the private constructor runs. So every instance has all three views non-null and its
 * root typed as ConstraintLayout.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class BlacklistCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blistCellAvatar;

  @NonNull
  public final Button blistCellFree;

  @NonNull
  public final TextView blistCellName;

  private BlacklistCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blistCellAvatar, @NonNull Button blistCellFree,
      @NonNull TextView blistCellName) {
    this.rootView = rootView;
    this.blistCellAvatar = blistCellAvatar;
    this.blistCellFree = blistCellFree;
    this.blistCellName = blistCellName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlacklistCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no layout params from a parent
    // and is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlacklistCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blacklist_cell, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlacklistCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run avatar, free, name. For example, if blist_cell_free is absent, id still
    // holds R.id.blist_cell_free at the break, blist_cell_name is never searched, and the message
    // names blist_cell_free.
    missingId: {
      id = R.id.blist_cell_avatar;
      ImageView blistCellAvatar = ViewBindings.findChildViewById(rootView, id);
      if (blistCellAvatar == null) {
        break missingId;
      }

      id = R.id.blist_cell_free;
      Button blistCellFree = ViewBindings.findChildViewById(rootView, id);
      if (blistCellFree == null) {
        break missingId;
      }

      id = R.id.blist_cell_name;
      TextView blistCellName = ViewBindings.findChildViewById(rootView, id);
      if (blistCellName == null) {
        break missingId;
      }

      return new BlacklistCellBinding((ConstraintLayout) rootView, blistCellAvatar, blistCellFree,
          blistCellName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
