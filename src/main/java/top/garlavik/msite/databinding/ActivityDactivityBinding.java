/*
 * Binds the activity_dactivity layout, whose root is itself an LLViewPager. No child lookup is
 * needed, so the root and daImageDetailVp refer to that one view, and getRoot returns the same
 * object as the field.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.garlavik.msite.LLViewPager;
import top.garlavik.msite.R;

public final class ActivityDactivityBinding implements ViewBinding {
  @NonNull
  private final LLViewPager rootView;

  @NonNull
  public final LLViewPager daImageDetailVp;

  private ActivityDactivityBinding(@NonNull LLViewPager rootView,
      @NonNull LLViewPager daImageDetailVp) {
    this.rootView = rootView;
    this.daImageDetailVp = daImageDetailVp;
  }

  @Override
  @NonNull
  public LLViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the pager itself; attachToParent set to true
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_dactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDactivityBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this check is the only guard against a null root, and
    // its message names the parameter rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not an LLViewPager.
    LLViewPager daImageDetailVp = (LLViewPager) rootView;

    return new ActivityDactivityBinding((LLViewPager) rootView,
        daImageDetailVp);
  }
}
