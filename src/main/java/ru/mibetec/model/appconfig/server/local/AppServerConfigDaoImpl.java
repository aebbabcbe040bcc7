/*
 * Persists one server configuration row plus instruction, request-balance-rule and top-up-method
 * rows that point back to it through parentId, and reads them back as a single ServerConfig. Each
 * insert method runs in its own transaction and uses INSERT OR REPLACE. A caller that writes a
 * config with children should call insertConfig first, then the child inserts with parentId equal
 * to the config's id, because getServerConfig finds children only by that id. Booleans are written
 * as 1 or 0 and the withdrawal methods as a JSON array string. On reading, every column is looked
 * up by name, so the column order in the table does not matter.
 */
package ru.mibetec.model.appconfig.server.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Room DAO for the server config and its three child tables; decimals are stored as plain strings
 * and enums by name.
 */
public final class AppServerConfigDaoImpl implements AppServerConfigDao {
  /**
   * Database that every insert, delete and query here runs on and opens its transactions on.
   */
  private final RoomDatabase __db;

  /**
   * Builds the 31-column INSERT OR REPLACE for the config row and binds it; each insertConfig call
   * reuses it.
   */
  private final EntityInsertionAdapter<AppServerConfig> __insertionAdapterOfAppServerConfig;

  /**
   * The child-table adapters bind parentId as column 2, so the parentId queries below can find the
   * rows again.
   */
  private final EntityInsertionAdapter<CourierInstruction> __insertionAdapterOfCourierInstruction;

  private final EntityInsertionAdapter<RequestBalanceRule> __insertionAdapterOfRequestBalanceRule;

  private final EntityInsertionAdapter<TopUpBalanceMethod> __insertionAdapterOfTopUpBalanceMethod;

