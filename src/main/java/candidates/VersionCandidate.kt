package candidates

/**
 * One version offered to app.optimization.VersionSelector, with the fields it filters and ranks by.
 */
data class VersionCandidate(
    val version: String,
    val index: Int,
    val type: Int,
    val status: Int,
    val level: Int,
    val priority: Int
)
