/*
 * Holds the validation state of one EditText and shows it on the field and its
 * CustomTextInputLayout. Each change to the text's digits, and each direct revalidate call,
 * cancels work in flight and checks the format locally with isFormatValid. If the format passes,
 * it waits 500 ms on the main looper and then runs verifyValue in an AsyncTask on the
 * AsyncExecutors executor. The task's result picks VERIFIED, INVALID or, when verifyValue throws,
 * UNKNOWN. State, the pending runnable and the task are plain fields shared by revalidate, the
 * handler and onPostExecute, so revalidate is meant for the main thread.
 */
package com.zenberel.delivery.ui.profile.settings.bank_account;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.ids.AsyncExecutors;
import app.log.Logger;

import ru.mibetec.base.ui.views.CustomTextInputLayout;

public abstract class Checker {
    private final Context context;
    private final EditText editText;
    private final CustomTextInputLayout inputLayout;
    private final int errorMessageId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private State state = State.UNKNOWN;
    /**
     * At most one task and one delayed start are tracked at a time; revalidate cancels both before
     * scheduling new ones.
     */
    private AsyncTask<Void, Void, Boolean> validationTask = null;
    private Runnable pendingRunnable = null;
    /**
     * Starts from the current text's digits, so the watcher does not fire a check for text that
     * was already there.
     */
    private String lastDigits;

    public Checker(EditText editText, CustomTextInputLayout inputLayout, int errorMessageId) {
        this.context = editText.getContext();
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.errorMessageId = errorMessageId;
        lastDigits = editText.getText().toString().replaceAll("\\D", "");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Revalidate only if digits change
                String digits = editable.toString().replaceAll("\\D", "");
                if (!lastDigits.equals(digits)) {
                    lastDigits = digits;
                    revalidate();
                }
            }
        });
        // State is UNKNOWN here, so the field starts enabled with no error.
        updateUi();
    }

    private void cancelPending() {
        if (validationTask != null) {
            // A cancelled AsyncTask skips onPostExecute, so a stale result cannot overwrite the
            // state of a newer check.
            validationTask.cancel(true);
            validationTask = null;
        }
        if (pendingRunnable != null) {
            mainHandler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    private void reset() {
        // UNKNOWN clears any earlier error and re-enables the field before the new value is
        // judged.
        setState(State.UNKNOWN);
        cancelPending();
    }

    private void startValidation(String value) {
        validationTask = (new ValueCheckTask(value)).executeOnExecutor(AsyncExecutors.getExecutor());
    }

    private void updateUi() {
        switch(state) {
            case UNKNOWN:
                editText.setEnabled(true);
                inputLayout.setError(null);
                break;
            case VALIDATING:
                // The error is left as is, but revalidate has already cleared it through reset.
                editText.setEnabled(false);
                break;
            case VERIFIED:
                editText.setEnabled(true);
                inputLayout.setError(null);
                break;
            case INVALID:
                editText.setEnabled(true);
                inputLayout.setError(context.getString(errorMessageId));
                break;
        }
    }

    private void setState(State newState) {
        this.state = newState;
        updateUi();
    }

    public void revalidate() {
        reset();

        String value = editText.getText().toString();

        // Empty text is never an error and is never sent for verification.
        if (value.length() == 0) {
            setState(State.UNKNOWN);
        } else if (isFormatValid(value)) {
            setState(State.VALIDATING);
            cancelPending();
            Runnable runnable = () -> startValidation(value);
            // Debounce: another revalidate within 500 ms removes this runnable, so only the last
            // value typed is verified; value is the text captured when revalidate was called.
            mainHandler.postDelayed(runnable, 500);
            pendingRunnable = runnable;
        } else if (editText.isFocused()) {
            // do nothing
        } else {
            // A malformed value shows its error only once the field is not focused; while it is
            // focused the state stays UNKNOWN from reset.
            setState(State.INVALID);
        }
    }

    /**
     * Called off the main thread; true gives VERIFIED, false gives INVALID, and a thrown exception
     * gives UNKNOWN.
     */
    abstract public boolean verifyValue(String value) throws Exception;

    public abstract boolean isFormatValid(String value);

    private class ValueCheckTask extends AsyncTask<Void, Void, Boolean> {
        private final String value;

        /**
         * Exceptions are logged with the value and mapped to null, which onPostExecute treats as
         * "no answer" rather than "invalid".
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                return verifyValue(value);
            } catch (Exception e) {
                Logger.errorWithStackTrace("Cannot check value " + value, e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean isValid) {
            super.onPostExecute(isValid);
            // Clearing the reference first stops a later cancelPending from cancelling a finished
            // task.
            validationTask = null;
            if (isValid == null) {
                setState(State.UNKNOWN);
            } else if (isValid) {
                setState(State.VERIFIED);
            } else {
                setState(State.INVALID);
            }
        }

        private ValueCheckTask(String value) {
            this.value = value;
        }
    }

    public enum State {
        UNKNOWN,
        VALIDATING,
        VERIFIED,
        INVALID
    }
}
