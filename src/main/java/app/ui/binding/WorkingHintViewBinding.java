/*
 * Binds a layout with a FrameLayout root holding a close ImageButton, an icon, a title, a
 * LinkableTextView message and four views whose ids begin with notWorking: a ConstraintLayout, a
 * FrameLayout and two ImageViews. inflate builds the tree and calls bind, which resolves all eight
 * children by id in constructor order and throws on the first absent one. Every field is required,
 * so none may be left out of the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

import ru.mibetec.base.ui.views.LinkableTextView;

public final class WorkingHintViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageButton closeButton;

  public final ImageView iconView;

  /**
   * Typed as LinkableTextView rather than TextView, so bind needs the view under this id to be
   * that class.
   */
  public final LinkableTextView messageView;

  public final ImageView notWorkingArrow;

  public final FrameLayout notWorkingClickArea;

  public final ConstraintLayout notWorkingContainer;

  public final ImageView notWorkingIcon;

  public final TextView titleView;

  private WorkingHintViewBinding(FrameLayout rootView, ImageButton closeButton,
      ImageView iconView, LinkableTextView messageView,
      ImageView notWorkingArrow, FrameLayout notWorkingClickArea,
      ConstraintLayout notWorkingContainer, ImageView notWorkingIcon,
      TextView titleView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.iconView = iconView;
    this.messageView = messageView;
    this.notWorkingArrow = notWorkingArrow;
    this.notWorkingClickArea = notWorkingClickArea;
    this.notWorkingContainer = notWorkingContainer;
    this.notWorkingIcon = notWorkingIcon;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkingHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent only provides layout params; attaching is done by the branch
    // below when asked.
    View root = inflater.inflate(R.layout.working_hint_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkingHintViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.closeButton;
      // Lookups go through the root's descendants, so views nested at any depth are found from the
      // root.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.messageView;
      // The found view is cast to LinkableTextView on assignment; another class under this id
      // throws ClassCastException rather than taking the missing path.
      LinkableTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.notWorkingArrow;
      ImageView notWorkingArrow = ViewBindings.findChildViewById(rootView, id);
      if (notWorkingArrow == null) {
        break missingId;
      }

      id = R.id.notWorkingClickArea;
      FrameLayout notWorkingClickArea = ViewBindings.findChildViewById(rootView, id);
      if (notWorkingClickArea == null) {
        break missingId;
      }

      id = R.id.notWorkingContainer;
      ConstraintLayout notWorkingContainer = ViewBindings.findChildViewById(rootView, id);
      if (notWorkingContainer == null) {
        break missingId;
      }

      id = R.id.notWorkingIcon;
      ImageView notWorkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (notWorkingIcon == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed; a root that is not a FrameLayout fails here
      // with ClassCastException.
      return new WorkingHintViewBinding((FrameLayout) rootView, closeButton, iconView, messageView,
          notWorkingArrow, notWorkingClickArea, notWorkingContainer, notWorkingIcon, titleView);
    }
    // Example: if iconView is absent, the second lookup breaks and the message names iconView even
    // when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
