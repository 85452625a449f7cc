package unnamed;

import android.view.View;

/**
 * A sheet with a header, a body and a footer, padded by one base value and by the window insets.
 */
public final class SheetPanel {
    public final Binding binding;
    public final Style style;

    public SheetPanel(Binding binding, Style style) {
        this.binding = binding;
        this.style = style;
    }

    public static final class Binding {
        public final View header;
        public final View body;
        public final View footer;

        public Binding(View header, View body, View footer) {
            this.header = header;
            this.body = body;
            this.footer = footer;
        }
    }

    public static final class Style {
        public final int padding;

        public Style(int padding) {
            this.padding = padding;
        }
    }
}
