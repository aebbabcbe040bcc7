/*
 * Holds typed references to the registration_v2_promo_code_fragment layout under a
 * ConstraintLayout root: a CustomTextInputLayout, an EditText, a description, and a progress bar
 * with status text. inflate creates the tree and calls bind. bind finds the five children in order
 * and builds the binding through the private constructor, or throws naming the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.delivery.korea.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.views.CustomTextInputLayout;

public final class RegistrationV2PromoCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id like the standard widgets and kept as its concrete type, so callers need no
   * cast.
   */
  @NonNull
  public final CustomTextInputLayout inputLayout;

  @NonNull
  public final TextView promoCodeDescription;

  /**
   * Looked up by its own id, separately from inputLayout, so it is found anywhere under the root,
   * not only through inputLayout.
   */
  @NonNull
  public final EditText promoCodeField;

  @NonNull
  public final ProgressBar promoCodeVerificationProgress;

  @NonNull
  public final TextView promoCodeVerificationStatus;

  private RegistrationV2PromoCodeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextInputLayout inputLayout, @NonNull TextView promoCodeDescription,
      @NonNull EditText promoCodeField, @NonNull ProgressBar promoCodeVerificationProgress,
      @NonNull TextView promoCodeVerificationStatus) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.promoCodeDescription = promoCodeDescription;
    this.promoCodeField = promoCodeField;
    this.promoCodeVerificationProgress = promoCodeVerificationProgress;
    this.promoCodeVerificationStatus = promoCodeVerificationStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationV2PromoCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.registration_v2_promo_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationV2PromoCodeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The order is inputLayout, promoCodeDescription, promoCodeField,
    // promoCodeVerificationProgress, promoCodeVerificationStatus. If only the last is absent, id
    // holds R.id.promoCodeVerificationStatus and the message ends in
    // :id/promoCodeVerificationStatus. If the root is not a ViewGroup, every lookup returns null
    // and inputLayout is reported.
    missingId: {
      id = R.id.inputLayout;
      CustomTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.promoCodeDescription;
      TextView promoCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeDescription == null) {
        break missingId;
      }

      id = R.id.promoCodeField;
      EditText promoCodeField = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeField == null) {
        break missingId;
      }

      id = R.id.promoCodeVerificationProgress;
      ProgressBar promoCodeVerificationProgress = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeVerificationProgress == null) {
        break missingId;
      }

      id = R.id.promoCodeVerificationStatus;
      TextView promoCodeVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeVerificationStatus == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups succeed.
      return new RegistrationV2PromoCodeFragmentBinding((ConstraintLayout) rootView, inputLayout,
          promoCodeDescription, promoCodeField, promoCodeVerificationProgress,
          promoCodeVerificationStatus);
    }
    // getResourceName gives the package:type/entry name of the last id tried, which is the one
    // whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
