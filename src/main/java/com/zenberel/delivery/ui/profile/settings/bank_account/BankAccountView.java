/*
 * A vertical form view with a bank id field and a masked 20-digit account field, each backed by a
 * Checker that turns the field's text into an error state. After inflation, onFinishInflate finds
 * the child views, installs the account mask, builds a Retrofit BankApi client and defines both
 * checkers. A nine-character bank id is looked up through getBankRequisites, and a well-formed
 * account is sent with the bank id's digits to validateBankAccount. Both calls run inside the
 * Checker's background task. setBankInfo and getBankInfo read and write the fields, so they need
 * onFinishInflate to have run first.
 */
package com.zenberel.delivery.ui.profile.settings.bank_account;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.delivery.korea.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.GsonBuilder;
import com.zenberel.delivery.model.BankInfo;

import app.picker.MessageDialogs;

import app.network.helpers.RetrofitApiCreator;

import java.util.Objects;

import kotlin.Unit;

import bankapi.BankAccountValidationRequest;
import bankapi.BankAccountValidationResult;
import bankapi.BankApi;
import bankapi.BankRequisitesResponse;

import retrofit2.Response;

import ru.mibetec.base.model.network.ApiType;
import ru.mibetec.base.ui.views.CustomTextInputLayout;
import ru.mibetec.base.utils.ViewUtilsKt;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

public class BankAccountView extends LinearLayout {

    private EditText bankIdField;
    private EditText accountField;

    /**
     * Created in onFinishInflate, so they are null until inflation finishes and stay null in edit
     * mode.
     */
    private Checker bankIdChecker;
    private Checker accountChecker;
    private CustomTextInputLayout bankIdLayout;
    private CustomTextInputLayout accountLayout;
    /**
     * The instance getBankInfo writes into and returns; setBankInfo replaces it with a new
     * BankInfo.
     */
    private BankInfo bankInfo = new BankInfo();

    /**
     * Written by the bank id check on its background thread when a lookup succeeds; an earlier
     * successful lookup's values remain after a later failure.
     */
    private String bankName;
    private String bankAddress;

