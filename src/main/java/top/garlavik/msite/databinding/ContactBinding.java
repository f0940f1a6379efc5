/*
 * Exposes the two views of the contact layout, an LLRViewVetical and a toolbar, beneath a
 * ConstraintLayout root. Either inflate overload builds the tree and passes it to bind, which
 * needs both ids to be present before it constructs the binding.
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

public final class ContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LLRViewVetical contactRvv;

  @NonNull
  public final Toolbar contactToolbar;

  private ContactBinding(@NonNull ConstraintLayout rootView, @NonNull LLRViewVetical contactRvv,
      @NonNull Toolbar contactToolbar) {
    this.rootView = rootView;
    this.contactRvv = contactRvv;
    this.contactToolbar = contactToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order matters only for the error: if both views are missing, the exception names
      // contact_rvv, because the block is left at the first failure and contact_toolbar is never
      // searched.
      id = R.id.contact_rvv;
      LLRViewVetical contactRvv = ViewBindings.findChildViewById(rootView, id);
      if (contactRvv == null) {
        break missingId;
      }

      id = R.id.contact_toolbar;
      Toolbar contactToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contactToolbar == null) {
        break missingId;
      }

      // All lookups succeed before this cast runs, so a root that is not a ConstraintLayout
      // surfaces as a ClassCastException and not as the missing-view error.
      return new ContactBinding((ConstraintLayout) rootView, contactRvv, contactToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
