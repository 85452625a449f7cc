package unnamed;

/** The payload of a request as it passes through a value mapper unchanged; no member is read. */
public interface RequestPayload {
}
