/*
 * Builds the order details chat tab, picking the view from the client config's order chat type: a
 * WebFormView for a web form, or a ChatView whose button logs an analytics event and then starts
 * the chat service. Order updates are ignored. canShowTab inspects the root view created here, so
 * it needs onCreateView to have run.
 */
package com.zenberel.delivery.ui.orders.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import chat.ChatService
import com.zenberel.delivery.ui.messages.chat.ChatView
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsTabFragment
import javax.inject.Inject
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderStartChatButtonTap
import ru.mibetec.model.analytics.screens.OrderScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.ChatType
import ru.mibetec.model.order.local.Order
import webform.WebFormView

class OrderDetailsChatFragment : OrderDetailsTabFragment() {

    @Inject
    lateinit var chat: ChatService

    @Inject
    lateinit var appConfigProvider: AppConfigRepository

    companion object {
        @JvmStatic
        fun newInstance(): OrderDetailsChatFragment = OrderDetailsChatFragment()
    }

    override val tab: OrderDetailsActivity.Tab = OrderDetailsActivity.Tab.CHAT

    override fun onOrderChanged(order: Order, newOrder: Order?) {
        // Do nothing
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The `when` is an expression over ChatType, so it must cover every type. For WEB_FORM,
        // chatOrderFormUrl has to be non-null, or `!!` throws while the view is being created.
        return when (appConfigProvider.clientConfig.chatTypeOrder) {
            ChatType.WEB_FORM -> {
                WebFormView(
                    context = requireContext(),
                    chatUrl = appConfigProvider.clientConfig.chatOrderFormUrl!!
                )
            }
            ChatType.JIVOSITE, ChatType.INTERCOM -> {
                ChatView(requireContext()).apply {
                    // `order` is read when the button is tapped, not when the view is built, so
                    // the event carries that moment's order id and type. The event is logged
                    // before startChat is called.
                    onStartChatClicked = {
                        Analytics.logEvent(
                            OrderStartChatButtonTap(
                                order.id,
                                order.type.toAnalyticsType()
                            )
                        )
                        chat.startChat(context)
                    }
                }
            }
        }
    }

    override fun getScreen(): Screen = OrderScreen(order.id)

    /**
     * requireView throws if called outside the view's lifetime. The result is true only when the
     * root view is a WebView that can still scroll up (direction -1), that is, it is not at its
     * top. Any other view gives false.
     */
    override fun canShowTab(): Boolean =
        when (val view = requireView()) {
            is WebView -> view.canScrollVertically(-1)
            else -> false
        }
}
