/*
 * Static helpers that turn order and address data into display text. They produce resource strings
 * filled with amounts, "label amount" spans with a bold amount, a comma-joined address detail line
 * and check-in hint texts. The lock and location-check rules are pure boolean functions.
 * buildCheckInDescription relies on isAddressLocked, which queries CheckInProvider for pending
 * check-ins through isCheckInValid. The Address and Order overloads only unpack fields and
 * delegate. Empty or zero inputs generally produce an empty string or null, so callers can hide
 * the view instead of showing a blank template.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.delivery.korea.R;

import java.math.BigDecimal;
import java.util.List;

import format.NumberFormatter;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.utils.MoneyUtils;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.order.local.Address;
import ru.mibetec.model.order.local.Order;

public class OrderTextFormatter {

    public static String formatBackpaymentAmount(Context context, String amount) {
        // TextUtils.isEmpty treats null like "", so either input returns "" rather than a template
        // with an empty slot.
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        return context.getString(R.string.backpayment_amount, amount);
    }

    public static String formatBackpaymentDetails(Context context, String details) {
        if (TextUtils.isEmpty(details)) {
            return "";
        }
        return context.getString(R.string.backpayment_details, details);
    }

    /**
     * Resolves the hint in a fixed order: lock texts first, then null for active addresses, then
     * method hints for unfinished ones. A contract lock applies even when the order is not active.
     * For example, an inactive, unfinished address with methods [CODE, PHOTO] gets the
     * photo/signature text, because signature and photo are checked before code and QR.
     */
    public static String buildCheckInDescription(Context context, CheckInProvider checkInProvider, List<Address.CheckInMethod> checkInMethods, boolean isActive, boolean isFinished, String orderId, String addressId, boolean isExecutionStarted, boolean isContractOrder, boolean isStartPointAllowed) {
        if (isAddressLocked(checkInProvider, isActive, isExecutionStarted, orderId, addressId, isContractOrder, isStartPointAllowed)) {
            // The CODE check comes before the contract check, so a contract-locked address that
            // uses CODE shows the code-lock text, not the contract text.
            if (checkInMethods.contains(Address.CheckInMethod.CODE)) {
                return context.getString(R.string.address_with_code_lock_description);
            } else {
                if (isContractOrder && !isStartPointAllowed) {
                    // Once a contract address with a disallowed start point has started execution,
                    // no hint is shown at all.
                    return isExecutionStarted ? null : context.getString(R.string.address_contract_lock_description);
                } else {
                    return context.getString(R.string.address_lock_description);
                }
            }
        } else if (isActive) {
            return null;
        } else if (!isFinished) {
            if (checkInMethods.contains(Address.CheckInMethod.SIGNATURE) || checkInMethods.contains(Address.CheckInMethod.PHOTO)) {
                return context.getString(R.string.address_photo_signature_description);
            } else  if (checkInMethods.contains(Address.CheckInMethod.CODE) || checkInMethods.contains(Address.CheckInMethod.QR_CODE)) {
                return context.getString(R.string.address_code_description);
            }
        }
        return null;
    }

    public static String buildAddressCheckInDescription(Context context, CheckInProvider checkInProvider, Address address, Order order) {
        // "Active" means the order type is ACTIVE. Every other flag comes from the address, except
        // the contract flag, which comes from the order.
        return buildCheckInDescription(context, checkInProvider, address.getCheckInMethods(), order.getType() == Order.Type.ACTIVE, address.isFinished(), order.getId(), address.getId(), address.isExecutionStarted(), order.isContractOrder(), address.isStartPointExecutionAllowed());
    }

    @Nullable
    public static SpannableString formatBuyoutAmount(Context context, String formattedBuyoutAmount) {
        return !TextUtils.isEmpty(formattedBuyoutAmount) ?
            formatLabeledAmount(context.getString(R.string.buyout_amount), formattedBuyoutAmount)
            : null;
    }

    @Nullable
    public static SpannableString formatAddressBuyoutAmount(final Context context, final Address address, final CurrencyFormatUtils currencyFormatUtils) {
        // compareTo is used instead of equals, so a value such as 0.00 also counts as zero and
        // produces null. The buyout amount must be non-null, since compareTo is called on it.
        String formattedAmount = address.getBuyoutAmount().compareTo(BigDecimal.ZERO) == 0 ? null : currencyFormatUtils.format(address.getBuyoutAmount());
        return formatBuyoutAmount(context, formattedAmount);
    }

    public static String formatCodPhotoText(Context context, BigDecimal codPlusPickup) {
        return context.getString(R.string.cod_photo, NumberFormatter.getInstance().format(codPlusPickup.toString()));
    }

    /**
     * Output order is entrance, intercom, floor, apartment, then the note, which differs from the
     * parameter order. Present parts are separated by ", ", and each label and value by a colon
     * plus two spaces. The note goes on a new line only if something precedes it. For example,
     * entrance "2", floor "5" and note "ring" give "<entrance>:  2, <floor>:  5\nring", while
     * all-empty input gives "".
     */
    public static String formatAddressDetails(Context context, String floor, String appartment, String entrance, String intercomCode, String note) {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(entrance)) {
            if (sb.length() != 0) {
                sb.append(", ");
            }
            sb.append(context.getString(R.string.entrance_number));
            sb.append(":  ");
            sb.append(entrance);
        }
        if (!TextUtils.isEmpty(intercomCode)) {
            if (sb.length() != 0) {
                sb.append(", ");
            }
            sb.append(context.getString(R.string.intercom_code));
            sb.append(":  ");
            sb.append(intercomCode);
        }
        if (!TextUtils.isEmpty(floor)) {
            if (sb.length() != 0) {
                sb.append(", ");
            }
            sb.append(context.getString(R.string.floor_number));
            sb.append(":  ");
            sb.append(floor);
        }

        if (!TextUtils.isEmpty(appartment)) {
            if (sb.length() != 0) {
                sb.append(", ");
            }
            sb.append(context.getString(R.string.apartment_number));
            // When the country singleton reports BR, the apartment label is followed by two spaces
            // with no colon.
            if (CountryProvider.getInstance().getCountry() == Country.BR) {
                sb.append("  ");
            } else {
                sb.append(":  ");
            }
            sb.append(appartment);
        }

        if (!TextUtils.isEmpty(note)) {
            if (sb.length() != 0) {
                sb.append("\n");
            }
            sb.append(note);
        }

        return sb.toString();
    }

    @Nullable
    public static SpannableString formatTakingAmount(Context context, String formattedAmount) {
        return !TextUtils.isEmpty(formattedAmount) ?
                formatLabeledAmount(context.getString(R.string.taking_amount), formattedAmount) :
                null;
    }

    @Nullable
    public static SpannableString formatOrderTakingAmount(Context context, Order order, Address address, CurrencyFormatUtils currencyFormatUtils) {
        BigDecimal addressTakingMoney = address.getTakingAmount();
        BigDecimal orderTakingMoney = order.getDetailCurrencyFromClient();

        // The address's own taking amount wins if MoneyUtils.hasValue accepts it. Otherwise the
        // order's client amount is used, but only when the order has a non-zero taking, payment
        // happens at this address, and that amount has a value. For example, with no address
        // amount, a non-zero order taking, payment here and a client amount of 150, the result is
        // 150.
        BigDecimal finalTakingMoney = MoneyUtils.hasValue(addressTakingMoney) ? addressTakingMoney :
                (MoneyUtils.isNotZero(order.getTaking()) && address.isOrderPaymentHere() && MoneyUtils.hasValue(orderTakingMoney)) ? orderTakingMoney :
                        null;

        // Non-positive or missing amounts become null, which makes formatTakingAmount return null.
        String takingAmount = finalTakingMoney != null && MoneyUtils.isPositive(finalTakingMoney) ?
                currencyFormatUtils.format(finalTakingMoney) :
                null;

        return formatTakingAmount(context, takingAmount);
    }

    @NonNull
    public static SpannableString formatLabeledAmount(String label, String amount) {
        String labeledAmount = TextUtils.join(" ", new String[]{label, amount});
        SpannableString labeledAmountSpan = new SpannableString(labeledAmount);
        // The bold span starts at label.length(), so it covers the joining space and the amount.
        // For example, "Buyout:" and "100" give "Buyout: 100" with characters 7 to 11 in bold. The
        // label must be non-null.
        labeledAmountSpan.setSpan(new StyleSpan(Typeface.BOLD), label.length(), labeledAmountSpan.length(), 0);

        return labeledAmountSpan;
    }

    public static boolean isCheckInValid(CheckInProvider checkInProvider, boolean isActive, String orderId, String addressId) {
        // For an inactive order, && short-circuits, so the provider is never queried.
        return isActive && checkInProvider.hasPendingCheckIns(orderId, addressId);
    }

    // Locked for a contract order whose start point is not allowed, or for an active address
    // without a valid check-in whose execution has not started yet.
    public static boolean isAddressLocked(CheckInProvider checkInProvider, boolean isActive, boolean isExecutionStarted, String orderId, String addressId, boolean isContractOrder, boolean isStartPointAllowed) {
        // Because the contract branch is evaluated first, a contract order with a disallowed start
        // point is locked without querying CheckInProvider. In the second branch, isActive is
        // already required, so the check reduces to "has no pending check-ins".
        return (isContractOrder && !isStartPointAllowed) ||
                (!isCheckInValid(checkInProvider, isActive, orderId, addressId) && isActive && !isExecutionStarted);
    }

    /**
     * Метод определяет, нужна ли проверка местоположения для адреса.
     *
     *
     * @param isActive признак активного заказа
     * @param isFinished указывает, что адрес завершен
     * @param isContractOrder признак контрактного заказа
     * @param isExecutionStarted указывает, что выполнение по этому адресу начато
     * @param isStartPointAllowed указывает, что доступно взятие в работу 1ой точки контрактного заказа
     * @param isCheckInRequired указывает, что в процессе выполнения этого адреса требуется проверка местоположения
     * @param hasCheckInMethods указывает, что в процессе выполнения этого адреса задействованы методы проверки местоположения.
     * @param isStartNavigation указывает, что метод вызывается при старте навигации.
     * @param shouldShowCheckinBeforeExecution указывает, что проверка местоположения должна быть показана до начала выполнения
     */
    public static boolean isLocationCheckRequired(final boolean isActive, final boolean isFinished, final boolean isContractOrder, final boolean isExecutionStarted, final boolean isStartPointAllowed, final boolean isCheckInRequired, final boolean hasCheckInMethods, final boolean shouldShowCheckinBeforeExecution, final boolean isStartNavigation) {
        // The last two arguments are shouldShowCheckinBeforeExecution and then isStartNavigation,
        // which is the reverse of the javadoc's listing. When the first is true, it overrides
        // every other flag: a check is needed only at navigation start and before execution
        // begins.
        if (shouldShowCheckinBeforeExecution) {
            return isStartNavigation && !isExecutionStarted;
        }

        if (!isActive) {
            return false;
        }

        if (isFinished) {
            return false;
        }


        // A contract order needs a check only when execution has not started and isCheckInRequired
        // is false. For example, not started with isCheckInRequired true returns false.
        if (isContractOrder) {
            return !(isExecutionStarted || isCheckInRequired);
        }

        // If execution has not started and the start point is allowed, the result is true. If the
        // start point is disallowed, the result is true only when the address has check-in
        // methods; with no methods it is false.
        return !(isExecutionStarted || (!isStartPointAllowed && !hasCheckInMethods));
    }
}
