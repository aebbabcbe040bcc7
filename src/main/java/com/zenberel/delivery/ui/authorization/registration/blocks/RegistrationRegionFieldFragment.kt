/*
 * Shows the field's current region name and opens a bottom-sheet single-choice dialog of the
 * provider's regions on a tap anywhere on the fragment's view. Picking an entry writes it to
 * field.region and updates the text view. provider is lateinit and must be assigned before the
 * first tap, or the click throws.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.form.items.fields.RegionField
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showFragmentSingleChoiceDialogWithDefaults
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.StringValue
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.region.local.Region

class RegistrationRegionFieldFragment : RegistrationFieldFragment<RegionField>() {

  /**
   * getRegions is called again on every tap, so each dialog lists whatever the provider returns at
   * that moment.
   */
  lateinit var provider: RegionProviderContract

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ) = inflater.inflate(R.layout.registration_field_region_fragment, container, false)

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?,
  ) {
    (this.view?.findViewById<View>(R.id.regionTextView) as TextView).text = field.region?.name
    // The listener is on the whole root view, not only on the text view.
    view.setOnClickListener { onRegionFieldClicked(it) }
  }

  private fun onRegionFieldClicked(
    @Suppress("UNUSED_PARAMETER") view: View,
  ) {
    showRegionDialog(field.region, provider.getRegions())
  }

  private fun showRegionDialog(
    selected: Region?,
    regions: List<Region>,
  ) {
    // The initial index is matched by id rather than by object equality. indexOfFirst gives -1
    // when nothing is selected or when the selected id is missing from the list.
    showFragmentSingleChoiceDialogWithDefaults(
      style = AlertStyle.BOTTOM_SHEET_DIALOG,
      items = regions.map { SingleChoiceLayout.Item(title = StringValue.Raw(it.name)) },
      initialIndex = regions.indexOfFirst { it.id == selected?.id },
      onItemSelected = { optionIndex ->
        val region = regions[optionIndex]
        field.region = region
        //当Region选中后，需要更新视图
        (view?.findViewById<View>(R.id.regionTextView) as TextView).text = region.name
      },
    )
  }
}
