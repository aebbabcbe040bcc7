package com.zenberel.delivery.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import courier.UserLocationDao;
import courier.UserLocationDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile UserLocationDao _userLocationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void a(SupportSQLiteDatabase _db) {
        _db.o("CREATE TABLE IF NOT EXISTS `user_locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `alt` REAL NOT NULL, `accuracy` REAL NOT NULL, `activeSsid` TEXT, `time` INTEGER NOT NULL)");
        _db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2ca1a852acb795d6ad66e978bba579ad')");
      }

      @Override
      public void b(SupportSQLiteDatabase _db) {
        _db.o("DROP TABLE IF EXISTS `user_locations`");
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(SupportSQLiteDatabase _db) {
        AppDatabase_Impl.this.a = _db;
        internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void f(SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.a(_db);
      }

      @Override
      public void e(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(
          SupportSQLiteDatabase _db) {
        final HashMap<String, androidx.room.util.TableInfo.a_2> _columnsUserLocations = new HashMap<String, androidx.room.util.TableInfo.a_2>(7);
        _columnsUserLocations.put("id", new androidx.room.util.TableInfo.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUserLocations.put("lat", new androidx.room.util.TableInfo.a_2("lat", "REAL", true, 0, null, 1));
        _columnsUserLocations.put("lon", new androidx.room.util.TableInfo.a_2("lon", "REAL", true, 0, null, 1));
        _columnsUserLocations.put("alt", new androidx.room.util.TableInfo.a_2("alt", "REAL", true, 0, null, 1));
        _columnsUserLocations.put("accuracy", new androidx.room.util.TableInfo.a_2("accuracy", "REAL", true, 0, null, 1));
        _columnsUserLocations.put("activeSsid", new androidx.room.util.TableInfo.a_2("activeSsid", "TEXT", false, 0, null, 1));
        _columnsUserLocations.put("time", new androidx.room.util.TableInfo.a_2("time", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.b_2> _foreignKeysUserLocations = new HashSet<androidx.room.util.TableInfo.b_2>(0);
        final HashSet<androidx.room.util.TableInfo.d_2> _indicesUserLocations = new HashSet<androidx.room.util.TableInfo.d_2>(0);
        final androidx.room.util.TableInfo _infoUserLocations = new androidx.room.util.TableInfo("user_locations", _columnsUserLocations, _foreignKeysUserLocations, _indicesUserLocations);
        final androidx.room.util.TableInfo _existingUserLocations = androidx.room.util.TableInfo.a(_db, "user_locations");
        if (! _infoUserLocations.equals(_existingUserLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "user_locations(com.zenberel.delivery.model.location.UserLocation).\n"
                  + " Expected:\n" + _infoUserLocations + "\n"
                  + " Found:\n" + _existingUserLocations);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2ca1a852acb795d6ad66e978bba579ad", "16e202041d81bb0be52c7f36bd43dab5");
    final SupportSQLiteOpenHelper.b_2 _sqliteConfig = SupportSQLiteOpenHelper.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final SupportSQLiteOpenHelper _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_locations");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().V0();
    try {
      super.beginTransaction();
      _db.o("DELETE FROM `user_locations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.k1()) {
        _db.o("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserLocationDao.class, UserLocationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    List<androidx.room.migration.Migration> _autoMigrations = Arrays.asList(new androidx.room.migration.Migration[0]);
    return _autoMigrations;
  }

  @Override
  public UserLocationDao getUserLocationDao() {
    if (_userLocationDao != null) {
      return _userLocationDao;
    } else {
      synchronized(this) {
        if(_userLocationDao == null) {
          _userLocationDao = new UserLocationDao_Impl(this);
        }
        return _userLocationDao;
      }
    }
  }
}
