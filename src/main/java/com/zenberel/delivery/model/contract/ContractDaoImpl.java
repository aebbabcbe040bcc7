/*
 * Caches contracts in SQLite together with their route points and orders, and rebuilds them for
 * readers. save, saveDetails and updateStatus each write one row through an INSERT OR REPLACE
 * adapter in its own transaction, and clear deletes all contracts. getContracts returns a Single
 * that, on subscription, reads every contract and then its route points and orders by the
 * contract's time slot contract id, all inside one transaction so the three tables are read as one
 * state. A column's write in a bind method and its read in a query method must use the same
 * conversion, or stored rows will not load.
 */
package com.zenberel.delivery.model.contract;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.JsonParser;
import com.zenberel.delivery.model.contract.model.entity.ContractContents;
import com.zenberel.delivery.model.contract.model.entity.ContractEntity;
import com.zenberel.delivery.model.contract.model.entity.ContractEntityConverter;
import com.zenberel.delivery.model.contract.model.entity.ExecutionStatus;
import com.zenberel.delivery.model.contract.model.entity.OrderEntity;
import com.zenberel.delivery.model.contract.model.entity.PointDeliveryStatus;
import com.zenberel.delivery.model.contract.model.entity.RoutePointEntity;
import com.zenberel.delivery.model.timeslots.local.TimeslotMode;

import io.reactivex.Single;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import ru.mibetec.model.shared.contracts.ContractConfirmationState;

/**
 * Room DAO for the cached contract with its orders and route points (linked by parent id). Raw
 * JSON parts are stored as their text, dates as epoch milliseconds, enums by name, and the abandon
 * methods, manual orders and arrival info through ContractEntityConverter.
 */
public final class ContractDaoImpl implements ContractDao {
  /**
   * Every statement and transaction runs on this database; each public method opens its own
   * transaction, while the private query helpers rely on the one getContracts opens.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole contract rows; save is its only user.
   */
  private final EntityInsertionAdapter<ContractEntity> __insertionAdapterOfContractEntity;

  /**
   * Writes whole order rows; saveDetails is its only user.
   */
  private final EntityInsertionAdapter<OrderEntity> __insertionAdapterOfOrderEntity;

  /**
   * Writes whole route point rows; updateStatus is its only user.
   */
  private final EntityInsertionAdapter<RoutePointEntity> __insertionAdapterOfRoutePointEntity;

  /**
   * One converter serves both directions for the abandon methods, manual orders and start point
   * arrival info. Its to-string and from-string methods must stay inverses, since queryContracts
   * rebuilds rows written by bind.
   */
  private final ContractEntityConverter __contractEntityConverter = new ContractEntityConverter();

