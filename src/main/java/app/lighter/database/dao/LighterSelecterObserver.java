package app.lighter.database.dao;

import java.util.Set;

/**
 * Ties table change notifications to one live data object.
 */
public class LighterSelecterObserver extends f.x.c.c_2 {

    public final f.p.b liveData;

    public LighterSelecterObserver(f.p.b liveData, String firstTable, String... rest) {
        super(firstTable, rest);
        this.liveData = liveData;
    }

    // Invalidates the live data whenever an observed table changes
    @Override
    public void a(Set<String> tables) {
        // Any change to an observed table makes the live data query run again.
        liveData.b();
    }
}
