/*
 * Binds the single_imageview_layout layout, a LinearLayout root around one ImageView with id siv.
 * inflate creates the tree and bind finds siv under the root. bind fails with NullPointerException
 * when siv is absent, so a returned binding always has a non-null siv.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

/**
 * A view Binding class for the layout file {@link R.layout#single_imageview_layout}
 */
public final class SingleImageviewLayoutBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, so getRoot gives callers that type without a cast. bind's cast makes
     * a LinearLayout root a requirement of the layout.
     */
    private final LinearLayout rootView;

    public final ImageView siv;

    private SingleImageviewLayoutBinding(LinearLayout rootView, ImageView siv) {
        this.rootView = rootView;
        this.siv = siv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static SingleImageviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is attached with addView only when attachToParent is true, and parent must then be
     * non-null. Otherwise it is returned detached, with layout params taken from parent if one was
     * given.
     */
    @NonNull
    public static SingleImageviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.single_imageview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleImageviewLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.siv;
            // A null here means no view with id siv was found under the root, which sends control
            // to the error path below.
            ImageView siv = ViewBindings.findChildViewById(rootView, id);
            if (siv == null) {
                break missingId;
            }

            // Only reached with siv found. The cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new SingleImageviewLayoutBinding((LinearLayout) rootView, siv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
