/*
 * Picks the phone formatter for whichever country CountryProvider reports at the moment of the
 * call. Nothing is cached. Each read of phoneFormatter asks for the country again and builds a new
 * formatter, and so does each call of getLocalFormatter or getPhoneFormat, because both return
 * that property. A country change therefore shows up on the next call.
 */
package phoneformat

import ru.mibetec.base.formatter.phone.local.BrazilPhoneFormatter
import ru.mibetec.base.formatter.phone.local.IndiaPhoneFormatter
import ru.mibetec.base.formatter.phone.local.IndonesiaPhoneFormatter
import ru.mibetec.base.formatter.phone.local.KoreaPhoneFormatter
import ru.mibetec.base.formatter.phone.local.MalaysiaPhoneFormat
import ru.mibetec.base.formatter.phone.local.MexicoPhoneFormat
import ru.mibetec.base.formatter.phone.local.PhilippinesPhoneFormat
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.formatter.phone.local.RussiaPhoneFormat
import ru.mibetec.base.formatter.phone.local.TurkeyPhoneFormat
import ru.mibetec.base.formatter.phone.local.VietnamPhoneFormat
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider

/**
 * Phone number format of the current country.
 */
class PhoneFormatProvider(private val countryProvider: CountryProvider) {

    val phoneFormatter: PhoneFormatter
        get() = formatterFor(countryProvider.country)

    fun getLocalFormatter(): PhoneFormatter = phoneFormatter

    fun getPhoneFormat(): PhoneFormatter = phoneFormatter

    companion object {

        @JvmStatic
        fun formatterFor(country: Country): PhoneFormatter = when (country) {
            Country.RU -> RussiaPhoneFormat()
            Country.IN -> IndiaPhoneFormatter()
            Country.BR -> BrazilPhoneFormatter()
            Country.KR -> KoreaPhoneFormatter()
            Country.VN -> VietnamPhoneFormat()
            Country.TR -> TurkeyPhoneFormat()
            Country.ID -> IndonesiaPhoneFormatter()
            Country.MX -> MexicoPhoneFormat()
            Country.PH -> PhilippinesPhoneFormat()
            Country.MY -> MalaysiaPhoneFormat()
        }
    }
}
