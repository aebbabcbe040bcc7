/*
 * Gives typed access to the views of the order_details_transactions_fragment layout, whose root is
 * a FrameLayout holding a FragmentContainerView, a NestedScrollView, a download-invoice Button, a
 * notice TextView and a progress FrameLayout. inflate builds the tree unattached and passes its
 * root to bind. bind resolves the five children by id in a fixed order and throws naming the first
 * missing one, so a returned object holds all five. getRoot is the view to show.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

/**
 * Binding for order_details_transactions_fragment.
 */
public final class OrderDetailsTransactionsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final Button downloadInvoiceButton;

  @NonNull
  public final TextView noticeView;

  /**
   * Resolved from R.id.progress, an id also used by goods_and_services_tax_form_fragment. Each
   * binding searches only within its own root, so the two do not clash.
   */
  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final NestedScrollView scroller;

  private OrderDetailsTransactionsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView container, @NonNull Button downloadInvoiceButton,
      @NonNull TextView noticeView, @NonNull FrameLayout progressContainer,
      @NonNull NestedScrollView scroller) {
    this.rootView = rootView;
    this.container = container;
    this.downloadInvoiceButton = downloadInvoiceButton;
    this.noticeView = noticeView;
    this.progressContainer = progressContainer;
    this.scroller = scroller;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsTransactionsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // com.delivery.korea.R is the same class as the imported R, so qualified and unqualified
    // references resolve the same ids. Inflating with attachToParent false returns the layout root
    // for bind; addView attaches it afterwards when requested.
    View root = inflater.inflate(com.delivery.korea.R.layout.order_details_transactions_fragment,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsTransactionsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is container, downloadInvoiceButton, notice, progress, scroller. For example,
    // with both notice and scroller absent, the exception names only the notice view.
    missingId: {
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.delivery.korea.R.id.downloadInvoiceButton;
      Button downloadInvoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadInvoiceButton == null) {
        break missingId;
      }

      id = com.delivery.korea.R.id.notice;
      TextView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = com.delivery.korea.R.id.progress;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = com.delivery.korea.R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a differently typed top-level view throws
      // ClassCastException.
      return new OrderDetailsTransactionsFragmentBinding((FrameLayout) rootView, container,
          downloadInvoiceButton, noticeView, progressContainer, scroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
