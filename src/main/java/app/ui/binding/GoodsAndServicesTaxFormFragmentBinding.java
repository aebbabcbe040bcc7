/*
 * Gives typed access to the views of the goods_and_services_tax_form_fragment layout: a
 * LinearLayout root with a Toolbar, a RecyclerView, a FrameLayout progress container, a
 * LinearLayout failure container, an error-message TextView and a retry Button. inflate builds the
 * tree and hands its root to bind. bind resolves the six children by id in a fixed order. It
 * either returns a binding holding all of them or throws naming the first one it could not find.
 * The caller shows getRoot and works with the children through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class GoodsAndServicesTaxFormFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.bar, not from an id named toolbar, so the layout must give its Toolbar that
   * id.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView errorMessageView;

  @NonNull
  public final LinearLayout failureContainer;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button retryRequestButton;

  private GoodsAndServicesTaxFormFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull TextView errorMessageView,
      @NonNull LinearLayout failureContainer, @NonNull FrameLayout progressContainer,
      @NonNull RecyclerView recyclerView, @NonNull Button retryRequestButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.errorMessageView = errorMessageView;
    this.failureContainer = failureContainer;
    this.progressContainer = progressContainer;
    this.recyclerView = recyclerView;
    this.retryRequestButton = retryRequestButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsAndServicesTaxFormFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout root itself; the optional
    // addView then attaches it.
    View root = inflater.inflate(R.layout.goods_and_services_tax_form_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsAndServicesTaxFormFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is bar, errorMessageView, failure, progress, recycler, retryRequestButton. When
    // several views are missing, only the earliest in this order appears in the exception.
    missingId: {
      id = R.id.bar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.errorMessageView;
      TextView errorMessageView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageView == null) {
        break missingId;
      }

      id = R.id.failure;
      LinearLayout failureContainer = ViewBindings.findChildViewById(rootView, id);
      if (failureContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retryRequestButton;
      Button retryRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (retryRequestButton == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top-level view
      // is of another type.
      return new GoodsAndServicesTaxFormFragmentBinding((LinearLayout) rootView, toolbar,
          errorMessageView, failureContainer, progressContainer, recyclerView, retryRequestButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
