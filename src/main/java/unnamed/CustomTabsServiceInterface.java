/*
 * Binder interface; its descriptor swaps each '$' for '.' at class load.
 */
package unnamed;

import android.os.IInterface;

public interface CustomTabsServiceInterface extends IInterface
{
    public static final String descriptor = "android$support$customtabs$ICustomTabsService".replace('$', '.');
}
