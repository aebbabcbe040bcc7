/*
 * Backs a Room database by declaring sixteen tables, creating or dropping them, comparing the
 * tables found on disk with the expected ones, emptying them, and handing out one shared
 * data-access object per getter. createOpenHelper wraps a SchemaDelegate for version 32 in a
 * RoomOpenHelper, and the library then drives that delegate. It calls createAllTables and onCreate
 * for a new file, onPreMigrate and onPostMigrate around migrations, dropAllTables on a destructive
 * reset, onValidateSchema to compare tables, and onOpen to store the handle and start change
 * tracking. Each getter builds its object on first call under a lock and caches it in a volatile
 * field for later callers.
 */
package com.zenberel.delivery.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.zenberel.delivery.model.cod.FinishingCardPaymentDao;
import com.zenberel.delivery.model.cod.FinishingCardPaymentDaoImpl;
import com.zenberel.delivery.model.order.waiting.PaidWaitingInterruptionDao;
import com.zenberel.delivery.model.order.waiting.PaidWaitingInterruptionDaoImpl;

import courier.CourierDao;
import courier.CourierDaoImpl;

import networkresource.NetworkResourceStateDao;
import networkresource.NetworkResourceStateDaoImpl;

import storage.OrderDao;
import order.OrderDaoImpl;

import orderbatch.OrderBatchDaoImpl;
import orderbatch.OrderBatchRepository;

import orderlist.ArchiveItemsDao;
import orderlist.ArchiveItemsDaoImpl;
import orderlist.AvailableItemListInfoDao;
import orderlist.AvailableItemListInfoDaoImpl;
import ru.mibetec.model.order_list.storage.OrderListItemRecordDao;

import ru.mibetec.model.checkin.local.CheckInDao;
import ru.mibetec.model.checkin.local.CheckInDaoImpl;
import ru.mibetec.model.order_list.storage.OrderListItemStore;

import versionhistory.OrderVersionHistoryDao;
import versionhistory.OrderVersionHistoryDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Implementation of CourierDatabase over sixteen tables. The same sixteen names appear in five
 * places: createAllTables, dropAllTables, clearAllTables, createInvalidationTracker and the checks
 * in onValidateSchema. Adding, renaming or removing a table means changing all five, or the lists
 * drift apart.
 */
public final class CourierDatabase_Impl extends CourierDatabase {

    /**
     * Starts null and is set once, by archieveItemsDao under synchronized (this). Being volatile
     * lets that getter's unlocked first read see a fully built ArchiveItemsDaoImpl that another
     * thread created.
     */
    private volatile ArchiveItemsDao archiveItemsDao;

    /**
     * Declared as OrderListItemRecordDao but filled with an OrderListItemStore by
     * orderListItemRecordDao(). getRequiredTypeConverters lists that same class's converters under
     * this interface.
     */
    private volatile OrderListItemRecordDao orderListItemRecordDao;

    /**
     * Set lazily by availableItemListInfoDao(). Like every DAO field here it is never reset, so
     * the one instance lives as long as this database object.
     */
    private volatile AvailableItemListInfoDao availableItemListInfoDao;

    /**
     * Set lazily by checkInDao() with an instance of CheckInDaoImpl. The same interface key
     * appears in getRequiredTypeConverters.
     */
    private volatile CheckInDao checkInDao;

    /**
     * Holds the CourierDaoImpl that courierDao() builds on its first call.
     */
    private volatile CourierDao courierDao;

    /**
     * Filled by finishingCardPaymentDao() on first use and returned unchanged afterwards.
     */
    private volatile FinishingCardPaymentDao finishingCardPaymentDao;

    /**
     * Typed as OrderBatchRepository although orderBatchDao() stores an OrderBatchDaoImpl in it.
     * The converter map in getRequiredTypeConverters is keyed by that repository interface.
     */
    private volatile OrderBatchRepository orderBatchDao;

    /**
     * Holds the OrderDaoImpl created by orderDao(). The field is typed with the OrderDao interface
     * from its own package.
     */
    private volatile OrderDao orderDao;

    /**
     * Set by orderVersionHistoryDao() on first use and shared by every later caller.
     */
    private volatile OrderVersionHistoryDao orderVersionHistoryDao;

    /**
     * Set by paidWaitingInterruptionDao() the first time any thread asks for it.
     */
    private volatile PaidWaitingInterruptionDao paidWaitingInterruptionDao;

    /**
     * Holds the NetworkResourceStateDaoImpl built by networkResourceStateDao().
     */
    private volatile NetworkResourceStateDao networkResourceStateDao;

    /**
     * The class is inner rather than static because its methods use the enclosing database's
     * mCallbacks and mDatabase and call internalInitInvalidationTracker. Each instance belongs to
     * the database whose createOpenHelper built it.
     */
    class SchemaDelegate extends RoomOpenHelper.Delegate {
        /**
         * version is the schema number the open helper compares with the one stored in the file;
         * createOpenHelper passes 32. Changing a table definition below without raising it leaves
         * existing files to fail the identity check or onValidateSchema.
         */
        SchemaDelegate(int version) {
            super(version);
        }

