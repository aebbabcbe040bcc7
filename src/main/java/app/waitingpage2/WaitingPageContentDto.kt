package app.waitingpage2

import gb.c_2

/**
 * Every field may be null, so callers must handle partial or absent content.
 */
data class WaitingPageContentDto(
    @c_2("image_url")
    val imageUrl: String?,
    @c_2("text")
    val text: String?,
    @c_2("button_text")
    val buttonText: String?,
    @c_2("button_link")
    val buttonLink: String?
)
