package unnamed;

import android.os.LocaleList;

public final class LocaleListWrapper {
  public final LocaleList localeList;

  public LocaleListWrapper(LocaleList localeList) {
    this.localeList = localeList;
  }

  public final boolean equals(Object other) {
    return localeList.equals(((LocaleListWrapper) other).localeList);
  }

  public final int hashCode() {
    return localeList.hashCode();
  }

  public final String toString() {
    return localeList.toString();
  }
}
