/*
 * Builds the SQLite open helper for the attribution database at schema version 1. It creates the
 * Attribution table on first open, drops it on a destructive migration, and on open checks that
 * the stored table matches the expected columns. Each lifecycle hook passes the event on to the
 * registered callbacks in list order. The same instance tracks changes to the Attribution table,
 * can empty it and compact the file, and lazily creates one AttributionDao_Impl that every caller
 * shares.
 */
package ru.mibetec.model.attribution.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AttributionDatabase_Impl extends AttributionDatabase {
  // volatile lets the unsynchronized null check in attributionDao see a DAO that another thread
  // has fully built.
  private volatile AttributionDao _attributionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version. The hash written into room_master_table in createAllTables
    // is the same text passed as both hash arguments below, so later opens can compare the stored
    // value against it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // attributionSource is the primary key, which is what makes insert replace per source;
        // campaign is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Attribution` (`attributionSource` TEXT NOT NULL, `mediaSource` TEXT NOT NULL, `campaign` TEXT, `installTime` TEXT NOT NULL, PRIMARY KEY(`attributionSource`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '725a154c49fd39c03ca12e89118959c5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // On a destructive migration the table and its data are dropped, then each callback is
        // told.
        _db.execSQL("DROP TABLE IF EXISTS `Attribution`");
        if (AttributionDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AttributionDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AttributionDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AttributionDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AttributionDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AttributionDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored before the invalidation tracker is set up on it. Callbacks
        // run last, so they see a database that is ready.
        AttributionDatabase_Impl.this.mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (AttributionDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AttributionDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AttributionDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers before any migration runs; this schema has no FTS tables.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Expected shape of the Attribution table. Each Column gives name, type, not-null flag and
        // primary-key position, so attributionSource at position 1 is the only key.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsAttribution = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
        _columnsAttribution.put("attributionSource", new androidx.room.util.TableInfo.Column("attributionSource", "TEXT", true, 1, null, 1));
        _columnsAttribution.put("mediaSource", new androidx.room.util.TableInfo.Column("mediaSource", "TEXT", true, 0, null, 1));
        _columnsAttribution.put("campaign", new androidx.room.util.TableInfo.Column("campaign", "TEXT", false, 0, null, 1));
        _columnsAttribution.put("installTime", new androidx.room.util.TableInfo.Column("installTime", "TEXT", true, 0, null, 1));
        // No foreign keys or indices are expected, so an index added to the real table would make
        // validation fail.
        final androidx.room.util.TableInfo _infoAttribution = new androidx.room.util.TableInfo("Attribution", _columnsAttribution, new HashSet<androidx.room.util.TableInfo.ForeignKey>(0), new HashSet<androidx.room.util.TableInfo.Index>(0));
        final androidx.room.util.TableInfo _existingAttribution = androidx.room.util.TableInfo.read(_db, "Attribution");
        if (! _infoAttribution.equals(_existingAttribution)) {
          return new RoomOpenHelper.ValidationResult(false, "Attribution(ru.mibetec.model.attribution.local.Attribution).\n"
                  + " Expected:\n" + _infoAttribution + "\n"
                  + " Found:\n" + _existingAttribution);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "725a154c49fd39c03ca12e89118959c5", "725a154c49fd39c03ca12e89118959c5");
    // Wraps the open callback in a helper configuration that uses the database name from the Room
    // configuration; the configured factory then builds the actual opener.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the Attribution table is observed; there are no shadow tables or views to map.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Attribution");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the delete, checkpoint and VACUUM below do
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Attribution`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint writes the log back into the main database
      // file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer transaction
      // is still open; the rows are deleted either way.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's converter list is empty, so Room has no converter instances to provide for it.
    _typeConvertersMap.put(AttributionDao.class, AttributionDao_Impl.getRequiredConverters());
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
    // There are no automatic migrations, so the list is empty and the spec set above stays empty
    // too.
    List<androidx.room.migration.Migration> _autoMigrations = Arrays.asList(new androidx.room.migration.Migration[0]);
    return _autoMigrations;
  }

  @Override
  public AttributionDao attributionDao() {
    // Double-checked creation: after the first call, later calls return the same DAO without
    // taking the lock.
    if (_attributionDao != null) {
      return _attributionDao;
    } else {
      synchronized(this) {
        if(_attributionDao == null) {
          _attributionDao = new AttributionDao_Impl(this);
        }
        return _attributionDao;
      }
    }
  }
}
