/*
 * Shared update data; sealed, so only subclasses declared alongside it can extend it.
 */
package app.update

sealed class UpdateInfo(val versionCode: Int?, val stalenessDays: Int)
