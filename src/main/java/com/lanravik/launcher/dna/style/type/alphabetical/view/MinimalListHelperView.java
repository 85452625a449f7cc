/*
 * A bar inflated from its own layout and given its own background; its one inner button posts a
 * "list_style" event carrying the mini host type. The host view handles clicks on the bar itself.
 * postInit relies on initData2 having already found the button.
 */
package com.lanravik.launcher.dna.style.type.alphabetical.view;

import com.lanravik.core.utils.KeyboardUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;
import com.lanravik.launcher.dna.style.base.i.AppHostType;

public class MinimalListHelperView extends BaseFrameLayout {

    public View listButton;

    public MinimalListHelperView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_minimal_helper_view, this);
        setBackgroundResource(R.drawable.bg_minimal_helper_view);
    }

    @Override
    public void initData2() {
        listButton = findViewById(R.id.minimal_list_mode_btn);
    }

    @Override
    public void postInit() {
        // If initData2 has not run before this, listButton is still null.
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.postEvent(getContext(), "list_style", AppHostType.TYPE_MINI_HOST.type());
            }
        });
    }
}