  /**
   * Reusable DELETE statement; deleteAll acquires it and must release it once its transaction has
   * ended.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AppServerConfigDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppServerConfig = new EntityInsertionAdapter<AppServerConfig>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh key. A config built
        // with id 0 is inserted as a new row, and a nonzero id replaces the row that has that id.
        return "INSERT OR REPLACE INTO `AppServerConfig` (`id`,`appMinVersion`,`verificationSmsResendInterval`,`dispatchSmsCodeResendInterval`,`timeToShowLatePointTimerMinutes`,`timeToShowOrderAbandonCriticalMinutes`,`timeToShowOrderAbandonWarningMinutes`,`feeFreeWithdrawLimit`,`maxCheckinDistanceMeters`,`isAllowedToChangeWaitingTime`,`isReferralProgramEnabled`,`promoFirstOrderReward`,`promoFifthOrderReward`,`promoRegistrationReward`,`availableOrdersRefreshIntervalMilliseconds`,`codPaymentLinkSmsResendIntervalSeconds`,`isNeedAskDocsTalbeNexInRegistration`,`orderBatchesListVisibilityMode`,`maxDistanceFromPointForPaidWaitingMeters`,`backpackPublicOfferUrl`,`isOrderFiltersLogicEnabled`,`isApiBasedDirectGeocodingEnabled`,`isApiBasedReverseGeocodingEnabled`,`balanceTopUpInstructionsUrl`,`timeslotInstructionsUrl`,`eulaUrl`,`privacyPolicyUrl`,`isPreferredDistrictAfterCourierRegistrationRequired`,`isPromoCodeEnabled`,`withdrawalMethods`,`isCitizenshipSelectionEnabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppServerConfig value) {
        // Bind positions follow the column list in createQuery: position n fills the n-th
        // placeholder, so adding a column means changing both places.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAppMinVersion());
        stmt.bindLong(3, value.getVerificationSmsResendInterval());
        stmt.bindLong(4, value.getDispatchSmsCodeResendInterval());
        stmt.bindLong(5, value.getTimeToShowLatePointTimerMinutes());
        stmt.bindLong(6, value.getTimeToShowOrderAbandonCriticalMinutes());
        stmt.bindLong(7, value.getTimeToShowOrderAbandonWarningMinutes());
        // toPlainString avoids exponent notation, so 1E+3 is stored as "1000". Read back as new
        // BigDecimal("1000"), it compares equal with compareTo but has scale 0, so equals()
        // against the original value is false.
        if (value.getFeeFreeWithdrawLimit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFeeFreeWithdrawLimit().toPlainString());
        }
        stmt.bindLong(9, value.getMaxCheckinDistanceMeters());
        // Booleans are stored as 1 or 0, and on reading any nonzero value gives true.
        stmt.bindLong(10, value.isAllowedToChangeWaitingTime() ? 1 : 0);
        stmt.bindLong(11, value.isReferralProgramEnabled() ? 1 : 0);
        stmt.bindLong(12, value.getPromoFirstOrderReward());
        stmt.bindLong(13, value.getPromoFifthOrderReward());
        stmt.bindLong(14, value.getPromoRegistrationReward());
        stmt.bindLong(15, value.getAvailableOrdersRefreshIntervalMilliseconds());
        stmt.bindLong(16, value.getCodPaymentLinkSmsResendIntervalSeconds());
        stmt.bindLong(17, value.isNeedAskDocsSelfEmployedInRegistration() ? 1 : 0);
        // The enum is stored by its constant name. Renaming a constant makes valueOf throw when an
        // older row is read.
        if (value.getOrderBatchesListVisibilityMode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOrderBatchesListVisibilityMode().name());
        }
        // This is a nullable Long: NULL keeps a missing value distinct from 0 meters.
        if (value.getMaxDistanceFromPointForPaidWaitingMeters() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getMaxDistanceFromPointForPaidWaitingMeters());
        }
        if (value.getBackpackPublicOfferUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBackpackPublicOfferUrl());
        }
        stmt.bindLong(21, value.isOrderFiltersLogicEnabled() ? 1 : 0);
        stmt.bindLong(22, value.isApiBasedDirectGeocodingEnabled() ? 1 : 0);
        stmt.bindLong(23, value.isApiBasedReverseGeocodingEnabled() ? 1 : 0);
        if (value.getBalanceTopUpInstructionsUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBalanceTopUpInstructionsUrl());
        }
        if (value.getTimeslotInstructionsUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTimeslotInstructionsUrl());
        }
        // Both URLs are bound with no null check, so the config must carry non-null values for
        // them.
        stmt.bindString(26, value.getEulaUrl());
        stmt.bindString(27, value.getPrivacyPolicyUrl());
        stmt.bindLong(28, value.isPreferredDistrictAfterCourierRegistrationRequired() ? 1 : 0);
        stmt.bindLong(29, value.isPromoCodeEnabled() ? 1 : 0);
        // The withdrawal method list is stored as one JSON array string: a list of "a" and "b"
        // becomes ["a","b"], and an empty list becomes []. jsonToStringList turns the text back
        // into a list.
        stmt.bindString(30, new JSONArray(value.getWithdrawalMethods()).toString());
        stmt.bindLong(31, value.isCitizenshipSelectionEnabled() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfCourierInstruction = new EntityInsertionAdapter<CourierInstruction>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here: the code is bound as given, and a row that conflicts with an
        // existing key replaces it.
        return "INSERT OR REPLACE INTO `CourierInstruction` (`code`,`parentId`,`contentHtml`,`isImportant`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourierInstruction value) {
        stmt.bindString(1, value.getCode());
        stmt.bindLong(2, value.getParentId());
        stmt.bindString(3, value.getContentHtml());
        stmt.bindLong(4, value.isImportant() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfRequestBalanceRule = new EntityInsertionAdapter<RequestBalanceRule>(__db) {
      @Override
      public String createQuery() {
        // Same nullif(?, 0) rule as the config insert: a rule with id 0 gets a newly assigned id.
        return "INSERT OR REPLACE INTO `RequestBalanceRule` (`id`,`parentId`,`pathMask`,`probability`,`baseUrl`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestBalanceRule value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParentId());
        stmt.bindString(3, value.getPathMask());
        // Probability is bound with bindDouble and read back with getDouble.
        stmt.bindDouble(4, value.getProbability());
        stmt.bindString(5, value.getBaseUrl());
      }
    };
    this.__insertionAdapterOfTopUpBalanceMethod = new EntityInsertionAdapter<TopUpBalanceMethod>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TopUpBalanceMethod` (`providerName`,`parentId`,`defaultAmount`,`minimalAmount`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopUpBalanceMethod value) {
        stmt.bindString(1, value.getProviderName());
        stmt.bindLong(2, value.getParentId());
        // Both amounts are optional: present values are stored as plain decimal strings and
        // missing ones as NULL.
        if (value.getDefaultAmount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDefaultAmount().toPlainString());
        }
        if (value.getMinimalAmount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMinimalAmount().toPlainString());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every config row is removed, not only the one
        // getServerConfig returns.
        return "DELETE FROM AppServerConfig";
      }
    };
  }

  /**
   * Inserts or replaces the config in its own transaction and returns the row id given by
   * insertAndReturnId.
   */
  @Override
  public long insertConfig(final AppServerConfig config) {
    // Throws if a suspending transaction is active but this thread is not part of it, rather than
    // letting the write run outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAppServerConfig.insertAndReturnId(config);
      // The insert is committed only if it gets here. If insertAndReturnId throws, the finally
      // block ends the transaction without this mark and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so a failure partway through rolls back every
   * instruction in the call.
   */
  @Override
  public void insertInstructions(final List<CourierInstruction> instructions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourierInstruction.insert(instructions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same all-or-nothing transaction as insertInstructions, here for request balance
   * rules.
   */
  @Override
  public void insertRequestBalanceRules(final List<RequestBalanceRule> rules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRequestBalanceRule.insert(rules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same all-or-nothing transaction as insertInstructions, here for top-up methods.
   */
  @Override
  public void insertTopUpBalanceMethods(final List<TopUpBalanceMethod> methods) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTopUpBalanceMethod.insert(methods);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after it ends, so it is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads the first config row, then its children by parentId, in one transaction.
   */
  @Override
  public ServerConfig getServerConfig() {
    // The query takes no arguments, and LIMIT 1 means at most one config row becomes a
    // ServerConfig.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AppServerConfig LIMIT 1", 0);
    __db.assertNotSuspendingTransaction();
    // One transaction covers the config read and the three child queries, so the config and its
    // children are read from the same database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // A column missing from the result makes this lookup throw before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfAppMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appMinVersion");
        final int _cursorIndexOfVerificationSmsResendInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationSmsResendInterval");
        final int _cursorIndexOfDispatchSmsCodeResendInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "dispatchSmsCodeResendInterval");
        final int _cursorIndexOfTimeToShowLatePointTimerMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "timeToShowLatePointTimerMinutes");
        final int _cursorIndexOfTimeToShowOrderAbandonCriticalMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "timeToShowOrderAbandonCriticalMinutes");
        final int _cursorIndexOfTimeToShowOrderAbandonWarningMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "timeToShowOrderAbandonWarningMinutes");
        final int _cursorIndexOfFeeFreeWithdrawLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "feeFreeWithdrawLimit");
        final int _cursorIndexOfMaxCheckinDistanceMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCheckinDistanceMeters");
        final int _cursorIndexOfIsAllowedToChangeWaitingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowedToChangeWaitingTime");
        final int _cursorIndexOfIsReferralProgramEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isReferralProgramEnabled");
        final int _cursorIndexOfPromoFirstOrderReward = CursorUtil.getColumnIndexOrThrow(_cursor, "promoFirstOrderReward");
        final int _cursorIndexOfPromoFifthOrderReward = CursorUtil.getColumnIndexOrThrow(_cursor, "promoFifthOrderReward");
        final int _cursorIndexOfPromoRegistrationReward = CursorUtil.getColumnIndexOrThrow(_cursor, "promoRegistrationReward");
        final int _cursorIndexOfAvailableOrdersRefreshIntervalMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "availableOrdersRefreshIntervalMilliseconds");
        final int _cursorIndexOfCodPaymentLinkSmsResendIntervalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "codPaymentLinkSmsResendIntervalSeconds");
        final int _cursorIndexOfIsNeedAskDocsSelfEmployedInRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedAskDocsTalbeNexInRegistration");
        final int _cursorIndexOfOrderBatchesListVisibilityMode = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBatchesListVisibilityMode");
        final int _cursorIndexOfMaxDistanceFromPointForPaidWaitingMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDistanceFromPointForPaidWaitingMeters");
        final int _cursorIndexOfBackpackPublicOfferUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backpackPublicOfferUrl");
        final int _cursorIndexOfIsOrderFiltersLogicEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrderFiltersLogicEnabled");
        final int _cursorIndexOfIsApiBasedDirectGeocodingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isApiBasedDirectGeocodingEnabled");
        final int _cursorIndexOfIsApiBasedReverseGeocodingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isApiBasedReverseGeocodingEnabled");
        final int _cursorIndexOfBalanceTopUpInstructionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceTopUpInstructionsUrl");
        final int _cursorIndexOfTimeslotInstructionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "timeslotInstructionsUrl");
        final int _cursorIndexOfEulaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "eulaUrl");
        final int _cursorIndexOfPrivacyPolicyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyUrl");
        final int _cursorIndexOfIsPreferredDistrictAfterCourierRegistrationRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferredDistrictAfterCourierRegistrationRequired");
        final int _cursorIndexOfIsPromoCodeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPromoCodeEnabled");
        final int _cursorIndexOfWithdrawalMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawalMethods");
        final int _cursorIndexOfIsCitizenshipSelectionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCitizenshipSelectionEnabled");
        final ServerConfig _result;
        // moveToFirst is false when the table is empty, which leads to a null result.
        if (_cursor.moveToFirst()) {
          // Arguments are positional and must follow the AppServerConfig constructor order.
          // Nullable columns are checked with isNull first because the primitive getters cannot
          // return null.
          final AppServerConfig _settings = new AppServerConfig(
              _cursor.getLong(_cursorIndexOfId),
              _cursor.getInt(_cursorIndexOfAppMinVersion),
              _cursor.getInt(_cursorIndexOfVerificationSmsResendInterval),
              _cursor.getInt(_cursorIndexOfDispatchSmsCodeResendInterval),
              _cursor.getInt(_cursorIndexOfTimeToShowLatePointTimerMinutes),
              _cursor.getInt(_cursorIndexOfTimeToShowOrderAbandonCriticalMinutes),
              _cursor.getInt(_cursorIndexOfTimeToShowOrderAbandonWarningMinutes),
              _cursor.isNull(_cursorIndexOfFeeFreeWithdrawLimit) ? null : new BigDecimal(_cursor.getString(_cursorIndexOfFeeFreeWithdrawLimit)),
              _cursor.getInt(_cursorIndexOfMaxCheckinDistanceMeters),
              _cursor.getInt(_cursorIndexOfIsAllowedToChangeWaitingTime) != 0,
              _cursor.getInt(_cursorIndexOfIsReferralProgramEnabled) != 0,
              _cursor.getInt(_cursorIndexOfPromoFirstOrderReward),
              _cursor.getInt(_cursorIndexOfPromoFifthOrderReward),
              _cursor.getInt(_cursorIndexOfPromoRegistrationReward),
              _cursor.getInt(_cursorIndexOfAvailableOrdersRefreshIntervalMilliseconds),
              _cursor.getInt(_cursorIndexOfCodPaymentLinkSmsResendIntervalSeconds),
              _cursor.getInt(_cursorIndexOfIsNeedAskDocsSelfEmployedInRegistration) != 0,
              _cursor.isNull(_cursorIndexOfOrderBatchesListVisibilityMode) ? null : OrderBatchesListVisibilityMode.valueOf(_cursor.getString(_cursorIndexOfOrderBatchesListVisibilityMode)),
              _cursor.isNull(_cursorIndexOfMaxDistanceFromPointForPaidWaitingMeters) ? null : _cursor.getLong(_cursorIndexOfMaxDistanceFromPointForPaidWaitingMeters),
              _cursor.isNull(_cursorIndexOfBackpackPublicOfferUrl) ? null : _cursor.getString(_cursorIndexOfBackpackPublicOfferUrl),
              _cursor.getInt(_cursorIndexOfIsOrderFiltersLogicEnabled) != 0,
              _cursor.getInt(_cursorIndexOfIsApiBasedDirectGeocodingEnabled) != 0,
              _cursor.getInt(_cursorIndexOfIsApiBasedReverseGeocodingEnabled) != 0,
              _cursor.isNull(_cursorIndexOfBalanceTopUpInstructionsUrl) ? null : _cursor.getString(_cursorIndexOfBalanceTopUpInstructionsUrl),
              _cursor.isNull(_cursorIndexOfTimeslotInstructionsUrl) ? null : _cursor.getString(_cursorIndexOfTimeslotInstructionsUrl),
              _cursor.getString(_cursorIndexOfEulaUrl),
              _cursor.getString(_cursorIndexOfPrivacyPolicyUrl),
              _cursor.getInt(_cursorIndexOfIsPreferredDistrictAfterCourierRegistrationRequired) != 0,
              _cursor.getInt(_cursorIndexOfIsPromoCodeEnabled) != 0,
              jsonToStringList(_cursor.getString(_cursorIndexOfWithdrawalMethods)),
              _cursor.getInt(_cursorIndexOfIsCitizenshipSelectionEnabled) != 0);
          // Children are loaded with the id read from this row, so only rows whose parentId equals
          // it appear. A list with no matching rows comes back empty, not null.
          _result = new ServerConfig();
          _result.setSettings(_settings);
          _result.setInstructions(queryInstructions(_settings.getId()));
          _result.setRequestBalanceRules(queryRequestBalanceRules(_settings.getId()));
          _result.setTopUpBalanceMethods(queryTopUpBalanceMethods(_settings.getId()));
        } else {
          _result = null;
        }
        // The transaction is marked successful even when no row was found; it only read, so
        // committing changes nothing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally frees the cursor and the statement before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs inside getServerConfig's transaction and opens none of its own. It returns every
   * instruction whose parentId matches, in the order SQLite yields them.
   */
  private List<CourierInstruction> queryInstructions(final long parentId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CourierInstruction WHERE parentId = ?", 1);
    _statement.bindLong(1, parentId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfContentHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "contentHtml");
      final int _cursorIndexOfIsImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "isImportant");
      // The capacity is set from the row count, so the list does not need to grow while it fills.
      final List<CourierInstruction> _result = new ArrayList<CourierInstruction>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new CourierInstruction(
            _cursor.getString(_cursorIndexOfCode),
            _cursor.getLong(_cursorIndexOfParentId),
            _cursor.getString(_cursorIndexOfContentHtml),
            _cursor.getInt(_cursorIndexOfIsImportant) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every rule for one config id, with the same cursor mapping as queryInstructions.
   */
  private List<RequestBalanceRule> queryRequestBalanceRules(final long parentId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RequestBalanceRule WHERE parentId = ?", 1);
    _statement.bindLong(1, parentId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfPathMask = CursorUtil.getColumnIndexOrThrow(_cursor, "pathMask");
      final int _cursorIndexOfProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "probability");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrl");
      final List<RequestBalanceRule> _result = new ArrayList<RequestBalanceRule>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new RequestBalanceRule(
            _cursor.getLong(_cursorIndexOfId),
            _cursor.getLong(_cursorIndexOfParentId),
            _cursor.getString(_cursorIndexOfPathMask),
            _cursor.getDouble(_cursorIndexOfProbability),
            _cursor.getString(_cursorIndexOfBaseUrl)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every top-up method for one config id, rebuilding each amount from its plain string or
   * leaving it null.
   */
  private List<TopUpBalanceMethod> queryTopUpBalanceMethods(final long parentId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TopUpBalanceMethod WHERE parentId = ?", 1);
    _statement.bindLong(1, parentId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfDefaultAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAmount");
      final int _cursorIndexOfMinimalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalAmount");
      final List<TopUpBalanceMethod> _result = new ArrayList<TopUpBalanceMethod>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new TopUpBalanceMethod(
            _cursor.getString(_cursorIndexOfProviderName),
            _cursor.getLong(_cursorIndexOfParentId),
            _cursor.isNull(_cursorIndexOfDefaultAmount) ? null : new BigDecimal(_cursor.getString(_cursorIndexOfDefaultAmount)),
            _cursor.isNull(_cursorIndexOfMinimalAmount) ? null : new BigDecimal(_cursor.getString(_cursorIndexOfMinimalAmount))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Parses the stored JSON array back into strings: ["a","b"] gives a two-element list and []
   * gives an empty one.
   */
  private static List<String> jsonToStringList(String json) {
    try {
      final JSONArray _array = new JSONArray(json);
      final List<String> _result = new ArrayList<String>(_array.length());
      for (int i = 0; i < _array.length(); i++) {
        _result.add(_array.getString(i));
      }
      return _result;
    } catch (JSONException e) {
      // Malformed stored text is rethrown as an unchecked exception. The getServerConfig call then
      // fails before setTransactionSuccessful, and its transaction ends without a commit.
      throw new IllegalStateException(e);
    }
  }

  /**
   * This DAO needs no converter classes supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
