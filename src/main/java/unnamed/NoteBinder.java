/*
 * Binds a chosen option id to a settings row in one of two modes set by the constructor. Mode 0
 * reports the id to a SelectionListener and shows the option's label for some groups. It also
 * shows or hides a note string picked from the group key, the id, the premium flag and the boolean
 * argument. Mode 1 stores the id in a one-element array, shows it as the title and enables the
 * previous and next buttons by the id's position in the group's options.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.google.android.material.button.MaterialButton;

public final class NoteBinder extends ExpandableRow {
    public final Object payload;
    public final TextView titleView;
    public final SettingGroup model;
    public final TextView noteView;
    public final Object holder;
    public final int mode;

    /**
     * Mode 0 constructor: holder is the ThemeContext used to load strings, and noteView shows the
     * note.
     */
    public NoteBinder(LinearLayout linearLayout, SelectionListener listener, SettingGroup group, TextView textView, ThemeContext themeContext, TextView noteText) {
        super(linearLayout);
        this.mode = 0;
        this.payload = listener;
        this.model = group;
        this.titleView = textView;
        this.holder = themeContext;
        this.noteView = noteText;
    }

    /**
     * Mode 1 constructor: payload is a result slot array, and noteView and holder are the buttons
     * enabled for a previous and a next option.
     */
    public NoteBinder(LinearLayout linearLayout, String[] strArr, TextView textView, SettingGroup group, MaterialButton materialButton, MaterialButton materialButton2) {
        super(linearLayout);
        this.mode = 1;
        this.payload = strArr;
        this.titleView = textView;
        this.model = group;
        this.noteView = materialButton;
        this.holder = materialButton2;
    }

    @Override
    public final void bind(String id, boolean z) {
        CharSequence string;
        int i = this.mode;
        Object obj = this.holder;
        TextView textView = this.noteView;
        CharSequence charSequence = "";
        TextView titleText = this.titleView;
        Object payload = this.payload;
        SettingGroup model = this.model;
        int i2 = 1;
        int i3 = 0;
        switch (i) {
            case 0:
                Context context = (ThemeContext) obj;
                ((SelectionListener) payload).onSelected(id);
                String str = model.key;
                SettingItem2 item = model.find(id);
                if (item != null) {
                    int style = model.type;
                    // The label shows only for group types 2, 3 and 4 or the retro_shell and
                    // desk_taskbar keys. Otherwise, or when the id matches no option, the title is
                    // emptied.
                    if (style == 2 || style == 3 || style == 4 || "retro_shell".equals(str) || "desk_taskbar".equals(str)) {
                        string = context.getString(item.labelRes);
                    } else {
                        string = charSequence;
                    }
                } else {
                    string = charSequence;
                }
                titleText.setText(string);
                // i2 stays 1 only for a premium option when the boolean argument is false. After
                // the switches below, it holds a string resource id or 0.
                if (!model.isPremium(id) || z) {
                    i2 = i3;
                }
                // The group key picks the note case: classic_layout 3, desk_taskbar 0, metro_tiles
                // 2, retro_shell 1, and anything else -1, which gives no note.
                switch (str) {
                    case "classic_layout":
                        i3 = 3;
                        break;
                    case "desk_taskbar":
                        break;
                    case "metro_tiles":
                        i3 = 2;
                        break;
                    case "retro_shell":
                        i3 = 1;
                        break;
                    default:
                        i3 = -1;
                        break;
                }
                switch (i3) {
                    case 1:
                        // Retro shell shows the pro note when i2 is set and the free note for a
                        // non-premium option. A premium option with the argument true gets no
                        // note.
                        if (i2 != 0) {
                            i2 = R.string.first_run_retro_pro_note;
                        } else if (!model.isPremium(id)) {
                            i2 = R.string.first_run_retro_free_note;
                        } else {
                            i2 = 0;
                        }
                        break;
                    case 2:
                        if (i2 != 0) {
                            i2 = R.string.first_run_metro_pro_note;
                        } else {
                            i2 = 0;
                        }
                        break;
                    case 3:
                        // Home layout notes depend only on the id, not on premium state.
                        if ("modern".equals(id)) {
                            i2 = R.string.first_run_home_layout_modern_note;
                        } else if ("android".equals(id)) {
                            i2 = R.string.first_run_home_layout_android_note;
                        } else {
                            i2 = 0;
                        }
                        break;
                    case 0:
                        if (i2 != 0) {
                            i2 = R.string.first_run_desk_pro_note;
                        } else {
                            i2 = 0;
                        }
                        break;
                    default:
                        i2 = 0;
                        break;
                }
                // The note view is hidden whenever there is no note.
                textView.setVisibility(i2 == 0 ? View.GONE : View.VISIBLE);
                if (i2 != 0) {
                    charSequence = context.getString(i2);
                }
                textView.setText(charSequence);
                return;
            default:
                ((String[]) payload)[0] = id;
                if (id != null) {
                    charSequence = id;
                }
                titleText.setText(charSequence);
                // With three options, index 0 enables only next and index 2 enables only previous.
                // An id not in the list gives -1, which disables both.
                int index = model.options.indexOf(model.find(id));
                MaterialButton materialButton = (MaterialButton) textView;
                materialButton.setEnabled(index > 0);
                MaterialButton materialButton2 = (MaterialButton) obj;
                if (index < 0 || index >= model.options.size() - 1) {
                    i2 = 0;
                }
                materialButton2.setEnabled(i2 != 0);
                return;
        }
    }
}
