package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;

/**
 * 按钮着色辅助工具，直接转调 CompoundButton 的着色 API。
 */
public abstract class ButtonTintHelper {

    /**
     * 获取指定按钮的着色列表。
     * @param button 按钮实例
     * @return 着色状态列表
     */
    public static ColorStateList getTintList(CompoundButton button) {
        // These CompoundButton tint methods exist from API 21, so callers must run at that level
        // or higher.
        return button.getButtonTintList();
    }

    /**
     * 获取指定按钮的着色模式。
     * @param button 按钮实例
     * @return 着色模式
     */
    public static PorterDuff.Mode getTintMode(CompoundButton button) {
        return button.getButtonTintMode();
    }

    /**
     * 设置指定按钮的着色列表。
     * @param button 按钮实例
     * @param tintList 着色状态列表
     */
    public static void setTintList(CompoundButton button, ColorStateList tintList) {
        // No null check; the list is handed straight to the button.
        button.setButtonTintList(tintList);
    }

    /**
     * 设置指定按钮的着色模式。
     * @param button 按钮实例
     * @param tintMode 着色模式
     */
    public static void setTintMode(CompoundButton button, PorterDuff.Mode tintMode) {
        button.setButtonTintMode(tintMode);
    }
}
