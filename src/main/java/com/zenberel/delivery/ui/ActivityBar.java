/*
 * A horizontal toolbar view that builds all of its children in code and hides every optional
 * button. The hosting screen then switches on the buttons it needs through the public setters.
 * When attached, it registers with AuthorizationManager for courier changes and with the current
 * courier for updates. Each courier change or successful update runs refreshState, which
 * recomputes the badges, the status icon and the filter button from the courier. The status button
 * opens a StatusPicker. Picking a different status sends changeWorkingStatus, shows a spinner in
 * place of the button until the result arrives on the main scheduler, and then either refreshes
 * the icon or maps the API error to a dialog or screen. Detaching removes both registrations.
 */
package com.zenberel.delivery.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import app.log.CrashReporter;
import app.log.Logger;
import app.picker.MessageDialogs;
import app.ids.StyleableIds;
import app.base.Schedulers;

import com.delivery.korea.R;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.CourierWrapper;
import com.zenberel.delivery.model.Updatable;
import com.zenberel.delivery.ui.messages.MessagesActivity;
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragment;
import com.zenberel.delivery.ui.profile.ProfileActivity;
import com.zenberel.delivery.ui.timeslots.TimeslotsActivity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.mibetec.base.model.network.Consts;
import ru.mibetec.base.model.network.error.ApiErrorCode;
import ru.mibetec.base.model.network.error.ApiException;
import ru.mibetec.base.ui.alerts.AlertDialogUtilsKt;
import ru.mibetec.base.ui.alerts.AlertIcon;
import ru.mibetec.base.ui.alerts.AlertMessageOption;
import ru.mibetec.base.ui.alerts.AlertStyle;
import ru.mibetec.base.utils.DensityKt;

public class ActivityBar extends LinearLayout implements AuthorizationManager.CourierChangedListener, Updatable.UpdateListener {
    /**
     * Courier whose updates this bar listens to. It is set on attach and in onCourierChanged, and
     * is null when no courier is available. The filter button, status icon and profile badge are
     * computed from it.
     */
    private CourierWrapper courier;

    /**
     * Read only by updateFilterButtonVisibility, together with courier; the setter does not
     * reapply visibility, so a change shows at the next refreshState.
     */
    private boolean shouldShowFilterButton = false;
    /**
     * Combined with refreshInProgress in updateRefreshState: while a refresh runs, the spinner
     * shows regardless of this flag.
     */
    private boolean manualRefreshEnabled = true;
    private boolean refreshInProgress;
    /**
     * When non-null, replaces the default activity.onBackPressed on back clicks.
     */
    private BackButtonListener backListener;
    private LinearLayout backButton;
    private TextView titleTextView;
    private BadgeView messagesButton;
    private ImageButton sendFormButton;
    private BadgeView timeslotsButton;
    private FrameLayout refreshLayout;
    private ImageButton refreshButton;
    private ProgressBar refreshProgress;
    private ImageButton filterButton;
    private FrameLayout statusLayout;
    private ImageButton statusButton;
    private ProgressBar statusProgress;
    private BadgeView profileButton;

    public ActivityBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(getResources().getColor(R.color.background_front));

        // With a weight sum of 1 and the title given weight 1, the title takes all the width left
        // after the fixed 48dp buttons.
        setWeightSum(1);
        float minHeight = context.getResources().getDimension(R.dimen.action_bar_size_min);
        setMinimumHeight((int) minHeight);
        setOrientation(HORIZONTAL);

        // In the layout editor only the background, height and orientation are applied. No
        // children or listeners exist there, which is also why attach and detach return early in
        // edit mode.
        if (isInEditMode()) {
            return;
        }

