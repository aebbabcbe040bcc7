/*
 * Gives typed access to the price header layout: inflate builds the tree and hands its root to
 * bind, which looks up nineteen child views in a fixed order and passes them with the FrameLayout
 * root to a private constructor. The holder keeps no other state, and its fields are final, so a
 * binding never changes after bind returns. A single missing view makes bind throw with that
 * view's resource name, so callers either get a binding with all views present or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.expandable.ExpandableContainer;

/**
 * Binds the price header row (price_header.xml): a FrameLayout root and every view below it, all required.
 */
public final class PriceHeaderBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so a layout whose root is another type fails with
   * ClassCastException before any binding exists.
   */
  private final FrameLayout rootView;

  /**
   * The public fields carry no nullability annotations, but bind passes them to the constructor
   * only after checking each for null.
   */
  public final TextView titleView;

  public final TextView subtitleView;

  public final View detailsLabel;

  public final View detailsContainer;

  public final TextView detailsPrimary;

  public final TextView detailsSecondary;

  public final LinearLayout linesContainer;

  public final View expandToggleView;

  public final ExpandableContainer expandableContainer;

  public final TextView paymentTitleView;

  public final TextView paymentValueView;

  public final TextView bonusTitleView;

  public final TextView bonusValueView;

  public final View plusSignView;

  public final View bonusContainer;

  public final View fullDetailsButton;

  public final TextView secondaryDescriptionView;

  public final LinearLayout fullPaymentLinesContainer;

  public final View fullPaymentSectionView;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private PriceHeaderBinding(FrameLayout rootView,
      TextView titleView,
      TextView subtitleView,
      View detailsLabel,
      View detailsContainer,
      TextView detailsPrimary,
      TextView detailsSecondary,
      LinearLayout linesContainer,
      View expandToggleView,
      ExpandableContainer expandableContainer,
      TextView paymentTitleView,
      TextView paymentValueView,
      TextView bonusTitleView,
      TextView bonusValueView,
      View plusSignView,
      View bonusContainer,
      View fullDetailsButton,
      TextView secondaryDescriptionView,
      LinearLayout fullPaymentLinesContainer,
      View fullPaymentSectionView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailsLabel = detailsLabel;
    this.detailsContainer = detailsContainer;
    this.detailsPrimary = detailsPrimary;
    this.detailsSecondary = detailsSecondary;
    this.linesContainer = linesContainer;
    this.expandToggleView = expandToggleView;
    this.expandableContainer = expandableContainer;
    this.paymentTitleView = paymentTitleView;
    this.paymentValueView = paymentValueView;
    this.bonusTitleView = bonusTitleView;
    this.bonusValueView = bonusValueView;
    this.plusSignView = plusSignView;
    this.bonusContainer = bonusContainer;
    this.fullDetailsButton = fullDetailsButton;
    this.secondaryDescriptionView = secondaryDescriptionView;
    this.fullPaymentLinesContainer = fullPaymentLinesContainer;
    this.fullPaymentSectionView = fullPaymentSectionView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets the parent with attach false so it can build layout params; addView is then
   * called on parent, so it may be null only when attachToParent is false.
   */
  public static PriceHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.price_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing view. For example, if both
   * detailsPrimary and bonusValueView are absent, the exception names only detailsPrimary.
   */
  public static PriceHeaderBinding bind(View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break out of this labelled block leaves id
    // pointing at the view that was not found.
    missingId: {
      id = R.id.titleView;
      // findChildViewById is generic and the cast happens at this assignment, so a view with this
      // id but another class fails with ClassCastException rather than a null result.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.detailsLabel;
      View detailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailsLabel == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      View detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.detailsPrimary;
      TextView detailsPrimary = ViewBindings.findChildViewById(rootView, id);
      if (detailsPrimary == null) {
        break missingId;
      }

      id = R.id.detailsSecondary;
      TextView detailsSecondary = ViewBindings.findChildViewById(rootView, id);
      if (detailsSecondary == null) {
        break missingId;
      }

      id = R.id.linesContainer;
      // Typed as LinearLayout, so the layout must declare this id on a LinearLayout or a subclass,
      // or the assignment throws.
      LinearLayout linesContainer = ViewBindings.findChildViewById(rootView, id);
      if (linesContainer == null) {
        break missingId;
      }

      id = R.id.expandToggleView;
      View expandToggleView = ViewBindings.findChildViewById(rootView, id);
      if (expandToggleView == null) {
        break missingId;
      }

      id = R.id.expandableContainer;
      // The declared type is ExpandableContainer, so the lookup succeeds only when the layout uses
      // that view class, or a subclass of it, for this id.
      ExpandableContainer expandableContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableContainer == null) {
        break missingId;
      }

      id = R.id.paymentTitleView;
      TextView paymentTitleView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleView == null) {
        break missingId;
      }

      id = R.id.paymentValueView;
      TextView paymentValueView = ViewBindings.findChildViewById(rootView, id);
      if (paymentValueView == null) {
        break missingId;
      }

      id = R.id.bonusTitleView;
      TextView bonusTitleView = ViewBindings.findChildViewById(rootView, id);
      if (bonusTitleView == null) {
        break missingId;
      }

      id = R.id.bonusValueView;
      TextView bonusValueView = ViewBindings.findChildViewById(rootView, id);
      if (bonusValueView == null) {
        break missingId;
      }

      id = R.id.plusSignView;
      View plusSignView = ViewBindings.findChildViewById(rootView, id);
      if (plusSignView == null) {
        break missingId;
      }

      id = R.id.bonusContainer;
      View bonusContainer = ViewBindings.findChildViewById(rootView, id);
      if (bonusContainer == null) {
        break missingId;
      }

      id = R.id.fullDetailsButton;
      View fullDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (fullDetailsButton == null) {
        break missingId;
      }

      id = R.id.secondaryDescriptionView;
      TextView secondaryDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDescriptionView == null) {
        break missingId;
      }

      id = R.id.fullPaymentLinesContainer;
      // Like linesContainer, this must be a LinearLayout in the layout for the assignment to
      // succeed.
      LinearLayout fullPaymentLinesContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullPaymentLinesContainer == null) {
        break missingId;
      }

      id = R.id.fullPaymentSectionView;
      View fullPaymentSectionView = ViewBindings.findChildViewById(rootView, id);
      if (fullPaymentSectionView == null) {
        break missingId;
      }

      // This return is reached only when all nineteen lookups returned non-null views.
      return new PriceHeaderBinding((FrameLayout) rootView, titleView, subtitleView, detailsLabel, detailsContainer, detailsPrimary, detailsSecondary, linesContainer, expandToggleView, expandableContainer, paymentTitleView, paymentValueView, bonusTitleView, bonusValueView, plusSignView, bonusContainer, fullDetailsButton, secondaryDescriptionView, fullPaymentLinesContainer, fullPaymentSectionView);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the missing
    // view by its entry name, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that catch other exception types
    // will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
