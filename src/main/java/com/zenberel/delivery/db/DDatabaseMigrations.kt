/*
 * Rebuilds DDatabase tables during schema upgrades by dropping them and recreating them from
 * stored CREATE statements. TableRebuildMigration holds two fixed lists, the tables to drop and
 * the statements to run, and each object below fixes those lists for one step. Its run method
 * drops, then creates, then calls clearNetworkResourceStates. The vararg constructor takes its
 * statements from DDATABASE_V80_SCHEMA, while the list constructor takes them as given, which lets
 * a step create an older layout or create nothing. No object holds mutable state, so calling run
 * more than once gives the same outcome.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A DDatabase step whose intermediate schema is not known. It drops its tables and creates them
 * from the given statements: the version-80 schema of DDatabase_Impl, or, where a later step in
 * DDatabase rebuilds the table from an exact older layout, that layout. The dropped rows are server
 * data; the stored network-resource states are cleared so that it is loaded again.
 */
open class TableRebuildMigration(private val tables: List<String>, private val statements: List<String>) {
    /**
     * Looks up each name with getValue, which throws NoSuchElementException for a table that is
     * not a key of DDATABASE_V80_SCHEMA; for an object below, that error appears when the object
     * is first initialised. flatMap keeps the argument order, so ("VehicleModel", "VehicleType")
     * yields the VehicleModel table, its typeId index and then the VehicleType table, three
     * statements in all.
     */
    constructor(vararg tables: String) : this(tables.toList(), tables.flatMap { DDATABASE_V80_SCHEMA.getValue(it) })

    /**
     * All drops come before any create, and the clear comes last. Example for VehicleMigrationV43:
     * 2 drops, then 3 creates, then one sqlite_master query and, if RoomNetworkResource exists,
     * one DELETE.
     */
    fun run(database: SupportSQLiteDatabase) {
        // Drops follow the given order, so VehicleModel, which holds a foreign key to VehicleType,
        // goes before its parent. IF EXISTS lets a step run even when the older database never had
        // the table.
        tables.forEach { database.execSQL("DROP TABLE IF EXISTS `$it`") }
        // The VehicleModel statement refers to VehicleType before that table exists again. SQLite
        // accepts this because foreign keys are checked when rows change, not when a table is
        // created. With an empty statements list nothing is created, and the dropped tables stay
        // gone.
        statements.forEach { database.execSQL(it) }
        // Clearing runs after the creates, so when the step itself rebuilt RoomNetworkResource,
        // the DELETE meets a fresh, empty table and removes nothing.
        database.clearNetworkResourceStates()
    }
}

/**
 * Empties RoomNetworkResource only when that table exists, so a database at a version without it
 * does not fail with a no-such-table error.
 */
internal fun SupportSQLiteDatabase.clearNetworkResourceStates() {
    // The table name is passed as a bound argument, and use closes the cursor even if the DELETE
    // throws.
    query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf<Any?>("RoomNetworkResource")).use {
        // moveToFirst returns false on an empty result, which is the case when sqlite_master has
        // no table of that name.
        if (it.moveToFirst()) execSQL("DELETE FROM `RoomNetworkResource`")
    }
}

/**
 * A step built from table names alone recreates those tables in the V80 layout, whatever its own
 * step number. For Region that is one DROP and one CREATE.
 */
object RegionMigrationV37 : TableRebuildMigration("Region")
/**
 * Creates AppServerConfig from APP_SERVER_CONFIG_V44 instead of the V80 layout. That layout still
 * has isArchiveLoggingEnabled and lacks orderBatchesListVisibilityMode,
 * dispatchSmsCodeResendInterval and the other later columns.
 */
object AppServerConfigMigrationV38 : TableRebuildMigration(listOf("AppServerConfig"), listOf(APP_SERVER_CONFIG_V44))
/**
 * The four steps from V39 to V42 pass the same arguments but are separate objects. Each leaves
 * ContractEntity empty in the CONTRACT_ENTITY_V44 layout, where time_slot_contract_id is nullable
 * and columns such as payment and group are absent.
 */
