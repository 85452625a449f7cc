/*
 * Shows search settings and writes each change straight to the UserConfigSearch singleton.
 * setupView relies on the views found by bindViews and sets every control from the stored values
 * before attaching its listeners. The two switches share onCheckedChanged and the matching spinner
 * uses onItemSelected, and both tell controls apart by identity. Row clicks open bottom dialogs:
 * one lets the user pick the keyboard search action and then refreshes its summary, and the other
 * asks before clearing recent search results.
 */
package com.lanravik.launcher.setting;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.style.base.i.AppMatchingScheme;
import com.lanravik.launcher.dna.style.base.i.KeyboardSearchAction;
import com.lanravik.launcher.dna.style.base.ui.BottomSelectorDialog;
import com.lanravik.launcher.dna.style.base.ui.CommonBottomDialog;
import com.lanravik.launcher.dna.style.base.ui.DialogConfig;
import com.lanravik.launcher.dna.style.type.classical.view.search.SearchEngineSelectView;
import com.lanravik.launcher.dna.user.UserConfigSearch;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;

import stores.RecentResultsRepo;

public class SearchConfigActivity extends TitledActivity implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
    public SwitchMaterial enableSwitch;
    public AppCompatSpinner matchingSpinner;
    public SwitchMaterial suggestSwitch;
    public SearchEngineSelectView searchEngineView;
    public TextView keyboardActionText;
    public View keyboardActionView;
    public View clearItem;
    public View clearHistoryView;

    @Override
    public void bindViews() {
        super.bindViews();
        enableSwitch = findViewById(R.id.enable_switch);
        matchingSpinner = findViewById(R.id.matching_schemes);
        suggestSwitch = findViewById(R.id.suggest_switch);
        searchEngineView = findViewById(R.id.search_engines);
        keyboardActionView = findViewById(R.id.keyboard_action);
        keyboardActionText = findViewById(R.id.keyboard_action_text);
        clearItem = findViewById(R.id.clear_item);
        clearHistoryView = findViewById(R.id.clear_history);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_config;
    }

    @Override
    public void setupView() {
        super.setupView();
        // Each switch gets its state before its listener is attached, so restoring the stored
        // value does not trigger onCheckedChanged and write the same value back.
        enableSwitch.setChecked(UserConfigSearch.getInstance().isSuggestionAppEnabled());
        enableSwitch.setOnCheckedChangeListener(this);

        // The stored matching scheme is used directly as the spinner position, and onItemSelected
        // maps positions back through AppMatchingScheme.convert, so the spinner's entry order and
        // convert's index mapping have to agree.
        matchingSpinner.setSelection(UserConfigSearch.getInstance().getMatchingScheme());
        matchingSpinner.setOnItemSelectedListener(this);

        suggestSwitch.setChecked(UserConfigSearch.getInstance().isSuggestionKeywordsEnabled());
        suggestSwitch.setOnCheckedChangeListener(this);

        searchEngineView.populate();

        keyboardActionView.setOnClickListener(this);
        // The keyboard action summary is filled here once and again after each choice made in the
        // action dialog.
        updateKeyboardActionDesc();

        clearItem.setOnClickListener(this);
        clearHistoryView.setOnClickListener(this);
    }

    @Override
    public int getTitleId() {
        return R.string.search_config_title;
    }

    /**
     * Static forwarder used by the dialog option listeners to redraw the keyboard action summary
     * of the given activity.
     */
    public static void refreshSearchDesc(SearchConfigActivity activity) {
        activity.updateKeyboardActionDesc();
    }

    /**
     * Asks before wiping recent search results: only the positive button's onConfirm calls
     * RecentResultsRepo.clearAll, so cancelling leaves the history untouched.
     */
    public final void showClearDataDialog() {
        CommonBottomDialog dialog = new CommonBottomDialog(getContext());
        dialog.bindConfig(new DialogConfig.DialogConfigBuilder()
                .setTitle(R.string.clear_search_history_title)
                .setMessage(R.string.clear_search_history_message)
                .setPositiveText(R.string.apply)
                .setNegativeText(R.string.cancel)
                .setPositiveListener(new DialogConfig.DialogClickListener() {
                    @Override
                    public void onConfirm() {
                        RecentResultsRepo.getInstance().clearAll();
                    }
                })
                .build());
        dialog.showWithSystemUi(rootLayout, false);
    }

    /**
     * Offers the two keyboard search actions, HIDE first and then START_FIRST_RESULT; picking one
     * stores it and redraws the summary row.
     */
    public final void showKeyboardActionDialog() {
        BottomSelectorDialog dialog = new BottomSelectorDialog(getContext());
        // The list is filled in an anonymous subclass's initializer, with one menu item per action
        // titled by that action's desc().
        ArrayList menuItems = new ArrayList() {{
            add(new MenuItems.MenuItemBuilder()
                    .title(KeyboardSearchAction.HIDE.desc())
                    .clickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UserConfigSearch.getInstance().setKeyboardSearchAction(KeyboardSearchAction.HIDE);
                            refreshSearchDesc(SearchConfigActivity.this);
                        }
                    })
                    .build());
            add(new MenuItems.MenuItemBuilder()
                    .title(KeyboardSearchAction.START_FIRST_RESULT.desc())
                    .clickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UserConfigSearch.getInstance().setKeyboardSearchAction(KeyboardSearchAction.START_FIRST_RESULT);
                            refreshSearchDesc(SearchConfigActivity.this);
                        }
                    })
                    .build());
        }};
        dialog.addOptions(menuItems);
        dialog.showWithSystemUi(rootLayout, false);
    }

    /**
     * The stored value is turned back into an action with KeyboardSearchAction.convert, and its
     * desc() becomes the row text, which is the same text used for the dialog option titles.
     */
    public final void updateKeyboardActionDesc() {
        KeyboardSearchAction action = KeyboardSearchAction.convert(UserConfigSearch.getInstance().getKeyboardSearchAction());
        keyboardActionText.setText(action.desc());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK reads the first recognizer result from EXTRA_RESULTS;
        // every result is still passed on to the superclass.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int i, long l) {
        // Only the matching spinner is handled, and the position i is passed on as the scheme
        // index.
        if (parent == matchingSpinner) {
            UserConfigSearch.getInstance().setMatchingScheme(AppMatchingScheme.convert(i));
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // enableSwitch stores the app suggestion flag and suggestSwitch stores the keyword
        // suggestion flag; each toggle is saved at once, with no confirm step.
        if (button == enableSwitch) {
            UserConfigSearch.getInstance().setSuggestionAppEnabled(checked);
        } else if (button == suggestSwitch) {
            UserConfigSearch.getInstance().setSuggestionKeywordsEnabled(checked);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == keyboardActionView) {
            showKeyboardActionDialog();
        } else if (view == clearItem) {

        } else if (view == clearHistoryView) {
            showClearDataDialog();
        }
    }
}
