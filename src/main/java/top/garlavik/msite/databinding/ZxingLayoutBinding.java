/*
 * Binds the zxing_layout layout, a FrameLayout root holding one TextureView that callers reach
 * through zxingTexturev. inflate inflates against the optional parent without attaching, adds the
 * root itself when attachToParent is set, and then calls bind. bind finds the texture view by id.
 * If that view is absent, it throws a NullPointerException that names the missing id's resource
 * name, and otherwise it wraps the root, cast to FrameLayout.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class ZxingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextureView zxingTexturev;

  private ZxingLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextureView zxingTexturev) {
    this.rootView = rootView;
    this.zxingTexturev = zxingTexturev;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZxingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZxingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zxing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZxingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labelled block has a single exit, but it keeps the same shape as the
    // other bindings: id is set before the search so the error path can name it.
    missingId: {
      id = R.id.zxing_texturev;
      TextureView zxingTexturev = ViewBindings.findChildViewById(rootView, id);
      if (zxingTexturev == null) {
        break missingId;
      }

      return new ZxingLayoutBinding((FrameLayout) rootView, zxingTexturev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
