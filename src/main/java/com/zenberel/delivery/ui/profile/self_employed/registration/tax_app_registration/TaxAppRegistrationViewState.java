/*
 * Moxy view state for TaxAppRegistrationView. Each view method wraps a command, queues it with
 * beforeApply, forwards the call to every attached view, then calls afterApply. Each command's
 * apply calls the same view method that created it, so a view attached later gets the recorded
 * calls replayed. Three tags group the commands: "extendedWait" covers showExtendedWait and
 * hideExtendedWait, "nextStepProgress" covers showNextStepButton and showNextStepProgress, and
 * "nextStepButton" covers both overlay calls. Under AddToEndSingleTagStrategy a new command
 * removes any queued command with the same tag, so only the newest per tag is replayed.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TaxAppRegistrationViewState extends MvpViewState<TaxAppRegistrationView>
                                         implements TaxAppRegistrationView {
  @Override
  public void showNextStepOverlay() {
    // The command queued here replays showNextStepOverlay, whatever its class name suggests.
    HideNextStepButtonCommand command = new HideNextStepButtonCommand();
    viewCommands.beforeApply(command);

    // With no view attached, the command queued by beforeApply stays in the queue and afterApply
    // is skipped, so the command is applied once a view attaches.
    if (hasNotView()) {
      return;
    }

    for (TaxAppRegistrationView v : views) {
      v.showNextStepOverlay();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showNextStepButton() {
    // This shares the "nextStepProgress" tag with showNextStepProgress, so a later call to either
    // method replaces this one in the replay queue.
    ShowNextStepProgressCommand command = new ShowNextStepProgressCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxAppRegistrationView v : views) {
      v.showNextStepButton();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showNextStepProgress() {
    HideNextStepProgressCommand command = new HideNextStepProgressCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxAppRegistrationView v : views) {
      v.showNextStepProgress();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showError(String error) {
    // The error command uses OneExecutionStateStrategy, so it reaches attached views once and is
    // not replayed on re-attach. If no view is attached, it waits for the first one.
    ShowNextStepErrorCommand command = new ShowNextStepErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxAppRegistrationView v : views) {
      v.showError(error);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hideExtendedWait() {
    ShowExtendedWaitCommand command = new ShowExtendedWaitCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxAppRegistrationView v : views) {
      v.hideExtendedWait();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hideNextStepOverlay() {
    // hideNextStepOverlay and showNextStepOverlay share the "nextStepButton" tag, so only the
    // latest overlay state survives for replay.
    ShowNextStepButtonCommand command = new ShowNextStepButtonCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxAppRegistrationView v : views) {
      v.hideNextStepOverlay();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showExtendedWait() {
    HideExtendedWaitCommand command = new HideExtendedWaitCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TaxAppRegistrationView v : views) {
      v.showExtendedWait();
    }

    viewCommands.afterApply(command);
  }

  /**
   * The command classes are non-static inner classes built only by the methods above. The tag and
   * strategy class passed to super decide how the queue keeps or drops each one.
   */
  public class ShowExtendedWaitCommand extends ViewCommand<TaxAppRegistrationView> {
    ShowExtendedWaitCommand() {
      super("extendedWait", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(TaxAppRegistrationView mvpView) {
      mvpView.hideExtendedWait();
    }
  }

  public class HideExtendedWaitCommand extends ViewCommand<TaxAppRegistrationView> {
    HideExtendedWaitCommand() {
      super("extendedWait", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(TaxAppRegistrationView mvpView) {
      mvpView.showExtendedWait();
    }
  }

  public class ShowNextStepErrorCommand extends ViewCommand<TaxAppRegistrationView> {
    /**
     * The text is captured at call time, so a deferred apply shows the same message the presenter
     * passed.
     */
    public final String message;

    ShowNextStepErrorCommand(String message) {
      super("displayNextStepError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(TaxAppRegistrationView mvpView) {
      mvpView.showError(message);
    }
  }

  public class ShowNextStepProgressCommand extends ViewCommand<TaxAppRegistrationView> {
    ShowNextStepProgressCommand() {
      super("nextStepProgress", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(TaxAppRegistrationView mvpView) {
      mvpView.showNextStepButton();
    }
  }

  public class HideNextStepProgressCommand extends ViewCommand<TaxAppRegistrationView> {
    HideNextStepProgressCommand() {
      super("nextStepProgress", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(TaxAppRegistrationView mvpView) {
      mvpView.showNextStepProgress();
    }
  }

  public class ShowNextStepButtonCommand extends ViewCommand<TaxAppRegistrationView> {
    ShowNextStepButtonCommand() {
      super("nextStepButton", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(TaxAppRegistrationView mvpView) {
      mvpView.hideNextStepOverlay();
    }
  }

  public class HideNextStepButtonCommand extends ViewCommand<TaxAppRegistrationView> {
    HideNextStepButtonCommand() {
      super("nextStepButton", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(TaxAppRegistrationView mvpView) {
      mvpView.showNextStepOverlay();
    }
  }
}
