/*
 * Recycler adapter listing font family names, each drawn in its own typeface when one is
 * available. Binding reads FontLoader's shared typeface cache; on a miss the row shows sans-serif
 * and, while loadState is 0, asks FontLoader to fetch the font asynchronously. A tag on the label
 * records which family the row currently shows, so a late load cannot paint a recycled row.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class FontAdapter extends RecyclerBaseAdapter {
    /**
     * Holds String family names; the position in this list is the adapter position.
     */
    public final ArrayList fonts = new ArrayList();
    /**
     * Volatile so a change made on another thread is seen by the next bind; any value other than 0
     * stops new font requests.
     */
    public volatile int loadState = 0;
    public ValueListener listener;

    /** Rebinds the rows; while loadState is 0 each row loads its own typeface as it binds. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override // unnamed.RecyclerBaseAdapter
    public final int getItemCount() {
        return this.fonts.size();
    }

    @Override // unnamed.RecyclerBaseAdapter
    public final long getItemId(int i) {
        // Ids come from the family name, so the same name keeps the same id across refreshes.
        return ((String) this.fonts.get(i)).hashCode();
    }

    @Override // unnamed.RecyclerBaseAdapter
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        FontViewHolder fontViewHolder = (FontViewHolder) baseViewHolder;
        String str = (String) this.fonts.get(i);
        fontViewHolder.label.setText(str);
        fontViewHolder.label.setTag(R.id.tag_font_family, str);
        Typeface typeface = (Typeface) FontLoader.typefaceCache.get(str);
        TextView textView = fontViewHolder.label;
        if (typeface != null) {
            // Comparing the current typeface first avoids resetting a typeface the row already
            // uses.
            if (textView.getTypeface() != typeface) {
                fontViewHolder.label.setTypeface(typeface);
            }
        } else {
            if (textView.getTypeface() != Typeface.SANS_SERIF) {
                fontViewHolder.label.setTypeface(Typeface.SANS_SERIF);
            }
            if (this.loadState == 0) {
                // Request for a regular style: width 100, weight 400, not italic.
                ColorQuantizer fontRequest = new ColorQuantizer(str);
                fontRequest.setWidth(100.0f);
                fontRequest.setWeight(400);
                fontRequest.setItalic(0.0f);
                fontRequest.fifth = Boolean.TRUE;
                // The font is applied only while the row still shows the family it was asked for.
                FontLoader.loadTypeface(fontViewHolder.itemView.getContext(), fontRequest, str, value -> {
                    if (str.equals(fontViewHolder.label.getTag(R.id.tag_font_family))) {
                        fontViewHolder.label.setTypeface((Typeface) value);
                    }
                });
            }
        }
        // The click handler gets this adapter, the holder and the family name, with action code 9.
        fontViewHolder.itemView.setOnClickListener(new ClickActionHandler2(this, fontViewHolder, str, 9));
    }

    @Override // unnamed.RecyclerBaseAdapter
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cloud_font_item, viewGroup, false));
    }
}
