/*
 * A font picker made of a radio group and a preview text that fades in and out in a loop. Each
 * radio button maps, by its position in fontIds, to the stored font index. Choosing a button saves
 * the index in UserSettings, reapplies the typeface and runs the optional callback. The fade
 * animator is created once, started when the view is attached or made visible, and cancelled when
 * it is detached or hidden; the running flag keeps these paths from starting it twice.
 */
package com.lanravik.launcher.dna.style.base.ui;

import util.LayoutUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;
import com.lanravik.launcher.dna.user.UserSettings;

import java.util.ArrayList;
import java.util.List;

import callback.ActionCallback;
import repository.AppSyncManager;
import anim.Interpolators;

public class FontSelector extends BaseFrameLayout {
    public TextView previewView;
    public ObjectAnimator animator;
    public boolean running = false;
    public int index;
    public List<String> fonts;

    public ActionCallback callback;
    public int[] fontIds;
    public AnimatorListenerAdapter repeatListener;

    public FontSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        // Position in this array is the stored font index, so reordering it changes which button a
        // saved index selects.
        fontIds = new int[]{
                R.id.rb_sans,
                R.id.rb_serif,
                R.id.rb_cursive,
                R.id.rb_gothic,
                R.id.rb_fantasy,
                R.id.rb_rounded,
                R.id.rb_comic,
        };
        LayoutInflater.from(getContext()).inflate(R.layout.view_font_selector, this);
        RadioGroup rbGroup = findViewById(R.id.rg_root);
        // The stored index is clamped into 0 to 6 so that an out-of-range value still checks a
        // button. This local shadows the index field used by the preview cycle.
        int index = LayoutUtils.clamp(UserSettings.getInstance().getFontIndex(), 0, fontIds.length - 1);
        // The button is checked before the listener is attached, so restoring the saved choice
        // neither saves it again nor runs the callback.
        rbGroup.check(fontIds[index]);
        rbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                UserSettings.getInstance().setFontIndex(indexOfFontId(checkedId));
                updateTypeface();
                if (callback != null) callback.onAction();
            }
        });
        previewView = findViewById(R.id.tv_preview);
        updateTypeface();
        fonts = new ArrayList<>();
        AppSyncManager.getInstance().fetch(20, new AppSyncManager.TaskListener() {
        });
    }

    @Override
    public void initData2() {

    }

    /**
     * Alpha keyframes go from 0 at the start to 1 by 10%, hold until 90% and return to 0 at the
     * end. Over the 3000 ms cycle, in linear time, that is about 300 ms fading in, 2400 ms shown
     * and 300 ms fading out.
     */
    public final Keyframe firstKeyframe = Keyframe.ofFloat(0.0f, 0);
    public final Keyframe secondKeyframe = Keyframe.ofFloat(0.1f, 1);
    public final Keyframe thirdKeyframe = Keyframe.ofFloat(0.9f, 1);
    public final Keyframe lastKeyframe = Keyframe.ofFloat(1.0f, 0);

    public final PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofKeyframe(View.ALPHA,
            firstKeyframe, secondKeyframe, thirdKeyframe, lastKeyframe);

    @Override
    public void postInit() {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    public void startAnimation() {
        startAnimationIfIdle(false);
    }

    public void startAnimationIfIdle(boolean refresh) {
        // startAnimation is reached from both onAttachedToWindow and setVisibility, so this guard
        // stops a second start while one is running.
        if (running) return;
        running = true;
        if(repeatListener == null) {
            repeatListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    // Runs at each cycle restart, when alpha is back to 0, so the text changes
                    // while it is invisible. With three names, index values 0, 1, 2 and 3 show
                    // names 0, 1, 2 and 0; with no names, the default preview string is shown.
                    if(fonts.isEmpty()) {
                        previewView.setText(R.string.preview_font);
                        return;
                    }
                    previewView.setText(fonts.get((index ++) % fonts.size()));
                }
            };
        }
        if (animator == null) {
            animator = ObjectAnimator.ofPropertyValuesHolder(previewView, alphaHolder);
            animator.setDuration(3000);
            animator.setInterpolator(Interpolators.SMOOTH);
            animator.addListener(repeatListener);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.RESTART);
        }
        animator.start();
    }

    public final int indexOfFontId(int id) {
        for (int i = 0; i < fontIds.length; i++) {
            if (fontIds[i] == id) return i;
        }
        // Unknown ids fall back to index 0, the first button.
        return 0;
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) startAnimation();
        else stopAnimation();
    }

    public void stopAnimation() {
        // Clearing running lets the next attach or VISIBLE call start the animator again.
        running = false;
        if(animator != null) animator.cancel();
    }

    public void updateTypeface() {
        previewView.setTypeface(UserSettings.getInstance().getTypeface(), UserSettings.getInstance().isFontBold() ? Typeface.BOLD : Typeface.NORMAL);
    }
}
