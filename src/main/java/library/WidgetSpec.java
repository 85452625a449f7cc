package library;

/** What a widget panel load is asked for; no caller builds one yet (loadWidgets gets null), so the panel shows every app. */
public final class WidgetSpec {
}
