package layout;

/** The layout a widget panel load is for; no caller builds one yet (loadWidgets gets null). */
public final class WidgetLayout {
}
