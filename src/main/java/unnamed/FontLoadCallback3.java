/*
 * Applies a font that ResourcesCompat loads asynchronously to a TextView. On API 28 and later,
 * when a weight other than -1 is given, the typeface is first re-created with that weight and with
 * italic taken from the style. It is used only while the shared AsyncFontState still marks a load
 * as pending; it is then stored there and set on the view if the view is still alive. The change
 * is posted when the view is attached and applied at once otherwise. Retrieval failures are
 * ignored.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontLoadCallback3 extends androidx.core.content.res.ResourcesCompat.FontCallback
{
    public final AsyncFontState state;
    public final int weight;
    public final int style;
    /**
     * Weak, so a pending font load does not keep the view alive.
     */
    public final WeakReference textViewRef;

    public FontLoadCallback3(AsyncFontState helper, int i, int j, WeakReference weakreference)
    {
        state = helper;
        weight = i;
        style = j;
        textViewRef = weakreference;
    }

    @Override
    public final void onFontRetrievalFailed(int i)
    {
    }

    @Override
    public final void onFontRetrieved(Typeface typeface)
    {
        // Bit 2 of the style marks italic
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && weight != -1)
        {
            typeface = Typeface.create(typeface, weight, (style & 2) != 0);
        }
        AsyncFontState helper = state;
        if (helper.asyncFontPending)
        {
            helper.fontTypeface = typeface;
            TextView textView = (TextView)textViewRef.get();
            if (textView != null)
            {
                // The style passed to the view comes from the shared state, not from this
                // callback's own style field.
                int i = helper.style;
                if (textView.isAttachedToWindow())
                {
                    textView.post(new ReloadTask(textView, typeface, i, 0));
                    return;
                } else
                {
                    textView.setTypeface(typeface, i);
                    return;
                }
            }
        }
    }
}
