package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.Toast;

import com.lanravik.adapter.view.FontAwareTextView;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/**
 * Small shared helpers: dp sizes and rounded backgrounds for views built in code, text of edit
 * fields, the people tile grid, constant-time limb copies, JSON non-finite number errors, function
 * arity checks and executor dispatchers. Subclasses (HandlerExecutor2, ConfigHolder) and the
 * reflection helpers hold an instance as their base.
 */
public class ArgbUtils {

    public ArgbUtils() {
    }

    // --- views built in code ---

    /** dp to whole pixels, rounded. */
    public static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A filled rectangle with the given corner radius in pixels. */
    public static GradientDrawable roundedBackground(int color, int radiusPx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }

    /** A text view in the given colour and text size (sp). */
    public static FontAwareTextView createText(Context context, int color, int sizeSp) {
        FontAwareTextView text = new FontAwareTextView(context);
        text.setTextColor(color);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return text;
    }

    /** height * scale rounded, never below min. */
    public static int scaleAtLeast(int height, float scale, int min) {
        return Math.max(min, Math.round(height * scale));
    }

    /** value * scale rounded, never below min. */
    public static int scaleAtLeast(float value, float scale, int min) {
        return Math.max(min, Math.round(value * scale));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Searches the store for the query (the Play Store app, else its web page). */
    public static void openSearch(Context context, String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(query) + "&c=apps"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?c=apps&q=" + Uri.encode(query)));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException ignored) {
                // No store and no browser: nothing to open.
            }
        }
    }

    // --- text of edit fields ---

    /**
     * The suffix a collapsed notification group puts after its app label (NotificationListAdapter):
     * the newest notification's action count, in smaller type after a space; none for 0.
     */
    public static CharSequence buildSpannedSuffix(int count) {
        if (count <= 0) {
            return "";
        }
        android.text.SpannableString suffix = new android.text.SpannableString(" " + count);
        suffix.setSpan(new android.text.style.RelativeSizeSpan(0.75f), 1, suffix.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return suffix;
    }

    /** The text as a string; null gives "". */
    public static String asString(CharSequence text) {
        return text == null ? "" : text.toString();
    }

    // --- people tile grid ---

    /** Columns of faces on a people tile: 2 on a small tile, else one and a half per cell. */
    public static int columnCount(DisplayMode mode) {
        return mode == DisplayMode.S ? 2 : mode.columns * 3 / 2;
    }

    public static int rowCount(DisplayMode mode) {
        return mode == DisplayMode.S ? 2 : mode.rows * 3 / 2;
    }

    /**
     * The greatest common divisor of the cell count and the contact count; cells / gcd * contacts
     * is the number of frames before the rotation repeats.
     */
    public static int fit(int cells, int count) {
        int a = Math.abs(cells);
        int b = Math.abs(count);
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        return a == 0 ? 1 : a;
    }

    // --- constant-time limb copies (field arithmetic) ---

    /** Copies src into dst when condition is 1 and leaves dst when 0, without branching. */
    public static void copyIf(long[] dst, long[] src, int condition) {
        long mask = -(long) condition;
        for (int i = 0; i < dst.length; i++) {
            dst[i] ^= mask & (dst[i] ^ src[i]);
        }
    }

    // --- JSON non-finite numbers ---

    public static SerializationException nonFiniteException(double value, String output) {
        return new SerializationException("Unexpected special floating-point value " + value
                + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. "
                + "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: "
                + output);
    }

    /** Reading met NaN or an infinity: always throws. */
    public static void reportNonFinite(InputReader reader, double value) {
        throw new SerializationException("Unexpected special floating-point value " + value
                + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. "
                + "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'");
    }

    /** A map key whose kind JSON can't hold. */
    public static SerializationException unsupportedType(TreeNode keyType) {
        return new SerializationException("Value of type '" + keyType.getName()
                + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '"
                + keyType.getTarget() + "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
    }

    public static SerializationException unsupportedType(kotlinx.serialization.descriptors.SerialDescriptor keyType) {
        return new SerializationException("Value of type '" + keyType.getSerialName()
                + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '"
                + keyType.getKind() + "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
    }

    // --- function arity ---

    /**
     * The number of arguments the function object takes, or -1 when the object says nothing
     * about it.
     */
    public static int arityOf(Object function) {
        if (function instanceof ArityFunction) {
            return ((ArityFunction) function).getArity();
        }
        if (function instanceof LambdaBase) {
            return ((LambdaBase) function).getArity();
        }
        if (function instanceof kotlin.jvm.internal.FunctionBase) {
            return ((kotlin.jvm.internal.FunctionBase) function).getArity();
        }
        if (function instanceof kotlin.jvm.functions.Function0) {
            return 0;
        }
        if (function instanceof kotlin.jvm.functions.Function1 || function instanceof ValueFunction) {
            return 1;
        }
        if (function instanceof kotlin.jvm.functions.Function2 || function instanceof BinaryAction) {
            return 2;
        }
        if (function instanceof kotlin.jvm.functions.Function3 || function instanceof TripleFunction) {
            return 3;
        }
        return -1;
    }

    public static boolean isFunctionOfArity(int arity, Object value) {
        return value != null && arityOf(value) == arity;
    }

    /**
     * Fails with ClassCastException when the object is a function of another known arity; objects
     * that carry no arity pass.
     */
    public static void checkArity(int arity, Object function) {
        if (function == null) {
            return;
        }
        int actual = arityOf(function);
        if (actual != -1 && actual != arity) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function" + arity);
        }
    }

    // --- dispatchers ---

    public static CoroutineDispatcher fromExecutor(Executor executor) {
        return ExecutorsKt.from(executor);
    }
}
