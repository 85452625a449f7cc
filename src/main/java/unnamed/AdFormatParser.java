package unnamed;

import java.util.Locale;

/** Parses an ad format from its name. */
public final class AdFormatParser {
  public static dramerex.w6 parseAdFormat(String format) {
    switch (format.toLowerCase(Locale.ROOT)) {
      case "app_open_ad":
        return dramerex.w6.APP_OPEN;
      default:
        return dramerex.w6.valueOf(format);
    }
  }
}
