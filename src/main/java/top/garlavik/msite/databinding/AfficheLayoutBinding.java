/*
 * Inflates or binds affiche_layout, whose root is a CardView, and holds references to seven
 * children: five TextViews and two plain Views, affiche_line1 and affiche_line2. bind fetches them
 * in declaration order and returns the binding only after all seven are found. The first absent id
 * ends the search with a NullPointerException carrying that id's resource name.
 */
package top.garlavik.msite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.garlavik.msite.R;

public final class AfficheLayoutBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns this CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView afficheBtv0;

  @NonNull
  public final TextView afficheBtv1;

  @NonNull
  public final TextView afficheBtv2;

  @NonNull
  public final TextView afficheCtv;

  /**
   * Typed as plain View, so a view of any class at affiche_line1 passes the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View afficheLine1;

  @NonNull
  public final View afficheLine2;

  @NonNull
  public final TextView afficheTitletv;

  private AfficheLayoutBinding(@NonNull CardView rootView, @NonNull TextView afficheBtv0,
      @NonNull TextView afficheBtv1, @NonNull TextView afficheBtv2, @NonNull TextView afficheCtv,
      @NonNull View afficheLine1, @NonNull View afficheLine2, @NonNull TextView afficheTitletv) {
    this.rootView = rootView;
    this.afficheBtv0 = afficheBtv0;
    this.afficheBtv1 = afficheBtv1;
    this.afficheBtv2 = afficheBtv2;
    this.afficheCtv = afficheCtv;
    this.afficheLine1 = afficheLine1;
    this.afficheLine2 = afficheLine2;
    this.afficheTitletv = afficheTitletv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AfficheLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfficheLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the CardView root; with attachToParent set to true, parent
    // must be non-null for addView below.
    View root = inflater.inflate(R.layout.affiche_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfficheLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.affiche_btv0;
      TextView afficheBtv0 = ViewBindings.findChildViewById(rootView, id);
      if (afficheBtv0 == null) {
        break missingId;
      }

      id = R.id.affiche_btv1;
      TextView afficheBtv1 = ViewBindings.findChildViewById(rootView, id);
      if (afficheBtv1 == null) {
        break missingId;
      }

      id = R.id.affiche_btv2;
      TextView afficheBtv2 = ViewBindings.findChildViewById(rootView, id);
      if (afficheBtv2 == null) {
        break missingId;
      }

      id = R.id.affiche_ctv;
      TextView afficheCtv = ViewBindings.findChildViewById(rootView, id);
      if (afficheCtv == null) {
        break missingId;
      }

      id = R.id.affiche_line1;
      View afficheLine1 = ViewBindings.findChildViewById(rootView, id);
      if (afficheLine1 == null) {
        break missingId;
      }

      id = R.id.affiche_line2;
      View afficheLine2 = ViewBindings.findChildViewById(rootView, id);
      if (afficheLine2 == null) {
        break missingId;
      }

      id = R.id.affiche_titletv;
      TextView afficheTitletv = ViewBindings.findChildViewById(rootView, id);
      if (afficheTitletv == null) {
        break missingId;
      }

      // A root of any type other than CardView fails this cast with ClassCastException, even after
      // all children were found.
      return new AfficheLayoutBinding((CardView) rootView, afficheBtv0, afficheBtv1, afficheBtv2,
          afficheCtv, afficheLine1, afficheLine2, afficheTitletv);
    }
    // Example: with affiche_ctv missing, the lookups stop after affiche_btv2, id still holds
    // R.id.affiche_ctv, and the message names it; the line and title views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
