/*
 * Declares four parsing entry points, each taking a dramerex payload type and returning Object.
 */
package unnamed;

public interface AdParser extends SdkComponent {
    Object process(dramerex.ct0 payload);

    Object parseConfig(dramerex.tt0 payload);

    Object parseSignals(dramerex.y40 payload);

    Object processConfig(dramerex.tt0 payload);
}
