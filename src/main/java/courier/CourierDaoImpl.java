/*
 * Stores couriers with their requisites and vehicles in three tables and loads them back as
 * CourierWithRelations. The constructor prepares three INSERT OR REPLACE adapters and three
 * delete-by-id statements that the public methods share. save, delete and loadCourier each wrap
 * their steps in one database transaction, so an exception part way leaves the tables as they
 * were. save writes the courier row, clears that courier's child rows and inserts the new ones;
 * loadCourier reads every courier row, closes that cursor, then queries the requisites and
 * vehicles of each courier in turn. A courier fills one 104-column row, with booleans as 1 or 0
 * and decimals as plain text.
 */
package courier;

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

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;

import ru.mibetec.model.courier.local.converters.AchievementsListConverter;
import ru.mibetec.model.courier.local.converters.BalancesListConverter;
import ru.mibetec.model.courier.local.converters.CourierStatusConverter;
import ru.mibetec.model.courier.local.converters.DeviceStatusConverter;
import ru.mibetec.model.courier.local.converters.PhotoConverter;
import ru.mibetec.model.courier.local.converters.QuarantineDocumentsConverter;
import ru.mibetec.model.courier.local.converters.RecommenderListConverter;
import ru.mibetec.model.courier.local.converters.RequisiteStatusConverter;
import ru.mibetec.model.courier.local.converters.RussianSelfEmployedStatusConverter;
import ru.mibetec.model.courier.local.converters.VehicleTagListConverter;
import ru.mibetec.model.courier.local.models.Ban;
import ru.mibetec.model.courier.local.models.ContractsStatistics;
import ru.mibetec.model.courier.local.models.CourierEntity;
import ru.mibetec.model.courier.local.models.CourierWithRelations;
import ru.mibetec.model.courier.local.models.MainScreen;
import ru.mibetec.model.courier.local.models.Quarantine;
import ru.mibetec.model.courier.local.models.ReferralStatistics;
import ru.mibetec.model.courier.local.models.Reminder;
import ru.mibetec.model.courier.local.models.Requisite;
import ru.mibetec.model.courier.local.models.Statistics;
import ru.mibetec.model.courier.local.models.VacsPaymentData;
import ru.mibetec.model.courier.local.models.Vehicle;
import ru.mibetec.model.vehicle.local.CourierTransportType;

/**
 * Room DAO for the couriers table with its requisites and vehicles (linked by cid). Embedded parts
 * take their prefixed columns and are null when all of those are null; lists and statuses go
 * through the courier converters, plain string lists as JSON arrays, dates as ISO-8601 text.
 */
public final class CourierDaoImpl implements CourierDao {
  /**
   * The database every statement here runs on; its beginTransaction and endTransaction calls
   * bracket each public method, and the helper queries of loadCourier run inside that bracket.
   */
  private final RoomDatabase __db;

  /**
   * Writes the whole courier row. INSERT OR REPLACE makes an existing row that clashes on a unique
   * or primary key give way to the new one, so the insert overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<CourierEntity> __insertionAdapterOfCourierEntity;

  /**
   * Writes requisite rows with the same replace rule. Replacing only touches rows whose keys
   * clash, so stored requisites absent from a new list would survive an insert alone; save
   * therefore clears them by cid first.
   */
  private final EntityInsertionAdapter<Requisite> __insertionAdapterOfRequisite;

  /**
   * Writes vehicle rows with the same replace rule; as with requisites, save clears a courier's
   * old vehicles by cid before using it.
   */
  private final EntityInsertionAdapter<Vehicle> __insertionAdapterOfVehicle;

  /**
   * Each of the twelve converter fields is created once with the DAO and used by the bind code
   * through toJson and by the cursor reads, so a column's JSON text is read back by the same
   * converter type that wrote it. Changing a converter's format changes what every stored row must
   * hold.
   */
  private final CourierStatusConverter __courierStatusConverter = new CourierStatusConverter();

  private final DeviceStatusConverter __deviceStatusConverter = new DeviceStatusConverter();

  private final RussianSelfEmployedStatusConverter __russianSelfEmployedStatusConverter = new RussianSelfEmployedStatusConverter();

  private final AchievementsListConverter __achievementsListConverter = new AchievementsListConverter();

  private final RecommenderListConverter __recommenderListConverter = new RecommenderListConverter();

  private final PhotoConverter __photoConverter = new PhotoConverter();

  private final BalancesListConverter __balancesListConverter = new BalancesListConverter();

  /**
   * Monthly statistics are the one pair that writes with toJson and reads with fromJsonToObject; a
   * change to the stored format has to keep both methods in step.
   */
  private final Statistics.MonthStatistics.Converter __monthStatisticsConverter = new Statistics.MonthStatistics.Converter();

  private final Statistics.PeriodStatistics.PeriodStatisticsConverter __periodStatisticsConverter = new Statistics.PeriodStatistics.PeriodStatisticsConverter();

  private final VehicleTagListConverter __vehicleTagListConverter = new VehicleTagListConverter();

  private final QuarantineDocumentsConverter __quarantineDocumentsConverter = new QuarantineDocumentsConverter();

  private final RequisiteStatusConverter __requisiteStatusConverter = new RequisiteStatusConverter();

