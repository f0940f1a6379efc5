/*
 * Binds the single_square_imageview layout, whose root is a CardView. Inside it are a TextView, a
 * second nested CardView and an ImageButton. inflate builds the tree and passes it to bind. bind
 * finds the three children by id and throws NullPointerException naming the first one that is
 * missing.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

/**
 * A view Binding class for the layout file {@link R.layout#single_square_imageview}
 */
public final class SingleSquareImageviewBinding implements ViewBinding {
    /**
     * The root card, separate from the nested ssivCountBg card. bind casts the root to CardView,
     * so the layout's root must be one.
     */
    private final CardView rootView;

    public final TextView ssivCount;

    /**
     * A CardView found by id under the root. It is not the root card itself, even though both
     * share the type.
     */
    public final CardView ssivCountBg;

    /**
     * Assigned from the generic lookup as ImageButton, so the view with id ssiv_iv must be an
     * ImageButton or subclass, or bind throws ClassCastException.
     */
    public final ImageButton ssivIv;

    private SingleSquareImageviewBinding(CardView rootView, TextView ssivCount,
            CardView ssivCountBg, ImageButton ssivIv) {
        this.rootView = rootView;
        this.ssivCount = ssivCount;
        this.ssivCountBg = ssivCountBg;
        this.ssivIv = ssivIv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
    @NonNull
    public static SingleSquareImageviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches with addView only when attachToParent is true, and parent must then be non-null.
     * The inflater itself never attaches.
     */
    @NonNull
    public static SingleSquareImageviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.single_square_imageview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleSquareImageviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups go count, then count background, then image. If all three are missing,
            // ssiv_count is the one reported.
            id = R.id.ssiv_count;
            TextView ssivCount = ViewBindings.findChildViewById(rootView, id);
            if (ssivCount == null) {
                break missingId;
            }

            id = R.id.ssiv_count_bg;
            CardView ssivCountBg = ViewBindings.findChildViewById(rootView, id);
            if (ssivCountBg == null) {
                break missingId;
            }

            id = R.id.ssiv_iv;
            ImageButton ssivIv = ViewBindings.findChildViewById(rootView, id);
            if (ssivIv == null) {
                break missingId;
            }

            // Reached only when all three views were found.
            return new SingleSquareImageviewBinding((CardView) rootView, ssivCount, ssivCountBg,
                    ssivIv);
        }
        // Builds the message from the id whose lookup returned null, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
