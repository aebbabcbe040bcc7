package mock

/**
 * Holds the debug request-mocking config; by default no country and no rules, so nothing is mocked.
 */
object MockRulesProvider {
    @JvmStatic
    var config: MockRulesConfig = MockRulesConfig(null, emptyList())
}
