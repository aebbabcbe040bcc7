/*
 * Defines the Room database for the courier app, exposes its DAO accessors and builds the instance
 * together with its chain of schema migrations. The companion object holds a list of migrations
 * that covers each one-version step from 1 to 32. Room chains these steps when an older database
 * file is opened. Most steps delegate to migration lambdas declared elsewhere. A few are written
 * inline: two rebuild the `couriers` table, and four empty `order_version_history`. A Wrapper
 * instance is created with each database and lets callers reach the database through the provider
 * types instead of through this class.
 */
package com.zenberel.delivery.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenberel.delivery.model.cod.FinishingCardPaymentDao
import com.zenberel.delivery.model.order.waiting.PaidWaitingInterruptionDao
import db.access.DaoProvider
import db.access.RoomDaoProvider
import dates.LocalDateFormatter
import courier.CourierDao
import orderlist.ArchiveItemsDao
import orderlist.AvailableItemListInfoDao
import ru.mibetec.model.order_list.storage.OrderListItemRecordDao
import versionhistory.OrderVersionHistoryDao
import orderbatch.OrderBatchRepository
import networkresource.NetworkResourceStateDao
import org.joda.time.DateTime
import ru.mibetec.base.utils.mapColumnValue
import ru.mibetec.base.utils.migrateTableAddingColumns
import ru.mibetec.model.checkin.local.CheckInDao
import storage.OrderDao

/**
 * Room supplies the implementation of each abstract accessor, so adding a DAO here means declaring
 * one more abstract function with no body.
 */
abstract class CourierDatabase : RoomDatabase() {
    abstract fun courierDao(): CourierDao
    abstract fun orderDao(): OrderDao
    abstract fun checkInDao(): CheckInDao
    abstract fun networkResourceStateDao(): NetworkResourceStateDao
    abstract fun orderVersionHistoryDao(): OrderVersionHistoryDao
    abstract fun finishingCardPaymentDao(): FinishingCardPaymentDao
    abstract fun paidWaitingInterruptionDao(): PaidWaitingInterruptionDao
    abstract fun orderListItemRecordDao(): OrderListItemRecordDao
    abstract fun availableItemListInfoDao(): AvailableItemListInfoDao
    abstract fun archieveItemsDao(): ArchiveItemsDao
    abstract fun orderBatchDao(): OrderBatchRepository

    /**
     * Created once per database instance, when the instance is constructed; because Wrapper is an
     * inner class, it keeps a reference to the database that owns it.
     */
    val wrapper = Wrapper()

    /**
     * Exposes this database through the RoomDaoProvider and DaoProvider types, so callers can depend
     * on those types instead of on this class.
     */
    inner class Wrapper : RoomDaoProvider(this@CourierDatabase), DaoProvider

