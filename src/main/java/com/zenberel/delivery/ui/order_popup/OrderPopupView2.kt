package com.zenberel.delivery.ui.order_popup

import android.content.Context
import android.view.View

interface OrderPopupView2 {

    fun showView(context: Context, view: View)

    fun closeView(view: View)

    fun updateViewLayout(view: View)
}
