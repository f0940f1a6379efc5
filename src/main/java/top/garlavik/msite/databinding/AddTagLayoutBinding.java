/*
 * Inflates or binds add_tag_layout and exposes its ConstraintLayout root plus four children: a
 * cancel TextView, an appcompat SearchView, an LLRViewVetical and a Space. bind checks them in
 * declaration order, from add_tag_cancel through add_tag_tbspace, and builds the binding only if
 * all four exist. Otherwise it throws NullPointerException with the resource name of the first
 * missing id.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.LLRViewVetical;
import top.garlavik.msite.R;

public final class AddTagLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTagCancel;

  @NonNull
  public final SearchView addTagSv;

  @NonNull
  public final LLRViewVetical addTagTagsrvv;

  @NonNull
  public final Space addTagTbspace;

  private AddTagLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addTagCancel,
      @NonNull SearchView addTagSv, @NonNull LLRViewVetical addTagTagsrvv,
      @NonNull Space addTagTbspace) {
    this.rootView = rootView;
    this.addTagCancel = addTagCancel;
    this.addTagSv = addTagSv;
    this.addTagTagsrvv = addTagTagsrvv;
    this.addTagTbspace = addTagTbspace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; parent only supplies LayoutParams, and with
    // attachToParent set to true it must not be null.
    View root = inflater.inflate(R.layout.add_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTagLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.add_tag_cancel;
      TextView addTagCancel = ViewBindings.findChildViewById(rootView, id);
      if (addTagCancel == null) {
        break missingId;
      }

      id = R.id.add_tag_sv;
      // This is androidx.appcompat.widget.SearchView; a framework android.widget.SearchView at
      // this id would fail the generic assignment with ClassCastException.
      SearchView addTagSv = ViewBindings.findChildViewById(rootView, id);
      if (addTagSv == null) {
        break missingId;
      }

      id = R.id.add_tag_tagsrvv;
      // The field is typed by LLRViewVetical itself, so the layout must place that class or a
      // subclass at add_tag_tagsrvv.
      LLRViewVetical addTagTagsrvv = ViewBindings.findChildViewById(rootView, id);
      if (addTagTagsrvv == null) {
        break missingId;
      }

      id = R.id.add_tag_tbspace;
      Space addTagTbspace = ViewBindings.findChildViewById(rootView, id);
      if (addTagTbspace == null) {
        break missingId;
      }

      return new AddTagLayoutBinding((ConstraintLayout) rootView, addTagCancel, addTagSv,
          addTagTagsrvv, addTagTbspace);
    }
    // Example: if add_tag_sv and add_tag_tbspace are both missing, the break at add_tag_sv happens
    // first, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
