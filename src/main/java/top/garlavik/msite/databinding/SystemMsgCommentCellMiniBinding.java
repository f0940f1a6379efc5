/*
 * Gives typed access to the six children of the system_msg_comment_cell_mini layout: one
 * ImageView, four TextViews and a plain View under a ConstraintLayout root. Instances come only
 * from the static methods. inflate creates the view tree and hands it to bind, and bind can also
 * wrap a tree inflated elsewhere. bind throws instead of returning a partial binding, and the
 * private constructor just stores the references in final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

/**
 * @noinspection ALL
 */
public final class SystemMsgCommentCellMiniBinding implements ViewBinding {
  /**
   * Kept private and returned typed as ConstraintLayout by getRoot, which narrows the View return
   * type that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView msgCommentCellminiAvatar;

  @NonNull
  public final TextView msgCommentCellminiContent;

  @NonNull
  public final TextView msgCommentCellminiName;

  @NonNull
  public final TextView msgCommentCellminiReply;

  @NonNull
  public final TextView msgCommentCellminiTimetext;

  @NonNull
  public final View view4;

  private SystemMsgCommentCellMiniBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView msgCommentCellminiAvatar, @NonNull TextView msgCommentCellminiContent,
      @NonNull TextView msgCommentCellminiName, @NonNull TextView msgCommentCellminiReply,
      @NonNull TextView msgCommentCellminiTimetext, @NonNull View view4) {
    this.rootView = rootView;
    this.msgCommentCellminiAvatar = msgCommentCellminiAvatar;
    this.msgCommentCellminiContent = msgCommentCellminiContent;
    this.msgCommentCellminiName = msgCommentCellminiName;
    this.msgCommentCellminiReply = msgCommentCellminiReply;
    this.msgCommentCellminiTimetext = msgCommentCellminiTimetext;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemMsgCommentCellMiniBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching. The caller then has to add
    // the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemMsgCommentCellMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root get LayoutParams of the parent's type while
    // attachment stays under control here. Inflating with true would return parent instead of the
    // new root.
    View root = inflater.inflate(R.layout.system_msg_comment_cell_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemMsgCommentCellMiniBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The ids are tried in the order shown. With msg_comment_cellmini_avatar present and
    // msg_comment_cellmini_content absent, the break leaves id equal to
    // R.id.msg_comment_cellmini_content and no later lookup runs.
    missingId: {
      id = R.id.msg_comment_cellmini_avatar;
      ImageView msgCommentCellminiAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentCellminiAvatar == null) {
        break missingId;
      }

      id = R.id.msg_comment_cellmini_content;
      TextView msgCommentCellminiContent = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentCellminiContent == null) {
        break missingId;
      }

      id = R.id.msg_comment_cellmini_name;
      TextView msgCommentCellminiName = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentCellminiName == null) {
        break missingId;
      }

      id = R.id.msg_comment_cellmini_reply;
      TextView msgCommentCellminiReply = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentCellminiReply == null) {
        break missingId;
      }

      id = R.id.msg_comment_cellmini_timetext;
      TextView msgCommentCellminiTimetext = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentCellminiTimetext == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new SystemMsgCommentCellMiniBinding((ConstraintLayout) rootView,
          msgCommentCellminiAvatar, msgCommentCellminiContent, msgCommentCellminiName,
          msgCommentCellminiReply, msgCommentCellminiTimetext, view4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, not the raw int. For the case above the message
    // reads "Missing required view with ID: <package>:id/msg_comment_cellmini_content".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
