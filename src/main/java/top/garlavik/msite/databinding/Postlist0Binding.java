/*
 * Binds the postlist0 resource: a ConstraintLayout root holding an LLRViewVetical and a
 * SmartRefreshLayout, both required. inflate creates the hierarchy and delegates to bind. bind
 * checks pl0_rvv first and pl0_srlayout second, so a layout missing both reports pl0_rvv.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.garlavik.msite.LLRViewVetical;
import top.garlavik.msite.R;

public final class Postlist0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LLRViewVetical pl0Rvv;

  /**
   * Typed as the com.scwang SmartRefreshLayout class; a view of another class under this id fails
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout pl0Srlayout;

  private Postlist0Binding(@NonNull ConstraintLayout rootView, @NonNull LLRViewVetical pl0Rvv,
      @NonNull SmartRefreshLayout pl0Srlayout) {
    this.rootView = rootView;
    this.pl0Rvv = pl0Rvv;
    this.pl0Srlayout = pl0Srlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Postlist0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Postlist0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.postlist0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Postlist0Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.pl0_rvv;
      LLRViewVetical pl0Rvv = ViewBindings.findChildViewById(rootView, id);
      if (pl0Rvv == null) {
        break missingId;
      }

      id = R.id.pl0_srlayout;
      SmartRefreshLayout pl0Srlayout = ViewBindings.findChildViewById(rootView, id);
      if (pl0Srlayout == null) {
        break missingId;
      }

      // Both lookups succeeded; rootView must also be a ConstraintLayout for this cast.
      return new Postlist0Binding((ConstraintLayout) rootView, pl0Rvv, pl0Srlayout);
    }
    // id still holds the lookup that failed, so the message points at it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
