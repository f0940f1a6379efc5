/*
 * Holds typed references to the views of complaint_layout: three checkboxes, two text views, an
 * edit field, a space, a send button and a toolbar, under a ConstraintLayout root. Callers get an
 * instance from either inflate overload, which builds the view tree and hands it to bind, or call
 * bind directly on a tree they already have. bind builds the object only once all nine ids are
 * found, and otherwise throws naming the first absent one. The fields are final, so a binding
 * keeps pointing at the views it found even if the tree is changed later.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class ComplaintLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox ccb1;

  @NonNull
  public final CheckBox ccb2;

  @NonNull
  public final CheckBox ccb3;

  @NonNull
  public final TextView complaintOthertv;

  @NonNull
  public final EditText customEt;

  @NonNull
  public final Space kbspace;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final Toolbar toolbar10;

  /**
   * The constructor is private, so bind is the only path that creates an instance, and every field
   * is therefore non-null.
   */
  private ComplaintLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox ccb1,
      @NonNull CheckBox ccb2, @NonNull CheckBox ccb3, @NonNull TextView complaintOthertv,
      @NonNull EditText customEt, @NonNull Space kbspace, @NonNull Button sendBtn,
      @NonNull TextView targetText, @NonNull Toolbar toolbar10) {
    this.rootView = rootView;
    this.ccb1 = ccb1;
    this.ccb2 = ccb2;
    this.ccb3 = ccb3;
    this.complaintOthertv = complaintOthertv;
    this.customEt = customEt;
    this.kbspace = kbspace;
    this.sendBtn = sendBtn;
    this.targetText = targetText;
    this.toolbar10 = toolbar10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout_* attributes from the XML are not applied; use the three-argument form when the
    // target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root and not the parent; attaching is done by hand below. Passing true for
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.complaint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ccb1;
      CheckBox ccb1 = ViewBindings.findChildViewById(rootView, id);
      if (ccb1 == null) {
        break missingId;
      }

      id = R.id.ccb2;
      CheckBox ccb2 = ViewBindings.findChildViewById(rootView, id);
      if (ccb2 == null) {
        break missingId;
      }

      id = R.id.ccb3;
      CheckBox ccb3 = ViewBindings.findChildViewById(rootView, id);
      if (ccb3 == null) {
        break missingId;
      }

      id = R.id.complaint_othertv;
      TextView complaintOthertv = ViewBindings.findChildViewById(rootView, id);
      if (complaintOthertv == null) {
        break missingId;
      }

      id = R.id.custom_et;
      EditText customEt = ViewBindings.findChildViewById(rootView, id);
      if (customEt == null) {
        break missingId;
      }

      id = R.id.kbspace;
      Space kbspace = ViewBindings.findChildViewById(rootView, id);
      if (kbspace == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.target_text;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      id = R.id.toolbar10;
      Toolbar toolbar10 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar10 == null) {
        break missingId;
      }

      return new ComplaintLayoutBinding((ConstraintLayout) rootView, ccb1, ccb2, ccb3,
          complaintOthertv, customEt, kbspace, sendBtn, targetText, toolbar10);
    }
    // Example: if ccb1 and ccb2 are found but ccb3 is absent, id still holds R.id.ccb3 when the
    // block is left, and the exception text ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
