/*
 * Gives typed access to the banned_fragment layout's two buttons and its list, under a
 * LinearLayout root. inflate builds the tree and calls bind. bind looks up each child in order and
 * hands them to the private constructor, or fails with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.delivery.korea.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannedFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueToAppButton;

  @NonNull
  public final Button logOutButton;

  /**
   * Found under the layout id recycler, not recyclerView, so the field name and the lookup id
   * change independently.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private BannedFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button continueToAppButton, @NonNull Button logOutButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.continueToAppButton = continueToAppButton;
    this.logOutButton = logOutButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so layout params come from parent. addView below then attaches
    // it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.banned_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannedFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // If continueToAppButton is found and logOutButton is not, id holds R.id.logOutButton when the
    // block is left. Only that name appears in the message, even if the list is missing too.
    missingId: {
      id = R.id.continueToAppButton;
      Button continueToAppButton = ViewBindings.findChildViewById(rootView, id);
      if (continueToAppButton == null) {
        break missingId;
      }

      id = R.id.logOutButton;
      Button logOutButton = ViewBindings.findChildViewById(rootView, id);
      if (logOutButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all three children are found. A wrong
      // root type therefore surfaces as a ClassCastException rather than as the missing-view
      // message.
      return new BannedFragmentBinding((LinearLayout) rootView, continueToAppButton, logOutButton,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
