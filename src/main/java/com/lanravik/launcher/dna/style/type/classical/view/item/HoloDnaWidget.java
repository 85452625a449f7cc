/*
 * A DnaWidget that uses the holo built-in layout and applies its data right after the base content
 * setup.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item;

import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.launcher.R;

public class HoloDnaWidget extends DnaWidget {

    public HoloDnaWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getBuiltInLayoutResId() {
        return R.layout.dna_widget_holo_built_in;
    }

    @Override
    public void setupContent() {
        super.setupContent();
        // Data is applied only after the base setup, which builds the content it fills.
        applyData();
    }
}
