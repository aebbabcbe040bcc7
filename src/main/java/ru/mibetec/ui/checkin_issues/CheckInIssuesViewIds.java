/*
 * Holds two integer Android view resource ids for the check-in issues screen.
 */
package ru.mibetec.ui.checkin_issues;

// Android resource ids.
public final class CheckInIssuesViewIds {
    public static final int firstViewId = 2131492942;

    public static final int secondViewId = 2131492943;
}
