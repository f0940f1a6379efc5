/*
 * Gives typed access to the system_msg_layout layout: a ConstraintLayout holding a MagicIndicator,
 * an appcompat Toolbar and an LLViewPager. Inflation and binding meet in bind, which requires all
 * three children and otherwise throws with the name of the first one absent.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

import top.garlavik.msite.LLViewPager;
import top.garlavik.msite.R;

/**
 * @noinspection ALL
 */
public final class SystemMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator systemMsgMagicindicator;

  @NonNull
  public final Toolbar systemMsgToolbar;

  @NonNull
  public final LLViewPager systemMsgVp;

  private SystemMsgLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator systemMsgMagicindicator, @NonNull Toolbar systemMsgToolbar,
      @NonNull LLViewPager systemMsgVp) {
    this.rootView = rootView;
    this.systemMsgMagicindicator = systemMsgMagicindicator;
    this.systemMsgToolbar = systemMsgToolbar;
    this.systemMsgVp = systemMsgVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.system_msg_layout, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the new layout root. parent must be
      // non-null when this branch runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemMsgLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order matters only for the error. If both the toolbar and the pager are missing, id still
    // equals R.id.system_msg_toolbar at the break, because the pager lookup never runs.
    missingId: {
      id = R.id.system_msg_magicindicator;
      MagicIndicator systemMsgMagicindicator = ViewBindings.findChildViewById(rootView, id);
      if (systemMsgMagicindicator == null) {
        break missingId;
      }

      id = R.id.system_msg_toolbar;
      Toolbar systemMsgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (systemMsgToolbar == null) {
        break missingId;
      }

      id = R.id.system_msg_vp;
      LLViewPager systemMsgVp = ViewBindings.findChildViewById(rootView, id);
      if (systemMsgVp == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new SystemMsgLayoutBinding((ConstraintLayout) rootView, systemMsgMagicindicator,
          systemMsgToolbar, systemMsgVp);
    }
    // Resolves the int id held at the break to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
