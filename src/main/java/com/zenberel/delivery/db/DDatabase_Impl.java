/*
 * Keeps the app's local SQLite store: it declares 24 tables plus Room's master table, creates them
 * on a new file, drops them on a destructive reset, and checks each table's real columns, foreign
 * keys and indices against an expected shape when the open helper asks for it. createOpenHelper
 * wires these steps into a RoomOpenHelper. On every open, that helper's onOpen stores the
 * connection in mDatabase, turns on foreign-key enforcement and starts the invalidation tracker,
 * in that order. The tracker watches the same 24 tables, and clearAllTables empties them in one
 * transaction and then compacts the file. Each of the 17 DAO accessors builds its implementation
 * once, passes this database to it, and caches it in a volatile field under a lock on this
 * instance.
 */
package com.zenberel.delivery.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenberel.delivery.model.announcements.local.AnnouncementDao;
import com.zenberel.delivery.model.announcements.local.AnnouncementDaoImpl;
import com.zenberel.delivery.model.balance.local.BalanceTransactionDao;
import com.zenberel.delivery.model.balance.local.BalanceTransactionDaoImpl;
import com.zenberel.delivery.model.banks.local.BankDao;
import com.zenberel.delivery.model.banks.local.BankDaoImpl;
import com.zenberel.delivery.model.contract.ContractDao;
import com.zenberel.delivery.model.contract.ContractDaoImpl;
import com.zenberel.delivery.model.help.local.HelpDao;
import com.zenberel.delivery.model.help.local.HelpDaoImpl;
import com.zenberel.delivery.model.messages.topic.message.local.MessageTopicDao;
import com.zenberel.delivery.model.messages.topic.message.local.MessageTopicDaoImpl;
import com.zenberel.delivery.model.messages.topic.report.local.ReportTopicDao;
import com.zenberel.delivery.model.messages.topic.report.local.ReportTopicDaoImpl;
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidyDao;
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidyDaoImpl;
import ru.mibetec.base.translations.local.TranslationDao;
import ru.mibetec.base.translations.local.TranslationDaoImpl;
import ru.mibetec.model.appconfig.client.local.AppClientConfigDao;
import ru.mibetec.model.appconfig.client.local.AppClientConfigDaoImpl;
import ru.mibetec.model.appconfig.server.local.AppServerConfigDao;
import ru.mibetec.model.appconfig.server.local.AppServerConfigDaoImpl;
import ru.mibetec.model.location.config.local.CourierActivityConfigDao;
import ru.mibetec.model.location.config.local.CourierActivityConfigDaoImpl;
import ru.mibetec.model.region.local.RegionDao;
import ru.mibetec.model.region.local.RegionLocalStore;
import ru.mibetec.model.vehicle.local.VehicleDao;
import ru.mibetec.model.vehicle.local.VehicleLocalDao;
import waitingpage.WaitingPageDao;
import waitingpage.WaitingPageDaoImpl;
import com.zenberel.delivery.notifications.action_push.local.ScreenNotificationDao;
import com.zenberel.delivery.notifications.action_push.local.ScreenNotificationDaoImpl;
import networkresource.NetworkResourceStateDao;
import networkresource.NetworkResourceStateDao_DDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database implementation behind DDatabase. It owns the SQLite schema at version 80, checks that
 * schema on every open, and hands out one lazily built instance of each DAO. Every table is named
 * in five places: createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables. A table added, renamed or changed in one place has to be changed in all five, or
 * opening, clearing or observing goes wrong for it.
 */
public final class DDatabase_Impl extends DDatabase {
    /**
     * Each DAO field is null until its accessor first runs, and from then on it holds that one
     * instance for the life of this database object. Because the fields are volatile, the unlocked
     * null check at the top of each accessor sees either null or a fully built DAO, never one that
     * another thread has only partly published.
     */
    private volatile AnnouncementDao _announcementDao;
    private volatile AppClientConfigDao _appClientConfigDao;
    private volatile AppServerConfigDao _appServerConfigDao;
    private volatile BalanceTransactionDao _balanceTransactionDao;
    private volatile BankDao _bankDao;
    private volatile ContractDao _contractDao;
    private volatile CourierActivityConfigDao _courierActivityConfigDao;
    private volatile GovernmentSubsidyDao _governmentSubsidyDao;
    /**
     * Holds a HelpDao even though the field name speaks of help instructions. In this class only
     * helpInstructionsDao() reads or writes it, so a rename has to change the field and that
     * accessor together.
     */
    private volatile HelpDao _helpInstructionsDao;
    private volatile MessageTopicDao _messageTopicDao;
    /**
     * Set to a NetworkResourceStateDao_DDatabase_Impl, the one DAO here whose implementation class
     * name carries this database's name.
     */
    private volatile NetworkResourceStateDao _networkResourceStateDao;
    /**
     * Set to a RegionLocalStore rather than a class named after the interface.
     * getRequiredTypeConverters() asks the same class for its converters, so swapping the
     * implementation means editing regionDao() and that map together.
     */
    private volatile RegionDao _regionDao;
    private volatile ReportTopicDao _reportTopicDao;
    private volatile ScreenNotificationDao _screenNotificationDao;
    private volatile TranslationDao _translationDao;
    /**
     * Set to a VehicleLocalDao by vehicleDao(). The converter map names the same class, so both
     * places have to change together.
     */
    private volatile VehicleDao _vehicleDao;
    private volatile WaitingPageDao _waitingPageDao;