        // Resolves the hosting Activity, unwrapping at most one ContextWrapper level. A wrapper
        // whose base context is not an Activity fails the cast with ClassCastException, and any
        // other context type throws the RuntimeException below.
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            if (context instanceof ContextWrapper) {
                activity = (Activity) ((ContextWrapper) context).getBaseContext();
            } else {
                throw new RuntimeException("Unknown context type: " + context.getClass().getSimpleName());
            }
        }

        int toolbarButtonTextColor = getResources().getColor(R.color.gray_primary);

        // Measured in DP
        int borderlessButtonSize = 48;

        FrameLayout dummyLayout = new FrameLayout(context);
        LinearLayout.LayoutParams dummyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(borderlessButtonSize));
        dummyLayout.setVisibility(GONE);
        addView(dummyLayout, dummyParams);

        // The back control is a container holding the arrow image, so the whole 48dp container is
        // the click target and is what hideBackButton removes.
        backButton = new LinearLayout(context);
        backButton.setOrientation(HORIZONTAL);
        backButton.setBackgroundResource(R.drawable.bg_toolbar_button);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(borderlessButtonSize));
        addView(backButton, containerParams);

        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.ic_arrow_back);
        imageView.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray_100)));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(dp(borderlessButtonSize), dp(borderlessButtonSize));
        backButton.addView(imageView, buttonParams);

        // The title starts as the activity title and may be replaced below by the layout's
        // android:text.
        titleTextView = new TextView(context);
        titleTextView.setTextAppearance(context, R.style.Text_Title4_Bold);
        titleTextView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.ping_bold));
        titleTextView.setText(activity.getTitle());
        titleTextView.setGravity(Gravity.LEFT);
        titleTextView.setPadding(0, 0, 0, dp(10));
        // Zero width plus weight 1 lets the title fill the gap between the back button and the
        // right-hand buttons, so long titles are squeezed rather than pushing buttons off screen.
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.weight = 1;
        textViewParams.rightMargin = dp(8);
        textViewParams.topMargin = dp(10);
        addView(titleTextView, textViewParams);

        // Buttons appear left to right in the order they are added: profile, send, messages,
        // refresh cell, timeslots, filter, status. addToolbarButton appends after all of these.
        profileButton = new BadgeView(context);
        profileButton.setIconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_profile));
        profileButton.setBackgroundResource(R.drawable.bg_toolbar_button);
        profileButton.setId(R.id.profileButton);
        profileButton.setBadgeTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        profileButton.setBadgeOffset(TypedValue.COMPLEX_UNIT_DIP, 15, 13);
        addView(profileButton, new LinearLayout.LayoutParams(dp(borderlessButtonSize), dp(borderlessButtonSize)));

        sendFormButton = new ImageButton(context);
        sendFormButton.setBackgroundResource(R.drawable.bg_toolbar_button);
        sendFormButton.setImageResource(R.drawable.ic_check);
        sendFormButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.primary)));
        addView(sendFormButton, new LinearLayout.LayoutParams(dp(borderlessButtonSize), dp(borderlessButtonSize)));

        messagesButton = new BadgeView(context);
        messagesButton.setIconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_messages));
        messagesButton.setId(R.id.messagesButton);
        messagesButton.setBackgroundResource(R.drawable.bg_toolbar_button);
        messagesButton.setClickable(false);
        messagesButton.setFocusable(false);
        messagesButton.setBadgeTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        messagesButton.setBadgeOffset(TypedValue.COMPLEX_UNIT_DIP, 10, 13);
        addView(messagesButton, new LinearLayout.LayoutParams(dp(borderlessButtonSize), dp(borderlessButtonSize)));

        FrameLayout.LayoutParams balloonParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        balloonParams.gravity = Gravity.RIGHT | Gravity.TOP;
        balloonParams.rightMargin = dp(2);
        balloonParams.topMargin = dp(2);

        // A FrameLayout stacks the refresh button and its spinner in the same 48dp cell.
        // updateRefreshState toggles them with INVISIBLE so the cell keeps its size.
        refreshLayout = new FrameLayout(context);
        addView(refreshLayout, new LinearLayout.LayoutParams(dp(borderlessButtonSize), dp(borderlessButtonSize)));

        timeslotsButton = new BadgeView(context);
        timeslotsButton.setIconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_timeslots));
        timeslotsButton.setId(R.id.timeslotsButton);
        timeslotsButton.setBackgroundResource(R.drawable.bg_toolbar_button);
        timeslotsButton.setClickable(false);
        timeslotsButton.setFocusable(false);
        timeslotsButton.setBadgeOffset(TypedValue.COMPLEX_UNIT_DIP, 8, 8);
        addView(timeslotsButton, new LinearLayout.LayoutParams(dp(borderlessButtonSize), dp(borderlessButtonSize)));
        timeslotsButton.setVisibility(View.GONE);

        refreshButton = new ImageButton(context);
        refreshButton.setImageResource(R.drawable.ic_sync);
        refreshButton.setImageTintList(ColorStateList.valueOf(toolbarButtonTextColor));
        refreshButton.setBackgroundResource(R.drawable.bg_toolbar_button);
        refreshLayout.addView(refreshButton, new LinearLayout.LayoutParams(dp(borderlessButtonSize), dp(borderlessButtonSize)));

        refreshProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        refreshProgress.setVisibility(INVISIBLE);
        // The MULTIPLY color filter tints the small spinner gray to match the toolbar icons.
        refreshProgress.getIndeterminateDrawable().setColorFilter(toolbarButtonTextColor, PorterDuff.Mode.MULTIPLY);

        refreshLayout.addView(refreshProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        filterButton = new ImageButton(context);
        filterButton.setImageResource(R.drawable.ic_filter);
        filterButton.setImageTintList(ColorStateList.valueOf(toolbarButtonTextColor));
        filterButton.setId(R.id.filtersButton);
        filterButton.setBackgroundResource(R.drawable.bg_toolbar_button);
        addView(filterButton, new LinearLayout.LayoutParams(dp(borderlessButtonSize), dp(borderlessButtonSize)));

        // Same button-over-spinner cell as refresh, toggled by changeStatus and the status result
        // handlers.
        statusLayout = new FrameLayout(context);
        addView(statusLayout, new LinearLayout.LayoutParams(dp(borderlessButtonSize), dp(borderlessButtonSize)));
        statusButton = new ImageButton(context);
        // Starts with the not-working icon until updateStatusIcon applies the courier's real
        // state.
        statusButton.setImageResource(R.drawable.ic_not_working);
        statusButton.setBackgroundResource(R.drawable.bg_toolbar_button);
        statusButton.setId(R.id.statusButton);
        statusLayout.addView(statusButton, new LinearLayout.LayoutParams(dp(borderlessButtonSize), dp(borderlessButtonSize)));

        statusProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        statusProgress.setVisibility(INVISIBLE);
        statusProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.gray_1), PorterDuff.Mode.MULTIPLY);
        statusLayout.addView(statusProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The handlers receive the activity and context resolved above, so navigation works even
        // when getContext() is a wrapper.
        backButton.setOnClickListener(v -> onBackClick(activity, v));
        profileButton.setOnClickListener(v -> onProfileClick(context, v));
        messagesButton.setOnClickListener(v -> onMessagesClick(activity, v));
        statusButton.setOnClickListener(v -> showStatusPicker(context, activity, v));
        filterButton.setOnClickListener(v -> onFilterClick(activity, v));
        timeslotsButton.setOnClickListener(v -> onTimeslotsClick(context, v));

        Context ctx = getContext();
        // getIndexCount counts only attributes actually set in the layout, so the loop visits just
        // those.
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, StyleableIds.activityBarAttrs);
        int N = typedArray.getIndexCount();

        for (int i = 0; i < N; ++i) {
            int attrIdx = typedArray.getIndex(i);
            switch (attrIdx) {
                case 0:
                    // Index 0 of StyleableIds.activityBarAttrs, when true, hides the back button.
                    // Any other index is only logged.
                    if (typedArray.getBoolean(attrIdx, false)) {
                        hideBackButton();
                    }
                    break;
                default:
                    Logger.debug("Unknown attribute for " + getClass() + ": " + attrIdx);
                    break;
            }
        }

        typedArray.recycle();

        // Every optional button starts hidden; screens enable what they need after inflation. The
        // done and send setters both target sendFormButton.
        setFilterButtonVisibility(false);
        setProfileButtonVisibility(false);
        setDoneButtonVisibility(false);
        setMessagesButtonVisibility(false);
        setStatusButtonVisibility(false);
        setSendButtonVisibility(false);
        setRefreshButtonVisibility(false);

        // The layout's android:text, when present, replaces the activity title set above.
        // setTitle can still change it later.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.elevation});

        if (a.hasValue(0)) {
            titleTextView.setText(a.getString(0));
        }

        // Uses android:elevation from the layout if given, otherwise the toolbar_elevation
        // dimension, in pixels.
        int elevation = a.getLayoutDimension(1, getContext().getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));

        a.recycle();

        ViewCompat.setElevation(this, elevation);
    }

    /**
     * Static, so the handler captures only the context passed at construction.
     */
    private static void onTimeslotsClick(Context ctx, View v) {
        TimeslotsActivity.start(ctx);
    }

    /**
     * Both conditions must hold. For example, with the flag set but no courier, the button stays
     * GONE. Because refreshState calls this, a direct setFilterButtonVisibility(true) is
     * overwritten at the next refresh.
     */
    private void updateFilterButtonVisibility() {
        if (courier != null && shouldShowFilterButton) {
            filterButton.setVisibility(VISIBLE);
        } else {
            filterButton.setVisibility(GONE);
        }
    }

    /**
     * Reads the courier from AuthorizationManager rather than the courier field. A count of 3
     * shows a "3" badge; 0 or less hides it.
     */
    private void updateTimeslotsBadge() {
        CourierWrapper courier = AuthorizationManager.getInstance().getCourier();
        if (courier != null && courier.getModel().getTimeslotsBadgeCount() > 0) {
            timeslotsButton.setBadgeVisible(true);
            timeslotsButton.setBadgeText(String.valueOf(courier.getModel().getTimeslotsBadgeCount()));
        } else {
            timeslotsButton.setBadgeVisible(false);
        }
    }

    /**
     * With no courier the icon is left as it was, not reset to not-working.
     */
    private void updateStatusIcon() {
        if (courier != null) {
            @DrawableRes int status = courier.getModel().isWorking() ? R.drawable.ic_working : R.drawable.ic_not_working;
            statusButton.setImageDrawable(ContextCompat.getDrawable(getContext(), status));
        }
    }

    private void updateProfileBadge() {
        if (courier != null) {
            profileButton.setBadgeVisible(courier.getModel().shouldShowProfileBadge());
        } else {
            profileButton.setBadgeVisible(false);
        }
    }

    /**
     * Three visual states: refreshing shows the spinner with the button INVISIBLE; idle with
     * manual refresh shows only the button; idle without it shows neither. The outer cell's
     * visibility is separate, set by setRefreshButtonVisibility.
     */
    private void updateRefreshState() {
        if (this.refreshInProgress) {
            refreshButton.setVisibility(INVISIBLE);
            refreshProgress.setVisibility(VISIBLE);
        } else {
            if (this.manualRefreshEnabled) {
                refreshButton.setVisibility(VISIBLE);
            } else {
                refreshButton.setVisibility(INVISIBLE);
            }
            refreshProgress.setVisibility(INVISIBLE);
        }
    }

    /**
     * Every pixel size in this class comes through here, using this view's resources.
     */
    private int dp(int value) {
        return DensityKt.resourcesDpToPxInt(getResources(), value);
    }

    /**
     * The custom listener takes precedence; without one, the click goes to the activity's back
     * handling.
     */
    private void onBackClick(Activity activity, View view) {
        if (this.backListener != null) {
            this.backListener.onBackButtonClick();
        } else {
            activity.onBackPressed();
        }
    }

    /**
     * Requires a logged-in courier: clicking while AuthorizationManager reports logged out throws
     * IllegalStateException instead of opening the profile.
     */
    private static void onProfileClick(Context context, View view) {
        if (AuthorizationManager.getInstance().isLoggedOut()) {
            throw new IllegalStateException();
        }
        ProfileActivity.launch(context);
    }

    private static void onMessagesClick(Activity activity, View view) {
        Intent intent = new Intent(activity, MessagesActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Runs on the main scheduler after a status change succeeds. It swaps the spinner back to the
     * button and redraws the icon from the courier field.
     */
    private void onStatusChangeSuccess() throws Exception {
        statusButton.setVisibility(VISIBLE);
        statusProgress.setVisibility(INVISIBLE);
        updateStatusIcon();
    }

    /**
     * Returns Unit because it is passed as a Kotlin function to AlertMessageOption.
     */
    private static Unit openLocationSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        return Unit.INSTANCE;
    }

    /**
     * Restores the button first, then acts on the first code of an ApiException. Any other
     * throwable counts as UNKNOWN_ERROR and is both recorded and shown as a generic error.
     * Out-of-zone and outdated-location codes show popups, the latter offering a Settings option.
     * Outdated filters open the filter selection with true, unlike the filter button's false. An
     * ApiException with an empty code list makes CollectionsKt.first throw NoSuchElementException.
     */
    private void onStatusChangeError(Context context, Activity activity, Throwable error) throws Exception {
        statusButton.setVisibility(VISIBLE);
        statusProgress.setVisibility(INVISIBLE);
        ApiErrorCode errorCode = ApiErrorCode.UNKNOWN_ERROR;
        if (error instanceof ApiException) {
            errorCode = CollectionsKt.first(((ApiException) error).getError().getCodes());
        }
        if (errorCode == ApiErrorCode.COURIER_LOCATION_OUT_OF_ZONE) {
            AlertDialogUtilsKt.showAlert(
                    context,
                    AlertStyle.POPUP_DIALOG,
                    AlertIcon.AlertIconType.ERROR,
                    null,
                    context.getString(R.string.contract_is_working_error_out_of_zone)
            );
        } else if (errorCode == ApiErrorCode.COURIER_LOCATION_OUTDATED) {
            AlertDialogUtilsKt.showAlertWithOptions(
                    context,
                    AlertStyle.POPUP_DIALOG,
                    AlertIcon.AlertIconType.ERROR,
                    null,
                    context.getString(R.string.contract_is_working_error_location_outdated),
                    new AlertMessageOption(
                            context.getString(R.string.settings),
                            AlertMessageOption.Style.NEUTRAL,
                            () -> openLocationSettings(context)),
                    new AlertMessageOption(
                            context.getString(R.string.cancel),
                            AlertMessageOption.Style.FLAT
                    )
            );
        } else if (errorCode == ApiErrorCode.COURIER_ORDER_FILTERS_OUTDATED) {
            // The cast requires the host to be an AppCompatActivity; the filter click handler has
            // the same requirement.
            OrderFiltersSelectionFragment.newInstance(((AppCompatActivity) activity).getSupportFragmentManager(), true);
        } else if (errorCode == ApiErrorCode.NETWORK_ERROR) {
            MessageDialogs.showMessageResource(R.string.generic_no_internet);
        } else if (errorCode == ApiErrorCode.USER_BANNED) {
            MessageDialogs.showMessageResource(R.string.status_error);
        } else {
            CrashReporter.recordException(error);
            MessageDialogs.showMessageResource(R.string.generic_unknown_error);
        }
    }

    /**
     * Called with the status picked in StatusPicker. No request is sent when the pick matches the
     * current state, for example choosing working while already working. Otherwise the button
     * becomes a spinner until the result arrives.
     */
    private Unit changeStatus(Context context, Activity activity, Boolean working) {
        CourierWrapper courier = AuthorizationManager.getInstance().getCourier();
        if (courier == null) {
            return Unit.INSTANCE;
        }

        if (working != courier.getModel().isWorking()) {
            statusButton.setVisibility(INVISIBLE);
            statusProgress.setVisibility(VISIBLE);

            // Results are observed on the main scheduler because both handlers change views.
            courier.changeWorkingStatus(working).observeOn(Schedulers.getMainScheduler()).subscribe(() ->
                            onStatusChangeSuccess()
                    , error ->
                            onStatusChangeError(context, activity, error)).isDisposed();
        }

        return Unit.INSTANCE;
    }

    /**
     * A new picker is created on every click and anchored to the status button; its selection goes
     * to changeStatus.
     */
    private void showStatusPicker(Context context, Activity activity, View view) {
        StatusPicker statusPicker = new StatusPicker(context);
        statusPicker.setOnStatusChangedListener(working -> changeStatus(context, activity, working));
        statusPicker.show(statusButton);
    }

    private static void onFilterClick(Activity activity, View view) {
        OrderFiltersSelectionFragment.newInstance(((AppCompatActivity) activity).getSupportFragmentManager(), false);
    }

    /**
     * Runs the status button's click listener directly, so it opens the same picker as a tap.
     */
    public void clickStatusButton() {
        statusButton.callOnClick();
    }

    /**
     * Recomputes every courier-driven part of the bar. It is called on attach, on courier change
     * and after each successful courier update.
     */
    public void refreshState() {
        updateTimeslotsBadge();
        updateStatusIcon();
        updateProfileBadge();
        updateFilterButtonVisibility();
    }

    @Override
    public void onUpdateSucceeded(Updatable updatable) {
        refreshState();
    }

    /**
     * Only successful updates refresh the bar; started and failed updates change nothing here.
     */
    @Override
    public void onUpdateStarted(Updatable updatable) {

    }

    @Override
    public void onUpdateFailed(Updatable updatable, Consts.Errors errors) {

    }

    /**
     * Moves the update-listener registration from the old courier to the new one, so only one
     * courier notifies this bar. A null courier hides the badges and the filter button and leaves
     * the status icon unchanged.
     */
    @Override
    public void onCourierChanged(CourierWrapper newCourier) {
        if (this.courier != null) {
            this.courier.removeOnUpdateListener(this);
        }

        this.courier = newCourier;

        if (this.courier != null) {
            this.courier.addOnUpdateListener(this);
        }

        refreshState();
    }

    public View getProfileButton() {
        return profileButton;
    }

    /**
     * Returns the status button's bounds in screen pixels. For example, a button at (900, 40)
     * measuring 144×144 gives Rect(900, 40, 1044, 184). Before layout, width and height are 0.
     */
    public Rect getStatusButtonRectOnScreen() {
        int[] coords = new int[2];
        statusButton.getLocationOnScreen(coords);

        return new Rect(coords[0], coords[1], coords[0] + statusButton.getWidth(), coords[1] + statusButton.getHeight());
    }

    /**
     * Appends a 48dp button after all built-in buttons, so it appears rightmost. A tint resource
     * of 0 leaves the icon untinted.
     */
    public ImageButton addToolbarButton(int icon, int tintColorResId, OnClickListener onClickListener) {
        ImageButton imageButton = new ImageButton(getContext());
        imageButton.setImageDrawable(ContextCompat.getDrawable(getContext(), icon));
        if (tintColorResId != 0) {
            imageButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(tintColorResId)));
        }
        imageButton.setBackgroundResource(R.drawable.bg_toolbar_button);
        imageButton.setOnClickListener(onClickListener);
        addView(imageButton, new LayoutParams(dp(48), dp(48)));
        return imageButton;
    }

    /**
     * Registers for courier changes before reading the current courier, then refreshes, so the bar
     * shows the current state on every attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isInEditMode()) {
            return;
        }

        AuthorizationManager.getInstance().addCourierListener(this);
        courier = AuthorizationManager.getInstance().getCourier();
        if (courier != null) {
            courier.addOnUpdateListener(this);
        }
        refreshState();
    }

    /**
     * Mirrors the attach registrations so no callbacks reach the bar while it is off-screen. The
     * courier field is kept and replaced on the next attach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (isInEditMode()) {
            return;
        }

        AuthorizationManager.getInstance().removeCourierListener(this);
        if (courier != null) {
            courier.removeOnUpdateListener(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Keep the bar at least 48dp high
        heightSize = heightSize < dp(48) ? dp(48) : heightSize;

        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthMode), MeasureSpec.makeMeasureSpec(heightSize, heightMode));
    }

    /**
     * GONE removes the back button from layout. The 16dp left padding stops the title from
     * touching the edge. The constructor's attribute loop may also call this.
     */
    public void hideBackButton() {
        backButton.setClickable(false);
        backButton.setFocusable(false);
        backButton.setFocusableInTouchMode(false);
        backButton.setVisibility(GONE);
        setPadding(dp(16), 0, 0, 0);
    }

    /**
     * Passing null restores the default back handling.
     */
    public void setCustomOnBackButtonClickListener(BackButtonListener listener) {
        backListener = listener;
    }

    /**
     * Controls the same view as setSendButtonVisibility, so whichever is called last wins.
     */
    public void setDoneButtonVisibility(boolean visible) {
        this.sendFormButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFilterButtonVisibility(boolean visible) {
        this.filterButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Reapplies the refresh state immediately, unlike setShouldShowFilterButton.
     */
    public void setManualRefreshEnabled(boolean manualRefreshEnabled) {
        this.manualRefreshEnabled = manualRefreshEnabled;
        updateRefreshState();
    }

    public void setMessagesButtonVisibility(boolean visible) {
        this.messagesButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNewMessagesBadge(boolean active) {
        this.messagesButton.setBadgeVisible(active);
    }

    /**
     * The listener sits on the button only. While a refresh is in progress the button is INVISIBLE
     * and receives no clicks.
     */
    public void setOnRefreshClickedListener(OnClickListener onRefreshClickedListener) {
        this.refreshButton.setOnClickListener(onRefreshClickedListener);
    }

    public void setProfileButtonVisibility(boolean visible) {
        this.profileButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Hides or shows the whole cell, spinner included, independently of the refresh flags.
     */
    public void setRefreshButtonVisibility(boolean visible) {
        this.refreshLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRefreshInProgress(boolean inProgress) {
        this.refreshInProgress = inProgress;
        updateRefreshState();
    }

    public void setSendButtonVisibility(boolean visible) {
        this.sendFormButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Stores the flag only; it takes effect at the next refreshState.
     */
    public void setShouldShowFilterButton(boolean shouldShowFilterButton) {
        this.shouldShowFilterButton = shouldShowFilterButton;
    }

    public void setStatusButtonVisibility(boolean visible) {
        this.statusLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTimeslotsButtonVisibility(boolean visible) {
        this.timeslotsButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public CharSequence getTitle() {
        return this.titleTextView.getText();
    }

    public void setTitle(CharSequence title) {
        this.titleTextView.setText(title);
    }

    /**
     * Takes a string resource id.
     */
    public void setTitle(int title) {
        this.titleTextView.setText(title);
    }

    public interface BackButtonListener {
        void onBackButtonClick();
    }
}
