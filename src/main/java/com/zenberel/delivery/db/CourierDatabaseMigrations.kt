/*
 * Supplies database callbacks for CourierDatabase upgrade steps that rebuild tables instead of
 * converting their rows. Two private lambdas do the work: one recreates only the couriers table in
 * the layout held by COURIERS_V14, and the other walks COURIER_DATABASE_V32_SCHEMA and recreates
 * each table it lists. The public courierMigration vals are only references to one of these two
 * lambdas, so every step in a group does the same thing. Each callback runs plain execSQL
 * statements on the database it is given and keeps no state between calls, so running one twice in
 * a row gives the same result as running it once.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/*
 * CourierDatabase steps whose schema changes are not known. The steps before 14→15 rebuild
 * `couriers` in the layout that step starts from; the later ones drop every table of
 * CourierDatabase_Impl and create it at version 32. The dropped rows are lost.
 */
private val rebuildCouriersV14: (SupportSQLiteDatabase) -> Unit = { database ->
    database.execSQL("DROP TABLE IF EXISTS `couriers`")
    database.execSQL(COURIERS_V14)
}

/**
 * Drops and recreates the tables one at a time, in the map's insertion order (mapOf keeps it), so
 * each table is absent only between its own DROP and CREATE. None of the V32 statements declares a
 * foreign key, so that order does not matter for the drops. Tables not named in the map are never
 * touched and keep their rows. Example: the map holds 16 tables with one statement each, so one
 * run issues 32 execSQL calls.
 */
private val rebuildAllV32: (SupportSQLiteDatabase) -> Unit = { database ->
    COURIER_DATABASE_V32_SCHEMA.forEach { (table, statements) ->
        database.execSQL("DROP TABLE IF EXISTS `$table`")
        // The statements listed under a key must create the table named by that key, or the DROP
        // removes one table while a different one is created. Because the DROP has just run, the
        // IF NOT EXISTS in each statement never finds an old table, so the new layout is always
        // the one in the map. An exception from execSQL stops the loop and leaves the remaining
        // tables as they were, unless the caller's transaction rolls them back.
        statements.forEach { database.execSQL(it) }
    }
}

/**
 * All eight vals from courierMigration2 to courierMigration9 hold the same lambda object. Each run
 * leaves couriers empty and in the COURIERS_V14 layout, whatever layout it had before, and touches
 * no other table. DROP TABLE IF EXISTS also lets it run on a database that has no couriers table.
 */
val courierMigration2 = rebuildCouriersV14
val courierMigration3 = rebuildCouriersV14
val courierMigration4 = rebuildCouriersV14
val courierMigration5 = rebuildCouriersV14
/**
 * Each val has the type (SupportSQLiteDatabase) -> Unit, so a caller invokes it with the open
 * database, as in courierMigration6(database). It returns nothing and reports failure only through
 * the exception that execSQL throws.
 */
val courierMigration6 = rebuildCouriersV14
val courierMigration7 = rebuildCouriersV14
val courierMigration8 = rebuildCouriersV14
/**
 * Running the eight couriers-only steps in a row issues 8 × 2 = 16 statements and ends exactly as
 * a single run would, because each one starts with a DROP.
 */
val courierMigration9 = rebuildCouriersV14
/**
 * From here on every step rebuilds all 16 tables of the V32 map, so it overwrites whatever a
 * couriers-only step before it created. The 17 vals from courierMigration11 to courierMigration27
 * share one lambda. If a caller runs all of them in sequence, that is 17 × 32 = 544 statements
 * with the same end state as one run.
 */
val courierMigration11 = rebuildAllV32
val courierMigration12 = rebuildAllV32
val courierMigration13 = rebuildAllV32
val courierMigration14 = rebuildAllV32
/**
 * The V32 couriers layout has NOT NULL columns without a DEFAULT, such as isWorkingInTaxiMode and
 * isPartnerCourier. SQLite's ALTER TABLE ADD COLUMN cannot add such a column to an existing table,
 * while dropping and recreating couriers puts them in place directly.
 */
