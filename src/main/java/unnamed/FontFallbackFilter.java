/*
 * Holds six preset RegexCompiler lists built from FeatureInfo entries, and resolveFallbacks turns
 * a config scene into such a list. Resolution returns an empty list when the config or its
 * rewarded settings are disabled, or when the matching scene is disabled. It returns the caller's
 * defaults when there is no scene, or when any RuntimeException occurs inside the try block.
 * Otherwise it builds one entry per enabled slot that has a valid ad unit id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class FontFallbackFilter
{
    /**
     * The first FeatureInfo argument fills the same position that resolveFallbacks fills from a
     * slot's code value; mediumFallbacks is the only preset with two entries.
     */
    public static final RegexCompiler defaultFallbacks = new RegexCompiler(new FeatureInfo[]{
            new FeatureInfo(10, "fallback", "")});

    public static final RegexCompiler serifFallbacks = new RegexCompiler(new FeatureInfo[]{
            new FeatureInfo(10, "fallback", "")});

    public static final RegexCompiler mediumFallbacks = new RegexCompiler(new FeatureInfo[]{
            new FeatureInfo(20, "medium", ""),
            new FeatureInfo(10, "fallback", "")});

    public static final RegexCompiler sansFallbacks = new RegexCompiler(new FeatureInfo[]{
            new FeatureInfo(10, "fallback", "")});

    public static final RegexCompiler monoFallbacks = new RegexCompiler(new FeatureInfo[]{
            new FeatureInfo(10, "fallback", "")});

    public static final RegexCompiler symbolFallbacks = new RegexCompiler(new FeatureInfo[]{
            new FeatureInfo(10, "fallback", "")});

    public static RegexCompiler resolveFallbacks(ThemeApplyResult sourceManager,
                                                 RegexCompiler defaultFallbacks,
                                                 DnaAdsConfig config)
    {
        // Read before the try block, so a null sourceManager throws here rather than falling back
        // to defaults.
        String themeId = sourceManager.themeId;
        try
        {
            AdLoadSettings timers = config.rewarded;
            GridLayoutState scene = config.getScene(themeId);

            if (!config.enabled || !timers.enabled)
            {
                return new RegexCompiler(new FeatureInfo[0]);
            }
            // An empty theme id gets the defaults, unless a scene is found for it and that scene
            // is disabled.
            if ("".equals(themeId))
            {
                return (scene != null && !scene.enabled) ? new RegexCompiler(new FeatureInfo[0]) : defaultFallbacks;
            }
            if (scene == null)
            {
                return defaultFallbacks;
            }
            if (!scene.enabled)
            {
                return new RegexCompiler(new FeatureInfo[0]);
            }

            // Any negative scene value is normalised to -1 and becomes the priority for slots with
            // a negative code. With a scene value of -5 and a slot code of -2, the slot gets -1; a
            // slot code of 30 keeps 30.
            int configId = scene.iconSize;
            if (configId < 0)
            {
                configId = -1;
            }

            ArrayList list = new ArrayList();
            Iterator iterator = scene.slots.iterator();
            while (iterator.hasNext())
            {
                AdSlot entry = (AdSlot) iterator.next();
                boolean enabled = entry.enabled;
                String fallback = entry.adUnitId;
                if (enabled && DnaAdsConfig.isValidAdUnitId(fallback))
                {
                    int priority = entry.code;
                    if (priority < 0)
                    {
                        priority = configId;
                    }
                    list.add(new FeatureInfo(priority, entry.slot, fallback));
                }
            }

            // When no slot qualifies, the result is an empty list, not the defaults.
            if (list.isEmpty())
            {
                return new RegexCompiler(new FeatureInfo[0]);
            }
            FeatureInfo[] arr = (FeatureInfo[]) list.toArray(new FeatureInfo[0]);
            return new RegexCompiler(arr);
        }
        catch (RuntimeException ignored)
        {
            // Any RuntimeException from the config lookups or the slot loop yields the caller's
            // defaults.
            return defaultFallbacks;
        }
    }
}
