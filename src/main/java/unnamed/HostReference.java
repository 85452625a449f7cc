package unnamed;

/**
 * The host CharBuffer's kind-21 form keeps as its payload. Nothing builds that form, and no
 * member of the host is read.
 */
public interface HostReference {
}
