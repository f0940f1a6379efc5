/*
 * Wraps the generic_userlist_layout tree, a ConstraintLayout holding an LLRViewVetical and a
 * Toolbar, so callers reach both through final fields. Inflation funnels into bind, which checks
 * the two IDs in order and throws naming the first one that is absent.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.LLRViewVetical;
import top.garlavik.msite.R;

public final class GenericUserlistLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LLRViewVetical userlistRrv;

  @NonNull
  public final Toolbar userlistToolbar;

  /**
   * Private; bind supplies both children only after confirming each exists.
   */
  private GenericUserlistLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LLRViewVetical userlistRrv, @NonNull Toolbar userlistToolbar) {
    this.rootView = rootView;
    this.userlistRrv = userlistRrv;
    this.userlistToolbar = userlistToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericUserlistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericUserlistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null; with true it must not be, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.generic_userlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericUserlistLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.userlist_rrv;
      // The declared type drives the cast from the lookup, so a view with this ID that is not an
      // LLRViewVetical throws ClassCastException here.
      LLRViewVetical userlistRrv = ViewBindings.findChildViewById(rootView, id);
      if (userlistRrv == null) {
        break missingId;
      }

      id = R.id.userlist_toolbar;
      Toolbar userlistToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userlistToolbar == null) {
        break missingId;
      }

      return new GenericUserlistLayoutBinding((ConstraintLayout) rootView, userlistRrv,
          userlistToolbar);
    }
    // If userlist_rrv is present and userlist_toolbar is not, id still holds the toolbar's ID and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
