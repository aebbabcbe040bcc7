package ru.mibetec.ui.checkin_issues;

// Android resource id.
public final class CheckInIssuesLayoutIds {
    /**
     * A static final int is inlined into callers at compile time. Changing it requires recompiling
     * them.
     */
    public static final int layoutId = 2131034553;
}
