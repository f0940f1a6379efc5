/*
 * Binds the single_post_layout layout, a ConstraintLayout holding seven required views. Three of
 * them are the app's own view classes: LLPostAddImpressView, LLMaskView and LLPostMoreView. The
 * others are an ImageView, a FrameLayout, a RecyclerView and a plain View. Both inflate overloads
 * pass the new tree to bind, and callers can also bind a tree they already have. bind looks up the
 * seven ids in a fixed order and either returns a fully filled instance or throws
 * NullPointerException naming the first id it could not find.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.LLMaskView;
import top.garlavik.msite.LLPostAddImpressView;
import top.garlavik.msite.LLPostMoreView;
import top.garlavik.msite.R;

/**
 * A view Binding class for the layout file {@link R.layout#single_post_layout}
 */
public final class SinglePostLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. The cast in bind requires the layout's root to be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * The lookup assigns straight to LLPostAddImpressView, so the view with this id must be that
     * class or a subclass, or binding fails with ClassCastException.
     */
    public final LLPostAddImpressView splAddimpressv;

    public final ImageView splBack;

    public final FrameLayout splFlayout;

    public final LLMaskView splMask;

    public final LLPostMoreView splPmv;

    public final RecyclerView splRv;

    /**
     * Typed as plain View, so any view class with id spl_toolbar satisfies bind.
     */
    public final View splToolbar;

    private SinglePostLayoutBinding(ConstraintLayout rootView, LLPostAddImpressView splAddimpressv,
            ImageView splBack, FrameLayout splFlayout, LLMaskView splMask, LLPostMoreView splPmv,
            RecyclerView splRv, View splToolbar) {
        this.rootView = rootView;
        this.splAddimpressv = splAddimpressv;
        this.splBack = splBack;
        this.splFlayout = splFlayout;
        this.splMask = splMask;
        this.splPmv = splPmv;
        this.splRv = splRv;
        this.splToolbar = splToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static SinglePostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach. addView runs only when attachToParent is true, and
     * parent must then be non-null.
     */
    @NonNull
    public static SinglePostLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.single_post_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SinglePostLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Checks run top to bottom and stop at the first miss. If spl_addimpressv and spl_rv
            // are both absent, the message names spl_addimpressv.
            id = R.id.spl_addimpressv;
            LLPostAddImpressView splAddimpressv = ViewBindings.findChildViewById(rootView, id);
            if (splAddimpressv == null) {
                break missingId;
            }

            id = R.id.spl_back;
            ImageView splBack = ViewBindings.findChildViewById(rootView, id);
            if (splBack == null) {
                break missingId;
            }

            id = R.id.spl_flayout;
            FrameLayout splFlayout = ViewBindings.findChildViewById(rootView, id);
            if (splFlayout == null) {
                break missingId;
            }

            id = R.id.spl_mask;
            LLMaskView splMask = ViewBindings.findChildViewById(rootView, id);
            if (splMask == null) {
                break missingId;
            }

            id = R.id.spl_pmv;
            LLPostMoreView splPmv = ViewBindings.findChildViewById(rootView, id);
            if (splPmv == null) {
                break missingId;
            }

            id = R.id.spl_rv;
            RecyclerView splRv = ViewBindings.findChildViewById(rootView, id);
            if (splRv == null) {
                break missingId;
            }

            // The last check. Passing it means all seven views were found, so the constructor gets
            // no null argument.
            id = R.id.spl_toolbar;
            View splToolbar = ViewBindings.findChildViewById(rootView, id);
            if (splToolbar == null) {
                break missingId;
            }

            // Reached only with every lookup successful. A root that is not a ConstraintLayout
            // makes the cast throw ClassCastException.
            return new SinglePostLayoutBinding((ConstraintLayout) rootView, splAddimpressv,
                    splBack, splFlayout, splMask, splPmv, splRv, splToolbar);
        }
        // id holds the value assigned just before the failed lookup, so this names the missing
        // view in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
