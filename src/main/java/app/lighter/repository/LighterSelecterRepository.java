/*
 * Singleton front for the LighterSelecter DAO that moves writes off the caller's thread. Each
 * insert method submits a task to the shared single-thread disk executor. That task casts the DAO
 * to its Room implementation and runs one insertion adapter inside a transaction, so calls return
 * at once and writes apply in submission order. Bulk inserts replace conflicting rows, while
 * single inserts abort on a conflict.
 */
package app.lighter.repository;

import app.lighter.database.dao.LighterSelecterDao;
import app.lighter.database.dao.LighterSelecterDaoImpl;
import app.lighter.database.entity.LighterSelecter;
import app.lighter.effects.AppExecutors;

import androidx.room.EntityInsertionAdapter;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class LighterSelecterRepository {

    /**
     * Volatile for the double-checked lock in getInstance.
     */
    public volatile static LighterSelecterRepository instance = null;

    public static final Companion Companion = new Companion();

    public final LighterSelecterDao dao;

    private LighterSelecterRepository(LighterSelecterDao dao) {
        this.dao = dao;
    }

    public static final class Companion {
        private Companion() {
        }

        public final LighterSelecterRepository getInstance(
                LighterSelecterDao lighterSelecterDao) {
            if (lighterSelecterDao == null) {
                Intrinsics.checkNotNullParameter(lighterSelecterDao, "lighterSelecterDao");
                throw null;
            }
            // Reads the field into a local once, so the fast path does a single volatile read. The
            // first DAO passed wins: later calls return the existing repository and ignore their
            // argument.
            LighterSelecterRepository instance = LighterSelecterRepository.instance;
            if (instance == null) {
                synchronized (this) {
                    instance = LighterSelecterRepository.instance;
                    if (instance == null) {
                        instance = new LighterSelecterRepository(lighterSelecterDao);
                        LighterSelecterRepository.instance = instance;
                    }
                }
            }
            return instance;
        }
    }

    public final void insertAll(final List<LighterSelecter> lighterSelecterList) {
        if (lighterSelecterList == null) {
            Intrinsics.checkNotNullParameter(lighterSelecterList, "lighterSelecterList");
            throw null;
        }
        // getInstance creates the executors on first use; if no disk executor is available, the
        // checks below skip the write without any error.
        AppExecutors appExecutors = AppExecutors.Companion.getInstance();

        Executor diskIO2;

        if (appExecutors != null && (diskIO2 = appExecutors.diskIO) != null) {
            // The work runs later on the disk thread, so the caller gets no result or error back.
            // The DAO must be the Room implementation, because any other type fails the cast on
            // that thread.
            diskIO2.execute(new Runnable() {
                @Override
                public final void run() {
                    // Inserts every entry with the REPLACE adapter inside one transaction
                    LighterSelecterDaoImpl daoImpl = (LighterSelecterDaoImpl) dao;
                    // begin, mark success, end: the end call runs in finally, so the
                    // writes commit only when marked as successful.
                    daoImpl.__db.beginTransaction();
                    try {
                        EntityInsertionAdapter adapter = daoImpl.__insertionAdapterOfLighterSelecter;
                        // Checks the thread, takes the shared statement when it is free (a new one
                        // otherwise), binds and inserts each entry, and always hands the statement
                        // back, even when an insert throws.
                        // An empty list still opens and commits an empty transaction.
                        adapter.insert(lighterSelecterList);
                        // Reached only if every insert succeeded; a throw from the adapter skips
                        // it, and endTransaction then rolls back the whole batch.
                        daoImpl.__db.setTransactionSuccessful();
                    } finally {
                        daoImpl.__db.endTransaction();
                    }
                }
            });
        }
    }

    public final void insert(final LighterSelecter lighterSelecter) {
        if (lighterSelecter == null) {
            Intrinsics.checkNotNullParameter(lighterSelecter, "lighterSelecter");
            throw null;
        }
        AppExecutors appExecutors = AppExecutors.Companion.getInstance();

        Executor diskIO2;
        if (appExecutors != null && (diskIO2 = appExecutors.diskIO) != null) {
            diskIO2.execute(new Runnable() {
                @Override
                public final void run() {
                    // Inserts one entry with the ABORT adapter inside a transaction
                    LighterSelecterDaoImpl daoImpl = (LighterSelecterDaoImpl) dao;
                    daoImpl.__db.beginTransaction();
                    try {
                        EntityInsertionAdapter adapter = daoImpl.__insertionAdapterOfLighterSelecter1;
                        // With the ABORT adapter, a key conflict throws here and skips
                        // setTransactionSuccessful, so endTransaction rolls back and the exception
                        // escapes on the disk thread.
                        adapter.insert(lighterSelecter);
                        daoImpl.__db.setTransactionSuccessful();
                    } finally {
                        daoImpl.__db.endTransaction();
                    }
                }
            });
        }
    }
}
