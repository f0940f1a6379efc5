/*
 * Wraps discover_pagecell, which holds an LLRViewStagger and a SmartRefreshLayout under a
 * ConstraintLayout root. inflate builds the tree and bind resolves both ids, either returning the
 * binding or throwing for the first id it doesn't find.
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

import top.garlavik.msite.LLRViewStagger;
import top.garlavik.msite.R;

public final class DiscoverPagecellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LLRViewStagger dpcLlrv;

  @NonNull
  public final SmartRefreshLayout dpcSmartrfl;

  private DiscoverPagecellBinding(@NonNull ConstraintLayout rootView,
      @NonNull LLRViewStagger dpcLlrv, @NonNull SmartRefreshLayout dpcSmartrfl) {
    this.rootView = rootView;
    this.dpcLlrv = dpcLlrv;
    this.dpcSmartrfl = dpcSmartrfl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverPagecellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller owns the returned root and must add
    // getRoot() to a container itself before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverPagecellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_pagecell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverPagecellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dpc_llrv;
      // If only dpc_smartrfl is absent, the block is left at the second check with id holding
      // R.id.dpc_smartrfl, and the error names that entry.
      LLRViewStagger dpcLlrv = ViewBindings.findChildViewById(rootView, id);
      if (dpcLlrv == null) {
        break missingId;
      }

      id = R.id.dpc_smartrfl;
      SmartRefreshLayout dpcSmartrfl = ViewBindings.findChildViewById(rootView, id);
      if (dpcSmartrfl == null) {
        break missingId;
      }

      return new DiscoverPagecellBinding((ConstraintLayout) rootView, dpcLlrv, dpcSmartrfl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
