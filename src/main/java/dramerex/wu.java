package dramerex;

/** Hands back the result once the numbers are added (see GlanceUtils.waitForResult). */
public interface wu {
    ng0 b();
}
