package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import java.nio.ByteBuffer;

/**
 * Each deletion is first offered to EmojiEditHelper. The wrapped connection deletes only when the
 * helper returns false.
 */
public final class EmojiInputConnection extends InputConnectionWrapper
{
    public final TextView textView;
    public final EmojiEditHelper emojiProcessor;

    public EmojiInputConnection(
            EditorInfo editorInfo, InputConnection inputConnection, TextView tv)
    {
        // Not mutable: the wrapped target cannot be replaced later.
        super(inputConnection, false);
        this.textView = tv;
        this.emojiProcessor = new EmojiEditHelper(3);
        // The editor extras are written only when the registry exists and its load state is 1;
        // otherwise the connection works but adds nothing to the extras.
        if (EmojiRegistry.instance != null)
        {
            EmojiRegistry registry = EmojiRegistry.get();
            if (registry.getLoadState() == 1)
            {
                // A null EditorInfo has nowhere to hold extras, so the constructor stops here; the
                // fields are already set.
                if (editorInfo == null)
                {
                    return;
                }
                // Extras may be null; a new bundle keeps the puts below from failing.
                if (editorInfo.extras == null)
                {
                    editorInfo.extras = new Bundle();
                }
                BillingClientBuilder it = registry.helper;
                BaseBundle baseBundle = editorInfo.extras;
                TagKeyedIterator metadata = (MetadataList) ((SharedState) it.repository).metadataTable;
                // An offset of 0 means the entry is absent, so metadata version 0 is reported.
                int offset0 = metadata.getShortAt(4);
                int result0 = (offset0 != 0)
                        ? ((ByteBuffer) metadata.buffer).getInt(offset0 + metadata.index)
                        : 0;
                baseBundle.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                        result0);
                editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll",
                        false);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength)
    {
        Editable editable = textView.getEditableText();
        // Passes false here and true in the code-point variant, matching the unit each platform
        // method counts in.
        boolean result = EmojiEditHelper.deleteSurroundingCodePoints(this, editable, beforeLength,
                afterLength, false);
        // Returns true if either the helper or the wrapped connection handled the deletion.
        if (!result)
        {
            if (!super.deleteSurroundingText(beforeLength, afterLength))
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength,
                                                                 int afterLength)
    {
        Editable editable = textView.getEditableText();
        boolean result = EmojiEditHelper.deleteSurroundingCodePoints(this, editable, beforeLength,
                afterLength, true);
        if (!result)
        {
            if (!super.deleteSurroundingTextInCodePoints(beforeLength,
                    afterLength))
            {
                return false;
            }
        }

        return true;
    }
}
