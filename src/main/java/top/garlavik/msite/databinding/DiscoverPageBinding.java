/*
 * Holds the views of discover_page under a CoordinatorLayout root: an AppBarLayout, an
 * LLMarqueeTextView, a Space, an LLViewPager, a PostTypeIndicator, two image buttons and two text
 * views. Each inflate overload ends in bind, which does nine lookups in a fixed order and returns
 * a binding only when all of them succeed. A missing id ends the call with a NullPointerException
 * that carries that id's resource name. So a layout edit that drops or renames one of these views
 * shows up as soon as the tree is bound, not later when the view is first used.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import top.garlavik.msite.LLMarqueeTextView;
import top.garlavik.msite.LLViewPager;
import top.garlavik.msite.PostTypeIndicator;
import top.garlavik.msite.R;

public final class DiscoverPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LLMarqueeTextView cityBtn;

  @NonNull
  public final Space discoverSpace0;

  @NonNull
  public final TextView dpEmptytv;

  @NonNull
  public final LLViewPager dpVp;

  @NonNull
  public final ImageButton dpageSortbtn;

  @NonNull
  public final PostTypeIndicator posttypeTabLayout;

  @NonNull
  public final ImageButton searchbtn;

  @NonNull
  public final TextView sorthintTv;

  /**
   * Each parameter is stored unchanged. dpageSortbtn and searchbtn share a type, as do dpEmptytv
   * and sorthintTv, so the compiler can't catch them being passed in swapped order.
   */
  private DiscoverPageBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LLMarqueeTextView cityBtn, @NonNull Space discoverSpace0,
      @NonNull TextView dpEmptytv, @NonNull LLViewPager dpVp, @NonNull ImageButton dpageSortbtn,
      @NonNull PostTypeIndicator posttypeTabLayout, @NonNull ImageButton searchbtn,
      @NonNull TextView sorthintTv) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cityBtn = cityBtn;
    this.discoverSpace0 = discoverSpace0;
    this.dpEmptytv = dpEmptytv;
    this.dpVp = dpVp;
    this.dpageSortbtn = dpageSortbtn;
    this.posttypeTabLayout = posttypeTabLayout;
    this.searchbtn = searchbtn;
    this.sorthintTv = sorthintTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById returns null both when no descendant has the id and when rootView is not
      // a ViewGroup. In the second case the very first lookup fails, and the error names appbar.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.city_btn;
      LLMarqueeTextView cityBtn = ViewBindings.findChildViewById(rootView, id);
      if (cityBtn == null) {
        break missingId;
      }

      id = R.id.discover_space0;
      Space discoverSpace0 = ViewBindings.findChildViewById(rootView, id);
      if (discoverSpace0 == null) {
        break missingId;
      }

      id = R.id.dp_emptytv;
      TextView dpEmptytv = ViewBindings.findChildViewById(rootView, id);
      if (dpEmptytv == null) {
        break missingId;
      }

      id = R.id.dp_vp;
      LLViewPager dpVp = ViewBindings.findChildViewById(rootView, id);
      if (dpVp == null) {
        break missingId;
      }

      id = R.id.dpage_sortbtn;
      ImageButton dpageSortbtn = ViewBindings.findChildViewById(rootView, id);
      if (dpageSortbtn == null) {
        break missingId;
      }

      id = R.id.posttype_tabLayout;
      PostTypeIndicator posttypeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (posttypeTabLayout == null) {
        break missingId;
      }

      id = R.id.searchbtn;
      ImageButton searchbtn = ViewBindings.findChildViewById(rootView, id);
      if (searchbtn == null) {
        break missingId;
      }

      id = R.id.sorthint_tv;
      TextView sorthintTv = ViewBindings.findChildViewById(rootView, id);
      if (sorthintTv == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout. Anything else throws ClassCastException here, and
      // only after all nine views were found.
      return new DiscoverPageBinding((CoordinatorLayout) rootView, appbar, cityBtn, discoverSpace0,
          dpEmptytv, dpVp, dpageSortbtn, posttypeTabLayout, searchbtn, sorthintTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
