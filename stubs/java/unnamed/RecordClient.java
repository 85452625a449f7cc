package unnamed;

/** Stand-in for the Clearcut logger's (not served) Play services client. */
public final class RecordClient extends BaseServiceClient {
}
