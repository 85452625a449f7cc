package dramerex;

/** The code a jq0 error carries. */
public enum i71 {
    INTERNAL_ERROR,
    WEB_VIEW_ERROR
}
