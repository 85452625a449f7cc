// Mode 0 of SliderAccessibilityHelper, moved out of it: a copy of material Slider's AccessibilityHelper that reads members the served material jar keeps package-private, protected or private (BaseSlider.getValues, setActiveThumbIndex, and obfuscated A, y, B, q, o0, k0, j0, S0, P0); nothing builds this mode (its only builder RetroKeyboardView uses the mode-1 constructor; the served Slider has its own helper), so it stays out of the build (left-out.txt).
package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import com.google.android.material.slider.Slider;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import java.util.ArrayList;

final class SliderAccessibilityHelperKind0 {

    public final int getVirtualViewAt(float x, float y) {
        switch (this.mode) {
            case 0:
                View view = this.view;
                int i = -1;
                Rect rect = (Rect) this.state;
                Slider slider = (Slider) view;
                // Returns the first thumb index whose rect contains the point, or -1 when none
                // does.
                for (int index = 0; index < slider.getValues().size(); index++) {
                    slider.A(index, rect);
                    if (rect.contains((int) x, (int) y)) {
                        return index;
                    }
                }
                return i;
        }
    }

    public final void getVisibleVirtualViews(ArrayList list) {
        switch (this.mode) {
            case 0:
                for (int i = 0; i < ((Slider) this.view).getValues().size(); i++) {
                    list.add(Integer.valueOf(i));
                }
                return;
        }
    }

