/*
 * Wrapper around an Android LocaleList that builds lists from tag strings and keeps one shared
 * EMPTY instance. Equality, hashing and text all come from the wrapped list.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper {
  public final LocaleList localeList;

  /**
   * Returned by fromTags for null or empty input, so callers share one empty wrapper.
   */
  public static final LocaleListWrapper EMPTY = new LocaleListWrapper(LocaleList.getEmptyLocaleList());

  public LocaleListWrapper(LocaleList localeList) {
    this.localeList = localeList;
  }

  // Comma-separated BCP 47 tags, e.g. "en-US,fr".
  public static LocaleListWrapper fromTags(String tags) {
    if (tags == null || tags.isEmpty()) {
      return EMPTY;
    }
    // Each comma-separated tag becomes one entry, e.g. "en-US,fr" yields two locales.
    return new LocaleListWrapper(LocaleList.forLanguageTags(tags));
  }

  // null past the end of the list
  public final Locale getLocale(int index) {
    // Negative indexes also yield null instead of throwing.
    return index >= 0 && index < localeList.size() ? localeList.get(index) : null;
  }

  public final boolean equals(Object other) {
    // Two wrappers are equal when their lists are equal, which matches hashCode below.
    return localeList.equals(((LocaleListWrapper) other).localeList);
  }

  public final int hashCode() {
    return localeList.hashCode();
  }

  public final String toString() {
    return localeList.toString();
  }
}