  /**
   * Room's SharedSQLiteStatement keeps a compiled statement for reuse. deleteById pairs each
   * acquire with a release in a finally block, so the statement goes back for the next call even
   * when a delete throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCourier;

  /**
   * Clears the requisites of one courier by cid; delete uses it to remove a courier completely,
   * and save uses it before inserting the new list.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRequisites;

  /**
   * Clears the vehicles of one courier by cid, on the same two paths as the requisites statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteVehicles;

  /**
   * Builds the three insertion adapters and three delete statements over the given database; the
   * public methods share them for the life of the DAO.
   */
  public CourierDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourierEntity = new EntityInsertionAdapter<CourierEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind positions: the n-th named column is filled by index n in
        // bind, from id at 1 to quarantine_documents at 104. A new column needs its name here, one
        // more placeholder and a bind call at the matching index; an index off by one shifts every
        // later value into the wrong column.
        return "INSERT OR REPLACE INTO `couriers` (`id`,`status`,`databaseId`,`email`,`working`,`name`,`surname`,`middleName`,`address`,`addressPostalIndex`,`regionId`,`phone`,`passportNumber`,`passportEmitterDate`,`passportAddress`,`passportPostalIndex`,`dateOfBirth`,`inn`,`isTimetableAvailable`,`isTimetableEnabled`,`bankId`,`bankAccount`,`bankIdLegal`,`bankAccountLegal`,`maskedBankCardNumbers`,`hasActiveTimeslots`,`isBankIntegrationEnabled`,`isBankIntegrationAllowed`,`rating`,`calculatedRating`,`balanceLicHoldAmount`,`statusReadableName`,`registeredDate`,`deviceStatus`,`isLegal`,`ogrn`,`isRequestCallAllowed`,`bankCardIntegrationCodes`,`bankAccountNumber`,`withdrawalBankId`,`appReferralLink`,`isRouteExists`,`isTimeslotsEnabled`,`isOrderBatchesEnabled`,`isOrderListTabHidden`,`isSingleTapBookingEnabled`,`unseenTimeSlotDaysCount`,`shouldShowCompletedContractsCount`,`completedContractsCount`,`russianSelfEmployedStatus`,`sberbankCodLogin`,`sberbankCodPassword`,`timeSlotVisibilityDaysCount`,`banTitle`,`banDetails`,`banContact`,`banEndTime`,`promoCode`,`earningsIncreasedPercent`,`rawEditableFields`,`rawHiddenFields`,`achievements`,`recommenders`,`photos`,`balances`,`defaultMainScreen`,`tapToGoAccessCode`,`isSelfieEnabled`,`isStatisticsHidden`,`hasBicycle`,`isBackpackSectionAvailable`,`isBackpackPublicOfferAccepted`,`taxiModeActivityRating`,`isWorkingInTaxiMode`,`isTaxiModeAutoAssignEnabled`,`isTaxiModeAutoAssignSettable`,`isPartnerCourier`,`visibleMapLayers`,`ban_reason`,`ban_debt`,`recruiter_statistics_registeredCouriersCount`,`recruiter_statistics_completedOrdersCouriersCount`,`recruiter_statistics_completedFiveOrdersCouriersCount`,`contracts_statistics_completedContractsCount`,`contracts_statistics_cancelledContractsCount`,`contracts_statistics_recentDaysNumber`,`contracts_statistics_recentCompletedContractsCount`,`contracts_statistics_recentCancelledContractsCount`,`contracts_statistics_recentEarningsInContractsAmount`,`contracts_statistics_totalEarningsInContractsAmount`,`statistics_ordersCashlessCount`,`statistics_totalOrdersCount`,`statistics_iBoxOrdersCount`,`statistics_monthlyStatisticsList`,`statistics_periodic`,`courier_transport_type_code`,`courier_transport_type_name`,`courier_transport_type_tags`,`vacs_vacsBankName`,`vacs_vacsAccountNumber`,`reminder_text`,`reminder_important`,`quarantine_description`,`quarantine_documents`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called by the adapter for each entity it inserts; every index from 1 to 104 gets either a
      // value or NULL, so no placeholder is left unbound.
      @Override
      public void bind(SupportSQLiteStatement stmt, CourierEntity value) {
        // E.g. index 12 binds phone and index 79 binds ban_reason, matching their places in the
        // column list.
        stmt.bindLong(1, value.getId());
        // Status, device status and self-employed status are written as their converter's JSON
        // text with no null branch; on read, the fromJson of the same converters turns that text
        // back.
        stmt.bindString(2, __courierStatusConverter.toJson(value.getStatus()));
        stmt.bindLong(3, value.getDatabaseId());
        // Each nullable value is tested first and bound as SQL NULL when absent. Keeping NULL here
        // is what lets the read side's isNull test return null; the same test recurs for every
        // optional value below.
        final String _tmp4 = value.getEmail();
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp4);
        }
        // Booleans are stored as 1 or 0; the read side treats any non-zero number as true, so only
        // 0 reads back as false.
        stmt.bindLong(5, value.getWorking() ? 1 : 0);
        final String _tmp6 = value.getName();
        if (_tmp6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp6);
        }
        final String _tmp7 = value.getSurname();
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp7);
        }
        final String _tmp8 = value.getMiddleName();
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp8);
        }
        final String _tmp9 = value.getAddress();
        if (_tmp9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp9);
        }
        final String _tmp10 = value.getAddressPostalIndex();
        if (_tmp10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp10);
        }
        // regionId and phone have no null branch here and are read back directly, without an
        // isNull test.
        stmt.bindLong(11, value.getRegionId());
        stmt.bindString(12, value.getPhone());
        final String _tmp13 = value.getPassportNumber();
        if (_tmp13 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp13);
        }
        // LocalDate.toString gives ISO year-month-day text, which LocalDate.parse on the read side
        // turns back into the same date; the date of birth below uses the same pair.
        final LocalDate _tmp14 = value.getPassportEmitterDate();
        if (_tmp14 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp14.toString());
        }
        final String _tmp15 = value.getPassportAddress();
        if (_tmp15 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp15);
        }
        final String _tmp16 = value.getPassportPostalIndex();
        if (_tmp16 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp16);
        }
        final LocalDate _tmp17 = value.getDateOfBirth();
        if (_tmp17 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp17.toString());
        }
        final String _tmp18 = value.getInn();
        if (_tmp18 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp18);
        }
        stmt.bindLong(19, value.isTimetableAvailable() ? 1 : 0);
        stmt.bindLong(20, value.isTimetableEnabled() ? 1 : 0);
        final String _tmp21 = value.getBankId();
        if (_tmp21 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp21);
        }
        final String _tmp22 = value.getBankAccount();
        if (_tmp22 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp22);
        }
        final String _tmp23 = value.getBankIdLegal();
        if (_tmp23 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp23);
        }
        final String _tmp24 = value.getBankAccountLegal();
        if (_tmp24 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp24);
        }
        // String lists are stored as JSON array text through stringListToJson: a list holding a
        // and b becomes ["a","b"], an empty list becomes [], and jsonToStringList rebuilds the
        // list in the same order.
        stmt.bindString(25, stringListToJson(value.getMaskedBankCardNumbers()));
        stmt.bindLong(26, value.getHasActiveTimeslots() ? 1 : 0);
        stmt.bindLong(27, value.isBankIntegrationEnabled() ? 1 : 0);
        stmt.bindLong(28, value.isBankIntegrationAllowed() ? 1 : 0);
        // rating is a plain double; calculatedRating next to it is optional, so NULL there stays
        // apart from a stored 0.0.
        stmt.bindDouble(29, value.getRating());
        final Double _tmp30 = value.getCalculatedRating();
        if (_tmp30 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, _tmp30);
        }
        final BigDecimal _tmp31 = value.getBalanceLicHoldAmount();
        if (_tmp31 == null) {
          stmt.bindNull(31);
        } else {
          // toPlainString keeps decimals out of exponent form: a BigDecimal written as 1E+3 is
          // stored as 1000, and new BigDecimal on the read side gives 1000 back, equal by
          // compareTo though its scale is now 0. The ban debt and contract earnings use the same
          // pair.
          stmt.bindString(31, _tmp31.toPlainString());
        }
        final String _tmp32 = value.getStatusReadableName();
        if (_tmp32 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp32);
        }
        final DateTime _tmp33 = value.getRegisteredDate();
        if (_tmp33 == null) {
          stmt.bindNull(33);
        } else {
          // DateTime.toString writes ISO-8601 text with the zone offset, which DateTime.parse on
          // the read side turns back into the same instant; the ban end time below does the same.
          stmt.bindString(33, _tmp33.toString());
        }
        stmt.bindString(34, __deviceStatusConverter.toJson(value.getDeviceStatus()));
        stmt.bindLong(35, value.isLegal() ? 1 : 0);
        final String _tmp36 = value.getOgrn();
        if (_tmp36 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp36);
        }
        stmt.bindLong(37, value.isRequestCallAllowed() ? 1 : 0);
        stmt.bindString(38, stringListToJson(value.getBankCardIntegrationCodes()));
        final String _tmp39 = value.getBankAccountNumber();
        if (_tmp39 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp39);
        }
        // Optional integers are bound with bindLong only when present. Without the NULL here the
        // read side could not give null back, since getInt returns a plain int.
        final Integer _tmp40 = value.getWithdrawalBankId();
        if (_tmp40 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, _tmp40);
        }
        final String _tmp41 = value.getAppReferralLink();
        if (_tmp41 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp41);
        }
        stmt.bindLong(42, value.isRouteExists() ? 1 : 0);
        stmt.bindLong(43, value.isTimeslotsEnabled() ? 1 : 0);
        stmt.bindLong(44, value.isOrderBatchesEnabled() ? 1 : 0);
        stmt.bindLong(45, value.isOrderListTabHidden() ? 1 : 0);
        stmt.bindLong(46, value.isSingleTapBookingEnabled() ? 1 : 0);
        stmt.bindLong(47, value.getUnseenTimeSlotDaysCount());
        stmt.bindLong(48, value.getShouldShowCompletedContractsCount() ? 1 : 0);
        stmt.bindLong(49, value.getCompletedContractsCount());
        stmt.bindString(50, __russianSelfEmployedStatusConverter.toJson(value.getRussianSelfEmployedStatus()));
        final String _tmp51 = value.getSberbankCodLogin();
        if (_tmp51 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, _tmp51);
        }
        final String _tmp52 = value.getSberbankCodPassword();
        if (_tmp52 == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, _tmp52);
        }
        stmt.bindLong(53, value.getTimeSlotVisibilityDaysCount());
        final String _tmp54 = value.getBanTitle();
        if (_tmp54 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmp54);
        }
        final String _tmp55 = value.getBanDetails();
        if (_tmp55 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmp55);
        }
        final String _tmp56 = value.getBanContact();
        if (_tmp56 == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, _tmp56);
        }
        final DateTime _tmp57 = value.getBanEndTime();
        if (_tmp57 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp57.toString());
        }
        final String _tmp58 = value.getPromoCode();
        if (_tmp58 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmp58);
        }
        final Integer _tmp59 = value.getEarningsIncreasedPercent();
        if (_tmp59 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, _tmp59);
        }
        stmt.bindString(60, stringListToJson(value.getRawEditableFields()));
        stmt.bindString(61, stringListToJson(value.getRawHiddenFields()));
        stmt.bindString(62, __achievementsListConverter.toJson(value.getAchievements()));
        stmt.bindString(63, __recommenderListConverter.toJson(value.getRecommenders()));
        stmt.bindString(64, __photoConverter.toJson(value.getPhotos()));
        stmt.bindString(65, __balancesListConverter.toJson(value.getBalances()));
        // The main screen is stored by its enum constant name and read back through
        // MainScreen.fromValue, so stored rows keep the old text if a constant is renamed.
        stmt.bindString(66, value.getDefaultMainScreen().name());
        final String _tmp67 = value.getTapToGoAccessCode();
        if (_tmp67 == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, _tmp67);
        }
        stmt.bindLong(68, value.isSelfieEnabled() ? 1 : 0);
        stmt.bindLong(69, value.isStatisticsHidden() ? 1 : 0);
        stmt.bindLong(70, value.getHasBicycle() ? 1 : 0);
        stmt.bindLong(71, value.isBackpackSectionAvailable() ? 1 : 0);
        stmt.bindLong(72, value.isBackpackPublicOfferAccepted() ? 1 : 0);
        // Written at column 73, but passed near the end of the CourierEntity constructor on read;
        // see the argument order note in loadCourier.
        final Integer _tmp73 = value.getTaxiModeActivityRating();
        if (_tmp73 == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindLong(73, _tmp73);
        }
        stmt.bindLong(74, value.isWorkingInTaxiMode() ? 1 : 0);
        stmt.bindLong(75, value.isTaxiModeAutoAssignEnabled() ? 1 : 0);
        stmt.bindLong(76, value.isTaxiModeAutoAssignSettable() ? 1 : 0);
        stmt.bindLong(77, value.isPartnerCourier() ? 1 : 0);
        // Map layers are the last plain column; from 79 on come the embedded parts with prefixed
        // names.
        stmt.bindString(78, stringListToJson(value.getVisibleMapLayers()));
        // An optional embedded part fills all its columns or leaves all of them NULL. With a ban,
        // reason and debt are both set; without one, both are NULL. The read side builds a Ban
        // unless both columns are NULL, so the two states round-trip.
        final Ban _ban = value.getBan();
        if (_ban != null) {
          // The reason is stored by enum constant name and read back with Ban.Reason.valueOf; the
          // debt is plain decimal text.
          stmt.bindString(79, _ban.getReason().name());
          stmt.bindString(80, _ban.getDebt().toPlainString());
        } else {
          stmt.bindNull(79);
          stmt.bindNull(80);
        }
        // Recruiter statistics follow the same all-or-none rule over three columns; on read, null
        // comes back only when all three are NULL.
        final ReferralStatistics _recruiter = value.getRecruiterStatistics();
        if (_recruiter != null) {
          stmt.bindLong(81, _recruiter.getRegisteredCouriersCount());
          stmt.bindLong(82, _recruiter.getCompletedOrdersCouriersCount());
          stmt.bindLong(83, _recruiter.getCompletedFiveOrdersCouriersCount());
        } else {
          stmt.bindNull(81);
          stmt.bindNull(82);
          stmt.bindNull(83);
        }
        // Contracts statistics and the statistics below have no null branch: both are written for
        // every courier and rebuilt for every row on read, so their columns hold values for any
        // row written here.
        final ContractsStatistics _contracts = value.getContractsStatistics();
        stmt.bindLong(84, _contracts.getCompletedContractsCount());
        stmt.bindLong(85, _contracts.getCancelledContractsCount());
        stmt.bindLong(86, _contracts.getRecentDaysNumber());
        stmt.bindLong(87, _contracts.getRecentCompletedContractsCount());
        stmt.bindLong(88, _contracts.getRecentCancelledContractsCount());
        stmt.bindString(89, _contracts.getRecentEarningsInContractsAmount().toPlainString());
        stmt.bindString(90, _contracts.getTotalEarningsInContractsAmount().toPlainString());
        final Statistics _statistics = value.getStatistics();
        stmt.bindLong(91, _statistics.getOrdersCashlessCount());
        stmt.bindLong(92, _statistics.getTotalOrdersCount());
        stmt.bindLong(93, _statistics.getIBoxOrdersCount());
        // Monthly and periodic statistics sit in one JSON column each, next to the three order
        // counts.
        stmt.bindString(94, __monthStatisticsConverter.toJson(_statistics.getMonthlyStatisticsList()));
        stmt.bindString(95, __periodStatisticsConverter.toJson(_statistics.getPeriodic()));
        // Transport type code, name and tags are written together or all NULL; tags go through the
        // vehicle tag converter both ways.
        final CourierTransportType _transport = value.getCourierTransportType();
        if (_transport != null) {
          stmt.bindLong(96, _transport.getCode());
          stmt.bindString(97, _transport.getName());
          stmt.bindString(98, __vehicleTagListConverter.toJson(_transport.getTags()));
        } else {
          stmt.bindNull(96);
          stmt.bindNull(97);
          stmt.bindNull(98);
        }
        // Payment data and the reminder below follow the same two-column all-or-none rule.
        final VacsPaymentData _vacs = value.getVacsPaymentData();
        if (_vacs != null) {
          stmt.bindString(99, _vacs.getVacsBankName());
          stmt.bindString(100, _vacs.getVacsAccountNumber());
        } else {
          stmt.bindNull(99);
          stmt.bindNull(100);
        }
        final Reminder _reminder = value.getReminder();
        if (_reminder != null) {
          stmt.bindString(101, _reminder.getText());
          stmt.bindLong(102, _reminder.getImportant() ? 1 : 0);
        } else {
          stmt.bindNull(101);
          stmt.bindNull(102);
        }
        // A quarantine may lack a description but always writes its documents JSON, so column 104
        // is set. E.g. a quarantine with no description writes NULL at 103 and documents at 104;
        // on read the both-NULL test fails, and a Quarantine with a null description comes back
        // instead of null.
        final Quarantine _quarantine = value.getQuarantine();
        if (_quarantine != null) {
          final String _tmp103 = _quarantine.getDescription();
          if (_tmp103 == null) {
            stmt.bindNull(103);
          } else {
            stmt.bindString(103, _tmp103);
          }
          stmt.bindString(104, __quarantineDocumentsConverter.toJson(_quarantine.getDocuments()));
        } else {
          stmt.bindNull(103);
          stmt.bindNull(104);
        }
      }
    };
    // Each requisite writes its own cid as given. save clears the old rows by the courier's id and
    // then inserts these, so requisites are expected to carry that same id as cid; rows with
    // another cid are not among those the next save of this courier clears.
    this.__insertionAdapterOfRequisite = new EntityInsertionAdapter<Requisite>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `requisites` (`key`,`value`,`status`,`cid`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Requisite value) {
        // key and status are bound without a null branch; only value may be NULL, and it reads
        // back as null.
        stmt.bindString(1, value.getKey());
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        // Status goes through the requisite status converter and is read back by its fromJson.
        stmt.bindString(3, __requisiteStatusConverter.toJson(value.getStatus()));
        stmt.bindLong(4, value.getCid());
      }
    };
    this.__insertionAdapterOfVehicle = new EntityInsertionAdapter<Vehicle>(__db) {
      @Override
      public String createQuery() {
        // Vehicle ids are text, bound with bindString at index 1, unlike the integer courier id.
        return "INSERT OR REPLACE INTO `vehicles` (`id`,`typeId`,`name`,`color`,`tonnage`,`volume`,`region`,`cid`,`registrationPlate`,`isRegistrationFileUploaded`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vehicle value) {
        stmt.bindString(1, value.getId());
        // typeId, color and region are optional and go through bindNullable; name, tonnage, volume
        // and registration plate are bound as given, and loadVehicles reads them back without an
        // isNull test.
        bindNullable(stmt, 2, value.getTypeId());
        stmt.bindString(3, value.getName());
        bindNullable(stmt, 4, value.getColor());
        stmt.bindString(5, value.getTonnage());
        stmt.bindString(6, value.getVolume());
        bindNullable(stmt, 7, value.getRegion());
        // cid ties the vehicle to its courier, the same link that save and delete clear by.
        stmt.bindLong(8, value.getCid());
        stmt.bindString(9, value.getRegistrationPlate());
        stmt.bindLong(10, value.isRegistrationFileUploaded() ? 1 : 0);
      }
    };
    // Removes only the courier row; delete clears the requisites and vehicles itself with the two
    // statements below, inside the same transaction.
    this.__preparedStmtOfDeleteCourier = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM couriers WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteRequisites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM requisites WHERE cid = ?";
      }
    };
    this.__preparedStmtOfDeleteVehicles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM vehicles WHERE cid = ?";
      }
    };
  }

  /**
   * Binds text, or SQL NULL when it is null, at a 1-based index; the vehicle adapter uses it for
   * its optional columns.
   */
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Builds JSON array text with org.json, keeping item order; the matching reader is
   * jsonToStringList.
   */
  private static String stringListToJson(List<String> list) {
    return new JSONArray(list).toString();
  }

  /**
   * Reads text written by stringListToJson into a new list sized to the array. Text that is not a
   * JSON array raises IllegalStateException, which ends the whole loadCourier call instead of
   * returning a partial courier.
   */
  private static List<String> jsonToStringList(String json) {
    try {
      final JSONArray _array = new JSONArray(json);
      final List<String> _result = new ArrayList<String>(_array.length());
      // Elements are taken in array order: ["a","b"] gives a list of a then b.
      for (int i = 0; i < _array.length(); i++) {
        _result.add(_array.getString(i));
      }
      return _result;
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * The courier row is replaced, and its requisites and vehicles replace the stored ones.
   */
  @Override
  public void save(final CourierWithRelations courier) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before beginTransaction, so when it throws no transaction has been opened.
    __db.assertNotSuspendingTransaction();
    // Every step up to setTransactionSuccessful commits together: an exception skips that call,
    // and endTransaction in finally rolls back the row and child changes as one.
    __db.beginTransaction();
    try {
      // The courier's id doubles as the cid under which its old requisites and vehicles are found
      // and cleared.
      final int _cid = courier.getEntity().getId();
      // The courier row goes in first; a clashing row is overwritten.
      __insertionAdapterOfCourierEntity.insert(courier.getEntity());
      // Old child rows are cleared before the new lists go in, because INSERT OR REPLACE only
      // replaces rows whose keys clash. E.g. with stored vehicles A and B and a new list holding
      // only B, A would stay without these deletes; with them only B remains.
      deleteById(__preparedStmtOfDeleteRequisites, _cid);
      deleteById(__preparedStmtOfDeleteVehicles, _cid);
      // The lists are inserted as given; an empty list leaves the courier with no rows in that
      // table, since the old ones are already gone.
      __insertionAdapterOfRequisite.insert(courier.getRequisites());
      __insertionAdapterOfVehicle.insert(courier.getVehicles());
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the courier row and every requisite and vehicle with that cid; an id with no rows
   * deletes nothing and still commits.
   */
  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The three deletes commit together or not at all.
      deleteById(__preparedStmtOfDeleteCourier, id);
      deleteById(__preparedStmtOfDeleteRequisites, id);
      deleteById(__preparedStmtOfDeleteVehicles, id);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the id to the statement's single placeholder and runs it. The release in finally hands
   * the shared statement back even when the delete throws, so later calls can acquire it again.
   */
  private void deleteById(final SharedSQLiteStatement statement, final int id) {
    final SupportSQLiteStatement _stmt = statement.acquire();
    _stmt.bindLong(1, id);
    try {
      _stmt.executeUpdateDelete();
    } finally {
      statement.release(_stmt);
    }
  }

  /**
   * Returns one CourierWithRelations for each row of couriers, or an empty list when the table is
   * empty; with no ORDER BY, rows come in no set order.
   */
  @Override
  public List<CourierWithRelations> loadCourier() {
    // A query with no arguments; it is released in the inner finally once the courier rows have
    // been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM couriers", 0);
    __db.assertNotSuspendingTransaction();
    // The transaction holds the courier rows and the child queries run after them together as one
    // unit of reads, behind the same assertion as save.
    __db.beginTransaction();
    try {
      final List<CourierEntity> _entities = new ArrayList<CourierEntity>();
      // Room's DBUtil.query: false asks for no copy of the cursor, and null means no cancellation
      // signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are found once by name before the loop. getColumnIndexOrThrow throws
        // when a name is missing, so a table lacking one of these columns fails here instead of
        // reading the wrong column; lookup by name also lets the SELECT * column order differ from
        // the insert list.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "databaseId");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfWorking = CursorUtil.getColumnIndexOrThrow(_cursor, "working");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
        final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfAddressPostalIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "addressPostalIndex");
        final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
        final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
        final int _cursorIndexOfPassportNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passportNumber");
        final int _cursorIndexOfPassportEmitterDate = CursorUtil.getColumnIndexOrThrow(_cursor, "passportEmitterDate");
        final int _cursorIndexOfPassportAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "passportAddress");
        final int _cursorIndexOfPassportPostalIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "passportPostalIndex");
        final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
        final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
        final int _cursorIndexOfIsTimetableAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTimetableAvailable");
        final int _cursorIndexOfIsTimetableEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTimetableEnabled");
        final int _cursorIndexOfBankId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankId");
        final int _cursorIndexOfBankAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccount");
        final int _cursorIndexOfBankIdLegal = CursorUtil.getColumnIndexOrThrow(_cursor, "bankIdLegal");
        final int _cursorIndexOfBankAccountLegal = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountLegal");
        final int _cursorIndexOfMaskedBankCardNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "maskedBankCardNumbers");
        final int _cursorIndexOfHasActiveTimeslots = CursorUtil.getColumnIndexOrThrow(_cursor, "hasActiveTimeslots");
        final int _cursorIndexOfIsBankIntegrationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBankIntegrationEnabled");
        final int _cursorIndexOfIsBankIntegrationAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBankIntegrationAllowed");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final int _cursorIndexOfCalculatedRating = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedRating");
        final int _cursorIndexOfBalanceLicHoldAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceLicHoldAmount");
        final int _cursorIndexOfStatusReadableName = CursorUtil.getColumnIndexOrThrow(_cursor, "statusReadableName");
        final int _cursorIndexOfRegisteredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredDate");
        final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
        final int _cursorIndexOfIsLegal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLegal");
        final int _cursorIndexOfOgrn = CursorUtil.getColumnIndexOrThrow(_cursor, "ogrn");
        final int _cursorIndexOfIsRequestCallAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestCallAllowed");
        final int _cursorIndexOfBankCardIntegrationCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCardIntegrationCodes");
        final int _cursorIndexOfBankAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountNumber");
        final int _cursorIndexOfWithdrawalBankId = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawalBankId");
        final int _cursorIndexOfAppReferralLink = CursorUtil.getColumnIndexOrThrow(_cursor, "appReferralLink");
        final int _cursorIndexOfIsRouteExists = CursorUtil.getColumnIndexOrThrow(_cursor, "isRouteExists");
        final int _cursorIndexOfIsTimeslotsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTimeslotsEnabled");
        final int _cursorIndexOfIsOrderBatchesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrderBatchesEnabled");
        final int _cursorIndexOfIsOrderListTabHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrderListTabHidden");
        final int _cursorIndexOfIsSingleTapBookingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSingleTapBookingEnabled");
        final int _cursorIndexOfUnseenTimeSlotDaysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unseenTimeSlotDaysCount");
        final int _cursorIndexOfShouldShowCompletedContractsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldShowCompletedContractsCount");
        final int _cursorIndexOfCompletedContractsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "completedContractsCount");
        final int _cursorIndexOfRussianSelfEmployedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "russianSelfEmployedStatus");
        final int _cursorIndexOfSberbankCodLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "sberbankCodLogin");
        final int _cursorIndexOfSberbankCodPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "sberbankCodPassword");
        final int _cursorIndexOfTimeSlotVisibilityDaysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSlotVisibilityDaysCount");
        final int _cursorIndexOfBanTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "banTitle");
        final int _cursorIndexOfBanDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "banDetails");
        final int _cursorIndexOfBanContact = CursorUtil.getColumnIndexOrThrow(_cursor, "banContact");
        final int _cursorIndexOfBanEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "banEndTime");
        final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promoCode");
        final int _cursorIndexOfEarningsIncreasedPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsIncreasedPercent");
        final int _cursorIndexOfRawEditableFields = CursorUtil.getColumnIndexOrThrow(_cursor, "rawEditableFields");
        final int _cursorIndexOfRawHiddenFields = CursorUtil.getColumnIndexOrThrow(_cursor, "rawHiddenFields");
        final int _cursorIndexOfAchievements = CursorUtil.getColumnIndexOrThrow(_cursor, "achievements");
        final int _cursorIndexOfRecommenders = CursorUtil.getColumnIndexOrThrow(_cursor, "recommenders");
        final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
        final int _cursorIndexOfBalances = CursorUtil.getColumnIndexOrThrow(_cursor, "balances");
        final int _cursorIndexOfDefaultMainScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultMainScreen");
        final int _cursorIndexOfTapToGoAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tapToGoAccessCode");
        final int _cursorIndexOfIsSelfieEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelfieEnabled");
        final int _cursorIndexOfIsStatisticsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isStatisticsHidden");
        final int _cursorIndexOfHasBicycle = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBicycle");
        final int _cursorIndexOfIsBackpackSectionAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isBackpackSectionAvailable");
        final int _cursorIndexOfIsBackpackPublicOfferAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "isBackpackPublicOfferAccepted");
        final int _cursorIndexOfTaxiModeActivityRating = CursorUtil.getColumnIndexOrThrow(_cursor, "taxiModeActivityRating");
        final int _cursorIndexOfIsWorkingInTaxiMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkingInTaxiMode");
        final int _cursorIndexOfIsTaxiModeAutoAssignEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxiModeAutoAssignEnabled");
        final int _cursorIndexOfIsTaxiModeAutoAssignSettable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxiModeAutoAssignSettable");
        final int _cursorIndexOfIsPartnerCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartnerCourier");
        final int _cursorIndexOfVisibleMapLayers = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleMapLayers");
        // Embedded parts are looked up by the prefixed names the insert adapter writes, from
        // ban_reason on.
        final int _cursorIndexOfBanReason = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_reason");
        final int _cursorIndexOfBanDebt = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_debt");
        final int _cursorIndexOfRecruiterStatisticsRegisteredCouriersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recruiter_statistics_registeredCouriersCount");
        final int _cursorIndexOfRecruiterStatisticsCompletedOrdersCouriersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recruiter_statistics_completedOrdersCouriersCount");
        final int _cursorIndexOfRecruiterStatisticsCompletedFiveOrdersCouriersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recruiter_statistics_completedFiveOrdersCouriersCount");
        final int _cursorIndexOfContractsStatisticsCompletedContractsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "contracts_statistics_completedContractsCount");
        final int _cursorIndexOfContractsStatisticsCancelledContractsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "contracts_statistics_cancelledContractsCount");
        final int _cursorIndexOfContractsStatisticsRecentDaysNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contracts_statistics_recentDaysNumber");
        final int _cursorIndexOfContractsStatisticsRecentCompletedContractsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "contracts_statistics_recentCompletedContractsCount");
        final int _cursorIndexOfContractsStatisticsRecentCancelledContractsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "contracts_statistics_recentCancelledContractsCount");
        final int _cursorIndexOfContractsStatisticsRecentEarningsInContractsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "contracts_statistics_recentEarningsInContractsAmount");
        final int _cursorIndexOfContractsStatisticsTotalEarningsInContractsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "contracts_statistics_totalEarningsInContractsAmount");
        final int _cursorIndexOfStatisticsOrdersCashlessCount = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_ordersCashlessCount");
        final int _cursorIndexOfStatisticsTotalOrdersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_totalOrdersCount");
        final int _cursorIndexOfStatisticsIBoxOrdersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_iBoxOrdersCount");
        final int _cursorIndexOfStatisticsMonthlyStatisticsList = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_monthlyStatisticsList");
        final int _cursorIndexOfStatisticsPeriodic = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_periodic");
        final int _cursorIndexOfCourierTransportTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_transport_type_code");
        final int _cursorIndexOfCourierTransportTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_transport_type_name");
        final int _cursorIndexOfCourierTransportTypeTags = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_transport_type_tags");
        final int _cursorIndexOfVacsVacsBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "vacs_vacsBankName");
        final int _cursorIndexOfVacsVacsAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vacs_vacsAccountNumber");
        final int _cursorIndexOfReminderText = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_text");
        final int _cursorIndexOfReminderImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_important");
        final int _cursorIndexOfQuarantineDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "quarantine_description");
        final int _cursorIndexOfQuarantineDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "quarantine_documents");
        // Each row becomes a CourierEntity built by position, so the arguments follow the
        // constructor's order, not the column order: the Ban comes right after banEndTime, the
        // embedded statistics, transport, payment, reminder and quarantine come before
        // taxiModeActivityRating, and visibleMapLayers ends the list. A new field must go in at
        // its constructor position here and at its column position in bind.
        while (_cursor.moveToNext()) {
          // Nullable columns are tested with isNull first, since getInt and getDouble return plain
          // numbers and can never give null; columns written without a null branch, such as status
          // and phone, are read directly. An embedded part is rebuilt unless all its columns are
          // NULL, and then from every column, matching the all-or-none writes in bind.
          _entities.add(new CourierEntity(
              _cursor.getInt(_cursorIndexOfId),
              __courierStatusConverter.fromJson(_cursor.getString(_cursorIndexOfStatus)),
              _cursor.getInt(_cursorIndexOfDatabaseId),
              _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail),
              _cursor.getInt(_cursorIndexOfWorking) != 0,
              _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
              _cursor.isNull(_cursorIndexOfSurname) ? null : _cursor.getString(_cursorIndexOfSurname),
              _cursor.isNull(_cursorIndexOfMiddleName) ? null : _cursor.getString(_cursorIndexOfMiddleName),
              _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress),
              _cursor.isNull(_cursorIndexOfAddressPostalIndex) ? null : _cursor.getString(_cursorIndexOfAddressPostalIndex),
              _cursor.getInt(_cursorIndexOfRegionId),
              _cursor.getString(_cursorIndexOfPhone),
              _cursor.isNull(_cursorIndexOfPassportNumber) ? null : _cursor.getString(_cursorIndexOfPassportNumber),
              _cursor.isNull(_cursorIndexOfPassportEmitterDate) ? null : LocalDate.parse(_cursor.getString(_cursorIndexOfPassportEmitterDate)),
              _cursor.isNull(_cursorIndexOfPassportAddress) ? null : _cursor.getString(_cursorIndexOfPassportAddress),
              _cursor.isNull(_cursorIndexOfPassportPostalIndex) ? null : _cursor.getString(_cursorIndexOfPassportPostalIndex),
              _cursor.isNull(_cursorIndexOfDateOfBirth) ? null : LocalDate.parse(_cursor.getString(_cursorIndexOfDateOfBirth)),
              _cursor.isNull(_cursorIndexOfInn) ? null : _cursor.getString(_cursorIndexOfInn),
              _cursor.getInt(_cursorIndexOfIsTimetableAvailable) != 0,
              _cursor.getInt(_cursorIndexOfIsTimetableEnabled) != 0,
              _cursor.isNull(_cursorIndexOfBankId) ? null : _cursor.getString(_cursorIndexOfBankId),
              _cursor.isNull(_cursorIndexOfBankAccount) ? null : _cursor.getString(_cursorIndexOfBankAccount),
              _cursor.isNull(_cursorIndexOfBankIdLegal) ? null : _cursor.getString(_cursorIndexOfBankIdLegal),
              _cursor.isNull(_cursorIndexOfBankAccountLegal) ? null : _cursor.getString(_cursorIndexOfBankAccountLegal),
              jsonToStringList(_cursor.getString(_cursorIndexOfMaskedBankCardNumbers)),
              _cursor.getInt(_cursorIndexOfHasActiveTimeslots) != 0,
              _cursor.getInt(_cursorIndexOfIsBankIntegrationEnabled) != 0,
              _cursor.getInt(_cursorIndexOfIsBankIntegrationAllowed) != 0,
              _cursor.getDouble(_cursorIndexOfRating),
              _cursor.isNull(_cursorIndexOfCalculatedRating) ? null : _cursor.getDouble(_cursorIndexOfCalculatedRating),
              _cursor.isNull(_cursorIndexOfBalanceLicHoldAmount) ? null : new BigDecimal(_cursor.getString(_cursorIndexOfBalanceLicHoldAmount)),
              _cursor.isNull(_cursorIndexOfStatusReadableName) ? null : _cursor.getString(_cursorIndexOfStatusReadableName),
              _cursor.isNull(_cursorIndexOfRegisteredDate) ? null : DateTime.parse(_cursor.getString(_cursorIndexOfRegisteredDate)),
              __deviceStatusConverter.fromJson(_cursor.getString(_cursorIndexOfDeviceStatus)),
              _cursor.getInt(_cursorIndexOfIsLegal) != 0,
              _cursor.isNull(_cursorIndexOfOgrn) ? null : _cursor.getString(_cursorIndexOfOgrn),
              _cursor.getInt(_cursorIndexOfIsRequestCallAllowed) != 0,
              jsonToStringList(_cursor.getString(_cursorIndexOfBankCardIntegrationCodes)),
              _cursor.isNull(_cursorIndexOfBankAccountNumber) ? null : _cursor.getString(_cursorIndexOfBankAccountNumber),
              _cursor.isNull(_cursorIndexOfWithdrawalBankId) ? null : _cursor.getInt(_cursorIndexOfWithdrawalBankId),
              _cursor.isNull(_cursorIndexOfAppReferralLink) ? null : _cursor.getString(_cursorIndexOfAppReferralLink),
              _cursor.getInt(_cursorIndexOfIsRouteExists) != 0,
              _cursor.getInt(_cursorIndexOfIsTimeslotsEnabled) != 0,
              _cursor.getInt(_cursorIndexOfIsOrderBatchesEnabled) != 0,
              _cursor.getInt(_cursorIndexOfIsOrderListTabHidden) != 0,
              _cursor.getInt(_cursorIndexOfIsSingleTapBookingEnabled) != 0,
              _cursor.getInt(_cursorIndexOfUnseenTimeSlotDaysCount),
              _cursor.getInt(_cursorIndexOfShouldShowCompletedContractsCount) != 0,
              _cursor.getInt(_cursorIndexOfCompletedContractsCount),
              __russianSelfEmployedStatusConverter.fromJson(_cursor.getString(_cursorIndexOfRussianSelfEmployedStatus)),
              _cursor.isNull(_cursorIndexOfSberbankCodLogin) ? null : _cursor.getString(_cursorIndexOfSberbankCodLogin),
              _cursor.isNull(_cursorIndexOfSberbankCodPassword) ? null : _cursor.getString(_cursorIndexOfSberbankCodPassword),
              _cursor.getInt(_cursorIndexOfTimeSlotVisibilityDaysCount),
              _cursor.isNull(_cursorIndexOfBanTitle) ? null : _cursor.getString(_cursorIndexOfBanTitle),
              _cursor.isNull(_cursorIndexOfBanDetails) ? null : _cursor.getString(_cursorIndexOfBanDetails),
              _cursor.isNull(_cursorIndexOfBanContact) ? null : _cursor.getString(_cursorIndexOfBanContact),
              _cursor.isNull(_cursorIndexOfBanEndTime) ? null : DateTime.parse(_cursor.getString(_cursorIndexOfBanEndTime)),
              _cursor.isNull(_cursorIndexOfBanReason) && _cursor.isNull(_cursorIndexOfBanDebt) ? null : new Ban(Ban.Reason.valueOf(_cursor.getString(_cursorIndexOfBanReason)), new BigDecimal(_cursor.getString(_cursorIndexOfBanDebt))),
              _cursor.isNull(_cursorIndexOfPromoCode) ? null : _cursor.getString(_cursorIndexOfPromoCode),
              _cursor.isNull(_cursorIndexOfEarningsIncreasedPercent) ? null : _cursor.getInt(_cursorIndexOfEarningsIncreasedPercent),
              jsonToStringList(_cursor.getString(_cursorIndexOfRawEditableFields)),
              jsonToStringList(_cursor.getString(_cursorIndexOfRawHiddenFields)),
              __achievementsListConverter.fromJson(_cursor.getString(_cursorIndexOfAchievements)),
              __recommenderListConverter.fromJson(_cursor.getString(_cursorIndexOfRecommenders)),
              __photoConverter.fromJson(_cursor.getString(_cursorIndexOfPhotos)),
              __balancesListConverter.fromJson(_cursor.getString(_cursorIndexOfBalances)),
              MainScreen.Companion.fromValue(_cursor.getString(_cursorIndexOfDefaultMainScreen)),
              _cursor.isNull(_cursorIndexOfTapToGoAccessCode) ? null : _cursor.getString(_cursorIndexOfTapToGoAccessCode),
              _cursor.getInt(_cursorIndexOfIsSelfieEnabled) != 0,
              _cursor.getInt(_cursorIndexOfIsStatisticsHidden) != 0,
              _cursor.getInt(_cursorIndexOfHasBicycle) != 0,
              _cursor.getInt(_cursorIndexOfIsBackpackSectionAvailable) != 0,
              _cursor.getInt(_cursorIndexOfIsBackpackPublicOfferAccepted) != 0,
              _cursor.isNull(_cursorIndexOfRecruiterStatisticsRegisteredCouriersCount) && _cursor.isNull(_cursorIndexOfRecruiterStatisticsCompletedOrdersCouriersCount) && _cursor.isNull(_cursorIndexOfRecruiterStatisticsCompletedFiveOrdersCouriersCount) ? null : new ReferralStatistics(_cursor.getInt(_cursorIndexOfRecruiterStatisticsRegisteredCouriersCount), _cursor.getInt(_cursorIndexOfRecruiterStatisticsCompletedOrdersCouriersCount), _cursor.getInt(_cursorIndexOfRecruiterStatisticsCompletedFiveOrdersCouriersCount)),
              new ContractsStatistics(_cursor.getInt(_cursorIndexOfContractsStatisticsCompletedContractsCount), _cursor.getInt(_cursorIndexOfContractsStatisticsCancelledContractsCount), _cursor.getInt(_cursorIndexOfContractsStatisticsRecentDaysNumber), _cursor.getInt(_cursorIndexOfContractsStatisticsRecentCompletedContractsCount), _cursor.getInt(_cursorIndexOfContractsStatisticsRecentCancelledContractsCount), new BigDecimal(_cursor.getString(_cursorIndexOfContractsStatisticsRecentEarningsInContractsAmount)), new BigDecimal(_cursor.getString(_cursorIndexOfContractsStatisticsTotalEarningsInContractsAmount))),
              new Statistics(_cursor.getInt(_cursorIndexOfStatisticsOrdersCashlessCount), _cursor.getInt(_cursorIndexOfStatisticsTotalOrdersCount), _cursor.getInt(_cursorIndexOfStatisticsIBoxOrdersCount), __monthStatisticsConverter.fromJsonToObject(_cursor.getString(_cursorIndexOfStatisticsMonthlyStatisticsList)), __periodStatisticsConverter.fromJson(_cursor.getString(_cursorIndexOfStatisticsPeriodic))),
              _cursor.isNull(_cursorIndexOfCourierTransportTypeCode) && _cursor.isNull(_cursorIndexOfCourierTransportTypeName) && _cursor.isNull(_cursorIndexOfCourierTransportTypeTags) ? null : new CourierTransportType(_cursor.getInt(_cursorIndexOfCourierTransportTypeCode), _cursor.getString(_cursorIndexOfCourierTransportTypeName), __vehicleTagListConverter.fromJson(_cursor.getString(_cursorIndexOfCourierTransportTypeTags))),
              _cursor.isNull(_cursorIndexOfVacsVacsBankName) && _cursor.isNull(_cursorIndexOfVacsVacsAccountNumber) ? null : new VacsPaymentData(_cursor.getString(_cursorIndexOfVacsVacsBankName), _cursor.getString(_cursorIndexOfVacsVacsAccountNumber)),
              _cursor.isNull(_cursorIndexOfReminderText) && _cursor.isNull(_cursorIndexOfReminderImportant) ? null : new Reminder(_cursor.getString(_cursorIndexOfReminderText), _cursor.getInt(_cursorIndexOfReminderImportant) != 0),
              _cursor.isNull(_cursorIndexOfQuarantineDescription) && _cursor.isNull(_cursorIndexOfQuarantineDocuments) ? null : new Quarantine(_cursor.isNull(_cursorIndexOfQuarantineDescription) ? null : _cursor.getString(_cursorIndexOfQuarantineDescription), __quarantineDocumentsConverter.fromJson(_cursor.getString(_cursorIndexOfQuarantineDocuments))),
              _cursor.isNull(_cursorIndexOfTaxiModeActivityRating) ? null : _cursor.getInt(_cursorIndexOfTaxiModeActivityRating),
              _cursor.getInt(_cursorIndexOfIsWorkingInTaxiMode) != 0,
              _cursor.getInt(_cursorIndexOfIsTaxiModeAutoAssignEnabled) != 0,
              _cursor.getInt(_cursorIndexOfIsTaxiModeAutoAssignSettable) != 0,
              _cursor.getInt(_cursorIndexOfIsPartnerCourier) != 0,
              jsonToStringList(_cursor.getString(_cursorIndexOfVisibleMapLayers))));
        }
      } finally {
        // The courier cursor and query are closed here, still inside the transaction and before
        // any child query opens its own cursor.
        _cursor.close();
        _statement.release();
      }
      // Children load after the courier cursor is closed, with two more queries per courier, so N
      // couriers cost 1 + 2N queries: e.g. 3 couriers cost 7.
      final List<CourierWithRelations> _result = new ArrayList<CourierWithRelations>(_entities.size());
      for (CourierEntity _entity : _entities) {
        _result.add(new CourierWithRelations(_entity, loadRequisites(_entity.getId()), loadVehicles(_entity.getId())));
      }
      // Reached only after every child query has returned; an exception before it still ends the
      // transaction in the outer finally, and the exception reaches the caller.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every requisite whose cid equals the given courier id, in no set order; a courier with
   * none gets an empty list. Within this class it is called only from loadCourier, inside its
   * transaction.
   */
  private List<Requisite> loadRequisites(final int cid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM requisites WHERE cid = ?", 1);
    _statement.bindLong(1, cid);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      // Sized from getCount, the number of rows that matched the cid.
      final List<Requisite> _result = new ArrayList<Requisite>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Requisite(
            _cursor.getString(_cursorIndexOfKey),
            _cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue),
            __requisiteStatusConverter.fromJson(_cursor.getString(_cursorIndexOfStatus)),
            _cursor.getInt(_cursorIndexOfCid)));
      }
      return _result;
    } finally {
      // Closed and released in finally, so a failed read still frees the cursor and the query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every vehicle whose cid equals the given courier id, with the same steps, order rule and
   * cleanup as loadRequisites.
   */
  private List<Vehicle> loadVehicles(final int cid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM vehicles WHERE cid = ?", 1);
    _statement.bindLong(1, cid);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfTonnage = CursorUtil.getColumnIndexOrThrow(_cursor, "tonnage");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfRegistrationPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationPlate");
      final int _cursorIndexOfIsRegistrationFileUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isRegistrationFileUploaded");
      final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // typeId, color and region come back null when NULL, matching the three bindNullable
        // calls; the other text columns are read directly.
        _result.add(new Vehicle(
            _cursor.getString(_cursorIndexOfId),
            _cursor.isNull(_cursorIndexOfTypeId) ? null : _cursor.getString(_cursorIndexOfTypeId),
            _cursor.getString(_cursorIndexOfName),
            _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor),
            _cursor.getString(_cursorIndexOfTonnage),
            _cursor.getString(_cursorIndexOfVolume),
            _cursor.isNull(_cursorIndexOfRegion) ? null : _cursor.getString(_cursorIndexOfRegion),
            _cursor.getInt(_cursorIndexOfCid),
            _cursor.getString(_cursorIndexOfRegistrationPlate),
            _cursor.getInt(_cursorIndexOfIsRegistrationFileUploaded) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: this DAO names no converter classes to be supplied to it, since it
   * builds its own converter instances as fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
