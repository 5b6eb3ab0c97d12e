/*
 * Lazily creates one shared set of executors for the process: a single-thread disk executor, a
 * three-thread network pool and a main-thread executor that posts to the main looper. The
 * repository takes the disk executor from getInstance, so its database writes run one at a time in
 * the order they are submitted.
 */
package app.lighter.effects;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class AppExecutors {

    public static final Object lock = new Object();

    /**
     * Volatile so a thread that skips the lock still sees a fully constructed instance.
     */
    public static volatile AppExecutors instance;

    public static final Companion Companion = new Companion();

    public final Executor diskIO;

    private AppExecutors(final Executor diskIO, final Executor networkIO, final Executor mainThread) {
        this.diskIO = diskIO;
    }

    public static final class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper at construction, so any thread may submit work that then runs
         * on the UI thread.
         */
        public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // A null command is rejected with an exception naming the parameter before anything is
            // posted.
            if (command == null) {
                Intrinsics.checkNotNullParameter(command, "command");
                throw null;
            }
            mainThreadHandler.post(command);
        }
    }

    public static final class Companion {

        private Companion() {}

        public final AppExecutors getInstance() {
            // The null check is repeated inside the lock, so of two threads that race here only
            // the first creates executors.
            if (AppExecutors.instance == null) {
                synchronized (AppExecutors.lock) {
                    if (AppExecutors.instance == null) {
                        ExecutorService diskIO = Executors.newSingleThreadExecutor();
                        ExecutorService networkIO = Executors.newFixedThreadPool(3);
                        MainThreadExecutor mainThread = new MainThreadExecutor();
                        AppExecutors.instance = new AppExecutors(diskIO, networkIO, mainThread);
                    }
                }
            }
            return AppExecutors.instance;
        }
    }
}