    companion object {
        /**
         * The steps run 1→2, 2→3 and so on up to 31→32 with no gaps, so a device on any version
         * from 1 to 31 can reach 32; for example, opening a version 29 file runs the 29→30, 30→31
         * and 31→32 steps in that order. Adding schema version 33 needs one more step that starts
         * at 32, or the upgrade cannot find a path.
         */
        val migrations: List<Migration> = listOf(
            newMigration(1, 2) {
                // Null values stay null. Any other stored value goes to Joda's DateTime(Object)
                // constructor, which throws for object types it cannot convert, and that failure
                // aborts the migration. The day is taken from the DateTime's zone, so a stored
                // instant near midnight can land on a different date depending on the device zone.
                val jodaTimeToDateStringMapper: (Any?) -> String? = { o ->
                    if (o != null) {
                        val dateTime = DateTime(o)
                        LocalDateFormatter().format(dateTime.toLocalDate())
                    } else null
                }

                // Stored timestamps are rewritten as local date strings
                listOf("passportEmitterDate", "dateOfBirth").forEach { columnName ->
                    it.mapColumnValue("couriers", "id", columnName, jodaTimeToDateStringMapper)
                }

                // The rebuild runs after the date columns have been rewritten on the existing
                // table. The extra pairs name `shouldShowCompletedContractsCount`,
                // `completedContractsCount` and `rawHiddenFields`, three columns declared NOT NULL
                // in this statement, and give 0, 0 and "[]" for them.
                it.migrateTableAddingColumns(
                    "couriers",
                    """
                CREATE TABLE IF NOT EXISTS `couriers` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `databaseId` INTEGER NOT NULL, `email` TEXT, `password` TEXT NOT NULL, `working` INTEGER NOT NULL, `name` TEXT, `surname` TEXT, `middleName` TEXT, `address` TEXT, `addressPostalIndex` TEXT, `regionId` INTEGER NOT NULL, `phone` TEXT NOT NULL, `passportNumber` TEXT, `passportEmitterDate` TEXT, `passportAddress` TEXT, `passportPostalIndex` TEXT, `dateOfBirth` TEXT, `inn` TEXT, `isTimetableAvailable` INTEGER NOT NULL, `isTimetableEnabled` INTEGER NOT NULL, `bankId` TEXT, `bankAccount` TEXT, `bankIdLegal` TEXT, `bankAccountLegal` TEXT, `maskedBankCardNumbers` TEXT NOT NULL, `quizCode` TEXT, `hasActiveTimeslots` INTEGER NOT NULL, `isBankIntegrationEnabled` INTEGER NOT NULL, `isBankIntegrationAllowed` INTEGER NOT NULL, `rating` REAL NOT NULL, `balanceLicHoldAmount` TEXT, `statusReadableName` TEXT, `isLegal` INTEGER NOT NULL, `ogrn` TEXT, `isRequestCallAllowed` INTEGER NOT NULL, `bankCardIntegrationCodes` TEXT NOT NULL, `bankAccountNumber` TEXT, `withdrawalBankId` INTEGER, `appReferralLink` TEXT, `isRouteExists` INTEGER NOT NULL, `isTimeslotsEnabled` INTEGER NOT NULL, `unseenTimeSlotDaysCount` INTEGER NOT NULL, `shouldShowCompletedContractsCount` INTEGER NOT NULL, `completedContractsCount` INTEGER NOT NULL, `selfEmployedStatus` TEXT NOT NULL, `sberbankCodLogin` TEXT, `sberbankCodPassword` TEXT, `timeSlotVisibilityDaysCount` INTEGER NOT NULL, `banTitle` TEXT, `banDetails` TEXT, `banContact` TEXT, `banEndTime` TEXT, `promoCode` TEXT, `earningsIncreasedPercent` INTEGER, `rawEditableFields` TEXT NOT NULL, `rawHiddenFields` TEXT NOT NULL, `achievements` TEXT NOT NULL, `recommenders` TEXT NOT NULL, `photos` TEXT NOT NULL, `balances` TEXT NOT NULL, `defaultMainScreen` TEXT NOT NULL, `recruiter_statistics_registeredCouriersCount` INTEGER, `recruiter_statistics_completedOrdersCouriersCount` INTEGER, `recruiter_statistics_completedFiveOrdersCouriersCount` INTEGER, `contracts_statistics_completedContractsCount` INTEGER NOT NULL, `contracts_statistics_cancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentDaysNumber` INTEGER NOT NULL, `contracts_statistics_recentCompletedContractsCount` INTEGER NOT NULL, `contracts_statistics_recentCancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentEarningsInContractsAmount` TEXT NOT NULL, `contracts_statistics_totalEarningsInContractsAmount` TEXT NOT NULL, `statistics_ordersCashlessCount` INTEGER NOT NULL, `statistics_totalOrdersCount` INTEGER NOT NULL, `statistics_monthlyStatisticsList` TEXT NOT NULL, `statistics_periodic` TEXT NOT NULL, `courier_transport_type_code` INTEGER, `courier_transport_type_name` TEXT, `vacs_vacsBankName` TEXT, `vacs_vacsAccountNumber` TEXT, `reminder_text` TEXT, `reminder_important` INTEGER, `quarantine_description` TEXT, `quarantine_documents` TEXT, PRIMARY KEY(`id`))
                """.trimIndent(),
                    "shouldShowCompletedContractsCount" to 0,
                    "completedContractsCount" to 0,
                    "rawHiddenFields" to "[]",
                )
            },
            newMigration(2, 3, courierMigration2),
            newMigration(3, 4, courierMigration3),
            clearOrderVersionHistoryRecordTable(4, 5),
            newMigration(5, 6, courierMigration4),
            newMigration(6, 7, courierMigration5),
            newMigration(7, 8, courierMigration6),
            newMigration(8, 9, courierMigration7),
            clearOrderVersionHistoryRecordTable(9, 10),
            newMigration(10, 11, courierMigration8),
            clearOrderVersionHistoryRecordTable(11, 12),
            newMigration(12, 13, courierMigration9),
            clearOrderVersionHistoryRecordTable(13, 14),
            newMigration(14, 15) {
                // This rebuild uses a newer `couriers` schema. Columns such as `hasBicycle` carry
                // DEFAULT 0 inside the statement itself, while `partner_id` (nullable),
                // `isSelfieEnabled` and `isStatisticsHidden` are passed as pairs with null, 1 and
                // 0.
                it.migrateTableAddingColumns(
                    "couriers",
                    """
                    CREATE TABLE IF NOT EXISTS `couriers` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `databaseId` INTEGER NOT NULL, `email` TEXT, `working` INTEGER NOT NULL, `name` TEXT, `surname` TEXT, `middleName` TEXT, `address` TEXT, `addressPostalIndex` TEXT, `regionId` INTEGER NOT NULL, `phone` TEXT NOT NULL, `passportNumber` TEXT, `passportEmitterDate` TEXT, `passportAddress` TEXT, `passportPostalIndex` TEXT, `dateOfBirth` TEXT, `inn` TEXT, `isTimetableAvailable` INTEGER NOT NULL, `isTimetableEnabled` INTEGER NOT NULL, `bankId` TEXT, `bankAccount` TEXT, `bankIdLegal` TEXT, `bankAccountLegal` TEXT, `maskedBankCardNumbers` TEXT NOT NULL, `hasActiveTimeslots` INTEGER NOT NULL, `isBankIntegrationEnabled` INTEGER NOT NULL, `isBankIntegrationAllowed` INTEGER NOT NULL, `rating` REAL NOT NULL, `balanceLicHoldAmount` TEXT, `statusReadableName` TEXT, `registeredDate` TEXT, `deviceStatus` TEXT NOT NULL, `isLegal` INTEGER NOT NULL, `ogrn` TEXT, `isRequestCallAllowed` INTEGER NOT NULL, `bankCardIntegrationCodes` TEXT NOT NULL, `bankAccountNumber` TEXT, `withdrawalBankId` INTEGER, `appReferralLink` TEXT, `isRouteExists` INTEGER NOT NULL, `isTimeslotsEnabled` INTEGER NOT NULL, `isOrderBatchesEnabled` INTEGER NOT NULL, `isOrderListTabHidden` INTEGER NOT NULL, `isSingleTapBookingEnabled` INTEGER NOT NULL, `unseenTimeSlotDaysCount` INTEGER NOT NULL, `shouldShowCompletedContractsCount` INTEGER NOT NULL, `completedContractsCount` INTEGER NOT NULL, `selfEmployedStatus` TEXT NOT NULL, `sberbankCodLogin` TEXT, `sberbankCodPassword` TEXT, `timeSlotVisibilityDaysCount` INTEGER NOT NULL, `banTitle` TEXT, `banDetails` TEXT, `banContact` TEXT, `banEndTime` TEXT, `promoCode` TEXT, `earningsIncreasedPercent` INTEGER, `rawEditableFields` TEXT NOT NULL, `rawHiddenFields` TEXT NOT NULL, `achievements` TEXT NOT NULL, `recommenders` TEXT NOT NULL, `photos` TEXT NOT NULL, `balances` TEXT NOT NULL, `defaultMainScreen` TEXT NOT NULL, `tapToGoAccessCode` TEXT, `isSelfieEnabled` INTEGER NOT NULL, `isStatisticsHidden` INTEGER NOT NULL, `hasBicycle` INTEGER NOT NULL DEFAULT 0, `isBackpackSectionAvailable` INTEGER NOT NULL DEFAULT 0, `isBackpackPublicOfferAccepted` INTEGER NOT NULL DEFAULT 0, `recruiter_statistics_registeredCouriersCount` INTEGER, `recruiter_statistics_completedOrdersCouriersCount` INTEGER, `recruiter_statistics_completedFiveOrdersCouriersCount` INTEGER, `contracts_statistics_completedContractsCount` INTEGER NOT NULL, `contracts_statistics_cancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentDaysNumber` INTEGER NOT NULL, `contracts_statistics_recentCompletedContractsCount` INTEGER NOT NULL, `contracts_statistics_recentCancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentEarningsInContractsAmount` TEXT NOT NULL, `contracts_statistics_totalEarningsInContractsAmount` TEXT NOT NULL, `statistics_ordersCashlessCount` INTEGER NOT NULL, `statistics_totalOrdersCount` INTEGER NOT NULL, `statistics_iBoxOrdersCount` INTEGER NOT NULL, `statistics_monthlyStatisticsList` TEXT NOT NULL, `statistics_periodic` TEXT NOT NULL, `courier_transport_type_code` INTEGER, `courier_transport_type_name` TEXT, `courier_transport_type_tags` TEXT, `vacs_vacsBankName` TEXT, `vacs_vacsAccountNumber` TEXT, `reminder_text` TEXT, `reminder_important` INTEGER, `quarantine_description` TEXT, `quarantine_documents` TEXT, `partner_id` INTEGER, PRIMARY KEY(`id`))
                    """.trimIndent(),
                    "partner_id" to null,
                    "isSelfieEnabled" to 1,
                    "isStatisticsHidden" to 0,
                )
            },
            newMigration(15, 16, courierMigration11),
            newMigration(16, 17,  courierMigration12),
            newMigration(17, 18, courierMigration13),
            newMigration(18, 19, courierMigration14),
            newMigration(19, 20, courierMigration15),
            newMigration(20, 21, courierMigration16),
            newMigration(21, 22, courierMigration17),
            newMigration(22, 23, courierMigration18),
            newMigration(23, 24, courierMigration19),
            newMigration(24, 25, courierMigration20),
            newMigration(25, 26, courierMigration21),
            newMigration(26, 27, courierMigration22),
            newMigration(27, 28, courierMigration23),
            newMigration(28, 29, courierMigration24),
            newMigration(29, 30, courierMigration25),
            newMigration(30, 31, courierMigration26),
            newMigration(31, 32, courierMigration27),
        )

        // Drops all stored order version history records
        private fun clearOrderVersionHistoryRecordTable(startVersion: Int, endVersion: Int) = newMigration(startVersion, endVersion) {
            // The statement removes the rows but keeps the table, so the DAO can still query it
            // after the step; the same helper is reused for the 4→5, 9→10, 11→12 and 13→14 steps.
            it.execSQL("DELETE FROM `order_version_history`")
        }

        /**
         * Wraps a plain lambda in a Room Migration for the given version pair, so each list entry
         * can be written as a short block that receives the SupportSQLiteDatabase as `it`.
         */
        private fun newMigration(startVersion: Int, endVersion: Int, migrate: (SupportSQLiteDatabase) -> Unit): Migration =
            object : Migration(startVersion, endVersion) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Inside the override, `migrate` resolves to the lambda parameter of the
                    // enclosing function, not to this method, so the explicit invoke runs the
                    // step's block instead of recursing.
                    migrate.invoke(database)
                }
            }

        /**
         * Each call builds a new database object on the file "courier.db". Main-thread queries are
         * allowed, so DAO calls made from the UI thread do not throw. The full migration list is
         * registered, and an upgrade with no matching path fails when the database is opened
         * instead of recreating it.
         */
        fun buildDatabase(context: Context) = Room.databaseBuilder(context, CourierDatabase::class.java, "courier.db")
            .allowMainThreadQueries()
            .addMigrations(*migrations.toTypedArray())
            .build()
    }
}
