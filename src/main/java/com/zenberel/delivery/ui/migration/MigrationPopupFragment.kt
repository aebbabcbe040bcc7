/*
 * Shows the migration popup described by a MigrationPopup passed in through the fragment
 * arguments, and serves as the MigrationPopupView that MigrationPopupPresenter drives. The
 * presenter fills in the text, buttons and logo through the view methods, and the fragment sends
 * button taps back to it. Closing is handed to the MigrationPopupParent given at construction.
 * Whoever builds the fragment, including a fragment factory on recreation, must supply that
 * parent.
 */
package com.zenberel.delivery.ui.migration

import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.utils.PicassoProvider
import com.squareup.picasso.Transformation
import migrationpopup.MigrationPopup
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.utils.AppStoreLauncher

class MigrationPopupFragment(
    private val migrationPopupParent: MigrationPopupParent
) : BaseMvpScreenFragment<MigrationPopupView, MigrationPopupPresenter>(), MigrationPopupView {
    companion object {
        /**
         * Stores the popup under the "migration_popup" key, the same key that migrationPopup
         * reads, so it survives recreation along with the arguments.
         */
        fun newInstance(parent: MigrationPopupParent, migrationPopup: MigrationPopup): MigrationPopupFragment {
            val fragment = MigrationPopupFragment(parent)

            val bundle = Bundle()
            bundle.putParcelable("migration_popup", migrationPopup)

            fragment.arguments = bundle

            return fragment
        }

    }

    /**
     * Lazy and asserted non-null, so the first access throws if the fragment was not created
     * through newInstance or its arguments lack the popup.
     */
    val migrationPopup: MigrationPopup by lazy {
        requireArguments().getParcelable<MigrationPopup>("migration_popup")!!
    }

    override fun close() {
        migrationPopupParent.close()
    }

    override fun setTitleAndDescription(title: String, description: String) {
        requireView().findViewById<TextView>(R.id.titleText).text = title
        requireView().findViewById<TextView>(R.id.descriptionText).text = description
    }

    override fun showPositiveButton(title: String) {
        requireView().findViewById<Button>(R.id.positiveButton).run {
            visibility = View.VISIBLE
            text = title
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.migration_popup_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners can only be attached once the view exists. Both buttons forward to the
        // presenter, which decides per phase what a tap does.
        super.onViewCreated(view, savedInstanceState)
        // buttons listeners
        requireView().findViewById<Button>(R.id.positiveButton).setOnClickListener { presenter.onPositiveClick() }
        requireView().findViewById<Button>(R.id.negativeButton).setOnClickListener { presenter.onNegativeClick() }
    }

    override fun showNegativeButton(title: String) {
        requireView().findViewById<Button>(R.id.negativeButton).run {
            visibility = View.VISIBLE
            text = title
        }
    }

    override fun openAppStore() {
        AppStoreLauncher.open(requireContext(), "global.mibetec.courier")
    }

    override fun loadLogo(url: String) {
        PicassoProvider.createPicasso(requireContext())
            .load(url)
            .transform(DensityTransformation())
            .into(requireView().findViewById<ImageView>(R.id.logoImage))
    }

    /**
     * Marks the loaded bitmap as extra-high density (320 dpi) without changing its pixels, so the
     * drawable is scaled by screen density over 320. For example, a logo 300 px wide is shown 450
     * px wide on a 480 dpi screen.
     */
    class DensityTransformation : Transformation {

        override fun transform(source: Bitmap): Bitmap {
            source.density = DisplayMetrics.DENSITY_XHIGH
            return source
        }

        /**
         * Picasso adds this key to its cache key, so transformed results are cached apart from
         * untransformed loads of the same URL.
         */
        override fun key(): String {
            return "density"
        }
    }

    override fun hideNegativeButton() {
        requireView().findViewById<Button>(R.id.negativeButton).visibility = View.GONE
    }

}
