/*
 * Wraps the input connection of a TextView so that every deletion around the cursor is first
 * handed to EmojiCompat, which can remove an emoji span as a whole. The constructor also writes
 * EmojiCompat's metadata into the editor info, but only when EmojiCompat is configured and has
 * finished loading. The two delete methods differ only in whether the lengths count chars or code
 * points.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Each deletion is first offered to EmojiCompat. The wrapped connection deletes only when the
 * helper returns false.
 */
public final class EmojiInputConnection extends InputConnectionWrapper
{
    public final TextView textView;

    public EmojiInputConnection(
            EditorInfo editorInfo, InputConnection inputConnection, TextView tv)
    {
        // Passing false makes the wrapped target fixed for the life of this wrapper.
        super(inputConnection, false);
        this.textView = tv;
        // EmojiCompat.get fails when EmojiCompat was never configured, so this check comes first.
        // The load-state check then skips the metadata update while loading is pending or has
        // failed.
        if (EmojiCompat.isConfigured())
        {
            EmojiCompat registry = EmojiCompat.get();
            if (registry.getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED)
            {
                // A null editor info only skips the metadata update; the connection still wraps
                // and handles deletions.
                if (editorInfo == null)
                {
                    return;
                }
                // updateEditorInfo writes into the extras bundle, so the bundle is created here if
                // it is missing.
                if (editorInfo.extras == null)
                {
                    editorInfo.extras = new Bundle();
                }
                // Puts the metadata version and replaceAll=false into the extras.
                registry.updateEditorInfo(editorInfo);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength)
    {
        // The editable text is read on each call, so the handler always sees the current content
        // of the view.
        Editable editable = textView.getEditableText();
        // The final false tells EmojiCompat that the lengths are counted in chars; the code-point
        // variant below passes true instead.
        boolean result = EmojiCompat.handleDeleteSurroundingText(this, editable, beforeLength,
                afterLength, false);
        if (!result)
        {
            if (!super.deleteSurroundingText(beforeLength, afterLength))
            {
                return false;
            }
        }

        // True is returned when either EmojiCompat or the wrapped connection performed the
        // deletion.
        return true;
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength,
                                                                 int afterLength)
    {
        Editable editable = textView.getEditableText();
        // The true flag makes EmojiCompat treat beforeLength and afterLength as code points rather
        // than chars.
        boolean result = EmojiCompat.handleDeleteSurroundingText(this, editable, beforeLength,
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
