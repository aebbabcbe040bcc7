/*
 * Buffers calls made on SelfEmployedDocumentsView through Moxy's view-state mechanism, so a
 * presenter can drive the documents screen whether or not a view is attached. Each interface
 * method wraps its arguments in a ViewCommand and lets the command's strategy update the shared
 * viewCommands queue. It then forwards the call to every attached view. Commands left in the queue
 * are replayed on views that attach later. The strategy and tag chosen in each command's
 * constructor decide which earlier commands a new one replaces, and so what state a recreated
 * screen sees.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.documents;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.mibetec.base.ui.views.SelectField;

public class SelfEmployedDocumentsViewState extends MvpViewState<SelfEmployedDocumentsView> implements SelfEmployedDocumentsView {

	@Override
	public void enableNextStepButton() {
		// Each override below uses the same four steps: build the command, queue it, stop if no
		// view is attached, otherwise call every view and finish with afterApply.
		EnableNextStepButtonCommand command = new EnableNextStepButtonCommand();
		// beforeApply must run before the hasNotView check so the command is queued even when no
		// view exists. For example, enableNextStepButton called while the screen is detached is
		// still applied when a view later attaches.
		viewCommands.beforeApply(command);

		// With no view attached the method returns here, skipping both delivery and afterApply, so
		// the command waits only in the queue.
		if (hasNotView()) return;

		for (SelfEmployedDocumentsView v : views) {
			v.enableNextStepButton();
		}

		// afterApply hands the delivered command back to its strategy. The strategies used in this
		// class leave it queued, so the same command is replayed to views attached afterwards.
		viewCommands.afterApply(command);
	}

	@Override
	public void setPhotoStatus(SelfEmployedDocumentsField field, SelectField.Status status) {
		SetPhotoStatusCommand command = new SetPhotoStatusCommand(field, status);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (SelfEmployedDocumentsView v : views) {
			v.setPhotoStatus(field, status);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void hideMissingFields() {
		HideMissingFieldsCommand command = new HideMissingFieldsCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (SelfEmployedDocumentsView v : views) {
			v.hideMissingFields();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showMissingFields(boolean atLeastOnePhoto, boolean missingPhotosDisplayed) {
		// The two flags are stored in the command's first and second fields in call order and
		// passed back in that order on replay.
		ShowMissingFieldsCommand command = new ShowMissingFieldsCommand(atLeastOnePhoto, missingPhotosDisplayed);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (SelfEmployedDocumentsView v : views) {
			v.showMissingFields(atLeastOnePhoto, missingPhotosDisplayed);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void setFieldEnabled(SelfEmployedDocumentsField field, boolean enabled) {
		SetFieldEnabledCommand command = new SetFieldEnabledCommand(field, enabled);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (SelfEmployedDocumentsView v : views) {
			v.setFieldEnabled(field, enabled);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void setFieldValue(SelfEmployedDocumentsField field, String value) {
		// Value updates use AddToEndStrategy, so each call adds another command. If a field is set
		// to "x" then "y", both commands replay in that order and "y" is shown last, while the
		// queue keeps growing.
		SetFieldValueCommand command = new SetFieldValueCommand(field, value);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (SelfEmployedDocumentsView v : views) {
			v.setFieldValue(field, value);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showPhotoError(SelfEmployedDocumentsField field, String error) {
		ShowPhotoErrorCommand command = new ShowPhotoErrorCommand(field, error);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (SelfEmployedDocumentsView v : views) {
			v.showPhotoError(field, error);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void hideNextStepProgress() {
		HideNextStepProgressCommand command = new HideNextStepProgressCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (SelfEmployedDocumentsView v : views) {
			v.hideNextStepProgress();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void hideInnConflict() {
		HideInnConflictCommand command = new HideInnConflictCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (SelfEmployedDocumentsView v : views) {
			v.hideInnConflict();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showInnConflict() {
		ShowInnConflictCommand command = new ShowInnConflictCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (SelfEmployedDocumentsView v : views) {
			v.showInnConflict();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showNextStepProgress() {
		ShowNextStepProgressCommand command = new ShowNextStepProgressCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (SelfEmployedDocumentsView v : views) {
			v.showNextStepProgress();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showError(String error) {
		// showError is queued as a ShowNextStepErrorCommand. Its AddToEndSingleStrategy drops any
		// earlier command of that class, so only the latest error message survives for replay.
		ShowNextStepErrorCommand command = new ShowNextStepErrorCommand(error);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (SelfEmployedDocumentsView v : views) {
			v.showError(error);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void hideExtendedWait() {
		HideExtendedWaitCommand command = new HideExtendedWaitCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (SelfEmployedDocumentsView v : views) {
			v.hideExtendedWait();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void disableNextStepButton() {
		DisableNextStepButtonCommand command = new DisableNextStepButtonCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (SelfEmployedDocumentsView v : views) {
			v.disableNextStepButton();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showFieldError(SelfEmployedDocumentsField field, String error) {
		ShowFieldErrorCommand command = new ShowFieldErrorCommand(field, error);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (SelfEmployedDocumentsView v : views) {
			v.showFieldError(field, error);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showExtendedWait() {
		ShowExtendedWaitCommand command = new ShowExtendedWaitCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (SelfEmployedDocumentsView v : views) {
			v.showExtendedWait();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Each show command and its hide command share a tag with AddToEndSingleTagStrategy, so a new
	 * one removes any queued command with that tag. For example, showExtendedWait followed by
	 * hideExtendedWait leaves only the hide to replay.
	 */
	public class HideExtendedWaitCommand extends ViewCommand<SelfEmployedDocumentsView> {

		HideExtendedWaitCommand() {
			super("extendedWait", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(SelfEmployedDocumentsView view) {
			view.hideExtendedWait();
		}
	}

	public class ShowExtendedWaitCommand extends ViewCommand<SelfEmployedDocumentsView> {

		ShowExtendedWaitCommand() {
			super("extendedWait", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(SelfEmployedDocumentsView view) {
			view.showExtendedWait();
		}
	}

	public class ShowNextStepErrorCommand extends ViewCommand<SelfEmployedDocumentsView> {
		/**
		 * Error text kept for replay; the constructor stores it as given.
		 */
		public final String message;

		ShowNextStepErrorCommand(String message) {
			// AddToEndSingleStrategy matches earlier commands by class rather than by tag, so this
			// tag does not decide what gets replaced.
			super("displayNextStepError", AddToEndSingleStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(SelfEmployedDocumentsView view) {
			view.showError(message);
		}
	}

	public class HideNextStepProgressCommand extends ViewCommand<SelfEmployedDocumentsView> {

		HideNextStepProgressCommand() {
			super("nextStepProgress", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(SelfEmployedDocumentsView view) {
			view.hideNextStepProgress();
		}
	}

	public class ShowNextStepProgressCommand extends ViewCommand<SelfEmployedDocumentsView> {

		ShowNextStepProgressCommand() {
			super("nextStepProgress", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(SelfEmployedDocumentsView view) {
			view.showNextStepProgress();
		}
	}

	/**
	 * Enable and disable share the nextStepButton tag, so only the more recent of the two is kept
	 * for replay, matching the button's last requested state.
	 */
	public class DisableNextStepButtonCommand extends ViewCommand<SelfEmployedDocumentsView> {

		DisableNextStepButtonCommand() {
			super("nextStepButton", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(SelfEmployedDocumentsView view) {
			view.disableNextStepButton();
		}
	}

	public class EnableNextStepButtonCommand extends ViewCommand<SelfEmployedDocumentsView> {

		EnableNextStepButtonCommand() {
			super("nextStepButton", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(SelfEmployedDocumentsView view) {
			view.enableNextStepButton();
		}
	}

	/**
	 * The innConflict tag pairs this with ShowInnConflictCommand, so a hide replaces a queued show
	 * and the reverse.
	 */
	public class HideInnConflictCommand extends ViewCommand<SelfEmployedDocumentsView> {
		HideInnConflictCommand() {
			super("innConflict", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(SelfEmployedDocumentsView view) {
			view.hideInnConflict();
		}
	}

	public class ShowInnConflictCommand extends ViewCommand<SelfEmployedDocumentsView> {
		ShowInnConflictCommand() {
			super("innConflict", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(SelfEmployedDocumentsView view) {
			view.showInnConflict();
		}
	}

	public class ShowPhotoErrorCommand extends ViewCommand<SelfEmployedDocumentsView> {
		public final SelfEmployedDocumentsField field;
		public final String error;

		ShowPhotoErrorCommand(SelfEmployedDocumentsField field, String error) {
			// Photo errors use AddToEndStrategy and are never replaced by later commands. Errors
			// for several fields, or repeated errors for one field, all replay in call order.
			super("displayPhotoFieldError", AddToEndStrategy.class);
			this.field = field;
			this.error = error;
		}

		@Override
		public void apply(SelfEmployedDocumentsView view) {
			view.showPhotoError(field, error);
		}
	}

	public class SetPhotoStatusCommand extends ViewCommand<SelfEmployedDocumentsView> {
		public final SelfEmployedDocumentsField field;
		public final SelectField.Status status;

		SetPhotoStatusCommand(SelfEmployedDocumentsField field, SelectField.Status status) {
			// Status updates accumulate the same way. A field's statuses replay in the order they
			// were set, so the last call for a field is the last one a new view receives.
			super("displayPhotoFieldStatus", AddToEndStrategy.class);
			this.field = field;
			this.status = status;
		}

		@Override
		public void apply(SelfEmployedDocumentsView view) {
			view.setPhotoStatus(field, status);
		}
	}

	public class ShowFieldErrorCommand extends ViewCommand<SelfEmployedDocumentsView> {
		public final SelfEmployedDocumentsField field;
		public final String error;

		ShowFieldErrorCommand(SelfEmployedDocumentsField field, String error) {
			// Text-field errors accumulate with AddToEndStrategy under their own tag, separate
			// from the photo error commands.
			super("displayTextFieldError", AddToEndStrategy.class);
			this.field = field;
			this.error = error;
		}

		@Override
		public void apply(SelfEmployedDocumentsView view) {
			view.showFieldError(field, error);
		}
	}

	public class SetFieldValueCommand extends ViewCommand<SelfEmployedDocumentsView> {
		public final SelfEmployedDocumentsField field;
		public final String value;

		SetFieldValueCommand(SelfEmployedDocumentsField field, String value) {
			super("displayTextFieldValue", AddToEndStrategy.class);
			this.field = field;
			this.value = value;
		}

		@Override
		public void apply(SelfEmployedDocumentsView view) {
			view.setFieldValue(field, value);
		}
	}

	public class SetFieldEnabledCommand extends ViewCommand<SelfEmployedDocumentsView> {
		public final SelfEmployedDocumentsField field;
		public final boolean enabled;

		SetFieldEnabledCommand(SelfEmployedDocumentsField field, boolean enabled) {
			// Enabled flags accumulate too, so toggling a field off then on queues both commands,
			// and they are applied in that order.
			super("setFieldEnabled", AddToEndStrategy.class);
			this.field = field;
			this.enabled = enabled;
		}

		@Override
		public void apply(SelfEmployedDocumentsView view) {
			view.setFieldEnabled(field, enabled);
		}
	}

	public class HideMissingFieldsCommand extends ViewCommand<SelfEmployedDocumentsView> {
		/**
		 * Shares the missingFields tag with ShowMissingFieldsCommand, so hiding removes a queued
		 * show and showing removes a queued hide.
		 */
		HideMissingFieldsCommand() {
			super("missingFields", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(SelfEmployedDocumentsView view) {
			view.hideMissingFields();
		}
	}

	public class ShowMissingFieldsCommand extends ViewCommand<SelfEmployedDocumentsView> {
		/**
		 * These hold the atLeastOnePhoto and missingPhotosDisplayed arguments, in that order, as
		 * passed by showMissingFields.
		 */
		public final boolean first;
		public final boolean second;

		ShowMissingFieldsCommand(boolean first, boolean second) {
			super("missingFields", AddToEndSingleTagStrategy.class);
			this.first = first;
			this.second = second;
		}

		@Override
		public void apply(SelfEmployedDocumentsView view) {
			view.showMissingFields(first, second);
		}
	}
}
