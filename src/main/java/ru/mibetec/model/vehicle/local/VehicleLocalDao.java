/*
 * Room DAO that stores vehicle types and models in SQLite and reads each type back together with
 * its models. Inserts go through insertion adapters that bind entity fields by position; deletes
 * reuse shared statements through acquire and release. getAllTypes reads every VehicleType row,
 * collects their ids as keys of a LongSparseArray, lets loadModelsByTypeIds fill each key's list
 * with the matching VehicleModel rows, then pairs each type with its list. Every public method
 * asserts that it is not inside a suspending transaction and runs in its own database transaction.
 */
package ru.mibetec.model.vehicle.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.collection.LongSparseArray;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VehicleLocalDao implements VehicleDao {
  /**
   * Database that all statements run against and whose transactions wrap each public method.
   */
  private final RoomDatabase __db;

  /**
   * Maps a VehicleType to the seven placeholders of its insert statement, in column order.
   */
  private final EntityInsertionAdapter<VehicleType> __insertionAdapterOfVehicleType;

  private final EntityInsertionAdapter<VehicleModel> __insertionAdapterOfVehicleModel;

  /**
   * Turns the tag list into a single text column on write and back into a list on read; the same
   * instance serves both directions.
   */
  private final VehicleTagsJsonConverter __vehicleTagsJsonConverter = new VehicleTagsJsonConverter();

  /**
   * Shared statements are compiled once and reused; each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteModels;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTypes;

  public VehicleLocalDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleType = new EntityInsertionAdapter<VehicleType>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a type whose id already exists overwrites that whole row
        // instead of failing.
        return "INSERT OR REPLACE INTO `VehicleType` (`id`,`parentTypeId`,`name`,`description`,`tags`,`isTransportType`,`sortOrder`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleType value) {
        stmt.bindLong(1, value.getId());
        // Nullable fields are bound as SQL NULL when absent; id and sortOrder are primitives and
        // are bound directly.
        if (value.getParentTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getParentTypeId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final String _tmp;
        // If the converter returns null for the tags, the column is stored as NULL.
        _tmp = __vehicleTagsJsonConverter.serializeTags(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the reader treats any
        // non-zero value as true.
        _tmp_1 = value.isTransportType() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, value.getSortOrder());
      }
    };
    this.__insertionAdapterOfVehicleModel = new EntityInsertionAdapter<VehicleModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `VehicleModel` (`id`,`typeId`,`name`,`tonnage`,`volume`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleModel value) {
        stmt.bindLong(1, value.getId());
        // typeId is bound without a null check; it is the column loadModelsByTypeIds matches
        // against type ids.
        stmt.bindLong(2, value.getTypeId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getTonnage() == null) {
          stmt.bindNull(4);
        } else {
          // Tonnage is stored as an integer and volume as text, each NULL when absent.
          stmt.bindLong(4, value.getTonnage());
        }
        if (value.getVolume() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVolume());
        }
      }
    };
    this.__preparedStmtOfDeleteModels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VehicleModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VehicleType";
        return _query;
      }
    };
  }

  @Override
  public void insertTypes(List<VehicleType> types) {
    // Room's guard against calling this blocking method from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction; if any row throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back the entire list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVehicleType.insert(types);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertModels(List<VehicleModel> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVehicleModel.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllModels() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it returns to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteModels.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteModels.release(_stmt);
    }
  }

  @Override
  public void deleteAllTypes() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, execute, release pattern as deleteAllModels, applied to the type table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTypes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTypes.release(_stmt);
    }
  }

  @Override
  public List<VehicleTypeWithModels> getAllTypes() {
    // The query has no parameters, hence the argument count of 0 passed to acquire.
    final String _sql = "SELECT * FROM VehicleType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The type query and the model query run inside one transaction, so both read the same data.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow fails immediately if the result lacks any column the mapping below
        // needs.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfParentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTypeId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
        final int _cursorIndexOfIsTransportType = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransportType");
        final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
        // Maps each type id to the list its models will be added to. The first pass gives every
        // non-null id an empty list; duplicate ids share one list.
        final LongSparseArray<ArrayList<VehicleModel>> _collectionModels = new LongSparseArray<ArrayList<VehicleModel>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<VehicleModel> _tmpModels = _collectionModels.get(_tmpKey);
            if (_tmpModels == null) {
              _tmpModels = new ArrayList<VehicleModel>();
              _collectionModels.put(_tmpKey, _tmpModels);
            }
          }
        }
        // Rewinds to before the first row so the second pass visits every row again.
        _cursor.moveToPosition(-1);
        // Fills the lists inside _collectionModels in place; nothing is returned.
        loadModelsByTypeIds(_collectionModels);
        // Sized to the row count because exactly one result item is added per cursor row.
        final List<VehicleTypeWithModels> _result = new ArrayList<VehicleTypeWithModels>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final VehicleTypeWithModels _item;
          final VehicleType _tmpVehicleType;
          // The type is null only when every column of the row is null; otherwise it is built from
          // the row.
          if (_cursor.isNull(_cursorIndexOfId)  && _cursor.isNull(_cursorIndexOfParentTypeId)  && _cursor.isNull(_cursorIndexOfName)  && _cursor.isNull(_cursorIndexOfDescription)  && _cursor.isNull(_cursorIndexOfTags)  && _cursor.isNull(_cursorIndexOfIsTransportType)  && _cursor.isNull(_cursorIndexOfSortOrder) ) {
            _tmpVehicleType = null;
          } else {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpParentTypeId;
            if (_cursor.isNull(_cursorIndexOfParentTypeId)) {
              _tmpParentTypeId = null;
            } else {
              _tmpParentTypeId = _cursor.getInt(_cursorIndexOfParentTypeId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            final List<VehicleTag> _tmpTagsConverted;
            // parseTags receives null when the tags column is NULL; what it returns then depends
            // on the converter.
            _tmpTagsConverted = __vehicleTagsJsonConverter.parseTags(_tmpTags);
            final boolean _tmpIsTransportType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTransportType);
            _tmpIsTransportType = _tmp != 0;
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _tmpVehicleType = new VehicleType(_tmpId,_tmpParentTypeId,_tmpName,_tmpDescription,_tmpTagsConverted,_tmpIsTransportType,_tmpSortOrder);
          }
          // Looks up the list filled earlier by id. A row with a null id gets a fresh empty list,
          // so setModels never receives null. Example: types 1 and 2 with two models whose typeId
          // is 1 give type 1 both models and type 2 an empty list.
          ArrayList<VehicleModel> _tmpModelsCollection = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpModelsCollection = _collectionModels.get(_tmpKey_1);
          }
          if (_tmpModelsCollection == null) {
            _tmpModelsCollection = new ArrayList<VehicleModel>();
          }
          _item = new VehicleTypeWithModels();
          _item.setVehicleType(_tmpVehicleType);
          _item.setModels(_tmpModelsCollection);
          _result.add(_item);
        }
        // Marked successful only after every row has been mapped, so an exception during mapping
        // leaves the transaction unsuccessful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and query are released before endTransaction runs in the outer finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Appends to each list in _map every VehicleModel whose typeId equals that list's key; results
   * are written into the map's lists, not returned.
   */
  private void loadModelsByTypeIds(final LongSparseArray<ArrayList<VehicleModel>> _map) {
    // An empty map would produce an empty IN () list, so no query is issued.
    if (_map.isEmpty()) {
      return;
    }
    // Query in chunks of 999 keys to stay under SQLite's bound-variable limit.
    if (_map.size() > 999) {
      // Example: 2500 keys are split into chunks of 999, 999 and 502. Each chunk holds the same
      // list objects as _map, so filling a chunk fills the caller's lists.
      LongSparseArray<ArrayList<VehicleModel>> _tmpInnerMap = new LongSparseArray<ArrayList<VehicleModel>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadModelsByTypeIds(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<VehicleModel>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the final, partial chunk; without this the last keys would get no models.
      if (_tmpIndex > 0) {
        loadModelsByTypeIds(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`typeId`,`name`,`tonnage`,`volume` FROM `VehicleModel` WHERE `typeId` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, so the argument count equals the number of keys.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map order, starting at parameter index 1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "typeId");
      // If the result has no typeId column, no rows can be matched to a key, and the method
      // returns with the lists untouched.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes match the column order of the SELECT built above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTypeId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfTonnage = 3;
      final int _cursorIndexOfVolume = 4;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Only rows whose typeId is a key in the map are added; other rows are skipped.
          final ArrayList<VehicleModel> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final VehicleModel _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpTonnage;
            if (_cursor.isNull(_cursorIndexOfTonnage)) {
              _tmpTonnage = null;
            } else {
              _tmpTonnage = _cursor.getInt(_cursorIndexOfTonnage);
            }
            final String _tmpVolume;
            if (_cursor.isNull(_cursorIndexOfVolume)) {
              _tmpVolume = null;
            } else {
              _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
            }
            _item_1 = new VehicleModel(_tmpId,_tmpTypeId,_tmpName,_tmpTonnage,_tmpVolume);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * No type converters are declared for this DAO, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

}