        /**
         * Creates every table and then writes the identity row. Each statement uses IF NOT EXISTS,
         * so a table that already exists is left as it is instead of failing the run. Any
         * difference in its columns shows up only in the checks in onValidateSchema.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void createAllTables(SupportSQLiteDatabase database) {
            // Composite key on (id, type), so the same id may occur once per type value. For
            // example, id 7 under two different type strings gives two rows, while a second row
            // equal in both values collides with the first. The key order matches positions 1 and
            // 2 in onValidateSchema.
            database.execSQL("CREATE TABLE IF NOT EXISTS `ArchiveItemRecord` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `addedToArchive` TEXT NOT NULL, PRIMARY KEY(`id`, `type`))");
            // Also keyed on two columns, id then itemType. Because sortOrder is NOT NULL, every
            // row written here must carry a number for it.
            database.execSQL("CREATE TABLE IF NOT EXISTS `OrderListItemRecord` (`id` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `listType` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`, `itemType`))");
            // Only id is required here. hiddenReason, debt and refreshId accept NULL, which is why
            // their expected columns in onValidateSchema carry false.
            database.execSQL("CREATE TABLE IF NOT EXISTS `AvailableItemListInfo` (`id` INTEGER NOT NULL, `hiddenReason` TEXT, `debt` TEXT, `refreshId` TEXT, PRIMARY KEY(`id`))");
            // Same column layout as AvailableItemListInfo but a separate table, so rows in one
            // never show up in the other. Editing one definition does not carry over, because each
            // table has its own block in onValidateSchema.
            database.execSQL("CREATE TABLE IF NOT EXISTS `AvailableOrderBatchListInfo` (`id` INTEGER NOT NULL, `hiddenReason` TEXT, `debt` TEXT, `refreshId` TEXT, PRIMARY KEY(`id`))");
            // latitude, longitude and paidWaitMinutes may be NULL, so a row can be stored without
            // a position or a waiting time. Only the orderId and pointId pair is the key.
            database.execSQL("CREATE TABLE IF NOT EXISTS `CheckInSimple` (`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, `checkInDateTime` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `paidWaitMinutes` INTEGER, PRIMARY KEY(`orderId`, `pointId`))");
            // Adds two nullable recipient columns and a required photo BLOB to the CheckInSimple
            // columns. It uses the same key pair, but as a separate table a pair can have a row
            // here and in CheckInSimple at once.
            database.execSQL("CREATE TABLE IF NOT EXISTS `CheckInPhoto` (`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, `checkInDateTime` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `recipientPosition` TEXT, `recipientFullName` TEXT, `paidWaitMinutes` INTEGER, `photo` BLOB NOT NULL, PRIMARY KEY(`orderId`, `pointId`))");
            // Same layout as CheckInPhoto except that the required BLOB column is named signature.
            // Each of the three check-in tables is validated on its own, so a shared column change
            // must be made three times.
            database.execSQL("CREATE TABLE IF NOT EXISTS `CheckInSignature` (`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, `checkInDateTime` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `recipientPosition` TEXT, `recipientFullName` TEXT, `paidWaitMinutes` INTEGER, `signature` BLOB NOT NULL, PRIMARY KEY(`orderId`, `pointId`))");
            // hasBicycle, isBackpackSectionAvailable and isBackpackPublicOfferAccepted are the
            // only courier columns with DEFAULT 0. The expected columns in onValidateSchema carry "0"
            // for exactly these three, so both places must change together.
            database.execSQL("CREATE TABLE IF NOT EXISTS `couriers` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `databaseId` INTEGER NOT NULL, `email` TEXT, `working` INTEGER NOT NULL, `name` TEXT, `surname` TEXT, `middleName` TEXT, `address` TEXT, `addressPostalIndex` TEXT, `regionId` INTEGER NOT NULL, `phone` TEXT NOT NULL, `passportNumber` TEXT, `passportEmitterDate` TEXT, `passportAddress` TEXT, `passportPostalIndex` TEXT, `dateOfBirth` TEXT, `inn` TEXT, `isTimetableAvailable` INTEGER NOT NULL, `isTimetableEnabled` INTEGER NOT NULL, `bankId` TEXT, `bankAccount` TEXT, `bankIdLegal` TEXT, `bankAccountLegal` TEXT, `maskedBankCardNumbers` TEXT NOT NULL, `hasActiveTimeslots` INTEGER NOT NULL, `isBankIntegrationEnabled` INTEGER NOT NULL, `isBankIntegrationAllowed` INTEGER NOT NULL, `rating` REAL NOT NULL, `calculatedRating` REAL, `balanceLicHoldAmount` TEXT, `statusReadableName` TEXT, `registeredDate` TEXT, `deviceStatus` TEXT NOT NULL, `isLegal` INTEGER NOT NULL, `ogrn` TEXT, `isRequestCallAllowed` INTEGER NOT NULL, `bankCardIntegrationCodes` TEXT NOT NULL, `bankAccountNumber` TEXT, `withdrawalBankId` INTEGER, `appReferralLink` TEXT, `isRouteExists` INTEGER NOT NULL, `isTimeslotsEnabled` INTEGER NOT NULL, `isOrderBatchesEnabled` INTEGER NOT NULL, `isOrderListTabHidden` INTEGER NOT NULL, `isSingleTapBookingEnabled` INTEGER NOT NULL, `unseenTimeSlotDaysCount` INTEGER NOT NULL, `shouldShowCompletedContractsCount` INTEGER NOT NULL, `completedContractsCount` INTEGER NOT NULL, `russianSelfEmployedStatus` TEXT NOT NULL, `sberbankCodLogin` TEXT, `sberbankCodPassword` TEXT, `timeSlotVisibilityDaysCount` INTEGER NOT NULL, `banTitle` TEXT, `banDetails` TEXT, `banContact` TEXT, `banEndTime` TEXT, `promoCode` TEXT, `earningsIncreasedPercent` INTEGER, `rawEditableFields` TEXT NOT NULL, `rawHiddenFields` TEXT NOT NULL, `achievements` TEXT NOT NULL, `recommenders` TEXT NOT NULL, `photos` TEXT NOT NULL, `balances` TEXT NOT NULL, `defaultMainScreen` TEXT NOT NULL, `tapToGoAccessCode` TEXT, `isSelfieEnabled` INTEGER NOT NULL, `isStatisticsHidden` INTEGER NOT NULL, `hasBicycle` INTEGER NOT NULL DEFAULT 0, `isBackpackSectionAvailable` INTEGER NOT NULL DEFAULT 0, `isBackpackPublicOfferAccepted` INTEGER NOT NULL DEFAULT 0, `taxiModeActivityRating` INTEGER, `isWorkingInTaxiMode` INTEGER NOT NULL, `isTaxiModeAutoAssignEnabled` INTEGER NOT NULL, `isTaxiModeAutoAssignSettable` INTEGER NOT NULL, `isPartnerCourier` INTEGER NOT NULL, `visibleMapLayers` TEXT NOT NULL, `ban_reason` TEXT, `ban_debt` TEXT, `recruiter_statistics_registeredCouriersCount` INTEGER, `recruiter_statistics_completedOrdersCouriersCount` INTEGER, `recruiter_statistics_completedFiveOrdersCouriersCount` INTEGER, `contracts_statistics_completedContractsCount` INTEGER NOT NULL, `contracts_statistics_cancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentDaysNumber` INTEGER NOT NULL, `contracts_statistics_recentCompletedContractsCount` INTEGER NOT NULL, `contracts_statistics_recentCancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentEarningsInContractsAmount` TEXT NOT NULL, `contracts_statistics_totalEarningsInContractsAmount` TEXT NOT NULL, `statistics_ordersCashlessCount` INTEGER NOT NULL, `statistics_totalOrdersCount` INTEGER NOT NULL, `statistics_iBoxOrdersCount` INTEGER NOT NULL, `statistics_monthlyStatisticsList` TEXT NOT NULL, `statistics_periodic` TEXT NOT NULL, `courier_transport_type_code` INTEGER, `courier_transport_type_name` TEXT, `courier_transport_type_tags` TEXT, `vacs_vacsBankName` TEXT, `vacs_vacsAccountNumber` TEXT, `reminder_text` TEXT, `reminder_important` INTEGER, `quarantine_description` TEXT, `quarantine_documents` TEXT, PRIMARY KEY(`id`))");
            // codPaymentId alone is the key, so a second row with the same id collides even when
            // its orderId or addressId differ.
            database.execSQL("CREATE TABLE IF NOT EXISTS `FinishingCardPayment` (`codPaymentId` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `addressId` TEXT NOT NULL, `data` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`codPaymentId`))");
            // The four BLOB columns are NOT NULL, so every row needs bytes for shortDetails,
            // fullDetails, addressPoints and orders. nextDate, abandonFee, sortOrder, weight,
            // buyoutAmount and the three taxiMode columns may be NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS `OrderBatch` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `vehicleTypeId` INTEGER NOT NULL, `paymentAmount` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `nextDate` TEXT, `shortDetails` BLOB NOT NULL, `fullDetails` BLOB NOT NULL, `addressPoints` BLOB NOT NULL, `orders` BLOB NOT NULL, `abandonFee` TEXT, `isAbandonAvailable` INTEGER NOT NULL, `sortOrder` INTEGER, `weight` INTEGER, `buyoutAmount` TEXT, `taxiModeActivityRatingChangeOrderAccept` INTEGER, `taxiModeActivityRatingChangeOrderReject` INTEGER, `taxiModeActivityRatingChangeOrderWithdraw` INTEGER, PRIMARY KEY(`id`))");
            // Every name here is backtick-quoted, which matters for the order column because ORDER
            // is an SQL keyword. Any hand-written query on this table or on
            // OrderVersionHistoryRecord must quote it the same way.
            database.execSQL("CREATE TABLE IF NOT EXISTS `OrderRecord` (`orderId` TEXT NOT NULL, `orderType` TEXT NOT NULL, `lastUpdate` TEXT NOT NULL, `order` BLOB NOT NULL, PRIMARY KEY(`orderId`))");
            // The (orderId, orderVersion) key keeps one row per version of an order. A new version
            // number adds a row beside the older ones, while storing the same version again
            // collides.
            database.execSQL("CREATE TABLE IF NOT EXISTS `OrderVersionHistoryRecord` (`orderId` TEXT NOT NULL, `orderVersion` INTEGER NOT NULL, `recordDate` TEXT NOT NULL, `order` BLOB NOT NULL, PRIMARY KEY(`orderId`, `orderVersion`))");
            // One row per order and address pair, with a required timestamp. A second write for
            // the same pair collides with the first.
            database.execSQL("CREATE TABLE IF NOT EXISTS `PaidWaitingInterruption` (`orderId` TEXT NOT NULL, `addressId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`orderId`, `addressId`))");
            // key alone is the primary key, so each key string holds at most one row. value is the
            // only nullable column, and status and cid must always be set.
            database.execSQL("CREATE TABLE IF NOT EXISTS `requisites` (`key` TEXT NOT NULL, `value` TEXT, `status` TEXT NOT NULL, `cid` INTEGER NOT NULL, PRIMARY KEY(`key`))");
            // Keyed on ownerClassName plus ownerId, so the same ownerId under two class names
            // gives two rows. lastSuccessfulUpdate may be NULL, so a row can exist before any
            // value is recorded for it.
            database.execSQL("CREATE TABLE IF NOT EXISTS `RoomNetworkResource` (`ownerClassName` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `lastSuccessfulUpdate` TEXT, PRIMARY KEY(`ownerClassName`, `ownerId`))");
            // id is TEXT here, unlike the INTEGER ids of couriers and OrderBatch. The vehicles
            // block in onValidateSchema expects TEXT at key position 1 to match.
            database.execSQL("CREATE TABLE IF NOT EXISTS `vehicles` (`id` TEXT NOT NULL, `typeId` TEXT, `name` TEXT NOT NULL, `color` TEXT, `tonnage` TEXT NOT NULL, `volume` TEXT NOT NULL, `region` TEXT, `cid` INTEGER NOT NULL, `registrationPlate` TEXT NOT NULL, `isRegistrationFileUploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // room_master_table is not in the drop, delete or tracker lists, so it survives both
            // dropAllTables and clearAllTables.
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The row id is fixed at 42, so the table keeps a single identity row. INSERT OR
            // REPLACE overwrites that row if createAllTables runs again instead of failing on the
            // existing id. A schema change that alters this hash must alter the first string in
            // createOpenHelper as well.
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f45030269a71c88730114b57afc307a')");
        }

        /**
         * Drops all sixteen tables, then calls onDestructiveMigration on every RoomDatabase.Callback
         * in mCallbacks. The drops come first, so the callbacks run after the tables are gone.
         * Everything stored in them is lost, and room_master_table is kept.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void dropAllTables(SupportSQLiteDatabase database) {
            // IF EXISTS lets each drop succeed when its table is already missing, so a partly
            // reset file can still be emptied. No foreign keys are declared, so the order of the
            // drops carries no constraint.
            database.execSQL("DROP TABLE IF EXISTS `ArchiveItemRecord`");
            database.execSQL("DROP TABLE IF EXISTS `OrderListItemRecord`");
            database.execSQL("DROP TABLE IF EXISTS `AvailableItemListInfo`");
            database.execSQL("DROP TABLE IF EXISTS `AvailableOrderBatchListInfo`");
            database.execSQL("DROP TABLE IF EXISTS `CheckInSimple`");
            database.execSQL("DROP TABLE IF EXISTS `CheckInPhoto`");
            database.execSQL("DROP TABLE IF EXISTS `CheckInSignature`");
            database.execSQL("DROP TABLE IF EXISTS `couriers`");
            database.execSQL("DROP TABLE IF EXISTS `FinishingCardPayment`");
            database.execSQL("DROP TABLE IF EXISTS `OrderBatch`");
            database.execSQL("DROP TABLE IF EXISTS `OrderRecord`");
            database.execSQL("DROP TABLE IF EXISTS `OrderVersionHistoryRecord`");
            database.execSQL("DROP TABLE IF EXISTS `PaidWaitingInterruption`");
            database.execSQL("DROP TABLE IF EXISTS `requisites`");
            database.execSQL("DROP TABLE IF EXISTS `RoomNetworkResource`");
            database.execSQL("DROP TABLE IF EXISTS `vehicles`");
            // A null mCallbacks leaves nothing to notify, and the loop is skipped. size is read once
            // before the loop, so callbacks added to mCallbacks during the loop are not visited.
            if (CourierDatabase_Impl.this.mCallbacks != null) {
                int size = CourierDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    // Each callback receives the handle the tables were just dropped on, so it
                    // sees a file in which none of the sixteen tables exist.
                    CourierDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(database);
                }
            }
        }

        /**
         * Only calls onCreate on each callback in mCallbacks; no table is touched.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        protected void onCreate(SupportSQLiteDatabase database) {
            // The library calls this after createAllTables has run and the identity row is
            // written. Callbacks therefore see the new, empty tables and can fill them through the
            // handle they receive.
            if (CourierDatabase_Impl.this.mCallbacks != null) {
                int size = CourierDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    CourierDatabase_Impl.this.mCallbacks.get(i).onCreate(database);
                }
            }
        }

        /**
         * The order here is fixed. The handle is stored in mDatabase first, the invalidation tracker
         * is initialised on the same handle next, and the callbacks' onOpen methods run last.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onOpen(SupportSQLiteDatabase database) {
            // Storing the handle first means mDatabase is already set when the tracker and the
            // callbacks run. A callback that queries through this database object then reaches the
            // open file.
            CourierDatabase_Impl.this.mDatabase = database;
            // Starts change tracking on this handle for the tables named in
            // createInvalidationTracker. A table left out of that list is never reported as
            // changed.
            CourierDatabase_Impl.this.internalInitInvalidationTracker(database);
            if (CourierDatabase_Impl.this.mCallbacks != null) {
                int size = CourierDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    // Each callback gets the same handle now stored in mDatabase. A null
                    // mCallbacks skips this loop, as in dropAllTables and onCreate.
                    CourierDatabase_Impl.this.mCallbacks.get(i).onOpen(database);
                }
            }
        }

        /**
         * Runs before any migration step. DBUtil.dropFtsSyncTriggers removes the library's
         * full-text content sync triggers, so that tables being altered do not fire them.
         * createAllTables defines no full-text table.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPreMigrate(SupportSQLiteDatabase database) {
            androidx.room.util.DBUtil.dropFtsSyncTriggers(database);
        }

        /**
         * Builds the expected description of each table and compares it with the one TableInfo.read
         * reads from the open file. Tables are checked in the order they are created. The first mismatch
         * returns a failed result naming the table, its entity class, and both the expected and
         * found descriptions; no later table is checked. Success is returned only after vehicles,
         * the last table, also matches.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
            // Each map is sized to its column count; here ArchiveItemRecord has 3 columns and gets
            // a map of 3. The entries must mirror the CREATE statement in createAllTables. The third
            // argument is true exactly for NOT NULL columns. The fourth is the column's place in PRIMARY KEY:
            // 1 for id, 2 for type, and 0 for columns outside the key. The fifth is the DEFAULT
            // text, or null when there is none.
            HashMap columnsArchiveItemRecord = new HashMap(3);
            // The map key and the Column name must be the same string. TableInfo.read keys what it
            // finds by column name, so a mismatched key makes equals fail even when the column
            // itself is right.
            columnsArchiveItemRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            // The last argument, 1, is the same for every column in this method, and a new column
            // entry should carry it as well.
            columnsArchiveItemRecord.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, 1));
            columnsArchiveItemRecord.put("addedToArchive", new TableInfo.Column("addedToArchive", "TEXT", true, 0, null, 1));
            // The two empty sets are the expected foreign keys and indices. TableInfo.equals
            // compares these too, so adding an index or foreign key to a table means filling its
            // sets here.
            TableInfo infoArchiveItemRecord = new TableInfo("ArchiveItemRecord", columnsArchiveItemRecord, new HashSet(0), new HashSet(0));
            // TableInfo.read reads the table's current definition from the open file. A missing
            // table yields no columns, which then differs from the expected map.
            TableInfo existingArchiveItemRecord = TableInfo.read(database, "ArchiveItemRecord");
            // On a mismatch the method returns at once, and RoomOpenHelper turns the false result
            // into an exception carrying this text, so the open fails.
            if (!infoArchiveItemRecord.equals(existingArchiveItemRecord)) {
                // The text gives the table, then its entity class in parentheses, then both
                // descriptions. It serves only as the failure message, and matching does not
                // depend on it.
                return new RoomOpenHelper.ValidationResult(false, "ArchiveItemRecord(ru.mibetec.model.order_list.storage.ArchiveItemRecord).\n Expected:\n" + infoArchiveItemRecord + "\n Found:\n" + existingArchiveItemRecord);
            }
            // Same pattern as ArchiveItemRecord: id is key position 1 and itemType position 2,
            // matching PRIMARY KEY(`id`, `itemType`). listType and sortOrder get 0 because they
            // lie outside the key.
            HashMap columnsOrderListItemRecord = new HashMap(4);
            columnsOrderListItemRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columnsOrderListItemRecord.put("itemType", new TableInfo.Column("itemType", "TEXT", true, 2, null, 1));
            columnsOrderListItemRecord.put("listType", new TableInfo.Column("listType", "TEXT", true, 0, null, 1));
            columnsOrderListItemRecord.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
            TableInfo infoOrderListItemRecord = new TableInfo("OrderListItemRecord", columnsOrderListItemRecord, new HashSet(0), new HashSet(0));
            TableInfo existingOrderListItemRecord = TableInfo.read(database, "OrderListItemRecord");
            if (!infoOrderListItemRecord.equals(existingOrderListItemRecord)) {
                return new RoomOpenHelper.ValidationResult(false, "OrderListItemRecord(ru.mibetec.model.order_list.storage.OrderListItemRecord).\n Expected:\n" + infoOrderListItemRecord + "\n Found:\n" + existingOrderListItemRecord);
            }
            // Only id carries true, since the three text columns allow NULL in their CREATE
            // statement. Making one of them NOT NULL means changing both places.
            HashMap columnsAvailableItemListInfo = new HashMap(4);
            columnsAvailableItemListInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columnsAvailableItemListInfo.put("hiddenReason", new TableInfo.Column("hiddenReason", "TEXT", false, 0, null, 1));
            columnsAvailableItemListInfo.put("debt", new TableInfo.Column("debt", "TEXT", false, 0, null, 1));
            columnsAvailableItemListInfo.put("refreshId", new TableInfo.Column("refreshId", "TEXT", false, 0, null, 1));
            TableInfo infoAvailableItemListInfo = new TableInfo("AvailableItemListInfo", columnsAvailableItemListInfo, new HashSet(0), new HashSet(0));
            TableInfo existingAvailableItemListInfo = TableInfo.read(database, "AvailableItemListInfo");
            if (!infoAvailableItemListInfo.equals(existingAvailableItemListInfo)) {
                return new RoomOpenHelper.ValidationResult(false, "AvailableItemListInfo(ru.mibetec.model.order_list.storage.AvailableItemListInfo).\n Expected:\n" + infoAvailableItemListInfo + "\n Found:\n" + existingAvailableItemListInfo);
            }
            // The expected columns are identical to AvailableItemListInfo's, but the block is
            // separate. Editing one table's definition leaves the other table's block as it is.
            HashMap columnsAvailableOrderBatchListInfo = new HashMap(4);
            columnsAvailableOrderBatchListInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columnsAvailableOrderBatchListInfo.put("hiddenReason", new TableInfo.Column("hiddenReason", "TEXT", false, 0, null, 1));
            columnsAvailableOrderBatchListInfo.put("debt", new TableInfo.Column("debt", "TEXT", false, 0, null, 1));
            columnsAvailableOrderBatchListInfo.put("refreshId", new TableInfo.Column("refreshId", "TEXT", false, 0, null, 1));
            TableInfo infoAvailableOrderBatchListInfo = new TableInfo("AvailableOrderBatchListInfo", columnsAvailableOrderBatchListInfo, new HashSet(0), new HashSet(0));
            TableInfo existingAvailableOrderBatchListInfo = TableInfo.read(database, "AvailableOrderBatchListInfo");
            if (!infoAvailableOrderBatchListInfo.equals(existingAvailableOrderBatchListInfo)) {
                return new RoomOpenHelper.ValidationResult(false, "AvailableOrderBatchListInfo(ru.mibetec.model.order_batch.storage.AvailableOrderBatchListInfo).\n Expected:\n" + infoAvailableOrderBatchListInfo + "\n Found:\n" + existingAvailableOrderBatchListInfo);
            }
            // Worked check: the CREATE statement has PRIMARY KEY(`orderId`, `pointId`), so orderId
            // gets 1 and pointId gets 2. If the key were written as (`pointId`, `orderId`), these
            // positions would have to swap, or validation fails.
            HashMap columnsCheckInSimple = new HashMap(6);
            columnsCheckInSimple.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
            columnsCheckInSimple.put("pointId", new TableInfo.Column("pointId", "TEXT", true, 2, null, 1));
            columnsCheckInSimple.put("checkInDateTime", new TableInfo.Column("checkInDateTime", "TEXT", true, 0, null, 1));
            columnsCheckInSimple.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
            columnsCheckInSimple.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
            columnsCheckInSimple.put("paidWaitMinutes", new TableInfo.Column("paidWaitMinutes", "INTEGER", false, 0, null, 1));
            TableInfo infoCheckInSimple = new TableInfo("CheckInSimple", columnsCheckInSimple, new HashSet(0), new HashSet(0));
            TableInfo existingCheckInSimple = TableInfo.read(database, "CheckInSimple");
            if (!infoCheckInSimple.equals(existingCheckInSimple)) {
                return new RoomOpenHelper.ValidationResult(false, "CheckInSimple(ru.mibetec.model.checkin.local.CheckIn.CheckInSimple).\n Expected:\n" + infoCheckInSimple + "\n Found:\n" + existingCheckInSimple);
            }
            // Nine entries, one for each of the nine columns in the CREATE statement. photo is
            // BLOB with true because it is NOT NULL there.
            HashMap columnsCheckInPhoto = new HashMap(9);
            columnsCheckInPhoto.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
            columnsCheckInPhoto.put("pointId", new TableInfo.Column("pointId", "TEXT", true, 2, null, 1));
            columnsCheckInPhoto.put("checkInDateTime", new TableInfo.Column("checkInDateTime", "TEXT", true, 0, null, 1));
            columnsCheckInPhoto.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
            columnsCheckInPhoto.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
            columnsCheckInPhoto.put("recipientPosition", new TableInfo.Column("recipientPosition", "TEXT", false, 0, null, 1));
            columnsCheckInPhoto.put("recipientFullName", new TableInfo.Column("recipientFullName", "TEXT", false, 0, null, 1));
            columnsCheckInPhoto.put("paidWaitMinutes", new TableInfo.Column("paidWaitMinutes", "INTEGER", false, 0, null, 1));
            columnsCheckInPhoto.put("photo", new TableInfo.Column("photo", "BLOB", true, 0, null, 1));
            TableInfo infoCheckInPhoto = new TableInfo("CheckInPhoto", columnsCheckInPhoto, new HashSet(0), new HashSet(0));
            TableInfo existingCheckInPhoto = TableInfo.read(database, "CheckInPhoto");
            if (!infoCheckInPhoto.equals(existingCheckInPhoto)) {
                return new RoomOpenHelper.ValidationResult(false, "CheckInPhoto(ru.mibetec.model.checkin.local.CheckIn.CheckInPhoto).\n Expected:\n" + infoCheckInPhoto + "\n Found:\n" + existingCheckInPhoto);
            }
            // Mirrors the CheckInPhoto block, except that the required BLOB column is signature.
            HashMap columnsCheckInSignature = new HashMap(9);
            columnsCheckInSignature.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
            columnsCheckInSignature.put("pointId", new TableInfo.Column("pointId", "TEXT", true, 2, null, 1));
            columnsCheckInSignature.put("checkInDateTime", new TableInfo.Column("checkInDateTime", "TEXT", true, 0, null, 1));
            columnsCheckInSignature.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
            columnsCheckInSignature.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
            columnsCheckInSignature.put("recipientPosition", new TableInfo.Column("recipientPosition", "TEXT", false, 0, null, 1));
            columnsCheckInSignature.put("recipientFullName", new TableInfo.Column("recipientFullName", "TEXT", false, 0, null, 1));
            columnsCheckInSignature.put("paidWaitMinutes", new TableInfo.Column("paidWaitMinutes", "INTEGER", false, 0, null, 1));
            columnsCheckInSignature.put("signature", new TableInfo.Column("signature", "BLOB", true, 0, null, 1));
            TableInfo infoCheckInSignature = new TableInfo("CheckInSignature", columnsCheckInSignature, new HashSet(0), new HashSet(0));
            TableInfo existingCheckInSignature = TableInfo.read(database, "CheckInSignature");
            if (!infoCheckInSignature.equals(existingCheckInSignature)) {
                return new RoomOpenHelper.ValidationResult(false, "CheckInSignature(ru.mibetec.model.checkin.local.CheckIn.CheckInSignature).\n Expected:\n" + infoCheckInSignature + "\n Found:\n" + existingCheckInSignature);
            }
            // There are 104 entries, one per couriers column. The number passed to new HashMap
            // only sizes the map, but a missing, extra or misspelled put makes equals fail.
            HashMap columnsCouriers = new HashMap(104);
            columnsCouriers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columnsCouriers.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
            columnsCouriers.put("databaseId", new TableInfo.Column("databaseId", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
            columnsCouriers.put("working", new TableInfo.Column("working", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
            columnsCouriers.put("surname", new TableInfo.Column("surname", "TEXT", false, 0, null, 1));
            columnsCouriers.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, 1));
            columnsCouriers.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
            columnsCouriers.put("addressPostalIndex", new TableInfo.Column("addressPostalIndex", "TEXT", false, 0, null, 1));
            columnsCouriers.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
            columnsCouriers.put("passportNumber", new TableInfo.Column("passportNumber", "TEXT", false, 0, null, 1));
            columnsCouriers.put("passportEmitterDate", new TableInfo.Column("passportEmitterDate", "TEXT", false, 0, null, 1));
            columnsCouriers.put("passportAddress", new TableInfo.Column("passportAddress", "TEXT", false, 0, null, 1));
            columnsCouriers.put("passportPostalIndex", new TableInfo.Column("passportPostalIndex", "TEXT", false, 0, null, 1));
            columnsCouriers.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", false, 0, null, 1));
            columnsCouriers.put("inn", new TableInfo.Column("inn", "TEXT", false, 0, null, 1));
            columnsCouriers.put("isTimetableAvailable", new TableInfo.Column("isTimetableAvailable", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("isTimetableEnabled", new TableInfo.Column("isTimetableEnabled", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("bankId", new TableInfo.Column("bankId", "TEXT", false, 0, null, 1));
            columnsCouriers.put("bankAccount", new TableInfo.Column("bankAccount", "TEXT", false, 0, null, 1));
            columnsCouriers.put("bankIdLegal", new TableInfo.Column("bankIdLegal", "TEXT", false, 0, null, 1));
            columnsCouriers.put("bankAccountLegal", new TableInfo.Column("bankAccountLegal", "TEXT", false, 0, null, 1));
            columnsCouriers.put("maskedBankCardNumbers", new TableInfo.Column("maskedBankCardNumbers", "TEXT", true, 0, null, 1));
            columnsCouriers.put("hasActiveTimeslots", new TableInfo.Column("hasActiveTimeslots", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("isBankIntegrationEnabled", new TableInfo.Column("isBankIntegrationEnabled", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("isBankIntegrationAllowed", new TableInfo.Column("isBankIntegrationAllowed", "INTEGER", true, 0, null, 1));
            // rating is REAL with true and calculatedRating is REAL with false, matching `rating`
            // REAL NOT NULL and the nullable `calculatedRating` REAL in the CREATE statement.
            columnsCouriers.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
            columnsCouriers.put("calculatedRating", new TableInfo.Column("calculatedRating", "REAL", false, 0, null, 1));
            columnsCouriers.put("balanceLicHoldAmount", new TableInfo.Column("balanceLicHoldAmount", "TEXT", false, 0, null, 1));
            columnsCouriers.put("statusReadableName", new TableInfo.Column("statusReadableName", "TEXT", false, 0, null, 1));
            columnsCouriers.put("registeredDate", new TableInfo.Column("registeredDate", "TEXT", false, 0, null, 1));
            columnsCouriers.put("deviceStatus", new TableInfo.Column("deviceStatus", "TEXT", true, 0, null, 1));
            columnsCouriers.put("isLegal", new TableInfo.Column("isLegal", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("ogrn", new TableInfo.Column("ogrn", "TEXT", false, 0, null, 1));
            columnsCouriers.put("isRequestCallAllowed", new TableInfo.Column("isRequestCallAllowed", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("bankCardIntegrationCodes", new TableInfo.Column("bankCardIntegrationCodes", "TEXT", true, 0, null, 1));
            columnsCouriers.put("bankAccountNumber", new TableInfo.Column("bankAccountNumber", "TEXT", false, 0, null, 1));
            columnsCouriers.put("withdrawalBankId", new TableInfo.Column("withdrawalBankId", "INTEGER", false, 0, null, 1));
            columnsCouriers.put("appReferralLink", new TableInfo.Column("appReferralLink", "TEXT", false, 0, null, 1));
            columnsCouriers.put("isRouteExists", new TableInfo.Column("isRouteExists", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("isTimeslotsEnabled", new TableInfo.Column("isTimeslotsEnabled", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("isOrderBatchesEnabled", new TableInfo.Column("isOrderBatchesEnabled", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("isOrderListTabHidden", new TableInfo.Column("isOrderListTabHidden", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("isSingleTapBookingEnabled", new TableInfo.Column("isSingleTapBookingEnabled", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("unseenTimeSlotDaysCount", new TableInfo.Column("unseenTimeSlotDaysCount", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("shouldShowCompletedContractsCount", new TableInfo.Column("shouldShowCompletedContractsCount", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("completedContractsCount", new TableInfo.Column("completedContractsCount", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("russianSelfEmployedStatus", new TableInfo.Column("russianSelfEmployedStatus", "TEXT", true, 0, null, 1));
            columnsCouriers.put("sberbankCodLogin", new TableInfo.Column("sberbankCodLogin", "TEXT", false, 0, null, 1));
            columnsCouriers.put("sberbankCodPassword", new TableInfo.Column("sberbankCodPassword", "TEXT", false, 0, null, 1));
            columnsCouriers.put("timeSlotVisibilityDaysCount", new TableInfo.Column("timeSlotVisibilityDaysCount", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("banTitle", new TableInfo.Column("banTitle", "TEXT", false, 0, null, 1));
            columnsCouriers.put("banDetails", new TableInfo.Column("banDetails", "TEXT", false, 0, null, 1));
            columnsCouriers.put("banContact", new TableInfo.Column("banContact", "TEXT", false, 0, null, 1));
            columnsCouriers.put("banEndTime", new TableInfo.Column("banEndTime", "TEXT", false, 0, null, 1));
            columnsCouriers.put("promoCode", new TableInfo.Column("promoCode", "TEXT", false, 0, null, 1));
            columnsCouriers.put("earningsIncreasedPercent", new TableInfo.Column("earningsIncreasedPercent", "INTEGER", false, 0, null, 1));
            columnsCouriers.put("rawEditableFields", new TableInfo.Column("rawEditableFields", "TEXT", true, 0, null, 1));
            columnsCouriers.put("rawHiddenFields", new TableInfo.Column("rawHiddenFields", "TEXT", true, 0, null, 1));
            columnsCouriers.put("achievements", new TableInfo.Column("achievements", "TEXT", true, 0, null, 1));
            columnsCouriers.put("recommenders", new TableInfo.Column("recommenders", "TEXT", true, 0, null, 1));
            columnsCouriers.put("photos", new TableInfo.Column("photos", "TEXT", true, 0, null, 1));
            columnsCouriers.put("balances", new TableInfo.Column("balances", "TEXT", true, 0, null, 1));
            columnsCouriers.put("defaultMainScreen", new TableInfo.Column("defaultMainScreen", "TEXT", true, 0, null, 1));
            columnsCouriers.put("tapToGoAccessCode", new TableInfo.Column("tapToGoAccessCode", "TEXT", false, 0, null, 1));
            columnsCouriers.put("isSelfieEnabled", new TableInfo.Column("isSelfieEnabled", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("isStatisticsHidden", new TableInfo.Column("isStatisticsHidden", "INTEGER", true, 0, null, 1));
            // The fifth argument is the DEFAULT text as SQLite reports it, here the string "0".
            // Passing null instead would fail against the table that createAllTables builds.
            columnsCouriers.put("hasBicycle", new TableInfo.Column("hasBicycle", "INTEGER", true, 0, "0", 1));
            columnsCouriers.put("isBackpackSectionAvailable", new TableInfo.Column("isBackpackSectionAvailable", "INTEGER", true, 0, "0", 1));
            columnsCouriers.put("isBackpackPublicOfferAccepted", new TableInfo.Column("isBackpackPublicOfferAccepted", "INTEGER", true, 0, "0", 1));
            columnsCouriers.put("taxiModeActivityRating", new TableInfo.Column("taxiModeActivityRating", "INTEGER", false, 0, null, 1));
            columnsCouriers.put("isWorkingInTaxiMode", new TableInfo.Column("isWorkingInTaxiMode", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("isTaxiModeAutoAssignEnabled", new TableInfo.Column("isTaxiModeAutoAssignEnabled", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("isTaxiModeAutoAssignSettable", new TableInfo.Column("isTaxiModeAutoAssignSettable", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("isPartnerCourier", new TableInfo.Column("isPartnerCourier", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("visibleMapLayers", new TableInfo.Column("visibleMapLayers", "TEXT", true, 0, null, 1));
            // From ban_reason on, the names carry prefixes such as ban_, statistics_ and
            // reminder_. They are still plain columns of couriers, and each must be listed under
            // its exact name.
            columnsCouriers.put("ban_reason", new TableInfo.Column("ban_reason", "TEXT", false, 0, null, 1));
            columnsCouriers.put("ban_debt", new TableInfo.Column("ban_debt", "TEXT", false, 0, null, 1));
            columnsCouriers.put("recruiter_statistics_registeredCouriersCount", new TableInfo.Column("recruiter_statistics_registeredCouriersCount", "INTEGER", false, 0, null, 1));
            columnsCouriers.put("recruiter_statistics_completedOrdersCouriersCount", new TableInfo.Column("recruiter_statistics_completedOrdersCouriersCount", "INTEGER", false, 0, null, 1));
            columnsCouriers.put("recruiter_statistics_completedFiveOrdersCouriersCount", new TableInfo.Column("recruiter_statistics_completedFiveOrdersCouriersCount", "INTEGER", false, 0, null, 1));
            // All contracts_statistics_ columns are true because they are NOT NULL, while the
            // recruiter_statistics_ ones just above are false. Each flag follows its own CREATE
            // definition.
            columnsCouriers.put("contracts_statistics_completedContractsCount", new TableInfo.Column("contracts_statistics_completedContractsCount", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("contracts_statistics_cancelledContractsCount", new TableInfo.Column("contracts_statistics_cancelledContractsCount", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("contracts_statistics_recentDaysNumber", new TableInfo.Column("contracts_statistics_recentDaysNumber", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("contracts_statistics_recentCompletedContractsCount", new TableInfo.Column("contracts_statistics_recentCompletedContractsCount", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("contracts_statistics_recentCancelledContractsCount", new TableInfo.Column("contracts_statistics_recentCancelledContractsCount", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("contracts_statistics_recentEarningsInContractsAmount", new TableInfo.Column("contracts_statistics_recentEarningsInContractsAmount", "TEXT", true, 0, null, 1));
            columnsCouriers.put("contracts_statistics_totalEarningsInContractsAmount", new TableInfo.Column("contracts_statistics_totalEarningsInContractsAmount", "TEXT", true, 0, null, 1));
            columnsCouriers.put("statistics_ordersCashlessCount", new TableInfo.Column("statistics_ordersCashlessCount", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("statistics_totalOrdersCount", new TableInfo.Column("statistics_totalOrdersCount", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("statistics_iBoxOrdersCount", new TableInfo.Column("statistics_iBoxOrdersCount", "INTEGER", true, 0, null, 1));
            columnsCouriers.put("statistics_monthlyStatisticsList", new TableInfo.Column("statistics_monthlyStatisticsList", "TEXT", true, 0, null, 1));
            columnsCouriers.put("statistics_periodic", new TableInfo.Column("statistics_periodic", "TEXT", true, 0, null, 1));
            columnsCouriers.put("courier_transport_type_code", new TableInfo.Column("courier_transport_type_code", "INTEGER", false, 0, null, 1));
            columnsCouriers.put("courier_transport_type_name", new TableInfo.Column("courier_transport_type_name", "TEXT", false, 0, null, 1));
            columnsCouriers.put("courier_transport_type_tags", new TableInfo.Column("courier_transport_type_tags", "TEXT", false, 0, null, 1));
            columnsCouriers.put("vacs_vacsBankName", new TableInfo.Column("vacs_vacsBankName", "TEXT", false, 0, null, 1));
            columnsCouriers.put("vacs_vacsAccountNumber", new TableInfo.Column("vacs_vacsAccountNumber", "TEXT", false, 0, null, 1));
            columnsCouriers.put("reminder_text", new TableInfo.Column("reminder_text", "TEXT", false, 0, null, 1));
            columnsCouriers.put("reminder_important", new TableInfo.Column("reminder_important", "INTEGER", false, 0, null, 1));
            columnsCouriers.put("quarantine_description", new TableInfo.Column("quarantine_description", "TEXT", false, 0, null, 1));
            columnsCouriers.put("quarantine_documents", new TableInfo.Column("quarantine_documents", "TEXT", false, 0, null, 1));
            TableInfo infoCouriers = new TableInfo("couriers", columnsCouriers, new HashSet(0), new HashSet(0));
            TableInfo existingCouriers = TableInfo.read(database, "couriers");
            if (!infoCouriers.equals(existingCouriers)) {
                return new RoomOpenHelper.ValidationResult(false, "couriers(ru.mibetec.model.courier.local.models.CourierEntity).\n Expected:\n" + infoCouriers + "\n Found:\n" + existingCouriers);
            }
            // codPaymentId is the table's whole key, so it is the only column at position 1 and
            // the other four are 0.
            HashMap columnsFinishingCardPayment = new HashMap(5);
            columnsFinishingCardPayment.put("codPaymentId", new TableInfo.Column("codPaymentId", "INTEGER", true, 1, null, 1));
            columnsFinishingCardPayment.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, 1));
            columnsFinishingCardPayment.put("addressId", new TableInfo.Column("addressId", "TEXT", true, 0, null, 1));
            columnsFinishingCardPayment.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
            columnsFinishingCardPayment.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, 1));
            TableInfo infoFinishingCardPayment = new TableInfo("FinishingCardPayment", columnsFinishingCardPayment, new HashSet(0), new HashSet(0));
            TableInfo existingFinishingCardPayment = TableInfo.read(database, "FinishingCardPayment");
            if (!infoFinishingCardPayment.equals(existingFinishingCardPayment)) {
                return new RoomOpenHelper.ValidationResult(false, "FinishingCardPayment(com.zenberel.delivery.model.cod.FinishingCardPayment).\n Expected:\n" + infoFinishingCardPayment + "\n Found:\n" + existingFinishingCardPayment);
            }
            // Nineteen entries: the four BLOB columns are true, and the eight columns that allow
            // NULL are false, matching the OrderBatch CREATE statement.
            HashMap columnsOrderBatch = new HashMap(19);
            columnsOrderBatch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columnsOrderBatch.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
            columnsOrderBatch.put("vehicleTypeId", new TableInfo.Column("vehicleTypeId", "INTEGER", true, 0, null, 1));
            columnsOrderBatch.put("paymentAmount", new TableInfo.Column("paymentAmount", "TEXT", true, 0, null, 1));
            columnsOrderBatch.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, 1));
            columnsOrderBatch.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, 1));
            columnsOrderBatch.put("nextDate", new TableInfo.Column("nextDate", "TEXT", false, 0, null, 1));
            columnsOrderBatch.put("shortDetails", new TableInfo.Column("shortDetails", "BLOB", true, 0, null, 1));
            columnsOrderBatch.put("fullDetails", new TableInfo.Column("fullDetails", "BLOB", true, 0, null, 1));
            columnsOrderBatch.put("addressPoints", new TableInfo.Column("addressPoints", "BLOB", true, 0, null, 1));
            columnsOrderBatch.put("orders", new TableInfo.Column("orders", "BLOB", true, 0, null, 1));
            columnsOrderBatch.put("abandonFee", new TableInfo.Column("abandonFee", "TEXT", false, 0, null, 1));
            columnsOrderBatch.put("isAbandonAvailable", new TableInfo.Column("isAbandonAvailable", "INTEGER", true, 0, null, 1));
            columnsOrderBatch.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, 1));
            columnsOrderBatch.put("weight", new TableInfo.Column("weight", "INTEGER", false, 0, null, 1));
            columnsOrderBatch.put("buyoutAmount", new TableInfo.Column("buyoutAmount", "TEXT", false, 0, null, 1));
            columnsOrderBatch.put("taxiModeActivityRatingChangeOrderAccept", new TableInfo.Column("taxiModeActivityRatingChangeOrderAccept", "INTEGER", false, 0, null, 1));
            columnsOrderBatch.put("taxiModeActivityRatingChangeOrderReject", new TableInfo.Column("taxiModeActivityRatingChangeOrderReject", "INTEGER", false, 0, null, 1));
            columnsOrderBatch.put("taxiModeActivityRatingChangeOrderWithdraw", new TableInfo.Column("taxiModeActivityRatingChangeOrderWithdraw", "INTEGER", false, 0, null, 1));
            TableInfo infoOrderBatch = new TableInfo("OrderBatch", columnsOrderBatch, new HashSet(0), new HashSet(0));
            TableInfo existingOrderBatch = TableInfo.read(database, "OrderBatch");
            if (!infoOrderBatch.equals(existingOrderBatch)) {
                return new RoomOpenHelper.ValidationResult(false, "OrderBatch(ru.mibetec.model.order_batch.local.OrderBatch).\n Expected:\n" + infoOrderBatch + "\n Found:\n" + existingOrderBatch);
            }
            // The column named order appears here as a bare string with no backticks. Quoting
            // belongs only in SQL text, and TableInfo.read reports the bare name.
            HashMap columnsOrderRecord = new HashMap(4);
            columnsOrderRecord.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
            columnsOrderRecord.put("orderType", new TableInfo.Column("orderType", "TEXT", true, 0, null, 1));
            columnsOrderRecord.put("lastUpdate", new TableInfo.Column("lastUpdate", "TEXT", true, 0, null, 1));
            columnsOrderRecord.put("order", new TableInfo.Column("order", "BLOB", true, 0, null, 1));
            TableInfo infoOrderRecord = new TableInfo("OrderRecord", columnsOrderRecord, new HashSet(0), new HashSet(0));
            TableInfo existingOrderRecord = TableInfo.read(database, "OrderRecord");
            if (!infoOrderRecord.equals(existingOrderRecord)) {
                return new RoomOpenHelper.ValidationResult(false, "OrderRecord(ru.mibetec.model.order.storage.OrderRecord).\n Expected:\n" + infoOrderRecord + "\n Found:\n" + existingOrderRecord);
            }
            // Two key columns: orderId at 1 and orderVersion at 2, in the same order as PRIMARY
            // KEY(`orderId`, `orderVersion`).
            HashMap columnsOrderVersionHistoryRecord = new HashMap(4);
            columnsOrderVersionHistoryRecord.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
            columnsOrderVersionHistoryRecord.put("orderVersion", new TableInfo.Column("orderVersion", "INTEGER", true, 2, null, 1));
            columnsOrderVersionHistoryRecord.put("recordDate", new TableInfo.Column("recordDate", "TEXT", true, 0, null, 1));
            columnsOrderVersionHistoryRecord.put("order", new TableInfo.Column("order", "BLOB", true, 0, null, 1));
            TableInfo infoOrderVersionHistoryRecord = new TableInfo("OrderVersionHistoryRecord", columnsOrderVersionHistoryRecord, new HashSet(0), new HashSet(0));
            TableInfo existingOrderVersionHistoryRecord = TableInfo.read(database, "OrderVersionHistoryRecord");
            if (!infoOrderVersionHistoryRecord.equals(existingOrderVersionHistoryRecord)) {
                return new RoomOpenHelper.ValidationResult(false, "OrderVersionHistoryRecord(ru.mibetec.model.order.version_history.local.OrderVersionHistoryRecord).\n Expected:\n" + infoOrderVersionHistoryRecord + "\n Found:\n" + existingOrderVersionHistoryRecord);
            }
            // Three columns, two of them in the key in the order orderId then addressId.
            HashMap columnsPaidWaitingInterruption = new HashMap(3);
            columnsPaidWaitingInterruption.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
            columnsPaidWaitingInterruption.put("addressId", new TableInfo.Column("addressId", "TEXT", true, 2, null, 1));
            columnsPaidWaitingInterruption.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, 1));
            TableInfo infoPaidWaitingInterruption = new TableInfo("PaidWaitingInterruption", columnsPaidWaitingInterruption, new HashSet(0), new HashSet(0));
            TableInfo existingPaidWaitingInterruption = TableInfo.read(database, "PaidWaitingInterruption");
            if (!infoPaidWaitingInterruption.equals(existingPaidWaitingInterruption)) {
                return new RoomOpenHelper.ValidationResult(false, "PaidWaitingInterruption(com.zenberel.delivery.model.order.waiting.PaidWaitingInterruption).\n Expected:\n" + infoPaidWaitingInterruption + "\n Found:\n" + existingPaidWaitingInterruption);
            }
            // key is the only key column, and value is the only entry marked false.
            HashMap columnsRequisites = new HashMap(4);
            columnsRequisites.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
            columnsRequisites.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
            columnsRequisites.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
            columnsRequisites.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0, null, 1));
            TableInfo infoRequisites = new TableInfo("requisites", columnsRequisites, new HashSet(0), new HashSet(0));
            TableInfo existingRequisites = TableInfo.read(database, "requisites");
            if (!infoRequisites.equals(existingRequisites)) {
                return new RoomOpenHelper.ValidationResult(false, "requisites(ru.mibetec.model.courier.local.models.Requisite).\n Expected:\n" + infoRequisites + "\n Found:\n" + existingRequisites);
            }
            // ownerClassName is position 1 and ownerId position 2. lastSuccessfulUpdate is
            // nullable and outside the key.
            HashMap columnsRoomNetworkResource = new HashMap(3);
            columnsRoomNetworkResource.put("ownerClassName", new TableInfo.Column("ownerClassName", "TEXT", true, 1, null, 1));
            columnsRoomNetworkResource.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 2, null, 1));
            columnsRoomNetworkResource.put("lastSuccessfulUpdate", new TableInfo.Column("lastSuccessfulUpdate", "TEXT", false, 0, null, 1));
            TableInfo infoRoomNetworkResource = new TableInfo("RoomNetworkResource", columnsRoomNetworkResource, new HashSet(0), new HashSet(0));
            TableInfo existingRoomNetworkResource = TableInfo.read(database, "RoomNetworkResource");
            if (!infoRoomNetworkResource.equals(existingRoomNetworkResource)) {
                return new RoomOpenHelper.ValidationResult(false, "RoomNetworkResource(ru.mibetec.base.model.network_resource.storage.RoomNetworkResourceDataRecord).\n Expected:\n" + infoRoomNetworkResource + "\n Found:\n" + existingRoomNetworkResource);
            }
            // id here is TEXT at position 1, so its expected type differs from the INTEGER ids
            // checked for couriers and OrderBatch.
            HashMap columnsVehicles = new HashMap(10);
            columnsVehicles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            columnsVehicles.put("typeId", new TableInfo.Column("typeId", "TEXT", false, 0, null, 1));
            columnsVehicles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            columnsVehicles.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
            columnsVehicles.put("tonnage", new TableInfo.Column("tonnage", "TEXT", true, 0, null, 1));
            columnsVehicles.put("volume", new TableInfo.Column("volume", "TEXT", true, 0, null, 1));
            columnsVehicles.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
            columnsVehicles.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0, null, 1));
            columnsVehicles.put("registrationPlate", new TableInfo.Column("registrationPlate", "TEXT", true, 0, null, 1));
            columnsVehicles.put("isRegistrationFileUploaded", new TableInfo.Column("isRegistrationFileUploaded", "INTEGER", true, 0, null, 1));
            TableInfo infoVehicles = new TableInfo("vehicles", columnsVehicles, new HashSet(0), new HashSet(0));
            TableInfo existingVehicles = TableInfo.read(database, "vehicles");
            // A matching vehicles table ends the method with true and a null message. Nothing is
            // compared after it, so a new table's check must come before this block.
            if (infoVehicles.equals(existingVehicles)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            // Reached only when vehicles differs, and the message has the same shape as for the
            // other tables.
            return new RoomOpenHelper.ValidationResult(false, "vehicles(ru.mibetec.model.courier.local.models.Vehicle).\n Expected:\n" + infoVehicles + "\n Found:\n" + existingVehicles);
        }

        /**
         * Left empty, so nothing is rebuilt after a migration. This fits the absence of full-text
         * tables in createAllTables.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPostMigrate(SupportSQLiteDatabase database) {
        }
    }

    /**
     * Empties every table in one transaction and then shrinks the file. If any delete throws,
     * setTransactionSuccessful is skipped and endTransaction rolls all of them back. The finally
     * block still runs the checkpoint and the VACUUM step in that case.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread, unless the database was built to allow
        // main-thread queries, because the deletes and VACUUM may take long.
        super.assertNotMainThread();
        // Getting the writable handle opens the file if it is not open yet, which runs creation,
        // migration and validation first.
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // Every delete below runs inside this transaction, so other readers see either all
            // sixteen tables full or all empty.
            super.beginTransaction();
            // Only rows are removed; the tables stay, so the checks in onValidateSchema still match
            // afterwards.
            database.execSQL("DELETE FROM `ArchiveItemRecord`");
            database.execSQL("DELETE FROM `OrderListItemRecord`");
            database.execSQL("DELETE FROM `AvailableItemListInfo`");
            database.execSQL("DELETE FROM `AvailableOrderBatchListInfo`");
            database.execSQL("DELETE FROM `CheckInSimple`");
            database.execSQL("DELETE FROM `CheckInPhoto`");
            database.execSQL("DELETE FROM `CheckInSignature`");
            database.execSQL("DELETE FROM `couriers`");
            database.execSQL("DELETE FROM `FinishingCardPayment`");
            database.execSQL("DELETE FROM `OrderBatch`");
            database.execSQL("DELETE FROM `OrderRecord`");
            database.execSQL("DELETE FROM `OrderVersionHistoryRecord`");
            database.execSQL("DELETE FROM `PaidWaitingInterruption`");
            database.execSQL("DELETE FROM `requisites`");
            database.execSQL("DELETE FROM `RoomNetworkResource`");
            database.execSQL("DELETE FROM `vehicles`");
            // Only this call makes endTransaction commit, and it is reached only after all sixteen
            // deletes succeed.
            super.setTransactionSuccessful();
        } finally {
            // Ends this transaction. When clearAllTables runs inside a caller's transaction, the
            // caller's transaction stays open afterwards.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log back into the main file. The cursor is
            // closed at once because only the side effect is wanted.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's
            // transaction is still open. The rows are still gone in that case, but the file keeps
            // its size.
            if (!database.inTransaction()) {
                // VACUUM rebuilds the file and returns the pages freed by the deletes.
                database.execSQL("VACUUM");
            }
        }
    }

    /**
     * Lazy creation with a double check. The unlocked read returns the cached object on every call
     * after the first, and the second null check under the lock stops two threads from each
     * building a CheckInDaoImpl. The field is copied into the local inside the lock, so the return
     * does not read the field again.
     */
    @Override
    public CheckInDao checkInDao() {
        CheckInDao checkInDao;
        if (this.checkInDao != null) {
            return this.checkInDao;
        }
        synchronized (this) {
            if (this.checkInDao == null) {
                this.checkInDao = new CheckInDaoImpl(this);
            }
            checkInDao = this.checkInDao;
        }
        return checkInDao;
    }

