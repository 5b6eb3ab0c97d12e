package com.raltanor.flashlight.free.touch.light.data.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.lighter.database.dao.LighterSelecterDaoImpl;

/**
 * The app's one Room database, holding the LighterSelecter table. Room finds its implementation,
 * AppDatabase_Impl, beside it by name.
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    private static volatile AppDatabase instance = null;

    /**
     * A single companion instance, so Java calls AppDatabase.companion.getInstance(ctx).
     */
    public static final Companion companion = new Companion();

    /**
     * Implemented in AppDatabase_Impl, which builds the DAO once.
     */
    public abstract LighterSelecterDaoImpl lighterSelecterDao();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the database once, on the application context; later calls return the same one.
         */
        public final AppDatabase getInstance(Context context) {
            AppDatabase database = AppDatabase.instance;
            if (database == null) {
                // Locks on the one Companion, so only one builder ever runs. The second read sees
                // an instance another thread just set.
                synchronized (this) {
                    database = AppDatabase.instance;
                    if (database == null) {
                        // build does not open the file. Room opens it on first use, and
                        // getInstance never throws on the schema.
                        database = Room.databaseBuilder(context.getApplicationContext(),
                                AppDatabase.class, "flashlight_database").build();
                        AppDatabase.instance = database;
                    }
                }
            }
            return database;
        }
    }
}
