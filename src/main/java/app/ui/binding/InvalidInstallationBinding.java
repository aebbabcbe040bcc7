/*
 * Holds typed references to the invalid_installation_activity layout: a message text and two
 * buttons under a LinearLayout root. Both inflate overloads end in bind. bind finds each child in
 * order and fails on the first absent one by naming its id.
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

import com.delivery.korea.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InvalidInstallationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button googlePlayButton;

  @NonNull
  public final Button huaweiAppGallery;

  @NonNull
  public final TextView messageView;

  private InvalidInstallationBinding(@NonNull LinearLayout rootView,
      @NonNull Button googlePlayButton, @NonNull Button huaweiAppGallery,
      @NonNull TextView messageView) {
    this.rootView = rootView;
    this.googlePlayButton = googlePlayButton;
    this.huaweiAppGallery = huaweiAppGallery;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. Passing null means the inflater has no parent to build layout params
   * from, so the root's layout_ attributes from the XML are not turned into params.
   */
  @NonNull
  public static InvalidInstallationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvalidInstallationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. Attachment happens only through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.invalid_installation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvalidInstallationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run googlePlayButton, huaweiAppGallery, then messageView. The id set just before the
    // failing lookup is the one the exception reports; for example, a missing messageView yields a
    // name ending in :id/messageView.
    missingId: {
      id = R.id.googlePlayButton;
      Button googlePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayButton == null) {
        break missingId;
      }

      id = R.id.huaweiAppGallery;
      Button huaweiAppGallery = ViewBindings.findChildViewById(rootView, id);
      if (huaweiAppGallery == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only here, after all three lookups succeed.
      return new InvalidInstallationBinding((LinearLayout) rootView, googlePlayButton,
          huaweiAppGallery, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
