package unnamed;

import android.content.Context;

/**
 * Chooses which copy of a module to load from its local and remote versions: selection -1
 * keeps the local copy, 1 takes the remote one, 0 finds none.
 */
public interface ModuleVersionPolicy {
    FeatureItem2 selectModule(Context context, String moduleId, ModuleVersions versions);
}
