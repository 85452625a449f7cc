/*
 * Builds a vertical list of suggestion rows from AzEntry items. Each row is a SugView whose icon,
 * text and tap action depend on the entry type: an app to launch, a text suggestion to open, or a
 * contact to open. addSuggestions walks the entries in order and can clear the old rows first.
 * When submitSuggestion is set, a tap also adds the item to RecentResultsRepo. refresh replaces
 * the list and always records taps.
 */
package com.lanravik.launcher.dna.style.type.classical.view;

import E6.ContactResult;
import E6.SuggestionPayload;

import azlist.AzEntry;

import appstore.ImageUtils;
import com.lanravik.core.utils.KeyboardUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.model.data.bean.RecentResultsData;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;
import com.lanravik.launcher.dna.style.base.i.SearchType;
import com.lanravik.launcher.dna.ui.LinearLayoutInLayout;

import java.util.List;

import stores.RecentResultsRepo;

public class LocalListView extends BaseFrameLayout {
    /**
     * Rows are added with addViewWithoutLayout, and internalUpdateView is then called once per
     * entry.
     */
    public LinearLayoutInLayout container;

    public LocalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData2() {
    }

    @Override
    public void initViews() {
        container = new LinearLayoutInLayout(getContext());
        container.setOrientation(LinearLayoutInLayout.VERTICAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        addView(container, params);
    }

    @Override
    public void postInit() {
    }

    public final void addSuggestions(boolean clearPrevious, boolean submitSuggestion, List<AzEntry> entries) {
        if (clearPrevious) clearViews();
        // The cap is span count times max items, 1 × 10, so at most the first ten entries are
        // shown: of 14 entries the last 4 are dropped, and the break stops early on shorter lists.
        for (int index = 0; index < getSpanCount() * getMaxItems(); index++) {
            if (index >= entries.size()) break;

            final AzEntry entry = entries.get(index);
            // entry.data is cast to the class that matches entry.type, so an entry whose data has
            // another class throws ClassCastException.
            if (entry.type == SearchType.APP.type()) {
                final LabelData label = (LabelData) entry.data;
                // A null label skips the entry, including the internalUpdateView call at the end
                // of the loop.
                if (label == null) continue;
                SugView sugView = new SugView(getContext(), entry);
                sugView.bindIcon();
                sugView.setSuggestion(label.displayLabel());
                container.addViewWithoutLayout(sugView);
                sugView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.launchApp(v, label);
                        // submitSuggestion is captured when the row is built, so later calls do
                        // not change what this row's tap records.
                        if (submitSuggestion) {
                            RecentResultsData resultData = new RecentResultsData(label);
                            RecentResultsRepo.getInstance().add(resultData, new RecentResultsRepo.ResultCallback() {
                            });
                        }
                    }
                });
            } else if (entry.type == SearchType.SUG.type()) {
                SuggestionPayload payload = (SuggestionPayload) entry.data;
                final String text = payload.text;
                // The row shows payload.text, while a tap opens payload.query.
                final String iconRes = payload.query;
                SugView sugView = new SugView(getContext(), entry);
                sugView.bindIcon();
                sugView.setSuggestion(text);
                container.addViewWithoutLayout(sugView);
                sugView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.openSuggestion(v.getContext(), iconRes);
                        if (submitSuggestion) {
                            RecentResultsData resultData = new RecentResultsData(text);
                            RecentResultsRepo.getInstance().add(resultData, new RecentResultsRepo.ResultCallback() {
                            });
                        }
                    }
                });
            } else if (entry.type == SearchType.CONTACT.type()) {
                final ContactResult contact = (ContactResult) entry.data;
                SugView sugView = new SugView(getContext(), entry);
                // bindIcon first sets the default contact drawable, and the contact photo is then
                // handed to ImageUtils.loadImage for the same ImageView.
                sugView.bindIcon();
                ImageUtils.loadImage(sugView.getIcon(), contact.photo);
                sugView.setSuggestion(contact.name);
                container.addViewWithoutLayout(sugView);
                sugView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.openContact(v.getContext(), contact.contactKey);
                        if (submitSuggestion) {
                            RecentResultsData resultData = new RecentResultsData(contact);
                            RecentResultsRepo.getInstance().add(resultData, new RecentResultsRepo.ResultCallback() {
                            });
                        }
                    }
                });
            }
            // Runs after every entry that is not skipped; entries of any other type add no row but
            // still reach this call.
            container.internalUpdateView();
        }
    }

    public void clearViews() {
        container.removeAllViews();
    }

    /**
     * Also true when every entry was skipped, for example a list of apps whose labels are all
     * null.
     */
    public boolean isEmpty() {
        return container.getChildCount() == 0;
    }

    public void refresh(List<AzEntry> entries) {
        addSuggestions(true, true, entries);
    }

    /**
     * Together with getSpanCount, this limits addSuggestions to ten entries.
     */
    public int getMaxItems() {
        return 10;
    }

    public int getSpanCount() {
        return 1;
    }
}
