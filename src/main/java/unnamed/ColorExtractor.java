package unnamed;

import android.content.Context;

import java.util.List;

/** The theme preview request's callback: told the preview's refreshed items, to take their colours. */
public interface ColorExtractor {
    void onPreviewItems(Context context, List items);
}
