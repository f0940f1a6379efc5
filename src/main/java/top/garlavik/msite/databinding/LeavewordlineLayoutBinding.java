/*
 * Binds the views of R.layout.leavewordline_layout to typed fields. The inflate methods build the
 * view tree and pass its root to bind, which looks up eight required children by ID and hands
 * them, with the root, to the private constructor. The root is used both as getRoot() and as
 * lwlMainlayout, so it must be a ConstraintLayout. A layout lacking any of the eight IDs makes
 * bind throw instead of returning a partly filled binding.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.LLInputBox;
import top.garlavik.msite.LLMaskView;
import top.garlavik.msite.LLRViewVetical;
import top.garlavik.msite.R;
import top.garlavik.msite.UserInfoTopMoreView;

/**
 * Holds one reference per view. Every field is final and set only by the private constructor, so a
 * binding never changes after bind returns.
 */
public final class LeavewordlineLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lwlBack;

  @NonNull
  public final LLInputBox lwlIpb;

  /**
   * This is the same object as rootView, because bind assigns the cast root here rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout lwlMainlayout;

  @NonNull
  public final LLMaskView lwlMaskv;

  @NonNull
  public final ImageView lwlMorebtn;

  @NonNull
  public final UserInfoTopMoreView lwlMoreview;

  @NonNull
  public final ImageView lwlPostimg;

  @NonNull
  public final LLRViewVetical lwlRvv;

  /**
   * Typed as plain View, so callers need a cast to use any subclass method.
   */
  @NonNull
  public final View lwlToolbar;

  private LeavewordlineLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lwlBack, @NonNull LLInputBox lwlIpb, @NonNull ConstraintLayout lwlMainlayout,
      @NonNull LLMaskView lwlMaskv, @NonNull ImageView lwlMorebtn,
      @NonNull UserInfoTopMoreView lwlMoreview, @NonNull ImageView lwlPostimg,
      @NonNull LLRViewVetical lwlRvv, @NonNull View lwlToolbar) {
    this.rootView = rootView;
    this.lwlBack = lwlBack;
    this.lwlIpb = lwlIpb;
    this.lwlMainlayout = lwlMainlayout;
    this.lwlMaskv = lwlMaskv;
    this.lwlMorebtn = lwlMorebtn;
    this.lwlMoreview = lwlMoreview;
    this.lwlPostimg = lwlPostimg;
    this.lwlRvv = lwlRvv;
    this.lwlToolbar = lwlToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeavewordlineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false, so parent only supplies layout parameters,
   * and any attachment is done by addView afterwards. Passing true with a null parent fails with
   * NullPointerException at addView.
   */
  @NonNull
  public static LeavewordlineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leavewordline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeavewordlineLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out with its ID.
    int id;
    // id is set before each lookup, so after a break it names the first missing view in this
    // order, and later views are not checked.
    missingId: {
      id = R.id.lwl_back;
      ImageView lwlBack = ViewBindings.findChildViewById(rootView, id);
      if (lwlBack == null) {
        break missingId;
      }

      id = R.id.lwl_ipb;
      LLInputBox lwlIpb = ViewBindings.findChildViewById(rootView, id);
      if (lwlIpb == null) {
        break missingId;
      }

      // Taken from the root with no lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout lwlMainlayout = (ConstraintLayout) rootView;

      id = R.id.lwl_maskv;
      LLMaskView lwlMaskv = ViewBindings.findChildViewById(rootView, id);
      if (lwlMaskv == null) {
        break missingId;
      }

      id = R.id.lwl_morebtn;
      ImageView lwlMorebtn = ViewBindings.findChildViewById(rootView, id);
      if (lwlMorebtn == null) {
        break missingId;
      }

      id = R.id.lwl_moreview;
      UserInfoTopMoreView lwlMoreview = ViewBindings.findChildViewById(rootView, id);
      if (lwlMoreview == null) {
        break missingId;
      }

      id = R.id.lwl_postimg;
      ImageView lwlPostimg = ViewBindings.findChildViewById(rootView, id);
      if (lwlPostimg == null) {
        break missingId;
      }

      id = R.id.lwl_rvv;
      LLRViewVetical lwlRvv = ViewBindings.findChildViewById(rootView, id);
      if (lwlRvv == null) {
        break missingId;
      }

      id = R.id.lwl_toolbar;
      View lwlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lwlToolbar == null) {
        break missingId;
      }

      return new LeavewordlineLayoutBinding((ConstraintLayout) rootView, lwlBack, lwlIpb,
          lwlMainlayout, lwlMaskv, lwlMorebtn, lwlMoreview, lwlPostimg, lwlRvv, lwlToolbar);
    }
    // Turns the failing ID into its full resource name, of the form package:id/lwl_rvv when only
    // lwl_rvv is absent, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
