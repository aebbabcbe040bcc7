/*
 * Builds and shows a dialog in which a courier picks a reason and an optional comment for
 * abandoning an order, then sends both to the server. The static entry point loadReasonsAndShow
 * first refreshes the reasons list with a progress dialog, and only a successful update builds
 * this view inside an alert dialog whose dismiss becomes the close listener. The spinner stores
 * the chosen reason in a field. The send button checks that field and posts the request through
 * the abandon API. On success a dialog appears whose OK refreshes the order lists, closes the
 * dialog and presses back in the current activity.
 */
package com.zenberel.delivery.ui.orders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.delivery.korea.R;
import com.zenberel.delivery.model.AbandonReason;
import com.zenberel.delivery.model.AbandonReasonsList;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.CourierWrapper;
import com.zenberel.delivery.model.Updatable;
import com.zenberel.delivery.ui.BaseActivity;

import app.picker.MessageDialogs;

import java.util.List;
import java.util.Objects;

import ru.mibetec.base.model.network.ApiType;
import ru.mibetec.base.model.network.Consts;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.alerts.DProgressDialog;
import ru.mibetec.base.utils.ContextUtilsKt;
import ru.mibetec.base.utils.DensityKt;
import ru.mibetec.model.order_list.OrderListItemsRepository;

import app.abandon.AbandonOrderBody;
import app.abandon.OrderAbandonApi;
import app.base.Schedulers;
import app.network.helpers.RetrofitApiCreator;

/**
 * Диалог отмены заказа курьером.
 */
public class AbandonOrderView extends LinearLayout {
	/**
	 * Backs the reason spinner; the selection listener also uses it to turn a position into its
	 * reason.
	 */
	private AbandonReasonAdapter reasonAdapter;
	private final String orderCode;
	private final AbandonReasonsList reasonsList;
	private final OrderListItemsRepository orderList;
	/**
	 * Stays null until the spinner reports a selection; the send handler shows an error and sends
	 * nothing while it is null.
	 */
	private AbandonReason selectedReason = null;
	private EditText commentEditText;
	/**
	 * Set by showAbandonDialog to the hosting dialog's dismiss; it can be null, so dismissView
	 * checks it.
	 */
	private OnViewCloseListener onViewCloseListener;

	public static interface OnViewCloseListener {
		void onClose();
	}

	private void dismissView() {
		if (onViewCloseListener != null) {
			onViewCloseListener.onClose();
		}
	}

	/**
	 * Shows each reason by its reason text: the closed spinner uses an ellipsized row in gray 14dp
	 * text with 9dp left padding, and the drop-down uses a plain row capped to the parent's width.
	 */
	private static class AbandonReasonAdapter extends ArrayAdapter<AbandonReason> {
		public AbandonReasonAdapter(Context context, List<AbandonReason> objects) {
			super(context, R.layout.simple_list_item_elipsized, objects);
			setDropDownViewResource(R.layout.simple_list_item);
		}

		/**
		 * Returns an empty string for a null item, so no null reason is dereferenced.
		 */
		private CharSequence getReasonText(int position) {
			AbandonReason abandonReason = getItem(position);
			if (abandonReason == null) {
				return "";
			}
			return abandonReason.getReason();
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			TextView textView = (TextView) super.getDropDownView(position, convertView, parent);
			textView.setText(getReasonText(position));
			// Caps each drop-down row at the list's width, so a long reason cannot make a row
			// wider than the list.
			textView.setMaxWidth(parent.getWidth());
			return textView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView = (TextView) super.getView(position, convertView, parent);

			textView.setPadding(
					DensityKt.contextDpToPxInt(parent.getContext(), 9),
					textView.getPaddingTop(),
					textView.getPaddingRight(),
					textView.getPaddingBottom());
			textView.setTextColor(ContextUtilsKt.getColorCompat(parent.getContext(), R.color.gray));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

			textView.setText(getReasonText(position));
			return textView;
		}
	}

	/**
	 * Builds the whole view hierarchy at once, so reasonsList must already hold the reasons to
	 * offer; loadReasonsAndShow constructs the view only after a successful update.
	 */
	public AbandonOrderView(Context context, String orderCode, AbandonReasonsList reasonsList, OrderListItemsRepository orderList) {
		super(context);
		this.orderCode = orderCode;
		this.reasonsList = reasonsList;
		this.orderList = orderList;
		initViews(context);
	}

	private void initViews(Context context) {
		setOrientation(VERTICAL);
		int paddingPx = DensityKt.contextDpToPxInt(context, 8);
		setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// attachToRoot is true, so the layout's children go directly into this LinearLayout; that
		// is why the findViewById calls below search this view.
		layoutInflater.inflate(R.layout.abandon_order_view, this, true);

		setBackgroundColor(ContextUtilsKt.getColorCompat(getContext(), R.color.white));

		Button sendButton = (Button)findViewById(R.id.sendButton);
		Button cancelButton = (Button)findViewById(R.id.cancelButton);
		Spinner spinner = (Spinner)findViewById(R.id.dalveDorView);
		commentEditText = (EditText)findViewById(R.id.commentEditText);

		reasonAdapter = new AbandonReasonAdapter(getContext(), reasonsList.getAbandonReasons());
		// Copies every spinner selection into selectedReason; onNothingSelected leaves the last
		// chosen value in place.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				selectedReason = reasonAdapter.getItem(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		spinner.setAdapter(reasonAdapter);

		sendButton.setOnClickListener(sendClickListener);
		cancelButton.setOnClickListener(this::onCancelClicked);
	}

	private void onCancelClicked(View v) {
		dismissView();
	}

