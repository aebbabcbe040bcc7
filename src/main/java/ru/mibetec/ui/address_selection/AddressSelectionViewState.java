/*
 * Stands between the presenter and its SelectAddressView instances. Each interface method wraps
 * its arguments in an inner ViewCommand, gives it to the inherited viewCommands queue, forwards
 * the call to every attached view and then reports it as applied. The queue's Moxy strategy
 * classes decide which commands stay, and those are replayed through apply when a view attaches
 * later. Commands are paired with methods by the constructor call rather than by name, so
 * setMapLoadingVisible records a CollapseBottomPanelCommand whose apply calls setMapLoadingVisible
 * again.
 */
package ru.mibetec.ui.address_selection;

import com.karumi.dexter.PermissionToken;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import address.suggestion.AddressSuggestionItem;

/**
 * Moxy view state: records view commands and replays them to the attached views.
 */

public class AddressSelectionViewState extends MvpViewState<SelectAddressView> implements SelectAddressView {

    /**
     * Every method below follows this same three-step sequence: record the command, deliver the
     * call to the attached views, then acknowledge it.
     */
    @Override
    public void setMapPinState(MapPinState state) {
        // The command keeps the argument so the same call can be repeated later on a view that was
        // not attached at this moment.
        SetMapPinStateCommand command = new SetMapPinStateCommand(state);
        // beforeApply runs before the view check so the command is queued even while no view is
        // attached. Under AddToEndSingleStrategy an older SetMapPinStateCommand is removed first,
        // so only the latest pin state is replayed.
        viewCommands.beforeApply(command);

        // With no view attached the method returns before afterApply, and the queued command waits
        // for the next attach, where its apply repeats the call.
        if (hasNotView()) {
            return;
        }

        // views holds every attached view, and each one receives the same call with the same
        // argument.
        for (SelectAddressView view : views) {
            view.setMapPinState(state);
        }

        // afterApply runs only after all views have handled the call. AddToEnd strategies leave
        // the command queued here, while OneExecutionStateStrategy removes it.
        viewCommands.afterApply(command);
    }

