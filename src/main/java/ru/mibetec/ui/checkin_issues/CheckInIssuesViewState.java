/*
 * Records every call the presenter makes on the check-in issues view as a Moxy command, so the
 * screen can be rebuilt when a view detaches and reattaches. Each view method builds a command
 * holding its arguments and passes it to viewCommands.beforeApply, which lets the command's
 * strategy update the saved queue. It then forwards the call to every attached view and finally
 * calls afterApply. The strategies decide what survives in the queue: paired show and hide
 * commands share one tag so only the latest is kept, and one-execution commands are dropped once
 * delivered.
 */
package ru.mibetec.ui.checkin_issues;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import checkin.CheckinIssue;
import checkin.CheckinStatus;

public class CheckInIssuesViewState extends MvpViewState<CheckInIssuesView> implements CheckInIssuesView {
    @Override
    public void hideSubmitProgress() {
        HideSubmitProgressCommand hideSubmitProgressCommand = new HideSubmitProgressCommand();
        // beforeApply runs the strategy first: under the submitProgress tag it removes any earlier
        // show or hide progress command, so only this one remains queued.
        this.viewCommands.beforeApply(hideSubmitProgressCommand);
        // The command is already queued at this point, so with no view attached it waits and is
        // replayed on the next attach. Returning early skips afterApply, which only changes
        // anything for one-execution commands.
        if (hasNotView()) {
            return;
        }
        for (CheckInIssuesView next : this.views) {
            next.hideSubmitProgress();
        }
        // For a tag strategy afterApply leaves the command queued, so a reattaching view still
        // gets the last progress state.
        this.viewCommands.afterApply(hideSubmitProgressCommand);
    }

    @Override
    public void showLoadError() {
        // Uses the main tag, which ShowIssuesCommand also uses, so a load error replaces a queued
        // issue list and vice versa; a reattached view sees only whichever came last.
        ShowMainCommand showMainCommand = new ShowMainCommand();
        this.viewCommands.beforeApply(showMainCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckInIssuesView next : this.views) {
            next.showLoadError();
        }
        this.viewCommands.afterApply(showMainCommand);
    }

    @Override
    public void hideSubmitButton() {
        // ShowSubmitButtonCommand's apply calls hideSubmitButton. It shares the submitButton tag
        // with HideSubmitButtonCommand, so only the last hide or show call is kept.
        ShowSubmitButtonCommand showSubmitButtonCommand = new ShowSubmitButtonCommand();
        this.viewCommands.beforeApply(showSubmitButtonCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckInIssuesView next : this.views) {
            next.hideSubmitButton();
        }
        this.viewCommands.afterApply(showSubmitButtonCommand);
    }

    @Override
    public void showSubmitButton() {
        // HideSubmitButtonCommand's apply calls showSubmitButton; through the shared tag it evicts
        // a queued hide.
        HideSubmitButtonCommand hideSubmitButtonCommand = new HideSubmitButtonCommand();
        this.viewCommands.beforeApply(hideSubmitButtonCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckInIssuesView next : this.views) {
            next.showSubmitButton();
        }
        this.viewCommands.afterApply(hideSubmitButtonCommand);
    }

    @Override
    public void setLoading(boolean visible) {
        // AddToEndSingleStrategy matches on the command class, so only the latest flag is kept:
        // setLoading(true) followed by setLoading(false) leaves one command with visible false.
        SetLoadingVisibleCommand setLoadingVisibleCommand = new SetLoadingVisibleCommand(visible);
        this.viewCommands.beforeApply(setLoadingVisibleCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckInIssuesView next : this.views) {
            next.setLoading(visible);
        }
        this.viewCommands.afterApply(setLoadingVisibleCommand);
    }

    @Override
    public void showError(CheckinStatus checkinStatus, CharSequence title, CharSequence description) {
        // One-execution strategy: while no view is attached the error waits in the queue, and
        // after it reaches attached views it is removed, so it is not shown again after a later
        // reattach.
        ShowSubmitErrorCommand showSubmitErrorCommand = new ShowSubmitErrorCommand(checkinStatus, title, description);
        this.viewCommands.beforeApply(showSubmitErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckInIssuesView next : this.views) {
            next.showError(checkinStatus, title, description);
        }
        // This is where the one-execution error leaves the queue; after an early return above it
        // stays queued until a view attaches.
        this.viewCommands.afterApply(showSubmitErrorCommand);
    }

