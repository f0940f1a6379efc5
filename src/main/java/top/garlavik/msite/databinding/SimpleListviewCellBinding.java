/*
 * Binds the simple_listview_cell layout, a ConstraintLayout holding one ImageView and one
 * TextView, to typed fields. Both inflate overloads pass the new tree to bind. bind requires both
 * ids to be present and throws before any instance exists if either is missing.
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
 * A view Binding class for the layout file {@link R.layout#simple_listview_cell}
 */
public final class SimpleListviewCellBinding implements ViewBinding {
    /**
     * bind casts the given root to ConstraintLayout, so this field's type also fixes what the
     * layout's root must be.
     */
    private final ConstraintLayout rootView;

    public final ImageView imageview;

    public final TextView textview;

    private SimpleListviewCellBinding(ConstraintLayout rootView, ImageView imageview,
            TextView textview) {
        this.rootView = rootView;
        this.imageview = imageview;
        this.textview = textview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static SimpleListviewCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment happens here through addView rather than in the inflater, and only when
     * attachToParent is true. parent must then be non-null.
     */
    @NonNull
    public static SimpleListviewCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.simple_listview_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleListviewCellBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // imageview is checked before textview, so when both are missing the message names
            // imageview.
            id = R.id.imageview;
            ImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }

            id = R.id.textview;
            TextView textview = ViewBindings.findChildViewById(rootView, id);
            if (textview == null) {
                break missingId;
            }

            // Reached only when both views were found. The root must be a ConstraintLayout or the
            // cast throws ClassCastException.
            return new SimpleListviewCellBinding((ConstraintLayout) rootView, imageview, textview);
        }
        // Reached only by breaking out of the block, with id set to the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
