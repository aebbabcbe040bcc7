/*
 * Renders order cards in the orders list. orderDelegateAdapter builds a delegate that claims
 * OrderViewItem entries. It wires click and long-click once per view holder, and on every bind it
 * pushes every field of the current item into the views. That includes rebuilding the address rows
 * and picking the card background. formatMoney turns a LabeledMoney into styled text for the
 * holding and buyout lines by putting the amount into its template and marking that amount with
 * the primary colour and bold font.
 */
package com.zenberel.delivery.ui.orders.list.order

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.abandonStatusDrawableRes
import com.zenberel.delivery.ui.orders.paymentMethodDrawableRes
import com.zenberel.delivery.ui.orders.vehicleTagDrawableRes
import app.ui.binding.OrderItemBinding
import orderaddress.OrderRegularAddressView
import orderaddress.OrderSubwayAddressView
import orderaddress.SkippedAddressView
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.CustomTypefaceSpan
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.setTextOrGone
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.setVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Returns a SpannableStringBuilder, so callers get spans, not plain text. For example, template
 * "Hold {amount}" with amount "500" gives "Hold 500" with both spans covering indices 5 to 8.
 */
private fun formatMoney(context: Context, money: OrderViewItem.LabeledMoney): CharSequence {
  val amount = money.amount
  val originalText = money.template.replace("{amount}", amount)
  val builder = SpannableStringBuilder(originalText)
  // Выделяем сумму жирным шрифтом и основным цветом текста
  if (originalText.contains(amount)) {
    val amountStartIndex = originalText.indexOf(amount)
    val amountEndIndex = amountStartIndex + amount.length
    // The non-null assertion throws if the bold font resource cannot be loaded.
    val font = ResourcesCompat.getFont(context, R.font.ping_bold)!!
    builder.setSpan(
        ForegroundColorSpan(context.getColorCompat(R.color.text_primary)),
        amountStartIndex,
        amountEndIndex,
        0)
    builder.setSpan(CustomTypefaceSpan(font), amountStartIndex, amountEndIndex, 0)
  }
  return builder
}

fun orderDelegateAdapter(
    onOrderClicked: (orderId: String) -> Unit,
    onOrderLongClicked: (orderId: String) -> Boolean
): AdapterDelegate<List<AdapterItem>> {
  return adapterDelegateViewBinding<OrderViewItem, AdapterItem, OrderItemBinding>(
      viewBinding = { inflater, parent -> OrderItemBinding.inflate(inflater, parent, false) },
      on = { item, _, _ -> item is OrderViewItem },
      block = {
        binding.root.setOnClickListener {
          onOrderClicked(item.orderId)
        }
        binding.root.setOnLongClickListener {
          // The callback's Boolean is returned to the view, so it decides whether the long press
          // is consumed.
          onOrderLongClicked(item.orderId)
        }
        bind {
          // The checkbox state is only written in selection mode; outside it the box is just
          // hidden and keeps whatever it last showed.
          if (item.isSelectionModeEnabled) {
            binding.selectedCheckbox.visibility = View.VISIBLE
            binding.selectedCheckbox.isChecked = item.isSelected
          } else {
            binding.selectedCheckbox.visibility = View.GONE
          }
          binding.earningsView.text = item.payment
          binding.earningsView.setCompoundDrawablesWithIntrinsicBounds(
              0, 0, item.paymentMethod.paymentMethodDrawableRes(), 0)
          binding.summaryView.text = item.summary
          binding.orderIdView.text = item.orderIdLabel
          binding.transportTypeIconView.setImageResource(item.vehicleTag.vehicleTagDrawableRes())
          binding.timeView.text = item.timeInterval
          binding.timeView.setCompoundDrawablesWithIntrinsicBounds(
              0, 0, item.orderAbandonStatus.abandonStatusDrawableRes(), 0)
          // Null rules skip formatting and pass null through; motobox rules below are plain text
          // with no amount styling.
          binding.holdingView.setTextOrGone(item.holdingRules?.let { formatMoney(context, it) })
          binding.buyoutView.setTextOrGone(item.buyoutRules?.let { formatMoney(context, it) })
          binding.motoboxView.setTextOrGone(item.motoboxRules)
          // The text is only assigned when the reason is shown, so a hidden deny view may still
          // hold a previous item's text.
          if (item.denyReason.isNullOrBlank()) {
            binding.denyReasonView.visibility = View.GONE
          } else {
            binding.denyReasonView.visibility = View.VISIBLE
            binding.denyReasonView.text = item.denyReason
          }
          binding.noteView.setTextOrHide(item.note)
          binding.houseToHouseView.setTextOrHide(item.houseToHouseMeetingsText)
          // Clearing first is required because holders are reused; without it, address rows from
          // earlier binds would pile up.
          binding.addressesContainer.removeAllViews()
          item.addresses.forEach { addressItem ->
            val addressView =
              when (addressItem) {
                is OrderViewItem.AddressItem.Regular ->
                  OrderRegularAddressView(
                      context = context,
                      bgColorInt = addressItem.subwayColor,
                      index = addressItem.index,
                      name = addressItem.address,
                      distance = addressItem.distance)
                is OrderViewItem.AddressItem.Subway ->
                  OrderSubwayAddressView(
                      context = context,
                      bgColorInt = addressItem.color,
                      index = addressItem.index,
                      name = addressItem.text,
                      address = addressItem.address,
                      distance = addressItem.distance)
                // PlaceholderItem is matched by identity rather than by type, and renders as a
                // skipped-address view.
                OrderViewItem.AddressItem.PlaceholderItem ->
                  SkippedAddressView(context = context)
              }
            // Each address row fills the container's width and takes only the height its content
            // needs.
            binding.addressesContainer.addView(
                addressView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
          }
          binding.dimView.setVisible(item.isDimmed)
          // Order matters: hasHistory is checked before isContractOrder, so an item with both
          // flags gets the highlighted drawable on the warning_20 background.
          when {
            item.hasHistory -> {
              binding.mainInfoContainer.setBackgroundResource(
                  R.drawable.bg_order_list_order_view_holder_highlighted)
              binding.root.setBackgroundColor(context.getColorCompat(R.color.warning_20))
            }
            // Contract orders share the highlighted drawable and differ only by the
            // background_back root colour.
            item.isContractOrder -> {
              binding.mainInfoContainer.setBackgroundResource(
                  R.drawable.bg_order_list_order_view_holder_highlighted)
              binding.root.setBackgroundColor(context.getColorCompat(R.color.background_back))
            }
            else -> {
              binding.mainInfoContainer.setBackgroundResource(
                  R.drawable.bg_order_list_order_view_holder)
              binding.root.setBackgroundColor(context.getColorCompat(R.color.background_front))
            }
          }
        }
      })
}