    public BankAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // Inflates the children into this view itself, which is why onFinishInflate can find them
        // with findViewById.
        LayoutInflater.from(context).inflate(R.layout.bank_account_view, this);

    }

    /**
     * Shows the explanatory dialog every time the bank id field gains focus, not only the first
     * time.
     */
    private static void showBicHintOnFocus(View v, boolean hasFocus) {
        if (hasFocus) {
            MessageDialogs.showTitledMessageResources(R.string.dialog_bic_description_title, R.string.dialog_bic_description_text);
        }
    }

    private void onBankIdFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) return;
        bankIdChecker.revalidate();
    }

    /**
     * No-op mask callback; it returns Unit.INSTANCE because the listener takes a Kotlin function
     * that must return Unit.
     */
    private static Unit ignoreMaskChange(Boolean aBoolean, String newVal, String unmasked) {
        return Unit.INSTANCE;
    }

    private void onAccountFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) return;
        accountChecker.revalidate();
    }

    private void fillFields() {
        bankIdField.setText(bankInfo.getBankId());
        accountField.setText(bankInfo.getBankAccount());
    }

    /**
     * Returns the held instance, not a new one. The bank id is stored as typed, and spaces and
     * hyphens are stripped from the account, so the masked "408-17-810-0-0000-0000000" is stored
     * as 20 plain digits.
     */
    public BankInfo getBankInfo() {
        bankInfo.setBankId(bankIdField.getText().toString());
        bankInfo.setBankAccount(accountField.getText().toString().replaceAll("[\\s-]", ""));
        return bankInfo;
    }

    /**
     * Passes each flag to ViewUtilsKt.setVisible for the matching layout, so the flags set
     * visibility rather than the enabled state.
     */
    public void setLayoutsEnabled(boolean bankId, boolean account) {
        ViewUtilsKt.setVisible(bankIdLayout, bankId);
        ViewUtilsKt.setVisible(accountLayout, account);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview it stops here, so no field, checker or network client is
        // set up.
        if (this.isInEditMode()) {
            return;
        }

        accountField = findViewById(R.id.bankAccountField);
        bankIdField = findViewById(R.id.bankIdField);

        // The mask's groups hold 3+2+3+1+4+7 = 20 digits, matching the 20 digits the account
        // checker's format rule demands. The dashes it inserts leave the digits unchanged, so they
        // do not trigger the Checker's text watcher.
        MaskedTextChangedListener.Companion.installOn(accountField,
                "[000]-[00]-[000]-[0]-[0000]-[0000000]",
                BankAccountView::ignoreMaskChange);

        BankApi bankApi = RetrofitApiCreator.getDefault()
                .createApi(BankApi.class, ApiType.NEW_2_x, new GsonBuilder(), "BankApi");

        bankIdLayout = findViewById(R.id.bankIdLayout);
        bankIdLayout.setHint(getContext().getString(R.string.bank_id_hint));

        bankIdChecker = new Checker(bankIdField, bankIdLayout, R.string.profile_bank_id_invalid) {
            // Runs on the Checker's background task, which is why the blocking execute() call is
            // used. Only a successful response whose body reports success and carries requisites
            // counts as valid. Any Throwable is wrapped, reported to Crashlytics and turned into
            // false, so a failed call shows the invalid-bank-id error rather than leaving the
            // state unknown.
            @Override
            public boolean verifyValue(String value) {
                try {
                    Response<BankRequisitesResponse> response = bankApi.getBankRequisites(value).execute();

                    BankRequisitesResponse body = response.body();
                    if (response.isSuccessful() && body != null && body.isSuccess() && body.getRequisites() != null) {
                        bankName = body.getRequisites().getBankName();
                        bankAddress = body.getRequisites().getBankAddress();
                        return true;
                    }
                    return false;

                } catch (Throwable e) {
                    BicValidationException exception = new BicValidationException(e);
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    return false;
                }

            }

            // A bank id is expected to be exactly nine characters long
            @Override
            public boolean isFormatValid(String value) {
                // Every character counts toward the nine, not only digits.
                return value.length() == 9;
            }
        };

        accountLayout = findViewById(R.id.bankAccountLayout);
        accountLayout.setHint(getContext().getString(R.string.bank_account_hint));
        accountChecker = new Checker(accountField, accountLayout, R.string.profile_bank_account_invalid) {
            // Only the digits of the bank id are sent, while the account value is the masked text
            // as typed. A non-success response returns false. A null body makes requireNonNull
            // throw, and that exception, like any other, is caught and also returns false, so the
            // Checker shows INVALID rather than UNKNOWN.
            @Override
            public boolean verifyValue(String value) {
                try {

                    Editable text = bankIdField.getText();
                    String bic = text != null ?
                            text.toString().replaceAll("\\D", "") : "";
                    BankAccountValidationRequest validationRequest = new BankAccountValidationRequest(bic, value);

                    Response<BankAccountValidationResult> response = bankApi.validateBankAccount(validationRequest).execute();
                    if (response.isSuccessful()) {
                        BankAccountValidationResult validationResult = response.body();
                        Objects.requireNonNull(validationResult);
                        return validationResult.valid;
                    }
                } catch (Exception e) {
                    return false;
                }

                return false;
            }

            // Requires a well-formed bank id and exactly 20 digits in the account number
            @Override
            public boolean isFormatValid(String value) {
                // The account's format also requires a valid bank id. The regex allows any
                // non-digits around exactly 20 digits, so "408-17-810-0-0000-0000000" passes and a
                // 19-digit value fails.
                return bankIdChecker.isFormatValid(bankIdField.getText().toString()) &&
                        value.matches("^\\D*(?:\\d\\D*){20}$");
            }
        };

        // Gaining focus shows the hint. Losing focus revalidates the field, and that is when a
        // malformed value first shows its error.
        bankIdField.setOnFocusChangeListener((v, hasFocus) -> {
            showBicHintOnFocus(v, hasFocus);
            onBankIdFocusChanged(v, hasFocus);
        });
        // The account field shows no hint dialog, and losing focus only revalidates it.
        accountField.setOnFocusChangeListener(this::onAccountFocusChanged);

        // Sets the initial state. Empty fields become UNKNOWN, and pre-filled values that pass the
        // format check start a delayed network check.
        bankIdChecker.revalidate();
        accountChecker.revalidate();

    }

    /**
     * A null argument becomes an empty BankInfo. setText in fillFields fires the Checkers'
     * watchers, so a value whose digits differ from the current ones is revalidated.
     */
    public void setBankInfo(BankInfo bankInfo) {
        if (bankInfo == null) {
            bankInfo = new BankInfo();
        }
        this.bankInfo = new BankInfo(bankInfo);
        fillFields();
    }

    /**
     * Wraps the original failure as its cause so Crashlytics records it under its own exception
     * type.
     */
    static class BicValidationException extends RuntimeException {
        BicValidationException(Throwable cause) {
            super(cause);
        }
    }


}
