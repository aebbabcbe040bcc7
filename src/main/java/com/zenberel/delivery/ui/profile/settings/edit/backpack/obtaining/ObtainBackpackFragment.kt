/*
 * Screen shown once the backpack offer is accepted. The offer URL travels in the fragment
 * arguments: get writes it and the publicOfferUrl delegate reads it back for the presenter
 * factory. The presenter is attached between onStart and onStop. On attach it sets the status
 * text, and a press of the offer button comes back to openPublicOffer.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.ui.FragmentParams
import com.zenberel.utils.argumentDelegate
import ru.mibetec.base.ui.base.BaseScreenFragment

class ObtainBackpackFragment : BaseScreenFragment(), ObtainBackpackView {

    companion object {
        /**
         * The same key is used by get to write the URL and by the argument delegate to read it, so
         * the two must match.
         */
        private const val ARG_PUBLIC_OFFER_URL = "args.offer.url"

        /**
         * Returns the fragment class with a bundle instead of an instance, leaving creation to the
         * caller.
         */
        fun get(publicOfferUrl: String): FragmentParams {
            val bundle = Bundle()
            bundle.putString(ARG_PUBLIC_OFFER_URL, publicOfferUrl)
            return FragmentParams(ObtainBackpackFragment::class.java, bundle)
        }
    }

    /**
     * Read from the arguments written by get. The presenter factory takes the URL from here.
     */
    internal val publicOfferUrl by argumentDelegate(ARG_PUBLIC_OFFER_URL)

    /**
     * Must be assigned before onStart runs, since lateinit throws on first access otherwise.
     */
    lateinit var presenter: ObtainBackpackPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.profile_settings_fragment_backpack_obtain, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.publicOfferButton).setOnClickListener { presenter.onPublicOfferPressed() }
    }

    override fun onStart() {
        super.onStart()
        // Attaching in onStart makes the presenter recompute the status each time the screen
        // becomes visible again.
        presenter.attachView(this)
    }

    override fun onStop() {
        // Detached before super.onStop, so the presenter stops reaching this view while it is
        // stopping.
        presenter.detachView()
        super.onStop()
    }

    /**
     * requireView throws when there is no view, so this is only called while the fragment is
     * attached, between onStart and onStop.
     */
    override fun showStatus(text: String) {
        requireView().findViewById<TextView>(R.id.status).text = text
    }

    override fun openPublicOffer(url: String) {
        // Uri.parse does not check the URL, so a malformed value only fails once the intent is
        // handled.
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).startIntent()
    }
}
