/*
 * Row model for LighterSelecter with an int key and two strings, plus value-based equals, hashCode
 * and toString so rows with equal fields compare equal in collections.
 */
package app.lighter.database.entity;

import kotlin.jvm.internal.Intrinsics;

public final class LighterSelecter {

    public int localId;

    public String top;

    public String bottom;

    public LighterSelecter(int localId, String lighterSelecterTop, String lighterSelecterBottom) {
        // Both strings are rejected when null, so every instance built through this constructor
        // starts with non-null text.
        if (lighterSelecterTop == null) {
            Intrinsics.checkNotNullParameter(lighterSelecterTop, "lighterSelecterTop");
            throw null;
        }
        if (lighterSelecterBottom == null) {
            Intrinsics.checkNotNullParameter(lighterSelecterBottom, "lighterSelecterBottom");
            throw null;
        }
        this.localId = localId;
        this.top = lighterSelecterTop;
        this.bottom = lighterSelecterBottom;
    }

    public final int getLocalId() {
        return localId;
    }

    public LighterSelecter() {
        // Default row: localId 0, which the insert adapters store as NULL, and two empty strings.
        this(0, "", "");
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LighterSelecter) {
                LighterSelecter other = (LighterSelecter) o;
                if (localId == other.localId && Intrinsics.areEqual((Object) top, (Object) other.top) && Intrinsics.areEqual((Object) bottom, (Object) other.bottom)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes (localId*31 + hash(top))*31 + hash(bottom); for example, localId 1 with two
        // empty strings gives (31+0)*31+0 = 961. The fields are public and mutable, so changing
        // one while the object sits in a hash set changes its hash.
        int result = localId * 31;
        result = (result + (top != null ? top.hashCode() : 0)) * 31;
        return result + (bottom != null ? bottom.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LighterSelecter(localId=" + localId + ", lighterSelecterTop=" + top
                + ", lighterSelecterBottom=" + bottom + ")";
    }
}
