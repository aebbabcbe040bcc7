/*
 * Binds the country_view_holder layout to typed fields for a check icon, a flag image and a
 * local-name label. inflate builds the layout and hands its root to bind, which resolves the three
 * children by ID in that order and then reuses the ConstraintLayout root as container. The first
 * child not found is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class CountryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView checkImageView;

  public final ImageView flagView;

  public final TextView localNameView;

  /**
   * Same object as the root, filled by a cast in bind rather than by an ID lookup.
   */
  public final ConstraintLayout container;

  private CountryBinding(ConstraintLayout rootView, ImageView checkImageView, ImageView flagView,
      TextView localNameView, ConstraintLayout container) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.flagView = flagView;
    this.localNameView = localNameView;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Attaches to parent only when asked, after inflation, so a null parent works with
   * attachToParent false.
   */
  public static CountryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the current lookup; if flagView is absent, the break leaves id at R.id.flagView for
   * the message.
   */
  public static CountryBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.checkImageView;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.flagView;
      ImageView flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.localNameView;
      TextView localNameView = ViewBindings.findChildViewById(rootView, id);
      if (localNameView == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      return new CountryBinding((ConstraintLayout) rootView, checkImageView, flagView,
          localNameView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
