/*
 * Holds the accept button, the SupportWebView and the ProgressView of
 * profile_settings_fragment_backpack_accept_public_offer under a FrameLayout root. inflate creates
 * the tree without attaching, attaches it by hand when asked and passes it to bind. bind checks
 * the three ids in the order button, browser, progress and builds the object only if all three are
 * found. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

import ru.mibetec.base.ui.views.ProgressView;
import ru.mibetec.base.ui.views.SupportWebView;

public final class ProfileSettingsBackpackAcceptPublicOfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button acceptPublicOfferButton;

  @NonNull
  public final SupportWebView browser;

  @NonNull
  public final ProgressView progress;

  private ProfileSettingsBackpackAcceptPublicOfferBinding(@NonNull FrameLayout rootView,
      @NonNull Button acceptPublicOfferButton, @NonNull SupportWebView browser,
      @NonNull ProgressView progress) {
    this.rootView = rootView;
    this.acceptPublicOfferButton = acceptPublicOfferButton;
    this.browser = browser;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsBackpackAcceptPublicOfferBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root. A true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.profile_settings_fragment_backpack_accept_public_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsBackpackAcceptPublicOfferBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the block to the error below.
    missingId: {
      id = R.id.acceptPublicOfferButton;
      Button acceptPublicOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptPublicOfferButton == null) {
        break missingId;
      }

      id = R.id.browser;
      // The result is cast to SupportWebView on assignment, so a view under this id of another
      // class fails with ClassCastException, not with the missing-view error.
      SupportWebView browser = ViewBindings.findChildViewById(rootView, id);
      if (browser == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a FrameLayout, or this cast
      // throws.
      return new ProfileSettingsBackpackAcceptPublicOfferBinding((FrameLayout) rootView,
          acceptPublicOfferButton, browser, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
