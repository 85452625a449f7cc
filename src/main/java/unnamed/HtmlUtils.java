/*
 * Static pass-throughs to android.text.Html that convert between HTML strings and Spanned text,
 * forwarding the caller's flags, image getter and tag handler unchanged.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;

public abstract class HtmlUtils {

    public static String toHtmlText(Spanned spanned, int flags) {
        return Html.toHtml(spanned, flags);
    }

    public static Spanned fromHtmlWithHandlers(String text, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(text, flags, imageGetter, tagHandler);
    }

    public static Spanned fromHtmlText(String text, int flags) {
        return Html.fromHtml(text, flags);
    }
}
