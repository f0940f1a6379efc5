/*
 * Binds the user_info_post_fragment layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind finds ten children by id in a fixed order and throws a
 * NullPointerException naming the first absent one. The eleventh field, uipfFramelayout, is not
 * looked up: it is the root itself, cast to ConstraintLayout. So getRoot() and uipfFramelayout
 * always refer to the same object.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.garlavik.msite.LLMaskView;
import top.garlavik.msite.LLPostAddImpressView;
import top.garlavik.msite.LLPostMoreView;
import top.garlavik.msite.R;

/**
 * Instances exist only through inflate or bind, and every field is set once in the private
 * constructor and never changes.
 */
public final class UserInfoPostFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LLPostAddImpressView uipfAddimpressview;

  @NonNull
  public final AppBarLayout uipfAppbar;

  @NonNull
  public final ImageView uipfAvatar;

  @NonNull
  public final ImageView uipfBack;

  @NonNull
  public final ConstraintLayout uipfFramelayout;

  @NonNull
  public final LLMaskView uipfMaskv;

  @NonNull
  public final TextView uipfName;

  @NonNull
  public final LLPostMoreView uipfPostmorev;

  @NonNull
  public final RecyclerView uipfRv;

  @NonNull
  public final SmartRefreshLayout uipfSrlayout;

  private UserInfoPostFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LLPostAddImpressView uipfAddimpressview, @NonNull AppBarLayout uipfAppbar,
      @NonNull ImageView uipfAvatar, @NonNull ImageView uipfBack,
      @NonNull ConstraintLayout uipfFramelayout, @NonNull LLMaskView uipfMaskv,
      @NonNull TextView uipfName, @NonNull LLPostMoreView uipfPostmorev, @NonNull RecyclerView uipfRv,
      @NonNull SmartRefreshLayout uipfSrlayout) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.uipfAddimpressview = uipfAddimpressview;
    this.uipfAppbar = uipfAppbar;
    this.uipfAvatar = uipfAvatar;
    this.uipfBack = uipfBack;
    // Receives the same reference as rootView; bind passes the cast root for both parameters.
    this.uipfFramelayout = uipfFramelayout;
    this.uipfMaskv = uipfMaskv;
    this.uipfName = uipfName;
    this.uipfPostmorev = uipfPostmorev;
    this.uipfRv = uipfRv;
    this.uipfSrlayout = uipfSrlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoPostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoPostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent, when given, only supplies layout params, and
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.user_info_post_fragment, parent, false);
    // A true attachToParent with a null parent fails at addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws after parent has already gained
    // the root.
    return bind(root);
  }

  @NonNull
  public static UserInfoPostFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.uipf_addimpressview;
      LLPostAddImpressView uipfAddimpressview = ViewBindings.findChildViewById(rootView, id);
      if (uipfAddimpressview == null) {
        break missingId;
      }

      id = R.id.uipf_appbar;
      AppBarLayout uipfAppbar = ViewBindings.findChildViewById(rootView, id);
      if (uipfAppbar == null) {
        break missingId;
      }

      id = R.id.uipf_avatar;
      ImageView uipfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (uipfAvatar == null) {
        break missingId;
      }

      id = R.id.uipf_back;
      ImageView uipfBack = ViewBindings.findChildViewById(rootView, id);
      if (uipfBack == null) {
        break missingId;
      }

      id = R.id.uipf_maskv;
      LLMaskView uipfMaskv = ViewBindings.findChildViewById(rootView, id);
      if (uipfMaskv == null) {
        break missingId;
      }

      id = R.id.uipf_name;
      TextView uipfName = ViewBindings.findChildViewById(rootView, id);
      if (uipfName == null) {
        break missingId;
      }

      id = R.id.uipf_postmorev;
      LLPostMoreView uipfPostmorev = ViewBindings.findChildViewById(rootView, id);
      if (uipfPostmorev == null) {
        break missingId;
      }

      id = R.id.uipf_rv;
      RecyclerView uipfRv = ViewBindings.findChildViewById(rootView, id);
      if (uipfRv == null) {
        break missingId;
      }

      id = R.id.uipf_srlayout;
      SmartRefreshLayout uipfSrlayout = ViewBindings.findChildViewById(rootView, id);
      if (uipfSrlayout == null) {
        break missingId;
      }

      // rootView is cast twice, once for the root and once for uipfFramelayout, so both fields
      // hold the same view; a root that is not a ConstraintLayout throws ClassCastException here.
      return new UserInfoPostFragmentBinding((ConstraintLayout) rootView, coordinatorLayout,
          uipfAddimpressview, uipfAppbar, uipfAvatar, uipfBack, (ConstraintLayout) rootView,
          uipfMaskv, uipfName, uipfPostmorev, uipfRv, uipfSrlayout);
    }
    // Runs only after a break, turning the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
