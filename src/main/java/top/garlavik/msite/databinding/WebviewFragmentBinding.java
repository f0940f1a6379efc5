/*
 * Binds the views of the webview_fragment layout, a ConstraintLayout root holding a back
 * ImageButton, a title TextView and a WebView, which callers reach through public final fields.
 * Both inflate paths inflate without attaching, add the root to parent themselves only when
 * attachToParent is set, and pass the root to bind. bind looks up each child by id in a fixed
 * order and builds the binding only if all three exist. The first id found missing stops the
 * search and is named in the thrown NullPointerException.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class WebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton webvBack;

  @NonNull
  public final TextView webvTitle;

  @NonNull
  public final WebView webvView;

  private WebviewFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton webvBack,
      @NonNull TextView webvTitle, @NonNull WebView webvView) {
    this.rootView = rootView;
    this.webvBack = webvBack;
    this.webvTitle = webvTitle;
    this.webvView = webvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false lets the root take its layout params from
    // parent, and the attach itself is left to the flag checked next.
    View root = inflater.inflate(R.layout.webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one shared exit, and id still holds the id that
    // was not found when the block is left.
    missingId: {
      id = R.id.webv_back;
      ImageButton webvBack = ViewBindings.findChildViewById(rootView, id);
      if (webvBack == null) {
        break missingId;
      }

      id = R.id.webv_title;
      TextView webvTitle = ViewBindings.findChildViewById(rootView, id);
      if (webvTitle == null) {
        break missingId;
      }

      id = R.id.webv_view;
      WebView webvView = ViewBindings.findChildViewById(rootView, id);
      if (webvView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is of another type fails here
      // with ClassCastException.
      return new WebviewFragmentBinding((ConstraintLayout) rootView, webvBack, webvTitle, webvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
