/*
 * Holds one view's constraint settings in four attribute groups plus a custom-value map and flags.
 * The groups are layout constraints, position settings, a LayoutAttributes group with mode, count,
 * ratio and offset, and motion transforms. The constructor fills every group with defaults. clone
 * starts from a fresh default instance and copies the source values over it. applyTo copies only
 * the layout group's constraints, margins and sizes into ConstraintLayout.LayoutParams and then
 * has the params validate themselves.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import java.util.Arrays;
import java.util.HashMap;

public final class ConstraintState {
    public final LayoutAttributes transform;
    public final PositionAttributes position;
    public final LayoutConstraints layout;
    public final TransformAttributes motion;
    /**
     * Created empty in the constructor; clone copies no entries, so a clone always starts with an
     * empty map.
     */
    public HashMap customValues;
    public int flags;

    public ConstraintState() {
        LayoutAttributes transformAttrs = new LayoutAttributes();
        // offset starts as NaN, which compares unequal to every value including itself, so a test
        // for it must use Float.isNaN rather than ==.
        transformAttrs.mode = 0;
        transformAttrs.count = 0;
        transformAttrs.ratio = 1f;
        transformAttrs.offset = Float.NaN;
        transform = transformAttrs;
        PositionAttributes positionAttrs = new PositionAttributes();
        // Position references start at -1 and the float settings at NaN, so a fresh instance holds
        // no reference id and no number in those slots.
        positionAttrs.relativeTo = -1;
        positionAttrs.circleAngleTo = 0;
        positionAttrs.pathMotionArc = -1;
        positionAttrs.stagger = Float.NaN;
        positionAttrs.pathRotate = Float.NaN;
        positionAttrs.quantizePhase = Float.NaN;
        positionAttrs.quantizeSteps = -1;
        positionAttrs.quantizeInterpolator = null;
        positionAttrs.quantizeInterpolatorId = -1;
        position = positionAttrs;
        LayoutConstraints layoutAttrs = new LayoutConstraints();
        layoutAttrs.isGuideline = false;
        // -1 in the guide and side-reference fields matches ConstraintLayout.LayoutParams.UNSET,
        // so a default instance written by applyTo leaves every side unconstrained.
        layoutAttrs.guideBegin = -1;
        layoutAttrs.guideEnd = -1;
        layoutAttrs.guidePercent = -1;
        layoutAttrs.guidelineUseRtl = true;
        layoutAttrs.leftToLeft = -1;
        layoutAttrs.leftToRight = -1;
        layoutAttrs.rightToLeft = -1;
        layoutAttrs.rightToRight = -1;
        layoutAttrs.topToTop = -1;
        layoutAttrs.topToBottom = -1;
        layoutAttrs.bottomToTop = -1;
        layoutAttrs.bottomToBottom = -1;
        layoutAttrs.baselineToBaseline = -1;
        layoutAttrs.baselineToTop = -1;
        layoutAttrs.baselineToBottom = -1;
        layoutAttrs.startToEnd = -1;
        layoutAttrs.startToStart = -1;
        layoutAttrs.endToStart = -1;
        layoutAttrs.endToEnd = -1;
        // Biases of 0.5 center a view between its two opposite constraints.
        layoutAttrs.horizontalBias = 0.5f;
        layoutAttrs.verticalBias = 0.5f;
        layoutAttrs.dimensionRatio = null;
        layoutAttrs.circleConstraint = -1;
        layoutAttrs.circleRadius = 0;
        layoutAttrs.circleAngle = 0f;
        layoutAttrs.editorAbsoluteX = -1;
        layoutAttrs.editorAbsoluteY = -1;
        layoutAttrs.orientation = -1;
        layoutAttrs.leftMargin = 0;
        layoutAttrs.rightMargin = 0;
        layoutAttrs.topMargin = 0;
        layoutAttrs.bottomMargin = 0;
        layoutAttrs.endMargin = 0;
        layoutAttrs.startMargin = 0;
        layoutAttrs.baselineMargin = 0;
        // Integer.MIN_VALUE equals ConstraintLayout.LayoutParams.GONE_UNSET, the library's value
        // for a gone margin that has not been set.
        layoutAttrs.goneLeftMargin = Integer.MIN_VALUE;
        layoutAttrs.goneTopMargin = Integer.MIN_VALUE;
        layoutAttrs.goneRightMargin = Integer.MIN_VALUE;
        layoutAttrs.goneBottomMargin = Integer.MIN_VALUE;
        layoutAttrs.goneEndMargin = Integer.MIN_VALUE;
        layoutAttrs.goneStartMargin = Integer.MIN_VALUE;
        layoutAttrs.goneBaselineMargin = Integer.MIN_VALUE;
        // Weights of -1 match the library's unset value for chain weights.
        layoutAttrs.verticalWeight = -1f;
        layoutAttrs.horizontalWeight = -1f;
        layoutAttrs.horizontalChainStyle = 0;
        layoutAttrs.verticalChainStyle = 0;
        // These zeros and the percent values of 1 are written by applyTo onto the matchConstraint
        // fields of LayoutParams.
        layoutAttrs.widthDefault = 0;
        layoutAttrs.heightDefault = 0;
        layoutAttrs.widthMax = 0;
        layoutAttrs.heightMax = 0;
        layoutAttrs.widthMin = 0;
        layoutAttrs.heightMin = 0;
        layoutAttrs.widthPercent = 1f;
        layoutAttrs.heightPercent = 1f;
        layoutAttrs.barrierDirection = -1;
        layoutAttrs.barrierMargin = 0;
        layoutAttrs.helperType = -1;
        layoutAttrs.constrainedWidth = false;
        layoutAttrs.constrainedHeight = false;
        layoutAttrs.barrierAllowsGoneWidgets = true;
        layoutAttrs.wrapBehavior = 0;
        layout = layoutAttrs;
        TransformAttributes motionAttrs = new TransformAttributes();
        motionAttrs.rotation = 0f;
        motionAttrs.rotationX = 0f;
        motionAttrs.rotationY = 0f;
        motionAttrs.scaleX = 1f;
        motionAttrs.scaleY = 1f;
        // Pivots start as NaN and pivotTarget as -1, scale starts at 1, and every rotation and
        // translation starts at 0, so a default instance describes an untransformed view.
        motionAttrs.pivotX = Float.NaN;
        motionAttrs.pivotY = Float.NaN;
        motionAttrs.pivotTarget = -1;
        motionAttrs.translationX = 0f;
        motionAttrs.translationY = 0f;
        motionAttrs.translationZ = 0f;
        motionAttrs.applyElevation = false;
        motionAttrs.elevation = 0f;
        motion = motionAttrs;
        customValues = new HashMap();
    }

    @Override
    public final Object clone() {
        // The copy is built over a fresh default instance, so any field clone does not assign
        // keeps its constructor default rather than the source value.
        ConstraintState state = new ConstraintState();
        LayoutConstraints dstLayout = state.layout;
        // getClass() throws NullPointerException on a null reference and otherwise has no effect.
        dstLayout.getClass();
        LayoutConstraints srcLayout = this.layout;
        dstLayout.isGuideline = srcLayout.isGuideline;
        dstLayout.width = srcLayout.width;
        dstLayout.height = srcLayout.height;
        dstLayout.guideBegin = srcLayout.guideBegin;
        dstLayout.guideEnd = srcLayout.guideEnd;
        dstLayout.guidePercent = srcLayout.guidePercent;
        dstLayout.guidelineUseRtl = srcLayout.guidelineUseRtl;
        dstLayout.leftToLeft = srcLayout.leftToLeft;
        dstLayout.leftToRight = srcLayout.leftToRight;
        dstLayout.rightToLeft = srcLayout.rightToLeft;
        dstLayout.rightToRight = srcLayout.rightToRight;
        dstLayout.topToTop = srcLayout.topToTop;
        dstLayout.topToBottom = srcLayout.topToBottom;
        dstLayout.bottomToTop = srcLayout.bottomToTop;
        dstLayout.bottomToBottom = srcLayout.bottomToBottom;
        dstLayout.baselineToBaseline = srcLayout.baselineToBaseline;
        dstLayout.baselineToTop = srcLayout.baselineToTop;
        dstLayout.baselineToBottom = srcLayout.baselineToBottom;
        dstLayout.startToEnd = srcLayout.startToEnd;
        dstLayout.startToStart = srcLayout.startToStart;
        dstLayout.endToStart = srcLayout.endToStart;
        dstLayout.endToEnd = srcLayout.endToEnd;
        dstLayout.horizontalBias = srcLayout.horizontalBias;
        dstLayout.verticalBias = srcLayout.verticalBias;
        // dimensionRatio and constraintTag are Strings shared by reference; Strings are immutable,
        // so neither copy can change the other's value.
        dstLayout.dimensionRatio = srcLayout.dimensionRatio;
        dstLayout.circleConstraint = srcLayout.circleConstraint;
        dstLayout.circleRadius = srcLayout.circleRadius;
        dstLayout.circleAngle = srcLayout.circleAngle;
        dstLayout.editorAbsoluteX = srcLayout.editorAbsoluteX;
        dstLayout.editorAbsoluteY = srcLayout.editorAbsoluteY;
        dstLayout.orientation = srcLayout.orientation;
        dstLayout.leftMargin = srcLayout.leftMargin;
        dstLayout.rightMargin = srcLayout.rightMargin;
        dstLayout.topMargin = srcLayout.topMargin;
        dstLayout.bottomMargin = srcLayout.bottomMargin;
        dstLayout.endMargin = srcLayout.endMargin;
        dstLayout.startMargin = srcLayout.startMargin;
        dstLayout.baselineMargin = srcLayout.baselineMargin;
        dstLayout.goneLeftMargin = srcLayout.goneLeftMargin;
        dstLayout.goneTopMargin = srcLayout.goneTopMargin;
        dstLayout.goneRightMargin = srcLayout.goneRightMargin;
        dstLayout.goneBottomMargin = srcLayout.goneBottomMargin;
        dstLayout.goneEndMargin = srcLayout.goneEndMargin;
        dstLayout.goneStartMargin = srcLayout.goneStartMargin;
        dstLayout.goneBaselineMargin = srcLayout.goneBaselineMargin;
        dstLayout.verticalWeight = srcLayout.verticalWeight;
        dstLayout.horizontalWeight = srcLayout.horizontalWeight;
        dstLayout.horizontalChainStyle = srcLayout.horizontalChainStyle;
        dstLayout.verticalChainStyle = srcLayout.verticalChainStyle;
        dstLayout.widthDefault = srcLayout.widthDefault;
        dstLayout.heightDefault = srcLayout.heightDefault;
        dstLayout.widthMax = srcLayout.widthMax;
        dstLayout.heightMax = srcLayout.heightMax;
        dstLayout.widthMin = srcLayout.widthMin;
        dstLayout.heightMin = srcLayout.heightMin;
        dstLayout.widthPercent = srcLayout.widthPercent;
        dstLayout.heightPercent = srcLayout.heightPercent;
        dstLayout.barrierDirection = srcLayout.barrierDirection;
        dstLayout.barrierMargin = srcLayout.barrierMargin;
        dstLayout.helperType = srcLayout.helperType;
        dstLayout.constraintTag = srcLayout.constraintTag;
        // Example: a source with ids {3, 7} and a null referenceIdString gets its own array
        // through Arrays.copyOf, so later writes to either array do not reach the other. A
        // non-null string leaves the copy's ids null and carries over only the string.
        int[] referenceIds = srcLayout.referenceIds;
        if (referenceIds == null || srcLayout.referenceIdString != null) {
            dstLayout.referenceIds = null;
        } else {
            dstLayout.referenceIds = Arrays.copyOf(referenceIds, referenceIds.length);
        }
        dstLayout.referenceIdString = srcLayout.referenceIdString;
        dstLayout.constrainedWidth = srcLayout.constrainedWidth;
        dstLayout.constrainedHeight = srcLayout.constrainedHeight;
        dstLayout.barrierAllowsGoneWidgets = srcLayout.barrierAllowsGoneWidgets;
        dstLayout.wrapBehavior = srcLayout.wrapBehavior;
        PositionAttributes dstPosition = state.position;
        dstPosition.getClass();
        // Of the position group only relativeTo, pathMotionArc, pathRotate and stagger are copied;
        // circleAngleTo and the quantize fields keep the constructor defaults of the fresh
        // instance.
        dstPosition.relativeTo = this.position.relativeTo;
        dstPosition.pathMotionArc = this.position.pathMotionArc;
        dstPosition.pathRotate = this.position.pathRotate;
        dstPosition.stagger = this.position.stagger;
        LayoutAttributes srcTransform = this.transform;
        // All four fields of this group are copied: mode, ratio, offset and count.
        int i = srcTransform.mode;
        LayoutAttributes dstTransform = state.transform;
        dstTransform.mode = i;
        dstTransform.ratio = srcTransform.ratio;
        dstTransform.offset = srcTransform.offset;
        dstTransform.count = srcTransform.count;
        TransformAttributes dstMotion = state.motion;
        dstMotion.getClass();
        TransformAttributes srcMotion = this.motion;
        srcMotion.getClass();
        // All thirteen motion fields that the constructor sets are copied.
        dstMotion.rotation = srcMotion.rotation;
        dstMotion.rotationX = srcMotion.rotationX;
        dstMotion.rotationY = srcMotion.rotationY;
        dstMotion.scaleX = srcMotion.scaleX;
        dstMotion.scaleY = srcMotion.scaleY;
        dstMotion.pivotX = srcMotion.pivotX;
        dstMotion.pivotY = srcMotion.pivotY;
        dstMotion.pivotTarget = srcMotion.pivotTarget;
        dstMotion.translationX = srcMotion.translationX;
        dstMotion.translationY = srcMotion.translationY;
        dstMotion.translationZ = srcMotion.translationZ;
        dstMotion.applyElevation = srcMotion.applyElevation;
        dstMotion.elevation = srcMotion.elevation;
        state.flags = this.flags;
        return state;
    }

    /**
     * Writes only the layout group into the params; the position, transform and motion groups, the
     * custom values and the flags are not used here.
     */
    public final void applyTo(ConstraintLayout.LayoutParams params) {
        LayoutConstraints src = this.layout;
        params.leftToLeft = src.leftToLeft;
        params.leftToRight = src.leftToRight;
        params.rightToLeft = src.rightToLeft;
        params.rightToRight = src.rightToRight;
        params.topToTop = src.topToTop;
        params.topToBottom = src.topToBottom;
        params.bottomToTop = src.bottomToTop;
        params.bottomToBottom = src.bottomToBottom;
        params.baselineToBaseline = src.baselineToBaseline;
        params.baselineToTop = src.baselineToTop;
        params.baselineToBottom = src.baselineToBottom;
        params.startToEnd = src.startToEnd;
        params.startToStart = src.startToStart;
        params.endToStart = src.endToStart;
        params.endToEnd = src.endToEnd;
        params.leftMargin = src.leftMargin;
        params.rightMargin = src.rightMargin;
        params.topMargin = src.topMargin;
        params.bottomMargin = src.bottomMargin;
        // Of the gone margins only start, end, top and bottom are written; the left, right and
        // baseline variants and baselineMargin stay as they already are in params.
        params.goneStartMargin = src.goneStartMargin;
        params.goneEndMargin = src.goneEndMargin;
        params.goneTopMargin = src.goneTopMargin;
        params.goneBottomMargin = src.goneBottomMargin;
        params.horizontalBias = src.horizontalBias;
        params.verticalBias = src.verticalBias;
        params.circleConstraint = src.circleConstraint;
        params.circleRadius = src.circleRadius;
        params.circleAngle = src.circleAngle;
        params.dimensionRatio = src.dimensionRatio;
        params.editorAbsoluteX = src.editorAbsoluteX;
        params.editorAbsoluteY = src.editorAbsoluteY;
        params.verticalWeight = src.verticalWeight;
        params.horizontalWeight = src.horizontalWeight;
        params.verticalChainStyle = src.verticalChainStyle;
        params.horizontalChainStyle = src.horizontalChainStyle;
        params.constrainedWidth = src.constrainedWidth;
        params.constrainedHeight = src.constrainedHeight;
        // The width and height default, max, min and percent values land in the params'
        // matchConstraint fields, so a default instance yields matchConstraintDefaultWidth 0 and
        // matchConstraintPercentWidth 1.
        params.matchConstraintDefaultWidth = src.widthDefault;
        params.matchConstraintDefaultHeight = src.heightDefault;
        params.matchConstraintMaxWidth = src.widthMax;
        params.matchConstraintMaxHeight = src.heightMax;
        params.matchConstraintMinWidth = src.widthMin;
        params.matchConstraintMinHeight = src.heightMin;
        params.matchConstraintPercentWidth = src.widthPercent;
        params.matchConstraintPercentHeight = src.heightPercent;
        params.orientation = src.orientation;
        params.guidePercent = src.guidePercent;
        params.guideBegin = src.guideBegin;
        params.guideEnd = src.guideEnd;
        // In ConstraintLayout a width or height of 0 means MATCH_CONSTRAINT, so that size then
        // comes from the constraints and the matchConstraint fields above.
        params.width = src.width;
        params.height = src.height;
        String str = src.constraintTag;
        // A null tag leaves whatever tag the params already carry instead of clearing it.
        if (str != null) {
            params.constraintTag = str;
        }
        params.wrapBehaviorInParent = src.wrapBehavior;
        // Start and end margins go through setMarginStart and setMarginEnd, which the platform
        // resolves against layout direction, unlike the left and right margins written as plain
        // fields above.
        params.setMarginStart(src.startMargin);
        params.setMarginEnd(src.endMargin);
        // validate runs last so it works from every field written above; an assignment moved after
        // it would be left out of what validate derives.
        params.validate();
    }
}
