/*
 * Wraps the system_msg_page layout, whose root is itself a RecyclerView, so there is no child view
 * to look up. bind therefore only checks for null and casts. Both rootView and systemMsgPageRv
 * refer to the same RecyclerView object.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import top.garlavik.msite.R;

/**
 * @noinspection ALL
 */
public final class SystemMsgPageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView systemMsgPageRv;

  private SystemMsgPageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView systemMsgPageRv) {
    this.rootView = rootView;
    this.systemMsgPageRv = systemMsgPageRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemMsgPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemMsgPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.system_msg_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemMsgPageBinding bind(@NonNull View rootView) {
    // No id search takes place here, so this explicit null check is the only validation before the
    // casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a RecyclerView.
    RecyclerView systemMsgPageRv = (RecyclerView) rootView;

    return new SystemMsgPageBinding((RecyclerView) rootView, systemMsgPageRv);
  }
}
