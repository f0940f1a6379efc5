/*
 * Gives typed access to the order_spinner layout, whose only required child is a RadioGroup under
 * a FrameLayout root. inflate builds the tree and delegates to bind, which looks up the group and
 * either returns a holder or throws an exception that names the missing id.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class OrderSpinnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup orderRg;

  private OrderSpinnerBinding(@NonNull FrameLayout rootView, @NonNull RadioGroup orderRg) {
    this.rootView = rootView;
    this.orderRg = orderRg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches and leaves layout parameters to whoever later adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSpinnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.order_rg;
      // findChildViewById searches only the descendants of the root, so an order_rg id placed on
      // the FrameLayout itself would not be found and bind would throw.
      RadioGroup orderRg = ViewBindings.findChildViewById(rootView, id);
      if (orderRg == null) {
        break missingId;
      }

      return new OrderSpinnerBinding((FrameLayout) rootView, orderRg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
