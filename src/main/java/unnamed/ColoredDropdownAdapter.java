/*
 * Builds a dropdown list adapter that marks the row matching the dropdown's current text with a
 * colored background. updateColors derives two ColorStateLists from the dropdown view's l and k
 * values and has to run again whenever those change; getView applies them to each row it returns.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class ColoredDropdownAdapter extends ArrayAdapter {

    public ColorStateList rippleColors;
    public ColorStateList textColors;

    public final MaterialAutoCompleteTextView dropdownView;

    public ColoredDropdownAdapter(
            MaterialAutoCompleteTextView dropdownView, Context context,
            int resource, String[] objects) {

        super(context, resource, objects);
        this.dropdownView = dropdownView;
        updateColors();
    }

    public final void updateColors() {
        // Null when l is null. Otherwise the ripple shows l's pressed-state color on press and is
        // transparent in every other state.
        rippleColors = dropdownView.l == null ? null : new ColorStateList(
                new int[][]{
                        {android.R.attr.state_pressed},
                        new int[0]},
                new int[]{
                        dropdownView.l.getColorForState(new int[]{android.R.attr.state_pressed}, 0),
                        Color.TRANSPARENT});

        // Used as the tint of the highlighted row's background, not of its text. Entries are
        // matched in order, so a selected or hovered row that is not pressed gets l's matching
        // color layered with k, and every other state falls back to k itself.
        textColors = (dropdownView.k == 0 || dropdownView.l == null) ? null : new ColorStateList(
                new int[][]{
                        {android.R.attr.state_selected, -android.R.attr.state_pressed},
                        {android.R.attr.state_hovered, -android.R.attr.state_pressed},
                    new int[0]},
                new int[]{
                        ColorTools.layer(
                                dropdownView.l.getColorForState(
                                        new int[]{android.R.attr.state_selected,
                                                -android.R.attr.state_pressed}, 0
                                ), dropdownView.k),
                        ColorTools.layer(
                                dropdownView.l.getColorForState(
                                        new int[]{
                                                android.R.attr.state_hovered,
                                                -android.R.attr.state_pressed}, 0
                                ), dropdownView.k),
                    dropdownView.k});
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;

            Drawable drawable = null;
            // Only the row whose text equals the dropdown's text, and only when k is non-zero,
            // gets a background; in this branch textColors is non-null whenever rippleColors is,
            // since both need l and k is already non-zero.
            if (dropdownView.getText().toString().contentEquals(textView.getText())
                    && dropdownView.k != 0) {
                drawable = new ColorDrawable(dropdownView.k);
                if (rippleColors != null) {
                    drawable.setTintList(textColors);
                    drawable = new RippleDrawable(rippleColors, drawable, null);
                }
            }
            // Setting null on non-matching rows clears a highlight left on a recycled convertView.
            textView.setBackground(drawable);
        }
        return view;
    }
}
