/*
 * Gives typed access to the tagcard_layout2 layout: a LinearLayout holding an ImageButton and a
 * TextView. inflate builds the tree and passes its root to bind. bind finds both children by id
 * and throws if either is absent; otherwise it stores them with the root in final fields.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

/**
 * @noinspection ALL
 */
public final class TagcardLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton tagcard2Close;

  @NonNull
  public final TextView tagcard2Text;

  private TagcardLayout2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageButton tagcard2Close, @NonNull TextView tagcard2Text) {
    this.rootView = rootView;
    this.tagcard2Close = tagcard2Close;
    this.tagcard2Text = tagcard2Text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagcardLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no LayoutParams at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagcardLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tagcard_layout2, parent, false);
    // Attaching manually keeps root as the inflated LinearLayout. parent must be non-null when
    // this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagcardLayout2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If neither child is present, id stays R.id.tagcard2_close, so only the ImageButton is named
    // in the error.
    missingId: {
      id = R.id.tagcard2_close;
      ImageButton tagcard2Close = ViewBindings.findChildViewById(rootView, id);
      if (tagcard2Close == null) {
        break missingId;
      }

      id = R.id.tagcard2_text;
      TextView tagcard2Text = ViewBindings.findChildViewById(rootView, id);
      if (tagcard2Text == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new TagcardLayout2Binding((LinearLayout) rootView, tagcard2Close, tagcard2Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
