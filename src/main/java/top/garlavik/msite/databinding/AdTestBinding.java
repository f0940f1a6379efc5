/*
 * Inflates or binds the ad_test layout, a FrameLayout root with one TextView, rad_tv. Both inflate
 * overloads route through bind, which throws NullPointerException naming rad_tv if that view is
 * absent. If the root is not a FrameLayout, bind throws ClassCastException instead.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class AdTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView radTv;

  private AdTestBinding(@NonNull FrameLayout rootView, @NonNull TextView radTv) {
    this.rootView = rootView;
    this.radTv = radTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams; the view is added by hand below, so the return value
    // stays the layout root, and a null parent with attachToParent set to true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ad_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdTestBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // radTv is the only lookup, so this block can break out only with id = R.id.rad_tv.
    missingId: {
      id = R.id.rad_tv;
      TextView radTv = ViewBindings.findChildViewById(rootView, id);
      if (radTv == null) {
        break missingId;
      }

      return new AdTestBinding((FrameLayout) rootView, radTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
