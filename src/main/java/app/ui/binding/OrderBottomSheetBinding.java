/*
 * Binds a bottom-sheet layout whose views are inflated straight into a caller-supplied parent.
 * That parent then serves as the binding's root, so the root is typed only as View. Ten required
 * children are exposed: text views for the title, body, rules and a countdown, a ConstraintLayout
 * used as the main button with its label, and two Buttons. inflate fills the parent and then binds
 * it. bind resolves the children one by one and throws, naming the resource, at the first that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.delivery.korea.R;

public final class OrderBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView acceptRulesTextView;

  @NonNull
  public final Button additionalButton;

  @NonNull
  public final TextView countdownDescriptionView;

  @NonNull
  public final TextView countdownValueView;

  @NonNull
  public final TextView descriptionTopTextView;

  /**
   * A ConstraintLayout acting as the main button; its label is the separate mainButtonText.
   */
  @NonNull
  public final ConstraintLayout mainButton;

  @NonNull
  public final TextView mainButtonText;

  @NonNull
  public final Button middleActionButton;

  @NonNull
  public final TextView textTextView;

  @NonNull
  public final TextView titleTextView;

  private OrderBottomSheetBinding(@NonNull View rootView, @NonNull TextView acceptRulesTextView,
      @NonNull Button additionalButton, @NonNull TextView countdownDescriptionView,
      @NonNull TextView countdownValueView, @NonNull TextView descriptionTopTextView,
      @NonNull ConstraintLayout mainButton, @NonNull TextView mainButtonText,
      @NonNull Button middleActionButton, @NonNull TextView textTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.acceptRulesTextView = acceptRulesTextView;
    this.additionalButton = additionalButton;
    this.countdownDescriptionView = countdownDescriptionView;
    this.countdownValueView = countdownValueView;
    this.descriptionTopTextView = descriptionTopTextView;
    this.mainButton = mainButton;
    this.mainButtonText = mainButtonText;
    this.middleActionButton = middleActionButton;
    this.textTextView = textTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are added to it and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its return value is not needed,
    // because bind is handed parent directly.
    inflater.inflate(R.layout.order_bottom_sheet, parent);
    // bind searches all of parent's children, including any that were there before this call, and
    // takes the first match for each ID.
    return bind(parent);
  }

  @NonNull
  public static OrderBottomSheetBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out and is reported by its resource name.
    int id;
    // A failed lookup breaks out with id set to the ID that returned null. Falling through means
    // all ten were found.
    missingId: {
      id = R.id.acceptRulesTextView;
      TextView acceptRulesTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptRulesTextView == null) {
        break missingId;
      }

      id = R.id.additionalButton;
      Button additionalButton = ViewBindings.findChildViewById(rootView, id);
      if (additionalButton == null) {
        break missingId;
      }

      id = R.id.countdownDescriptionView;
      TextView countdownDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (countdownDescriptionView == null) {
        break missingId;
      }

      id = R.id.countdownValueView;
      TextView countdownValueView = ViewBindings.findChildViewById(rootView, id);
      if (countdownValueView == null) {
        break missingId;
      }

      id = R.id.descriptionTopTextView;
      TextView descriptionTopTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTopTextView == null) {
        break missingId;
      }

      id = R.id.mainButton;
      ConstraintLayout mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.mainButtonText;
      TextView mainButtonText = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonText == null) {
        break missingId;
      }

      id = R.id.middleActionButton;
      Button middleActionButton = ViewBindings.findChildViewById(rootView, id);
      if (middleActionButton == null) {
        break missingId;
      }

      id = R.id.textTextView;
      TextView textTextView = ViewBindings.findChildViewById(rootView, id);
      if (textTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is passed uncast, since the root field is a plain View.
      return new OrderBottomSheetBinding(rootView, acceptRulesTextView, additionalButton,
          countdownDescriptionView, countdownValueView, descriptionTopTextView, mainButton,
          mainButtonText, middleActionButton, textTextView, titleTextView);
    }
    // For example, if every view up to mainButton is found but mainButtonText is not, id is
    // R.id.mainButtonText and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
