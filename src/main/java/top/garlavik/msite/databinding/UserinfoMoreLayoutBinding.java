/*
 * Binds the userinfo_more_layout layout to typed fields: seven text views and two constraint
 * groups under a ConstraintLayout root. inflate builds the view tree, optionally adds it to a
 * parent, and then hands it to bind. bind looks up each child id in turn and constructs the
 * binding only when all nine views are found. The first missing view ends the lookup, and a
 * NullPointerException names its resource.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class UserinfoMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView uimlBlack;

  @NonNull
  public final TextView uimlCancel;

  @NonNull
  public final TextView uimlComplaint;

  @NonNull
  public final TextView uimlFansTv;

  @NonNull
  public final TextView uimlFollowTv;

  @NonNull
  public final Group uimlMyg;

  @NonNull
  public final Group uimlOtherg;

  @NonNull
  public final TextView uimlSetting;

  @NonNull
  public final TextView uimlUidtv;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private UserinfoMoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView uimlBlack, @NonNull TextView uimlCancel, @NonNull TextView uimlComplaint,
      @NonNull TextView uimlFansTv, @NonNull TextView uimlFollowTv, @NonNull Group uimlMyg,
      @NonNull Group uimlOtherg, @NonNull TextView uimlSetting, @NonNull TextView uimlUidtv) {
    this.rootView = rootView;
    this.uimlBlack = uimlBlack;
    this.uimlCancel = uimlCancel;
    this.uimlComplaint = uimlComplaint;
    this.uimlFansTv = uimlFansTv;
    this.uimlFollowTv = uimlFollowTv;
    this.uimlMyg = uimlMyg;
    this.uimlOtherg = uimlOtherg;
    this.uimlSetting = uimlSetting;
    this.uimlUidtv = uimlUidtv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserinfoMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserinfoMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, so the root passed to bind is the inflated
    // layout itself, not the parent.
    View root = inflater.inflate(R.layout.userinfo_more_layout, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserinfoMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the missing view's id and
    // skips the return below.
    missingId: {
      id = R.id.uiml_black;
      TextView uimlBlack = ViewBindings.findChildViewById(rootView, id);
      if (uimlBlack == null) {
        break missingId;
      }

      id = R.id.uiml_cancel;
      TextView uimlCancel = ViewBindings.findChildViewById(rootView, id);
      if (uimlCancel == null) {
        break missingId;
      }

      id = R.id.uiml_complaint;
      TextView uimlComplaint = ViewBindings.findChildViewById(rootView, id);
      if (uimlComplaint == null) {
        break missingId;
      }

      id = R.id.uiml_fans_tv;
      TextView uimlFansTv = ViewBindings.findChildViewById(rootView, id);
      if (uimlFansTv == null) {
        break missingId;
      }

      id = R.id.uiml_follow_tv;
      TextView uimlFollowTv = ViewBindings.findChildViewById(rootView, id);
      if (uimlFollowTv == null) {
        break missingId;
      }

      id = R.id.uiml_myg;
      Group uimlMyg = ViewBindings.findChildViewById(rootView, id);
      if (uimlMyg == null) {
        break missingId;
      }

      id = R.id.uiml_otherg;
      Group uimlOtherg = ViewBindings.findChildViewById(rootView, id);
      if (uimlOtherg == null) {
        break missingId;
      }

      id = R.id.uiml_setting;
      TextView uimlSetting = ViewBindings.findChildViewById(rootView, id);
      if (uimlSetting == null) {
        break missingId;
      }

      id = R.id.uiml_uidtv;
      TextView uimlUidtv = ViewBindings.findChildViewById(rootView, id);
      if (uimlUidtv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here.
      return new UserinfoMoreLayoutBinding((ConstraintLayout) rootView, uimlBlack, uimlCancel,
          uimlComplaint, uimlFansTv, uimlFollowTv, uimlMyg, uimlOtherg, uimlSetting, uimlUidtv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
