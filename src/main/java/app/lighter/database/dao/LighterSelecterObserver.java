/*
 * Bridges Room's invalidation tracker to a ComputableLiveData: when any watched table changes, it
 * marks the live data stale, which schedules a fresh compute while the data has active observers.
 */
package app.lighter.database.dao;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;

import java.util.Set;

public class LighterSelecterObserver extends InvalidationTracker.Observer {

    public final ComputableLiveData liveData;

    public LighterSelecterObserver(ComputableLiveData liveData, String firstTable, String... rest) {
        super(firstTable, rest);
        this.liveData = liveData;
    }

    // Invalidates the live data whenever an observed table changes
    @Override
    public void onInvalidated(Set<String> tables) {
        liveData.invalidate();
    }
}
