package dramerex;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK's app-open ad settings; B0 is its shared (empty) list. The ads SDK is
 * not rebuilt.
 */
public class h1 {
    public static final List B0 = Collections.EMPTY_LIST;
}
