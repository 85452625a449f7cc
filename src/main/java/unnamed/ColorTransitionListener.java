package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Color;

/**
 * 随动画进度把 target 的背景色从起始色过渡到目标色。
 */
public final class ColorTransitionListener implements ValueAnimator.AnimatorUpdateListener{

    public final TransitionTarget target;
    public final int fromColor; // 起始色
    public final int toColor;   // 目标色

    /**
     *
     * @param target 要着色的目标
     * @param fromColor 起始颜色
     * @param toColor 目标颜色
     */
    public ColorTransitionListener(TransitionTarget target, int fromColor, int toColor) {
        this.target = target;
        this.fromColor = fromColor;
        this.toColor = toColor;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // 拿到当前动画进度 t，并限定在 [0,1] 之间
        float t = Math.max(0.0f, Math.min(1.0f, ((Float) animator.getAnimatedValue()).floatValue()));
        // 从 fromColor 中取出 alpha 分量作为起点
        float from = Color.alpha(fromColor);
        // 当前透明度 = 起点透明度 + (目标 - 起点的差值)*进度
        int alpha = MathUtils.lerp(Color.alpha(toColor) - Color.alpha(fromColor), t, from);
        // 同理处理红色通道
        from = Color.red(fromColor);
        int red = MathUtils.lerp(Color.red(toColor) - Color.red(fromColor), t, from);
        // 同理处理绿色通道
        from = Color.green(fromColor);
        int green = MathUtils.lerp(Color.green(toColor) - Color.green(fromColor), t, from);
        // 同理处理蓝色通道
        from = Color.blue(fromColor);
        // 合成各通道并将结果写回 target
        target.currentColor = Color.argb(
                alpha,
                red,
                green,
                MathUtils.lerp(Color.blue(toColor) - Color.blue(fromColor), t, from));
        // 将背景颜色应用到 target 的 view
        target.backgroundView.setBackgroundColor(target.currentColor);

    }
}
