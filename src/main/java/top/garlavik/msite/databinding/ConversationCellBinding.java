/*
 * Gives typed access to the views of the conversation_cell layout: an avatar image, a
 * BubbleLayout, an EditText and a time text view, all under a ConstraintLayout root. Each call to
 * inflate creates a fresh view tree and a fresh binding, so several cells on screen need one
 * binding per cell view. bind can also wrap a tree that already exists, as long as all four ids
 * are still inside it.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daasuu.bl.BubbleLayout;

import top.garlavik.msite.R;

public final class ConversationCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView smsAvatariv;

  @NonNull
  public final BubbleLayout smsBblayout0;

  @NonNull
  public final EditText smsContentv0;

  @NonNull
  public final TextView timetv;

  private ConversationCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView smsAvatariv, @NonNull BubbleLayout smsBblayout0,
      @NonNull EditText smsContentv0, @NonNull TextView timetv) {
    this.rootView = rootView;
    this.smsAvatariv = smsAvatariv;
    this.smsBblayout0 = smsBblayout0;
    this.smsContentv0 = smsContentv0;
    this.timetv = timetv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters that suit that container even
    // when attachToParent is false, which is the case when the caller adds the view later itself.
    View root = inflater.inflate(R.layout.conversation_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.sms_avatariv;
      ImageView smsAvatariv = ViewBindings.findChildViewById(rootView, id);
      if (smsAvatariv == null) {
        break missingId;
      }

      id = R.id.sms_bblayout0;
      BubbleLayout smsBblayout0 = ViewBindings.findChildViewById(rootView, id);
      if (smsBblayout0 == null) {
        break missingId;
      }

      id = R.id.sms_contentv0;
      // The message body must be an EditText. A layout that declares this id on a plain TextView
      // passes the null check, but the assignment through the generic lookup fails with
      // ClassCastException.
      EditText smsContentv0 = ViewBindings.findChildViewById(rootView, id);
      if (smsContentv0 == null) {
        break missingId;
      }

      id = R.id.timetv;
      TextView timetv = ViewBindings.findChildViewById(rootView, id);
      if (timetv == null) {
        break missingId;
      }

      return new ConversationCellBinding((ConstraintLayout) rootView, smsAvatariv, smsBblayout0,
          smsContentv0, timetv);
    }
    // getResourceName turns the numeric id into its readable resource name, so the error points at
    // the XML entry and not at a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
