/*
 * Room-style data access for LighterSelecter rows. Two insertion adapters write entities: one
 * replaces a row on a key conflict and the other aborts. A query method returns observable live
 * data. The repository drives both adapters inside its own transactions through the public __db
 * and adapter fields. The query path registers an invalidation observer, so table writes trigger a
 * recompute.
 */
package app.lighter.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.lighter.database.entity.LighterSelecter;

import java.util.ArrayList;
import java.util.List;

public final class LighterSelecterDaoImpl implements LighterSelecterDao {
  public final RoomDatabase __db;

  /**
   * Used by the repository's bulk insert; on a key conflict SQLite deletes the existing row and
   * stores the new one.
   */
  public final EntityInsertionAdapter __insertionAdapterOfLighterSelecter;

  /**
   * Used by the repository's single insert; a key conflict makes the statement fail and the
   * adapter throw.
   */
  public final EntityInsertionAdapter __insertionAdapterOfLighterSelecter1;

  public LighterSelecterDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLighterSelecter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif stores a localId of 0 as NULL, so an entity built with the no-argument
        // constructor lets SQLite pick the key when localId is an integer primary key.
        return "INSERT OR REPLACE INTO `LighterSelecter`(`localId`,`lighterSelecterTop`,`lighterSelecterBottom`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object item) {
        LighterSelecter value = (LighterSelecter) item;
        stmt.bindLong(1, value.getLocalId());
        // Null fields are bound with bindNull because bindString does not accept null.
        if (value.top == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.top);
        }
        if (value.bottom == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.bottom);
        }
      }
    };
    this.__insertionAdapterOfLighterSelecter1 = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `LighterSelecter`(`localId`,`lighterSelecterTop`,`lighterSelecterBottom`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object item) {
        LighterSelecter value = (LighterSelecter) item;
        stmt.bindLong(1, value.getLocalId());
        if (value.top == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.top);
        }
        if (value.bottom == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.bottom);
        }
      }
    };
  }

  public LiveData<List<LighterSelecter>> getAllLighterSelecters() {
    // The statement is acquired once and reused by every recompute, then released back to Room
    // only when the live data object is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LighterSelecter", 0);
    return new ComputableLiveData<List<LighterSelecter>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer _observer;

      @Override
      public List<LighterSelecter> compute() {
        // The observer is registered on the first compute; this field keeps a strong reference to
        // it because the tracker holds it only weakly.
        if (_observer == null) {
          _observer = new LighterSelecterObserver(this, "LighterSelecter");
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so the result does not depend on the column order of
          // SELECT *; a missing column throws.
          final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("localId");
          final int _cursorIndexOfTop = _cursor.getColumnIndexOrThrow("lighterSelecterTop");
          final int _cursorIndexOfBottom = _cursor.getColumnIndexOrThrow("lighterSelecterBottom");
          // Presizes the list to the row count.
          final List<LighterSelecter> _result = new ArrayList<LighterSelecter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LighterSelecter _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpTop;
            if (_cursor.isNull(_cursorIndexOfTop)) {
              _tmpTop = null;
            } else {
              _tmpTop = _cursor.getString(_cursorIndexOfTop);
            }
            final String _tmpBottom;
            if (_cursor.isNull(_cursorIndexOfBottom)) {
              _tmpBottom = null;
            } else {
              _tmpBottom = _cursor.getString(_cursorIndexOfBottom);
            }
            _item = new LighterSelecter(_tmpLocalId,_tmpTop,_tmpBottom);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or read throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
