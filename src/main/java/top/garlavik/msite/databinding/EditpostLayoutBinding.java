/*
 * Wraps the editpost_layout view tree, rooted in a ConstraintLayout, with final typed fields for
 * its ImageButton, Button, EditText and TextView and its two Space views. Callers either inflate
 * through one of the two inflate overloads or hand an existing tree to bind. Both paths finish in
 * bind, which resolves the six children in declaration order and throws on the first one that is
 * absent.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class EditpostLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton editpostBack;

  @NonNull
  public final Button editpostCommit;

  /**
   * A Space draws nothing, yet bind still requires it, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Space editpostKbhsp;

  @NonNull
  public final EditText editpostMtv;

  @NonNull
  public final Space editpostSp0;

  @NonNull
  public final TextView editpostTitle;

  private EditpostLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton editpostBack, @NonNull Button editpostCommit,
      @NonNull Space editpostKbhsp, @NonNull EditText editpostMtv, @NonNull Space editpostSp0,
      @NonNull TextView editpostTitle) {
    this.rootView = rootView;
    this.editpostBack = editpostBack;
    this.editpostCommit = editpostCommit;
    this.editpostKbhsp = editpostKbhsp;
    this.editpostMtv = editpostMtv;
    this.editpostSp0 = editpostSp0;
    this.editpostTitle = editpostTitle;
  }

  /**
   * Returns the same root that was given to bind, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditpostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditpostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params during inflation; the root joins it solely
    // through the addView call below.
    View root = inflater.inflate(R.layout.editpost_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditpostLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing view to report its ID.
    int id;
    // Every lookup writes id before it runs, so after any break id names exactly the view that
    // failed.
    missingId: {
      id = R.id.editpost_back;
      ImageButton editpostBack = ViewBindings.findChildViewById(rootView, id);
      if (editpostBack == null) {
        break missingId;
      }

      id = R.id.editpost_commit;
      Button editpostCommit = ViewBindings.findChildViewById(rootView, id);
      if (editpostCommit == null) {
        break missingId;
      }

      id = R.id.editpost_kbhsp;
      Space editpostKbhsp = ViewBindings.findChildViewById(rootView, id);
      if (editpostKbhsp == null) {
        break missingId;
      }

      id = R.id.editpost_mtv;
      EditText editpostMtv = ViewBindings.findChildViewById(rootView, id);
      if (editpostMtv == null) {
        break missingId;
      }

      id = R.id.editpost_sp0;
      Space editpostSp0 = ViewBindings.findChildViewById(rootView, id);
      if (editpostSp0 == null) {
        break missingId;
      }

      id = R.id.editpost_title;
      TextView editpostTitle = ViewBindings.findChildViewById(rootView, id);
      if (editpostTitle == null) {
        break missingId;
      }

      // The cast runs only after all six lookups pass; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new EditpostLayoutBinding((ConstraintLayout) rootView, editpostBack, editpostCommit,
          editpostKbhsp, editpostMtv, editpostSp0, editpostTitle);
    }
    // Example: with editpost_back and editpost_commit present but editpost_kbhsp gone, the third
    // check breaks and the message carries editpost_kbhsp's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
