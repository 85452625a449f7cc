/*
 * Immutable app entry holding an id, package, label and bitmap, plus the uppercase first character
 * of the label for letter icons.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Locale;

public final class LetterIcon {
    public final long id;

    public final String packageName;

    public final String label;

    // label 去掉首尾空白后的第一个字符（大写），label 为空白时为 "?"
    public final String initial;

    public final Bitmap icon;

    public LetterIcon(long id, String packageName, String label, Bitmap icon) {
        this.id = id;

        this.packageName = packageName;

        this.label = label;

        // 生成首字母
        String trimmed = label.trim();
        // codePointAt keeps a surrogate pair whole; e.g. "  maps" gives "M". Uppercasing follows
        // the default locale, so the result can differ between locales.
        String initialStr = trimmed.isEmpty() ? "?" :new String(Character.toChars(trimmed.codePointAt(0)))
                    .toUpperCase(Locale.getDefault());
        this.initial = initialStr;
        this.icon = icon;
    }

}