val courierMigration15 = rebuildAllV32
val courierMigration16 = rebuildAllV32
val courierMigration17 = rebuildAllV32
val courierMigration18 = rebuildAllV32
/**
 * RoomNetworkResource is one of the rebuilt tables, so each of these steps also empties it through
 * the DROP, and no separate delete of its rows is needed here.
 */
val courierMigration19 = rebuildAllV32
val courierMigration20 = rebuildAllV32
val courierMigration21 = rebuildAllV32
val courierMigration22 = rebuildAllV32
/**
 * The two couriers layouts differ in more than added columns: COURIERS_V14 has selfEmployedStatus
 * where the V32 layout has russianSelfEmployedStatus. Every step in this group therefore starts
 * couriers empty rather than moving its rows across.
 */
val courierMigration23 = rebuildAllV32
val courierMigration24 = rebuildAllV32
val courierMigration25 = rebuildAllV32
val courierMigration26 = rebuildAllV32
/**
 * After the last of these steps the 16 mapped tables exist in the V32 layout and hold no rows. Any
 * other table in the database keeps its layout and rows unchanged.
 */
val courierMigration27 = rebuildAllV32

// The 14→15 step adds partner_id, isSelfieEnabled and isStatisticsHidden to this layout.
private const val COURIERS_V14 = "CREATE TABLE IF NOT EXISTS `couriers` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `databaseId` INTEGER NOT NULL, `email` TEXT, `working` INTEGER NOT NULL, `name` TEXT, `surname` TEXT, `middleName` TEXT, `address` TEXT, `addressPostalIndex` TEXT, `regionId` INTEGER NOT NULL, `phone` TEXT NOT NULL, `passportNumber` TEXT, `passportEmitterDate` TEXT, `passportAddress` TEXT, `passportPostalIndex` TEXT, `dateOfBirth` TEXT, `inn` TEXT, `isTimetableAvailable` INTEGER NOT NULL, `isTimetableEnabled` INTEGER NOT NULL, `bankId` TEXT, `bankAccount` TEXT, `bankIdLegal` TEXT, `bankAccountLegal` TEXT, `maskedBankCardNumbers` TEXT NOT NULL, `hasActiveTimeslots` INTEGER NOT NULL, `isBankIntegrationEnabled` INTEGER NOT NULL, `isBankIntegrationAllowed` INTEGER NOT NULL, `rating` REAL NOT NULL, `balanceLicHoldAmount` TEXT, `statusReadableName` TEXT, `registeredDate` TEXT, `deviceStatus` TEXT NOT NULL, `isLegal` INTEGER NOT NULL, `ogrn` TEXT, `isRequestCallAllowed` INTEGER NOT NULL, `bankCardIntegrationCodes` TEXT NOT NULL, `bankAccountNumber` TEXT, `withdrawalBankId` INTEGER, `appReferralLink` TEXT, `isRouteExists` INTEGER NOT NULL, `isTimeslotsEnabled` INTEGER NOT NULL, `isOrderBatchesEnabled` INTEGER NOT NULL, `isOrderListTabHidden` INTEGER NOT NULL, `isSingleTapBookingEnabled` INTEGER NOT NULL, `unseenTimeSlotDaysCount` INTEGER NOT NULL, `shouldShowCompletedContractsCount` INTEGER NOT NULL, `completedContractsCount` INTEGER NOT NULL, `selfEmployedStatus` TEXT NOT NULL, `sberbankCodLogin` TEXT, `sberbankCodPassword` TEXT, `timeSlotVisibilityDaysCount` INTEGER NOT NULL, `banTitle` TEXT, `banDetails` TEXT, `banContact` TEXT, `banEndTime` TEXT, `promoCode` TEXT, `earningsIncreasedPercent` INTEGER, `rawEditableFields` TEXT NOT NULL, `rawHiddenFields` TEXT NOT NULL, `achievements` TEXT NOT NULL, `recommenders` TEXT NOT NULL, `photos` TEXT NOT NULL, `balances` TEXT NOT NULL, `defaultMainScreen` TEXT NOT NULL, `tapToGoAccessCode` TEXT, `hasBicycle` INTEGER NOT NULL DEFAULT 0, `isBackpackSectionAvailable` INTEGER NOT NULL DEFAULT 0, `isBackpackPublicOfferAccepted` INTEGER NOT NULL DEFAULT 0, `recruiter_statistics_registeredCouriersCount` INTEGER, `recruiter_statistics_completedOrdersCouriersCount` INTEGER, `recruiter_statistics_completedFiveOrdersCouriersCount` INTEGER, `contracts_statistics_completedContractsCount` INTEGER NOT NULL, `contracts_statistics_cancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentDaysNumber` INTEGER NOT NULL, `contracts_statistics_recentCompletedContractsCount` INTEGER NOT NULL, `contracts_statistics_recentCancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentEarningsInContractsAmount` TEXT NOT NULL, `contracts_statistics_totalEarningsInContractsAmount` TEXT NOT NULL, `statistics_ordersCashlessCount` INTEGER NOT NULL, `statistics_totalOrdersCount` INTEGER NOT NULL, `statistics_iBoxOrdersCount` INTEGER NOT NULL, `statistics_monthlyStatisticsList` TEXT NOT NULL, `statistics_periodic` TEXT NOT NULL, `courier_transport_type_code` INTEGER, `courier_transport_type_name` TEXT, `courier_transport_type_tags` TEXT, `vacs_vacsBankName` TEXT, `vacs_vacsAccountNumber` TEXT, `reminder_text` TEXT, `reminder_important` INTEGER, `quarantine_description` TEXT, `quarantine_documents` TEXT, PRIMARY KEY(`id`))"

