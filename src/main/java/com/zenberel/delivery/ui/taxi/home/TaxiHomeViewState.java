/*
 * Records each TaxiHomeView call as a ViewCommand and forwards it to the attached views, so the
 * queue in viewCommands can bring a view that attaches later up to date by replaying it. Every
 * overridden method follows one order: build the command, pass it to viewCommands.beforeApply,
 * return early if no view is attached, call the same method on each view, then pass the command to
 * afterApply. Each inner command class stores the call's arguments, and its apply calls exactly
 * one TaxiHomeView method. AddToEndSingleStrategy commands act as lasting state, and
 * OneExecutionStateStrategy commands act as one-off events.
 */
package com.zenberel.delivery.ui.taxi.home;

import java.util.List;

import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.model.location.GeoPoint;
import ru.mibetec.map.base.ColoredPolygon;
import ru.mibetec.model.courier.local.models.MapLayer;

import kotlin.jvm.functions.Function0;

/**
 * Extends MvpViewState, which supplies the views collection, the viewCommands queue and the
 * hasNotView check used by every method here. Implementing TaxiHomeView lets this object be passed
 * wherever a TaxiHomeView is expected.
 */
public class TaxiHomeViewState
    extends MvpViewState<TaxiHomeView>
    implements TaxiHomeView {
  @Override
  public void setMyLocationButtonVisible(boolean visible) {
    // The command is built before any view is touched because it is what gets remembered. Its
    // apply calls setMyLocationButtonVisible with the same flag, so a replay repeats this exact
    // call.
    TaxiHomeViewState.SetActiveOrdersDotVisibleCommand command = new TaxiHomeViewState.SetActiveOrdersDotVisibleCommand(visible);
    // beforeApply lets the command's strategy edit the queue. With AddToEndSingleStrategy an
    // earlier SetActiveOrdersDotVisibleCommand is removed and this one appended, so calling with
    // true and then false leaves one queued command holding false.
    viewCommands.beforeApply(command);

    // With no view attached the method stops here, after queuing but before afterApply. The queued
    // command is applied when a view attaches, so the call is not lost.
    if (hasNotView()) {
      return;
    }

    // Each attached view gets the call directly here; the queue is only read for views that attach
    // afterwards.
    for (TaxiHomeView view : views) {
      view.setMyLocationButtonVisible(visible);
    }

    // Runs only after all views were called. AddToEndSingleStrategy leaves the command in the
    // queue, which is how a view attached later still receives the latest flag.
    viewCommands.afterApply(command);
  }

  @Override
  public void setOrdersListVisible(boolean visible) {
    // SetActiveOrderButtonVisibilityCommand's apply calls setOrdersListVisible, so replay gives a
    // new view the same visibility flag as this direct call.
    TaxiHomeViewState.SetActiveOrderButtonVisibilityCommand command = new TaxiHomeViewState.SetActiveOrderButtonVisibilityCommand(visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setOrdersListVisible(visible);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setHeatmapVisible(boolean visible) {
    // Visibility is replayed through SetHeatMapVisibleCommand as lasting state, while showHeatmap
    // uses a separate one-shot command. The flag therefore survives a re-attach, but the surge
    // areas do not.
    TaxiHomeViewState.SetHeatMapVisibleCommand command = new TaxiHomeViewState.SetHeatMapVisibleCommand(visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setHeatmapVisible(visible);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setFilterEnabled(boolean enabled) {
    // setFilterEnabled and setAutoAssignEnabled queue different command classes,
    // SetAutoAssignEnabledCommand here and SetAutoAssignVisibleCommand there. Under
    // AddToEndSingleStrategy neither replaces the other, so each keeps its own latest flag in the
    // queue.
    TaxiHomeViewState.SetAutoAssignEnabledCommand command = new TaxiHomeViewState.SetAutoAssignEnabledCommand(enabled);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setFilterEnabled(enabled);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setProgressVisible(boolean visible) {
    // Stored as SetSwitcherCheckedCommand, whose apply calls setProgressVisible. setSwitchChecked
    // uses SetRefreshProgressVisibilityCommand instead, so the two flags stay separate queue
    // entries.
    TaxiHomeViewState.SetSwitcherCheckedCommand command = new TaxiHomeViewState.SetSwitcherCheckedCommand(visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setProgressVisible(visible);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showPlaceholder() {
    // HideHeatmapPopupCommand uses OneExecutionStateStrategy and its apply calls showPlaceholder,
    // so the placeholder is handled as an event rather than as lasting state.
    TaxiHomeViewState.HideHeatmapPopupCommand command = new TaxiHomeViewState.HideHeatmapPopupCommand();
    viewCommands.beforeApply(command);

    // If no view is attached, the one-shot command stays queued because afterApply is never
    // reached, so the placeholder is shown once on the next attach.
    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.showPlaceholder();
    }

    // For OneExecutionStateStrategy this removes the command after every attached view has run it,
    // so re-attaching a view does not show the placeholder again.
    viewCommands.afterApply(command);
  }

  @Override
  public void setRefreshEnabled(boolean enabled) {
    TaxiHomeViewState.SetSwitcherEnabledCommand command = new TaxiHomeViewState.SetSwitcherEnabledCommand(enabled);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setRefreshEnabled(enabled);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showHeatmap(List<ru.mibetec.model.heatmap.SurgeArea> markers) {
    // The command keeps the markers list by reference, not a copy, so changes to that list before
    // a queued replay change what the view receives.
    TaxiHomeViewState.ShowSurgeMarkersCommand command = new TaxiHomeViewState.ShowSurgeMarkersCommand(markers);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.showHeatmap(markers);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setMapLayers(List<? extends MapLayer> layers, int mode) {
    // layers and mode travel together in one command, so replay always restores a matching pair;
    // with AddToEndSingleStrategy only the newest pair stays queued.
    TaxiHomeViewState.DisplayOverviewContentModesCommand command = new TaxiHomeViewState.DisplayOverviewContentModesCommand(layers, mode);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setMapLayers(layers, mode);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setTaxiToggleEnabled(boolean visible) {
    TaxiHomeViewState.SetCourierGreetingVisibleCommand command = new TaxiHomeViewState.SetCourierGreetingVisibleCommand(visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setTaxiToggleEnabled(visible);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showMessage(String message) {
    // ShowFailureMessageCommand is one-shot. The message reaches the views attached now, or the
    // first view to attach if none is attached, and is then dropped from the queue.
    TaxiHomeViewState.ShowFailureMessageCommand command = new TaxiHomeViewState.ShowFailureMessageCommand(message);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.showMessage(message);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setSubtitle(CharSequence fullName) {
    TaxiHomeViewState.SetFullNameCommand command = new TaxiHomeViewState.SetFullNameCommand(fullName);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setSubtitle(fullName);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showMarkers(List<ColoredPolygon> points) {
    // ShowHeatMapCommand's apply calls showMarkers and uses OneExecutionStateStrategy, so the
    // polygons leave the queue once they reach a view. A view attached later gets no polygons
    // until showMarkers is called again.
    TaxiHomeViewState.ShowHeatMapCommand command = new TaxiHomeViewState.ShowHeatMapCommand(points);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.showMarkers(points);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void moveMapCamera(GeoPoint center, float zoom, boolean animate) {
    // SetMapCenterCommand keeps center, zoom and animate together, and with AddToEndSingleStrategy
    // only the last camera move is replayed. For example, moving to A at zoom 12 and then to B at
    // zoom 15 while detached replays only B at 15, with its stored animate flag.
    TaxiHomeViewState.SetMapCenterCommand command = new TaxiHomeViewState.SetMapCenterCommand(center, zoom, animate);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.moveMapCamera(center, zoom, animate);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showAutoAssignHint() {
    // showAutoAssignHint and hideAutoAssignHint queue different one-shot classes,
    // ClearMapViewCommand here and DisableKeepScreenOnCommand there, so neither removes the other.
    // Calling show and then hide while detached replays both, in that order, on attach.
    TaxiHomeViewState.ClearMapViewCommand command = new TaxiHomeViewState.ClearMapViewCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.showAutoAssignHint();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setAutoAssignEnabled(boolean enabled) {
    TaxiHomeViewState.SetAutoAssignVisibleCommand command = new TaxiHomeViewState.SetAutoAssignVisibleCommand(enabled);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setAutoAssignEnabled(enabled);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showDialog(int anchorId, CharSequence title, CharSequence message,
      CharSequence buttonText, Function0<Unit> callback) {
    // The command holds the callback object, so while no view is attached the callback stays
    // reachable from the queue until replay passes it to showDialog.
    TaxiHomeViewState.ShowHeatmapPopupCommand command = new TaxiHomeViewState.ShowHeatmapPopupCommand(anchorId, title, message, buttonText, callback);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.showDialog(anchorId, title, message, buttonText, callback);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showNoInternet() {
    TaxiHomeViewState.HideAutoAssignHintCommand command = new TaxiHomeViewState.HideAutoAssignHintCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.showNoInternet();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showOnboarding() {
    TaxiHomeViewState.EnableKeepScreenOnCommand command = new TaxiHomeViewState.EnableKeepScreenOnCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.showOnboarding();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showError(String message) {
    TaxiHomeViewState.ShowAutoAssignHintCommand command = new TaxiHomeViewState.ShowAutoAssignHintCommand(message);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.showError(message);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hideAutoAssignHint() {
    TaxiHomeViewState.DisableKeepScreenOnCommand command = new TaxiHomeViewState.DisableKeepScreenOnCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.hideAutoAssignHint();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void openUrl(String url) {
    // ShowAlertDialogCommand stores the URL in its message field, and its apply calls openUrl.
    // Because the command is one-shot, the URL is opened once per call, not on every attach.
    TaxiHomeViewState.ShowAlertDialogCommand command = new TaxiHomeViewState.ShowAlertDialogCommand(url);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.openUrl(url);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setTabIndex(int mode) {
    // AddToEndSingleStrategy keeps only the newest tab index, so a new view is put on the last tab
    // requested.
    TaxiHomeViewState.DisplaySelectedContentModeCommand command = new TaxiHomeViewState.DisplaySelectedContentModeCommand(mode);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setTabIndex(mode);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setSwitchChecked(boolean visible) {
    // Stored as SetRefreshProgressVisibilityCommand, whose apply passes the flag back to
    // setSwitchChecked.
    TaxiHomeViewState.SetRefreshProgressVisibilityCommand command = new TaxiHomeViewState.SetRefreshProgressVisibilityCommand(visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.setSwitchChecked(visible);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showAutoAssignDialog() {
    // RequestLocationPermissionsCommand is one-shot and its apply calls showAutoAssignDialog, so
    // the dialog is not shown again when a view re-attaches.
    TaxiHomeViewState.RequestLocationPermissionsCommand command = new TaxiHomeViewState.RequestLocationPermissionsCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxiHomeView view : views) {
      view.showAutoAssignDialog();
    }

    viewCommands.afterApply(command);
  }

  /**
   * The command classes that follow are inner, non-static classes, so each instance holds a
   * reference to this view state as well as its own arguments.
   */
  public class SetRefreshProgressVisibilityCommand extends ViewCommand<TaxiHomeView> {
    public final boolean visible;

    SetRefreshProgressVisibilityCommand(boolean visible) {
      // The string is the tag given to ViewCommand. AddToEndSingleStrategy matches earlier
      // commands by class rather than by this tag, so the tag does not decide which command gets
      // replaced.
      super("setRefreshProgressVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.setSwitchChecked(visible);
    }
  }

  public class HideHeatmapPopupCommand extends ViewCommand<TaxiHomeView> {
    HideHeatmapPopupCommand() {
      super("hideHeatmapPopup", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.showPlaceholder();
    }
  }

  /**
   * Holds all five arguments so replay reproduces the same dialog at the same anchorId and passes
   * on the same callback.
   */
  public class ShowHeatmapPopupCommand extends ViewCommand<TaxiHomeView> {
    public final int anchorId;

    public final CharSequence title;

    public final CharSequence message;

    public final CharSequence buttonText;

    public final Function0<Unit> callback;

    ShowHeatmapPopupCommand(int anchorId, CharSequence title, CharSequence message, CharSequence buttonText,
        Function0<Unit> callback) {
      super("showHeatmapPopup", OneExecutionStateStrategy.class);
      this.anchorId = anchorId;
      this.title = title;
      this.message = message;
      this.buttonText = buttonText;
      this.callback = callback;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.showDialog(anchorId, title, message, buttonText, callback);
    }
  }

  public class DisplaySelectedContentModeCommand extends ViewCommand<TaxiHomeView> {
    public final int mode;

    DisplaySelectedContentModeCommand(int mode) {
      super("displaySelectedContentMode", AddToEndSingleStrategy.class);
      this.mode = mode;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.setTabIndex(mode);
    }
  }

  public class DisplayOverviewContentModesCommand extends ViewCommand<TaxiHomeView> {
    /**
     * Typed List<? extends MapLayer> so a list of any MapLayer subtype can be stored and passed
     * back unchanged.
     */
    public final List<? extends MapLayer> layers;

    public final int mode;

    DisplayOverviewContentModesCommand(List<? extends MapLayer> layers, int mode) {
      super("displayOverviewContentModes", AddToEndSingleStrategy.class);
      this.layers = layers;
      this.mode = mode;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.setMapLayers(layers, mode);
    }
  }

  public class HideAutoAssignHintCommand extends ViewCommand<TaxiHomeView> {
    HideAutoAssignHintCommand() {
      super("hideAutoAssignHint", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.showNoInternet();
    }
  }

  public class ShowAutoAssignHintCommand extends ViewCommand<TaxiHomeView> {
    public final String message;

    ShowAutoAssignHintCommand(String message) {
      super("showAutoAssignHint", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.showError(message);
    }
  }

  public class ShowFailureMessageCommand extends ViewCommand<TaxiHomeView> {
    public final String message;

    ShowFailureMessageCommand(String message) {
      super("showFailureMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.showMessage(message);
    }
  }

  /**
   * Has no fields, so the command only marks that hideAutoAssignHint was called, and apply repeats
   * that call.
   */
  public class DisableKeepScreenOnCommand extends ViewCommand<TaxiHomeView> {
    DisableKeepScreenOnCommand() {
      super("disableKeepScreenOn", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.hideAutoAssignHint();
    }
  }

  public class EnableKeepScreenOnCommand extends ViewCommand<TaxiHomeView> {
    EnableKeepScreenOnCommand() {
      super("enableKeepScreenOn", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.showOnboarding();
    }
  }

  public class RequestLocationPermissionsCommand extends ViewCommand<TaxiHomeView> {
    RequestLocationPermissionsCommand() {
      super("requestLocationPermissions", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.showAutoAssignDialog();
    }
  }

  public class ShowAlertDialogCommand extends ViewCommand<TaxiHomeView> {
    public final String message;

    ShowAlertDialogCommand(String message) {
      super("showAlertDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.openUrl(message);
    }
  }

  public class ClearMapViewCommand extends ViewCommand<TaxiHomeView> {
    ClearMapViewCommand() {
      super("clearMapView", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.showAutoAssignHint();
    }
  }

  public class ShowSurgeMarkersCommand extends ViewCommand<TaxiHomeView> {
    /**
     * The field is final, but the list it refers to can still change before the command is
     * applied.
     */
    public final List<ru.mibetec.model.heatmap.SurgeArea> markers;

    ShowSurgeMarkersCommand(List<ru.mibetec.model.heatmap.SurgeArea> markers) {
      super("showSurgeMarkers", OneExecutionStateStrategy.class);
      this.markers = markers;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.showHeatmap(markers);
    }
  }

  public class ShowHeatMapCommand extends ViewCommand<TaxiHomeView> {
    public final List<ColoredPolygon> points;

    ShowHeatMapCommand(List<ColoredPolygon> points) {
      super("showHeatMap", OneExecutionStateStrategy.class);
      this.points = points;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.showMarkers(points);
    }
  }

  public class SetAutoAssignVisibleCommand extends ViewCommand<TaxiHomeView> {
    public final boolean visible;

    SetAutoAssignVisibleCommand(boolean visible) {
      super("setAutoAssignVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.setAutoAssignEnabled(visible);
    }
  }

  public class SetAutoAssignEnabledCommand extends ViewCommand<TaxiHomeView> {
    public final boolean enabled;

    SetAutoAssignEnabledCommand(boolean enabled) {
      super("setAutoAssignEnabled", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.setFilterEnabled(enabled);
    }
  }

  public class SetSwitcherEnabledCommand extends ViewCommand<TaxiHomeView> {
    public final boolean enabled;

    SetSwitcherEnabledCommand(boolean enabled) {
      super("setSwitcherEnabled", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.setRefreshEnabled(enabled);
    }
  }

  public class SetSwitcherCheckedCommand extends ViewCommand<TaxiHomeView> {
    public final boolean checked;

    SetSwitcherCheckedCommand(boolean checked) {
      super("setSwitcherChecked", AddToEndSingleStrategy.class);
      this.checked = checked;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.setProgressVisible(checked);
    }
  }

  /**
   * zoom and animate are replayed exactly as stored, together with center.
   */
  public class SetMapCenterCommand extends ViewCommand<TaxiHomeView> {
    public final GeoPoint center;

    public final float zoom;

    public final boolean animate;

    SetMapCenterCommand(GeoPoint center, float zoom, boolean animate) {
      super("setMapCenter", AddToEndSingleStrategy.class);
      this.center = center;
      this.zoom = zoom;
      this.animate = animate;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.moveMapCamera(center, zoom, animate);
    }
  }

  public class SetCourierGreetingVisibleCommand extends ViewCommand<TaxiHomeView> {
    public final boolean visible;

    SetCourierGreetingVisibleCommand(boolean visible) {
      super("setCourierGreetingVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.setTaxiToggleEnabled(visible);
    }
  }

  public class SetHeatMapVisibleCommand extends ViewCommand<TaxiHomeView> {
    public final boolean visible;

    SetHeatMapVisibleCommand(boolean visible) {
      super("setHeatMapVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.setHeatmapVisible(visible);
    }
  }

  public class SetActiveOrderButtonVisibilityCommand extends ViewCommand<TaxiHomeView> {
    public final boolean visible;

    SetActiveOrderButtonVisibilityCommand(boolean visible) {
      super("setActiveOrderButtonVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.setOrdersListVisible(visible);
    }
  }

  /**
   * apply calls setMyLocationButtonVisible, the method that queues this command.
   */
  public class SetActiveOrdersDotVisibleCommand extends ViewCommand<TaxiHomeView> {
    public final boolean visible;

    SetActiveOrdersDotVisibleCommand(boolean visible) {
      super("setActiveOrdersDotVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.setMyLocationButtonVisible(visible);
    }
  }

  /**
   * fullName is kept as the CharSequence that was passed, without converting it to a String, and
   * replayed that way.
   */
  public class SetFullNameCommand extends ViewCommand<TaxiHomeView> {
    public final CharSequence fullName;

    SetFullNameCommand(CharSequence fullName) {
      super("setFullName", AddToEndSingleStrategy.class);
      this.fullName = fullName;
    }

    @Override
    public void apply(TaxiHomeView view) {
      view.setSubtitle(fullName);
    }
  }
}
