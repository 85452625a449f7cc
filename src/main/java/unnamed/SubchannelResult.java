/*
 * Immutable outcome of choosing a subchannel: a chosen subchannel with an OK status, a non-OK
 * error with no subchannel, or EMPTY. equals, hashCode and toString all cover the same four
 * fields, so results compare by value.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import java.util.Arrays;

public final class SubchannelResult {
    /**
     * EMPTY has an OK status but no subchannel, so it is neither a pick nor an error.
     */
    public static final SubchannelResult EMPTY = new SubchannelResult(null, null, StatusCodes.OK, false);
    public final SubchannelHandle subchannel;
    public final TransformBase streamTracerFactory;
    public final StatusCodes status;
    public final boolean drop;

    public SubchannelResult(SubchannelHandle subchannel,
                            TransformBase streamTracerFactory, StatusCodes status, boolean drop) {
        this.subchannel = subchannel;
        this.streamTracerFactory = streamTracerFactory;
        // Only status is required here; the subchannel and the tracer factory may be null.
        Checks.checkNotNull(status, "status");
        this.status = status;
        this.drop = drop;
    }

    public static SubchannelResult forError(StatusCodes status) {
        // The OK check keeps an error result distinct from EMPTY, which has the same null
        // subchannel and factory.
        Checks.checkArgument("error status shouldn't be OK", !status.isOk());
        return new SubchannelResult(null, null, status, false);
    }

    public static SubchannelResult forSubchannel(
            SubchannelHandle subchannel,
            ChainedTransform streamTracerFactory) {
        // A pick must name a subchannel, but its tracer factory may still be null.
        Checks.checkNotNull(subchannel, "subchannel");
        return new SubchannelResult(
                subchannel,
                streamTracerFactory,
                StatusCodes.OK,
                false);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof SubchannelResult)) {
            return false;
        }
        SubchannelResult that = (SubchannelResult) o;
        compare:
        {
            // Any mismatch breaks out of the labelled block to the false return; drop is compared
            // last.
            if (!WallpaperUtils.isEqualValue(subchannel, that.subchannel)) break compare;
            if (!WallpaperUtils.isEqualValue(status, that.status)) break compare;
            if (!WallpaperUtils.isEqualValue(streamTracerFactory, that.streamTracerFactory)) break compare;
            if (drop == that.drop) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // drop is boxed so Arrays.hashCode can mix it with the other three fields.
        Boolean booleanObject = drop;
        int length = 4;
        Object[] values = new Object[length];
        values[0] = subchannel;
        values[1] = status;
        values[2] = streamTracerFactory;
        values[3] = booleanObject;
        return Arrays.hashCode(values);
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("subchannel", subchannel);
        helper.add("streamTracerFactory", streamTracerFactory);
        helper.add("status", status);
        helper.add("drop", drop);
        return helper.toString();
    }
}