    /**
     * Returns the helper Room opens the file through and does not touch the disk itself. The
     * RoomOpenHelper built below receives the file's create, upgrade and open events and answers
     * them with the delegate's methods. That makes the delegate the single place for the schema,
     * the settings applied at open time, and validation.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 80 is the schema version. A file stored with a lower version goes through migration and
        // then through onValidateSchema. Any change to the CREATE statements needs this number
        // raised, plus a matching way to upgrade existing files. Of the two hash strings after the
        // delegate, the first is the identity compared with room_master_table. The second is
        // accepted as an alternative when the stored value does not match the first.
        RoomOpenHelper _helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(80) {
            // Runs when the file has no schema yet, and again right after dropAllTables during a
            // destructive reset. Every statement uses IF NOT EXISTS, so running this over a file
            // that already holds some of the tables only adds the missing ones and leaves existing
            // rows alone. Each column list must agree with the TableInfo that onValidateSchema
            // builds for the same table, down to declared type, NOT NULL and key order.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The key is a plain INTEGER NOT NULL with no AUTOINCREMENT, so a row keeps the id
                // it was written with. A second row with the same id collides with the first, and
                // the conflict strategy of the insert that writes it decides what happens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Announcement` (`id` INTEGER NOT NULL, `text` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // A key-value table keyed by the text key. Both columns reject NULL, so an entry
                // cannot be stored without a value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AppClientConfigEntry` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
                // The AUTOINCREMENT id is the parent key that CourierInstruction,
                // RequestBalanceRule and TopUpBalanceMethod refer to. AUTOINCREMENT means an id is
                // never handed out twice: if rows 1 to 3 exist and row 3 is deleted, the next
                // insert gets 4, not 3. Of the 31 columns, only those written without NOT NULL
                // accept NULL, and the validation map repeats that choice column by column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AppServerConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appMinVersion` INTEGER NOT NULL, `verificationSmsResendInterval` INTEGER NOT NULL, `dispatchSmsCodeResendInterval` INTEGER NOT NULL, `timeToShowLatePointTimerMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, `feeFreeWithdrawLimit` TEXT, `maxCheckinDistanceMeters` INTEGER NOT NULL, `isAllowedToChangeWaitingTime` INTEGER NOT NULL, `isReferralProgramEnabled` INTEGER NOT NULL, `promoFirstOrderReward` INTEGER NOT NULL, `promoFifthOrderReward` INTEGER NOT NULL, `promoRegistrationReward` INTEGER NOT NULL, `availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, `codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, `isNeedAskDocsTalbeNexInRegistration` INTEGER NOT NULL, `orderBatchesListVisibilityMode` TEXT, `maxDistanceFromPointForPaidWaitingMeters` INTEGER, `backpackPublicOfferUrl` TEXT, `isOrderFiltersLogicEnabled` INTEGER NOT NULL, `isApiBasedDirectGeocodingEnabled` INTEGER NOT NULL, `isApiBasedReverseGeocodingEnabled` INTEGER NOT NULL, `balanceTopUpInstructionsUrl` TEXT, `timeslotInstructionsUrl` TEXT, `eulaUrl` TEXT NOT NULL, `privacyPolicyUrl` TEXT NOT NULL, `isPreferredDistrictAfterCourierRegistrationRequired` INTEGER NOT NULL, `isPromoCodeEnabled` INTEGER NOT NULL, `withdrawalMethods` TEXT NOT NULL, `isCitizenshipSelectionEnabled` INTEGER NOT NULL)");
                // localId is the table's own AUTOINCREMENT key and is separate from transactionId,
                // which has no unique constraint. Storing the same transactionId twice therefore
                // gives two rows with different localId values, for example 1 and 2.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BalanceTransaction` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transactionId` INTEGER NOT NULL, `balanceType` TEXT, `orderId` INTEGER, `amount` TEXT NOT NULL, `isPoints` INTEGER NOT NULL, `description` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `associatedContractSummary` TEXT)");
                // The id is supplied by the caller, and both other columns are TEXT NOT NULL, so a
                // bank row always has a name and a fee value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Bank` (`id` INTEGER NOT NULL, `localName` TEXT NOT NULL, `courierWithdrawalFee` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The widest table, with 54 columns, keyed by time_slot_contract_id. It has no
                // foreign keys of its own but is the parent of OrderEntity and RoutePointEntity.
                // The column name group is an SQL keyword, so the backticks around every name are
                // what let this statement parse.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ContractEntity` (`time_slot_contract_id` INTEGER NOT NULL, `time_slot_id` INTEGER NOT NULL, `is_drop_off_required` INTEGER NOT NULL, `payment` TEXT NOT NULL, `started_datetime` TEXT, `rawStartPoint` TEXT NOT NULL, `finished_datetime` TEXT, `rawFinishPoint` TEXT NOT NULL, `status` TEXT NOT NULL, `group` TEXT NOT NULL, `maxAllowedBuyoutAmount` TEXT, `contract_abandon_fee` TEXT, `contract_late_abandon_fee` TEXT, `charge_abandon_fee_as_late` INTEGER NOT NULL, `abandonFeeApplyStart` INTEGER, `contractAbandonMethods` TEXT NOT NULL, `base_guarantee_amount` TEXT NOT NULL, `estimated_per_minute_guarantee_amount` TEXT NOT NULL, `estimated_total_guarantee_amount` TEXT NOT NULL, `passed_per_minute_guarantee_amount` TEXT NOT NULL, `rulesTitle` TEXT, `rulesUrl` TEXT, `note` TEXT, `vehicleTypeId` INTEGER NOT NULL, `emptyRouteTitle` TEXT, `emptyRouteSubtitle` TEXT, `emptyRouteDescription` TEXT, `timeslotMode` TEXT NOT NULL, `isCompositePaymentEnabled` INTEGER NOT NULL, `guaranteedAmount` TEXT, `guaranteedAmountPerMinute` TEXT, `manualAssignOrders` TEXT NOT NULL, `startPointArrivalInfo` TEXT, `isReturnToStartPointSupposed` INTEGER NOT NULL, `isManualOrdersSelectionAllowed` INTEGER NOT NULL, `isNewTimeslotTariff` INTEGER NOT NULL, `totalCourierPayment` TEXT NOT NULL, `isTotalCourierPaymentApproximate` INTEGER NOT NULL, `rawPayoutDistributionDate` TEXT NOT NULL, `rawPaymentDetailsRows` TEXT NOT NULL, `rawShortTariffDetails` TEXT NOT NULL, `rawFullTariffDetails` TEXT NOT NULL, `rawSimilarTimeSlots` TEXT NOT NULL, `bookable` INTEGER NOT NULL, `rawTagCodes` TEXT NOT NULL, `isNeedOnlyStartedGeoKeypoint` INTEGER NOT NULL, `isConfirmationEnabled` INTEGER NOT NULL, `confirmationPeriodStartBeforeContractStartHours` INTEGER, `confirmationPeriodEndBeforeContractStartHours` INTEGER, `confirmationState` TEXT NOT NULL, `isOnlineModeEnabled` INTEGER NOT NULL, `goOnlineNotificationTitle` TEXT NOT NULL, `onlineTimeInfo` TEXT NOT NULL, `canStartPointExecutionInAnyOrder` INTEGER NOT NULL, PRIMARY KEY(`time_slot_contract_id`))");
                // localId is INTEGER PRIMARY KEY without NOT NULL, which makes it SQLite's rowid
                // alias. Inserting NULL there takes the next rowid, for example 1 in an empty
                // table, so a row can be stored without the caller choosing a key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SellaVikConfig` (`localId` INTEGER, `paramsVersion` INTEGER NOT NULL, `maxAllowedLocationAccuracyMeters` INTEGER NOT NULL, `maxAllowedLocationAgeSeconds` INTEGER NOT NULL, `locationTrackingIntervalSeconds` INTEGER NOT NULL, `minLocationTrackingIntervalSeconds` INTEGER NOT NULL, `sendSellaVikIntervalSeconds` INTEGER NOT NULL, PRIMARY KEY(`localId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CourierInstruction` (`code` TEXT NOT NULL, `parentId` INTEGER NOT NULL, `contentHtml` TEXT NOT NULL, `isImportant` INTEGER NOT NULL, PRIMARY KEY(`code`), FOREIGN KEY(`parentId`) REFERENCES `AppServerConfig`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The index on parentId lets SQLite find the child rows of a deleted config row
                // without scanning the whole table. onValidateSchema also expects this index, so
                // dropping it makes validation fail.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CourierInstruction_parentId` ON `CourierInstruction` (`parentId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `GovernmentSubsidy` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // sectionId is nullable and has no foreign key to HelpSection. SQLite therefore
                // enforces nothing between the two tables: an instruction may name any section id,
                // or none at all.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HelpInstruction` (`id` INTEGER NOT NULL, `sectionId` INTEGER, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HelpSection` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // isOrderRelated is stored as INTEGER NOT NULL, which is how every flag column in
                // this schema is kept.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageTopic` (`id` INTEGER NOT NULL, `isOrderRelated` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // order_id is a nullable rowid alias, like SellaVikConfig.localId. parent_id links
                // an order to ContractEntity: deleting a contract deletes its orders. Changing a
                // contract's key, say from 10 to 11, rewrites parent_id from 10 to 11 in each of
                // its orders. SQLite never checks a NULL parent_id, so an order can exist without
                // a contract.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderEntity` (`order_id` INTEGER, `interceptedOrderId` INTEGER, `matter` TEXT, `status` TEXT, `backpayment_amount` TEXT, `when_start` TEXT, `order_name` TEXT, `dispatcher_phone` TEXT, `contact_person` TEXT, `contact_phone` TEXT, `contact_phone_alt` TEXT, `require_loading` INTEGER NOT NULL, `note` TEXT, `note_for_courier` TEXT, `note_for_order` TEXT, `total_weight_kg` INTEGER, `total_weight_label` TEXT, `detail_currency_from_client` TEXT, `payment_method` TEXT, `backpayment_details` TEXT, `backpayment_complete` INTEGER NOT NULL, `is_backpayment_photo_required` INTEGER NOT NULL, `is_motobox_required` INTEGER NOT NULL, `parent_id` INTEGER, PRIMARY KEY(`order_id`), FOREIGN KEY(`parent_id`) REFERENCES `ContractEntity`(`time_slot_contract_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // lat and lon are REAL NOT NULL. timezoneName is the only nullable column, so a
                // region always carries an offset in seconds but may lack a zone name.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Region` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `timezoneOffsetSeconds` INTEGER NOT NULL, `timezoneName` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ReportTopic` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Another child of AppServerConfig with the same delete-cascade rule. Its own id
                // is AUTOINCREMENT, so several rows may share the same parentId and pathMask.
                // probability is the only REAL column in the table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RequestBalanceRule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `pathMask` TEXT NOT NULL, `probability` REAL NOT NULL, `baseUrl` TEXT NOT NULL, FOREIGN KEY(`parentId`) REFERENCES `AppServerConfig`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RequestBalanceRule_parentId` ON `RequestBalanceRule` (`parentId`)");
                // The composite key makes each pair unique. The same ownerId may appear under two
                // different ownerClassName values, but any single pair appears at most once.
                // lastSuccessfulUpdate is the only nullable column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomNetworkResource` (`ownerClassName` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `lastSuccessfulUpdate` INTEGER, PRIMARY KEY(`ownerClassName`, `ownerId`))");
                // A child of ContractEntity through parentId, with the same update and delete
                // cascades as OrderEntity. orderId is a plain NOT NULL column with no foreign key,
                // so SQLite does not check that the order it names exists.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RoutePointEntity` (`pointId` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `parentId` INTEGER, `address` TEXT, `subwayStationName` TEXT, `subwayStationColor` TEXT, `estimatedArrivalDatetime` INTEGER, `estimatedLateArrivalDatetime` INTEGER, `estimatedVisitedDatetime` INTEGER, `executionStatus` TEXT, `compositePayAmount` TEXT NOT NULL, `isTimeHidden` INTEGER NOT NULL, `pointDeliveryStatus` TEXT, PRIMARY KEY(`pointId`), FOREIGN KEY(`parentId`) REFERENCES `ContractEntity`(`time_slot_contract_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // The AUTOINCREMENT id gives each stored notification a new id. Even after the row
                // with the highest id is deleted, the next row gets a higher one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ScreenNotification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `received` INTEGER NOT NULL, `displayed` INTEGER NOT NULL, `screen` TEXT NOT NULL, `execution` TEXT NOT NULL, `priority` TEXT NOT NULL, `parametersString` TEXT NOT NULL)");
                // Keyed by providerName, so there is one row per provider name across all configs.
                // parentId ties each row to AppServerConfig, with cascade on delete.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TopUpBalanceMethod` (`providerName` TEXT NOT NULL, `parentId` INTEGER NOT NULL, `defaultAmount` TEXT, `minimalAmount` TEXT, PRIMARY KEY(`providerName`), FOREIGN KEY(`parentId`) REFERENCES `AppServerConfig`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TopUpBalanceMethod_parentId` ON `TopUpBalanceMethod` (`parentId`)");
                // One row per code. Both columns are NOT NULL, so a translation always has a
                // value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Translation` (`code` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`code`))");
                // typeId must name an existing VehicleType id while foreign keys are on, and
                // deleting a type deletes its models. VehicleType is created two statements later.
                // SQLite accepts this because it checks a foreign key only when rows change, not
                // when the child table is created.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleModel` (`id` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `name` TEXT NOT NULL, `tonnage` INTEGER, `volume` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`typeId`) REFERENCES `VehicleType`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_VehicleModel_typeId` ON `VehicleModel` (`typeId`)");
                // parentTypeId is nullable and has no foreign key, so SQLite does not check the
                // links between types.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleType` (`id` INTEGER NOT NULL, `parentTypeId` INTEGER, `name` TEXT NOT NULL, `description` TEXT, `tags` TEXT NOT NULL, `isTransportType` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // One row per pageType text key. Every other column is nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WaitingPageContent` (`pageType` TEXT NOT NULL, `imageUrl` TEXT, `text` TEXT, `buttonText` TEXT, `buttonLink` TEXT, PRIMARY KEY(`pageType`))");
                // Room's own bookkeeping table. dropAllTables, clearAllTables and the invalidation
                // tracker all leave it out, so the stored identity survives a reset or a clear.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row and overwrites any earlier
                // identity. The value written here must equal the first hash passed to
                // RoomOpenHelper, or the next open would find a mismatch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e8727fd3e32ac02734db0727b31ccd8')");
            }

            // Runs when the stored file cannot be upgraded and destructive fallback applies;
            // createAllTables then rebuilds an empty schema. All rows in the 24 tables are lost,
            // and the indices go with their tables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Announcement`");
                _db.execSQL("DROP TABLE IF EXISTS `AppClientConfigEntry`");
                _db.execSQL("DROP TABLE IF EXISTS `AppServerConfig`");
                _db.execSQL("DROP TABLE IF EXISTS `BalanceTransaction`");
                _db.execSQL("DROP TABLE IF EXISTS `Bank`");
                _db.execSQL("DROP TABLE IF EXISTS `ContractEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `SellaVikConfig`");
                _db.execSQL("DROP TABLE IF EXISTS `CourierInstruction`");
                _db.execSQL("DROP TABLE IF EXISTS `GovernmentSubsidy`");
                _db.execSQL("DROP TABLE IF EXISTS `HelpInstruction`");
                _db.execSQL("DROP TABLE IF EXISTS `HelpSection`");
                _db.execSQL("DROP TABLE IF EXISTS `MessageTopic`");
                _db.execSQL("DROP TABLE IF EXISTS `OrderEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `Region`");
                _db.execSQL("DROP TABLE IF EXISTS `ReportTopic`");
                _db.execSQL("DROP TABLE IF EXISTS `RequestBalanceRule`");
                _db.execSQL("DROP TABLE IF EXISTS `RoomNetworkResource`");
                _db.execSQL("DROP TABLE IF EXISTS `RoutePointEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ScreenNotification`");
                _db.execSQL("DROP TABLE IF EXISTS `TopUpBalanceMethod`");
                _db.execSQL("DROP TABLE IF EXISTS `Translation`");
                _db.execSQL("DROP TABLE IF EXISTS `VehicleModel`");
                _db.execSQL("DROP TABLE IF EXISTS `VehicleType`");
                _db.execSQL("DROP TABLE IF EXISTS `WaitingPageContent`");
                // The callback list is the one the database was built with, and it may be null
                // when none was registered. Each callback's onDestructiveMigration runs after
                // every table is gone but before the tables are recreated.
                List<? extends RoomDatabase.Callback> list = DDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int _size = list.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a new file, so callbacks see every table present and
            // empty. It does not run for a file that already existed, or after a destructive
            // reset.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                List<? extends RoomDatabase.Callback> list = DDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int _size = list.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on each open, after any creation or migration has finished. Registered
            // callbacks run last, once enforcement and tracking are already in place.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored before anything else, so that the tracker setup and the callbacks that
                // follow all work on this connection.
                DDatabase_Impl.this.mDatabase = _db;
                // SQLite leaves foreign_keys off by default and applies it per connection. That is
                // why it is set on every open rather than once in createAllTables. Without it,
                // none of the CASCADE or NO ACTION clauses in the schema would fire.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Starts change tracking for the 24 tables listed in createInvalidationTracker on
                // this connection. It must follow the mDatabase assignment above.
                DDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> list = DDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int _size = list.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing runs after migrations. Code added here would run once the migrated schema
            // has passed onValidateSchema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs before any migration step on an existing file.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes triggers that Room names as full-text-search sync triggers, if the file
                // has any. No FTS table is declared in createAllTables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected TableInfo for each table in turn, reads the real one from the
            // file, and compares the two. The first table that differs ends the check with a false
            // result, so later tables are not examined. Only when all 24 match does the method
            // reach the true result at the end. The order of tables decides only which mismatch
            // gets reported.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The Column arguments are name, declared type, notNull, primary-key position (0
                // when the column is not part of the key, otherwise 1, 2 and so on in key order),
                // default value and origin. Every entry has to match the CREATE statement for its
                // table, or the comparison below fails. Each map's capacity equals its column
                // count: 3 here, 31 for AppServerConfig, 54 for ContractEntity, and 24 for
                // OrderEntity.
                HashMap<String, TableInfo.Column> _columnsAnnouncement = new HashMap<>(3);
                _columnsAnnouncement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAnnouncement.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                _columnsAnnouncement.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
                // Announcement has neither foreign keys nor indices, so both expected sets are
                // empty. An index or foreign key added only to its CREATE statement would make
                // this comparison fail, because the read side would report it.
                HashSet<TableInfo.ForeignKey> _foreignKeysAnnouncement = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesAnnouncement = new HashSet<>(0);
                TableInfo _infoAnnouncement = new TableInfo("Announcement", _columnsAnnouncement, _foreignKeysAnnouncement, _indicesAnnouncement);
                TableInfo _existingAnnouncement = TableInfo.read(_db, "Announcement");
                if (!_infoAnnouncement.equals(_existingAnnouncement)) {
                    // The class name in parentheses only labels the message and is never looked
                    // up. The Expected and Found dumps that follow are what show which column, key
                    // or index differs.
                    return new RoomOpenHelper.ValidationResult(false, "Announcement(com.zenberel.delivery.model.announcements.local.Announcement).\n Expected:\n" + _infoAnnouncement + "\n Found:\n" + _existingAnnouncement);
                }
                HashMap<String, TableInfo.Column> _columnsAppClientConfigEntry = new HashMap<>(2);
                // A TEXT column can sit at key position 1 just like an INTEGER one. Unlike INTEGER
                // PRIMARY KEY it is not a rowid alias, so the NOT NULL in the statement is what
                // keeps NULL keys out.
                _columnsAppClientConfigEntry.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                _columnsAppClientConfigEntry.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysAppClientConfigEntry = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesAppClientConfigEntry = new HashSet<>(0);
                TableInfo _infoAppClientConfigEntry = new TableInfo("AppClientConfigEntry", _columnsAppClientConfigEntry, _foreignKeysAppClientConfigEntry, _indicesAppClientConfigEntry);
                TableInfo _existingAppClientConfigEntry = TableInfo.read(_db, "AppClientConfigEntry");
                if (!_infoAppClientConfigEntry.equals(_existingAppClientConfigEntry)) {
                    return new RoomOpenHelper.ValidationResult(false, "AppClientConfigEntry(ru.mibetec.model.appconfig.client.local.AppClientConfigEntry).\n Expected:\n" + _infoAppClientConfigEntry + "\n Found:\n" + _existingAppClientConfigEntry);
                }
                HashMap<String, TableInfo.Column> _columnsAppServerConfig = new HashMap<>(31);
                // INTEGER at key position 1 matches INTEGER PRIMARY KEY AUTOINCREMENT.
                // AUTOINCREMENT itself is not among the properties TableInfo.Column records, so
                // this entry looks the same with or without it.
                _columnsAppServerConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAppServerConfig.put("appMinVersion", new TableInfo.Column("appMinVersion", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("verificationSmsResendInterval", new TableInfo.Column("verificationSmsResendInterval", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("dispatchSmsCodeResendInterval", new TableInfo.Column("dispatchSmsCodeResendInterval", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("timeToShowLatePointTimerMinutes", new TableInfo.Column("timeToShowLatePointTimerMinutes", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("timeToShowOrderAbandonCriticalMinutes", new TableInfo.Column("timeToShowOrderAbandonCriticalMinutes", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("timeToShowOrderAbandonWarningMinutes", new TableInfo.Column("timeToShowOrderAbandonWarningMinutes", "INTEGER", true, 0, null, 1));
                // notNull is false because feeFreeWithdrawLimit is TEXT without NOT NULL. Changing
                // only one side, for example adding NOT NULL to the statement alone, makes this
                // column compare unequal.
                _columnsAppServerConfig.put("feeFreeWithdrawLimit", new TableInfo.Column("feeFreeWithdrawLimit", "TEXT", false, 0, null, 1));
                _columnsAppServerConfig.put("maxCheckinDistanceMeters", new TableInfo.Column("maxCheckinDistanceMeters", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("isAllowedToChangeWaitingTime", new TableInfo.Column("isAllowedToChangeWaitingTime", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("isReferralProgramEnabled", new TableInfo.Column("isReferralProgramEnabled", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("promoFirstOrderReward", new TableInfo.Column("promoFirstOrderReward", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("promoFifthOrderReward", new TableInfo.Column("promoFifthOrderReward", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("promoRegistrationReward", new TableInfo.Column("promoRegistrationReward", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("availableOrdersRefreshIntervalMilliseconds", new TableInfo.Column("availableOrdersRefreshIntervalMilliseconds", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("codPaymentLinkSmsResendIntervalSeconds", new TableInfo.Column("codPaymentLinkSmsResendIntervalSeconds", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("isNeedAskDocsTalbeNexInRegistration", new TableInfo.Column("isNeedAskDocsTalbeNexInRegistration", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("orderBatchesListVisibilityMode", new TableInfo.Column("orderBatchesListVisibilityMode", "TEXT", false, 0, null, 1));
                // A nullable INTEGER, matching maxDistanceFromPointForPaidWaitingMeters declared
                // without NOT NULL. Most other INTEGER columns in this table are NOT NULL.
                _columnsAppServerConfig.put("maxDistanceFromPointForPaidWaitingMeters", new TableInfo.Column("maxDistanceFromPointForPaidWaitingMeters", "INTEGER", false, 0, null, 1));
                _columnsAppServerConfig.put("backpackPublicOfferUrl", new TableInfo.Column("backpackPublicOfferUrl", "TEXT", false, 0, null, 1));
                _columnsAppServerConfig.put("isOrderFiltersLogicEnabled", new TableInfo.Column("isOrderFiltersLogicEnabled", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("isApiBasedDirectGeocodingEnabled", new TableInfo.Column("isApiBasedDirectGeocodingEnabled", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("isApiBasedReverseGeocodingEnabled", new TableInfo.Column("isApiBasedReverseGeocodingEnabled", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("balanceTopUpInstructionsUrl", new TableInfo.Column("balanceTopUpInstructionsUrl", "TEXT", false, 0, null, 1));
                _columnsAppServerConfig.put("timeslotInstructionsUrl", new TableInfo.Column("timeslotInstructionsUrl", "TEXT", false, 0, null, 1));
                _columnsAppServerConfig.put("eulaUrl", new TableInfo.Column("eulaUrl", "TEXT", true, 0, null, 1));
                _columnsAppServerConfig.put("privacyPolicyUrl", new TableInfo.Column("privacyPolicyUrl", "TEXT", true, 0, null, 1));
                _columnsAppServerConfig.put("isPreferredDistrictAfterCourierRegistrationRequired", new TableInfo.Column("isPreferredDistrictAfterCourierRegistrationRequired", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("isPromoCodeEnabled", new TableInfo.Column("isPromoCodeEnabled", "INTEGER", true, 0, null, 1));
                _columnsAppServerConfig.put("withdrawalMethods", new TableInfo.Column("withdrawalMethods", "TEXT", true, 0, null, 1));
                _columnsAppServerConfig.put("isCitizenshipSelectionEnabled", new TableInfo.Column("isCitizenshipSelectionEnabled", "INTEGER", true, 0, null, 1));
                // AppServerConfig has no foreign keys of its own. The links point the other way,
                // from its three child tables, and each of those tables checks its own link.
                HashSet<TableInfo.ForeignKey> _foreignKeysAppServerConfig = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesAppServerConfig = new HashSet<>(0);
                TableInfo _infoAppServerConfig = new TableInfo("AppServerConfig", _columnsAppServerConfig, _foreignKeysAppServerConfig, _indicesAppServerConfig);
                TableInfo _existingAppServerConfig = TableInfo.read(_db, "AppServerConfig");
                if (!_infoAppServerConfig.equals(_existingAppServerConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "AppServerConfig(ru.mibetec.model.appconfig.server.local.AppServerConfig).\n Expected:\n" + _infoAppServerConfig + "\n Found:\n" + _existingAppServerConfig);
                }
                HashMap<String, TableInfo.Column> _columnsBalanceTransaction = new HashMap<>(9);
                // localId is at key position 1 with notNull true, as in the AUTOINCREMENT NOT NULL
                // declaration.
                _columnsBalanceTransaction.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
                _columnsBalanceTransaction.put("transactionId", new TableInfo.Column("transactionId", "INTEGER", true, 0, null, 1));
                _columnsBalanceTransaction.put("balanceType", new TableInfo.Column("balanceType", "TEXT", false, 0, null, 1));
                // orderId is nullable and has no foreign key, so a transaction row does not need
                // any OrderEntity row to exist.
                _columnsBalanceTransaction.put("orderId", new TableInfo.Column("orderId", "INTEGER", false, 0, null, 1));
                _columnsBalanceTransaction.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
                _columnsBalanceTransaction.put("isPoints", new TableInfo.Column("isPoints", "INTEGER", true, 0, null, 1));
                _columnsBalanceTransaction.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsBalanceTransaction.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
                _columnsBalanceTransaction.put("associatedContractSummary", new TableInfo.Column("associatedContractSummary", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysBalanceTransaction = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesBalanceTransaction = new HashSet<>(0);
                TableInfo _infoBalanceTransaction = new TableInfo("BalanceTransaction", _columnsBalanceTransaction, _foreignKeysBalanceTransaction, _indicesBalanceTransaction);
                TableInfo _existingBalanceTransaction = TableInfo.read(_db, "BalanceTransaction");
                if (!_infoBalanceTransaction.equals(_existingBalanceTransaction)) {
                    return new RoomOpenHelper.ValidationResult(false, "BalanceTransaction(com.zenberel.delivery.model.balance.local.BalanceTransaction).\n Expected:\n" + _infoBalanceTransaction + "\n Found:\n" + _existingBalanceTransaction);
                }
                HashMap<String, TableInfo.Column> _columnsBank = new HashMap<>(3);
                _columnsBank.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBank.put("localName", new TableInfo.Column("localName", "TEXT", true, 0, null, 1));
                _columnsBank.put("courierWithdrawalFee", new TableInfo.Column("courierWithdrawalFee", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysBank = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesBank = new HashSet<>(0);
                TableInfo _infoBank = new TableInfo("Bank", _columnsBank, _foreignKeysBank, _indicesBank);
                TableInfo _existingBank = TableInfo.read(_db, "Bank");
                if (!_infoBank.equals(_existingBank)) {
                    return new RoomOpenHelper.ValidationResult(false, "Bank(com.zenberel.delivery.model.banks.local.Bank).\n Expected:\n" + _infoBank + "\n Found:\n" + _existingBank);
                }
                // Holds one entry for each of the 54 columns in the CREATE statement. A column
                // added there without a put here fails validation, and both column lists are
                // printed in the message.
                HashMap<String, TableInfo.Column> _columnsContractEntity = new HashMap<>(54);
                _columnsContractEntity.put("time_slot_contract_id", new TableInfo.Column("time_slot_contract_id", "INTEGER", true, 1, null, 1));
                _columnsContractEntity.put("time_slot_id", new TableInfo.Column("time_slot_id", "INTEGER", true, 0, null, 1));
                _columnsContractEntity.put("is_drop_off_required", new TableInfo.Column("is_drop_off_required", "INTEGER", true, 0, null, 1));
                _columnsContractEntity.put("payment", new TableInfo.Column("payment", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("started_datetime", new TableInfo.Column("started_datetime", "TEXT", false, 0, null, 1));
                _columnsContractEntity.put("rawStartPoint", new TableInfo.Column("rawStartPoint", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("finished_datetime", new TableInfo.Column("finished_datetime", "TEXT", false, 0, null, 1));
                _columnsContractEntity.put("rawFinishPoint", new TableInfo.Column("rawFinishPoint", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                // TableInfo keeps the name group as plain text. Only the SQL statement needs
                // backticks, because group is a keyword.
                _columnsContractEntity.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("maxAllowedBuyoutAmount", new TableInfo.Column("maxAllowedBuyoutAmount", "TEXT", false, 0, null, 1));
                _columnsContractEntity.put("contract_abandon_fee", new TableInfo.Column("contract_abandon_fee", "TEXT", false, 0, null, 1));
                _columnsContractEntity.put("contract_late_abandon_fee", new TableInfo.Column("contract_late_abandon_fee", "TEXT", false, 0, null, 1));
                _columnsContractEntity.put("charge_abandon_fee_as_late", new TableInfo.Column("charge_abandon_fee_as_late", "INTEGER", true, 0, null, 1));
                // abandonFeeApplyStart is a nullable INTEGER, while most INTEGER columns of this
                // table are NOT NULL.
                _columnsContractEntity.put("abandonFeeApplyStart", new TableInfo.Column("abandonFeeApplyStart", "INTEGER", false, 0, null, 1));
                _columnsContractEntity.put("contractAbandonMethods", new TableInfo.Column("contractAbandonMethods", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("base_guarantee_amount", new TableInfo.Column("base_guarantee_amount", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("estimated_per_minute_guarantee_amount", new TableInfo.Column("estimated_per_minute_guarantee_amount", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("estimated_total_guarantee_amount", new TableInfo.Column("estimated_total_guarantee_amount", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("passed_per_minute_guarantee_amount", new TableInfo.Column("passed_per_minute_guarantee_amount", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("rulesTitle", new TableInfo.Column("rulesTitle", "TEXT", false, 0, null, 1));
                _columnsContractEntity.put("rulesUrl", new TableInfo.Column("rulesUrl", "TEXT", false, 0, null, 1));
                _columnsContractEntity.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
                _columnsContractEntity.put("vehicleTypeId", new TableInfo.Column("vehicleTypeId", "INTEGER", true, 0, null, 1));
                _columnsContractEntity.put("emptyRouteTitle", new TableInfo.Column("emptyRouteTitle", "TEXT", false, 0, null, 1));
                _columnsContractEntity.put("emptyRouteSubtitle", new TableInfo.Column("emptyRouteSubtitle", "TEXT", false, 0, null, 1));
                _columnsContractEntity.put("emptyRouteDescription", new TableInfo.Column("emptyRouteDescription", "TEXT", false, 0, null, 1));
                _columnsContractEntity.put("timeslotMode", new TableInfo.Column("timeslotMode", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("isCompositePaymentEnabled", new TableInfo.Column("isCompositePaymentEnabled", "INTEGER", true, 0, null, 1));
                _columnsContractEntity.put("guaranteedAmount", new TableInfo.Column("guaranteedAmount", "TEXT", false, 0, null, 1));
                _columnsContractEntity.put("guaranteedAmountPerMinute", new TableInfo.Column("guaranteedAmountPerMinute", "TEXT", false, 0, null, 1));
                _columnsContractEntity.put("manualAssignOrders", new TableInfo.Column("manualAssignOrders", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("startPointArrivalInfo", new TableInfo.Column("startPointArrivalInfo", "TEXT", false, 0, null, 1));
                _columnsContractEntity.put("isReturnToStartPointSupposed", new TableInfo.Column("isReturnToStartPointSupposed", "INTEGER", true, 0, null, 1));
                _columnsContractEntity.put("isManualOrdersSelectionAllowed", new TableInfo.Column("isManualOrdersSelectionAllowed", "INTEGER", true, 0, null, 1));
                _columnsContractEntity.put("isNewTimeslotTariff", new TableInfo.Column("isNewTimeslotTariff", "INTEGER", true, 0, null, 1));
                _columnsContractEntity.put("totalCourierPayment", new TableInfo.Column("totalCourierPayment", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("isTotalCourierPaymentApproximate", new TableInfo.Column("isTotalCourierPaymentApproximate", "INTEGER", true, 0, null, 1));
                _columnsContractEntity.put("rawPayoutDistributionDate", new TableInfo.Column("rawPayoutDistributionDate", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("rawPaymentDetailsRows", new TableInfo.Column("rawPaymentDetailsRows", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("rawShortTariffDetails", new TableInfo.Column("rawShortTariffDetails", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("rawFullTariffDetails", new TableInfo.Column("rawFullTariffDetails", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("rawSimilarTimeSlots", new TableInfo.Column("rawSimilarTimeSlots", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("bookable", new TableInfo.Column("bookable", "INTEGER", true, 0, null, 1));
                _columnsContractEntity.put("rawTagCodes", new TableInfo.Column("rawTagCodes", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("isNeedOnlyStartedGeoKeypoint", new TableInfo.Column("isNeedOnlyStartedGeoKeypoint", "INTEGER", true, 0, null, 1));
                _columnsContractEntity.put("isConfirmationEnabled", new TableInfo.Column("isConfirmationEnabled", "INTEGER", true, 0, null, 1));
                // The two confirmationPeriod hour columns are the only other nullable INTEGER
                // columns here. They match their declarations without NOT NULL.
                _columnsContractEntity.put("confirmationPeriodStartBeforeContractStartHours", new TableInfo.Column("confirmationPeriodStartBeforeContractStartHours", "INTEGER", false, 0, null, 1));
                _columnsContractEntity.put("confirmationPeriodEndBeforeContractStartHours", new TableInfo.Column("confirmationPeriodEndBeforeContractStartHours", "INTEGER", false, 0, null, 1));
                _columnsContractEntity.put("confirmationState", new TableInfo.Column("confirmationState", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("isOnlineModeEnabled", new TableInfo.Column("isOnlineModeEnabled", "INTEGER", true, 0, null, 1));
                _columnsContractEntity.put("goOnlineNotificationTitle", new TableInfo.Column("goOnlineNotificationTitle", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("onlineTimeInfo", new TableInfo.Column("onlineTimeInfo", "TEXT", true, 0, null, 1));
                _columnsContractEntity.put("canStartPointExecutionInAnyOrder", new TableInfo.Column("canStartPointExecutionInAnyOrder", "INTEGER", true, 0, null, 1));
                // An empty foreign-key set. Deleting a contract is never blocked by a parent row,
                // and its effect flows only down to OrderEntity and RoutePointEntity rows.
                HashSet<TableInfo.ForeignKey> _foreignKeysContractEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesContractEntity = new HashSet<>(0);
                TableInfo _infoContractEntity = new TableInfo("ContractEntity", _columnsContractEntity, _foreignKeysContractEntity, _indicesContractEntity);
                TableInfo _existingContractEntity = TableInfo.read(_db, "ContractEntity");
                if (!_infoContractEntity.equals(_existingContractEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ContractEntity(com.zenberel.delivery.model.contract.model.entity.ContractEntity).\n Expected:\n" + _infoContractEntity + "\n Found:\n" + _existingContractEntity);
                }
                HashMap<String, TableInfo.Column> _columnsSellaVikConfig = new HashMap<>(7);
                // notNull false combined with key position 1 matches the rowid-alias column in the
                // SellaVikConfig statement.
                _columnsSellaVikConfig.put("localId", new TableInfo.Column("localId", "INTEGER", false, 1, null, 1));
                // Every SellaVikConfig column apart from localId is INTEGER NOT NULL. So every row
                // has to carry all six interval and limit values.
                _columnsSellaVikConfig.put("paramsVersion", new TableInfo.Column("paramsVersion", "INTEGER", true, 0, null, 1));
                _columnsSellaVikConfig.put("maxAllowedLocationAccuracyMeters", new TableInfo.Column("maxAllowedLocationAccuracyMeters", "INTEGER", true, 0, null, 1));
                _columnsSellaVikConfig.put("maxAllowedLocationAgeSeconds", new TableInfo.Column("maxAllowedLocationAgeSeconds", "INTEGER", true, 0, null, 1));
                _columnsSellaVikConfig.put("locationTrackingIntervalSeconds", new TableInfo.Column("locationTrackingIntervalSeconds", "INTEGER", true, 0, null, 1));
                _columnsSellaVikConfig.put("minLocationTrackingIntervalSeconds", new TableInfo.Column("minLocationTrackingIntervalSeconds", "INTEGER", true, 0, null, 1));
                _columnsSellaVikConfig.put("sendSellaVikIntervalSeconds", new TableInfo.Column("sendSellaVikIntervalSeconds", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysSellaVikConfig = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSellaVikConfig = new HashSet<>(0);
                TableInfo _infoSellaVikConfig = new TableInfo("SellaVikConfig", _columnsSellaVikConfig, _foreignKeysSellaVikConfig, _indicesSellaVikConfig);
                TableInfo _existingSellaVikConfig = TableInfo.read(_db, "SellaVikConfig");
                if (!_infoSellaVikConfig.equals(_existingSellaVikConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "SellaVikConfig(ru.mibetec.model.location.config.local.SellaVikConfig).\n Expected:\n" + _infoSellaVikConfig + "\n Found:\n" + _existingSellaVikConfig);
                }
                HashMap<String, TableInfo.Column> _columnsCourierInstruction = new HashMap<>(4);
                _columnsCourierInstruction.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
                _columnsCourierInstruction.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
                _columnsCourierInstruction.put("contentHtml", new TableInfo.Column("contentHtml", "TEXT", true, 0, null, 1));
                _columnsCourierInstruction.put("isImportant", new TableInfo.Column("isImportant", "INTEGER", true, 0, null, 1));
                // Capacity 1 matches the single foreign key added on the next line.
                HashSet<TableInfo.ForeignKey> _foreignKeysCourierInstruction = new HashSet<>(1);
                // The arguments are the referenced table, the delete rule, the update rule, the
                // local columns and the referenced columns. So CASCADE here is the delete rule and
                // NO ACTION the update rule, which matches ON UPDATE NO ACTION ON DELETE CASCADE
                // in the statement.
                _foreignKeysCourierInstruction.add(new TableInfo.ForeignKey("AppServerConfig", "CASCADE", "NO ACTION", Arrays.asList("parentId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> _indicesCourierInstruction = new HashSet<>(1);
                // The expected index has to match the created one by name, uniqueness and columns.
                // Here that is non-unique over parentId, in ascending order.
                _indicesCourierInstruction.add(new TableInfo.Index("index_CourierInstruction_parentId", false, Arrays.asList("parentId"), Arrays.asList("ASC")));
                TableInfo _infoCourierInstruction = new TableInfo("CourierInstruction", _columnsCourierInstruction, _foreignKeysCourierInstruction, _indicesCourierInstruction);
                TableInfo _existingCourierInstruction = TableInfo.read(_db, "CourierInstruction");
                if (!_infoCourierInstruction.equals(_existingCourierInstruction)) {
                    return new RoomOpenHelper.ValidationResult(false, "CourierInstruction(ru.mibetec.model.appconfig.server.local.CourierInstruction).\n Expected:\n" + _infoCourierInstruction + "\n Found:\n" + _existingCourierInstruction);
                }
                HashMap<String, TableInfo.Column> _columnsGovernmentSubsidy = new HashMap<>(3);
                _columnsGovernmentSubsidy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsGovernmentSubsidy.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsGovernmentSubsidy.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysGovernmentSubsidy = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesGovernmentSubsidy = new HashSet<>(0);
                TableInfo _infoGovernmentSubsidy = new TableInfo("GovernmentSubsidy", _columnsGovernmentSubsidy, _foreignKeysGovernmentSubsidy, _indicesGovernmentSubsidy);
                TableInfo _existingGovernmentSubsidy = TableInfo.read(_db, "GovernmentSubsidy");
                if (!_infoGovernmentSubsidy.equals(_existingGovernmentSubsidy)) {
                    return new RoomOpenHelper.ValidationResult(false, "GovernmentSubsidy(com.zenberel.delivery.model.subsidies.local.GovernmentSubsidy).\n Expected:\n" + _infoGovernmentSubsidy + "\n Found:\n" + _existingGovernmentSubsidy);
                }
                HashMap<String, TableInfo.Column> _columnsHelpInstruction = new HashMap<>(6);
                _columnsHelpInstruction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // sectionId is nullable, matching the statement. That is why an instruction can be
                // stored with no section.
                _columnsHelpInstruction.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", false, 0, null, 1));
                _columnsHelpInstruction.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsHelpInstruction.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsHelpInstruction.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
                _columnsHelpInstruction.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHelpInstruction = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesHelpInstruction = new HashSet<>(0);
                TableInfo _infoHelpInstruction = new TableInfo("HelpInstruction", _columnsHelpInstruction, _foreignKeysHelpInstruction, _indicesHelpInstruction);
                TableInfo _existingHelpInstruction = TableInfo.read(_db, "HelpInstruction");
                if (!_infoHelpInstruction.equals(_existingHelpInstruction)) {
                    return new RoomOpenHelper.ValidationResult(false, "HelpInstruction(com.zenberel.delivery.model.help.local.HelpInstruction).\n Expected:\n" + _infoHelpInstruction + "\n Found:\n" + _existingHelpInstruction);
                }
                HashMap<String, TableInfo.Column> _columnsHelpSection = new HashMap<>(4);
                _columnsHelpSection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsHelpSection.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsHelpSection.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
                _columnsHelpSection.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHelpSection = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesHelpSection = new HashSet<>(0);
                TableInfo _infoHelpSection = new TableInfo("HelpSection", _columnsHelpSection, _foreignKeysHelpSection, _indicesHelpSection);
                TableInfo _existingHelpSection = TableInfo.read(_db, "HelpSection");
                if (!_infoHelpSection.equals(_existingHelpSection)) {
                    return new RoomOpenHelper.ValidationResult(false, "HelpSection(com.zenberel.delivery.model.help.local.HelpSection).\n Expected:\n" + _infoHelpSection + "\n Found:\n" + _existingHelpSection);
                }
                HashMap<String, TableInfo.Column> _columnsMessageTopic = new HashMap<>(3);
                _columnsMessageTopic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMessageTopic.put("isOrderRelated", new TableInfo.Column("isOrderRelated", "INTEGER", true, 0, null, 1));
                _columnsMessageTopic.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMessageTopic = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMessageTopic = new HashSet<>(0);
                TableInfo _infoMessageTopic = new TableInfo("MessageTopic", _columnsMessageTopic, _foreignKeysMessageTopic, _indicesMessageTopic);
                TableInfo _existingMessageTopic = TableInfo.read(_db, "MessageTopic");
                if (!_infoMessageTopic.equals(_existingMessageTopic)) {
                    return new RoomOpenHelper.ValidationResult(false, "MessageTopic(com.zenberel.delivery.model.messages.topic.message.local.MessageTopic).\n Expected:\n" + _infoMessageTopic + "\n Found:\n" + _existingMessageTopic);
                }
                // There are 24 entries, one per OrderEntity column. Only require_loading and the
                // three backpayment/motobox flags are marked notNull.
                HashMap<String, TableInfo.Column> _columnsOrderEntity = new HashMap<>(24);
                // order_id is nullable with key position 1 for the same rowid-alias reason as
                // localId in SellaVikConfig.
                _columnsOrderEntity.put("order_id", new TableInfo.Column("order_id", "INTEGER", false, 1, null, 1));
                _columnsOrderEntity.put("interceptedOrderId", new TableInfo.Column("interceptedOrderId", "INTEGER", false, 0, null, 1));
                _columnsOrderEntity.put("matter", new TableInfo.Column("matter", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("backpayment_amount", new TableInfo.Column("backpayment_amount", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("when_start", new TableInfo.Column("when_start", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("order_name", new TableInfo.Column("order_name", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("dispatcher_phone", new TableInfo.Column("dispatcher_phone", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("contact_person", new TableInfo.Column("contact_person", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("contact_phone", new TableInfo.Column("contact_phone", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("contact_phone_alt", new TableInfo.Column("contact_phone_alt", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("require_loading", new TableInfo.Column("require_loading", "INTEGER", true, 0, null, 1));
                _columnsOrderEntity.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("note_for_courier", new TableInfo.Column("note_for_courier", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("note_for_order", new TableInfo.Column("note_for_order", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("total_weight_kg", new TableInfo.Column("total_weight_kg", "INTEGER", false, 0, null, 1));
                _columnsOrderEntity.put("total_weight_label", new TableInfo.Column("total_weight_label", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("detail_currency_from_client", new TableInfo.Column("detail_currency_from_client", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("payment_method", new TableInfo.Column("payment_method", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("backpayment_details", new TableInfo.Column("backpayment_details", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("backpayment_complete", new TableInfo.Column("backpayment_complete", "INTEGER", true, 0, null, 1));
                _columnsOrderEntity.put("is_backpayment_photo_required", new TableInfo.Column("is_backpayment_photo_required", "INTEGER", true, 0, null, 1));
                _columnsOrderEntity.put("is_motobox_required", new TableInfo.Column("is_motobox_required", "INTEGER", true, 0, null, 1));
                // parent_id is nullable. Rows with NULL here are not checked against
                // ContractEntity.
                _columnsOrderEntity.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysOrderEntity = new HashSet<>(1);
                // Both rules are CASCADE, listed as delete rule then update rule. The children of
                // AppServerConfig differ: their update rule is NO ACTION.
                _foreignKeysOrderEntity.add(new TableInfo.ForeignKey("ContractEntity", "CASCADE", "CASCADE", Arrays.asList("parent_id"), Arrays.asList("time_slot_contract_id")));
                // No index is expected on parent_id, and createAllTables creates none. An index
                // added in SQL needs a matching entry here.
                HashSet<TableInfo.Index> _indicesOrderEntity = new HashSet<>(0);
                TableInfo _infoOrderEntity = new TableInfo("OrderEntity", _columnsOrderEntity, _foreignKeysOrderEntity, _indicesOrderEntity);
                TableInfo _existingOrderEntity = TableInfo.read(_db, "OrderEntity");
                if (!_infoOrderEntity.equals(_existingOrderEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "OrderEntity(com.zenberel.delivery.model.contract.model.entity.OrderEntity).\n Expected:\n" + _infoOrderEntity + "\n Found:\n" + _existingOrderEntity);
                }
                HashMap<String, TableInfo.Column> _columnsRegion = new HashMap<>(6);
                _columnsRegion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRegion.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                // lat and lon are compared as REAL with notNull true. Declaring either as INTEGER
                // or dropping NOT NULL would fail the check.
                _columnsRegion.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
                _columnsRegion.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
                _columnsRegion.put("timezoneOffsetSeconds", new TableInfo.Column("timezoneOffsetSeconds", "INTEGER", true, 0, null, 1));
                _columnsRegion.put("timezoneName", new TableInfo.Column("timezoneName", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysRegion = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesRegion = new HashSet<>(0);
                TableInfo _infoRegion = new TableInfo("Region", _columnsRegion, _foreignKeysRegion, _indicesRegion);
                TableInfo _existingRegion = TableInfo.read(_db, "Region");
                if (!_infoRegion.equals(_existingRegion)) {
                    return new RoomOpenHelper.ValidationResult(false, "Region(ru.mibetec.model.region.local.Region).\n Expected:\n" + _infoRegion + "\n Found:\n" + _existingRegion);
                }
                HashMap<String, TableInfo.Column> _columnsReportTopic = new HashMap<>(2);
                _columnsReportTopic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsReportTopic.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysReportTopic = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesReportTopic = new HashSet<>(0);
                TableInfo _infoReportTopic = new TableInfo("ReportTopic", _columnsReportTopic, _foreignKeysReportTopic, _indicesReportTopic);
                TableInfo _existingReportTopic = TableInfo.read(_db, "ReportTopic");
                if (!_infoReportTopic.equals(_existingReportTopic)) {
                    return new RoomOpenHelper.ValidationResult(false, "ReportTopic(com.zenberel.delivery.model.messages.topic.report.local.ReportTopic).\n Expected:\n" + _infoReportTopic + "\n Found:\n" + _existingReportTopic);
                }
                HashMap<String, TableInfo.Column> _columnsRequestBalanceRule = new HashMap<>(5);
                _columnsRequestBalanceRule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRequestBalanceRule.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
                _columnsRequestBalanceRule.put("pathMask", new TableInfo.Column("pathMask", "TEXT", true, 0, null, 1));
                // probability is the only REAL column here, and it is NOT NULL in both the
                // statement and this entry.
                _columnsRequestBalanceRule.put("probability", new TableInfo.Column("probability", "REAL", true, 0, null, 1));
                _columnsRequestBalanceRule.put("baseUrl", new TableInfo.Column("baseUrl", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysRequestBalanceRule = new HashSet<>(1);
                // Same shape as the CourierInstruction link: it references AppServerConfig.id,
                // with CASCADE on delete and NO ACTION on update.
                _foreignKeysRequestBalanceRule.add(new TableInfo.ForeignKey("AppServerConfig", "CASCADE", "NO ACTION", Arrays.asList("parentId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> _indicesRequestBalanceRule = new HashSet<>(1);
                _indicesRequestBalanceRule.add(new TableInfo.Index("index_RequestBalanceRule_parentId", false, Arrays.asList("parentId"), Arrays.asList("ASC")));
                TableInfo _infoRequestBalanceRule = new TableInfo("RequestBalanceRule", _columnsRequestBalanceRule, _foreignKeysRequestBalanceRule, _indicesRequestBalanceRule);
                TableInfo _existingRequestBalanceRule = TableInfo.read(_db, "RequestBalanceRule");
                if (!_infoRequestBalanceRule.equals(_existingRequestBalanceRule)) {
                    return new RoomOpenHelper.ValidationResult(false, "RequestBalanceRule(ru.mibetec.model.appconfig.server.local.RequestBalanceRule).\n Expected:\n" + _infoRequestBalanceRule + "\n Found:\n" + _existingRequestBalanceRule);
                }
                HashMap<String, TableInfo.Column> _columnsRoomNetworkResource = new HashMap<>(3);
                // ownerClassName comes first in PRIMARY KEY(`ownerClassName`, `ownerId`), so it
                // takes key position 1.
                _columnsRoomNetworkResource.put("ownerClassName", new TableInfo.Column("ownerClassName", "TEXT", true, 1, null, 1));
                // Position 2 follows the key order in the statement. Writing the key the other way
                // round there would swap the positions and fail the comparison.
                _columnsRoomNetworkResource.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 2, null, 1));
                _columnsRoomNetworkResource.put("lastSuccessfulUpdate", new TableInfo.Column("lastSuccessfulUpdate", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysRoomNetworkResource = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesRoomNetworkResource = new HashSet<>(0);
                TableInfo _infoRoomNetworkResource = new TableInfo("RoomNetworkResource", _columnsRoomNetworkResource, _foreignKeysRoomNetworkResource, _indicesRoomNetworkResource);
                TableInfo _existingRoomNetworkResource = TableInfo.read(_db, "RoomNetworkResource");
                if (!_infoRoomNetworkResource.equals(_existingRoomNetworkResource)) {
                    // The table name RoomNetworkResource and the class label in the message
                    // differ. Only the table name matters to the comparison.
                    return new RoomOpenHelper.ValidationResult(false, "RoomNetworkResource(ru.mibetec.base.model.network_resource.storage.RoomNetworkResourceDataRecord).\n Expected:\n" + _infoRoomNetworkResource + "\n Found:\n" + _existingRoomNetworkResource);
                }
                HashMap<String, TableInfo.Column> _columnsRoutePointEntity = new HashMap<>(13);
                _columnsRoutePointEntity.put("pointId", new TableInfo.Column("pointId", "INTEGER", true, 1, null, 1));
                _columnsRoutePointEntity.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, 1));
                // parentId is nullable, so a route point may exist without a contract, and SQLite
                // skips the foreign-key check for it.
                _columnsRoutePointEntity.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, 1));
                _columnsRoutePointEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                _columnsRoutePointEntity.put("subwayStationName", new TableInfo.Column("subwayStationName", "TEXT", false, 0, null, 1));
                _columnsRoutePointEntity.put("subwayStationColor", new TableInfo.Column("subwayStationColor", "TEXT", false, 0, null, 1));
                _columnsRoutePointEntity.put("estimatedArrivalDatetime", new TableInfo.Column("estimatedArrivalDatetime", "INTEGER", false, 0, null, 1));
                _columnsRoutePointEntity.put("estimatedLateArrivalDatetime", new TableInfo.Column("estimatedLateArrivalDatetime", "INTEGER", false, 0, null, 1));
                _columnsRoutePointEntity.put("estimatedVisitedDatetime", new TableInfo.Column("estimatedVisitedDatetime", "INTEGER", false, 0, null, 1));
                _columnsRoutePointEntity.put("executionStatus", new TableInfo.Column("executionStatus", "TEXT", false, 0, null, 1));
                _columnsRoutePointEntity.put("compositePayAmount", new TableInfo.Column("compositePayAmount", "TEXT", true, 0, null, 1));
                _columnsRoutePointEntity.put("isTimeHidden", new TableInfo.Column("isTimeHidden", "INTEGER", true, 0, null, 1));
                _columnsRoutePointEntity.put("pointDeliveryStatus", new TableInfo.Column("pointDeliveryStatus", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysRoutePointEntity = new HashSet<>(1);
                // The same CASCADE rules as OrderEntity's link, but on parentId. Deleting a
                // contract removes its route points in the same statement.
                _foreignKeysRoutePointEntity.add(new TableInfo.ForeignKey("ContractEntity", "CASCADE", "CASCADE", Arrays.asList("parentId"), Arrays.asList("time_slot_contract_id")));
                HashSet<TableInfo.Index> _indicesRoutePointEntity = new HashSet<>(0);
                TableInfo _infoRoutePointEntity = new TableInfo("RoutePointEntity", _columnsRoutePointEntity, _foreignKeysRoutePointEntity, _indicesRoutePointEntity);
                TableInfo _existingRoutePointEntity = TableInfo.read(_db, "RoutePointEntity");
                if (!_infoRoutePointEntity.equals(_existingRoutePointEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "RoutePointEntity(com.zenberel.delivery.model.contract.model.entity.RoutePointEntity).\n Expected:\n" + _infoRoutePointEntity + "\n Found:\n" + _existingRoutePointEntity);
                }
                HashMap<String, TableInfo.Column> _columnsScreenNotification = new HashMap<>(7);
                _columnsScreenNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsScreenNotification.put("received", new TableInfo.Column("received", "INTEGER", true, 0, null, 1));
                _columnsScreenNotification.put("displayed", new TableInfo.Column("displayed", "INTEGER", true, 0, null, 1));
                _columnsScreenNotification.put("screen", new TableInfo.Column("screen", "TEXT", true, 0, null, 1));
                _columnsScreenNotification.put("execution", new TableInfo.Column("execution", "TEXT", true, 0, null, 1));
                _columnsScreenNotification.put("priority", new TableInfo.Column("priority", "TEXT", true, 0, null, 1));
                _columnsScreenNotification.put("parametersString", new TableInfo.Column("parametersString", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysScreenNotification = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesScreenNotification = new HashSet<>(0);
                TableInfo _infoScreenNotification = new TableInfo("ScreenNotification", _columnsScreenNotification, _foreignKeysScreenNotification, _indicesScreenNotification);
                TableInfo _existingScreenNotification = TableInfo.read(_db, "ScreenNotification");
                if (!_infoScreenNotification.equals(_existingScreenNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "ScreenNotification(com.zenberel.delivery.notifications.action_push.local.ScreenNotification).\n Expected:\n" + _infoScreenNotification + "\n Found:\n" + _existingScreenNotification);
                }
                HashMap<String, TableInfo.Column> _columnsTopUpBalanceMethod = new HashMap<>(4);
                // A TEXT key, so the uniqueness of providerName relies on the NOT NULL in the
                // statement.
                _columnsTopUpBalanceMethod.put("providerName", new TableInfo.Column("providerName", "TEXT", true, 1, null, 1));
                _columnsTopUpBalanceMethod.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
                _columnsTopUpBalanceMethod.put("defaultAmount", new TableInfo.Column("defaultAmount", "TEXT", false, 0, null, 1));
                _columnsTopUpBalanceMethod.put("minimalAmount", new TableInfo.Column("minimalAmount", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTopUpBalanceMethod = new HashSet<>(1);
                // Links parentId to AppServerConfig.id, with cascade on delete and no action on
                // update, like the other config children.
                _foreignKeysTopUpBalanceMethod.add(new TableInfo.ForeignKey("AppServerConfig", "CASCADE", "NO ACTION", Arrays.asList("parentId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> _indicesTopUpBalanceMethod = new HashSet<>(1);
                _indicesTopUpBalanceMethod.add(new TableInfo.Index("index_TopUpBalanceMethod_parentId", false, Arrays.asList("parentId"), Arrays.asList("ASC")));
                TableInfo _infoTopUpBalanceMethod = new TableInfo("TopUpBalanceMethod", _columnsTopUpBalanceMethod, _foreignKeysTopUpBalanceMethod, _indicesTopUpBalanceMethod);
                TableInfo _existingTopUpBalanceMethod = TableInfo.read(_db, "TopUpBalanceMethod");
                if (!_infoTopUpBalanceMethod.equals(_existingTopUpBalanceMethod)) {
                    return new RoomOpenHelper.ValidationResult(false, "TopUpBalanceMethod(ru.mibetec.model.appconfig.server.local.TopUpBalanceMethod).\n Expected:\n" + _infoTopUpBalanceMethod + "\n Found:\n" + _existingTopUpBalanceMethod);
                }
                HashMap<String, TableInfo.Column> _columnsTranslation = new HashMap<>(2);
                // The code column is the TEXT key and value the only other column. Both are NOT
                // NULL.
                _columnsTranslation.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
                _columnsTranslation.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTranslation = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTranslation = new HashSet<>(0);
                TableInfo _infoTranslation = new TableInfo("Translation", _columnsTranslation, _foreignKeysTranslation, _indicesTranslation);
                TableInfo _existingTranslation = TableInfo.read(_db, "Translation");
                if (!_infoTranslation.equals(_existingTranslation)) {
                    return new RoomOpenHelper.ValidationResult(false, "Translation(ru.mibetec.base.translations.local.Translation).\n Expected:\n" + _infoTranslation + "\n Found:\n" + _existingTranslation);
                }
                HashMap<String, TableInfo.Column> _columnsVehicleModel = new HashMap<>(5);
                _columnsVehicleModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsVehicleModel.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, 1));
                _columnsVehicleModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsVehicleModel.put("tonnage", new TableInfo.Column("tonnage", "INTEGER", false, 0, null, 1));
                _columnsVehicleModel.put("volume", new TableInfo.Column("volume", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysVehicleModel = new HashSet<>(1);
                // typeId refers to VehicleType.id. Deleting a vehicle type removes its models, and
                // changing a type id that models use fails the constraint.
                _foreignKeysVehicleModel.add(new TableInfo.ForeignKey("VehicleType", "CASCADE", "NO ACTION", Arrays.asList("typeId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> _indicesVehicleModel = new HashSet<>(1);
                // Matches index_VehicleModel_typeId created in createAllTables: non-unique over
                // typeId.
                _indicesVehicleModel.add(new TableInfo.Index("index_VehicleModel_typeId", false, Arrays.asList("typeId"), Arrays.asList("ASC")));
                TableInfo _infoVehicleModel = new TableInfo("VehicleModel", _columnsVehicleModel, _foreignKeysVehicleModel, _indicesVehicleModel);
                TableInfo _existingVehicleModel = TableInfo.read(_db, "VehicleModel");
                if (!_infoVehicleModel.equals(_existingVehicleModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "VehicleModel(ru.mibetec.model.vehicle.local.VehicleModel).\n Expected:\n" + _infoVehicleModel + "\n Found:\n" + _existingVehicleModel);
                }
                HashMap<String, TableInfo.Column> _columnsVehicleType = new HashMap<>(7);
                _columnsVehicleType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // parentTypeId is nullable and, as the empty set below shows, has no foreign key.
                _columnsVehicleType.put("parentTypeId", new TableInfo.Column("parentTypeId", "INTEGER", false, 0, null, 1));
                _columnsVehicleType.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsVehicleType.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsVehicleType.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
                _columnsVehicleType.put("isTransportType", new TableInfo.Column("isTransportType", "INTEGER", true, 0, null, 1));
                _columnsVehicleType.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysVehicleType = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesVehicleType = new HashSet<>(0);
                TableInfo _infoVehicleType = new TableInfo("VehicleType", _columnsVehicleType, _foreignKeysVehicleType, _indicesVehicleType);
                TableInfo _existingVehicleType = TableInfo.read(_db, "VehicleType");
                if (!_infoVehicleType.equals(_existingVehicleType)) {
                    return new RoomOpenHelper.ValidationResult(false, "VehicleType(ru.mibetec.model.vehicle.local.VehicleType).\n Expected:\n" + _infoVehicleType + "\n Found:\n" + _existingVehicleType);
                }
                HashMap<String, TableInfo.Column> _columnsWaitingPageContent = new HashMap<>(5);
                // pageType is the TEXT key at position 1. The four other columns are nullable.
                _columnsWaitingPageContent.put("pageType", new TableInfo.Column("pageType", "TEXT", true, 1, null, 1));
                _columnsWaitingPageContent.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                _columnsWaitingPageContent.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                _columnsWaitingPageContent.put("buttonText", new TableInfo.Column("buttonText", "TEXT", false, 0, null, 1));
                _columnsWaitingPageContent.put("buttonLink", new TableInfo.Column("buttonLink", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysWaitingPageContent = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesWaitingPageContent = new HashSet<>(0);
                TableInfo _infoWaitingPageContent = new TableInfo("WaitingPageContent", _columnsWaitingPageContent, _foreignKeysWaitingPageContent, _indicesWaitingPageContent);
                TableInfo _existingWaitingPageContent = TableInfo.read(_db, "WaitingPageContent");
                if (!_infoWaitingPageContent.equals(_existingWaitingPageContent)) {
                    return new RoomOpenHelper.ValidationResult(false, "WaitingPageContent(com.zenberel.delivery.model.waiting_page.local.WaitingPageContent).\n Expected:\n" + _infoWaitingPageContent + "\n Found:\n" + _existingWaitingPageContent);
                }
                // Reached only when every table matched. The null message is never shown.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0e8727fd3e32ac02734db0727b31ccd8", "a8d955131bf4f0bc7cbb73e884013dfe");
        // The configuration uses the caller's context and file name, with the RoomOpenHelper as
        // its callback. Every create, upgrade and open event on the file is thereby routed into
        // the delegate above.
        SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_helper).build();
        // The factory carried by the configuration chooses the concrete SQLite helper.
        return configuration.sqliteOpenHelperFactory.create(builder);
    }

    /**
     * Lists the tables whose changes can be reported to observers. The names must match the table
     * names in createAllTables exactly.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty because the schema has no full-text shadow tables.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // An observer that names a table missing from this list is rejected. A new table left out
        // here would change without notifying anyone.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Announcement", "AppClientConfigEntry", "AppServerConfig", "BalanceTransaction", "Bank", "ContractEntity", "SellaVikConfig", "CourierInstruction", "GovernmentSubsidy", "HelpInstruction", "HelpSection", "MessageTopic", "OrderEntity", "Region", "ReportTopic", "RequestBalanceRule", "RoomNetworkResource", "RoutePointEntity", "ScreenNotification", "TopUpBalanceMethod", "Translation", "VehicleModel", "VehicleType", "WaitingPageContent");
    }

    /**
     * Empties all 24 tables in one transaction, then checkpoints and compacts the file.
     * room_master_table is untouched, so the identity stays valid.
     */
    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed when the database was
        // built.
        super.assertNotMainThread();
        // If the file was not open yet, getting the writable database here can first run creation
        // or migration through the helper.
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through the database object rather than _db directly. That way
            // Room's own hooks run, including the invalidation bookkeeping that lets observers
            // learn the tables changed.
            super.beginTransaction();
            // Defers foreign-key checks until commit, for this transaction only. Nothing is judged
            // until the end, and by then all 24 tables are empty, so no reference can be left
            // dangling regardless of the delete order below.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `Announcement`");
            _db.execSQL("DELETE FROM `AppClientConfigEntry`");
            // DELETE without WHERE removes every row but does not reset AUTOINCREMENT counters. If
            // AppServerConfig had reached id 7, the next row after the clear still gets 8. The
            // same holds for BalanceTransaction, RequestBalanceRule and ScreenNotification.
            _db.execSQL("DELETE FROM `AppServerConfig`");
            _db.execSQL("DELETE FROM `BalanceTransaction`");
            _db.execSQL("DELETE FROM `Bank`");
            _db.execSQL("DELETE FROM `ContractEntity`");
            _db.execSQL("DELETE FROM `SellaVikConfig`");
            _db.execSQL("DELETE FROM `CourierInstruction`");
            _db.execSQL("DELETE FROM `GovernmentSubsidy`");
            _db.execSQL("DELETE FROM `HelpInstruction`");
            _db.execSQL("DELETE FROM `HelpSection`");
            _db.execSQL("DELETE FROM `MessageTopic`");
            _db.execSQL("DELETE FROM `OrderEntity`");
            _db.execSQL("DELETE FROM `Region`");
            _db.execSQL("DELETE FROM `ReportTopic`");
            _db.execSQL("DELETE FROM `RequestBalanceRule`");
            _db.execSQL("DELETE FROM `RoomNetworkResource`");
            _db.execSQL("DELETE FROM `RoutePointEntity`");
            _db.execSQL("DELETE FROM `ScreenNotification`");
            _db.execSQL("DELETE FROM `TopUpBalanceMethod`");
            _db.execSQL("DELETE FROM `Translation`");
            _db.execSQL("DELETE FROM `VehicleModel`");
            _db.execSQL("DELETE FROM `VehicleType`");
            _db.execSQL("DELETE FROM `WaitingPageContent`");
            // This only marks success. The commit happens in endTransaction. If any DELETE throws
            // before this line, endTransaction rolls back every delete.
            super.setTransactionSuccessful();
        } finally {
            // Runs even after a failure, so the transaction is always closed and RoomDatabase can
            // refresh observers.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when a caller already
            // had an outer transaction open on this connection. The deletes then belong to that
            // outer transaction, and the file is not compacted.
            if (!_db.inTransaction()) {
                // Rebuilds the file without the pages freed by the deletes, so the file on disk
                // shrinks after a clear.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * There are no automatic migrations. Any path from an older version to 80 has to come from
     * Migration objects in the configuration or from destructive fallback.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The zero-length array gives an empty fixed-size list. Adding an automatic migration
        // means returning it here and listing its spec, if it has one, in
        // getRequiredAutoMigrationSpecs.
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Empty because no automatic migration needs a spec. Room reports a spec supplied on the
     * builder but not listed here as unexpected.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Maps each DAO interface to the converter classes its implementation declares it needs. Room
     * checks these against the converters supplied when the database is built. The map has 17
     * entries, one for each accessor below, and each names the same class the matching accessor
     * constructs.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Every entry calls a static method on the implementation class, so asking for the
        // converters does not create any DAO.
        _typeConvertersMap.put(AnnouncementDao.class, AnnouncementDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AppClientConfigDao.class, AppClientConfigDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AppServerConfigDao.class, AppServerConfigDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BalanceTransactionDao.class, BalanceTransactionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BankDao.class, BankDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ContractDao.class, ContractDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CourierActivityConfigDao.class, CourierActivityConfigDaoImpl.getRequiredConverters());
        // GovernmentSubsidyDaoImpl exposes its list through requiredConverters() rather than
        // getRequiredConverters(), unlike the other entries.
        _typeConvertersMap.put(GovernmentSubsidyDao.class, GovernmentSubsidyDaoImpl.requiredConverters());
        _typeConvertersMap.put(HelpDao.class, HelpDaoImpl.getRequiredConverters());
        // Keyed by RegionDao but asks RegionLocalStore, the class regionDao() creates.
        _typeConvertersMap.put(RegionDao.class, RegionLocalStore.getRequiredConverters());
        _typeConvertersMap.put(ScreenNotificationDao.class, ScreenNotificationDaoImpl.getRequiredConverters());
        // Keyed by NetworkResourceStateDao, with the list taken from
        // NetworkResourceStateDao_DDatabase_Impl.
        _typeConvertersMap.put(NetworkResourceStateDao.class, NetworkResourceStateDao_DDatabase_Impl.getRequiredConverters());
        _typeConvertersMap.put(MessageTopicDao.class, MessageTopicDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ReportTopicDao.class, ReportTopicDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(TranslationDao.class, TranslationDaoImpl.getRequiredConverters());
        // Keyed by VehicleDao, with the list taken from VehicleLocalDao, the class vehicleDao()
        // creates.
        _typeConvertersMap.put(VehicleDao.class, VehicleLocalDao.getRequiredConverters());
        _typeConvertersMap.put(WaitingPageDao.class, WaitingPageDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Returns the single AnnouncementDaoImpl for this database and builds it on first use. The
     * other 16 accessors follow the same steps. A volatile read skips the lock once the field is
     * set. Otherwise the lock on this instance is taken and the field is checked again, so two
     * threads that both saw null create only one DAO.
     */
    @Override
    public AnnouncementDao announcementDao() {
        AnnouncementDao announcementDao;
        // Fast path: with no lock taken, this is the common case after the first call.
        if (this._announcementDao != null) {
            return this._announcementDao;
        }
        // All 17 accessors lock the same database object. First-time creation of different DAOs
        // therefore runs one at a time.
        synchronized (this) {
            // The second check catches a DAO created by another thread between the first check and
            // taking the lock.
            if (this._announcementDao == null) {
                this._announcementDao = new AnnouncementDaoImpl(this);
            }
            // Copied into a local while the lock is held, so the returned value is the one read
            // inside the lock.
            announcementDao = this._announcementDao;
        }
        return announcementDao;
    }

    /**
     * Creates AppClientConfigDaoImpl with this database on first call. Later calls return that
     * same object through the unlocked fast path.
     */
    @Override
    public AppClientConfigDao appClientConfigDao() {
        AppClientConfigDao appClientConfigDao;
        if (this._appClientConfigDao != null) {
            return this._appClientConfigDao;
        }
        synchronized (this) {
            if (this._appClientConfigDao == null) {
                this._appClientConfigDao = new AppClientConfigDaoImpl(this);
            }
            appClientConfigDao = this._appClientConfigDao;
        }
        return appClientConfigDao;
    }

    /**
     * Creates AppServerConfigDaoImpl once, with the same double-checked locking as
     * announcementDao().
     */
    @Override
    public AppServerConfigDao appServerConfigDao() {
        AppServerConfigDao appServerConfigDao;
        if (this._appServerConfigDao != null) {
            return this._appServerConfigDao;
        }
        synchronized (this) {
            if (this._appServerConfigDao == null) {
                this._appServerConfigDao = new AppServerConfigDaoImpl(this);
            }
            appServerConfigDao = this._appServerConfigDao;
        }
        return appServerConfigDao;
    }

    /**
     * Creates BalanceTransactionDaoImpl once and caches it in _balanceTransactionDao.
     */
    @Override
    public BalanceTransactionDao balanceTransactionDao() {
        BalanceTransactionDao balanceTransactionDao;
        if (this._balanceTransactionDao != null) {
            return this._balanceTransactionDao;
        }
        synchronized (this) {
            if (this._balanceTransactionDao == null) {
                this._balanceTransactionDao = new BalanceTransactionDaoImpl(this);
            }
            balanceTransactionDao = this._balanceTransactionDao;
        }
        return balanceTransactionDao;
    }

    /**
     * Named getBankDao rather than bankDao like the other accessors, so callers and any override
     * have to use this exact name. It creates BankDaoImpl once.
     */
    @Override
    public BankDao getBankDao() {
        BankDao bankDao;
        if (this._bankDao != null) {
            return this._bankDao;
        }
        synchronized (this) {
            if (this._bankDao == null) {
                this._bankDao = new BankDaoImpl(this);
            }
            bankDao = this._bankDao;
        }
        return bankDao;
    }

    /**
     * Creates ContractDaoImpl once. Both the contract and its child tables are tied together by
     * the cascades declared in createAllTables.
     */
    @Override
    public ContractDao contractDao() {
        ContractDao contractDao;
        if (this._contractDao != null) {
            return this._contractDao;
        }
        synchronized (this) {
            if (this._contractDao == null) {
                this._contractDao = new ContractDaoImpl(this);
            }
            contractDao = this._contractDao;
        }
        return contractDao;
    }

    /**
     * Creates CourierActivityConfigDaoImpl once and caches it in _courierActivityConfigDao.
     */
    @Override
    public CourierActivityConfigDao courierActivityConfigDao() {
        CourierActivityConfigDao courierActivityConfigDao;
        if (this._courierActivityConfigDao != null) {
            return this._courierActivityConfigDao;
        }
        synchronized (this) {
            if (this._courierActivityConfigDao == null) {
                this._courierActivityConfigDao = new CourierActivityConfigDaoImpl(this);
            }
            courierActivityConfigDao = this._courierActivityConfigDao;
        }
        return courierActivityConfigDao;
    }

    /**
     * Creates GovernmentSubsidyDaoImpl once. Its converter list is read through
     * requiredConverters() in getRequiredTypeConverters().
     */
    @Override
    public GovernmentSubsidyDao governmentSubsidyDao() {
        GovernmentSubsidyDao governmentSubsidyDao;
        if (this._governmentSubsidyDao != null) {
            return this._governmentSubsidyDao;
        }
        synchronized (this) {
            if (this._governmentSubsidyDao == null) {
                this._governmentSubsidyDao = new GovernmentSubsidyDaoImpl(this);
            }
            governmentSubsidyDao = this._governmentSubsidyDao;
        }
        return governmentSubsidyDao;
    }

    /**
     * The accessor name and its field speak of help instructions, but the type is HelpDao and the
     * class created is HelpDaoImpl.
     */
    @Override
    public HelpDao helpInstructionsDao() {
        HelpDao helpDao;
        if (this._helpInstructionsDao != null) {
            return this._helpInstructionsDao;
        }
        synchronized (this) {
            if (this._helpInstructionsDao == null) {
                this._helpInstructionsDao = new HelpDaoImpl(this);
            }
            helpDao = this._helpInstructionsDao;
        }
        return helpDao;
    }

    /**
     * Creates MessageTopicDaoImpl once and caches it in _messageTopicDao.
     */
    @Override
    public MessageTopicDao messageTopicDao() {
        MessageTopicDao messageTopicDao;
        if (this._messageTopicDao != null) {
            return this._messageTopicDao;
        }
        synchronized (this) {
            if (this._messageTopicDao == null) {
                this._messageTopicDao = new MessageTopicDaoImpl(this);
            }
            messageTopicDao = this._messageTopicDao;
        }
        return messageTopicDao;
    }

    /**
     * Same lazy single-instance pattern. NetworkResourceStateDao_DDatabase_Impl is both the class created
     * here and the one listed in the converter map.
     */
    @Override
    public NetworkResourceStateDao networkResourceStateDao() {
        NetworkResourceStateDao networkResourceStateDao;
        if (this._networkResourceStateDao != null) {
            return this._networkResourceStateDao;
        }
        synchronized (this) {
            if (this._networkResourceStateDao == null) {
                this._networkResourceStateDao = new NetworkResourceStateDao_DDatabase_Impl(this);
            }
            networkResourceStateDao = this._networkResourceStateDao;
        }
        return networkResourceStateDao;
    }

    /**
     * Creates a RegionLocalStore the first time and returns it as the RegionDao for every later
     * call.
     */
    @Override
    public RegionDao regionDao() {
        RegionDao regionDao;
        if (this._regionDao != null) {
            return this._regionDao;
        }
        synchronized (this) {
            if (this._regionDao == null) {
                this._regionDao = new RegionLocalStore(this);
            }
            regionDao = this._regionDao;
        }
        return regionDao;
    }

    /**
     * Creates ReportTopicDaoImpl once, under the same lock on this instance as the other
     * accessors.
     */
    @Override
    public ReportTopicDao reportTopicDao() {
        ReportTopicDao reportTopicDao;
        if (this._reportTopicDao != null) {
            return this._reportTopicDao;
        }
        synchronized (this) {
            if (this._reportTopicDao == null) {
                this._reportTopicDao = new ReportTopicDaoImpl(this);
            }
            reportTopicDao = this._reportTopicDao;
        }
        return reportTopicDao;
    }

    /**
     * Creates ScreenNotificationDaoImpl once and caches it in _screenNotificationDao.
     */
    @Override
    public ScreenNotificationDao screenNotificationDao() {
        ScreenNotificationDao screenNotificationDao;
        if (this._screenNotificationDao != null) {
            return this._screenNotificationDao;
        }
        synchronized (this) {
            if (this._screenNotificationDao == null) {
                this._screenNotificationDao = new ScreenNotificationDaoImpl(this);
            }
            screenNotificationDao = this._screenNotificationDao;
        }
        return screenNotificationDao;
    }

    /**
     * Creates TranslationDaoImpl once and caches it in _translationDao.
     */
    @Override
    public TranslationDao translationDao() {
        TranslationDao translationDao;
        if (this._translationDao != null) {
            return this._translationDao;
        }
        synchronized (this) {
            if (this._translationDao == null) {
                this._translationDao = new TranslationDaoImpl(this);
            }
            translationDao = this._translationDao;
        }
        return translationDao;
    }

    /**
     * Creates a VehicleLocalDao the first time and returns it as the VehicleDao afterwards.
     */
    @Override
    public VehicleDao vehicleDao() {
        VehicleDao vehicleDao;
        if (this._vehicleDao != null) {
            return this._vehicleDao;
        }
        synchronized (this) {
            if (this._vehicleDao == null) {
                this._vehicleDao = new VehicleLocalDao(this);
            }
            vehicleDao = this._vehicleDao;
        }
        return vehicleDao;
    }

    /**
     * Creates WaitingPageDaoImpl once and caches it in _waitingPageDao.
     */
    @Override
    public WaitingPageDao waitingPageDao() {
        WaitingPageDao waitingPageDao;
        if (this._waitingPageDao != null) {
            return this._waitingPageDao;
        }
        synchronized (this) {
            if (this._waitingPageDao == null) {
                this._waitingPageDao = new WaitingPageDaoImpl(this);
            }
            waitingPageDao = this._waitingPageDao;
        }
        return waitingPageDao;
    }
}
