/*
 * Image view subclass whose one protected constructor passes a null context upward.
 */
package com.lanravik.launcher.dna.style.type.classical.view;

import androidx.appcompat.widget.AppCompatImageView;

public class DnaImageView extends AppCompatImageView {

    protected DnaImageView() {
        super(null);
    }
}
