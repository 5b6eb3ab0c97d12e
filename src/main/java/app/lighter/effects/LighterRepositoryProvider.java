/*
 * Hands callers the lighter-option repository backed by the app database. The database is looked
 * up with the application context rather than the one passed in, and its DAO is given to the
 * repository's own getInstance.
 */
package app.lighter.effects;

import android.content.Context;

import app.lighter.repository.LighterSelecterRepository;

import com.raltanor.flashlight.free.touch.light.data.database.AppDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class LighterRepositoryProvider {
    public static final LighterRepositoryProvider instance = new LighterRepositoryProvider();

    public static final LighterSelecterRepository getRepository(Context context) {
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) applicationContext, "context.applicationContext");
            AppDatabase database = AppDatabase.companion.getInstance(applicationContext);
            // A null database throws here instead of reaching the DAO call.
            if (database == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return LighterSelecterRepository.Companion.getInstance(database.lighterSelecterDao());
        }
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
    }
}
