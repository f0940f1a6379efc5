/*
 * Gives code that shows the editself_fragment layout direct, typed access to its nine child views
 * under a ConstraintLayout root: an ImageView, two Buttons, two EditTexts, a Space, a Toolbar and
 * two TextViews. The two inflate overloads build the tree and delegate to bind. bind can also be
 * called on a tree created elsewhere. Lookups run in the order the fields are declared and stop at
 * the first absent ID, whose name becomes part of the exception message.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class EditselfFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editselfAvatariv;

  @NonNull
  public final Button editselfChangeavatarBtn;

  @NonNull
  public final EditText editselfInfoet;

  @NonNull
  public final Space editselfKbspace;

  @NonNull
  public final EditText editselfNameEt;

  @NonNull
  public final Button editselfOkbtn;

  @NonNull
  public final Toolbar editselfToolbar;

  @NonNull
  public final TextView editselfTv1;

  @NonNull
  public final TextView editselfTv2;

  private EditselfFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editselfAvatariv, @NonNull Button editselfChangeavatarBtn,
      @NonNull EditText editselfInfoet, @NonNull Space editselfKbspace,
      @NonNull EditText editselfNameEt, @NonNull Button editselfOkbtn,
      @NonNull Toolbar editselfToolbar, @NonNull TextView editselfTv1,
      @NonNull TextView editselfTv2) {
    this.rootView = rootView;
    this.editselfAvatariv = editselfAvatariv;
    this.editselfChangeavatarBtn = editselfChangeavatarBtn;
    this.editselfInfoet = editselfInfoet;
    this.editselfKbspace = editselfKbspace;
    this.editselfNameEt = editselfNameEt;
    this.editselfOkbtn = editselfOkbtn;
    this.editselfToolbar = editselfToolbar;
    this.editselfTv1 = editselfTv1;
    this.editselfTv2 = editselfTv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditselfFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditselfFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the call to parent.addView throws
    // NullPointerException; callers that attach must pass the container.
    View root = inflater.inflate(R.layout.editself_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditselfFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing view to report its ID.
    int id;
    missingId: {
      id = R.id.editself_avatariv;
      ImageView editselfAvatariv = ViewBindings.findChildViewById(rootView, id);
      if (editselfAvatariv == null) {
        break missingId;
      }

      // Lookup order only matters for which ID is reported when several are absent: the earliest
      // in this sequence wins.
      id = R.id.editself_changeavatar_btn;
      Button editselfChangeavatarBtn = ViewBindings.findChildViewById(rootView, id);
      if (editselfChangeavatarBtn == null) {
        break missingId;
      }

      id = R.id.editself_infoet;
      EditText editselfInfoet = ViewBindings.findChildViewById(rootView, id);
      if (editselfInfoet == null) {
        break missingId;
      }

      id = R.id.editself_kbspace;
      Space editselfKbspace = ViewBindings.findChildViewById(rootView, id);
      if (editselfKbspace == null) {
        break missingId;
      }

      id = R.id.editself_name_et;
      EditText editselfNameEt = ViewBindings.findChildViewById(rootView, id);
      if (editselfNameEt == null) {
        break missingId;
      }

      id = R.id.editself_okbtn;
      Button editselfOkbtn = ViewBindings.findChildViewById(rootView, id);
      if (editselfOkbtn == null) {
        break missingId;
      }

      id = R.id.editself_toolbar;
      Toolbar editselfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editselfToolbar == null) {
        break missingId;
      }

      id = R.id.editself_tv1;
      TextView editselfTv1 = ViewBindings.findChildViewById(rootView, id);
      if (editselfTv1 == null) {
        break missingId;
      }

      id = R.id.editself_tv2;
      TextView editselfTv2 = ViewBindings.findChildViewById(rootView, id);
      if (editselfTv2 == null) {
        break missingId;
      }

      // The root is cast last, after every child check; a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new EditselfFragmentBinding((ConstraintLayout) rootView, editselfAvatariv,
          editselfChangeavatarBtn, editselfInfoet, editselfKbspace, editselfNameEt, editselfOkbtn,
          editselfToolbar, editselfTv1, editselfTv2);
    }
    // Example: a tree with every view except editself_okbtn and editself_toolbar breaks at the
    // sixth check, so only editself_okbtn appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
