/*
 * Per-axis solving state for one widget: start, end and dimension nodes that other runs can depend
 * on, plus settings that decide how the size is found. Static helpers map a ConstraintAnchor's
 * target to a node on the target owner's horizontalRun or verticalRun, and connect wires
 * dependency edges between nodes. applyConstraint resolves this run once both targets are
 * resolved: it may derive the dimension first, then places start and end. Subclasses supply apply,
 * isResolved, reset and update.
 */
package unnamed;

public abstract class ConstraintWidgetState implements TaskEdge {
  public PathTimes containerRef;
  public int dimensionBehavior;
  public final CallbackChain dimension = new CallbackChain(this);
  public int margin = 0;

  public boolean resolved = false;
  public final TaskNode startAnchor = new TaskNode(this);
  public final TaskNode endAnchor = new TaskNode(this);
  public int strength = 1;
  public ConstraintWidget widget;
  public int resolutionMode;
  public int orientation;

  public ConstraintWidgetState(ConstraintWidget constraintWidget) {
    this.widget = constraintWidget;
  }

  /**
   * Anchor type ordinals 1 to 5 map to the horizontal start, vertical start, horizontal end,
   * vertical end and vertical baseline of the target's owner. Any other type, or a missing target,
   * yields null.
   */
  public static TaskNode resolveAnchor(ConstraintAnchor constraintAnchor) {
    if (constraintAnchor.target == null) {
      return null;
    }
    ConstraintWidget owner = constraintAnchor.target.owner;
    int type = MathUtils.ordinalOf(constraintAnchor.target.anchorType);
    if (type == 1) {
      return owner.horizontalRun.startAnchor;
    }
    if (type == 2) {
      return owner.verticalRun.startAnchor;
    }
    if (type == 3) {
      return owner.horizontalRun.endAnchor;
    }
    if (type == 4) {
      return owner.verticalRun.endAnchor;
    }
    if (type == 5) {
      return owner.verticalRun.baseline;
    }
    return null;
  }

  /**
   * Orientation 0 picks the owner's horizontalRun and any other value its verticalRun. Types 1 and
   * 2 give that run's start node and types 3 and 4 its end node, so the type's own axis is
   * ignored; baseline and other types yield null.
   */
  public static TaskNode resolveAnchorForOrientation(ConstraintAnchor constraintAnchor, int orientation) {
    ConstraintAnchor target = constraintAnchor.target;
    if (target != null) {
      ConstraintWidget owner = target.owner;
      ConstraintWidgetState run;
      if (orientation == 0) {
        run = owner.horizontalRun;
      } else {
        run = owner.verticalRun;
      }
      int type = MathUtils.ordinalOf(target.anchorType);
      if (type == 1 || type == 2) {
        return run.startAnchor;
      }
      if (type == 3 || type == 4) {
        return run.endAnchor;
      }
    }
    return null;
  }

  /**
   * Links both ways: node lists target among its targets, and target lists node among its
   * dependencies.
   */
  public static void connect(TaskNode node, TaskNode target, int margin) {
    node.targets.add(target);
    node.margin = margin;
    target.dependencies.add(node);
  }

  /**
   * Like connect, but node also depends on the dimension node. It is registered among the
   * dependencies of target and dependency, and keeps factor and dependency.
   */
  public final void connectWithFactor(TaskNode node, TaskNode target, int factor, CallbackChain dependency) {
    node.targets.add(target);
    node.targets.add(dimension);
    node.marginFactor = factor;
    node.marginDependency = dependency;
    target.dependencies.add(node);
    dependency.dependencies.add(node);
  }

  /**
   * Raises size to the widget's minimum and, when the maximum is positive, lowers it to the
   * maximum; a maximum of 0 or less means no upper bound. With min 10 and max 50, size 80 gives 50
   * and size 5 gives 10.
   */
  public final int clampDimension(int size, int orientation) {
    ConstraintWidget constraintWidget = this.widget;
    if (orientation == 0) {
      int maxWidth = constraintWidget.maxWidth;
      int clamped = Math.max(constraintWidget.minWidth, size);
      if (maxWidth > 0) {
        clamped = Math.min(maxWidth, clamped);
      }
      if (clamped != size) {
        return clamped;
      }
    } else {
      int maxHeight = constraintWidget.maxHeight;
      int clamped = Math.max(constraintWidget.minHeight, size);
      if (maxHeight > 0) {
        clamped = Math.min(maxHeight, clamped);
      }
      if (clamped != size) {
        return clamped;
      }
    }
    return size;
  }

  public long getResolvedSize() {
    TaskNode node = this.dimension;
    if (node.resolved) {
      return node.value;
    }
    return 0L;
  }

