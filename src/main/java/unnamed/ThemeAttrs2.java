/*
 * Holds fixed int arrays of attribute resource ids. alertDialog refers to the app's generated
 * R.styleable.AlertDialog array instead of listing ids.
 */
package unnamed;

public abstract class ThemeAttrs2 {
    public static final int[] cardAttrs = {16843173, 16843551, 16844359, 2130968622, 2130969313};
    public static final int[] chipAttrs = {2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177};
    public static final int[] toolbarAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969169, 2130969178, 2130969179, 2130969180, 2130970071};
    public static final int[] appBarAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] alertDialog = com.lanravik.launcher.R.styleable.AlertDialog;
    public static final int[] switchAttrs = {16843173, 16844052};
}
