/*
 * Binds the home_page layout: a CoordinatorLayout root holding an app bar, a FrameLayout, a plain
 * View, an LLViewPager, four ImageViews and an ImageButton. inflate creates the view tree and
 * hands it to bind, which resolves the nine children by id in a fixed order and only then calls
 * the private constructor, so each public field is set once and is never null. Callers reach the
 * tree through getRoot and the fields; nothing here registers listeners or keeps other state.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import top.garlavik.msite.LLViewPager;
import top.garlavik.msite.R;

public final class HomePageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout2;

  @NonNull
  public final FrameLayout hpHolderroot;

  /**
   * Typed as plain View, so any view class carrying id hp_navline is accepted.
   */
  @NonNull
  public final View hpNavline;

  @NonNull
  public final LLViewPager hpVplayout;

  @NonNull
  public final ImageView myBoxBtn;

  @NonNull
  public final ImageView myBoxRp;

  @NonNull
  public final ImageView myMsgBtn;

  @NonNull
  public final ImageView myMsgRp;

  @NonNull
  public final ImageButton myPageBtn;

  private HomePageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout2, @NonNull FrameLayout hpHolderroot,
      @NonNull View hpNavline, @NonNull LLViewPager hpVplayout, @NonNull ImageView myBoxBtn,
      @NonNull ImageView myBoxRp, @NonNull ImageView myMsgBtn, @NonNull ImageView myMsgRp,
      @NonNull ImageButton myPageBtn) {
    this.rootView = rootView;
    this.appBarLayout2 = appBarLayout2;
    this.hpHolderroot = hpHolderroot;
    this.hpNavline = hpNavline;
    this.hpVplayout = hpVplayout;
    this.myBoxBtn = myBoxBtn;
    this.myBoxRp = myBoxRp;
    this.myMsgBtn = myMsgBtn;
    this.myMsgRp = myMsgRp;
    this.myPageBtn = myPageBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here: with true the inflater would return the parent, not the
    // new root, and bind would search the wrong tree. Attaching is done by addView below instead,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and breaks out
    // of the labelled block, id still names the missing view for the message below. Lookups stop
    // at the first missing id; later ones are not tried.
    missingId: {
      id = R.id.appBarLayout2;
      AppBarLayout appBarLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout2 == null) {
        break missingId;
      }

      id = R.id.hp_holderroot;
      FrameLayout hpHolderroot = ViewBindings.findChildViewById(rootView, id);
      if (hpHolderroot == null) {
        break missingId;
      }

      id = R.id.hp_navline;
      View hpNavline = ViewBindings.findChildViewById(rootView, id);
      if (hpNavline == null) {
        break missingId;
      }

      id = R.id.hp_vplayout;
      // The generic lookup casts to the declared type, so a view with this id that is not an
      // LLViewPager raises ClassCastException here rather than taking the missing-view path.
      LLViewPager hpVplayout = ViewBindings.findChildViewById(rootView, id);
      if (hpVplayout == null) {
        break missingId;
      }

      id = R.id.my_box_btn;
      ImageView myBoxBtn = ViewBindings.findChildViewById(rootView, id);
      if (myBoxBtn == null) {
        break missingId;
      }

      id = R.id.my_box_rp;
      ImageView myBoxRp = ViewBindings.findChildViewById(rootView, id);
      if (myBoxRp == null) {
        break missingId;
      }

      id = R.id.my_msg_btn;
      ImageView myMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (myMsgBtn == null) {
        break missingId;
      }

      id = R.id.my_msg_rp;
      ImageView myMsgRp = ViewBindings.findChildViewById(rootView, id);
      if (myMsgRp == null) {
        break missingId;
      }

      id = R.id.my_page_btn;
      ImageButton myPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (myPageBtn == null) {
        break missingId;
      }

      return new HomePageBinding((CoordinatorLayout) rootView, appBarLayout2, hpHolderroot,
          hpNavline, hpVplayout, myBoxBtn, myBoxRp, myMsgBtn, myMsgRp, myPageBtn);
    }
    // getResourceName gives the full package:type/entry form; for example, a missing my_msg_rp
    // yields a message ending in id/my_msg_rp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
