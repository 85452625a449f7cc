package dramerex;

/**
 * Stand-in for the ad SDK's query-info holder: the last query string handed to it. The ads SDK is
 * not rebuilt.
 */
public class ap1 {
    public String query;

    public static void a(ap1 holder, String query) {
        holder.query = query;
    }

    /** Clears the query. */
    public static void a(ap1 holder) {
        holder.query = null;
    }
}
