/*
 * Settings page for choosing contacts: it lists them with a search filter and shows how many are
 * chosen. setupViews loads the chosen lookup keys from the stored metro_people_chosen_json value,
 * defaulting to an empty array. It then wires the list, adapter and search watcher and starts
 * loadContacts, which onShow repeats. showContacts stores a contact list and calls applyFilter,
 * which rebuilds the adapter's rows from the current query and the chosen set.
 */
package unnamed;

import binding.ViewBinding;
import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.CollapseRecyclerFrameLayout;
import com.lanravik.launcher.one.settings.activity.SettingsListCardFrameLayout;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class PeoplePickerPresenter extends BaseSettingsPage {
    public static final String[] PROJECTION = new String[]{"lookup", "display_name", "starred", "photo_thumb_uri"};
    public ContactAdapter adapter;
    /**
     * Lookup keys of the chosen contacts, in insertion order; applyFilter checks each contact
     * against this set.
     */
    public final LinkedHashSet chosen;
    /**
     * Raised on every load and on detach, so a number handed to an earlier background load no
     * longer equals the current one.
     */
    public int loadGeneration;
    /**
     * Full unfiltered contact list; it stays the empty list until showContacts is called.
     */
    public List contacts;

    public PeoplePickerPresenter() {
        this.chosen = new LinkedHashSet<>();
        this.contacts = Collections.EMPTY_LIST;
    }

    @Override
    public final void setupViews() {
        Set set = this.chosen;
        // The set is cleared before the stored keys are re-read, so a repeated setup does not keep
        // earlier choices.
        set.clear();
        set.addAll(MetroSettings.parseStringArray((String) CacheStore.getInstance().getWithFallback("[]", "metro_people_chosen_json")));
        PickerCallback pickerCallback = new PickerCallback(26, this);
        this.adapter = new ContactAdapter(pickerCallback);
        RecyclerView list = ((PeoplePickerBinding) this.binding).list;
        list.setLayoutManager(new LinearLayoutManager(this.getContext2()));
        ((PeoplePickerBinding) this.binding).list.setAdapter(this.adapter);
        ((PeoplePickerBinding) this.binding).list.setOverScrollMode(android.view.View.OVER_SCROLL_NEVER);
        ((PeoplePickerBinding) this.binding).search.addTextChangedListener(new SwitchTextWatcher(11, this));
        this.updateCountText();
        this.loadContacts();
    }

    @Override
    public final void detachFrom() {
        // Bumping the generation on detach means any load still running holds an outdated number.
        ++this.loadGeneration;
        super.detachFrom();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.metro_people_picker_layout, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int n = R.id.people_pick_card;
        // Each lookup first sets n to the id it checks, so when a view is missing n names that
        // view. Example: a missing search field leaves n at people_pick_search; its resource name
        // is reported and null is returned.
        if ((SettingsListCardFrameLayout) ViewFinder2.findViewByIdRecursive(view, R.id.people_pick_card) != null) {
            n = R.id.people_pick_collapse_viewport;
            if ((CollapseRecyclerFrameLayout) ViewFinder2.findViewByIdRecursive(view, R.id.people_pick_collapse_viewport) != null) {
                n = R.id.people_pick_count;
                DnaSettingDescView countView = (DnaSettingDescView) ViewFinder2.findViewByIdRecursive(view, R.id.people_pick_count);
                if (countView != null) {
                    n = R.id.people_pick_empty;
                    TextView emptyView = (TextView) ViewFinder2.findViewByIdRecursive(view, R.id.people_pick_empty);
                    if (emptyView != null) {
                        n = R.id.people_pick_list;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder2.findViewByIdRecursive(view, R.id.people_pick_list);
                        if (recyclerView != null) {
                            n = R.id.people_pick_search;
                            TextInputEditText search = (TextInputEditText) ViewFinder2.findViewByIdRecursive(view, R.id.people_pick_search);
                            if (search != null) {
                                n = R.id.people_pick_search_layout;
                                if ((TextInputLayout) ViewFinder2.findViewByIdRecursive(view, R.id.people_pick_search_layout) != null) {
                                    return new PeoplePickerBinding(constraintLayout, countView, emptyView, recyclerView, search);
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter5.report("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        return null;
    }

    @Override
    public final void onShow() {
        this.loadContacts();
    }

    public final void loadContacts() {
        int n = ++this.loadGeneration;
        // Without the contacts permission the empty view is shown at once and no background load
        // is started.
        if (!ContextChecks.hasContactsPermission(this.getContext2())) {
            this.showContacts(Collections.EMPTY_LIST, true);
            return;
        }
        Context context = this.getContext2().getApplicationContext();
        // The application context and this load's generation number go to the cached-thread task.
        ThreadUtils.executeCached(new IndexedTaskRunnable(this, context, n, 21));
    }

    public final void updateCountText() {
        TextView countText = ((SettingDescriptionHolder) ((PeoplePickerBinding) this.binding).count.holder).descriptionView;
        Set set = this.chosen;
        // An empty set shows the none text; otherwise the count string is formatted with the set
        // size, e.g. 3.
        countText.setText(set.isEmpty() ? this.getStringRes(R.string.metro_people_pick_none)
                : this.getFormattedString(R.string.metro_people_pick_count, Integer.valueOf(set.size())));
    }

    public final void applyFilter() {
        Editable editable = ((PeoplePickerBinding) this.binding).search.getText();
        String query;
        if (editable == null) {
            query = "";
        } else {
            // A missing text counts as an empty query. Otherwise the text is trimmed and
            // lowercased in the default locale, e.g. " An " becomes "an".
            query = editable.toString().trim().toLowerCase(Locale.getDefault());
        }
        ArrayList arrayList = new ArrayList<>();
        for (Contact contact : (List<Contact>) this.contacts) {
            // An empty query keeps every contact; otherwise a contact stays when its lowercased
            // name contains the query, e.g. an matches Dana. Each row records whether its lookup
            // key is chosen.
            if (!query.isEmpty() && !contact.displayName.toLowerCase(Locale.getDefault()).contains(query)) {
                continue;
            }
            arrayList.add(new ContactRow(contact, this.chosen.contains(contact.lookupKey)));
        }
        this.adapter.submitList(arrayList);
    }

    public final void showContacts(List list, boolean bl) {
        // bl true shows the empty view and hides the list. The current
        // search text is then applied.
        this.contacts = list;
        ((PeoplePickerBinding) this.binding).emptyView.setVisibility(bl ? View.VISIBLE : View.GONE);
        ((PeoplePickerBinding) this.binding).list.setVisibility(!bl ? View.VISIBLE : View.GONE);
        this.applyFilter();
    }

    @Override
    public final int getLayoutId() {
        return R.string.metro_people_pick_title;
    }
}
