/*
 * Binds the imagedetail_layout layout, whose root is itself an LLViewPager, with no children
 * looked up. bind casts the given view and stores it as both the private root and the public
 * imageDetailVp, so the two fields always hold the same object.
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

public final class ImagedetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LLViewPager rootView;

  @NonNull
  public final LLViewPager imageDetailVp;

  private ImagedetailLayoutBinding(@NonNull LLViewPager rootView,
      @NonNull LLViewPager imageDetailVp) {
    this.rootView = rootView;
    this.imageDetailVp = imageDetailVp;
  }

  @Override
  @NonNull
  public LLViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagedetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagedetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imagedetail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagedetailLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, a null view is caught here explicitly; a non-null
    // view that is not an LLViewPager fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LLViewPager imageDetailVp = (LLViewPager) rootView;

    return new ImagedetailLayoutBinding((LLViewPager) rootView, imageDetailVp);
  }
}
