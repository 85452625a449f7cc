package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What a purchase flow is launched with: the products (ProductParams, frozen), whether their
 * details name a package, the subscription-update settings and any extra items.
 */
public final class FlowParams {
    public boolean hasPackageName;
    public UpdateParams updateParams;
    public ArrayList extraItems = new ArrayList();
    public List productParams;

    public FlowParams() {
    }
}