// From CourierDatabase_Impl.createAllTables.
private val COURIER_DATABASE_V32_SCHEMA: Map<String, List<String>> = mapOf(
    "ArchiveItemRecord" to listOf(
        "CREATE TABLE IF NOT EXISTS `ArchiveItemRecord` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `addedToArchive` TEXT NOT NULL, PRIMARY KEY(`id`, `type`))",
    ),
    "OrderListItemRecord" to listOf(
        "CREATE TABLE IF NOT EXISTS `OrderListItemRecord` (`id` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `listType` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`, `itemType`))",
    ),
    "AvailableItemListInfo" to listOf(
        "CREATE TABLE IF NOT EXISTS `AvailableItemListInfo` (`id` INTEGER NOT NULL, `hiddenReason` TEXT, `debt` TEXT, `refreshId` TEXT, PRIMARY KEY(`id`))",
    ),
    "AvailableOrderBatchListInfo" to listOf(
        "CREATE TABLE IF NOT EXISTS `AvailableOrderBatchListInfo` (`id` INTEGER NOT NULL, `hiddenReason` TEXT, `debt` TEXT, `refreshId` TEXT, PRIMARY KEY(`id`))",
    ),
    "CheckInSimple" to listOf(
        "CREATE TABLE IF NOT EXISTS `CheckInSimple` (`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, `checkInDateTime` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `paidWaitMinutes` INTEGER, PRIMARY KEY(`orderId`, `pointId`))",
    ),
    "CheckInPhoto" to listOf(
        "CREATE TABLE IF NOT EXISTS `CheckInPhoto` (`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, `checkInDateTime` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `recipientPosition` TEXT, `recipientFullName` TEXT, `paidWaitMinutes` INTEGER, `photo` BLOB NOT NULL, PRIMARY KEY(`orderId`, `pointId`))",
    ),
    "CheckInSignature" to listOf(
        "CREATE TABLE IF NOT EXISTS `CheckInSignature` (`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, `checkInDateTime` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `recipientPosition` TEXT, `recipientFullName` TEXT, `paidWaitMinutes` INTEGER, `signature` BLOB NOT NULL, PRIMARY KEY(`orderId`, `pointId`))",
    ),
    "couriers" to listOf(
        "CREATE TABLE IF NOT EXISTS `couriers` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `databaseId` INTEGER NOT NULL, `email` TEXT, `working` INTEGER NOT NULL, `name` TEXT, `surname` TEXT, `middleName` TEXT, `address` TEXT, `addressPostalIndex` TEXT, `regionId` INTEGER NOT NULL, `phone` TEXT NOT NULL, `passportNumber` TEXT, `passportEmitterDate` TEXT, `passportAddress` TEXT, `passportPostalIndex` TEXT, `dateOfBirth` TEXT, `inn` TEXT, `isTimetableAvailable` INTEGER NOT NULL, `isTimetableEnabled` INTEGER NOT NULL, `bankId` TEXT, `bankAccount` TEXT, `bankIdLegal` TEXT, `bankAccountLegal` TEXT, `maskedBankCardNumbers` TEXT NOT NULL, `hasActiveTimeslots` INTEGER NOT NULL, `isBankIntegrationEnabled` INTEGER NOT NULL, `isBankIntegrationAllowed` INTEGER NOT NULL, `rating` REAL NOT NULL, `calculatedRating` REAL, `balanceLicHoldAmount` TEXT, `statusReadableName` TEXT, `registeredDate` TEXT, `deviceStatus` TEXT NOT NULL, `isLegal` INTEGER NOT NULL, `ogrn` TEXT, `isRequestCallAllowed` INTEGER NOT NULL, `bankCardIntegrationCodes` TEXT NOT NULL, `bankAccountNumber` TEXT, `withdrawalBankId` INTEGER, `appReferralLink` TEXT, `isRouteExists` INTEGER NOT NULL, `isTimeslotsEnabled` INTEGER NOT NULL, `isOrderBatchesEnabled` INTEGER NOT NULL, `isOrderListTabHidden` INTEGER NOT NULL, `isSingleTapBookingEnabled` INTEGER NOT NULL, `unseenTimeSlotDaysCount` INTEGER NOT NULL, `shouldShowCompletedContractsCount` INTEGER NOT NULL, `completedContractsCount` INTEGER NOT NULL, `russianSelfEmployedStatus` TEXT NOT NULL, `sberbankCodLogin` TEXT, `sberbankCodPassword` TEXT, `timeSlotVisibilityDaysCount` INTEGER NOT NULL, `banTitle` TEXT, `banDetails` TEXT, `banContact` TEXT, `banEndTime` TEXT, `promoCode` TEXT, `earningsIncreasedPercent` INTEGER, `rawEditableFields` TEXT NOT NULL, `rawHiddenFields` TEXT NOT NULL, `achievements` TEXT NOT NULL, `recommenders` TEXT NOT NULL, `photos` TEXT NOT NULL, `balances` TEXT NOT NULL, `defaultMainScreen` TEXT NOT NULL, `tapToGoAccessCode` TEXT, `isSelfieEnabled` INTEGER NOT NULL, `isStatisticsHidden` INTEGER NOT NULL, `hasBicycle` INTEGER NOT NULL DEFAULT 0, `isBackpackSectionAvailable` INTEGER NOT NULL DEFAULT 0, `isBackpackPublicOfferAccepted` INTEGER NOT NULL DEFAULT 0, `taxiModeActivityRating` INTEGER, `isWorkingInTaxiMode` INTEGER NOT NULL, `isTaxiModeAutoAssignEnabled` INTEGER NOT NULL, `isTaxiModeAutoAssignSettable` INTEGER NOT NULL, `isPartnerCourier` INTEGER NOT NULL, `visibleMapLayers` TEXT NOT NULL, `ban_reason` TEXT, `ban_debt` TEXT, `recruiter_statistics_registeredCouriersCount` INTEGER, `recruiter_statistics_completedOrdersCouriersCount` INTEGER, `recruiter_statistics_completedFiveOrdersCouriersCount` INTEGER, `contracts_statistics_completedContractsCount` INTEGER NOT NULL, `contracts_statistics_cancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentDaysNumber` INTEGER NOT NULL, `contracts_statistics_recentCompletedContractsCount` INTEGER NOT NULL, `contracts_statistics_recentCancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentEarningsInContractsAmount` TEXT NOT NULL, `contracts_statistics_totalEarningsInContractsAmount` TEXT NOT NULL, `statistics_ordersCashlessCount` INTEGER NOT NULL, `statistics_totalOrdersCount` INTEGER NOT NULL, `statistics_iBoxOrdersCount` INTEGER NOT NULL, `statistics_monthlyStatisticsList` TEXT NOT NULL, `statistics_periodic` TEXT NOT NULL, `courier_transport_type_code` INTEGER, `courier_transport_type_name` TEXT, `courier_transport_type_tags` TEXT, `vacs_vacsBankName` TEXT, `vacs_vacsAccountNumber` TEXT, `reminder_text` TEXT, `reminder_important` INTEGER, `quarantine_description` TEXT, `quarantine_documents` TEXT, PRIMARY KEY(`id`))",
    ),
    "FinishingCardPayment" to listOf(
        "CREATE TABLE IF NOT EXISTS `FinishingCardPayment` (`codPaymentId` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `addressId` TEXT NOT NULL, `data` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`codPaymentId`))",
    ),
    "OrderBatch" to listOf(
        "CREATE TABLE IF NOT EXISTS `OrderBatch` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `vehicleTypeId` INTEGER NOT NULL, `paymentAmount` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `nextDate` TEXT, `shortDetails` BLOB NOT NULL, `fullDetails` BLOB NOT NULL, `addressPoints` BLOB NOT NULL, `orders` BLOB NOT NULL, `abandonFee` TEXT, `isAbandonAvailable` INTEGER NOT NULL, `sortOrder` INTEGER, `weight` INTEGER, `buyoutAmount` TEXT, `taxiModeActivityRatingChangeOrderAccept` INTEGER, `taxiModeActivityRatingChangeOrderReject` INTEGER, `taxiModeActivityRatingChangeOrderWithdraw` INTEGER, PRIMARY KEY(`id`))",
    ),
    "OrderRecord" to listOf(
        "CREATE TABLE IF NOT EXISTS `OrderRecord` (`orderId` TEXT NOT NULL, `orderType` TEXT NOT NULL, `lastUpdate` TEXT NOT NULL, `order` BLOB NOT NULL, PRIMARY KEY(`orderId`))",
    ),
    "OrderVersionHistoryRecord" to listOf(
        "CREATE TABLE IF NOT EXISTS `OrderVersionHistoryRecord` (`orderId` TEXT NOT NULL, `orderVersion` INTEGER NOT NULL, `recordDate` TEXT NOT NULL, `order` BLOB NOT NULL, PRIMARY KEY(`orderId`, `orderVersion`))",
    ),
    "PaidWaitingInterruption" to listOf(
        "CREATE TABLE IF NOT EXISTS `PaidWaitingInterruption` (`orderId` TEXT NOT NULL, `addressId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`orderId`, `addressId`))",
    ),
    "requisites" to listOf(
        "CREATE TABLE IF NOT EXISTS `requisites` (`key` TEXT NOT NULL, `value` TEXT, `status` TEXT NOT NULL, `cid` INTEGER NOT NULL, PRIMARY KEY(`key`))",
    ),
    "RoomNetworkResource" to listOf(
        "CREATE TABLE IF NOT EXISTS `RoomNetworkResource` (`ownerClassName` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `lastSuccessfulUpdate` TEXT, PRIMARY KEY(`ownerClassName`, `ownerId`))",
    ),
    "vehicles" to listOf(
        "CREATE TABLE IF NOT EXISTS `vehicles` (`id` TEXT NOT NULL, `typeId` TEXT, `name` TEXT NOT NULL, `color` TEXT, `tonnage` TEXT NOT NULL, `volume` TEXT NOT NULL, `region` TEXT, `cid` INTEGER NOT NULL, `registrationPlate` TEXT NOT NULL, `isRegistrationFileUploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))",
    ),
)
