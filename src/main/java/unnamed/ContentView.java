package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A content row. Built with a selection callback it is the command line's input row: the prompt
 * prefix followed by the single-line input (SelectionChangeListener, which runs selectionCallback
 * on every selection change); applyStyle gives both the console's colours, size and typeface, the
 * prefix in the prompt colour the echoed prompt lines use. Built with a context alone it is an
 * empty content layer (FirstRunLandView's).
 */
public final class ContentView extends LinearLayout {
    public final TextView prefixView;
    public final SelectionChangeListener editText;
    public final SessionStartAction selectionCallback;
    public SessionStartAction changeAction;

    public ContentView(Context context) {
        super(context);
        this.prefixView = null;
        this.editText = null;
        this.selectionCallback = null;
    }

    public ContentView(Context context, SessionStartAction selectionCallback) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(12.0F * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);

        this.prefixView = new TextView(context);
        this.prefixView.setSingleLine();
        addView(this.prefixView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.editText = new SelectionChangeListener(this, context);
        this.editText.setBackground(null);
        this.editText.setSingleLine();
        this.editText.setPadding(0, padding / 2, 0, padding / 2);
        this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        this.editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        addView(this.editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        // The keyboard's action (or Enter, once, on its press) runs the panel's change action.
        this.editText.setOnEditorActionListener((view, actionId, event) -> {
            if (this.changeAction != null && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                this.changeAction.run();
            }
            return true;
        });
        // Set last: the input's own setup changes its selection before the panel holds this row.
        this.selectionCallback = selectionCallback;
    }

    public final void applyStyle(String prefix, ColorPalette palette, int textSize, Typeface typeface) {
        this.prefixView.setText(prefix);
        this.prefixView.setTextColor(palette.colorFor(2));
        this.prefixView.setTextSize((float) textSize);
        this.prefixView.setTypeface(typeface);
        this.editText.setTextColor(palette.textColor);
        this.editText.setHintTextColor(palette.colorFor(8));
        this.editText.setTextSize((float) textSize);
        this.editText.setTypeface(typeface);
    }
}