    @Override
    public void setSubmitText(CharSequence title) {
        // A new title replaces the queued one, so a restored view gets only the most recent submit
        // text.
        SetSubmitButtonTitleCommand setSubmitButtonTitleCommand = new SetSubmitButtonTitleCommand(title);
        this.viewCommands.beforeApply(setSubmitButtonTitleCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckInIssuesView next : this.views) {
            next.setSubmitText(title);
        }
        this.viewCommands.afterApply(setSubmitButtonTitleCommand);
    }

    @Override
    public void showSubmitProgress() {
        // Shares the submitProgress tag with the hide command, so a show followed by a hide leaves
        // only the hide for replay.
        ShowSubmitProgressCommand showSubmitProgressCommand = new ShowSubmitProgressCommand();
        this.viewCommands.beforeApply(showSubmitProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckInIssuesView next : this.views) {
            next.showSubmitProgress();
        }
        this.viewCommands.afterApply(showSubmitProgressCommand);
    }

    @Override public void showInfoTexts(CharSequence title, CharSequence description) {
        // title and description are stored as SetWarningCommand's title and message; one command
        // per class is kept, so the latest pair wins.
        SetWarningCommand setWarningCommand = new SetWarningCommand(title, description);
        this.viewCommands.beforeApply(setWarningCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckInIssuesView next : this.views) {
            next.showInfoTexts(title, description);
        }
        this.viewCommands.afterApply(setWarningCommand);
    }

    @Override
    public void setSubtitle(String title) {
        // Stored in SetTitleCommand, whose apply calls setSubtitle; only the most recent value is
        // replayed.
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        this.viewCommands.beforeApply(setTitleCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckInIssuesView next : this.views) {
            next.setSubtitle(title);
        }
        this.viewCommands.afterApply(setTitleCommand);
    }

    @Override
    public void showIssues(List<CheckinIssue> list) {
        // The command keeps the list object it was given, so changes made to that list after this
        // call would show up when it is replayed.
        ShowIssuesCommand showIssuesCommand = new ShowIssuesCommand(list);
        this.viewCommands.beforeApply(showIssuesCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckInIssuesView next : this.views) {
            next.showIssues(list);
        }
        this.viewCommands.afterApply(showIssuesCommand);
    }

    @Override
    public void showSelectedIssue(CheckinIssue checkinIssue) {
        // Only the most recent selection is kept for replay to a reattached view.
        SelectCheckInIssueCommand selectCheckInIssueCommand = new SelectCheckInIssueCommand(checkinIssue);
        this.viewCommands.beforeApply(selectCheckInIssueCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckInIssuesView next : this.views) {
            next.showSelectedIssue(checkinIssue);
        }
        this.viewCommands.afterApply(selectCheckInIssueCommand);
    }

    @Override
    public void showSelectIssueHint() {
        // One-execution, so the hint is delivered once and is not repeated when a view reattaches.
        ShowNothingSelectedErrorCommand showNothingSelectedErrorCommand = new ShowNothingSelectedErrorCommand();
        this.viewCommands.beforeApply(showNothingSelectedErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckInIssuesView next : this.views) {
            next.showSelectIssueHint();
        }
        this.viewCommands.afterApply(showNothingSelectedErrorCommand);
    }

    @Override
    public void lockInput() {
        // UnlockInputCommand's apply calls lockInput. Lock and unlock both use the lockInput tag,
        // so only the latest input state is replayed.
        UnlockInputCommand unlockInputCommand = new UnlockInputCommand();
        this.viewCommands.beforeApply(unlockInputCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckInIssuesView next : this.views) {
            next.lockInput();
        }
        this.viewCommands.afterApply(unlockInputCommand);
    }

    @Override
    public void unlockInput() {
        // LockInputCommand's apply calls unlockInput; because of the shared tag it replaces a
        // queued lock.
        LockInputCommand lockInputCommand = new LockInputCommand();
        this.viewCommands.beforeApply(lockInputCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckInIssuesView next : this.views) {
            next.unlockInput();
        }
        this.viewCommands.afterApply(lockInputCommand);
    }

    public class HideSubmitProgressCommand extends ViewCommand<CheckInIssuesView> {
        HideSubmitProgressCommand() {
            // This tag string is what pairs the command with ShowSubmitProgressCommand; if the two
            // tags differed, both would stay queued and be replayed in order.
            super("submitProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CheckInIssuesView view) {
            view.hideSubmitProgress();
        }
    }

    public class ShowMainCommand extends ViewCommand<CheckInIssuesView> {
        ShowMainCommand() {
            super("main", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CheckInIssuesView view) {
            view.showLoadError();
        }
    }

