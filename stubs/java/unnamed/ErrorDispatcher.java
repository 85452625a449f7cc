package unnamed;

/**
 * Stand-in for the consent SDK's error dispatcher, one of the parts ConsentComponents keeps. No
 * consent server is reached here, so it carries nothing.
 */
public final class ErrorDispatcher {
}