	/**
	 * Checks that a reason is chosen, then sends its id, the comment text (which may be empty) and
	 * the current courier; requireNonNull throws if the authorization manager has no courier.
	 */
	View.OnClickListener sendClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (selectedReason == null) {
				MessageDialogs.showTitledMessageResources(R.string.error, R.string.please_select_abandon_reason);
				return;
			}
			String reason = commentEditText.getText().toString();
			sendAbandonRequest(
					getContext(),
					orderCode,
					selectedReason.getId(),
					reason,
					Objects.requireNonNull(AuthorizationManager.getInstance().getCourier())
			);
		}
	};

	/**
	 * Runs from the success dialog's OK button. It starts a list refresh whose errors are
	 * swallowed and whose result is not awaited, closes this dialog, then sends a back press to
	 * the current activity.
	 */
	private void onAbandonConfirmed(DialogInterface dialog, int which) {
		orderList.refreshActiveAndAvailableLists().onErrorComplete().subscribe();
		dismissView();
		BaseActivity.getCurrentActivity().onBackPressed();
	}

	private void showSuccessDialog(Context context) throws Exception {
		AlertDialogBuilder dialogBuilder = new AlertDialogBuilder();
		dialogBuilder.setTitleRes(R.string.cancel_order);
		dialogBuilder.setPrimaryButtonRes(R.string.ok, this::onAbandonConfirmed);
		dialogBuilder.setMessageRes(R.string.abandon_order_success);
		DAlertDialog parentDialog = new DAlertDialog(context, dialogBuilder.build());
		parentDialog.show();
	}

	private static void showFailureDialog(Context context, Throwable error) throws Exception{
		AlertDialogBuilder errDialogBuilder = new AlertDialogBuilder();
		errDialogBuilder.setTitleRes(R.string.cancel_order);
		errDialogBuilder.setPrimaryButtonRes(R.string.ok, null);
		errDialogBuilder.setMessageRes(R.string.abandon_order_fail);
		DAlertDialog errParentDialog = new DAlertDialog(context, errDialogBuilder.build());
		errParentDialog.show();
	}

	/**
	 * Shows a progress dialog and sends the body through a newly created API instance. Results
	 * arrive on the main scheduler, where doFinally dismisses the progress dialog after either the
	 * success or the failure dialog has been handled.
	 */
	@SuppressLint("CheckResult")
	private void sendAbandonRequest(Context context, String orderCode, int reason, String comment, CourierWrapper courier) {
		AbandonOrderBody body = new AbandonOrderBody(orderCode, reason, comment);

		DProgressDialog dProgressDialog = DProgressDialog.showWithResources(context, R.string.please_wait, R.string.order_reject_title);

		RetrofitApiCreator.getDefault()
				.createApi(OrderAbandonApi.class, ApiType.NEW_2_x, new com.google.gson.GsonBuilder(), "OrderAbandonApi")
				.abandon(body)
				.observeOn(Schedulers.getMainScheduler())
				.doFinally(() -> dProgressDialog.dismiss())
				.subscribe(
						() -> showSuccessDialog(context),
						err -> showFailureDialog(context, err)
				);
	}

	/**
	 * Registers a strong update listener on reasonsList, then triggers update. The start callback
	 * shows progress, a failure shows an error alert, and a success opens the abandon dialog. Each
	 * call adds another listener.
	 */
	public static void loadReasonsAndShow(final Context context, final String orderCode, final OrderListItemsRepository orderList, final AbandonReasonsList reasonsList) {
		reasonsList.addStrongOnUpdateListener(new Updatable.UpdateListener() {
			// Assigned in onUpdateStarted; the failure and success callbacks dismiss it, so they
			// depend on the start callback having run first.
			DProgressDialog progressDialog;

			@Override
			public void onUpdateStarted(Updatable source) {
				progressDialog = DProgressDialog.showWithResources(context, R.string.loading, R.string.updating_abandon_reasons_list);
				progressDialog.show();
			}

			@Override
			public void onUpdateFailed(Updatable source, Consts.Errors error) {
				progressDialog.dismiss();
				AlertDialogBuilder dialogBuilder = new AlertDialogBuilder();
				dialogBuilder.setTitleRes(R.string.error);
				dialogBuilder.setMessageRes(R.string.abandon_reasons_list_update_fail);
				new DAlertDialog(context, dialogBuilder.build()).show();
			}

			@Override
			public void onUpdateSucceeded(Updatable source) {
				progressDialog.dismiss();
				showAbandonDialog(context, orderCode, reasonsList, orderList);
			}
		});
		reasonsList.update();
	}

	/**
	 * Wraps a new view in a dialog built from an empty builder and wires the close listener to the
	 * dialog's dismiss, so both Cancel and a confirmed abandon close it.
	 */
	private static void showAbandonDialog(Context context, String orderCode, AbandonReasonsList reasonsList, OrderListItemsRepository orderList) {
		final AbandonOrderView abandonOrderView = new AbandonOrderView(context, orderCode, reasonsList, orderList);
		AlertDialogBuilder dialogBuilder = new AlertDialogBuilder();
		DAlertDialog alertDialog = new DAlertDialog(context, dialogBuilder.build(), abandonOrderView);
		abandonOrderView.setOnViewCloseListener(
				alertDialog::dismiss);
		alertDialog.show();
		// Back cancels the dialog; a touch outside it does not.
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(false);
		// Clearing these flags after show lets the dialog window take focus and bring up the soft
		// keyboard for the comment EditText.
		alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
	}

	public void setOnViewCloseListener(OnViewCloseListener onViewCloseListener) {
		this.onViewCloseListener = onViewCloseListener;
	}
}
