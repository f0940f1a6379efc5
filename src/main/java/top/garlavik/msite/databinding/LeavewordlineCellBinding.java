/*
 * Binds the leavewordline_cell layout, a ConstraintLayout root with an ImageView, three TextViews
 * and a Space. bind finds the five children by id, avatar first and time last, and builds the
 * holder only if every one is present; otherwise it throws naming the first absent id. inflate
 * creates a fresh tree and routes it through the same bind.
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

public final class LeavewordlineCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lwlcellAvatar;

  @NonNull
  public final TextView lwlcellName;

  /**
   * Holds the Space child lwlcell_sp0; it is looked up and required like the visible views, so a
   * layout without it fails to bind.
   */
  @NonNull
  public final Space lwlcellSp0;

  @NonNull
  public final TextView lwlcellText;

  @NonNull
  public final TextView lwlcellTime;

  private LeavewordlineCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lwlcellAvatar, @NonNull TextView lwlcellName, @NonNull Space lwlcellSp0,
      @NonNull TextView lwlcellText, @NonNull TextView lwlcellTime) {
    this.rootView = rootView;
    this.lwlcellAvatar = lwlcellAvatar;
    this.lwlcellName = lwlcellName;
    this.lwlcellSp0 = lwlcellSp0;
    this.lwlcellText = lwlcellText;
    this.lwlcellTime = lwlcellTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeavewordlineCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeavewordlineCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the cell root that bind searches; a true
    // attachToParent adds it to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.leavewordline_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeavewordlineCellBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the message after the block names the view that broke
    // out; lookups after the first failure do not run.
    missingId: {
      id = R.id.lwlcell_avatar;
      ImageView lwlcellAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lwlcellAvatar == null) {
        break missingId;
      }

      id = R.id.lwlcell_name;
      TextView lwlcellName = ViewBindings.findChildViewById(rootView, id);
      if (lwlcellName == null) {
        break missingId;
      }

      id = R.id.lwlcell_sp0;
      Space lwlcellSp0 = ViewBindings.findChildViewById(rootView, id);
      if (lwlcellSp0 == null) {
        break missingId;
      }

      id = R.id.lwlcell_text;
      TextView lwlcellText = ViewBindings.findChildViewById(rootView, id);
      if (lwlcellText == null) {
        break missingId;
      }

      id = R.id.lwlcell_time;
      TextView lwlcellTime = ViewBindings.findChildViewById(rootView, id);
      if (lwlcellTime == null) {
        break missingId;
      }

      return new LeavewordlineCellBinding((ConstraintLayout) rootView, lwlcellAvatar, lwlcellName,
          lwlcellSp0, lwlcellText, lwlcellTime);
    }
    // For example, a tree lacking lwlcell_name yields a message ending in id/lwlcell_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
