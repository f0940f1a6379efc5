/*
 * Binds the simple_text layout, whose ConstraintLayout root must contain one TextView with id
 * textview11. inflate builds the tree and hands it to bind. bind returns the binding, or throws
 * NullPointerException naming textview11 if that view is missing.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

/**
 * A view Binding class for the layout file {@link R.layout#simple_text}
 */
public final class SimpleTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView textview11;

    private SimpleTextBinding(ConstraintLayout rootView, TextView textview11) {
        this.rootView = rootView;
        this.textview11 = textview11;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    /**
     * Same as the three-argument form with a null parent and attachToParent false.
     */
    @NonNull
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching. The conditional addView below does it
        // instead, so attaching takes a single path.
        View root = inflater.inflate(R.layout.simple_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With one required view the labelled block has a single exit, so the id reported on
        // failure is always textview11.
        missingId: {
            id = R.id.textview11;
            TextView textview11 = ViewBindings.findChildViewById(rootView, id);
            if (textview11 == null) {
                break missingId;
            }

            // Reached only when textview11 was found. A root that is not a ConstraintLayout makes
            // the cast throw ClassCastException.
            return new SimpleTextBinding((ConstraintLayout) rootView, textview11);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
