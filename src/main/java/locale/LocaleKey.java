/*
 * Wraps a LocaleListWrapper so that equality, hash code and string form all come from the wrapped
 * list. Two keys are equal when their wrappers are equal.
 */
package locale;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleKey {
    /**
     * Must be set before equals, hashCode or toString runs, since each of them dereferences it.
     */
    public LocaleListWrapper mListPlus;

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LocaleKey) {
            return this.mListPlus.equals(((LocaleKey) obj).mListPlus);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.mListPlus.localeList.hashCode();
    }

    @Override
    public final String toString() {
        return this.mListPlus.localeList.toString();
    }

    static {
        Locale[] localeArr = new Locale[0];
        new LocaleList(localeArr);
    }
}
