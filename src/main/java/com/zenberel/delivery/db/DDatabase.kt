/*
 * Defines the app's Room database and how it is opened and upgraded. The companion builds an
 * instance from a context and a file name and hands Room the ordered list of migrations, which
 * carry a stored schema from version 35 up to 80. Most steps delegate to per-table objects through
 * their run functions. The steps written inline use raw SQL, either through
 * migrateTableAddingColumns or through plain DROP and CREATE statements. Each instance exposes one
 * abstract DAO getter per feature area, plus a Wrapper that passes the database itself to a
 * RoomDaoProvider.
 */
package com.zenberel.delivery.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenberel.delivery.model.announcements.local.AnnouncementDao
import com.zenberel.delivery.model.balance.local.BalanceTransactionDao
import com.zenberel.delivery.model.banks.local.BankDao
import com.zenberel.delivery.model.contract.ContractDao
import com.zenberel.delivery.model.help.local.HelpDao
import com.zenberel.delivery.model.messages.topic.message.local.MessageTopicDao
import com.zenberel.delivery.model.messages.topic.report.local.ReportTopicDao
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidyDao
import db.access.DaoProvider
import db.access.RoomDaoProvider
import networkresource.NetworkResourceStateDao
import ru.mibetec.base.translations.local.TranslationDao
import ru.mibetec.base.utils.migrateTableAddingColumns
import ru.mibetec.model.appconfig.client.local.AppClientConfigDao
import ru.mibetec.model.appconfig.server.local.AppServerConfigDao
import ru.mibetec.model.location.config.local.CourierActivityConfigDao
import ru.mibetec.model.region.local.RegionDao
import ru.mibetec.model.vehicle.local.VehicleDao
import com.zenberel.delivery.notifications.action_push.local.ScreenNotificationDao
import waitingpage.WaitingPageDao

/**
 * Instances come from buildDatabase, where Room's builder returns the concrete subclass that
 * implements the abstract DAO getters declared below.
 */
