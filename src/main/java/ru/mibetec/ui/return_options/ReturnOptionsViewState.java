/*
 * Records each ReturnOptionsView call as a Moxy command in viewCommands and forwards it to every
 * attached view, so a view that attaches later, or again after recreation, gets the saved commands
 * replayed. Every method follows one order: build the command, let its strategy update the queue
 * through beforeApply, stop if no view is attached, call each view, then run afterApply. The
 * strategies decide what survives. Single-strategy commands keep only their latest call. Tagged
 * commands share a slot with their opposite (show/hide, enable/disable, lock/unlock). One-shot
 * commands are dropped once applied.
 */
package ru.mibetec.ui.return_options;

import checkin.CheckinStatus;
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: each call is recorded as a command and then forwarded to the attached views.
 */
public class ReturnOptionsViewState extends MvpViewState<ReturnOptionsView> implements ReturnOptionsView {

    /**
     * Example: calling this with A and then with B while no view is attached leaves one
     * ShowPickupAddressCommand holding B, and a view attaching afterwards is shown only B.
     */
    @Override
    public void showPickupAddress(CharSequence address) {
        ShowPickupAddressCommand command = new ShowPickupAddressCommand(address);
        // Runs before any view is touched, so the saved queue already reflects this call even when
        // no view is attached or a view call throws.
        viewCommands.beforeApply(command);

        // hasNotView is true when the views set is empty; the command then lives only in the queue
        // until a view attaches.
        if (hasNotView()) {
            return;
        }

        // Calls each attached view directly rather than through command.apply, while replays on
        // attach go through apply, so both paths must pass the same arguments to reach the view
        // the same way.
        for (ReturnOptionsView view : views) {
            view.showPickupAddress(address);
        }

        // Lets the strategy drop the command after the live calls; for AddToEndSingleStrategy this
        // step changes nothing.
        viewCommands.afterApply(command);
    }

