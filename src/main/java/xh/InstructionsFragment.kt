/*
 * Shows an order's instructions as HTML inside a WebView tab of the order details screen. On every
 * start and every order change, loadInstructions builds one HTML body and loads it. The body holds
 * an optional tap-to-go payment card, then each instruction's HTML with rules between them. Link
 * taps are intercepted: the tap-to-go URL only reaches the hosting activity's trackCardCheckIn,
 * other http/https links open through an ACTION_VIEW intent, and anything else is left to the
 * WebView. The WebView's pause and resume follow the fragment's own.
 */
package xh

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.onboarding.OnboardingRepository
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsTabFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.instructions_fragment.*
import ru.mibetec.model.analytics.events.CardCheckInEvents
import ru.mibetec.model.analytics.screens.OrderScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrderInstruction

class InstructionsFragment : OrderDetailsTabFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): InstructionsFragment {
            return InstructionsFragment()
        }
    }

    /**
     * Marks this fragment as the INSTRUCTIONS tab of the details activity.
     */
    override val tab: OrderDetailsActivity.Tab
        get() = OrderDetailsActivity.Tab.INSTRUCTIONS

    /**
     * Analytics screen keyed by the id of the inherited order.
     */
    override fun getScreen(): Screen = OrderScreen(order.id)

    /**
     * Its isDeviceSupported result is one of two conditions for adding the tap-to-go card.
     */
    @Inject
    lateinit var codPaymentProvider: CodPaymentProvider

    @Inject
    lateinit var onboardingManager: OnboardingRepository

    @Inject
    lateinit var deliveryConfig: AuthorizationManager

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning true stops the WebView from navigating itself; returning false lets it load
        // the URL in place.
        instructions_wv.webViewClient =
            object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    return when {
                        // Exact string equality, so a URL that differs in any character falls
                        // through to the next branch.
                        url == order.tapToGoPaymentInstructionUrl -> {
                            openPaymentInstructions(url)
                            true
                        }
                        url.startsWith("http://") || url.startsWith("https://") -> {
                            val context = view.context
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            true
                        }
                        else -> false
                    }
                }
            }
        // The client is set before JavaScript is enabled, but both are in place before onStart
        // loads any content.
        instructions_wv.settings.javaScriptEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        return inflater.inflate(R.layout.instructions_fragment, container, false)
    }

    override fun canShowTab(): Boolean {
        // canScrollVertically(-1) is true only when the page is scrolled down from its top.
        return instructions_wv.canScrollVertically(-1)
    }

    override fun onStart() {
        super.onStart()

        // Rebuilding here means every return to the foreground renders the current order again.
        loadInstructions(order)
    }

    override fun onResume() {
        super.onResume()
        // Forwards the lifecycle so the WebView resumes the work it paused in onPause.
        instructions_wv.onResume()
    }

    override fun onPause() {
        super.onPause()
        instructions_wv.onPause()
    }

    override fun onOrderChanged(order: Order, newOrder: Order?) {
        // Builds from the order argument; newOrder is not read here.
        loadInstructions(order)
    }

    /**
     * Requires the host activity to be an OrderDetailsActivity, or the cast throws
     * ClassCastException.
     */
    fun openPaymentInstructions(url: String) {
        (activity as OrderDetailsActivity).trackCardCheckIn(CardCheckInEvents.Name.PAYMENT_INSTRUCTIONS, url)
    }

    private fun loadInstructions(order: Order) {
        val instructions = order.instructions
        val html = buildInstructionsHtml(instructions)
        // Content is passed as a UTF-8 text/html string rather than fetched from a URL.
        instructions_wv.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")
    }

    /**
     * Example: with no card and instructions A, B, C the result is "<body style='padding:
     * 12px;'>A<br><hr><br>B<br><hr><br>C</body>". An empty list with no card gives a padded, empty
     * body.
     */
    private fun buildInstructionsHtml(instructions: List<OrderInstruction>): String {
        val sb = StringBuilder()

        sb.append("<body style='padding: 12px;'>")

        // Tap-to-go instruction card
        val tapToGoPaymentInstructionUrl = order.tapToGoPaymentInstructionUrl
        // The card needs both a supported device and a non-null URL on the fragment's current
        // order.
        if (codPaymentProvider.isDeviceSupported() && tapToGoPaymentInstructionUrl != null) {
            sb.append(
                """
                <p><strong>${resources.getString(
                    R.string.order_details_item_tap_to_go_instructions_title
                )}</strong></p>
                <p>
                    <img style="vertical-align: middle" src="file:///android_asset/ic_tap_to_go_video_instruction.png">
                    <a style="padding-left: 16px; font-weight: 900; text-decoration: none; color: #53BB01" href="$tapToGoPaymentInstructionUrl">${resources.getString(
                    R.string.order_details_item_tap_to_go_instructions_btn_text
                )}</a>
                </p>
            """.trimIndent()
            )
            // Added whenever the card is, even if no instructions follow.
            sb.append("<br><br><hr><br>")
        }

        instructions.forEachIndexed { index, instruction ->
            sb.append(instruction.contentHtml)

            // Puts a separator after every item except the last, so a single instruction gets
            // none.
            if (instructions.size != 1 && index != instructions.size - 1) {
                sb.append("<br><hr><br>")
            }
        }

        sb.append("</body>")

        return sb.toString()
    }
}
