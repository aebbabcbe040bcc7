/*
 * Gives typed access to the views of the goods_and_services_tax_agreement_fragment layout: a
 * LinearLayout root holding accept and reject buttons, an agreement TextView and an ActivityBar.
 * inflate builds the tree from the layout and passes its root to bind. bind looks up each child by
 * id and throws if one is absent, so a returned object always holds all four views. getRoot hands
 * back the tree for display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.ActivityBar;

public final class GoodsAndServicesTaxAgreementFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final ActivityBar activityBar;

  @NonNull
  public final Button rejectButton;

  private GoodsAndServicesTaxAgreementFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptButton, @NonNull TextView agreementText,
      @NonNull ActivityBar activityBar, @NonNull Button rejectButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.agreementText = agreementText;
    this.activityBar = activityBar;
    this.rejectButton = rejectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsAndServicesTaxAgreementFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, so
    // bind always receives that root; addView attaches it afterwards only when asked.
    View root = inflater.inflate(R.layout.goods_and_services_tax_agreement_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsAndServicesTaxAgreementFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still names the view that failed. For
    // example, if acceptButton is found but R.id.agreement is not, the message names the agreement
    // view and no later id is searched.
    missingId: {
      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.agreement;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.bar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new GoodsAndServicesTaxAgreementFragmentBinding((LinearLayout) rootView, acceptButton,
          agreementText, activityBar, rejectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
