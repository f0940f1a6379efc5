/*
 * Binds the myfriends_cell layout to typed references for its image view and text view, so callers
 * reach those children without their own id lookups. Either inflate overload builds the view tree
 * and hands its root to bind, which finds each required child under that root and stores them with
 * the root in an immutable holder. bind can also be called directly on a view that was inflated
 * elsewhere.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class MyfriendsCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarview;

  @NonNull
  public final TextView nametext;

  private MyfriendsCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarview, @NonNull TextView nametext) {
    this.rootView = rootView;
    this.avatarview = avatarview;
    this.nametext = nametext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyfriendsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyfriendsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can apply its layout parameters to the root;
    // attaching is done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.myfriends_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyfriendsCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatarview;
      ImageView avatarview = ViewBindings.findChildViewById(rootView, id);
      if (avatarview == null) {
        break missingId;
      }

      id = R.id.nametext;
      TextView nametext = ViewBindings.findChildViewById(rootView, id);
      if (nametext == null) {
        break missingId;
      }

      // The root is only cast, never looked up by id, so a layout whose top element is not a
      // ConstraintLayout throws ClassCastException here after both children were found.
      return new MyfriendsCellBinding((ConstraintLayout) rootView, avatarview, nametext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
