/*
 * Binds the profile_settings_bank_details_russia_fragment layout and exposes its BankAccountView
 * and its LinearLayout root. The root appears twice: once through getRoot() and once as the
 * container field. inflate builds and optionally attaches the tree, then bind looks up the single
 * child id and throws, naming it, if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.profile.settings.bank_account.BankAccountView;

public final class ProfileSettingsBankDetailsRussiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BankAccountView bankAccountView;

  /**
   * Refers to the very same LinearLayout that getRoot returns, not to a separate child.
   */
  @NonNull
  public final LinearLayout container;

  private ProfileSettingsBankDetailsRussiaBinding(@NonNull LinearLayout rootView,
      @NonNull BankAccountView bankAccountView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.bankAccountView = bankAccountView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsBankDetailsRussiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_settings_bank_details_russia_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsBankDetailsRussiaBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the block to the error below.
    missingId: {
      id = R.id.bankAccountView;
      BankAccountView bankAccountView = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountView == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself. This step can fail only with
      // ClassCastException, when the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new ProfileSettingsBankDetailsRussiaBinding((LinearLayout) rootView, bankAccountView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
