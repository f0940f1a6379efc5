/*
 * Binds the leavewordbox_cell layout, a ConstraintLayout root with eight required children: three
 * ImageViews, three TextViews, a Space and a plain View. bind resolves them in a fixed order,
 * avatar first and time last, and the private constructor receives them only after all eight are
 * found, so each public field is final and non-null. inflate is the entry point for a fresh tree,
 * while bind alone wraps a tree that was inflated elsewhere.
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

public final class LeavewordboxCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lwbcellAvatar;

  @NonNull
  public final Space lwbcellBspace;

  @NonNull
  public final ImageView lwbcellPostimg;

  @NonNull
  public final ImageView lwbcellRd;

  @NonNull
  public final TextView lwbcellSender;

  /**
   * Declared as plain View, so the lookup accepts any view class carrying id lwbcell_subbg.
   */
  @NonNull
  public final View lwbcellSubbg;

  @NonNull
  public final TextView lwbcellText;

  @NonNull
  public final TextView lwbcellTime;

  private LeavewordboxCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lwbcellAvatar, @NonNull Space lwbcellBspace,
      @NonNull ImageView lwbcellPostimg, @NonNull ImageView lwbcellRd,
      @NonNull TextView lwbcellSender, @NonNull View lwbcellSubbg, @NonNull TextView lwbcellText,
      @NonNull TextView lwbcellTime) {
    this.rootView = rootView;
    this.lwbcellAvatar = lwbcellAvatar;
    this.lwbcellBspace = lwbcellBspace;
    this.lwbcellPostimg = lwbcellPostimg;
    this.lwbcellRd = lwbcellRd;
    this.lwbcellSender = lwbcellSender;
    this.lwbcellSubbg = lwbcellSubbg;
    this.lwbcellText = lwbcellText;
    this.lwbcellTime = lwbcellTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeavewordboxCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeavewordboxCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot false keeps the returned view as
    // the cell root so bind searches it, and addView below attaches it when asked, requiring a
    // non-null parent.
    View root = inflater.inflate(R.layout.leavewordbox_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeavewordboxCellBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id pointing at the child that was
    // absent; views after it in the order are never looked up.
    missingId: {
      id = R.id.lwbcell_avatar;
      ImageView lwbcellAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lwbcellAvatar == null) {
        break missingId;
      }

      id = R.id.lwbcell_bspace;
      Space lwbcellBspace = ViewBindings.findChildViewById(rootView, id);
      if (lwbcellBspace == null) {
        break missingId;
      }

      id = R.id.lwbcell_postimg;
      ImageView lwbcellPostimg = ViewBindings.findChildViewById(rootView, id);
      if (lwbcellPostimg == null) {
        break missingId;
      }

      id = R.id.lwbcell_rd;
      ImageView lwbcellRd = ViewBindings.findChildViewById(rootView, id);
      if (lwbcellRd == null) {
        break missingId;
      }

      id = R.id.lwbcell_sender;
      TextView lwbcellSender = ViewBindings.findChildViewById(rootView, id);
      if (lwbcellSender == null) {
        break missingId;
      }

      id = R.id.lwbcell_subbg;
      View lwbcellSubbg = ViewBindings.findChildViewById(rootView, id);
      if (lwbcellSubbg == null) {
        break missingId;
      }

      id = R.id.lwbcell_text;
      TextView lwbcellText = ViewBindings.findChildViewById(rootView, id);
      if (lwbcellText == null) {
        break missingId;
      }

      id = R.id.lwbcell_time;
      TextView lwbcellTime = ViewBindings.findChildViewById(rootView, id);
      if (lwbcellTime == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException here even when all eight children were found.
      return new LeavewordboxCellBinding((ConstraintLayout) rootView, lwbcellAvatar, lwbcellBspace,
          lwbcellPostimg, lwbcellRd, lwbcellSender, lwbcellSubbg, lwbcellText, lwbcellTime);
    }
    // For example, a cell missing only lwbcell_time passes seven lookups and fails here with a
    // message ending in id/lwbcell_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