object ContractMigrationV39 : TableRebuildMigration(listOf("ContractEntity"), listOf(CONTRACT_ENTITY_V44))
object ContractMigrationV40 : TableRebuildMigration(listOf("ContractEntity"), listOf(CONTRACT_ENTITY_V44))
object ContractMigrationV41 : TableRebuildMigration(listOf("ContractEntity"), listOf(CONTRACT_ENTITY_V44))
object ContractMigrationV42 : TableRebuildMigration(listOf("ContractEntity"), listOf(CONTRACT_ENTITY_V44))
object VehicleMigrationV43 : TableRebuildMigration("VehicleModel", "VehicleType")
object BankMigrationV44 : TableRebuildMigration("Bank")
object RegionMigrationV52 : TableRebuildMigration("Region")
/**
 * From this step on, ContractEntity is recreated in the V80 layout, where time_slot_contract_id
 * and time_slot_id are NOT NULL.
 */
object ContractMigrationV53 : TableRebuildMigration("ContractEntity")
/**
 * OrderBatch is not a key of DDATABASE_V80_SCHEMA, so this step passes its lists directly. The
 * table is dropped and, with no statements, is not recreated here.
 */
object OrderBatchMigrationV54 : TableRebuildMigration(listOf("OrderBatch"), emptyList())
/**
 * Rebuilds RoomNetworkResource itself in the V80 layout, where lastSuccessfulUpdate is an INTEGER,
 * so the clear that follows finds it already empty.
 */
object NetworkResourceStateMigrationV55 : TableRebuildMigration("RoomNetworkResource")
object VehicleMigrationV56 : TableRebuildMigration("VehicleModel", "VehicleType")
object VehicleMigrationV57 : TableRebuildMigration("VehicleModel", "VehicleType")
object VehicleMigrationV58 : TableRebuildMigration("VehicleModel", "VehicleType")
object ContractMigrationV59 : TableRebuildMigration("ContractEntity")
object AppServerConfigMigrationV60 : TableRebuildMigration("AppServerConfig")
object VehicleMigrationV61 : TableRebuildMigration("VehicleModel", "VehicleType")
object RegionMigrationV62 : TableRebuildMigration("Region")
object VehicleMigrationV63 : TableRebuildMigration("VehicleModel", "VehicleType")
object VehicleMigrationV64 : TableRebuildMigration("VehicleModel", "VehicleType")
object NetworkResourceStateMigrationV65 : TableRebuildMigration("RoomNetworkResource")
object VehicleMigrationV66 : TableRebuildMigration("VehicleModel", "VehicleType")
object VehicleMigrationV67 : TableRebuildMigration("VehicleModel", "VehicleType")
object BankMigrationV68 : TableRebuildMigration("Bank")
object VehicleMigrationV69 : TableRebuildMigration("VehicleModel", "VehicleType")
object AnnouncementMigrationV70 : TableRebuildMigration("Announcement")
object ScreenNotificationMigrationV71 : TableRebuildMigration("ScreenNotification")
object AppServerConfigMigrationV72 : TableRebuildMigration("AppServerConfig")
object VehicleMigrationV73 : TableRebuildMigration("VehicleModel", "VehicleType")
object VehicleMigrationV74 : TableRebuildMigration("VehicleModel", "VehicleType")
object ContractMigrationV75 : TableRebuildMigration("ContractEntity")
object ReportTopicMigrationV76 : TableRebuildMigration("ReportTopic")
object MessageTopicMigrationV77 : TableRebuildMigration("MessageTopic")
object AppServerConfigMigrationV78 : TableRebuildMigration("AppServerConfig")
object AppServerConfigMigrationV79 : TableRebuildMigration("AppServerConfig")
/**
 * AppServerConfig is rebuilt by three steps in a row, V78, V79 and this one. Run in sequence, they
 * leave the same empty V80-layout table as this last step would alone.
 */
object AppServerConfigMigrationV80 : TableRebuildMigration("AppServerConfig")

// The 44→45 step adds orderBatchesListVisibilityMode to this layout.
private const val APP_SERVER_CONFIG_V44 = "CREATE TABLE IF NOT EXISTS `AppServerConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appMinVersion` INTEGER NOT NULL, `verificationSmsResendInterval` INTEGER NOT NULL, `timeToShowLatePointTimerMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, `feeFreeWithdrawLimit` TEXT, `maxCheckinDistanceMeters` INTEGER NOT NULL, `isAllowedToChangeWaitingTime` INTEGER NOT NULL, `promoFirstOrderReward` INTEGER NOT NULL, `promoFifthOrderReward` INTEGER NOT NULL, `promoRegistrationReward` INTEGER NOT NULL, `availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, `isArchiveLoggingEnabled` INTEGER NOT NULL, `codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, `isNeedAskDocsTalbeNexInRegistration` INTEGER NOT NULL)"