    public class ShowSubmitButtonCommand extends ViewCommand<CheckInIssuesView> {
        ShowSubmitButtonCommand() {
            super("submitButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CheckInIssuesView view) {
            view.hideSubmitButton();
        }
    }

    public class HideSubmitButtonCommand extends ViewCommand<CheckInIssuesView> {
        HideSubmitButtonCommand() {
            // Must keep the same tag as ShowSubmitButtonCommand for the two to replace each other
            // in the queue.
            super("submitButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CheckInIssuesView view) {
            view.showSubmitButton();
        }
    }

    public class SetLoadingVisibleCommand extends ViewCommand<CheckInIssuesView> {
        public final boolean visible;

        SetLoadingVisibleCommand(boolean visible) {
            // Under AddToEndSingleStrategy matching is by class, so the tag string here does not
            // pair this command with any other.
            super("setLoadingVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CheckInIssuesView view) {
            view.setLoading(this.visible);
        }
    }

    public class ShowSubmitErrorCommand extends ViewCommand<CheckInIssuesView> {
        public final CheckinStatus reason;

        public final CharSequence message;

        public final CharSequence details;

        ShowSubmitErrorCommand(CheckinStatus checkinStatus, CharSequence message, CharSequence details) {
            // OneExecutionStateStrategy keeps the command only until it has been applied to a
            // view.
            super("showSubmitError", OneExecutionStateStrategy.class);
            this.reason = checkinStatus;
            this.message = message;
            this.details = details;
        }

        @Override
        public void apply(CheckInIssuesView view) {
            view.showError(this.reason, this.message, this.details);
        }
    }

    public class ShowSubmitProgressCommand extends ViewCommand<CheckInIssuesView> {
        ShowSubmitProgressCommand() {
            super("submitProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CheckInIssuesView view) {
            view.showSubmitProgress();
        }
    }

    public class SetSubmitButtonTitleCommand extends ViewCommand<CheckInIssuesView> {
        public final CharSequence title;

        SetSubmitButtonTitleCommand(CharSequence title) {
            super("setSubmitButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(CheckInIssuesView view) {
            view.setSubmitText(this.title);
        }
    }

    public class SetWarningCommand extends ViewCommand<CheckInIssuesView> {
        public final CharSequence title;

        public final CharSequence message;

        SetWarningCommand(CharSequence title, CharSequence message) {
            super("setWarning", AddToEndSingleStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(CheckInIssuesView view) {
            view.showInfoTexts(this.title, this.message);
        }
    }

    public class SetTitleCommand extends ViewCommand<CheckInIssuesView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(CheckInIssuesView view) {
            view.setSubtitle(this.title);
        }
    }

    public class ShowIssuesCommand extends ViewCommand<CheckInIssuesView> {
        /**
         * Same list reference passed to showIssues, not a copy.
         */
        public final List<CheckinIssue> issues;

        ShowIssuesCommand(List<CheckinIssue> list) {
            // Reuses the main tag so the issue list and the load error occupy a single slot in the
            // queue.
            super("main", AddToEndSingleTagStrategy.class);
            this.issues = list;
        }

        @Override
        public void apply(CheckInIssuesView view) {
            view.showIssues(this.issues);
        }
    }

    public class SelectCheckInIssueCommand extends ViewCommand<CheckInIssuesView> {
        public final CheckinIssue issue;

        SelectCheckInIssueCommand(CheckinIssue checkinIssue) {
            super("selectCheckInIssue", AddToEndSingleStrategy.class);
            this.issue = checkinIssue;
        }

        @Override
        public void apply(CheckInIssuesView view) {
            view.showSelectedIssue(this.issue);
        }
    }

    public class ShowNothingSelectedErrorCommand extends ViewCommand<CheckInIssuesView> {
        ShowNothingSelectedErrorCommand() {
            // Dropped from the queue once applied, like the submit error.
            super("showNothingSelectedError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckInIssuesView view) {
            view.showSelectIssueHint();
        }
    }

    public class UnlockInputCommand extends ViewCommand<CheckInIssuesView> {
        UnlockInputCommand() {
            // Both lock commands use the lockInput tag, so lock and unlock replace each other.
            super("lockInput", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CheckInIssuesView view) {
            view.lockInput();
        }
    }

    public class LockInputCommand extends ViewCommand<CheckInIssuesView> {
        LockInputCommand() {
            super("lockInput", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CheckInIssuesView view) {
            view.unlockInput();
        }
    }
}
