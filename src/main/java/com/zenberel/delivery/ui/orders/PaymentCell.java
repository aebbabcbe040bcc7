/*
 * Shows how an order is paid as a single cell: a payment-type label and icon, a headline amount
 * chosen per payment method, and a table of extra PaymentLine rows beneath. onFinishInflate looks
 * up the child views, then bindOrder fills them and rebuilds the table on each call. setHasHistory
 * switches between a highlighted, dimmed look and the normal look using the order stored by
 * bindOrder, so it must be called after binding. A hint frame, made visible in only one payment
 * case, logs an analytics event and opens an explanatory dialog.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.delivery.korea.R;
import com.zenberel.delivery.localization.money.Points;
import com.zenberel.delivery.ui.ViewDimUtils;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.utils.ContextUtilsKt;
import ru.mibetec.base.utils.DensityKt;
import ru.mibetec.base.utils.MoneyUtils;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.events.OrderSelfCollectionCheckUploadedEvent;
import ru.mibetec.model.order.local.Address;
import ru.mibetec.model.order.local.Order;

import currency.CurrencyFormatProvider;

public class PaymentCell extends RelativeLayout {
	public PaymentCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ViewGroup containerView;
	private TextView valueView;
	private TextView paymentTypeView;
	private ImageView iconView;
	private TableLayout extendedInfoTable;
	/**
	 * Kept from the last bindOrder for setHasHistory and the hint click handler.
	 */
	private Order order;
	private FrameLayout hintFrame;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// In the layout editor the child lookups are skipped, so the fields stay null there.
		if(isInEditMode()) {
			return;
		}

		containerView = (ViewGroup)findViewById(R.id.simpleCell);

		valueView = (TextView)findViewById(R.id.valueView);
		paymentTypeView = (TextView)findViewById(R.id.paymentTypeView);
		iconView = (ImageView)findViewById(R.id.iconView);
		extendedInfoTable = (TableLayout)findViewById(R.id.extendedInfo);

		hintFrame = (FrameLayout)findViewById(R.id.hintFrameLayout);
		hintFrame.setOnClickListener(this::onHintClicked);
	}

	/**
	 * Inflates with the table as parent but does not attach, so the row gets the table's layout
	 * params; callers fill it and then add it themselves.
	 */
	private PaymentLine createPaymentLine() {
		PaymentLine paymentLine = (PaymentLine)LayoutInflater.from(getContext()).inflate(
				R.layout.payment_line,
				extendedInfoTable,
				false);

		return paymentLine;
	}

	/**
	 * The headline amount depends on the method: cash shows courier earnings, on-account,
	 * payment-system and card show total cost, and the hint-frame case shows the amount to
	 * balance. A method outside the switch leaves baseAmount null, which clears the value text.
	 * isOperatorUi adds the client-payment lines in the cash branch below.
	 */
	public void bindOrder(Order order, boolean isOperatorUi) {
		this.order = order;

		CurrencyFormatUtils formator = CurrencyFormatProvider.getFormatUtils();
		String baseAmount = null;
		switch(order.getPaymentMethod()) {
			case CASH: {
				paymentTypeView.setText(R.string.payment_type_cash);
				iconView.setImageResource(R.drawable.ic_money);
				baseAmount = formator.format(order.getDetailCurrencyEarnings());
				hintFrame.setVisibility(GONE);
			}
			break;
			case ON_ACCOUNT:
			case PAYMENT_SYSTEM: {
				paymentTypeView.setText(R.string.payment_type_on_account);
				iconView.setImageResource(R.drawable.icon_balance);
				baseAmount = formator.format(order.getTotalCost());
				hintFrame.setVisibility(GONE);
			}
			break;
			case BANK_CARD: {
				paymentTypeView.setText(R.string.payment_type_card);
				iconView.setImageResource(R.drawable.icon_balance);
				baseAmount = formator.format(order.getTotalCost());
				hintFrame.setVisibility(GONE);
			}
			break;
			case QIWI: {
				paymentTypeView.setText(R.string.payment_type_qiwi);
				iconView.setImageResource(R.drawable.ic_qiwi);
				hintFrame.setVisibility(VISIBLE);
				containerView.setBackgroundResource(R.drawable.payment_cell_qiwi_background);

				baseAmount = formator.format(order.getDetailCurrencyToBalance());
			}
			break;
		}

		valueView.setText(baseAmount);

		// Clears the table first, so rebinding a reused cell does not stack old lines.
		extendedInfoTable.removeAllViews();

		// Определяем номер точки, на которой происходит оплата.
		int pointOfPaymentNumber = -1;
		// Gives a 1-based stop number: payment at the second address yields 2. The value stays -1
		// when no address is marked as the payment point.
		for (int i = 0; i < order.getAddresses().size(); i++) {
			Address address = order.getAddresses().get(i);
			if (address.isOrderPaymentHere()) {
				pointOfPaymentNumber = i + 1;
				break;
			}
		}

		// Если оплата онлайн, то показываем какого размера компенсацию нужно получить
		if (order.getPaymentMethod() ==Order.PaymentMethod.ON_ACCOUNT) {
			if (MoneyUtils.hasAmount(order.getDetailCurrencyToBalance())) {
				PaymentLine paymentLine = createPaymentLine();
				paymentLine.setCurrencyAmount(formator.format(order.getDetailCurrencyToBalance()), "");
				paymentLine.setBold(true);
				paymentLine.setTag("detail_currency_to_balance");
				extendedInfoTable.addView(paymentLine);
			}

			if (!Points.isEmpty(order.getPointsToBalance())) {
				PaymentLine paymentLine = createPaymentLine();
				String bonusString = getContext().getString(R.string.service_bonus);
				paymentLine.setPointsAmount(order.getPointsToBalance(), bonusString);
				paymentLine.indentAmount();
				paymentLine.setTag("detail_points_to_balance");
				extendedInfoTable.addView(paymentLine);
			}
		}
		else if (order.getPaymentMethod() == Order.PaymentMethod.CASH ||
				order.getPaymentMethod() == Order.PaymentMethod.QIWI) {
			// Operator screens show the bold total from the client first.
			if(isOperatorUi && MoneyUtils.hasAmount(order.getDetailCurrencyFromClient())) {
				PaymentLine paymentLine = createPaymentLine();
				paymentLine.setBold(true);
				paymentLine.setCurrencyAmount(formator.format(order.getDetailCurrencyFromClient()), getContext().getString(R.string.from_client));
				paymentLine.setTag("detail_currency_from_client");
				extendedInfoTable.addView(paymentLine);
			}

			// Shown with an empty amount, so only the text naming the paying stop appears, such as
			// stop 2 filled into the format string.
			if (pointOfPaymentNumber != -1) {
				if(MoneyUtils.hasAmount(order.getDetailCurrencyFromClient())) {
					PaymentLine paymentLine = createPaymentLine();
					paymentLine.setBold(true);
					paymentLine.setCurrencyAmount("",
							getContext().getString(R.string.payment_on_address_format, String.valueOf(pointOfPaymentNumber)));
					extendedInfoTable.addView(paymentLine);
				}
			}

			if (!Points.isEmpty(order.getPointsToBalance())) {
				PaymentLine paymentLine = createPaymentLine();
				String bonusString = getContext().getString(R.string.service_bonus);
				paymentLine.setPointsAmount(order.getPointsToBalance(), bonusString);
				paymentLine.setTag("detail_points_to_balance");
				extendedInfoTable.addView(paymentLine);
			}

			// Promo compensation is added only for cash, even though this branch also covers the
			// hint-frame method.
			if (order.getPaymentMethod() == Order.PaymentMethod.CASH && MoneyUtils.hasAmount(order.getDetailCurrencyToBalance())) {
				PaymentLine paymentLine = createPaymentLine();
				paymentLine.setBold(true);
				paymentLine.setCurrencyAmount(
						formator.format(order.getDetailCurrencyToBalance()),
						getContext().getString(R.string.payment_promo_compensation));
				paymentLine.setTag("detail_currency_to_balance");
				extendedInfoTable.addView(paymentLine);

			}
			// For operators, the client total is split into delivery and service parts indented
			// beneath it. The delivery part appears only together with a service part, and a
			// spacer closes the block either way.
			if(isOperatorUi) {
				if(MoneyUtils.hasAmount(order.getDetailCurrencyFromClientForService())) {
					if(MoneyUtils.hasAmount(order.getDetailCurrencyFromClientForDelivery())) {
						PaymentLine paymentLine = createPaymentLine();
						paymentLine.setCurrencyAmount(formator.format(order.getDetailCurrencyFromClientForDelivery()), getContext().getString(R.string.from_client_for_delivery));
						paymentLine.setTag("detail_currency_from_client_for_delivery");
						extendedInfoTable.addView(paymentLine);
						paymentLine.indentAmount();
					}
					PaymentLine paymentLine = createPaymentLine();
					paymentLine.setCurrencyAmount(formator.format(order.getDetailCurrencyFromClientForService()), getContext().getString(R.string.from_client_for_service));
					paymentLine.setTag("detail_currency_from_client_for_service");
					extendedInfoTable.addView(paymentLine);
					paymentLine.indentAmount();
				}
				addSpacer(extendedInfoTable);
			}
		}

		// The courier cod-payment line gets its own spacer before it and uses setCodAmount rather
		// than setCurrencyAmount.
		if (MoneyUtils.hasAmount(order.getDetailCurrencyCourierCodPayment())) {
			addSpacer(extendedInfoTable);

			PaymentLine codPaymentLine = createPaymentLine();
			codPaymentLine.setCodAmount(formator.format(order.getDetailCurrencyCourierCodPayment()), getContext().getString(R.string.courier_cod_payment_description));
			codPaymentLine.setBold(true);
			codPaymentLine.setTag("courier_cod_payment_amount");
			extendedInfoTable.addView(codPaymentLine);
		}

		// This spacer is added unconditionally, so the orange buyout, taking and backpayment lines
		// always sit below a gap.
		addSpacer(extendedInfoTable);

		if (MoneyUtils.hasAmount(order.getBuyout())) {
			PaymentLine paymentLine = createPaymentLine();
			paymentLine.setColor(ContextUtilsKt.getColorCompat(getContext(), R.color.text_orange));
			paymentLine.setCurrencyAmount(formator.format(order.getBuyout()), getContext().getString(R.string.backpayment_buyout));
			paymentLine.setBold(true);
			paymentLine.setTag("buyout_amount");
			extendedInfoTable.addView(paymentLine);
		}

		if (MoneyUtils.hasAmount(order.getTaking())) {
			PaymentLine paymentLine = createPaymentLine();
			paymentLine.setColor(ContextUtilsKt.getColorCompat(getContext(), R.color.text_orange));
			paymentLine.setCurrencyAmount(formator.format(order.getTaking()), getContext().getString(R.string.get_for_goods_while_delivery));
			paymentLine.setBold(true);
			paymentLine.setTag("taking_amount");
			extendedInfoTable.addView(paymentLine);
		}


		if (MoneyUtils.hasAmount(order.getBackpayment())) {
			PaymentLine paymentLine = createPaymentLine();
			paymentLine.setColor(ContextUtilsKt.getColorCompat(getContext(), R.color.text_orange));
			paymentLine.setCurrencyAmount(formator.format(order.getBackpayment()), getContext().getString(R.string.transfer_share));
			paymentLine.setBold(true);
			paymentLine.setTag("backpayment_amount");
			extendedInfoTable.addView(paymentLine);
		}

		// The container is made visible only after all its content has been bound.
		containerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Adds a blank, full-width view 8dp high as a vertical gap; TableLayout is a LinearLayout, so
	 * the table can be passed here.
	 */
	public void addSpacer(LinearLayout layout) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				DensityKt.viewDpToPxInt(this, 8));
		layout.addView(new View(getContext()), layoutParams);
	}

	/**
	 * Must follow bindOrder because it switches on the stored order's payment method. Methods not
	 * listed in this switch, such as card, get no icon change when highlighted. The else branch
	 * clears the background and undims the cell.
	 */
	public void setHasHistory(boolean hasHistory) {
		if (hasHistory) {
			setBackgroundColor(ContextUtilsKt.getColorCompat(getContext(), R.color.yellow));
			ViewDimUtils.setBlackout(this, true);
			switch(order.getPaymentMethod()) {
				case CASH: {
					ViewDimUtils.setImageResourceKeepingPrevious(iconView, R.drawable.icon_black_cash);
				} break;
				case ON_ACCOUNT: {
					ViewDimUtils.setImageResourceKeepingPrevious(iconView, R.drawable.icon_black_balance);
				} break;
				case QIWI: {
					ViewDimUtils.setImageResourceKeepingPrevious(iconView, R.drawable.icon_black_qiwi);
				} break;
			}
		} else {
			setBackground(null);
			ViewDimUtils.setBlackout(this, false);
			ViewDimUtils.restorePreviousDrawable(iconView);
		}
	}

	/**
	 * Logs the analytics event with the order id and type, then shows a cancelable dialog. Its
	 * primary button runs onDownloadQiwiClicked, and its flat button has no handler.
	 */
	private void onHintClicked(View v) {
		Analytics.logEvent(new OrderSelfCollectionCheckUploadedEvent(order.getId(), order.getType().toAnalyticsType()));
		AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
		alertDialogBuilder.setTitle(getContext().getResources().getString(R.string.hint_header_qiwi_payment_type));
		alertDialogBuilder.setMessage(getContext().getResources().getString(R.string.hint_body_qiwi_payment_type));
		alertDialogBuilder.setCancelable(true);
		alertDialogBuilder.setPrimaryButton(getContext().getResources().getString(R.string.hint_button_download_qiwi), this::onDownloadQiwiClicked);
		alertDialogBuilder.setFlatButton(containerView.getContext().getResources().getString(R.string.accept_button_text), null);
		alertDialogBuilder.build().show(getContext());
	}

	private void onDownloadQiwiClicked(DialogInterface dialog, int which) {
		QiwiLauncher.INSTANCE.launch(getContext());
	}
}
