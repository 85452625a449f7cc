package unnamed;

/**
 * Stand-in for the androidx datastore source that FlowStepLambda tag 1 captures (not served); no
 * member of it is read.
 */
public interface SharedSource {
}
