/*
 * Runs the side effects of the courier statistics store: it leaves the screen through the router,
 * loads statistics for a period, and turns a load error into display text. Each handler ends by
 * publishing either an action back to the reducer or a message outward, so a result reaches state
 * only through those calls.
 */
package ru.mibetec.ui.courier.statistics.store

import com.talledor.base.coroutines.withDelayedProgressAsync
import com.talledor.base.tea.Executor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import app.log.Logger
import navigation.AppRouter
import app.network.error.ApiError
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider

abstract class CourierStatisticsExecutor(
    private val courierStatisticsProvider: CourierStatisticsProvider,
    private val router: AppRouter,
    private val strings: StringResources,
) : Executor<
        CourierStatisticsStore.Action,
        CourierStatisticsStore.Effect,
        CourierStatisticsStore.Message2,
        >() {

    suspend fun onBackPressed(cmd: CourierStatisticsStore.Effect.Idle) {
        router.exit()
    }

    /**
     * Loads statistics for cmd.period with a delayed progress callback, then posts
     * StatisticsLoaded. Any failure is posted as FailedToLoadStatistics for the same period
     * instead of escaping.
     */
    suspend fun onLoadStatistics(cmd: CourierStatisticsStore.Effect.LoadStatistics) {
        try {
            val statistics = withDelayedProgressAsync({
                // Reports that loading is taking longer than the progress delay
                publishMessage(CourierStatisticsStore.Action.StatisticsLoadingStalled(cmd.period))
            }) {
                courierStatisticsProvider.updateStatisticsIfNeeded(cmd.period)
                    .await()
            }
                .await()

            publishMessage(CourierStatisticsStore.Action.StatisticsLoaded(statistics))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.errorWithStackTrace("Failed to load statistics", e)
            // An ApiException keeps its own error. Anything else, for example an IOException, is
            // reported as an ApiError holding only UNKNOWN_ERROR.
            val error = (e as? ApiException)?.error
                ?: ApiError(setOf(ApiErrorCode.UNKNOWN_ERROR))
            publishMessage(CourierStatisticsStore.Action.FailedToLoadStatistics(cmd.period, error))
        }
    }

    suspend fun onShowFormattedMessage(cmd: CourierStatisticsStore.Effect.ShowLoadingError) {
        // The error text is resolved here with the string resources, so the published message
        // carries ready text.
        val message = cmd.error.getErrorText(strings)
        publishEffect(CourierStatisticsStore.Message2.ShowError(message))
    }
}
