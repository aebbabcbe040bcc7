/*
 * Checks that SelectCountryRootViewState keeps only the most recent country and replays it to each
 * view attached later, including a new view after the old one is destroyed, and that asking Russia
 * for a flag throws.
 */
package com.zenberel.delivery.ui.country.root

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.mibetec.base.model.country.Country

class SelectCountryRootViewStateTest {

    /**
     * Records every showCountry call, so a test sees how many times the state replayed and with
     * which country.
     */
    private class RecordingView : SelectCountryRootView {
        val shown = mutableListOf<Country>()

        override fun showCountry(country: Country) {
            shown += country
        }
    }

    @Test
    fun onlyTheLatestCountryIsKeptAndReappliedToARecreatedView() {
        val state = SelectCountryRootViewState()
        state.showCountry(Country.TR)
        state.showCountry(Country.KR)

        val first = RecordingView()
        state.attachView(first)
        assertEquals(listOf(Country.KR), first.shown)

        state.detachView(first)
        state.destroyView(first)
        val recreated = RecordingView()
        state.attachView(recreated)
        assertEquals(listOf(Country.KR), recreated.shown)
    }

    @Test(expected = IllegalStateException::class)
    fun russiaHasNoFlag() {
        Country.RU.flagResId()
    }
}