  /**
   * Compiled once and shared; clear releases it after each use so the next call can reuse it
   * instead of compiling another.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ContractDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContractEntity = new EntityInsertionAdapter<ContractEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind positions: the nth name takes placeholder n. Adding a
        // field means adding a name here, a ?, a bind call at that index and a read at the
        // matching position in queryContracts.
        return "INSERT OR REPLACE INTO `ContractEntity` (`time_slot_contract_id`,`time_slot_id`,`is_drop_off_required`,`payment`,`started_datetime`,`rawStartPoint`,`finished_datetime`,`rawFinishPoint`,`status`,`group`,`maxAllowedBuyoutAmount`,`contract_abandon_fee`,`contract_late_abandon_fee`,`charge_abandon_fee_as_late`,`abandonFeeApplyStart`,`contractAbandonMethods`,`base_guarantee_amount`,`estimated_per_minute_guarantee_amount`,`estimated_total_guarantee_amount`,`passed_per_minute_guarantee_amount`,`rulesTitle`,`rulesUrl`,`note`,`vehicleTypeId`,`emptyRouteTitle`,`emptyRouteSubtitle`,`emptyRouteDescription`,`timeslotMode`,`isCompositePaymentEnabled`,`guaranteedAmount`,`guaranteedAmountPerMinute`,`manualAssignOrders`,`startPointArrivalInfo`,`isReturnToStartPointSupposed`,`isManualOrdersSelectionAllowed`,`isNewTimeslotTariff`,`totalCourierPayment`,`isTotalCourierPaymentApproximate`,`rawPayoutDistributionDate`,`rawPaymentDetailsRows`,`rawShortTariffDetails`,`rawFullTariffDetails`,`rawSimilarTimeSlots`,`bookable`,`rawTagCodes`,`isNeedOnlyStartedGeoKeypoint`,`isConfirmationEnabled`,`confirmationPeriodStartBeforeContractStartHours`,`confirmationPeriodEndBeforeContractStartHours`,`confirmationState`,`isOnlineModeEnabled`,`goOnlineNotificationTitle`,`onlineTimeInfo`,`canStartPointExecutionInAnyOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContractEntity value) {
        // Both ids are non-null longs; time_slot_contract_id is also the key getContracts uses to
        // find the contract's route points and orders.
        stmt.bindLong(1, value.getTimeSlotContractId());
        stmt.bindLong(2, value.getTimeSlotId());
        // Booleans are stored as 1 or 0 and read back as true for any non-zero value.
        stmt.bindLong(3, value.isDropOffRequired() ? 1 : 0);
        // toPlainString avoids scientific notation: 1E+3 is written as 1000 and 12.50 stays 12.50.
        // Read back with new BigDecimal, 1000 has scale 0, so it compares equal to 1E+3 with
        // compareTo but not with equals.
        stmt.bindString(4, value.getPayment().toPlainString());
        // Nullable pattern used throughout: null becomes SQL NULL, and queryContracts checks
        // isNull before reading, so the null survives the round trip.
        final String _tmp5 = value.getStartedDatetime();
        if (_tmp5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp5);
        }
        // Raw JSON parts are stored as their JSON text and parsed back with
        // JsonParser.parseString; a JsonNull is written as the text null and comes back as
        // JsonNull, so these non-null columns can still carry a JSON null.
        stmt.bindString(6, value.getRawStartPoint().toString());
        final String _tmp7 = value.getFinishedDatetime();
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp7);
        }
        stmt.bindString(8, value.getRawFinishPoint().toString());
        // Status and group have no null branch and are read back with getString and no isNull
        // check.
        stmt.bindString(9, value.getStatus());
        stmt.bindString(10, value.getGroup());
        // Kept as text as given, unlike the abandon fees, which go through
        // BigDecimal.toPlainString.
        final String _tmp11 = value.getMaxAllowedBuyoutAmount();
        if (_tmp11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp11);
        }
        final BigDecimal _tmp12 = value.getContractAbandonFee();
        if (_tmp12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp12.toPlainString());
        }
        final BigDecimal _tmp13 = value.getContractLateAbandonFee();
        if (_tmp13 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp13.toPlainString());
        }
        stmt.bindLong(14, value.getChargeAbandonFeeAsLate() ? 1 : 0);
        // Dates are stored as epoch milliseconds, which keep the instant but not the zone;
        // queryContracts rebuilds them with new DateTime(long) in the default time zone.
        final DateTime _tmp15 = value.getAbandonFeeApplyStart();
        if (_tmp15 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp15.getMillis());
        }
        // The converter may return null, stored as NULL; on read a NULL column is passed to
        // abandonMethodsFromJsonString as null, so that method decides what a missing value
        // becomes.
        final String _tmp16 = __contractEntityConverter.abandonMethodsToJsonString(value.getContractAbandonMethods());
        if (_tmp16 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp16);
        }
        // The four guarantee amounts are non-null and share the plain-string conversion of
        // payment.
        stmt.bindString(17, value.getBaseGuaranteeAmount().toPlainString());
        stmt.bindString(18, value.getEstimatedPerMinuteGuaranteeAmount().toPlainString());
        stmt.bindString(19, value.getEstimatedTotalGuaranteeAmount().toPlainString());
        stmt.bindString(20, value.getPassedPerMinuteGuaranteeAmount().toPlainString());
        final String _tmp21 = value.getRulesTitle();
        if (_tmp21 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp21);
        }
        final String _tmp22 = value.getRulesUrl();
        if (_tmp22 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp22);
        }
        final String _tmp23 = value.getNote();
        if (_tmp23 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp23);
        }
        // Stored as a long and read back with getLong, unlike the int-sized ids of orders and
        // route points.
        stmt.bindLong(24, value.getVehicleTypeId());
        final String _tmp25 = value.getEmptyRouteTitle();
        if (_tmp25 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp25);
        }
        final String _tmp26 = value.getEmptyRouteSubtitle();
        if (_tmp26 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp26);
        }
        final String _tmp27 = value.getEmptyRouteDescription();
        if (_tmp27 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp27);
        }
        // Enums are stored by constant name and read back with valueOf, so renaming or removing a
        // constant makes rows that hold the old name fail to load with IllegalArgumentException.
        stmt.bindString(28, value.getTimeslotMode().name());
        stmt.bindLong(29, value.isCompositePaymentEnabled() ? 1 : 0);
        final BigDecimal _tmp30 = value.getGuaranteedAmount();
        if (_tmp30 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp30.toPlainString());
        }
        final BigDecimal _tmp31 = value.getGuaranteedAmountPerMinute();
        if (_tmp31 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp31.toPlainString());
        }
        // Unlike the abandon methods and arrival info, the manual orders have no null branch, and
        // queryContracts reads them with getString and no isNull check.
        stmt.bindString(32, __contractEntityConverter.ordersToJsonString(value.getManualAssignOrders()));
        // Arrival info goes through the converter both ways; a null result is stored as NULL and
        // handed back to infoFromJsonString as null.
        final String _tmp33 = __contractEntityConverter.fromInfoToString(value.getStartPointArrivalInfo());
        if (_tmp33 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp33);
        }
        stmt.bindLong(34, value.isReturnToStartPointSupposed() ? 1 : 0);
        stmt.bindLong(35, value.isManualOrdersSelectionAllowed() ? 1 : 0);
        stmt.bindLong(36, value.isNewTimeslotTariff() ? 1 : 0);
        // Same plain-string rule as payment; the approximate flag next to it is a separate boolean
        // column.
        stmt.bindString(37, value.getTotalCourierPayment().toPlainString());
        stmt.bindLong(38, value.isTotalCourierPaymentApproximate() ? 1 : 0);
        // Columns 39 to 43 and 45 are Gson JSON elements kept as text and re-parsed one by one on
        // read.
        stmt.bindString(39, value.getRawPayoutDistributionDate().toString());
        stmt.bindString(40, value.getRawPaymentDetailsRows().toString());
        stmt.bindString(41, value.getRawShortTariffDetails().toString());
        stmt.bindString(42, value.getRawFullTariffDetails().toString());
        stmt.bindString(43, value.getRawSimilarTimeSlots().toString());
        stmt.bindLong(44, value.getBookable() ? 1 : 0);
        stmt.bindString(45, value.getRawTagCodes().toString());
        stmt.bindLong(46, value.isNeedOnlyStartedGeoKeypoint() ? 1 : 0);
        stmt.bindLong(47, value.isConfirmationEnabled() ? 1 : 0);
        // Both confirmation-period hours are nullable Integers unboxed to long; for example 24 is
        // stored as 24 and read back through getInt, while null stays NULL.
        final Integer _tmp48 = value.getConfirmationPeriodStartBeforeContractStartHours();
        if (_tmp48 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, _tmp48);
        }
        final Integer _tmp49 = value.getConfirmationPeriodEndBeforeContractStartHours();
        if (_tmp49 == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, _tmp49);
        }
        // Read back with ContractConfirmationState.valueOf, so the same naming rule as
        // timeslotMode applies.
        stmt.bindString(50, value.getConfirmationState().name());
        stmt.bindLong(51, value.isOnlineModeEnabled() ? 1 : 0);
        // These two are written with toString and parsed with JsonParser on read, so they
        // round-trip as JSON elements like the raw columns.
        stmt.bindString(52, value.getGoOnlineNotificationTitle().toString());
        stmt.bindString(53, value.getOnlineTimeInfo().toString());
        // The 54th and last placeholder; bind indexes here must keep matching the column list
        // above.
        stmt.bindLong(54, value.getCanStartPointExecutionInAnyOrder() ? 1 : 0);
      }
    };
    // Order rows have 24 columns; the last, parent_id, ties an order to its contract.
    this.__insertionAdapterOfOrderEntity = new EntityInsertionAdapter<OrderEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: an order that clashes with a stored row on a unique or primary key
        // overwrites it.
        return "INSERT OR REPLACE INTO `OrderEntity` (`order_id`,`interceptedOrderId`,`matter`,`status`,`backpayment_amount`,`when_start`,`order_name`,`dispatcher_phone`,`contact_person`,`contact_phone`,`contact_phone_alt`,`require_loading`,`note`,`note_for_courier`,`note_for_order`,`total_weight_kg`,`total_weight_label`,`detail_currency_from_client`,`payment_method`,`backpayment_details`,`backpayment_complete`,`is_backpayment_photo_required`,`is_motobox_required`,`parent_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderEntity value) {
        // Even the order id is nullable and stored as NULL when absent.
        final Integer _tmp1 = value.getOrderId();
        if (_tmp1 == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp1);
        }
        final Integer _tmp2 = value.getInterceptedOrderId();
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp2);
        }
        final String _tmp3 = value.getMatter();
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
        final String _tmp4 = value.getStatus();
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp4);
        }
        final String _tmp5 = value.getBackpaymentAmount();
        if (_tmp5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp5);
        }
        final String _tmp6 = value.getWhenStart();
        if (_tmp6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp6);
        }
        final String _tmp7 = value.getOrderName();
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp7);
        }
        final String _tmp8 = value.getDispatcherPhone();
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp8);
        }
        final String _tmp9 = value.getContactPerson();
        if (_tmp9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp9);
        }
        final String _tmp10 = value.getContactPhone();
        if (_tmp10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp10);
        }
        final String _tmp11 = value.getContactPhoneAlt();
        if (_tmp11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp11);
        }
        // The three flags at 12 and 21 to 23 are the only non-null order columns and use the 1 or
        // 0 encoding.
        stmt.bindLong(12, value.getRequireLoading() ? 1 : 0);
        final String _tmp13 = value.getNote();
        if (_tmp13 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp13);
        }
        final String _tmp14 = value.getNoteForCourier();
        if (_tmp14 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp14);
        }
        final String _tmp15 = value.getNoteForOrder();
        if (_tmp15 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp15);
        }
        // Weight in kilograms is a nullable Integer, stored beside its separate text label.
        final Integer _tmp16 = value.getTotalWeightKg();
        if (_tmp16 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp16);
        }
        final String _tmp17 = value.getTotalWeightLabel();
        if (_tmp17 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp17);
        }
        final String _tmp18 = value.getDetailCurrencyFromClient();
        if (_tmp18 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp18);
        }
        final String _tmp19 = value.getPaymentMethod();
        if (_tmp19 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp19);
        }
        final String _tmp20 = value.getBackpaymentDetails();
        if (_tmp20 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp20);
        }
        stmt.bindLong(21, value.getBackpaymentComplete() ? 1 : 0);
        stmt.bindLong(22, value.isBackpaymentPhotoRequired() ? 1 : 0);
        stmt.bindLong(23, value.isMotoboxRequired() ? 1 : 0);
        // queryOrders filters with parent_id = ?, which never matches NULL, so an order saved with
        // a null parent id is never returned by getContracts.
        final Integer _tmp24 = value.getParentId();
        if (_tmp24 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp24);
        }
      }
    };
    // Route point rows have 13 columns; parentId links a point to its contract.
    this.__insertionAdapterOfRoutePointEntity = new EntityInsertionAdapter<RoutePointEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RoutePointEntity` (`pointId`,`orderId`,`parentId`,`address`,`subwayStationName`,`subwayStationColor`,`estimatedArrivalDatetime`,`estimatedLateArrivalDatetime`,`estimatedVisitedDatetime`,`executionStatus`,`compositePayAmount`,`isTimeHidden`,`pointDeliveryStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoutePointEntity value) {
        // Point id and order id are the only non-null ints here, read back with getInt.
        stmt.bindLong(1, value.getPointId());
        stmt.bindLong(2, value.getOrderId());
        // Same rule as orders: a null parentId never matches queryRoutePoints, so such a point
        // never reaches getContracts.
        final Integer _tmp3 = value.getParentId();
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp3);
        }
        final String _tmp4 = value.getAddress();
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp4);
        }
        final String _tmp5 = value.getSubwayStationName();
        if (_tmp5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp5);
        }
        final String _tmp6 = value.getSubwayStationColor();
        if (_tmp6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp6);
        }
        // All three estimated times use the epoch-millisecond encoding, so they come back as the
        // same instants in the default time zone.
        final DateTime _tmp7 = value.getEstimatedArrivalDatetime();
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp7.getMillis());
        }
        final DateTime _tmp8 = value.getEstimatedLateArrivalDatetime();
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp8.getMillis());
        }
        final DateTime _tmp9 = value.getEstimatedVisitedDatetime();
        if (_tmp9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp9.getMillis());
        }
        // Both route point enums are nullable, stored by name and read back with valueOf only when
        // the column is not NULL.
        final ExecutionStatus _tmp10 = value.getExecutionStatus();
        if (_tmp10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp10.name());
        }
        // The composite pay amount is non-null and uses the plain-string BigDecimal conversion.
        stmt.bindString(11, value.getCompositePayAmount().toPlainString());
        stmt.bindLong(12, value.isTimeHidden() ? 1 : 0);
        final PointDeliveryStatus _tmp13 = value.getPointDeliveryStatus();
        if (_tmp13 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp13.name());
        }
      }
    };
    // Deletes every contract row at once; there is no per-contract delete.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ContractEntity";
      }
    };
  }

  @Override
  public void save(final ContractEntity contract) {
    // Guards against being called inside a coroutine-based Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful runs only if the insert returns, so a failing insert ends the
      // transaction without it and rolls back.
      __insertionAdapterOfContractEntity.insert(contract);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The order reaches getContracts only if its parent id equals the time slot contract id of a
   * saved contract.
   */
  @Override
  public void saveDetails(final OrderEntity order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderEntity.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole route point row is written through INSERT OR REPLACE, so every column, not just the
   * statuses, takes its value from point.
   */
  @Override
  public void updateStatus(final RoutePointEntity point) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoutePointEntity.insert(point);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The orders and route points go with their contract through ON DELETE CASCADE.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Single<List<ContractContents>> getContracts() {
    // fromCallable defers the work until subscription and runs it on the subscribing thread; each
    // subscription reads the tables afresh.
    return Single.fromCallable(() -> {
      // One transaction spans all the reads, so a write between the contract query and its point
      // and order queries cannot be seen halfway.
      __db.beginTransaction();
      try {
        final List<ContractContents> _result = new ArrayList<ContractContents>();
        // Each contract costs two more queries, so three stored contracts take 1 + 2 × 3 = 7
        // queries; an empty table gives an empty list.
        for (ContractEntity _contract : queryContracts()) {
          final ContractContents _item = new ContractContents();
          _item.setContract(_contract);
          // The contract's route points are stored through setTariffs.
          _item.setTariffs(queryRoutePoints(_contract.getTimeSlotContractId()));
          _item.setOrders(queryOrders(_contract.getTimeSlotContractId()));
          _result.add(_item);
        }
        // If any query or row conversion throws, this line is skipped, the transaction ends
        // without success and the Single signals the error.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    });
  }

  /**
   * Has no transaction of its own; getContracts opens the one it runs in.
   */
  private List<ContractEntity> queryContracts() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ContractEntity", 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name before the loop; getColumnIndexOrThrow throws if a
      // column is missing, so a schema that no longer matches fails at once instead of reading
      // wrong columns.
      final int _cursorIndexOfTimeSlotContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "time_slot_contract_id");
      final int _cursorIndexOfTimeSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "time_slot_id");
      final int _cursorIndexOfIsDropOffRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_drop_off_required");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
      final int _cursorIndexOfStartedDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "started_datetime");
      final int _cursorIndexOfRawStartPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStartPoint");
      final int _cursorIndexOfFinishedDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_datetime");
      final int _cursorIndexOfRawFinishPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "rawFinishPoint");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfMaxAllowedBuyoutAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAllowedBuyoutAmount");
      final int _cursorIndexOfContractAbandonFee = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_abandon_fee");
      final int _cursorIndexOfContractLateAbandonFee = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_late_abandon_fee");
      final int _cursorIndexOfChargeAbandonFeeAsLate = CursorUtil.getColumnIndexOrThrow(_cursor, "charge_abandon_fee_as_late");
      final int _cursorIndexOfAbandonFeeApplyStart = CursorUtil.getColumnIndexOrThrow(_cursor, "abandonFeeApplyStart");
      final int _cursorIndexOfContractAbandonMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "contractAbandonMethods");
      final int _cursorIndexOfBaseGuaranteeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "base_guarantee_amount");
      final int _cursorIndexOfEstimatedPerMinuteGuaranteeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_per_minute_guarantee_amount");
      final int _cursorIndexOfEstimatedTotalGuaranteeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_total_guarantee_amount");
      final int _cursorIndexOfPassedPerMinuteGuaranteeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "passed_per_minute_guarantee_amount");
      final int _cursorIndexOfRulesTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesTitle");
      final int _cursorIndexOfRulesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesUrl");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleTypeId");
      final int _cursorIndexOfEmptyRouteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyRouteTitle");
      final int _cursorIndexOfEmptyRouteSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyRouteSubtitle");
      final int _cursorIndexOfEmptyRouteDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyRouteDescription");
      final int _cursorIndexOfTimeslotMode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeslotMode");
      final int _cursorIndexOfIsCompositePaymentEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompositePaymentEnabled");
      final int _cursorIndexOfGuaranteedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteedAmount");
      final int _cursorIndexOfGuaranteedAmountPerMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteedAmountPerMinute");
      final int _cursorIndexOfManualAssignOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "manualAssignOrders");
      final int _cursorIndexOfStartPointArrivalInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "startPointArrivalInfo");
      final int _cursorIndexOfIsReturnToStartPointSupposed = CursorUtil.getColumnIndexOrThrow(_cursor, "isReturnToStartPointSupposed");
      final int _cursorIndexOfIsManualOrdersSelectionAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualOrdersSelectionAllowed");
      final int _cursorIndexOfIsNewTimeslotTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewTimeslotTariff");
      final int _cursorIndexOfTotalCourierPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCourierPayment");
      final int _cursorIndexOfIsTotalCourierPaymentApproximate = CursorUtil.getColumnIndexOrThrow(_cursor, "isTotalCourierPaymentApproximate");
      final int _cursorIndexOfRawPayoutDistributionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rawPayoutDistributionDate");
      final int _cursorIndexOfRawPaymentDetailsRows = CursorUtil.getColumnIndexOrThrow(_cursor, "rawPaymentDetailsRows");
      final int _cursorIndexOfRawShortTariffDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "rawShortTariffDetails");
      final int _cursorIndexOfRawFullTariffDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "rawFullTariffDetails");
      final int _cursorIndexOfRawSimilarTimeSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "rawSimilarTimeSlots");
      final int _cursorIndexOfBookable = CursorUtil.getColumnIndexOrThrow(_cursor, "bookable");
      final int _cursorIndexOfRawTagCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "rawTagCodes");
      final int _cursorIndexOfIsNeedOnlyStartedGeoKeypoint = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedOnlyStartedGeoKeypoint");
      final int _cursorIndexOfIsConfirmationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmationEnabled");
      final int _cursorIndexOfConfirmationPeriodStartBeforeContractStartHours = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationPeriodStartBeforeContractStartHours");
      final int _cursorIndexOfConfirmationPeriodEndBeforeContractStartHours = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationPeriodEndBeforeContractStartHours");
      final int _cursorIndexOfConfirmationState = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationState");
      final int _cursorIndexOfIsOnlineModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnlineModeEnabled");
      final int _cursorIndexOfGoOnlineNotificationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "goOnlineNotificationTitle");
      final int _cursorIndexOfOnlineTimeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineTimeInfo");
      final int _cursorIndexOfCanStartPointExecutionInAnyOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "canStartPointExecutionInAnyOrder");
      // Sized from the row count, so the list never has to grow while rows are read.
      final List<ContractEntity> _result = new ArrayList<ContractEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments are positional and follow the ContractEntity constructor order, which matches
        // the bind order in the contract adapter.
        _result.add(new ContractEntity(
            _cursor.getLong(_cursorIndexOfTimeSlotContractId),
            _cursor.getLong(_cursorIndexOfTimeSlotId),
            _cursor.getInt(_cursorIndexOfIsDropOffRequired) != 0,
            new BigDecimal(_cursor.getString(_cursorIndexOfPayment)),
            _cursor.isNull(_cursorIndexOfStartedDatetime) ? null : _cursor.getString(_cursorIndexOfStartedDatetime),
            JsonParser.parseString(_cursor.getString(_cursorIndexOfRawStartPoint)),
            _cursor.isNull(_cursorIndexOfFinishedDatetime) ? null : _cursor.getString(_cursorIndexOfFinishedDatetime),
            JsonParser.parseString(_cursor.getString(_cursorIndexOfRawFinishPoint)),
            _cursor.getString(_cursorIndexOfStatus),
            _cursor.getString(_cursorIndexOfGroup),
            _cursor.isNull(_cursorIndexOfMaxAllowedBuyoutAmount) ? null : _cursor.getString(_cursorIndexOfMaxAllowedBuyoutAmount),
            _cursor.isNull(_cursorIndexOfContractAbandonFee) ? null : new BigDecimal(_cursor.getString(_cursorIndexOfContractAbandonFee)),
            _cursor.isNull(_cursorIndexOfContractLateAbandonFee) ? null : new BigDecimal(_cursor.getString(_cursorIndexOfContractLateAbandonFee)),
            _cursor.getInt(_cursorIndexOfChargeAbandonFeeAsLate) != 0,
            _cursor.isNull(_cursorIndexOfAbandonFeeApplyStart) ? null : new DateTime(_cursor.getLong(_cursorIndexOfAbandonFeeApplyStart)),
            __contractEntityConverter.abandonMethodsFromJsonString(_cursor.isNull(_cursorIndexOfContractAbandonMethods) ? null : _cursor.getString(_cursorIndexOfContractAbandonMethods)),
            new BigDecimal(_cursor.getString(_cursorIndexOfBaseGuaranteeAmount)),
            new BigDecimal(_cursor.getString(_cursorIndexOfEstimatedPerMinuteGuaranteeAmount)),
            new BigDecimal(_cursor.getString(_cursorIndexOfEstimatedTotalGuaranteeAmount)),
            new BigDecimal(_cursor.getString(_cursorIndexOfPassedPerMinuteGuaranteeAmount)),
            _cursor.isNull(_cursorIndexOfRulesTitle) ? null : _cursor.getString(_cursorIndexOfRulesTitle),
            _cursor.isNull(_cursorIndexOfRulesUrl) ? null : _cursor.getString(_cursorIndexOfRulesUrl),
            _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote),
            _cursor.getLong(_cursorIndexOfVehicleTypeId),
            _cursor.isNull(_cursorIndexOfEmptyRouteTitle) ? null : _cursor.getString(_cursorIndexOfEmptyRouteTitle),
            _cursor.isNull(_cursorIndexOfEmptyRouteSubtitle) ? null : _cursor.getString(_cursorIndexOfEmptyRouteSubtitle),
            _cursor.isNull(_cursorIndexOfEmptyRouteDescription) ? null : _cursor.getString(_cursorIndexOfEmptyRouteDescription),
            TimeslotMode.valueOf(_cursor.getString(_cursorIndexOfTimeslotMode)),
            _cursor.getInt(_cursorIndexOfIsCompositePaymentEnabled) != 0,
            _cursor.isNull(_cursorIndexOfGuaranteedAmount) ? null : new BigDecimal(_cursor.getString(_cursorIndexOfGuaranteedAmount)),
            _cursor.isNull(_cursorIndexOfGuaranteedAmountPerMinute) ? null : new BigDecimal(_cursor.getString(_cursorIndexOfGuaranteedAmountPerMinute)),
            __contractEntityConverter.ordersFromJsonString(_cursor.getString(_cursorIndexOfManualAssignOrders)),
            __contractEntityConverter.infoFromJsonString(_cursor.isNull(_cursorIndexOfStartPointArrivalInfo) ? null : _cursor.getString(_cursorIndexOfStartPointArrivalInfo)),
            _cursor.getInt(_cursorIndexOfIsReturnToStartPointSupposed) != 0,
            _cursor.getInt(_cursorIndexOfIsManualOrdersSelectionAllowed) != 0,
            _cursor.getInt(_cursorIndexOfIsNewTimeslotTariff) != 0,
            new BigDecimal(_cursor.getString(_cursorIndexOfTotalCourierPayment)),
            _cursor.getInt(_cursorIndexOfIsTotalCourierPaymentApproximate) != 0,
            JsonParser.parseString(_cursor.getString(_cursorIndexOfRawPayoutDistributionDate)),
            JsonParser.parseString(_cursor.getString(_cursorIndexOfRawPaymentDetailsRows)),
            JsonParser.parseString(_cursor.getString(_cursorIndexOfRawShortTariffDetails)),
            JsonParser.parseString(_cursor.getString(_cursorIndexOfRawFullTariffDetails)),
            JsonParser.parseString(_cursor.getString(_cursorIndexOfRawSimilarTimeSlots)),
            _cursor.getInt(_cursorIndexOfBookable) != 0,
            JsonParser.parseString(_cursor.getString(_cursorIndexOfRawTagCodes)),
            _cursor.getInt(_cursorIndexOfIsNeedOnlyStartedGeoKeypoint) != 0,
            _cursor.getInt(_cursorIndexOfIsConfirmationEnabled) != 0,
            _cursor.isNull(_cursorIndexOfConfirmationPeriodStartBeforeContractStartHours) ? null : _cursor.getInt(_cursorIndexOfConfirmationPeriodStartBeforeContractStartHours),
            _cursor.isNull(_cursorIndexOfConfirmationPeriodEndBeforeContractStartHours) ? null : _cursor.getInt(_cursorIndexOfConfirmationPeriodEndBeforeContractStartHours),
            ContractConfirmationState.valueOf(_cursor.getString(_cursorIndexOfConfirmationState)),
            _cursor.getInt(_cursorIndexOfIsOnlineModeEnabled) != 0,
            JsonParser.parseString(_cursor.getString(_cursorIndexOfGoOnlineNotificationTitle)),
            JsonParser.parseString(_cursor.getString(_cursorIndexOfOnlineTimeInfo)),
            _cursor.getInt(_cursorIndexOfCanStartPointExecutionInAnyOrder) != 0));
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a row fails to convert, for example
      // on an unknown enum name or bad JSON.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the orders whose parent_id equals the contract id, in no declared order, since the
   * query has no ORDER BY.
   */
  private List<OrderEntity> queryOrders(final long parentId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OrderEntity WHERE parent_id = ?", 1);
    // The parent id is bound as a long, the type of the contract's time slot contract id.
    _statement.bindLong(1, parentId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfInterceptedOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "interceptedOrderId");
      final int _cursorIndexOfMatter = CursorUtil.getColumnIndexOrThrow(_cursor, "matter");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBackpaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "backpayment_amount");
      final int _cursorIndexOfWhenStart = CursorUtil.getColumnIndexOrThrow(_cursor, "when_start");
      final int _cursorIndexOfOrderName = CursorUtil.getColumnIndexOrThrow(_cursor, "order_name");
      final int _cursorIndexOfDispatcherPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "dispatcher_phone");
      final int _cursorIndexOfContactPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_person");
      final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_phone");
      final int _cursorIndexOfContactPhoneAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_phone_alt");
      final int _cursorIndexOfRequireLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "require_loading");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfNoteForCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "note_for_courier");
      final int _cursorIndexOfNoteForOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "note_for_order");
      final int _cursorIndexOfTotalWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "total_weight_kg");
      final int _cursorIndexOfTotalWeightLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "total_weight_label");
      final int _cursorIndexOfDetailCurrencyFromClient = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_currency_from_client");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method");
      final int _cursorIndexOfBackpaymentDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "backpayment_details");
      final int _cursorIndexOfBackpaymentComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "backpayment_complete");
      final int _cursorIndexOfIsBackpaymentPhotoRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backpayment_photo_required");
      final int _cursorIndexOfIsMotoboxRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_motobox_required");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      // Sized from the row count, so the list never has to grow while rows are read.
      final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each read mirrors the order adapter: nullable columns check isNull first, and flags are
        // true for any non-zero value.
        _result.add(new OrderEntity(
            _cursor.isNull(_cursorIndexOfOrderId) ? null : _cursor.getInt(_cursorIndexOfOrderId),
            _cursor.isNull(_cursorIndexOfInterceptedOrderId) ? null : _cursor.getInt(_cursorIndexOfInterceptedOrderId),
            _cursor.isNull(_cursorIndexOfMatter) ? null : _cursor.getString(_cursorIndexOfMatter),
            _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus),
            _cursor.isNull(_cursorIndexOfBackpaymentAmount) ? null : _cursor.getString(_cursorIndexOfBackpaymentAmount),
            _cursor.isNull(_cursorIndexOfWhenStart) ? null : _cursor.getString(_cursorIndexOfWhenStart),
            _cursor.isNull(_cursorIndexOfOrderName) ? null : _cursor.getString(_cursorIndexOfOrderName),
            _cursor.isNull(_cursorIndexOfDispatcherPhone) ? null : _cursor.getString(_cursorIndexOfDispatcherPhone),
            _cursor.isNull(_cursorIndexOfContactPerson) ? null : _cursor.getString(_cursorIndexOfContactPerson),
            _cursor.isNull(_cursorIndexOfContactPhone) ? null : _cursor.getString(_cursorIndexOfContactPhone),
            _cursor.isNull(_cursorIndexOfContactPhoneAlt) ? null : _cursor.getString(_cursorIndexOfContactPhoneAlt),
            _cursor.getInt(_cursorIndexOfRequireLoading) != 0,
            _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote),
            _cursor.isNull(_cursorIndexOfNoteForCourier) ? null : _cursor.getString(_cursorIndexOfNoteForCourier),
            _cursor.isNull(_cursorIndexOfNoteForOrder) ? null : _cursor.getString(_cursorIndexOfNoteForOrder),
            _cursor.isNull(_cursorIndexOfTotalWeightKg) ? null : _cursor.getInt(_cursorIndexOfTotalWeightKg),
            _cursor.isNull(_cursorIndexOfTotalWeightLabel) ? null : _cursor.getString(_cursorIndexOfTotalWeightLabel),
            _cursor.isNull(_cursorIndexOfDetailCurrencyFromClient) ? null : _cursor.getString(_cursorIndexOfDetailCurrencyFromClient),
            _cursor.isNull(_cursorIndexOfPaymentMethod) ? null : _cursor.getString(_cursorIndexOfPaymentMethod),
            _cursor.isNull(_cursorIndexOfBackpaymentDetails) ? null : _cursor.getString(_cursorIndexOfBackpaymentDetails),
            _cursor.getInt(_cursorIndexOfBackpaymentComplete) != 0,
            _cursor.getInt(_cursorIndexOfIsBackpaymentPhotoRequired) != 0,
            _cursor.getInt(_cursorIndexOfIsMotoboxRequired) != 0,
            _cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getInt(_cursorIndexOfParentId)));
      }
      return _result;
    } finally {
      // Released in finally so the cursor and query do not leak if a row fails to convert.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the route points whose parentId equals the contract id, in no declared order, since
   * the query has no ORDER BY.
   */
  private List<RoutePointEntity> queryRoutePoints(final long parentId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RoutePointEntity WHERE parentId = ?", 1);
    _statement.bindLong(1, parentId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfSubwayStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "subwayStationName");
      final int _cursorIndexOfSubwayStationColor = CursorUtil.getColumnIndexOrThrow(_cursor, "subwayStationColor");
      final int _cursorIndexOfEstimatedArrivalDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedArrivalDatetime");
      final int _cursorIndexOfEstimatedLateArrivalDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedLateArrivalDatetime");
      final int _cursorIndexOfEstimatedVisitedDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedVisitedDatetime");
      final int _cursorIndexOfExecutionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "executionStatus");
      final int _cursorIndexOfCompositePayAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "compositePayAmount");
      final int _cursorIndexOfIsTimeHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isTimeHidden");
      final int _cursorIndexOfPointDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pointDeliveryStatus");
      final List<RoutePointEntity> _result = new ArrayList<RoutePointEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow the RoutePointEntity constructor order; the dates come back as DateTime
        // in the default zone and the enums through valueOf.
        _result.add(new RoutePointEntity(
            _cursor.getInt(_cursorIndexOfPointId),
            _cursor.getInt(_cursorIndexOfOrderId),
            _cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getInt(_cursorIndexOfParentId),
            _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress),
            _cursor.isNull(_cursorIndexOfSubwayStationName) ? null : _cursor.getString(_cursorIndexOfSubwayStationName),
            _cursor.isNull(_cursorIndexOfSubwayStationColor) ? null : _cursor.getString(_cursorIndexOfSubwayStationColor),
            _cursor.isNull(_cursorIndexOfEstimatedArrivalDatetime) ? null : new DateTime(_cursor.getLong(_cursorIndexOfEstimatedArrivalDatetime)),
            _cursor.isNull(_cursorIndexOfEstimatedLateArrivalDatetime) ? null : new DateTime(_cursor.getLong(_cursorIndexOfEstimatedLateArrivalDatetime)),
            _cursor.isNull(_cursorIndexOfEstimatedVisitedDatetime) ? null : new DateTime(_cursor.getLong(_cursorIndexOfEstimatedVisitedDatetime)),
            _cursor.isNull(_cursorIndexOfExecutionStatus) ? null : ExecutionStatus.valueOf(_cursor.getString(_cursorIndexOfExecutionStatus)),
            new BigDecimal(_cursor.getString(_cursorIndexOfCompositePayAmount)),
            _cursor.getInt(_cursorIndexOfIsTimeHidden) != 0,
            _cursor.isNull(_cursorIndexOfPointDeliveryStatus) ? null : PointDeliveryStatus.valueOf(_cursor.getString(_cursorIndexOfPointDeliveryStatus))));
      }
      return _result;
    } finally {
      // Released in finally so the cursor and query do not leak if a row fails, for example on an
      // unknown status name.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converter classes are required from the database; ContractEntityConverter is created
   * directly in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
