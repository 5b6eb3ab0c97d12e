package app.lighter.repository;

import app.lighter.database.dao.LighterSelecterDao;
import app.lighter.database.dao.LighterSelecterDaoImpl;
import app.lighter.database.entity.LighterSelecter;
import app.lighter.effects.AppExecutors;

import f.z.a.f_2;

import java.util.List;
import java.util.concurrent.Executor;

import l.q.c.g_2;

/**
 * Runs its writes on the shared disk executor, so insert calls return before the rows are stored.
 */
public final class LighterSelecterRepository {

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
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
                g_2.a("lighterSelecterDao");
                throw null;
            }
            // Double-checked locking: only the first caller builds the instance, and later DAO
            // arguments are ignored.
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

    /**
     * If the executor or its disk thread is missing, the list is dropped silently.
     */
    public final void insertAll(final List<LighterSelecter> lighterSelecterList) {
        if (lighterSelecterList == null) {
            g_2.a("lighterSelecterList");
            throw null;
        }
        AppExecutors appExecutors = AppExecutors.Companion.getInstance();

        Executor diskIO2;

        if (appExecutors != null && (diskIO2 = appExecutors.diskIO) != null) {
            diskIO2.execute(new Runnable() {
                @Override
                public final void run() {
                    // Inserts every entry with the REPLACE adapter inside one transaction
                    LighterSelecterDaoImpl daoImpl = (LighterSelecterDaoImpl) dao;
                    // begin, mark success (k), end (d): the end call runs in finally, so the
                    // writes commit only when marked as successful.
                    daoImpl.__db.b();
                    try {
                        f.x.b adapter = daoImpl.__insertionAdapterOfLighterSelecter;
                        // Presumably checks the thread before the statement is acquired.
                        adapter.b.a();
                        // Takes the shared statement when it is free and creates a new one
                        // otherwise.
                        f_2 stmt = adapter.a(adapter.a.compareAndSet(false, true));
                        try {
                            // An empty list still opens and commits an empty transaction.
                            for (LighterSelecter lighterSelecter : lighterSelecterList) {
                                adapter.a(stmt, lighterSelecter);
                                ((f.z.a.g.e_2) stmt).c.executeInsert();
                            }
                        } finally {
                            // The statement is always handed back, even when an insert throws.
                            adapter.a(stmt);
                        }
                        daoImpl.__db.k();
                    } finally {
                        daoImpl.__db.d();
                    }
                }
            });
        }
    }

    /**
     * Uses the ABORT adapter, so inserting an existing localId throws on the disk thread and the
     * transaction is not marked successful.
     */
    public final void insert(final LighterSelecter lighterSelecter) {
        if (lighterSelecter == null) {
            g_2.a("lighterSelecter");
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
                    daoImpl.__db.b();
                    try {
                        f.x.b adapter = daoImpl.__insertionAdapterOfLighterSelecter1;
                        adapter.b.a();
                        f_2 stmt = adapter.a(adapter.a.compareAndSet(false, true));
                        try {
                            adapter.a(stmt, lighterSelecter);
                            ((f.z.a.g.e_2) stmt).c.executeInsert();
                        } finally {
                            adapter.a(stmt);
                        }
                        daoImpl.__db.k();
                    } finally {
                        daoImpl.__db.d();
                    }
                }
            });
        }
    }
}
