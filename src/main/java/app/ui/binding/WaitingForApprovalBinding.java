/*
 * Binds six children of waiting_for_approval_fragment, which sit under a FrameLayout root, into
 * final fields. inflate builds the tree without attaching, adds it to the parent on request and
 * calls bind. bind searches the ids in field order and constructs the object only after all six
 * are found. The first absent id aborts the search and is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class WaitingForApprovalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button informationButton;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView title;

  private WaitingForApprovalBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView description, @NonNull ImageView icon,
      @NonNull Button informationButton, @NonNull ProgressBar loadingProgress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.description = description;
    this.icon = icon;
    this.informationButton = informationButton;
    this.loadingProgress = loadingProgress;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingForApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means the returned view is this layout's root. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.waiting_for_approval_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingForApprovalBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the block to the error below.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Written fully qualified, yet it names the same R class as the import, so this is the same
      // id as R.id.icon.
      id = com.delivery.korea.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.informationButton;
      Button informationButton = ViewBindings.findChildViewById(rootView, id);
      if (informationButton == null) {
        break missingId;
      }

      // If loadingProgress and title were both absent, the break here means the error names only
      // loadingProgress.
      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = com.delivery.korea.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new WaitingForApprovalBinding((FrameLayout) rootView, contentContainer, description,
          icon, informationButton, loadingProgress, title);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is not known to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
