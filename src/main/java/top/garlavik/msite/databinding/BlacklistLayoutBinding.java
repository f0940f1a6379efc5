/*
 * Binds R.layout.blacklist_layout, whose ConstraintLayout root holds an ImageButton, an
 * LLRViewVetical and a Space. inflate creates the tree and bind resolves each id in turn. bind
 * fails fast with a NullPointerException naming the first id it cannot find, so a returned binding
 * never carries a null field.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.LLRViewVetical;
import top.garlavik.msite.R;

public final class BlacklistLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton blistBackbtn;

  @NonNull
  public final LLRViewVetical blistRv;

  @NonNull
  public final Space blistSpace0;

  private BlacklistLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton blistBackbtn, @NonNull LLRViewVetical blistRv,
      @NonNull Space blistSpace0) {
    this.rootView = rootView;
    this.blistBackbtn = blistBackbtn;
    this.blistRv = blistRv;
    this.blistSpace0 = blistSpace0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlacklistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlacklistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout's own root. Attaching
    // here would make inflate return parent, which is not the view bind expects.
    View root = inflater.inflate(R.layout.blacklist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlacklistLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blist_backbtn;
      ImageButton blistBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (blistBackbtn == null) {
        break missingId;
      }

      id = R.id.blist_rv;
      // The found view must be an LLRViewVetical: the generic result of findChildViewById is cast
      // on assignment, so a different view class under this id fails with ClassCastException.
      LLRViewVetical blistRv = ViewBindings.findChildViewById(rootView, id);
      if (blistRv == null) {
        break missingId;
      }

      id = R.id.blist_space0;
      Space blistSpace0 = ViewBindings.findChildViewById(rootView, id);
      if (blistSpace0 == null) {
        break missingId;
      }

      return new BlacklistLayoutBinding((ConstraintLayout) rootView, blistBackbtn, blistRv,
          blistSpace0);
    }
    // getResourceName turns the int id back into a package:id/entry name, so the message reports a
    // readable name. For example, the name ends in id/blist_space0 when only the Space is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