abstract class DDatabase : RoomDatabase() {
    /**
     * MIGRATIONS is built once, when the companion is first loaded, and every database built
     * afterwards reuses the same Migration objects.
     */
    companion object {
        /**
         * Each call creates a new builder and a new database object for the named file. Room opens
         * the file lazily on first access, so the migrations run then and not inside this call.
         * For example, a file stored at version 45 runs 45→49, then 49→50, and so on through
         * 79→80, one step after another.
         */
        fun buildDatabase(
            context: Context,
            databaseName: String,
        ): DDatabase {
            // allowMainThreadQueries turns off Room's check that throws when a query runs on the
            // main thread. fallbackToDestructiveMigration applies only when no chain of migrations
            // reaches the current version, for example from version 47 or from below 35. In that
            // case Room drops and recreates every table, and local data is lost instead of the
            // open failing. It does not catch an exception thrown inside a migration. The spread
            // operator turns the list into the vararg array that addMigrations expects.
            return Room
                .databaseBuilder(
                    context,
                    DDatabase::class.java,
                    databaseName,
                )
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .addMigrations(*getMigrations().toTypedArray())
                .build()
        }

        /**
         * Each entry moves the schema from its first version to its second. Room chains entries
         * from the stored version up to the current one, so the ranges must link without gaps:
         * 35→36→…→45, then 45→49 in one step, then on to 80. No entry starts at 46, 47 or 48, so a
         * database stored at one of those versions gets no path from this list. A new schema
         * version needs an entry starting at 80. After migrating, Room checks every table against
         * the schema it expects and throws on any mismatch in columns, types, nullability, keys or
         * indices. That is why each CREATE statement here repeats the full column list exactly.
         */
        private val MIGRATIONS =
            listOf(
                migration(35, 36) { database ->
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Attribution` " +
                            "(`attributionSource` TEXT NOT NULL, " +
                            "`mediaSource` TEXT NOT NULL, " +
                            "`campaign` TEXT, " +
                            "`installTime` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`attributionSource`))",
                    )
                },
                migration(36, 37, RegionMigrationV37::run),
                migration(37, 38, AppServerConfigMigrationV38::run),
                migration(38, 39, ContractMigrationV39::run),
                migration(39, 40, ContractMigrationV40::run),
                migration(40, 41, ContractMigrationV41::run),
                migration(41, 42, ContractMigrationV42::run),
                migration(42, 43, VehicleMigrationV43::run),
                migration(43, 44, BankMigrationV44::run),
                migration(44, 45) { database ->
                    // AppServerConfig migration
                    // Add field orderBatchesListVisibilityMode
                    database.migrateTableAddingColumns(
                        "AppServerConfig",
                        "CREATE TABLE IF NOT EXISTS `AppServerConfig` " +
                            "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`appMinVersion` INTEGER NOT NULL, " +
                            "`verificationSmsResendInterval` INTEGER NOT NULL, " +
                            "`timeToShowLatePointTimerMinutes` INTEGER NOT NULL, " +
                            "`timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, " +
                            "`timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, " +
                            "`feeFreeWithdrawLimit` TEXT, " +
                            "`maxCheckinDistanceMeters` INTEGER NOT NULL, " +
                            "`isAllowedToChangeWaitingTime` INTEGER NOT NULL, " +
                            "`promoFirstOrderReward` INTEGER NOT NULL, " +
                            "`promoFifthOrderReward` INTEGER NOT NULL, " +
                            "`promoRegistrationReward` INTEGER NOT NULL, " +
                            "`availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, " +
                            "`isArchiveLoggingEnabled` INTEGER NOT NULL, " +
                            "`codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, " +
                            "`isNeedAskDocsTalbeNexInRegistration` INTEGER NOT NULL, " +
                            "`orderBatchesListVisibilityMode` TEXT)",
                        "orderBatchesListVisibilityMode" to null,
                    )
                    // Both the 44→45 and 49→50 steps create this table, and the later one drops it
                    // first. Its rows therefore do not survive 49→50.
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `AvailableOrderBatchListInfo` " +
                            "(`id` INTEGER NOT NULL, " +
                            "`hiddenReason` TEXT, " +
                            "`debt` TEXT, " +
                            "PRIMARY KEY(`id`))",
                    )
                    // A plain DROP TABLE without IF EXISTS fails if the table is missing. That
                    // makes its presence at version 44 a precondition of this step, and the
                    // failure propagates out of the upgrade.
                    database.execSQL("DROP TABLE `CancelledOrder`")
                    // This table is new at this version, so a plain CREATE is enough and no rows
                    // need carrying over. The BLOB columns hold whatever the entity's type
                    // converters write. nextDate, abandonFee and sortOrder are the only nullable
                    // columns here.
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `OrderBatch` " +
                            "(`id` INTEGER NOT NULL, " +
                            "`status` TEXT NOT NULL, " +
                            "`vehicleTypeId` INTEGER NOT NULL, " +
                            "`paymentAmount` TEXT NOT NULL, " +
                            "`startDate` INTEGER NOT NULL, " +
                            "`endDate` INTEGER NOT NULL, " +
                            "`nextDate` INTEGER, " +
                            "`shortDetails` BLOB NOT NULL, " +
                            "`fullDetails` BLOB NOT NULL, " +
                            "`addressPoints` BLOB NOT NULL, " +
                            "`orders` BLOB NOT NULL, " +
                            "`abandonFee` TEXT, " +
                            "`isAbandonAvailable` INTEGER NOT NULL, " +
                            "`sortOrder` INTEGER, " +
                            "PRIMARY KEY(`id`))",
                    )
                },
                migration(45, 49) { database ->
                    // AppServerConfig migration
                    // Add fields maxDistanceFromPointForPaidWaitingMeters and backpackPublicOfferUrl
                    database.migrateTableAddingColumns(
                        "AppServerConfig",
                        "CREATE TABLE IF NOT EXISTS `AppServerConfig` " +
                            "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`appMinVersion` INTEGER NOT NULL, " +
                            "`verificationSmsResendInterval` INTEGER NOT NULL, " +
                            "`timeToShowLatePointTimerMinutes` INTEGER NOT NULL, " +
                            "`timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, " +
                            "`timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, " +
                            "`feeFreeWithdrawLimit` TEXT, " +
                            "`maxCheckinDistanceMeters` INTEGER NOT NULL, " +
                            "`isAllowedToChangeWaitingTime` INTEGER NOT NULL, " +
                            "`promoFirstOrderReward` INTEGER NOT NULL, " +
                            "`promoFifthOrderReward` INTEGER NOT NULL, " +
                            "`promoRegistrationReward` INTEGER NOT NULL, " +
                            "`availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, " +
                            "`isArchiveLoggingEnabled` INTEGER NOT NULL, " +
                            "`codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, " +
                            "`isNeedAskDocsTalbeNexInRegistration` INTEGER NOT NULL, " +
                            "`orderBatchesListVisibilityMode` TEXT, " +
                            "`maxDistanceFromPointForPaidWaitingMeters` INTEGER, " +
                            "`backpackPublicOfferUrl` TEXT)",
                        "maxDistanceFromPointForPaidWaitingMeters" to null,
                        "backpackPublicOfferUrl" to null,
                    )
                    // Contract migration
                    // Add fields manualAssignOrders and startPointArrivalInfo
                    database.migrateTableAddingColumns(
                        "ContractEntity",
                        "CREATE TABLE IF NOT EXISTS `ContractEntity` " +
                            "(`time_slot_contract_id` INTEGER, " +
                            "`time_slot_id` INTEGER, " +
                            "`is_drop_off_required` INTEGER NOT NULL, " +
                            "`started_datetime` TEXT, " +
                            "`finished_datetime` TEXT, " +
                            "`status` TEXT, " +
                            "`maxAllowedBuyoutAmount` TEXT, " +
                            "`contract_abandon_fee` TEXT, " +
                            "`contract_late_abandon_fee` TEXT, " +
                            "`charge_abandon_fee_as_late` INTEGER NOT NULL, " +
                            "`abandonFeeApplyStart` INTEGER, " +
                            "`base_guarantee_amount` TEXT NOT NULL, " +
                            "`estimated_per_minute_guarantee_amount` TEXT NOT NULL, " +
                            "`estimated_total_guarantee_amount` TEXT NOT NULL, " +
                            "`passed_per_minute_guarantee_amount` TEXT NOT NULL, " +
                            "`rulesTitle` TEXT, " +
                            "`rulesUrl` TEXT, " +
                            "`emptyRouteTitle` TEXT, " +
                            "`emptyRouteSubtitle` TEXT, " +
                            "`emptyRouteDescription` TEXT, " +
                            "`timeslotMode` TEXT NOT NULL, " +
                            "`isCompositePaymentEnabled` INTEGER NOT NULL, " +
                            "`guaranteedAmount` TEXT, " +
                            "`manualAssignOrders` TEXT NOT NULL, " +
                            "`startPointArrivalInfo` TEXT, " +
                            "PRIMARY KEY(`time_slot_contract_id`))",
                        "manualAssignOrders" to "[]",
                        "startPointArrivalInfo" to null,
                    )
                    // HelpSection migration
                    // HelpInstructionEntity was deleted
                    database.execSQL("DROP TABLE HelpInstructionEntity")
                    // HelpInstructionEntity is dropped rather than altered, so instructions start
                    // empty at version 49. sectionId is nullable and carries no foreign key to
                    // HelpSection, so instructions without a section, or with a stale section id,
                    // are accepted.
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `HelpInstruction` " +
                            "(`id` INTEGER NOT NULL, " +
                            "`sectionId` INTEGER, " +
                            "`name` TEXT NOT NULL, " +
                            "`url` TEXT NOT NULL, " +
                            "`sortOrder` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))",
                    )
                    // HelpSection is created fresh alongside HelpInstruction, and the link between
                    // them lives only in HelpInstruction.sectionId.
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `HelpSection` " +
                            "(`id` INTEGER NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`sortOrder` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))",
                    )
                    // Region migration
                    database.execSQL("DROP TABLE Region")
                    // Region is dropped and recreated instead of migrated, so every stored region
                    // is discarded. The table stays empty until new data is written. timezoneName
                    // is the only nullable column. Later steps 51→52 and 61→62 change this table
                    // again through their own objects.
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Region` " +
                            "(`id` INTEGER NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`lat` REAL NOT NULL, " +
                            "`lon` REAL NOT NULL, " +
                            "`timezoneOffsetSeconds` INTEGER NOT NULL, " +
                            "`timezoneName` TEXT, " +
                            "PRIMARY KEY(`id`))",
                    )
                    // TopUpBalanceMethod migration
                    // minimalAmount field was added
                    database.migrateTableAddingColumns(
                        "TopUpBalanceMethod",
                        "CREATE TABLE IF NOT EXISTS `TopUpBalanceMethod` " +
                            "(`providerName` TEXT NOT NULL, " +
                            "`parentId` INTEGER NOT NULL, " +
                            "`defaultAmount` TEXT, " +
                            "`minimalAmount` TEXT, " +
                            "PRIMARY KEY(`providerName`), " +
                            "FOREIGN KEY(`parentId`) " +
                            "REFERENCES `AppServerConfig`(`id`) " +
                            "ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "minimalAmount" to null,
                    )
                    // The index name follows the pattern Room expects for a parentId index on this
                    // table, index_TopUpBalanceMethod_parentId, so the post-migration schema check
                    // finds it. IF NOT EXISTS lets the statement succeed whether or not an index
                    // with that name is already present.
                    database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_TopUpBalanceMethod_parentId` ON `TopUpBalanceMethod` (`parentId`)",
                    )
                },
                migration(49, 50) { database ->
                    database.execSQL("DROP TABLE `AvailableOrderBatchListInfo`")
                    // The new column refreshId is added by recreating the table instead of by
                    // migrateTableAddingColumns, so all rows stored at version 49 are discarded.
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `AvailableOrderBatchListInfo` " +
                            "(`id` INTEGER NOT NULL, " +
                            "`hiddenReason` TEXT, " +
                            "`debt` TEXT, " +
                            "`refreshId` TEXT, " +
                            "PRIMARY KEY(`id`))",
                    )
                },
                migration(50, 51) { database ->
                    database.execSQL("DROP TABLE RoutePointEntity")
                    // RoutePointEntity is recreated empty, so route points stored at version 50
                    // are lost. parentId is nullable, and its foreign key targets
                    // ContractEntity.time_slot_contract_id with cascades. Where SQLite enforces
                    // foreign keys, deleting a contract deletes its points, and changing its key
                    // rewrites their parentId.
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `RoutePointEntity` (`pointId` INTEGER NOT NULL, " +
                            "`orderId` INTEGER NOT NULL, " +
                            "`parentId` INTEGER, " +
                            "`address` TEXT, " +
                            "`subwayStationName` TEXT, " +
                            "`subwayStationColor` TEXT, " +
                            "`estimatedArrivalDatetime` INTEGER, " +
                            "`estimatedLateArrivalDatetime` INTEGER, " +
                            "`estimatedVisitedDatetime` INTEGER, " +
                            "`executionStatus` TEXT, " +
                            "`compositePayAmount` TEXT NOT NULL, " +
                            "PRIMARY KEY(`pointId`), " +
                            "FOREIGN KEY(`parentId`) REFERENCES `ContractEntity`(`time_slot_contract_id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    // AppServerConfig migration
                    // Add field isOrderFiltersLogicEnabled
                    database.migrateTableAddingColumns(
                        "AppServerConfig",
                        "CREATE TABLE IF NOT EXISTS `AppServerConfig` " +
                            "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`appMinVersion` INTEGER NOT NULL, " +
                            "`verificationSmsResendInterval` INTEGER NOT NULL, " +
                            "`timeToShowLatePointTimerMinutes` INTEGER NOT NULL, " +
                            "`timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, " +
                            "`timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, " +
                            "`feeFreeWithdrawLimit` TEXT, " +
                            "`maxCheckinDistanceMeters` INTEGER NOT NULL, " +
                            "`isAllowedToChangeWaitingTime` INTEGER NOT NULL, " +
                            "`promoFirstOrderReward` INTEGER NOT NULL, " +
                            "`promoFifthOrderReward` INTEGER NOT NULL, " +
                            "`promoRegistrationReward` INTEGER NOT NULL, " +
                            "`availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, " +
                            "`isArchiveLoggingEnabled` INTEGER NOT NULL, " +
                            "`codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, " +
                            "`isNeedAskDocsTalbeNexInRegistration` INTEGER NOT NULL, " +
                            "`orderBatchesListVisibilityMode` TEXT, " +
                            "`maxDistanceFromPointForPaidWaitingMeters` INTEGER, " +
                            "`backpackPublicOfferUrl` TEXT, " +
                            "`isOrderFiltersLogicEnabled` INTEGER NOT NULL)",
                        "isOrderFiltersLogicEnabled" to 0,
                    )
                    // Like the other plain drops, this requires UpdateInfo to exist at version 50,
                    // or the whole 50→51 step fails.
                    database.execSQL("DROP TABLE UpdateInfo")
                    // CheckinIssue is dropped without being recreated, so no table of that name
                    // remains after version 51.
                    database.execSQL("DROP TABLE CheckinIssue")
                },
                migration(51, 52, RegionMigrationV52::run),
                migration(52, 53, ContractMigrationV53::run),
                migration(53, 54, OrderBatchMigrationV54::run),
                migration(54, 55, NetworkResourceStateMigrationV55::run),
                migration(55, 56, VehicleMigrationV56::run),
                migration(56, 57, VehicleMigrationV57::run),
                migration(57, 58, VehicleMigrationV58::run),
                migration(58, 59, ContractMigrationV59::run),
                migration(59, 60, AppServerConfigMigrationV60::run),
                migration(60, 61, VehicleMigrationV61::run),
                migration(61, 62, RegionMigrationV62::run),
                migration(62, 63, VehicleMigrationV63::run),
                migration(63, 64, VehicleMigrationV64::run),
                migration(64, 65, NetworkResourceStateMigrationV65::run),
                migration(65, 66, VehicleMigrationV66::run),
                migration(66, 67, VehicleMigrationV67::run),
                migration(67, 68, BankMigrationV68::run),
                migration(68, 69, VehicleMigrationV69::run),
                migration(69, 70, AnnouncementMigrationV70::run),
                migration(70, 71, ScreenNotificationMigrationV71::run),
                migration(71, 72, AppServerConfigMigrationV72::run),
                migration(72, 73, VehicleMigrationV73::run),
                migration(73, 74, VehicleMigrationV74::run),
                migration(74, 75, ContractMigrationV75::run),
                migration(75, 76, ReportTopicMigrationV76::run),
                migration(76, 77, MessageTopicMigrationV77::run),
                migration(77, 78, AppServerConfigMigrationV78::run),
                migration(78, 79, AppServerConfigMigrationV79::run),
                migration(79, 80, AppServerConfigMigrationV80::run),
            )
        /**
         * Returns the shared list itself. buildDatabase and any other caller therefore see the
         * same Migration objects, in the same order as declared above.
         */
        fun getMigrations(): List<Migration> = MIGRATIONS

        // Wraps a migration block into a Room Migration
        private fun migration(
            startVersion: Int,
            endVersion: Int,
            block: (SupportSQLiteDatabase) -> Unit,
        ): Migration =
            object : Migration(startVersion, endVersion) {
                // Room calls this once for each step on the path. It passes the open database, and
                // the ordering of steps comes from the start and end versions given to the
                // constructor.
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Anything the block throws propagates to Room unchanged. That aborts the
                    // upgrade instead of triggering the destructive fallback.
                    block(database)
                }
            }
    }

    /**
     * Declared inner so it can pass the enclosing database, this@DDatabase, to RoomDaoProvider.
     * Through the DaoProvider interface, callers can then reach DAOs without depending on
     * DDatabase directly.
     */
    inner class Wrapper : RoomDaoProvider(this@DDatabase), DaoProvider

    /**
     * A single Wrapper is created per database instance, while this object is being constructed.
     * It holds a reference back to this instance for as long as the database lives.
     */
    val wrapper = Wrapper()

    /**
     * Region is the table recreated in 45→49 and changed again in the 36→37, 51→52 and 61→62
     * steps.
     */
    abstract fun regionDao(): RegionDao

    abstract fun appClientConfigDao(): AppClientConfigDao

    /**
     * The AppServerConfig table behind this DAO gains columns in 44→45, 45→49 and 50→51, and it is
     * handled by its own objects in later steps. TopUpBalanceMethod rows reference its id with ON
     * DELETE CASCADE.
     */
    abstract fun appServerConfigDao(): AppServerConfigDao

    /**
     * The vehicle table is the one migrated most often in this chain, by VehicleMigration objects
     * from 42→43 through 73→74.
     */
    abstract fun vehicleDao(): VehicleDao

    /**
     * ContractEntity gains manualAssignOrders in 45→49. That column is NOT NULL and receives "[]"
     * for existing rows. RoutePointEntity rows point at this table through parentId.
     */
    abstract fun contractDao(): ContractDao

    abstract fun balanceTransactionDao(): BalanceTransactionDao

    /**
     * The screen notification table reached through this DAO is migrated in step 70→71.
     */
    abstract fun screenNotificationDao(): ScreenNotificationDao

    /**
     * The name differs from its return type, HelpDao. The help tables recreated in 45→49,
     * HelpInstruction and HelpSection, are the tables with Help in their name.
     */
    abstract fun helpInstructionsDao(): HelpDao

    abstract fun translationDao(): TranslationDao

    /**
     * The network resource state table is migrated in steps 54→55 and 64→65 by its own objects.
     */
    abstract fun networkResourceStateDao(): NetworkResourceStateDao

    abstract fun waitingPageDao(): WaitingPageDao

    /**
     * The announcement table is migrated in step 69→70.
     */
    abstract fun announcementDao(): AnnouncementDao

    abstract fun courierActivityConfigDao(): CourierActivityConfigDao

    /**
     * Unlike the other getters, this one carries a get prefix. Bank tables are migrated in steps
     * 43→44 and 67→68.
     */
    abstract fun getBankDao(): BankDao

    /**
     * The message topic table is migrated in step 76→77.
     */
    abstract fun messageTopicDao(): MessageTopicDao

    /**
     * The report topic table is migrated in step 75→76.
     */
    abstract fun reportTopicDao(): ReportTopicDao

    /**
     * No step in the migration list above is named after government subsidies.
     */
    abstract fun governmentSubsidyDao(): GovernmentSubsidyDao
}
