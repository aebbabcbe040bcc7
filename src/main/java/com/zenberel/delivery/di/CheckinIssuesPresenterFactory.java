/*
 * Supplies the check-in issues screen factory from a NavigationModule: get passes the stored
 * module to the static provide method, which calls it on each request and checks the result for
 * null.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.ui.checkin_issues.CheckInIssuesScreenFactory;

public final class CheckinIssuesPresenterFactory implements Factory<CheckInIssuesScreenFactory> {
  private final NavigationModule component;

  public CheckinIssuesPresenterFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public CheckInIssuesScreenFactory get() {
    return provideCheckinIssuesPresenter(component);
  }

  public static CheckInIssuesScreenFactory provideCheckinIssuesPresenter(
      NavigationModule component) {
    // Throws NullPointerException when provideCheckInIssuesScreen yields null, so the screen
    // factory is never injected as null.
    return Preconditions.checkNotNullFromProvides(component.provideCheckInIssuesScreen());
  }

  public static CheckinIssuesPresenterFactory create(NavigationModule component) {
    return new CheckinIssuesPresenterFactory(component);
  }
}
