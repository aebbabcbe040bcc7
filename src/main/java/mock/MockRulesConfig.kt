package mock

import ru.mibetec.base.model.country.Country

/**
 * Mock rules applied to the legacy requests of one country only.
 */
data class MockRulesConfig(
    val country: Country?,
    val rules: List<MockRule>
)
