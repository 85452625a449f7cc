package unnamed;

/**
 * How far a call got before its stream closed: processed by the server, refused before the server
 * saw it, dropped by the client, or miscarried (never left the client), which decides whether a
 * retry is transparent.
 */
public enum ProgressKind {
    PROCESSED,
    REFUSED,
    DROPPED,
    MISCARRIED
}