    @Override
    public void setMapCameraZoom(float alpha) {
        // The float is named alpha but passes unchanged as the zoom argument. The recorded
        // SetMapControlAlphaCommand hands it back to setMapCameraZoom on replay.
        SetMapControlAlphaCommand command = new SetMapControlAlphaCommand(alpha);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.setMapCameraZoom(alpha);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        // Calling true and then false leaves only the false command queued, because the earlier
        // command of the same class is dropped.
        SetMyLocationButtonEnabledCommand command = new SetMyLocationButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.setMyLocationEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSearchQuery(String searchString) {
        // searchString is stored and forwarded without any check, so a null reaches every view and
        // every replay as null.
        DisplaySearchStringCommand command = new DisplaySearchStringCommand(searchString);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.showSearchQuery(searchString);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSearchQueryEnabled(boolean value) {
        // This is recorded as an ExpandBottomPanelCommand, whose expanded field carries value back
        // into setSearchQueryEnabled.
        ExpandBottomPanelCommand command = new ExpandBottomPanelCommand(value);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.setSearchQueryEnabled(value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTitle(String message) {
        // This is recorded as a ShowMapLoadingErrorCommand. hideMapError records a different
        // class, so both commands can stay queued, and the one called last sits at the end of the
        // queue and is replayed last.
        ShowMapLoadingErrorCommand command = new ShowMapLoadingErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.showTitle(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setMapCameraBearing(float alpha) {
        // The bearing travels in a SetTextControlAlphaCommand, whose alpha field is passed back to
        // setMapCameraBearing on replay.
        SetTextControlAlphaCommand command = new SetTextControlAlphaCommand(alpha);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.setMapCameraBearing(alpha);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setConfirmEnabled(boolean value) {
        // Only the most recent enabled flag for the confirm control survives in the queue.
        SetConfirmButtonEnabledCommand command = new SetConfirmButtonEnabledCommand(value);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.setConfirmEnabled(value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showKeyboard() {
        // ShowKeyboardCommand and HideKeyboardCommand share the keyboard tag under
        // AddToEndSingleTagStrategy. Queuing one removes the other, so a view that attaches later
        // gets only the last keyboard request.
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setMapLoadingVisible(boolean value) {
        // The boolean is stored in the collapsed field of a CollapseBottomPanelCommand and
        // replayed to setMapLoadingVisible.
        CollapseBottomPanelCommand command = new CollapseBottomPanelCommand(value);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.setMapLoadingVisible(value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideMapError() {
        // This is a no-argument command, so repeated calls keep a single queued entry.
        HideMapLoadingErrorCommand command = new HideMapLoadingErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.hideMapError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setToolbarTitle(String title) {
        // The toolbar title is recorded as a SetScreenTitleCommand, which replaces any earlier
        // title on replay.
        SetScreenTitleCommand command = new SetScreenTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.setToolbarTitle(title);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        // This queues a HideKeyboardCommand under the keyboard tag, which replaces a pending
        // ShowKeyboardCommand. For example, showKeyboard followed by hideKeyboard leaves only the
        // hide command to replay.
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Show and hide loading share the loading tag. After showLoading and then hideLoading, a
        // newly attached view receives only hideLoading.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError() {
        // showError records a HideErrorCommand, whose apply calls showError. It shares the error
        // tag with ShowErrorCommand, so whichever of showError or showErrorMessage was called last
        // is the only one kept.
        HideErrorCommand command = new HideErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(String errorString) {
        // The message is captured for replay and replaces any queued command carrying the error
        // tag.
        ShowErrorCommand command = new ShowErrorCommand(errorString);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.showErrorMessage(errorString);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void requestPermissions(String rationaleTitle, String rationaleMessage, String positivePrompt, String negativePrompt, PermissionToken token) {
        // This uses OneExecutionStateStrategy. Without a view the command waits in the queue, runs
        // once on the next attached view and is then removed, so a later reattach does not show
        // the rationale again.
        ShowLocationPermissionRationaleCommand command = new ShowLocationPermissionRationaleCommand(rationaleTitle, rationaleMessage, positivePrompt, negativePrompt, token);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.requestPermissions(rationaleTitle, rationaleMessage, positivePrompt, negativePrompt, token);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setMapCenter(double lat, double lng, float zoom, boolean animate) {
        // All four camera values travel in one command, so a replay restores the last position
        // together with its original zoom and animate flag.
        MoveCameraCommand command = new MoveCameraCommand(lat, lng, zoom, animate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.setMapCenter(lat, lng, zoom, animate);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // Replacing a queued ShowLoadingCommand through the shared loading tag keeps a reattached
        // view from showing a stale spinner.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAddressSuggestions(List<AddressSuggestionItem> suggestions) {
        // The command keeps the list reference it was given, so changes made to that list
        // afterwards also appear when it is replayed.
        DisplaySuggestionsCommand command = new DisplaySuggestionsCommand(suggestions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.showAddressSuggestions(suggestions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSearchQueryHint(String title) {
        // The hint text is recorded as a SetConfirmButtonTitleCommand, whose apply passes it back
        // to setSearchQueryHint.
        SetConfirmButtonTitleCommand command = new SetConfirmButtonTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.setSearchQueryHint(title);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void requestCurrentLocation() {
        // This is a one-shot request: it is applied to a single attach and then removed, so the
        // location request is not repeated on every reattach.
        RequestLocationPermissionsCommand command = new RequestLocationPermissionsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.requestCurrentLocation();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSearchText(String query) {
        // SetSearchTextCommand and ClearSearchCommand are different classes, so both can be
        // replayed, in the order they were last called.
        SetSearchTextCommand command = new SetSearchTextCommand(query);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.setSearchText(query);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearSearch() {
        // A pending clear is not removed by a later setSearchText. Replay runs the two commands in
        // queue order, so the text set last wins.
        ClearSearchCommand command = new ClearSearchCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.clearSearch();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        // close is one-shot, so after it has run once a view attached later is not closed again.
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAddressInput(String address) {
        // The address string is kept so that a view attached later shows the same input text.
        ShowAddressInputCommand command = new ShowAddressInputCommand(address);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectAddressView view : views) {
            view.showAddressInput(address);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each inner command stores one call's arguments in final fields, and its apply makes that
     * call again. The first super argument is the tag, and the second picks the queue strategy.
     */
    public class SetConfirmButtonEnabledCommand extends ViewCommand<SelectAddressView> {
        public final boolean enabled;

        SetConfirmButtonEnabledCommand(boolean enabled) {
            // AddToEndSingleStrategy removes any earlier command of this same class before
            // appending this one.
            super("setConfirmButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.setConfirmEnabled(enabled);
        }
    }

    public class SetConfirmButtonTitleCommand extends ViewCommand<SelectAddressView> {
        public final String title;

        SetConfirmButtonTitleCommand(String title) {
            super("setConfirmButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.setSearchQueryHint(title);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<SelectAddressView> {
        HideKeyboardCommand() {
            // The keyboard tag is also used by ShowKeyboardCommand, so the two commands replace
            // each other.
            super("keyboard", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<SelectAddressView> {
        ShowKeyboardCommand() {
            super("keyboard", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public class HideErrorCommand extends ViewCommand<SelectAddressView> {
        HideErrorCommand() {
            // Despite its name, apply calls showError. The error tag ties this command to
            // ShowErrorCommand.
            super("error", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.showError();
        }
    }

    public class ShowErrorCommand extends ViewCommand<SelectAddressView> {
        public final String message;

        ShowErrorCommand(String message) {
            // The shared error tag means this command replaces a queued HideErrorCommand, and a
            // later HideErrorCommand replaces this one.
            super("error", AddToEndSingleTagStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    public class HideLoadingCommand extends ViewCommand<SelectAddressView> {
        HideLoadingCommand() {
            // The loading tag pairs this command with ShowLoadingCommand.
            super("loading", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SelectAddressView> {
        ShowLoadingCommand() {
            super("loading", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.showLoading();
        }
    }

    public class DisplaySuggestionsCommand extends ViewCommand<SelectAddressView> {
        public final List<AddressSuggestionItem> suggestions;

        DisplaySuggestionsCommand(List<AddressSuggestionItem> suggestions) {
            // Only the newest suggestions list is kept for replay.
            super("displaySuggestions", AddToEndSingleStrategy.class);
            this.suggestions = suggestions;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.showAddressSuggestions(suggestions);
        }
    }

    public class DisplaySearchStringCommand extends ViewCommand<SelectAddressView> {
        public final String searchString;

        DisplaySearchStringCommand(String searchString) {
            super("displaySearchString", AddToEndSingleStrategy.class);
            this.searchString = searchString;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.showSearchQuery(searchString);
        }
    }

    public class SetTextControlAlphaCommand extends ViewCommand<SelectAddressView> {
        public final float alpha;

        SetTextControlAlphaCommand(float alpha) {
            // The tag name differs from the method name, but apply still targets
            // setMapCameraBearing.
            super("setTextControlAlpha", AddToEndSingleStrategy.class);
            this.alpha = alpha;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.setMapCameraBearing(alpha);
        }
    }

    public class HideMapLoadingErrorCommand extends ViewCommand<SelectAddressView> {
        HideMapLoadingErrorCommand() {
            // This command has no fields, so replay simply repeats hideMapError.
            super("hideMapLoadingError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.hideMapError();
        }
    }

    public class ShowMapLoadingErrorCommand extends ViewCommand<SelectAddressView> {
        public final String message;

        ShowMapLoadingErrorCommand(String message) {
            // The stored message reaches showTitle on replay.
            super("showMapLoadingError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.showTitle(message);
        }
    }

    public class ShowLocationPermissionRationaleCommand extends ViewCommand<SelectAddressView> {
        public final String rationaleTitle;
        public final String rationaleMessage;
        public final String positiveText;
        public final String negativeText;
        public final PermissionToken permissionToken;

        ShowLocationPermissionRationaleCommand(String rationaleTitle, String rationaleMessage,
                                               String positiveText, String negativeText,
                                               PermissionToken permissionToken) {
            // All five values are captured here, so a delayed apply shows the same texts and
            // passes the same PermissionToken as the original call.
            super("showLocationPermissionRationale", OneExecutionStateStrategy.class);
            this.rationaleTitle = rationaleTitle;
            this.rationaleMessage = rationaleMessage;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.permissionToken = permissionToken;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.requestPermissions(rationaleTitle, rationaleMessage, positiveText, negativeText, permissionToken);
        }
    }

    public class RequestLocationPermissionsCommand extends ViewCommand<SelectAddressView> {
        RequestLocationPermissionsCommand() {
            // This has the same one-shot behaviour as the rationale command, so it is removed
            // after its first application.
            super("requestLocationPermissions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.requestCurrentLocation();
        }
    }

    public class SetMyLocationButtonEnabledCommand extends ViewCommand<SelectAddressView> {
        public final boolean enabled;

        SetMyLocationButtonEnabledCommand(boolean enabled) {
            super("setMyLocationButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.setMyLocationEnabled(enabled);
        }
    }

    public class MoveCameraCommand extends ViewCommand<SelectAddressView> {
        public final double latitude;
        public final double longitude;
        public final float zoom;
        public final boolean animate;

        MoveCameraCommand(double latitude, double longitude, float zoom, boolean animate) {
            // Every call replaces the queued camera move, so a view attaching later jumps straight
            // to the last target.
            super("moveCamera", AddToEndSingleStrategy.class);
            this.latitude = latitude;
            this.longitude = longitude;
            this.zoom = zoom;
            this.animate = animate;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.setMapCenter(latitude, longitude, zoom, animate);
        }
    }

    public class SetMapPinStateCommand extends ViewCommand<SelectAddressView> {
        public final MapPinState state;

        SetMapPinStateCommand(MapPinState state) {
            // Only the latest MapPinState is replayed.
            super("setMapPinState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.setMapPinState(state);
        }
    }

    public class SetMapControlAlphaCommand extends ViewCommand<SelectAddressView> {
        public final float alpha;

        SetMapControlAlphaCommand(float alpha) {
            // The value is replayed as the zoom argument of setMapCameraZoom.
            super("setMapControlAlpha", AddToEndSingleStrategy.class);
            this.alpha = alpha;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.setMapCameraZoom(alpha);
        }
    }

    public class ExpandBottomPanelCommand extends ViewCommand<SelectAddressView> {
        public final boolean expanded;

        ExpandBottomPanelCommand(boolean expanded) {
            // The expanded flag becomes the setSearchQueryEnabled argument on replay.
            super("expandBottomPanel", AddToEndSingleStrategy.class);
            this.expanded = expanded;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.setSearchQueryEnabled(expanded);
        }
    }

    public class CollapseBottomPanelCommand extends ViewCommand<SelectAddressView> {
        public final boolean collapsed;

        CollapseBottomPanelCommand(boolean collapsed) {
            // The collapsed flag becomes the setMapLoadingVisible argument on replay.
            super("collapseBottomPanel", AddToEndSingleStrategy.class);
            this.collapsed = collapsed;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.setMapLoadingVisible(collapsed);
        }
    }

    public class SetScreenTitleCommand extends ViewCommand<SelectAddressView> {
        public final String title;

        SetScreenTitleCommand(String title) {
            // Only the most recent title is kept.
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.setToolbarTitle(title);
        }
    }

    public class SetSearchTextCommand extends ViewCommand<SelectAddressView> {
        public final String query;

        SetSearchTextCommand(String query) {
            // Only the most recent query is kept.
            super("setSearchText", AddToEndSingleStrategy.class);
            this.query = query;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.setSearchText(query);
        }
    }

    public class ClearSearchCommand extends ViewCommand<SelectAddressView> {
        ClearSearchCommand() {
            // This command has no fields, so repeated clears keep a single queued entry.
            super("clearSearch", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.clearSearch();
        }
    }

    public class CloseCommand extends ViewCommand<SelectAddressView> {
        CloseCommand() {
            // OneExecutionStateStrategy removes this command after it has been applied once.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.close();
        }
    }

    public class ShowAddressInputCommand extends ViewCommand<SelectAddressView> {
        public final String address;

        ShowAddressInputCommand(String address) {
            // Only the latest address is kept for replay.
            super("showAddressInput", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(SelectAddressView mvpView) {
            mvpView.showAddressInput(address);
        }
    }
}
