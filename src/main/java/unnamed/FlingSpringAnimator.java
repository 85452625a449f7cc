/*
 * One-axis scroll model with rubber-band overscroll: position stays within 0..upperBound, drag
 * beyond it goes into displacement, and stretch is the damped offset shown past the edge. The
 * state field is 1 for idle, 2 while dragged past an edge, 3 during a fling, 4 during an edge
 * bounce and 5 during a snap-back; isAnimating reports 3 to 5. moveBy drives dragging, fling
 * starts a fling or a snap-back, and update(now) must be called each frame with the same
 * millisecond clock to advance states 3 to 5, while reset returns to idle.
 */
package unnamed;

public final class FlingSpringAnimator {
    /**
     * 速度
     */
    public float velocity;

    /**
     * 距离
     */
    public float displacement;

    /**
     * 过度区域，边界+过度区域
     */
    public float stretch;

    /**
     * 暂停状态设置
     */
    public boolean paused;

    /**
     * 摩擦力
     */
    public float friction = 1.0f;

    /**
     * 上边界
     */
    public float upperBound;

    /**
     * 方向
     */
    public int direction = 1;

    /**
     * 状态
     */
    public int state = 1;

    /**
     * Millisecond time the bounce in state 4 counts from; may lie before the first update when the
     * edge was crossed between frames.
     */
    public double releaseTime;

    /**
     * Position and velocity captured when a fling starts; the decay curve in update is computed
     * from them.
     */
    public float startPosition;

    public float startVelocity;

    /**
     * Millisecond start of the fling.
     */
    public long startTime;

    /**
     * Speed fed into the bounce, clamped to ±6000.
     */
    public float releaseVelocity;

    /**
     * Current position, kept within 0..upperBound.
     */
    public float position;

    /**
     * Stretch at the moment a snap-back starts; state 5 shrinks it to zero.
     */
    public float snapAmount;

    public long flingStartTime;

    /**
     * Counts bounces started through startDecay.
     */
    public int updateCount;

    /**
     * Fling speed is scaled by e^(t·logDecay) = 0.05^t, so after each second 5% of it remains.
     */
    public static final double logDecay = Math.log(0.05);


    /**
     * Inverse of the rubber-band mapping in moveBy: turns a stretch back into the displacement
     * that produces it. With friction 100 and stretch 50, div is 0.5 and the result is (2 - 1) ×
     * 100 / 0.55 ≈ 181.8. The floor on div keeps the result finite when |stretch| reaches
     * friction.
     */
    public static float stretchFromVelocity(float velocity, float friction) {
        double div = 1- Math.abs(velocity) / (double) friction;
        double origin = Math.signum(velocity) * friction;
        return (float) ((1 / Math.max(0.000001, div) - 1) * origin / 0.55f);
    }

