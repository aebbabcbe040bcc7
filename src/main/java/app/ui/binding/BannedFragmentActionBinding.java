/*
 * Binds the banned_fragment_item_action layout: a FrameLayout root holding one required TextView.
 * bind finds and checks that view directly, without the labeled block that the multi-view bindings
 * use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.delivery.korea.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannedFragmentActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView button;

  private BannedFragmentActionBinding(@NonNull FrameLayout rootView, @NonNull TextView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannedFragmentActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is added below only when attachToParent is
    // true, and that case then requires a non-null parent.
    View root = inflater.inflate(R.layout.banned_fragment_item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannedFragmentActionBinding bind(@NonNull View rootView) {
    // With one required child there is no need to track which id failed, so the lookup uses
    // R.id.button directly and throws at once.
    TextView button = ViewBindings.findChildViewById(rootView, R.id.button);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.button)));
    }

    return new BannedFragmentActionBinding((FrameLayout) rootView, button);
  }
}
