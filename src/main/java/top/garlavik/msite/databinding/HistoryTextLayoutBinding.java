/*
 * Holds typed references to the views of the history_text_layout layout: a FrameLayout root with
 * one TextView, historyTv. Both inflate overloads end in bind, which looks the TextView up under
 * the root and only then builds the holder through the private constructor, so every instance has
 * both references non-null.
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

public final class HistoryTextLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView historyTv;

  private HistoryTextLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView historyTv) {
    this.rootView = rootView;
    this.historyTv = historyTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new view itself rather than the parent, which
    // is what bind needs; passing parent still lets the inflater build layout params for it. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.history_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.history_tv;
      TextView historyTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTv == null) {
        break missingId;
      }

      return new HistoryTextLayoutBinding((FrameLayout) rootView, historyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