    public final void update(long now) {
        if (this.state == 3) {
            double gap;

            // Time in seconds at which speed falls to 30: a start of 600 gives exactly 1 s, over
            // which position moves 600 × 0.95 / 2.996 ≈ 190.
            double scale = Math.log(30F / Math.abs(this.startVelocity)) / logDecay;
            double testTime = Math.min(Math.max(0, (now - this.startTime) / 1000.0), scale);
            double result = Math.exp(testTime * logDecay);
            double testPos = this.startVelocity * (result - 1) / logDecay + this.startPosition;
            this.velocity = (float) (this.startVelocity * result);
            // 前后运动过程中需要限制边界
            int direction = testPos < 0 ? -1 : testPos == 0 ? 0 : 1;
            // Crossing below 0 or above upperBound ends the free fling.
            boolean edge = direction < 0 || testPos > this.upperBound;
            if (edge) {
                boolean edgeType = direction <= 0;
                float nowBound = edgeType ? 0.0F : this.upperBound;
                // Velocity pointing away from the crossed edge means no bounce: clamp to it and
                // stop.
                if (edgeType ? this.startVelocity > 0 : this.startVelocity < 0) {
                    this.position = nowBound;
                    this.reset();
                    return;
                }
                // Solves the position formula for the moment the edge was crossed, so the bounce
                // starts then, with the speed it had at that moment rather than at this frame.
                double direct = (nowBound - this.startPosition) * logDecay / this.startVelocity + 1;
                gap = Math.log(direct) / logDecay;
                if (!Double.isNaN(gap) && !(gap < 0)) {
                    double scaleGap = gap * 1000 + this.startTime;
                    float nuVel = (float) (startVelocity * Math.exp(logDecay * gap));
                    startDecay(nowBound, scaleGap, nuVel);
                } else {
                    // Falls back to this frame's time and speed when no valid crossing time comes
                    // out.
                    startDecay(nowBound, now, velocity);
                }
            } else {
                this.position = (float) testPos;
                // Past the speed-30 time the fling ends.
                if (testTime >= scale) {
                    this.reset();
                    return;
                }
            }
        }
        // There is no return after startDecay, so a bounce begun above is advanced in this same
        // call.
        if (this.state == 4) {
            double delta = Math.max(0, (now - this.releaseTime) / 1000.0);
            if (delta >= 0.4) {
                this.reset();
            } else {
                double origin = this.releaseVelocity * delta;
                // Stretch rises and falls as v·t·e^(-22t), peaking at t = 1/22 s; a 6000 bounce
                // peaks near 100 and is below 1 by 0.4 s, where it ends.
                float currentVelocity = (float) (Math.exp(delta * -22) * origin);

                this.stretch = currentVelocity;
            }
        } else if (this.state == 5) {
            float duration = 320F;
            // Snap-back lasts 320 ms.
            float delta = (now - this.flingStartTime)/duration;
            if (delta >= 1F) {
                this.reset();
            } else {
                float barVelocity = this.snapAmount;
                float animation = delta;

                float eased = 0f;
                {
                    float t = Math.max(0, animation);
                    if (t <= 0F) {
                        eased = 0F;
                    } else if (t >= 1F) {
                        eased = 1F;
                    } else {
                        // 牛顿迭代求解缓动曲线参数
                        double result = t;
                        final double input = t;
                        for (int i = 0; i < 8; i++) {
                            // Newton's method inverts the x polynomial so that x(result) equals
                            // the time fraction; the loop stops early once close enough or when
                            // the slope is near zero.
                            double diff = ((0.5800000000000001 * result + -0.2400000000000001) * result + 0.66) * result - input;
                            double absDiff = (1.7400000000000002 * result + -0.4800000000000002) * result + 0.66;
                            if (Math.abs(diff) < 0.00001) {
                                break;
                            }

                            if (Math.abs(absDiff) < 0.000001)
                                break;
                            result -= diff/absDiff;
                        }
                        result = Math.max(0, Math.min(1, result));
                        // y of the solved parameter; both polynomials run from 0 to 1, so stretch
                        // goes from snapAmount at the start to zero at the end.
                        eased = (float) (((-0.16999999999999993 * result + -0.6600000000000001) * result + 1.83) * result);
                    }
                }
                float distance = 1F - eased;
                this.stretch = distance * barVelocity;
            }
        }
    }

    /**
     * Enters the edge bounce (state 4) at position nuKeep from the given time with speed force;
     * when paused it only settles at nuKeep with no stretch.
     */
    public final void startDecay(float nuKeep, double time, float force) {
        int forceDecay = force < 0 ? 2 : 3;
        this.direction = forceDecay;
        this.updateCount = updateCount + 1;
        this.velocity = 0.0f;
        this.position = nuKeep;
        if (paused) {
            this.stretch = 0;
            this.state = 1;
            return;
        }
        this.releaseTime = time;
        float max = Math.max(-6000F, Math.min(force, 6000F));
        this.releaseVelocity = max;
        this.state = 4;
    }

