/*
 * Binds the single_text_cell layout, a FrameLayout root holding one TextView with id
 * st_singletext. inflate creates the tree and calls bind. bind checks for st_singletext directly,
 * without a labelled block, and throws NullPointerException naming that id if it is absent.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

/**
 * A view Binding class for the layout file {@link R.layout#single_text_cell}
 */
public final class SingleTextCellBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView stSingletext;

    private SingleTextCellBinding(@NonNull FrameLayout rootView, @NonNull TextView stSingletext) {
        this.rootView = rootView;
        this.stSingletext = stSingletext;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * addView runs only when attachToParent is true, and parent must then be non-null. Otherwise
     * the root is returned detached.
     */
    @NonNull
    public static SingleTextCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.single_text_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextCellBinding bind(@NonNull View rootView) {
        // With only one required view, the id is passed inline and there is no id variable to
        // carry to an error path.
        TextView stSingletext = ViewBindings.findChildViewById(rootView, R.id.st_singletext);
        if (stSingletext == null) {
            // The failure message is built here from the same constant used in the lookup, so it
            // always names st_singletext.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.st_singletext)));
        }

        // Reached only when the TextView was found. A root that is not a FrameLayout makes the
        // cast throw ClassCastException.
        return new SingleTextCellBinding((FrameLayout) rootView, stSingletext);
    }
}