    /**
     * Lists every table by its exact name, including case, so that changes to it can be tracked.
     * The list must match the sixteen tables created in createAllTables. Both maps are empty here.
     */
    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ArchiveItemRecord", "OrderListItemRecord", "AvailableItemListInfo", "AvailableOrderBatchListInfo", "CheckInSimple", "CheckInPhoto", "CheckInSignature", "couriers", "FinishingCardPayment", "OrderBatch", "OrderRecord", "OrderVersionHistoryRecord", "PaidWaitingInterruption", "requisites", "RoomNetworkResource", "vehicles");
    }

    /**
     * Builds the open helper for schema version 32. The first hash must equal the identity that
     * createAllTables writes into room_master_table, and the second string is passed alongside it. The helper is
     * then placed into the configuration built on the next line.
     */
    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new SchemaDelegate(32), "3f45030269a71c88730114b57afc307a", "a0af16a7f72df6177df214b4b62d2309");
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    /**
     * Same lazy scheme as checkInDao. The first caller builds a FinishingCardPaymentDaoImpl around
     * this database, and later callers get that same instance without taking the lock.
     */
    @Override
    public FinishingCardPaymentDao finishingCardPaymentDao() {
        FinishingCardPaymentDao finishingCardPaymentDao;
        if (this.finishingCardPaymentDao != null) {
            return this.finishingCardPaymentDao;
        }
        synchronized (this) {
            if (this.finishingCardPaymentDao == null) {
                this.finishingCardPaymentDao = new FinishingCardPaymentDaoImpl(this);
            }
            finishingCardPaymentDao = this.finishingCardPaymentDao;
        }
        return finishingCardPaymentDao;
    }

    /**
     * No automatic migrations are declared, so any version change depends on migrations given in
     * the configuration or on a destructive reset. The returned list is always empty, whatever map
     * is passed.
     */
    @Override // androidx.room.RoomDatabase
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> map) {
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    /**
     * Returns an empty set, since no automatic migration needs a spec class.
     */
    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports. The library
     * uses this map to match converter instances given through the builder. Keys are the getters'
     * return types, for example OrderBatchRepository for OrderBatchDaoImpl and
     * OrderListItemRecordDao for OrderListItemStore, so a new DAO needs an entry here too.
     */
    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(ArchiveItemsDao.class, ArchiveItemsDaoImpl.getRequiredConverters());
        hashMap.put(AvailableItemListInfoDao.class, AvailableItemListInfoDaoImpl.getRequiredConverters());
        hashMap.put(CheckInDao.class, CheckInDaoImpl.getRequiredConverters());
        hashMap.put(CourierDao.class, CourierDaoImpl.getRequiredConverters());
        hashMap.put(FinishingCardPaymentDao.class, FinishingCardPaymentDaoImpl.getRequiredConverters());
        hashMap.put(OrderBatchRepository.class, OrderBatchDaoImpl.getRequiredConverters());
        hashMap.put(OrderDao.class, OrderDaoImpl.getRequiredConverters());
        hashMap.put(OrderListItemRecordDao.class, OrderListItemStore.getRequiredConverters());
        hashMap.put(OrderVersionHistoryDao.class, OrderVersionHistoryDaoImpl.getRequiredConverters());
        hashMap.put(PaidWaitingInterruptionDao.class, PaidWaitingInterruptionDaoImpl.getRequiredConverters());
        hashMap.put(NetworkResourceStateDao.class, NetworkResourceStateDaoImpl.getRequiredConverters());
        return hashMap;
    }

    /**
     * Builds a NetworkResourceStateDaoImpl on first call. The check is repeated under synchronized
     * (this) so that racing threads end up sharing one instance.
     */
    @Override
    public NetworkResourceStateDao networkResourceStateDao() {
        NetworkResourceStateDao networkResourceStateDao;
        if (this.networkResourceStateDao != null) {
            return this.networkResourceStateDao;
        }
        synchronized (this) {
            if (this.networkResourceStateDao == null) {
                this.networkResourceStateDao = new NetworkResourceStateDaoImpl(this);
            }
            networkResourceStateDao = this.networkResourceStateDao;
        }
        return networkResourceStateDao;
    }

    /**
     * Returns the cached CourierDaoImpl once it exists. Otherwise it creates one under the lock,
     * where the second null check keeps a concurrent caller's object from being replaced.
     */
    @Override
    public CourierDao courierDao() {
        CourierDao courierDao;
        if (this.courierDao != null) {
            return this.courierDao;
        }
        synchronized (this) {
            if (this.courierDao == null) {
                this.courierDao = new CourierDaoImpl(this);
            }
            courierDao = this.courierDao;
        }
        return courierDao;
    }

    /**
     * Lazily builds and caches an OrderDaoImpl. The local variable holds the value read inside the
     * lock, so a caller never receives null.
     */
    @Override
    public OrderDao orderDao() {
        OrderDao orderDao;
        if (this.orderDao != null) {
            return this.orderDao;
        }
        synchronized (this) {
            if (this.orderDao == null) {
                this.orderDao = new OrderDaoImpl(this);
            }
            orderDao = this.orderDao;
        }
        return orderDao;
    }

    /**
     * Same double-checked pattern: the volatile field is read without locking, and a
     * PaidWaitingInterruptionDaoImpl is created only if it is still null under the lock.
     */
    @Override
    public PaidWaitingInterruptionDao paidWaitingInterruptionDao() {
        PaidWaitingInterruptionDao paidWaitingInterruptionDao;
        if (this.paidWaitingInterruptionDao != null) {
            return this.paidWaitingInterruptionDao;
        }
        synchronized (this) {
            if (this.paidWaitingInterruptionDao == null) {
                this.paidWaitingInterruptionDao = new PaidWaitingInterruptionDaoImpl(this);
            }
            paidWaitingInterruptionDao = this.paidWaitingInterruptionDao;
        }
        return paidWaitingInterruptionDao;
    }

    /**
     * The return type is OrderBatchRepository, but the cached object is an OrderBatchDaoImpl,
     * built once under the lock and returned to every caller after that.
     */
    @Override
    public OrderBatchRepository orderBatchDao() {
        OrderBatchRepository orderBatchRepository;
        if (this.orderBatchDao != null) {
            return this.orderBatchDao;
        }
        synchronized (this) {
            if (this.orderBatchDao == null) {
                this.orderBatchDao = new OrderBatchDaoImpl(this);
            }
            orderBatchRepository = this.orderBatchDao;
        }
        return orderBatchRepository;
    }

    /**
     * Returns the single ArchiveItemsDaoImpl for this database, creating it under the lock on
     * first call. The method name is used as it stands by any caller.
     */
    @Override
    public ArchiveItemsDao archieveItemsDao() {
        ArchiveItemsDao archiveItemsDao;
        if (this.archiveItemsDao != null) {
            return this.archiveItemsDao;
        }
        synchronized (this) {
            if (this.archiveItemsDao == null) {
                this.archiveItemsDao = new ArchiveItemsDaoImpl(this);
            }
            archiveItemsDao = this.archiveItemsDao;
        }
        return archiveItemsDao;
    }

    /**
     * Creates the AvailableItemListInfoDaoImpl only when the field is still null inside the lock,
     * so parallel first calls share one instance.
     */
    @Override
    public AvailableItemListInfoDao availableItemListInfoDao() {
        AvailableItemListInfoDao availableItemListInfoDao;
        if (this.availableItemListInfoDao != null) {
            return this.availableItemListInfoDao;
        }
        synchronized (this) {
            if (this.availableItemListInfoDao == null) {
                this.availableItemListInfoDao = new AvailableItemListInfoDaoImpl(this);
            }
            availableItemListInfoDao = this.availableItemListInfoDao;
        }
        return availableItemListInfoDao;
    }

    /**
     * Stores an OrderListItemStore, not a class named like the interface, in the field typed
     * OrderListItemRecordDao. Every caller gets that one instance.
     */
    @Override
    public OrderListItemRecordDao orderListItemRecordDao() {
        OrderListItemRecordDao orderListItemRecordDao;
        if (this.orderListItemRecordDao != null) {
            return this.orderListItemRecordDao;
        }
        synchronized (this) {
            if (this.orderListItemRecordDao == null) {
                this.orderListItemRecordDao = new OrderListItemStore(this);
            }
            orderListItemRecordDao = this.orderListItemRecordDao;
        }
        return orderListItemRecordDao;
    }

    /**
     * Lazily creates one OrderVersionHistoryDaoImpl for this database. The unlocked fast path
     * returns it on every later call without synchronizing.
     */
    @Override
    public OrderVersionHistoryDao orderVersionHistoryDao() {
        OrderVersionHistoryDao orderVersionHistoryDao;
        if (this.orderVersionHistoryDao != null) {
            return this.orderVersionHistoryDao;
        }
        synchronized (this) {
            if (this.orderVersionHistoryDao == null) {
                this.orderVersionHistoryDao = new OrderVersionHistoryDaoImpl(this);
            }
            orderVersionHistoryDao = this.orderVersionHistoryDao;
        }
        return orderVersionHistoryDao;
    }
}
