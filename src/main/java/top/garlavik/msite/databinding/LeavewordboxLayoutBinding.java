/*
 * Binds the leavewordbox_layout layout: a ConstraintLayout root holding an ImageView, an
 * LLRViewVetical, a SmartRefreshLayout and a plain View. inflate creates the tree, and bind looks
 * up the four children in that order, throwing with the resource name of the first missing one,
 * then stores them in final public fields.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.garlavik.msite.LLRViewVetical;
import top.garlavik.msite.R;

public final class LeavewordboxLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lwbBack;

  @NonNull
  public final LLRViewVetical lwbRvv;

  @NonNull
  public final SmartRefreshLayout lwbSrlayout;

  /**
   * Typed as plain View, so any view class with id view6 matches.
   */
  @NonNull
  public final View view6;

  private LeavewordboxLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lwbBack, @NonNull LLRViewVetical lwbRvv,
      @NonNull SmartRefreshLayout lwbSrlayout, @NonNull View view6) {
    this.rootView = rootView;
    this.lwbBack = lwbBack;
    this.lwbRvv = lwbRvv;
    this.lwbSrlayout = lwbSrlayout;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeavewordboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeavewordboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root itself; with true the inflater would return the
    // parent and bind would search the wrong view. Attaching is done by addView when requested and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.leavewordbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeavewordboxLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lwb_back;
      ImageView lwbBack = ViewBindings.findChildViewById(rootView, id);
      if (lwbBack == null) {
        break missingId;
      }

      id = R.id.lwb_rvv;
      // A view with this id that is not an LLRViewVetical causes ClassCastException at this
      // assignment instead of taking the missing-view path.
      LLRViewVetical lwbRvv = ViewBindings.findChildViewById(rootView, id);
      if (lwbRvv == null) {
        break missingId;
      }

      id = R.id.lwb_srlayout;
      SmartRefreshLayout lwbSrlayout = ViewBindings.findChildViewById(rootView, id);
      if (lwbSrlayout == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      return new LeavewordboxLayoutBinding((ConstraintLayout) rootView, lwbBack, lwbRvv,
          lwbSrlayout, view6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
