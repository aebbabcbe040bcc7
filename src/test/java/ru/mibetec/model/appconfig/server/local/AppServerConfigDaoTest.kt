/*
 * Tests the app's generated server-config DAO against an in-memory Room database whose four tables
 * are created by hand-written SQL. ServerConfigTestDatabase_Impl supplies that schema: it creates
 * the tables on first open, turns foreign keys on at every open, and registers the four table
 * names with the invalidation tracker. Each test gets a fresh database in setUp, wraps it in
 * AppServerConfigDaoImpl and closes it in tearDown. The tests insert a parent config first, then
 * insert children under the id it returns, and read everything back through getServerConfig.
 */
package ru.mibetec.model.appconfig.server.local

import android.app.Application
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// An in-memory database holding the server config tables as DDatabase_Impl creates them.
abstract class ServerConfigTestDatabase : RoomDatabase()

/**
 * Room builds this class by reflection because its name is the abstract class's name plus _Impl.
 * It supplies only the schema and the tracker, so the DAO is constructed by hand in setUp.
 */
class ServerConfigTestDatabase_Impl : ServerConfigTestDatabase() {
    /**
     * The factory and name come from the builder's configuration. An in-memory builder leaves the
     * name null, so SQLite keeps the database only in memory.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    // Runs once, when the empty database is first opened. Each column list must
                    // match the fields the DAO reads and writes, or inserts and reads fail at run
                    // time.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        // The id column uses AUTOINCREMENT, so a config inserted with id 0 gets a
                        // fresh id. feeFreeWithdrawLimit and orderBatchesListVisibilityMode are
                        // nullable TEXT, which lets the second test store nulls in them.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `AppServerConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appMinVersion` INTEGER NOT NULL, `verificationSmsResendInterval` INTEGER NOT NULL, `dispatchSmsCodeResendInterval` INTEGER NOT NULL, `timeToShowLatePointTimerMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, `feeFreeWithdrawLimit` TEXT, `maxCheckinDistanceMeters` INTEGER NOT NULL, `isAllowedToChangeWaitingTime` INTEGER NOT NULL, `isReferralProgramEnabled` INTEGER NOT NULL, `promoFirstOrderReward` INTEGER NOT NULL, `promoFifthOrderReward` INTEGER NOT NULL, `promoRegistrationReward` INTEGER NOT NULL, `availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, `codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, `isNeedAskDocsTalbeNexInRegistration` INTEGER NOT NULL, `orderBatchesListVisibilityMode` TEXT, `maxDistanceFromPointForPaidWaitingMeters` INTEGER, `backpackPublicOfferUrl` TEXT, `isOrderFiltersLogicEnabled` INTEGER NOT NULL, `isApiBasedDirectGeocodingEnabled` INTEGER NOT NULL, `isApiBasedReverseGeocodingEnabled` INTEGER NOT NULL, `balanceTopUpInstructionsUrl` TEXT, `timeslotInstructionsUrl` TEXT, `eulaUrl` TEXT NOT NULL, `privacyPolicyUrl` TEXT NOT NULL, `isPreferredDistrictAfterCourierRegistrationRequired` INTEGER NOT NULL, `isPromoCodeEnabled` INTEGER NOT NULL, `withdrawalMethods` TEXT NOT NULL, `isCitizenshipSelectionEnabled` INTEGER NOT NULL)")
                        // Every child table points parentId at AppServerConfig.id with ON DELETE
                        // CASCADE, so deleting a config removes its children too. This only
                        // happens while foreign keys are switched on.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `CourierInstruction` (`code` TEXT NOT NULL, `parentId` INTEGER NOT NULL, `contentHtml` TEXT NOT NULL, `isImportant` INTEGER NOT NULL, PRIMARY KEY(`code`), FOREIGN KEY(`parentId`) REFERENCES `AppServerConfig`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                        db.execSQL("CREATE TABLE IF NOT EXISTS `RequestBalanceRule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `pathMask` TEXT NOT NULL, `probability` REAL NOT NULL, `baseUrl` TEXT NOT NULL, FOREIGN KEY(`parentId`) REFERENCES `AppServerConfig`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                        db.execSQL("CREATE TABLE IF NOT EXISTS `TopUpBalanceMethod` (`providerName` TEXT NOT NULL, `parentId` INTEGER NOT NULL, `defaultAmount` TEXT, `minimalAmount` TEXT, PRIMARY KEY(`providerName`), FOREIGN KEY(`parentId`) REFERENCES `AppServerConfig`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    }

                    override fun onOpen(db: SupportSQLiteDatabase) = db.execSQL("PRAGMA foreign_keys = ON")

                    // The schema stays at version 1, so an upgrade never happens and the callback
                    // does nothing.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        )

    /**
     * The tracker is given the names of the tables the DAO's queries touch.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, "AppServerConfig", "CourierInstruction", "RequestBalanceRule", "TopUpBalanceMethod")

    /**
     * Nothing needs clearing here, because setUp builds a new in-memory database for each test.
     */
    override fun clearAllTables() = Unit
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppServerConfigDaoTest {
    private lateinit var db: ServerConfigTestDatabase
    private lateinit var dao: AppServerConfigDao

    @Before
    fun setUp() {
        // Room normally throws when a query runs on the main thread. allowMainThreadQueries lets
        // the DAO run synchronously on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ServerConfigTestDatabase::class.java)
            .allowMainThreadQueries().build()
        dao = AppServerConfigDaoImpl(db)
    }

    @After
    fun tearDown() = db.close()

    /**
     * Gives the same settings on every call except the fee and the visibility mode, so two calls
     * compare equal apart from the id. The id of 0 lets AUTOINCREMENT assign the real one.
     */
    private fun config(fee: BigDecimal?, mode: OrderBatchesListVisibilityMode?) = AppServerConfig(
        0, 2817, 60, 30, 5, 10, 20, fee, 150, true, false, 1, 5, 10, 30000, 45, false, mode, null,
        "https://offer", true, false, true, null, null, "https://eula", "https://privacy", false
    )

    @Test
    fun insertedConfigGetsAnIdAndComesBackWithItsOwnChildren() {
        // The returned row id becomes the parentId of every child inserted below.
        val id = dao.insertConfig(config(BigDecimal("1500.50"), OrderBatchesListVisibilityMode.ONE_MIXED_LIST))
        dao.insertInstructions(listOf(CourierInstruction("intro", id, "<p>hi</p>", true)))
        dao.insertRequestBalanceRules(listOf(RequestBalanceRule(0, id, "/api/**", 0.5, "https://b")))
        dao.insertTopUpBalanceMethods(listOf(TopUpBalanceMethod("card", id, BigDecimal("100"), null)))

        val read = dao.getServerConfig()!!
        // The copy takes the id the row was given. BigDecimal equality also compares scale, so
        // 1500.50 must come back with two decimals and not as 1500.5.
        assertEquals(config(BigDecimal("1500.50"), OrderBatchesListVisibilityMode.ONE_MIXED_LIST).copy(id = id), read.settings)
        assertEquals(listOf(CourierInstruction("intro", id, "<p>hi</p>", true)), read.instructions)
        // The rule's own id is assigned by AUTOINCREMENT, so only its path mask and probability
        // are compared.
        assertEquals(listOf("/api/**" to 0.5), read.requestBalanceRules.map { it.pathMask to it.probability })
        assertEquals(listOf(TopUpBalanceMethod("card", id, BigDecimal("100"), null)), read.topUpBalanceMethods)
    }

    @Test
    fun nullableColumnsRoundTripAndDeleteAllCascadesToChildren() {
        // A null fee and a null mode check that the nullable TEXT columns give null back.
        val id = dao.insertConfig(config(null, null))
        dao.insertInstructions(listOf(CourierInstruction("intro", id, "", false)))
        assertEquals(config(null, null).copy(id = id), dao.getServerConfig()!!.settings)

        dao.deleteAll()
        // Once the config row is gone, getServerConfig returns null rather than an empty result.
        assertNull(dao.getServerConfig())
        // getServerConfig can no longer show orphaned children, so the table is counted directly
        // through the open helper. A count of 0 proves the cascade ran.
        val left = db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM CourierInstruction")
        left.moveToFirst()
        assertEquals(0, left.getInt(0))
        left.close()
    }
}