    /**
     * Shares tag submitProgress with hideSubmitProgress: show followed by hide leaves only the
     * hide queued, so a view attaching afterwards gets no progress shown.
     */
    @Override
    public void showSubmitProgress() {
        ShowSubmitProgressCommand command = new ShowSubmitProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.showSubmitProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * enableSubmitButton and disableSubmitButton share tag submitButton, so the queue holds only
     * the last of them; for example, disable, enable, disable replays just one disable.
     */
    @Override
    public void enableSubmitButton() {
        EnableSubmitButtonCommand command = new EnableSubmitButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.enableSubmitButton();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Disabling while nothing is attached still replaces a queued enable, so the next view to
     * attach receives only the disable call.
     */
    @Override
    public void disableSubmitButton() {
        DisableSubmitButtonCommand command = new DisableSubmitButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.disableSubmitButton();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Matching is by command class, so this removes only an older delivery address and never the
     * pickup address, though both fields are named address.
     */
    @Override
    public void showDeliveryAddress(CharSequence address) {
        ShowDeliveryAddressCommand command = new ShowDeliveryAddressCommand(address);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.showDeliveryAddress(address);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Paired with hideTakingSection on tag takingSection; whichever of the two ran last decides
     * the section's visibility on replay.
     */
    @Override
    public void showTakingSection() {
        ShowTakingSectionCommand command = new ShowTakingSectionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.showTakingSection();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Date and time are separate commands, so each keeps its own latest value, and they replay in
     * the order in which they were last set.
     */
    @Override
    public void showDate(CharSequence date) {
        ShowDateCommand command = new ShowDateCommand(date);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.showDate(date);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Paired with hideAddressAndTimeSection on tag addressAndTimeSection, so a reattached view
     * gets only the latest visibility call for that section.
     */
    @Override
    public void showAddressAndTimeSection() {
        ShowAddressAndTimeSectionCommand command = new ShowAddressAndTimeSectionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.showAddressAndTimeSection();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stays queued until the next showTime replaces it; nothing in this class clears it, so a
     * later view still gets the last time shown.
     */
    @Override
    public void showTime(CharSequence time) {
        ShowTimeCommand command = new ShowTimeCommand(time);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.showTime(time);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The price arrives as text; this class forwards it as is and does not apply the currency
     * formatter to it.
     */
    @Override
    public void showPrice(CharSequence price) {
        ShowPriceCommand command = new ShowPriceCommand(price);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.showPrice(price);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: with a view attached, the message is shown and afterApply then removes the
     * command, so recreating the view does not repeat it.
     */
    @Override
    public void showErrorMessage(CharSequence message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);

        // With no view, the early return skips afterApply, so the message waits in the queue and
        // is shown once to the next view that attaches.
        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Two dialogs requested while nothing is attached both stay queued and are shown in order on
     * attach, since one-shot commands evict nothing.
     */
    @Override
    public void showReturnOptionDialog(CheckinStatus status, CharSequence title, CharSequence message) {
        ShowReturnOptionDialogCommand command = new ShowReturnOptionDialogCommand(status, title, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.showReturnOptionDialog(status, title, message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * As with the other texts, a null or empty description is stored and forwarded unchanged; this
     * class makes no checks.
     */
    @Override
    public void showDescription(CharSequence description) {
        ShowDescriptionCommand command = new ShowDescriptionCommand(description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.showDescription(description);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Calling this with no view attached still removes a queued show, so progress started while
     * detached is not replayed.
     */
    @Override
    public void hideSubmitProgress() {
        HideSubmitProgressCommand command = new HideSubmitProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.hideSubmitProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each call moves the formatter command to the end of the queue, so on replay it runs after
     * the commands queued before this call, such as an earlier showPrice.
     */
    @Override
    public void setCurrencyFormatter(CurrencyFormatUtils formatter) {
        SetCurrencyFormatterCommand command = new SetCurrencyFormatterCommand(formatter);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.setCurrencyFormatter(formatter);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The latest deadline replaces the previous one and moves to the end of the queue.
     */
    @Override
    public void showDeadline(CharSequence deadline) {
        ShowDeadlineCommand command = new ShowDeadlineCommand(deadline);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.showDeadline(deadline);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.showToast(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Removes a queued showAddressAndTimeSection; for example, show followed by hide replays only
     * the hide.
     */
    @Override
    public void hideAddressAndTimeSection() {
        HideAddressAndTimeSectionCommand command = new HideAddressAndTimeSectionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.hideAddressAndTimeSection();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recipient and note keep separate slots, so setting one never removes the other.
     */
    @Override
    public void showRecipient(CharSequence recipient) {
        ShowRecipientCommand command = new ShowRecipientCommand(recipient);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.showRecipient(recipient);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNote(CharSequence note) {
        ShowNoteCommand command = new ShowNoteCommand(note);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.showNote(note);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Removes a queued showTakingSection through the shared takingSection tag.
     */
    @Override
    public void hideTakingSection() {
        HideTakingSectionCommand command = new HideTakingSectionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.hideTakingSection();
        }

        viewCommands.afterApply(command);
    }

    /**
     * lockInput and unlockInput share tag lockInput, so after lock followed by unlock only
     * unlockInput is replayed.
     */
    @Override
    public void lockInput() {
        LockInputCommand command = new LockInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.lockInput();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Also replaces a queued lock, so input locked while detached and then unlocked is not locked
     * again when a view attaches.
     */
    @Override
    public void unlockInput() {
        UnlockInputCommand command = new UnlockInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.unlockInput();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showHint(CharSequence hint) {
        ShowHintCommand command = new ShowHintCommand(hint);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.showHint(hint);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showWarning(CharSequence warning) {
        ShowWarningCommand command = new ShowWarningCommand(warning);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReturnOptionsView view : views) {
            view.showWarning(warning);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command copies its arguments into public final fields so the queued instance can repeat
     * the call later; as inner classes, the commands also hold a reference to this view state.
     */
    public class ShowPickupAddressCommand extends ViewCommand<ReturnOptionsView> {
        public final CharSequence address;

        ShowPickupAddressCommand(CharSequence address) {
            // Moxy's AddToEndSingleStrategy removes an earlier command of the same class before
            // appending, so the tag string here only labels the command.
            super("showPickupAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.showPickupAddress(this.address);
        }
    }

    public class ShowSubmitProgressCommand extends ViewCommand<ReturnOptionsView> {
        ShowSubmitProgressCommand() {
            // Same tag as HideSubmitProgressCommand; AddToEndSingleTagStrategy removes any queued
            // command with an equal tag, whatever its class.
            super("submitProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.showSubmitProgress();
        }
    }

    public class EnableSubmitButtonCommand extends ViewCommand<ReturnOptionsView> {
        EnableSubmitButtonCommand() {
            // Shares the submitButton tag with DisableSubmitButtonCommand.
            super("submitButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.enableSubmitButton();
        }
    }

    public class DisableSubmitButtonCommand extends ViewCommand<ReturnOptionsView> {
        DisableSubmitButtonCommand() {
            // Same slot as the enable command, so at most one of the two is queued at a time.
            super("submitButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.disableSubmitButton();
        }
    }

    public class ShowDeliveryAddressCommand extends ViewCommand<ReturnOptionsView> {
        public final CharSequence address;

        ShowDeliveryAddressCommand(CharSequence address) {
            super("showDeliveryAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.showDeliveryAddress(this.address);
        }
    }

    public class ShowTakingSectionCommand extends ViewCommand<ReturnOptionsView> {
        ShowTakingSectionCommand() {
            // Shares the takingSection tag with HideTakingSectionCommand.
            super("takingSection", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.showTakingSection();
        }
    }

    public class ShowDateCommand extends ViewCommand<ReturnOptionsView> {
        public final CharSequence date;

        ShowDateCommand(CharSequence date) {
            super("showDate", AddToEndSingleStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.showDate(this.date);
        }
    }

    public class ShowAddressAndTimeSectionCommand extends ViewCommand<ReturnOptionsView> {
        ShowAddressAndTimeSectionCommand() {
            // Shares the addressAndTimeSection tag with HideAddressAndTimeSectionCommand.
            super("addressAndTimeSection", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.showAddressAndTimeSection();
        }
    }

    public class ShowTimeCommand extends ViewCommand<ReturnOptionsView> {
        public final CharSequence time;

        ShowTimeCommand(CharSequence time) {
            super("showTime", AddToEndSingleStrategy.class);
            this.time = time;
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.showTime(this.time);
        }
    }

    public class ShowPriceCommand extends ViewCommand<ReturnOptionsView> {
        public final CharSequence price;

        ShowPriceCommand(CharSequence price) {
            super("showPrice", AddToEndSingleStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.showPrice(this.price);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<ReturnOptionsView> {
        public final CharSequence message;

        ShowErrorMessageCommand(CharSequence message) {
            // OneExecutionStateStrategy appends the command and removes it in afterApply once it
            // has been applied.
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.showErrorMessage(this.message);
        }
    }

    public class ShowReturnOptionDialogCommand extends ViewCommand<ReturnOptionsView> {
        /**
         * The three dialog arguments are captured together, so a deferred call gets the same
         * status, title and message.
         */
        public final CheckinStatus status;
        public final CharSequence title;
        public final CharSequence message;

        ShowReturnOptionDialogCommand(CheckinStatus status, CharSequence title, CharSequence message) {
            super("showReturnOptionDialog", OneExecutionStateStrategy.class);
            this.status = status;
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.showReturnOptionDialog(this.status, this.title, this.message);
        }
    }

    public class ShowDescriptionCommand extends ViewCommand<ReturnOptionsView> {
        public final CharSequence description;

        ShowDescriptionCommand(CharSequence description) {
            super("showDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.showDescription(this.description);
        }
    }

    public class HideSubmitProgressCommand extends ViewCommand<ReturnOptionsView> {
        HideSubmitProgressCommand() {
            // The submitProgress tag lets this command remove a queued ShowSubmitProgressCommand.
            super("submitProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.hideSubmitProgress();
        }
    }

    /**
     * Holds the formatter object itself, so replay hands each view the same instance.
     */
    public class SetCurrencyFormatterCommand extends ViewCommand<ReturnOptionsView> {
        public final CurrencyFormatUtils formatter;

        SetCurrencyFormatterCommand(CurrencyFormatUtils formatter) {
            super("setCurrencyFormatter", AddToEndSingleStrategy.class);
            this.formatter = formatter;
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.setCurrencyFormatter(this.formatter);
        }
    }

    public class ShowDeadlineCommand extends ViewCommand<ReturnOptionsView> {
        public final CharSequence deadline;

        ShowDeadlineCommand(CharSequence deadline) {
            super("showDeadline", AddToEndSingleStrategy.class);
            this.deadline = deadline;
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.showDeadline(this.deadline);
        }
    }

    public class ShowToastCommand extends ViewCommand<ReturnOptionsView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.showToast(this.message);
        }
    }

    public class HideAddressAndTimeSectionCommand extends ViewCommand<ReturnOptionsView> {
        HideAddressAndTimeSectionCommand() {
            super("addressAndTimeSection", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.hideAddressAndTimeSection();
        }
    }

    public class ShowRecipientCommand extends ViewCommand<ReturnOptionsView> {
        public final CharSequence recipient;

        ShowRecipientCommand(CharSequence recipient) {
            super("showRecipient", AddToEndSingleStrategy.class);
            this.recipient = recipient;
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.showRecipient(this.recipient);
        }
    }

    public class ShowNoteCommand extends ViewCommand<ReturnOptionsView> {
        public final CharSequence note;

        ShowNoteCommand(CharSequence note) {
            super("showNote", AddToEndSingleStrategy.class);
            this.note = note;
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.showNote(this.note);
        }
    }

    public class HideTakingSectionCommand extends ViewCommand<ReturnOptionsView> {
        HideTakingSectionCommand() {
            // The takingSection tag pairs this command with ShowTakingSectionCommand.
            super("takingSection", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.hideTakingSection();
        }
    }

    public class LockInputCommand extends ViewCommand<ReturnOptionsView> {
        LockInputCommand() {
            // Tag lockInput is shared with UnlockInputCommand below.
            super("lockInput", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.lockInput();
        }
    }

    public class UnlockInputCommand extends ViewCommand<ReturnOptionsView> {
        UnlockInputCommand() {
            // Reuses the lockInput tag rather than its own name so that it displaces a queued
            // LockInputCommand.
            super("lockInput", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.unlockInput();
        }
    }

    public class ShowHintCommand extends ViewCommand<ReturnOptionsView> {
        public final CharSequence hint;

        ShowHintCommand(CharSequence hint) {
            super("showHint", AddToEndSingleStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.showHint(this.hint);
        }
    }

    public class ShowWarningCommand extends ViewCommand<ReturnOptionsView> {
        public final CharSequence warning;

        ShowWarningCommand(CharSequence warning) {
            // Hint and warning each keep their own slot and do not replace each other.
            super("showWarning", AddToEndSingleStrategy.class);
            this.warning = warning;
        }

        @Override
        public void apply(ReturnOptionsView view) {
            view.showWarning(this.warning);
        }
    }
}
