/*
 * Binds the user_info_fragment layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each required child by id and returns
 * an instance holding them all, and it can also be called on a tree inflated elsewhere. Lookups
 * run in a fixed order, and the first absent id stops construction with a NullPointerException
 * naming that id, so a built binding never holds a null field. bind casts the root to
 * ConstraintLayout, so the layout's top view must be one.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.garlavik.msite.LLMaskView;
import top.garlavik.msite.LLViewPager;
import top.garlavik.msite.R;
import top.garlavik.msite.UserInfoTopMoreView;

/**
 * Holds the root and twelve child views, each assigned once in the private constructor, so
 * instances come only from inflate or bind.
 */
public final class UserInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final MaterialHeader theader;

  @NonNull
  public final ImageButton toolBtn1;

  @NonNull
  public final ImageButton toolBtn2;

  @NonNull
  public final ImageButton toolBtn3;

  @NonNull
  public final ImageButton toolBtn4;

  @NonNull
  public final LLViewPager uifPv;

  @NonNull
  public final AppBarLayout userInfoAblayout;

  @NonNull
  public final LLMaskView userInfoMaskv;

  @NonNull
  public final TextView userInfoName;

  @NonNull
  public final Toolbar userInfoToolbar;

  @NonNull
  public final UserInfoTopMoreView userInfoTopmoreview;

  private UserInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout srl, @NonNull MaterialHeader theader,
      @NonNull ImageButton toolBtn1, @NonNull ImageButton toolBtn2, @NonNull ImageButton toolBtn3,
      @NonNull ImageButton toolBtn4, @NonNull LLViewPager uifPv, @NonNull AppBarLayout userInfoAblayout,
      @NonNull LLMaskView userInfoMaskv, @NonNull TextView userInfoName,
      @NonNull Toolbar userInfoToolbar, @NonNull UserInfoTopMoreView userInfoTopmoreview) {
    this.rootView = rootView;
    this.srl = srl;
    this.theader = theader;
    this.toolBtn1 = toolBtn1;
    this.toolBtn2 = toolBtn2;
    this.toolBtn3 = toolBtn3;
    this.toolBtn4 = toolBtn4;
    this.uifPv = uifPv;
    this.userInfoAblayout = userInfoAblayout;
    this.userInfoMaskv = userInfoMaskv;
    this.userInfoName = userInfoName;
    this.userInfoToolbar = userInfoToolbar;
    this.userInfoTopmoreview = userInfoTopmoreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until some caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent only
    // supplies layout params here, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.user_info_fragment, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static UserInfoFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.theader;
      MaterialHeader theader = ViewBindings.findChildViewById(rootView, id);
      if (theader == null) {
        break missingId;
      }

      id = R.id.tool_btn1;
      ImageButton toolBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (toolBtn1 == null) {
        break missingId;
      }

      id = R.id.tool_btn2;
      ImageButton toolBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (toolBtn2 == null) {
        break missingId;
      }

      id = R.id.tool_btn3;
      ImageButton toolBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (toolBtn3 == null) {
        break missingId;
      }

      id = R.id.tool_btn4;
      ImageButton toolBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (toolBtn4 == null) {
        break missingId;
      }

      id = R.id.uif_pv;
      LLViewPager uifPv = ViewBindings.findChildViewById(rootView, id);
      if (uifPv == null) {
        break missingId;
      }

      id = R.id.user_info_ablayout;
      AppBarLayout userInfoAblayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoAblayout == null) {
        break missingId;
      }

      id = R.id.user_info_maskv;
      LLMaskView userInfoMaskv = ViewBindings.findChildViewById(rootView, id);
      if (userInfoMaskv == null) {
        break missingId;
      }

      id = R.id.user_info_name;
      TextView userInfoName = ViewBindings.findChildViewById(rootView, id);
      if (userInfoName == null) {
        break missingId;
      }

      id = R.id.user_info_toolbar;
      Toolbar userInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userInfoToolbar == null) {
        break missingId;
      }

      id = R.id.user_info_topmoreview;
      UserInfoTopMoreView userInfoTopmoreview = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTopmoreview == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new UserInfoFragmentBinding((ConstraintLayout) rootView, srl, theader, toolBtn1,
          toolBtn2, toolBtn3, toolBtn4, uifPv, userInfoAblayout, userInfoMaskv, userInfoName,
          userInfoToolbar, userInfoTopmoreview);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
