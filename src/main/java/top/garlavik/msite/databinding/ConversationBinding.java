/*
 * Binds the conversation layout: an LLInputBox, a back image button, a plain view, a RecyclerView
 * and a username text view inside a ConstraintLayout root. Unlike the other fields, conlayout is
 * not searched for. bind takes it from the root view itself, so conlayout and getRoot() return the
 * same object. An instance exists only if every child id resolves, and the first one that does not
 * ends bind with an exception.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.LLInputBox;
import top.garlavik.msite.R;

public final class ConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conlayout;

  @NonNull
  public final LLInputBox csIb;

  @NonNull
  public final ImageButton cvstBack;

  @NonNull
  public final View cvstTbview;

  @NonNull
  public final RecyclerView smsrv;

  @NonNull
  public final TextView usernameText;

  private ConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conlayout, @NonNull LLInputBox csIb, @NonNull ImageButton cvstBack,
      @NonNull View cvstTbview, @NonNull RecyclerView smsrv, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.conlayout = conlayout;
    this.csIb = csIb;
    this.cvstBack = cvstBack;
    this.cvstTbview = cvstTbview;
    this.smsrv = smsrv;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root can't be found with findChildViewById, which looks only below the view it is
      // given, so it is cast directly. This cast runs before any lookup, so a root that is not a
      // ConstraintLayout fails with ClassCastException even when children are also missing.
      ConstraintLayout conlayout = (ConstraintLayout) rootView;

      id = R.id.cs_ib;
      LLInputBox csIb = ViewBindings.findChildViewById(rootView, id);
      if (csIb == null) {
        break missingId;
      }

      id = R.id.cvst_back;
      ImageButton cvstBack = ViewBindings.findChildViewById(rootView, id);
      if (cvstBack == null) {
        break missingId;
      }

      id = R.id.cvst_tbview;
      // Typed as a plain View, so any view class carrying this id satisfies the lookup.
      View cvstTbview = ViewBindings.findChildViewById(rootView, id);
      if (cvstTbview == null) {
        break missingId;
      }

      id = R.id.smsrv;
      RecyclerView smsrv = ViewBindings.findChildViewById(rootView, id);
      if (smsrv == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // The root is cast a second time here, and it is the same object already held in conlayout.
      return new ConversationBinding((ConstraintLayout) rootView, conlayout, csIb, cvstBack,
          cvstTbview, smsrv, usernameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