    public final void moveBy(float nuMove) {
        int states = this.state;
        boolean momentumState = this.displacement == 0.0f && this.stretch != 0.0F;
        // During a bounce or snap-back, or when only stretch is left, the visible stretch is
        // turned back into displacement so the drag continues from what is on screen.
        if ((states == 4 || states == 5) || momentumState) {
            float vel = stretchFromVelocity(this.stretch, this.friction);

            this.displacement = vel;
        }
        float nuGap = this.displacement + this.position + nuMove;
        // Example: upperBound 100, position 90, no displacement, move 30: nuGap 120, position 100,
        // displacement 20.
        float clampBounds = Math.max(0.0F, Math.min(nuGap, this.upperBound));
        float gap = nuGap - clampBounds;
        this.position = clampBounds;
        this.displacement = gap;

        this.direction = gap < 0.0F ? 2 : gap > 0.0F ? 3 : 1;

        // 计算拉伸
        float newStretch;
        if (this.paused) {
            newStretch = 0.0F;
        } else {
            float vel = this.friction;
            // Rubber band: with friction 100 the displacement of 20 above gives (1 - 1/1.11) × 100
            // ≈ 9.9; |stretch| stays below friction however far the drag goes.
            double denominator = 1.0 - 1.0 / (Math.abs((double) displacement) * 0.55f / vel + 1.0);
            double multi = Math.signum(this.displacement) * (double) vel;
            newStretch = (float) (denominator * multi);
        }
        this.stretch = newStretch;
        this.state = this.displacement != 0.0F ? 2 : 1;
        this.velocity = 0.0F;
    }

    /**
     * Halts any animation in place: keeps the current stretch and rebuilds displacement and
     * direction from it, so a following moveBy continues from there.
     */
    public final void settleStretch() {
        float delta;
        this.velocity = 0.0F;
        if (this.stretch == 0.0f) {
            delta = 0.0f;
        } else {
            delta = stretchFromVelocity(this.stretch, this.friction);
        }
        this.displacement = delta;
        int dir;
        if (delta < 0) {
            dir = 2;
        } else if (delta > 0) {
            dir = 3;
        } else {
            dir = 1;
        }
        this.direction = dir;
        this.state = this.stretch != 0.0 ? 2 : 1;
    }

    public final boolean isAnimating() {
        int state = this.state;
        if (state != 3 && state != 4 && state != 5) {
            return false;
        }
        return true;
    }

    public final void fling(float nuVelocity, long time) {
        // 存在位移或拉伸时，回弹拉伸
        if (this.displacement != 0.0f || this.stretch != 0.0f) {
            this.displacement = 0.0f;
            this.velocity = 0.0F;
            // Snap-back from the current stretch; when paused, or with displacement but no
            // stretch, everything is cleared instead.
            if (!this.paused && this.stretch != 0.0f) {
                this.snapAmount = this.stretch;
                this.flingStartTime = time;
                this.state = 5;
                return;
            }
            this.reset();
            return;
        }

        float clampVelocity = Math.max(-6000.0F, Math.min(nuVelocity, 6000.0F));
        this.startVelocity = clampVelocity;
        this.velocity = clampVelocity;
        // Below 30 the decay time computed in update would be zero or negative, so the fling is
        // dropped.
        if (Math.abs(clampVelocity) < 30.0F) {
            this.reset();
            return;
        }

        float gap = this.position;
        this.startPosition = gap;
        this.startTime = time;
        this.state = 3;
        // A fling that starts at 0 moving down, or at upperBound moving up, goes straight into a
        // bounce; any other stays in state 3.
        if (!(gap == 0.0f && this.velocity < 0.0F)) {
            if (gap != this.upperBound || this.velocity <= 0) return;
        }
        startDecay(gap, time, this.velocity);
    }

    /**
     * 设置边界限制
     */
    public final void setBounds(float position, float upperBound) {
        this.upperBound = Math.max(0F, upperBound);
        // Example: setBounds(150, 100) leaves position at 100; a negative upperBound is raised to
        // 0.
        this.position = Math.max(0F, Math.min(position, upperBound));
    }

    /**
     * 冻结
     */
    public final void setFrozen(boolean frozen) {
        this.paused = frozen;
        // A running fling survives freezing; any other state is cleared. While paused, moveBy
        // gives no stretch and startDecay skips the bounce.
        if (frozen && this.state != 3) {
            reset();
        }
    }

    /**
     * 设置摩擦力
     *
     * @param friction 摩擦力
     */
    public final void setFriction(float friction) {
        // Also catches NaN, since NaN > 0 is false.
        if (!(friction > 0.0F)) {
            friction = 1.0F;
        }
        this.friction = friction;
    }

    public final void reset() {
        this.state = 1;
        this.velocity = 0.0F;
        this.displacement = 0.0F;
        this.stretch = 0.0F;
        this.direction = 1;
    }
}