// The 45→49 step adds manualAssignOrders and startPointArrivalInfo to this layout.
private const val CONTRACT_ENTITY_V44 = "CREATE TABLE IF NOT EXISTS `ContractEntity` (`time_slot_contract_id` INTEGER, `time_slot_id` INTEGER, `is_drop_off_required` INTEGER NOT NULL, `started_datetime` TEXT, `finished_datetime` TEXT, `status` TEXT, `maxAllowedBuyoutAmount` TEXT, `contract_abandon_fee` TEXT, `contract_late_abandon_fee` TEXT, `charge_abandon_fee_as_late` INTEGER NOT NULL, `abandonFeeApplyStart` INTEGER, `base_guarantee_amount` TEXT NOT NULL, `estimated_per_minute_guarantee_amount` TEXT NOT NULL, `estimated_total_guarantee_amount` TEXT NOT NULL, `passed_per_minute_guarantee_amount` TEXT NOT NULL, `rulesTitle` TEXT, `rulesUrl` TEXT, `emptyRouteTitle` TEXT, `emptyRouteSubtitle` TEXT, `emptyRouteDescription` TEXT, `timeslotMode` TEXT NOT NULL, `isCompositePaymentEnabled` INTEGER NOT NULL, `guaranteedAmount` TEXT, PRIMARY KEY(`time_slot_contract_id`))"

