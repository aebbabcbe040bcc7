/*
 * Supplies a canned three-entry suggestions response that does not depend on its input.
 */
package ru.mibetec.model.suggestions.remote

/**
 * As a function object from Long to response, it can be passed wherever such a lambda is expected.
 */
internal object FakeAddressSuggestions : (Long) -> AddressSuggestionsResponse {

    /**
     * Builds a new response on each call and ignores the argument. In each entry, the full address
     * is the street-level part and the city-level part joined by a comma, and the coordinates are
     * null.
     */
    override fun invoke(it: Long) =
        AddressSuggestionsResponse(listOf(
            AddressSuggestionDto(
                "Дербеневская набережная, Москва, Россия",
                "Дербеневская набережная",
                "Москва, Россия",
                null,
                null
            ),
            AddressSuggestionDto(
                "Дербент, Республика Дагестан, Россия",
                "Дербент",
                "Республика Дагестан, Россия",
                null,
                null
            ),
            AddressSuggestionDto(
                "Дербеневская Плаза, 1-й Дербеневский переулок, Москва, Россия",
                "Дербеневская Плаза",
                "1-й Дербеневский переулок, Москва, Россия",
                null,
                null
            )
        ))
}
