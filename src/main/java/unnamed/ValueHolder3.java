package unnamed;

import android.widget.AutoCompleteTextView;

public final class ValueHolder3 implements DataFetcher2, ValueProvider {
    public final Object value;
    /** The dropdown field whose popup state is tracked, and whether its popup last showed. */
    public AutoCompleteTextView dropdownView;
    public boolean popupShowing;

    public ValueHolder3(Object obj) {
        this.value = obj;
    }

    public static ValueHolder3 of(Object obj) {
        if (obj != null) {
            return new ValueHolder3(obj);
        }
        ErrorReporter3.report("instance cannot be null");
        return null;
    }

    @Override
    public Object get() {
        return this.value;
    }

    @Override
    public void flushBuffer() {
    }

    @Override
    public Object getAndReset() {
        return this.value;
    }

    /** Marks the dropdown field activated while its popup shows, once per change. */
    public void onPopupStateChanged(boolean showing) {
        if (showing != popupShowing) {
            dropdownView.setActivated(showing);
        }
    }
}
