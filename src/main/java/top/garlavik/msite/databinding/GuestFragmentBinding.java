/*
 * Gives typed access to the Button and FrameLayout inside the guest_fragment layout's
 * ConstraintLayout root. The inflate overloads create the tree and optionally attach it. bind then
 * finds both children in order and either returns the binding or throws naming the missing ID.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class GuestFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button guestBackbtn;

  @NonNull
  public final FrameLayout guestFlayout;

  /**
   * Private, so bind is the only caller and both fields are non-null.
   */
  private GuestFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button guestBackbtn,
      @NonNull FrameLayout guestFlayout) {
    this.rootView = rootView;
    this.guestBackbtn = guestBackbtn;
    this.guestFlayout = guestFlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.guest_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.guest_backbtn;
      Button guestBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (guestBackbtn == null) {
        break missingId;
      }

      id = R.id.guest_flayout;
      FrameLayout guestFlayout = ViewBindings.findChildViewById(rootView, id);
      if (guestFlayout == null) {
        break missingId;
      }

      // The cast comes after both lookups; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new GuestFragmentBinding((ConstraintLayout) rootView, guestBackbtn, guestFlayout);
    }
    // Example: a tree lacking guest_backbtn breaks on the first check, so guest_flayout is never
    // looked up and only guest_backbtn is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