    public final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        switch (this.mode) {
            case 0:
                View view = this.view;
                Slider slider = (Slider) view;
                if (!slider.isEnabled()) {
                    return false;
                }
                // A disabled slider refuses every action, including set progress.
                if (action != 4096 && action != 8192) {
                    // Set progress needs the ARGUMENT_PROGRESS_VALUE float in arguments. It fails
                    // when y() returns false.
                    if (action != 16908349 || arguments == null || !arguments.containsKey("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE") || !slider.y(virtualViewId, arguments.getFloat("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE"))) {
                        return false;
                    }
                    slider.B();
                    slider.postInvalidate();
                    invalidateVirtualView(virtualViewId, 0);
                    return true;
                }
                float step = slider.o0;
                // A zero step is treated as 1, so scrolling always moves the value.
                if (step == 0.0f) {
                    step = 1.0f;
                }
                float stepCount = (slider.k0 - slider.j0) / step;
                // Keeps a range to about 20 presses. Example: k0 - j0 = 100 with step 1 gives
                // stepCount 100, so the step becomes 1 × round(5) = 5.
                if (!(stepCount <= 20.0f)) {
                    step *= Math.round(stepCount / 20.0f);
                }
                if (action == 8192) {
                    step = -step;
                }
                // A true q() flips the direction once more, so backward then raises the value.
                if (slider.q()) {
                    step = -step;
                }
                // The new value is clamped to valueFrom..valueTo before y() sees it.
                if (!slider.y(virtualViewId, ColorUtils3.clamp(((Float) slider.getValues().get(virtualViewId)).floatValue() + step, slider.getValueFrom(), slider.getValueTo()))) {
                    return false;
                }
                slider.setActiveThumbIndex(virtualViewId);
                // Removing before reposting leaves at most one pending S0 and restarts its P0
                // delay on each step.
                slider.removeCallbacks(slider.S0);
                slider.postDelayed(slider.S0, slider.P0);
                slider.B();
                slider.postInvalidate();
                invalidateVirtualView(virtualViewId, 0);
                return true;
        }
    }

    public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoWrapper node) {
        switch (this.mode) {
            case 0:
                AccessibilityNodeInfo accessibilityNodeInfo = node.node;
                Rect rect = (Rect) this.state;
                node.addAction(AccessibilityActionCompat.ACTION_SET_PROGRESS);
                View view = this.view;
                Slider slider = (Slider) view;
                List<Float> values = slider.getValues();
                Float value = values.get(virtualViewId);
                float floatValue = value.floatValue();
                float valueFrom = slider.getValueFrom();
                float valueTo = slider.getValueTo();
                // Set progress is always offered. Scroll actions are offered only when enabled and
                // when the value is not already at that end.
                if (slider.isEnabled()) {
                    if (floatValue > valueFrom) {
                        node.addActionId(8192);
                    }
                    if (floatValue < valueTo) {
                        node.addActionId(4096);
                    }
                }
                // Rounds each value to 2 fraction digits by a format and parse round trip in the
                // default locale, so the range info matches what is spoken. Example: 0.3333
                // becomes "0.33", then 0.33.
                NumberFormat numberInstance = NumberFormat.getNumberInstance();
                numberInstance.setMaximumFractionDigits(2);
                try {
                    valueFrom = numberInstance.parse(numberInstance.format(valueFrom)).floatValue();
                    valueTo = numberInstance.parse(numberInstance.format(valueTo)).floatValue();
                    floatValue = numberInstance.parse(numberInstance.format(floatValue)).floatValue();
                } catch (ParseException e) {
                    Log.w("x00", "Error parsing value(" + value + "), valueFrom(" + valueFrom + "), and valueTo(" + valueTo + ") into a float.");
                }
                // Range type 1 is RANGE_TYPE_FLOAT.
                accessibilityNodeInfo.setRangeInfo(AccessibilityNodeInfo.RangeInfo.obtain(1, valueFrom, valueTo, floatValue));
                node.setClassName(SeekBar.class.getName());
                StringBuilder sb = new StringBuilder();
                if (slider.getContentDescription() != null) {
                    sb.append(slider.getContentDescription());
                    sb.append(",");
                }
                // Whole values print without decimals and others with two. Example: 5.0 gives "5",
                // 2.5 gives "2.50".
                String format = String.format(((int) floatValue) == floatValue ? "%.0f" : "%.2f", Float.valueOf(floatValue));
                Context context = slider.getContext();
                String string = context.getString(R.string.material_slider_value);
                // A single thumb uses the generic value label. With several thumbs, the last is
                // "range end", the first is "range start", and middle thumbs get no label.
                if (values.size() > 1) {
                    if (virtualViewId == slider.getValues().size() - 1) {
                        string = slider.getContext().getString(R.string.material_slider_range_end);
                    } else if (virtualViewId == 0) {
                        string = slider.getContext().getString(R.string.material_slider_range_start);
                    } else {
                        string = "";
                    }
                }
                Object description;
                if (Build.VERSION.SDK_INT >= 30) {
                    description = WindowInsetsControllerApi30.getStateDescription(view);
                } else {
                    Object tag = view.getTag(R.id.tag_state_description);
                    description = CharSequence.class.isInstance(tag) ? tag : null;
                }
                CharSequence charSequence = (CharSequence) description;
                // A non-empty state description from the view is copied to the node in place of
                // the spoken label and value. The description then ends with the comma after the
                // view's own text.
                if (!TextUtils.isEmpty(charSequence)) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        NodeInfoApi30.setStateDescription(accessibilityNodeInfo, charSequence);
                    } else {
                        accessibilityNodeInfo.getExtras().putCharSequence("androidx.view.accessibility.AccessibilityNodeInfoCompat.STATE_DESCRIPTION_KEY", charSequence);
                    }
                } else {
                    Locale.getDefault();
                    String str = string + ", " + format;
                    sb.append(str);
                }
                // Example without a state description: "Volume,Range start, 20".
                node.setContentDescription(sb.toString());
                slider.A(virtualViewId, rect);
                node.setBoundsInParent(rect);
                return;
        }
    }

    /**
     * Mode 0. The Rect is scratch space shared by hit testing and node population.
     */
    public SliderAccessibilityHelper(Slider slider) {
        super(slider);
        this.mode = 0;
        this.state = new Rect();
        this.view = slider;
    }
}
