/*
 * Keeps one TaskRunner per process, created by the first getInstance call; the constructor throws
 * once an instance exists, so other code must go through getInstance.
 */
package app.lighter.effects;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskRunner {

    public static final Object lock = new Object();

    public static TaskRunner instance = null;

    static {
        new ArrayList<>();
    }

    public TaskRunner(Context context) {
        Handler handler = new Handler(Looper.getMainLooper());
        HashMap hashMap = new HashMap();
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
        // Sizes the pool at twice the processor count: for example, 4 processors give 8 core and 8
        // maximum threads, with a 60-second keep-alive and an unbounded queue.
        int corePoolSize = Runtime.getRuntime().availableProcessors();
        context.getApplicationContext();
        int maxPoolSize = corePoolSize * 2;
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(maxPoolSize, maxPoolSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue());
    }

    public static TaskRunner getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TaskRunner(context);
                }
            }
        }
        return instance;
    }

}
