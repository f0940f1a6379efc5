/*
 * Gives typed access to the children of the sms_mini_cell layout: a ConstraintLayout holding two
 * ImageViews, three TextViews, a plain View and a Space. Both inflate methods end in bind. bind
 * finds every child by id and builds the object only when all seven exist, so each instance holds
 * non-null views for its whole lifetime.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

/**
 * @noinspection ALL
 */
public final class SmsMiniCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarview;

  @NonNull
  public final TextView contenttv;

  @NonNull
  public final TextView nametv;

  @NonNull
  public final View securityBg0;

  @NonNull
  public final ImageView smsMiniCellRp;

  @NonNull
  public final Space space4;

  @NonNull
  public final TextView timetv;

  private SmsMiniCellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarview,
      @NonNull TextView contenttv, @NonNull TextView nametv, @NonNull View securityBg0,
      @NonNull ImageView smsMiniCellRp, @NonNull Space space4, @NonNull TextView timetv) {
    this.rootView = rootView;
    this.avatarview = avatarview;
    this.contenttv = contenttv;
    this.nametv = nametv;
    this.securityBg0 = securityBg0;
    this.smsMiniCellRp = smsMiniCellRp;
    this.space4 = space4;
    this.timetv = timetv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsMiniCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes in the XML are not applied until the caller supplies its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsMiniCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive LayoutParams. Attaching is done separately so that bind
    // receives the inflated root, not the parent that an attaching inflate call would return.
    View root = inflater.inflate(R.layout.sms_mini_cell, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsMiniCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order shown, so when several children are absent the first one listed is
    // reported. For example, if avatarview and contenttv are found but nametv is not, id holds
    // R.id.nametv at the break.
    missingId: {
      id = R.id.avatarview;
      ImageView avatarview = ViewBindings.findChildViewById(rootView, id);
      if (avatarview == null) {
        break missingId;
      }

      id = R.id.contenttv;
      TextView contenttv = ViewBindings.findChildViewById(rootView, id);
      if (contenttv == null) {
        break missingId;
      }

      id = R.id.nametv;
      TextView nametv = ViewBindings.findChildViewById(rootView, id);
      if (nametv == null) {
        break missingId;
      }

      id = R.id.security_bg0;
      View securityBg0 = ViewBindings.findChildViewById(rootView, id);
      if (securityBg0 == null) {
        break missingId;
      }

      id = R.id.sms_mini_cell_rp;
      ImageView smsMiniCellRp = ViewBindings.findChildViewById(rootView, id);
      if (smsMiniCellRp == null) {
        break missingId;
      }

      id = R.id.space4;
      Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.timetv;
      TextView timetv = ViewBindings.findChildViewById(rootView, id);
      if (timetv == null) {
        break missingId;
      }

      return new SmsMiniCellBinding((ConstraintLayout) rootView, avatarview, contenttv, nametv,
          securityBg0, smsMiniCellRp, space4, timetv);
    }
    // getResourceName turns that int into a "package:id/name" string, so the example above ends in
    // "Missing required view with ID: <package>:id/nametv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
