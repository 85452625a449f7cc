package dramerex;

/**
 * Stand-in for the ads SDK's error step that ErrorMapper runs on a failed ad request. The ads SDK
 * is not rebuilt and reaches no server here, so the failure itself is handed on as the result.
 */
public class na2 {
    public Object a(unnamed.RequestException e) {
        return e;
    }

    public Object a(java.net.UnknownHostException e) {
        return e;
    }

    public Object a(java.net.SocketException e) {
        return e;
    }
}
