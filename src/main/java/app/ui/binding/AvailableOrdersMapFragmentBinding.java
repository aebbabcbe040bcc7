/*
 * Wraps the views of the available_orders_map_fragment layout in one object, so callers reach each
 * child through a typed final field instead of repeated lookups. inflate builds the view tree from
 * the layout and hands it to bind. bind finds every required child by id in a fixed order, wraps
 * the popup child in its own IconMessageBinding, and passes everything to the private constructor.
 * Fields are set once there and never reassigned. If a child is not found, construction stops with
 * an exception that names the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.delivery.korea.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvailableOrdersMapFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout, so a layout
   * whose root has another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptOrderButton;

  @NonNull
  public final FloatingActionButton closeButton;

  @NonNull
  public final View dimmer;

  @NonNull
  public final LinearLayout loadingCompleteMessageContainer;

  @NonNull
  public final TextView loadingCompleteMessageView;

  @NonNull
  public final LinearLayout mapContentModes;

  @NonNull
  public final FragmentContainerView mapFragment;

  @NonNull
  public final TextView openOrderButton;

  @NonNull
  public final LinearLayout orderView;

  @NonNull
  public final View pointer;

  /**
   * Holds a nested binding rather than the raw view. bind finds the view with id popup and passes
   * it to IconMessageBinding.bind, so callers reach the popup's own children through this field.
   */
  @NonNull
  public final IconMessageBinding popupView;

  @NonNull
  public final FrameLayout refreshButton;

  @NonNull
  public final AppCompatImageView refreshIcon;

  @NonNull
  public final ProgressBar refreshProgress;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private AvailableOrdersMapFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptOrderButton, @NonNull FloatingActionButton closeButton,
      @NonNull View dimmer, @NonNull LinearLayout loadingCompleteMessageContainer,
      @NonNull TextView loadingCompleteMessageView, @NonNull LinearLayout mapContentModes,
      @NonNull FragmentContainerView mapFragment, @NonNull TextView openOrderButton,
      @NonNull LinearLayout orderView, @NonNull View pointer, @NonNull IconMessageBinding popupView,
      @NonNull FrameLayout refreshButton, @NonNull AppCompatImageView refreshIcon,
      @NonNull ProgressBar refreshProgress) {
    this.rootView = rootView;
    this.acceptOrderButton = acceptOrderButton;
    this.closeButton = closeButton;
    this.dimmer = dimmer;
    this.loadingCompleteMessageContainer = loadingCompleteMessageContainer;
    this.loadingCompleteMessageView = loadingCompleteMessageView;
    this.mapContentModes = mapContentModes;
    this.mapFragment = mapFragment;
    this.openOrderButton = openOrderButton;
    this.orderView = orderView;
    this.pointer = pointer;
    this.popupView = popupView;
    this.refreshButton = refreshButton;
    this.refreshIcon = refreshIcon;
    this.refreshProgress = refreshProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToParent false, so parent only supplies layout params and the root
   * is not added yet. It is then added by hand when asked. parent must therefore be non-null
   * whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static AvailableOrdersMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.available_orders_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order, and the first absent one ends the search, so only that
   * id is reported even if several are missing. ViewBindings.findChildViewById searches below the
   * root, not the root itself, and finds nothing when the root is not a ViewGroup. In that case
   * acceptOrderButton, the first id, is reported.
   */
  @NonNull
  public static AvailableOrdersMapFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The label shares the name missingId with the String below. Java keeps labels and variables
    // in separate namespaces, so break missingId jumps to the code after this block. Example: if
    // acceptOrderButton is found but closeButton is not, id still holds R.id.closeButton when the
    // block is left, and the message ends in :id/closeButton.
    missingId: {
      id = R.id.acceptOrderButton;
      TextView acceptOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptOrderButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      FloatingActionButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dimmer;
      View dimmer = ViewBindings.findChildViewById(rootView, id);
      if (dimmer == null) {
        break missingId;
      }

      id = R.id.loadingCompleteMessageContainer;
      LinearLayout loadingCompleteMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingCompleteMessageContainer == null) {
        break missingId;
      }

      id = R.id.loadingCompleteMessageView;
      TextView loadingCompleteMessageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingCompleteMessageView == null) {
        break missingId;
      }

      id = R.id.mapContentModes;
      LinearLayout mapContentModes = ViewBindings.findChildViewById(rootView, id);
      if (mapContentModes == null) {
        break missingId;
      }

      id = R.id.mapFragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.openOrderButton;
      TextView openOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (openOrderButton == null) {
        break missingId;
      }

      id = R.id.orderView;
      LinearLayout orderView = ViewBindings.findChildViewById(rootView, id);
      if (orderView == null) {
        break missingId;
      }

      id = R.id.pointer;
      View pointer = ViewBindings.findChildViewById(rootView, id);
      if (pointer == null) {
        break missingId;
      }

      // The layout id is popup while the field is popupView. The found view is not stored directly
      // but is wrapped at the next step.
      id = R.id.popup;
      View popup = ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }
      // Runs only after the null check, so IconMessageBinding.bind always receives a found view.
      // It also runs before the refresh lookups below, so the wrapper exists before those children
      // are searched for.
      IconMessageBinding popupBinding = IconMessageBinding.bind(popup);

      id = R.id.refreshButton;
      FrameLayout refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refreshIcon;
      AppCompatImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.refreshProgress;
      ProgressBar refreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (refreshProgress == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView happens here, after all
      // child checks, so a wrong root type shows up as a ClassCastException rather than as the
      // missing-view message.
      return new AvailableOrdersMapFragmentBinding((ConstraintLayout) rootView, acceptOrderButton,
          closeButton, dimmer, loadingCompleteMessageContainer, loadingCompleteMessageView, mapContentModes,
          mapFragment, openOrderButton, orderView, pointer, popupBinding, refreshButton, refreshIcon,
          refreshProgress);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message names the
    // view, for example ending in :id/closeButton, instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
