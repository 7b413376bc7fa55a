/*
 * Delegates equality and hashing to the wrapped LocaleList, so the two stay consistent as the hash
 * contract requires.
 */
package locale;

import android.os.LocaleList;

/**
 * Wraps a platform LocaleList; two wrappers are equal when their lists are.
 */
public final class LocaleListWrapper {
    /**
     * Must be set before equals or hashCode is called; changing it while the wrapper is in a
     * hash-based collection changes its hash and loses the entry.
     */
    public LocaleList localeList;

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LocaleListWrapper && this.localeList.equals(((LocaleListWrapper) obj).localeList);
    }

    @Override
    public int hashCode() {
        return this.localeList.hashCode();
    }
}
