/*
 * Room's implementation of AppDatabase at schema version 1. createOpenHelper builds the open
 * helper, whose delegate creates, drops, opens and checks the single LighterSelecter table;
 * createInvalidationTracker names the table to watch; clearAllTables empties it; and
 * lighterSelecterDao hands out one DAO per database. The hash written into room_master_table and
 * the one passed to RoomOpenHelper must be equal, or Room will not accept the stored schema as
 * this one.
 */
package com.raltanor.flashlight.free.touch.light.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.lighter.database.dao.LighterSelecterDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The implementation Room's annotation processor would generate for AppDatabase (no processor
 * runs in this build, so it is written out): schema version 1, one table, LighterSelecter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Built on first use and then shared; volatile, so a thread that sees it non-null sees it fully
  // built.
  private volatile LighterSelecterDaoImpl _lighterSelecterDaoImpl;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version Room compares with the one stored in the file to decide whether
    // a migration must run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // localId is AUTOINCREMENT, so ids of deleted rows are not reused; both text columns
        // accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LighterSelecter` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lighterSelecterTop` TEXT, `lighterSelecterBottom` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads row 42 on open and compares its hash with the one given to RoomOpenHelper
        // below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72ac09e79d65b3bd7842b3c6ca015135')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration; each registered callback is told after the table is
        // dropped.
        _db.execSQL("DROP TABLE IF EXISTS `LighterSelecter`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is kept and the invalidation tracker set up on it before the callbacks
        // run, so tracking is in place for anything they query.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS sync triggers before a migration; with no FTS table here there are none
        // to find.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLighterSelecter = new HashMap<String, TableInfo.Column>(3);
        // Expected shape: localId INTEGER, not null, at primary-key position 1; the text columns
        // nullable and outside the key; no foreign keys or indices.
        _columnsLighterSelecter.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLighterSelecter.put("lighterSelecterTop", new TableInfo.Column("lighterSelecterTop", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLighterSelecter.put("lighterSelecterBottom", new TableInfo.Column("lighterSelecterBottom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLighterSelecter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLighterSelecter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLighterSelecter = new TableInfo("LighterSelecter", _columnsLighterSelecter, _foreignKeysLighterSelecter, _indicesLighterSelecter);
        final TableInfo _existingLighterSelecter = TableInfo.read(_db, "LighterSelecter");
        // Any difference from what TableInfo.read finds on disk fails the open, and the message
        // carries both shapes.
        if (! _infoLighterSelecter.equals(_existingLighterSelecter)) {
          return new RoomOpenHelper.ValidationResult(false, "LighterSelecter(app.lighter.database.entity.LighterSelecter).\n"
                  + " Expected:\n" + _infoLighterSelecter + "\n"
                  + " Found:\n" + _existingLighterSelecter);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "72ac09e79d65b3bd7842b3c6ca015135");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration chooses the SQLite open helper; the callback above drives
    // create, migrate and open on it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No FTS shadow tables and no views; LighterSelecter is the one table whose changes observers
    // hear about.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LighterSelecter");
  }

  @Override
  public void clearAllTables() {
    // Room asserts this runs off the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction; the checkpoint and VACUUM follow in finally, after it
      // ends, since SQLite cannot VACUUM inside a transaction.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LighterSelecter`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the deletion into the main file before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // When a caller holds an outer transaction, the database is still in one and VACUUM is
      // skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LighterSelecterDaoImpl lighterSelecterDao() {
    // Double-checked: once built, the lock is skipped, and the second null check under the lock
    // stops two threads from building two DAOs.
    if (_lighterSelecterDaoImpl != null) {
      return _lighterSelecterDaoImpl;
    } else {
      synchronized(this) {
        if(_lighterSelecterDaoImpl == null) {
          _lighterSelecterDaoImpl = new LighterSelecterDaoImpl(this);
        }
        return _lighterSelecterDaoImpl;
      }
    }
  }
}