  /**
   * Both anchors must have targets that resolve to nodes, because their resolved flags are read
   * without a null check. Nothing happens until both targets are resolved. The span runs from the
   * start target plus its offset to the end target minus its offset: targets at 0 and 300 with
   * offsets 8 and 12 give positions 8 and 288, a distance of 280.
   */
  public final void applyConstraint(
      ConstraintAnchor startRef, ConstraintAnchor endRef, int orientation) {
    TaskNode startTarget = resolveAnchor(startRef);
    TaskNode endTarget = resolveAnchor(endRef);
    if (startTarget.resolved && endTarget.resolved) {
      int startPos = startTarget.value + startRef.getOffset();
      int endValue = endTarget.value;
      int endMargin = endRef.getOffset();
      TaskNode start = this.startAnchor;
      TaskNode end = this.endAnchor;
      int endPos = endValue - endMargin;
      int distance = endPos - startPos;
      // Only dimensionBehavior 3 derives the size here. Mode 0 fills the distance, 1 caps
      // the wrap value at the distance, 2 takes a percent of the parent, 3 uses the ratio to the
      // other dimension.
      if (!this.dimension.resolved && this.dimensionBehavior == 3) {
        int mode = this.resolutionMode;
        if (mode == 0) {
          this.dimension.onFinished(clampDimension(distance, orientation));
        } else if (mode == 1) {
          CallbackChain dimensionChain = this.dimension;
          dimensionChain.onFinished(
              Math.min(clampDimension(dimensionChain.wrapValue, orientation), distance));
        } else if (mode == 2) {
          ConstraintWidget owner = this.widget;
          ConstraintWidget parent = owner.parent;
          if (parent != null) {
            TaskNode parentDimension =
                orientation == 0 ? parent.horizontalRun.dimension : parent.verticalRun.dimension;
            if (parentDimension.resolved) {
              CallbackChain dimensionChain = this.dimension;
              float percent = orientation == 0 ? owner.matchPercentWidth : owner.matchPercentHeight;
              // Takes the percent of the resolved parent size, rounded half up, then clamps it:
              // parent 400 and percent 0.25 give 100. Without a parent, or while the parent size
              // is unresolved, the dimension stays unresolved.
              dimensionChain.onFinished(clampDimension((int) ((parentDimension.value * percent) + 0.5f), orientation));
            }
          }
        } else if (mode == 3) {
          ConstraintWidget owner = this.widget;
          ConstraintWidgetState otherState = owner.horizontalRun;
          // Skipped when both runs use behavior 3 with mode 3, which leaves the dimension
          // unresolved here. Otherwise orientation 0 reads the vertical run's size and orientation
          // 1 the horizontal run's.
          if (otherState.dimensionBehavior != 3
              || otherState.resolutionMode != 3
              || owner.verticalRun.dimensionBehavior != 3
              || owner.verticalRun.resolutionMode != 3) {
            if (orientation == 0) {
              otherState = owner.verticalRun;
            }
            TaskNode otherDimension = otherState.dimension;
            if (otherDimension.resolved) {
              float ratio = owner.dimensionRatio;
              CallbackChain dimensionChain = this.dimension;
              int otherSize = otherDimension.value;
              // Vertical size is the other size divided by the ratio, and horizontal size is the
              // other size times the ratio, each rounded. With ratio 2, a width of 200 gives a
              // height of 100, and a height of 100 gives a width of 200.
              if (orientation == 1) {
                dimensionChain.onFinished((int) ((otherSize / ratio) + 0.5f));
              } else {
                dimensionChain.onFinished((int) ((ratio * otherSize) + 0.5f));
              }
            }
          }
        }
      }
      TaskNode dimensionNode = this.dimension;
      // While the dimension is unresolved, start and end stay unresolved. A size equal to the
      // distance fills the span exactly; otherwise the leftover space is split by the bias.
      if (dimensionNode.resolved) {
        if (dimensionNode.value == distance) {
          start.onFinished(startPos);
          end.onFinished(endPos);
        } else {
          ConstraintWidget owner = this.widget;
          float bias = orientation == 0 ? owner.horizontalBiasPercent : owner.verticalBiasPercent;
          // When both anchors point at the same node, their raw values are used without offsets
          // and the run is centred.
          if (startTarget == endTarget) {
            startPos = startTarget.value;
            endPos = endTarget.value;
            bias = 0.5f;
          }
          int size = this.dimension.value;
          // Start is startPos plus the free space times the bias, rounded: a span of 0 to 100,
          // size 40 and bias 0.5 give start 30 and end 70. A size larger than the span makes the
          // free space negative and puts start before startPos.
          start.onFinished((int) (((endPos - startPos) - size) * bias + (startPos + 0.5f)));
          end.onFinished(start.value + this.dimension.value);
        }
      }
    }
  }

  public abstract void apply();

  public abstract boolean isResolved();

  public abstract void reset();

  public abstract void update();
}
