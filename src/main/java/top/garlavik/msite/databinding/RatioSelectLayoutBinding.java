/*
 * Binds the ratio_select_layout resource, a CardView root holding six LLImageButtonCenter views,
 * and exposes each as a final field. Both inflate overloads produce the hierarchy and call bind.
 * bind resolves the six ids in a fixed order and either builds the holder or throws naming the
 * first id it could not find. Since all six share one type, callers tell them apart only by field
 * name.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.LLImageButtonCenter;
import top.garlavik.msite.R;

public final class RatioSelectLayoutBinding implements ViewBinding {
  /**
   * The card root; getRoot returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LLImageButtonCenter ratiosl0btn;

  @NonNull
  public final LLImageButtonCenter ratiosl169btn;

  @NonNull
  public final LLImageButtonCenter ratiosl1btn;

  @NonNull
  public final LLImageButtonCenter ratiosl34btn;

  @NonNull
  public final LLImageButtonCenter ratiosl43btn;

  @NonNull
  public final LLImageButtonCenter ratiosl916btn;

  /**
   * Takes the six buttons in the same order bind finds them; there is no null check here because
   * bind has already done it.
   */
  private RatioSelectLayoutBinding(@NonNull CardView rootView,
      @NonNull LLImageButtonCenter ratiosl0btn, @NonNull LLImageButtonCenter ratiosl169btn,
      @NonNull LLImageButtonCenter ratiosl1btn, @NonNull LLImageButtonCenter ratiosl34btn,
      @NonNull LLImageButtonCenter ratiosl43btn, @NonNull LLImageButtonCenter ratiosl916btn) {
    this.rootView = rootView;
    this.ratiosl0btn = ratiosl0btn;
    this.ratiosl169btn = ratiosl169btn;
    this.ratiosl1btn = ratiosl1btn;
    this.ratiosl34btn = ratiosl34btn;
    this.ratiosl43btn = ratiosl43btn;
    this.ratiosl916btn = ratiosl916btn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatioSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatioSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the card root; if attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.ratio_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatioSelectLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Every lookup uses the same type, so the order only decides the reported id: with
    // ratiosl_34btn and ratiosl_916btn both missing, the message names ratiosl_34btn.
    missingId: {
      id = R.id.ratiosl_0btn;
      LLImageButtonCenter ratiosl0btn = ViewBindings.findChildViewById(rootView, id);
      if (ratiosl0btn == null) {
        break missingId;
      }

      id = R.id.ratiosl_169btn;
      LLImageButtonCenter ratiosl169btn = ViewBindings.findChildViewById(rootView, id);
      if (ratiosl169btn == null) {
        break missingId;
      }

      id = R.id.ratiosl_1btn;
      LLImageButtonCenter ratiosl1btn = ViewBindings.findChildViewById(rootView, id);
      if (ratiosl1btn == null) {
        break missingId;
      }

      id = R.id.ratiosl_34btn;
      LLImageButtonCenter ratiosl34btn = ViewBindings.findChildViewById(rootView, id);
      if (ratiosl34btn == null) {
        break missingId;
      }

      id = R.id.ratiosl_43btn;
      LLImageButtonCenter ratiosl43btn = ViewBindings.findChildViewById(rootView, id);
      if (ratiosl43btn == null) {
        break missingId;
      }

      id = R.id.ratiosl_916btn;
      LLImageButtonCenter ratiosl916btn = ViewBindings.findChildViewById(rootView, id);
      if (ratiosl916btn == null) {
        break missingId;
      }

      // All six were found; the CardView cast throws ClassCastException if the root has another
      // class.
      return new RatioSelectLayoutBinding((CardView) rootView, ratiosl0btn, ratiosl169btn,
          ratiosl1btn, ratiosl34btn, ratiosl43btn, ratiosl916btn);
    }
    // getResourceName gives the full name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
