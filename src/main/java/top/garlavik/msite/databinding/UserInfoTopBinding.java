/*
 * Binds the user_info_top layout to typed fields. inflate builds the tree from the layout
 * resource, and bind collects thirteen children by id into the instance. Two spacer views come
 * first, then an avatar image, a row of text buttons, two intro texts and three image slots.
 * userInfoMlayout is the root itself rather than a looked-up child, so it equals getRoot(). As in
 * the other bindings, the first absent id ends bind with a NullPointerException that names it.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

/**
 * Fields are final and set only through the private constructor, so a binding keeps the views
 * found at bind time for its whole life.
 */
public final class UserInfoTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space uitospace0;

  @NonNull
  public final Space uitospace1;

  @NonNull
  public final ConstraintLayout userInfoMlayout;

  @NonNull
  public final ImageView userInfoTopAiv;

  @NonNull
  public final TextView userInfoTopBelikebtn;

  @NonNull
  public final TextView userInfoTopFavourbtn;

  @NonNull
  public final TextView userInfoTopFriendsbtn;

  @NonNull
  public final TextView userInfoTopImpressbtn;

  @NonNull
  public final TextView userInfoTopIntro;

  @NonNull
  public final TextView userInfoTopIntroHint;

  @NonNull
  public final ImageView userInfoTopP0;

  @NonNull
  public final ImageView userInfoTopP1;

  @NonNull
  public final ImageView userInfoTopP2;

  @NonNull
  public final TextView userInfoTopPhotobtn;

  private UserInfoTopBinding(@NonNull ConstraintLayout rootView, @NonNull Space uitospace0,
      @NonNull Space uitospace1, @NonNull ConstraintLayout userInfoMlayout,
      @NonNull ImageView userInfoTopAiv, @NonNull TextView userInfoTopBelikebtn,
      @NonNull TextView userInfoTopFavourbtn, @NonNull TextView userInfoTopFriendsbtn,
      @NonNull TextView userInfoTopImpressbtn, @NonNull TextView userInfoTopIntro,
      @NonNull TextView userInfoTopIntroHint, @NonNull ImageView userInfoTopP0,
      @NonNull ImageView userInfoTopP1, @NonNull ImageView userInfoTopP2,
      @NonNull TextView userInfoTopPhotobtn) {
    this.rootView = rootView;
    this.uitospace0 = uitospace0;
    this.uitospace1 = uitospace1;
    // userInfoMlayout and rootView hold the same view, so changes made through either one act on
    // the root.
    this.userInfoMlayout = userInfoMlayout;
    this.userInfoTopAiv = userInfoTopAiv;
    this.userInfoTopBelikebtn = userInfoTopBelikebtn;
    this.userInfoTopFavourbtn = userInfoTopFavourbtn;
    this.userInfoTopFriendsbtn = userInfoTopFriendsbtn;
    this.userInfoTopImpressbtn = userInfoTopImpressbtn;
    this.userInfoTopIntro = userInfoTopIntro;
    this.userInfoTopIntroHint = userInfoTopIntroHint;
    this.userInfoTopP0 = userInfoTopP0;
    this.userInfoTopP1 = userInfoTopP1;
    this.userInfoTopP2 = userInfoTopP2;
    this.userInfoTopPhotobtn = userInfoTopPhotobtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater; parent only supplies layout params, and the
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.user_info_top, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static UserInfoTopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.uitospace0;
      Space uitospace0 = ViewBindings.findChildViewById(rootView, id);
      if (uitospace0 == null) {
        break missingId;
      }

      id = R.id.uitospace1;
      Space uitospace1 = ViewBindings.findChildViewById(rootView, id);
      if (uitospace1 == null) {
        break missingId;
      }

      // The root is taken directly instead of being searched for. This cast comes after the two
      // spacer lookups, so a root that is not a ConstraintLayout throws ClassCastException only
      // once both spacers are found.
      ConstraintLayout userInfoMlayout = (ConstraintLayout) rootView;

      id = R.id.user_info_top_aiv;
      ImageView userInfoTopAiv = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTopAiv == null) {
        break missingId;
      }

      id = R.id.user_info_top_belikebtn;
      TextView userInfoTopBelikebtn = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTopBelikebtn == null) {
        break missingId;
      }

      id = R.id.user_info_top_favourbtn;
      TextView userInfoTopFavourbtn = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTopFavourbtn == null) {
        break missingId;
      }

      id = R.id.user_info_top_friendsbtn;
      TextView userInfoTopFriendsbtn = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTopFriendsbtn == null) {
        break missingId;
      }

      id = R.id.user_info_top_impressbtn;
      TextView userInfoTopImpressbtn = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTopImpressbtn == null) {
        break missingId;
      }

      id = R.id.user_info_top_intro;
      TextView userInfoTopIntro = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTopIntro == null) {
        break missingId;
      }

      id = R.id.user_info_top_intro_hint;
      TextView userInfoTopIntroHint = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTopIntroHint == null) {
        break missingId;
      }

      id = R.id.user_info_top_p0;
      ImageView userInfoTopP0 = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTopP0 == null) {
        break missingId;
      }

      id = R.id.user_info_top_p1;
      ImageView userInfoTopP1 = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTopP1 == null) {
        break missingId;
      }

      id = R.id.user_info_top_p2;
      ImageView userInfoTopP2 = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTopP2 == null) {
        break missingId;
      }

      id = R.id.user_info_top_photobtn;
      TextView userInfoTopPhotobtn = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTopPhotobtn == null) {
        break missingId;
      }

      // The first argument casts the same rootView again, so getRoot() and userInfoMlayout are one
      // object.
      return new UserInfoTopBinding((ConstraintLayout) rootView, uitospace0, uitospace1,
          userInfoMlayout, userInfoTopAiv, userInfoTopBelikebtn, userInfoTopFavourbtn,
          userInfoTopFriendsbtn, userInfoTopImpressbtn, userInfoTopIntro, userInfoTopIntroHint,
          userInfoTopP0, userInfoTopP1, userInfoTopP2, userInfoTopPhotobtn);
    }
    // Only reached through a break; getResourceName gives the id's package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
