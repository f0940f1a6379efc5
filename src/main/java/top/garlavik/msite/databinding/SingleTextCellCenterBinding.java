/*
 * Binds the single_text_cell_center layout, a FrameLayout root holding one TextView with id
 * center_text. inflate builds the tree and passes it to bind. bind looks up center_text directly
 * and either returns a filled binding or throws NullPointerException naming that id.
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
 * A view Binding class for the layout file {@link R.layout#single_text_cell_center}
 */
public final class SingleTextCellCenterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView centerText;

    private SingleTextCellCenterBinding(@NonNull FrameLayout rootView,
            @NonNull TextView centerText) {
        this.rootView = rootView;
        this.centerText = centerText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextCellCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. addView runs only when attachToParent is true, and parent must
     * then be non-null.
     */
    @NonNull
    public static SingleTextCellCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.single_text_cell_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextCellCenterBinding bind(@NonNull View rootView) {
        // center_text is the only required view, so the lookup uses the constant directly instead
        // of a tracked id variable.
        TextView centerText = ViewBindings.findChildViewById(rootView, R.id.center_text);
        if (centerText == null) {
            // The message reuses R.id.center_text, so the reported name always matches the view
            // that was looked up.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.center_text)));
        }

        // Reached only when center_text was found. The root must be a FrameLayout or the cast
        // throws ClassCastException.
        return new SingleTextCellCenterBinding((FrameLayout) rootView, centerText);
    }
}
