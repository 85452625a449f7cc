/*
 * Bundles one row's container view with its two MaterialRadioButtons into a single immutable
 * holder. The constructor only stores the three references.
 */
package unnamed;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * 单选选择行的 View 容器，把一行（容器视图 + 两个单选按钮）捆在一起。
 */
public final class RadioChoiceViews {

    /** 这一行的外层容器。*/
    public final View root;

    /** 第一个单选按钮。*/
    public final MaterialRadioButton firstButton;

    /** 第二个单选按钮。*/
    public final MaterialRadioButton secondButton;

    public RadioChoiceViews(View root, MaterialRadioButton firstButton, MaterialRadioButton secondButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