// From DDatabase_Impl.createAllTables, for the tables the steps above rebuild.
internal val DDATABASE_V80_SCHEMA: Map<String, List<String>> = mapOf(
    "Region" to listOf(
        "CREATE TABLE IF NOT EXISTS `Region` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `timezoneOffsetSeconds` INTEGER NOT NULL, `timezoneName` TEXT, PRIMARY KEY(`id`))",
    ),
    "AppServerConfig" to listOf(
        "CREATE TABLE IF NOT EXISTS `AppServerConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appMinVersion` INTEGER NOT NULL, `verificationSmsResendInterval` INTEGER NOT NULL, `dispatchSmsCodeResendInterval` INTEGER NOT NULL, `timeToShowLatePointTimerMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, `feeFreeWithdrawLimit` TEXT, `maxCheckinDistanceMeters` INTEGER NOT NULL, `isAllowedToChangeWaitingTime` INTEGER NOT NULL, `isReferralProgramEnabled` INTEGER NOT NULL, `promoFirstOrderReward` INTEGER NOT NULL, `promoFifthOrderReward` INTEGER NOT NULL, `promoRegistrationReward` INTEGER NOT NULL, `availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, `codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, `isNeedAskDocsTalbeNexInRegistration` INTEGER NOT NULL, `orderBatchesListVisibilityMode` TEXT, `maxDistanceFromPointForPaidWaitingMeters` INTEGER, `backpackPublicOfferUrl` TEXT, `isOrderFiltersLogicEnabled` INTEGER NOT NULL, `isApiBasedDirectGeocodingEnabled` INTEGER NOT NULL, `isApiBasedReverseGeocodingEnabled` INTEGER NOT NULL, `balanceTopUpInstructionsUrl` TEXT, `timeslotInstructionsUrl` TEXT, `eulaUrl` TEXT NOT NULL, `privacyPolicyUrl` TEXT NOT NULL, `isPreferredDistrictAfterCourierRegistrationRequired` INTEGER NOT NULL, `isPromoCodeEnabled` INTEGER NOT NULL, `withdrawalMethods` TEXT NOT NULL, `isCitizenshipSelectionEnabled` INTEGER NOT NULL)",
    ),
    "ContractEntity" to listOf(
        "CREATE TABLE IF NOT EXISTS `ContractEntity` (`time_slot_contract_id` INTEGER NOT NULL, `time_slot_id` INTEGER NOT NULL, `is_drop_off_required` INTEGER NOT NULL, `payment` TEXT NOT NULL, `started_datetime` TEXT, `rawStartPoint` TEXT NOT NULL, `finished_datetime` TEXT, `rawFinishPoint` TEXT NOT NULL, `status` TEXT NOT NULL, `group` TEXT NOT NULL, `maxAllowedBuyoutAmount` TEXT, `contract_abandon_fee` TEXT, `contract_late_abandon_fee` TEXT, `charge_abandon_fee_as_late` INTEGER NOT NULL, `abandonFeeApplyStart` INTEGER, `contractAbandonMethods` TEXT NOT NULL, `base_guarantee_amount` TEXT NOT NULL, `estimated_per_minute_guarantee_amount` TEXT NOT NULL, `estimated_total_guarantee_amount` TEXT NOT NULL, `passed_per_minute_guarantee_amount` TEXT NOT NULL, `rulesTitle` TEXT, `rulesUrl` TEXT, `note` TEXT, `vehicleTypeId` INTEGER NOT NULL, `emptyRouteTitle` TEXT, `emptyRouteSubtitle` TEXT, `emptyRouteDescription` TEXT, `timeslotMode` TEXT NOT NULL, `isCompositePaymentEnabled` INTEGER NOT NULL, `guaranteedAmount` TEXT, `guaranteedAmountPerMinute` TEXT, `manualAssignOrders` TEXT NOT NULL, `startPointArrivalInfo` TEXT, `isReturnToStartPointSupposed` INTEGER NOT NULL, `isManualOrdersSelectionAllowed` INTEGER NOT NULL, `isNewTimeslotTariff` INTEGER NOT NULL, `totalCourierPayment` TEXT NOT NULL, `isTotalCourierPaymentApproximate` INTEGER NOT NULL, `rawPayoutDistributionDate` TEXT NOT NULL, `rawPaymentDetailsRows` TEXT NOT NULL, `rawShortTariffDetails` TEXT NOT NULL, `rawFullTariffDetails` TEXT NOT NULL, `rawSimilarTimeSlots` TEXT NOT NULL, `bookable` INTEGER NOT NULL, `rawTagCodes` TEXT NOT NULL, `isNeedOnlyStartedGeoKeypoint` INTEGER NOT NULL, `isConfirmationEnabled` INTEGER NOT NULL, `confirmationPeriodStartBeforeContractStartHours` INTEGER, `confirmationPeriodEndBeforeContractStartHours` INTEGER, `confirmationState` TEXT NOT NULL, `isOnlineModeEnabled` INTEGER NOT NULL, `goOnlineNotificationTitle` TEXT NOT NULL, `onlineTimeInfo` TEXT NOT NULL, `canStartPointExecutionInAnyOrder` INTEGER NOT NULL, PRIMARY KEY(`time_slot_contract_id`))",
    ),
    "VehicleModel" to listOf(
        "CREATE TABLE IF NOT EXISTS `VehicleModel` (`id` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `name` TEXT NOT NULL, `tonnage` INTEGER, `volume` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`typeId`) REFERENCES `VehicleType`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE INDEX IF NOT EXISTS `index_VehicleModel_typeId` ON `VehicleModel` (`typeId`)",
    ),
    "VehicleType" to listOf(
        "CREATE TABLE IF NOT EXISTS `VehicleType` (`id` INTEGER NOT NULL, `parentTypeId` INTEGER, `name` TEXT NOT NULL, `description` TEXT, `tags` TEXT NOT NULL, `isTransportType` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))",
    ),
    "Bank" to listOf(
        "CREATE TABLE IF NOT EXISTS `Bank` (`id` INTEGER NOT NULL, `localName` TEXT NOT NULL, `courierWithdrawalFee` TEXT NOT NULL, PRIMARY KEY(`id`))",
    ),
    "RoomNetworkResource" to listOf(
        "CREATE TABLE IF NOT EXISTS `RoomNetworkResource` (`ownerClassName` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `lastSuccessfulUpdate` INTEGER, PRIMARY KEY(`ownerClassName`, `ownerId`))",
    ),
    "Announcement" to listOf(
        "CREATE TABLE IF NOT EXISTS `Announcement` (`id` INTEGER NOT NULL, `text` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`id`))",
    ),
    "ScreenNotification" to listOf(
        "CREATE TABLE IF NOT EXISTS `ScreenNotification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `received` INTEGER NOT NULL, `displayed` INTEGER NOT NULL, `screen` TEXT NOT NULL, `execution` TEXT NOT NULL, `priority` TEXT NOT NULL, `parametersString` TEXT NOT NULL)",
    ),
    "ReportTopic" to listOf(
        "CREATE TABLE IF NOT EXISTS `ReportTopic` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))",
    ),
    "MessageTopic" to listOf(
        "CREATE TABLE IF NOT EXISTS `MessageTopic` (`id` INTEGER NOT NULL, `isOrderRelated` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))",
    ),
)
