// Kind 11 of DispatchRunnable5, moved out of it: another version's search-result step (apps, contacts and a web prompt, reached through ImageLoader.request/SearchRequest; reads SearchSuggestionsPanel.resultsContainer/overlay/showEmptyState, FeatureFlags.isWebPromptSuppressed and ViewComponent.createWebPrompt, which this version lacks). This version fills the results in DispatchRunnable3 case 13 (posted by StatusLine from SearchSuggestionsPanel.onQueryChanged); nothing builds this kind (`grep -rn "new DispatchRunnable5(" src`), so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchRunnable5Kind11 {
    public final void run() {
        switch (taskId) {
            case 11: {
                DispatchRunnable3 searchTask = (DispatchRunnable3) ((ImageLoader) owner).request;
                SearchRequest request = (SearchRequest) searchTask.target;
                SearchSuggestionsPanel panel = (SearchSuggestionsPanel) request.owner;
                int generation = request.generation;
                String query = (String) request.query;
                List apps = (List) searchTask.payload;
                ArrayList contacts = (ArrayList) payload;
                // The results are applied only if this is still the panel's current generation and
                // query. Results from an older search are dropped without any change to the UI.
                if (generation == panel.requestCounter && TextUtils.equals(panel.query, query)) {
                    panel.gridContainer.removeAllViews();
                    int appCount = panel.addPrivateSpaceAndApps(apps);
                    int contactCount = contacts.size();
                    List suggestions = panel.getMatchingSuggestions(query);
                    // The count includes web suggestions as well as apps and contacts. For
                    // example, 0 apps, 0 contacts and 2 suggestions give hasResults true, so the
                    // empty state is not shown.
                    int resultCount = suggestions.size() + (appCount + contactCount);
                    boolean hasResults = resultCount > 0;
                    boolean promptContacts = ThemeUtils2.shouldPromptForContacts((Context) panel.context, query);
                    panel.resultsContainer.scrollToTop();
                    panel.clearAllSections();
                    panel.showWidgetSuggestions(generation, query, suggestions, appCount > 0);
                    boolean hasApps = appCount > 0;

                    if (!query.isEmpty()) {
                        // Suggestions are only loaded when at least one source is allowed in the current launcher state.
                        BaseLauncherActivity launcher = (BaseLauncherActivity) panel.componentContext;
                        int launcherState;
                        // A source counts as allowed only when the workspace exists and its dock
                        // state is neither 2 nor 3. The secondary source is checked only
                        // when the primary source is not allowed.
                        boolean sourcesAllowed = launcher.getWorkspace() != null
                                && (launcherState = launcher.getWorkspace().getDockItemCount()) != 2
                                && launcherState != 3 && panel.contactsEnabled;
                        if (!sourcesAllowed) {
                            BaseLauncherActivity launcher2 = (BaseLauncherActivity) panel.componentContext;
                            if (launcher2.getWorkspace() != null) {
                                int launcherState2 = launcher2.getWorkspace().getDockItemCount();
                                sourcesAllowed = launcherState2 != 2 && launcherState2 != 3
                                        && panel.shortcutsEnabled;
                            }
                        }
                        if (sourcesAllowed) {
                            PendingSearchHelper helper = panel.getHelper();
                            boolean loaded;
                            synchronized (helper) {
                                loaded = helper.loaded;
                            }
                            if (!loaded) {
                                // Any earlier pending load is released before it is replaced, so a
                                // stale load cannot deliver into the panel for an older query.
                                PendingLoad old = panel.sourceLoad;
                                panel.sourceLoad = null;
                                if (old != null) {
                                    old.release();
                                }
                                PendingSearchHelper helper2 = panel.getHelper();
                                LabeledEntry callback = new LabeledEntry(panel, generation, query, hasApps);
                                PendingLoad loadResult = new PendingLoad();
                                loadResult.callback = callback;
                                List cached;
                                boolean needsFetch;
                                synchronized (helper2) {
                                    // The loaded flag is checked again under the lock, because
                                    // loading may have finished after the first check. Each caller
                                    // is added as a waiter, but only the first caller that finds
                                    // loading false starts a fetch, so there is at most one fetch
                                    // in flight.
                                    if (helper2.loaded) {
                                        cached = (List) helper2.entries;
                                        needsFetch = false;
                                    } else {
                                        ((ArrayList) helper2.waiters).add(loadResult);
                                        if (!helper2.loading) {
                                            helper2.loading = true;
                                            cached = null;
                                            needsFetch = true;
                                        } else {
                                            cached = null;
                                            needsFetch = false;
                                        }
                                    }
                                }
                                // Results that are already cached are delivered right away,
                                // outside the lock, and this load is released because it will not
                                // be notified again.
                                if (cached != null) {
                                    loadResult.deliver(cached);
                                    loadResult.release();
                                } else if (needsFetch) {
                                    int fetchGeneration;
                                    // The source's generation is captured under its lock when the
                                    // fetch starts, and the fetch task is handed that value.
                                    synchronized (helper2) {
                                        fetchGeneration = helper2.version;
                                    }
                                    CallbackTask task = new CallbackTask(helper2, fetchGeneration, 28);
                                    ThreadUtils.executeCached(task);
                                }
                                panel.sourceLoad = loadResult;
                            }
                        }
                    }

                    AnalyticsParam lengthParam = new AnalyticsParam("query_length", String.valueOf(query.length()), null, null);
                    AnalyticsParam countParam = new AnalyticsParam("result_count", String.valueOf(resultCount), null, null);
                    // Contacts are grouped into buckets for analytics: 0 gives "0", 1 gives "1", 2
                    // or 3 give "2-3", and 5 gives "4+".
                    String bucket = contactCount <= 0 ? "0"
                            : contactCount == 1 ? "1"
                            : contactCount <= 3 ? "2-3" : "4+";
                    AnalyticsParam[] resultParams = new AnalyticsParam[4];
                    resultParams[0] = lengthParam;
                    resultParams[1] = countParam;
                    resultParams[2] = new AnalyticsParam("contact_result_bucket", bucket, null, null);
                    resultParams[3] = new AnalyticsParam("has_results", String.valueOf(hasResults), null, null);
                    SearchSuggestionsPanel.logSearchEvent("results", resultParams);

                    SearchTitleBinder header = panel.titleBinder;
                    if (appCount > 0) {
                        header.titleLabel.setText(R.string.application);
                        panel.gridContainer.setVisibility(View.VISIBLE);
                    } else {
                        header.titleLabel.setText("");
                        panel.gridContainer.setVisibility(View.GONE);
                    }

                    if (contactCount > 0) {
                        panel.hideWidgetsSection();
                        boolean appsShown = appCount > 0;
                        boolean webPromptSuppressed = FeatureFlags.isWebPromptSuppressed();
                        boolean noContacts = contacts.isEmpty();
                        boolean showWebPrompt = !webPromptSuppressed && !noContacts;
                        panel.addContactsSection();
                        if (!showWebPrompt || !panel.isPrefixMatch(query)) {
                            panel.removePrompt();
                        }
                        panel.contactsList.removeAllViews();
                        // The web prompt goes after at most the first three contacts.
                        int promptIndex;
                        int total;
                        // The prompt index is 1-based and counts rows. With 5 contacts it is 3, so
                        // the prompt goes after the third row. With 2 contacts it is 2, so the
                        // prompt goes after the last row.
                        if (showWebPrompt && (total = contacts.size()) > 0) {
                            promptIndex = Math.min(3, total);
                        } else {
                            promptIndex = -1;
                        }
                        boolean promptInserted = false;
                        for (int idx = 0; idx < contacts.size(); idx++) {
                            IconInfo card = (IconInfo) contacts.get(idx);
                            Context context = (Context) panel.context;
                            LinearLayout row = new LinearLayout(context);
                            row.setGravity(16);
                            row.setOrientation(0);
                            row.setMinimumHeight(AppUtils5.dipToPx(58.0F));
                            row.setPadding(AppUtils5.dipToPx(16.0F), 0, AppUtils5.dipToPx(14.0F), 0);
                            row.setClickable(true);
                            row.setFocusable(true);
                            row.setBackgroundResource(R.drawable.search_web_suggestion_row_ripple);
                            row.setOnClickListener(new ClickDispatcher4(12, panel, card));
                            ImageView img = new ImageView(context);
                            int iconWidth = AppUtils5.dipToPx(34.0F);
                            int iconHeight = AppUtils5.dipToPx(34.0F);
                            row.addView(img, new LinearLayout.LayoutParams(iconWidth, iconHeight));
                            LauncherBackupUtils.loadIconImage(img, card);
                            ViewGroup col = ServiceLocator2.createLinearLayout(context, 1);
                            ViewGroup.MarginLayoutParams colParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
                            colParams.setMargins(AppUtils5.dipToPx(16.0F), 0, AppUtils5.dipToPx(8.0F), 0);
                            row.addView(col, colParams);
                            TextView nameView = new TextView(context);
                            String title = card.title;
                            String subtitle = card.subtitle;
                            nameView.setText(TextUtils.isEmpty(title) ? subtitle : card.title);
                            nameView.setTextColor(context.getColor(R.color.white));
                            nameView.setTextSize(16.0F);
                            nameView.setSingleLine(true);
                            TextUtils.TruncateAt end = TextUtils.TruncateAt.END;
                            nameView.setEllipsize(end);
                            col.addView(nameView);
                            TextView subtitleView = new TextView(context);
                            subtitleView.setText(subtitle);
                            subtitleView.setTextColor(context.getColor(R.color.white_60));
                            subtitleView.setTextSize(12.5F);
                            subtitleView.setSingleLine(true);
                            subtitleView.setEllipsize(end);
                            col.addView(subtitleView);
                            ImageView open = new ImageView(context);
                            open.setImageResource(R.drawable.ic_arrow_outward);
                            open.setColorFilter(context.getColor(R.color.white_80));
                            int openWidth = AppUtils5.dipToPx(24.0F);
                            int openHeight = AppUtils5.dipToPx(24.0F);
                            row.addView(open, new LinearLayout.LayoutParams(openWidth, openHeight));
                            panel.addDividedView(panel.contactsList, row);
                            // The web prompt is inserted at most once. If the trimmed query is
                            // blank or no prompt view is created, promptInserted stays false, but
                            // idx + 1 never equals promptIndex again, so no prompt is added later.
                            if (!promptInserted && showWebPrompt && idx + 1 == promptIndex) {
                                String prefix = query.trim();
                                if (!TextUtils.isEmpty(prefix)) {
                                    Context pc = (Context) panel.context;
                                    View promptView = ProviderHolder4.provider.createWebPrompt(pc);
                                    if (promptView != null) {
                                        panel.promptShown = true;
                                        panel.prefixView = promptView;
                                        // The prefix is stored only the first time. It keeps the
                                        // first two code points of the trimmed, lower-cased query,
                                        // and counting code points keeps a surrogate pair whole.
                                        // For example, "  Anna " gives "an".
                                        if (TextUtils.isEmpty(panel.pendingQuery)) {
                                            String lowered;
                                            if (prefix == null) {
                                                lowered = "";
                                            } else {
                                                lowered = prefix.trim().toLowerCase(Locale.ROOT);
                                            }
                                            if (lowered.codePointCount(0, lowered.length()) > 2) {
                                                lowered = lowered.substring(0, lowered.offsetByCodePoints(0, 2));
                                            }
                                            panel.pendingQuery = lowered;
                                        }
                                        // A view can have only one parent, and adding it to a
                                        // second parent throws IllegalStateException. So the
                                        // shared prompt view is detached from its previous parent
                                        // before it is added to this list.
                                        ViewParent parent = promptView.getParent();
                                        if (parent instanceof ViewGroup) {
                                            ((ViewGroup) parent).removeView(promptView);
                                        }
                                        promptView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                                        panel.addDividedView(panel.contactsList, promptView);
                                        promptInserted = true;
                                        continue;
                                    }
                                }
                                promptInserted = false;
                            }
                        }
                        View contactsPrompt = panel.hintLayout;
                        if (contactsPrompt != null) {
                            contactsPrompt.setVisibility(View.GONE);
                        }
                        panel.contactsTitle.setVisibility(View.VISIBLE);
                        panel.contactsList.setVisibility(View.VISIBLE);
                        panel.contactsLayout.setVisibility(View.VISIBLE);
                        panel.updateLayoutOffsets(appsShown);
                        panel.updateVisibility();
                        panel.overlay.scrollToTop();
                        panel.requestWebSuggestions(generation, query, appCount > 0);
                    } else {
                        if (promptContacts) {
                            // Show the prompt that asks for contacts access.
                            panel.hideWidgetsSection();
                            boolean appsShown = appCount > 0;
                            panel.addContactsSection();
                            // The contacts-access prompt is built once, cached in
                            // panel.hintLayout, and inserted at index 0 of contactsLayout.
                            // Later calls only change its visibility.
                            if (panel.hintLayout == null) {
                                Context pc = (Context) panel.context;
                                FrameLayout frameLayout = new FrameLayout(pc);
                                frameLayout.setPadding(0, AppUtils5.dipToPx(2.0F), 0, AppUtils5.dipToPx(2.0F));
                                frameLayout.setBackgroundResource(R.drawable.search_web_suggestions_panel_bg);
                                LinearLayout promptRow = new LinearLayout(pc);
                                promptRow.setOrientation(0);
                                promptRow.setGravity(16);
                                // The 132 dp end padding keeps the title and description clear of
                                // the enable button and the close icon, which sit on the end side
                                // of the same FrameLayout.
                                promptRow.setPadding(AppUtils5.dipToPx(16.0F),
                                        AppUtils5.dipToPx(12.0F),
                                        AppUtils5.dipToPx(132.0F),
                                        AppUtils5.dipToPx(12.0F));
                                frameLayout.addView(promptRow, new FrameLayout.LayoutParams(-1, -2, 16));
                                ImageView contactIcon = new ImageView(pc);
                                contactIcon.setImageResource(R.drawable.ic_search_contact);
                                contactIcon.setColorFilter(pc.getColor(R.color.white_80));
                                int iconWidth = AppUtils5.dipToPx(28.0F);
                                int iconHeight = AppUtils5.dipToPx(28.0F);
                                promptRow.addView(contactIcon, new LinearLayout.LayoutParams(iconWidth, iconHeight));
                                LinearLayout col = new LinearLayout(pc);
                                col.setOrientation(1);
                                ViewGroup.MarginLayoutParams colParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
                                colParams.setMargins(AppUtils5.dipToPx(14.0F), 0, 0, 0);
                                promptRow.addView(col, colParams);
                                TextView promptTitle = new TextView(pc);
                                promptTitle.setText(R.string.search_contacts_enable_title);
                                promptTitle.setTextColor(pc.getColor(R.color.white));
                                promptTitle.setTextSize(15.5F);
                                Typeface bold = Typeface.DEFAULT_BOLD;
                                promptTitle.setTypeface(bold);
                                col.addView(promptTitle);
                                TextView promptDescription = new TextView(pc);
                                promptDescription.setText(R.string.search_contacts_enable_desc);
                                promptDescription.setTextColor(pc.getColor(R.color.white_60));
                                promptDescription.setTextSize(12.5F);
                                promptDescription.setMaxLines(2);
                                promptDescription.setEllipsize(TextUtils.TruncateAt.END);
                                col.addView(promptDescription);
                                TextView enableButton = new TextView(pc);
                                enableButton.setText(R.string.search_contacts_enable);
                                enableButton.setTextColor(pc.getColor(R.color.white));
                                enableButton.setTextSize(14.0F);
                                enableButton.setTypeface(bold);
                                enableButton.setGravity(17);
                                enableButton.setMinWidth(AppUtils5.dipToPx(76.0F));
                                enableButton.setMinHeight(AppUtils5.dipToPx(36.0F));
                                enableButton.setPadding(AppUtils5.dipToPx(14.0F),
                                        AppUtils5.dipToPx(7.0F),
                                        AppUtils5.dipToPx(14.0F),
                                        AppUtils5.dipToPx(7.0F));
                                enableButton.setBackgroundResource(R.drawable.search_contacts_enable_button_bg);
                                enableButton.setOnClickListener(new HomeActionClickListener(panel, 1));
                                ViewGroup.MarginLayoutParams buttonParams =
                                        new FrameLayout.LayoutParams(-2, -2, 8388629);
                                buttonParams.setMargins(0, 0, AppUtils5.dipToPx(46.0F), 0);
                                frameLayout.addView(enableButton, buttonParams);
                                ImageView dismissButton = new ImageView(pc);
                                dismissButton.setImageResource(R.drawable.ic_close);
                                dismissButton.setColorFilter(pc.getColor(R.color.white_60));
                                dismissButton.setScaleType(ImageView.ScaleType.CENTER);
                                dismissButton.setContentDescription(
                                        pc.getString(R.string.search_contacts_enable_dismiss));
                                dismissButton.setOnClickListener(new HomeActionClickListener(panel, 2));
                                int closeWidth = AppUtils5.dipToPx(36.0F);
                                int closeHeight = AppUtils5.dipToPx(36.0F);
                                ViewGroup.MarginLayoutParams closeParams =
                                        new FrameLayout.LayoutParams(closeWidth, closeHeight, 8388661);
                                closeParams.setMargins(0, AppUtils5.dipToPx(2.0F), AppUtils5.dipToPx(4.0F), 0);
                                frameLayout.addView(dismissButton, closeParams);
                                panel.hintLayout = frameLayout;
                                panel.contactsLayout.addView(frameLayout, 0, new LinearLayout.LayoutParams(-1, -2));
                            }
                            panel.hintLayout.setVisibility(View.VISIBLE);
                            panel.contactsTitle.setVisibility(View.GONE);
                            panel.contactsList.removeAllViews();
                            panel.contactsList.setVisibility(View.GONE);
                            panel.contactsLayout.setVisibility(View.VISIBLE);
                            panel.updateLayoutOffsets(appsShown);
                            panel.updateVisibility();
                            panel.overlay.scrollToTop();
                        }
                        // With no apps, contacts or suggestions, the Play Store row is filled with
                        // the query and suggestions are fetched with false. In that case the
                        // contacts prompt, if it was shown just above, stays visible.
                        if (!hasResults) {
                            panel.updateLayoutOffsets(false);
                            panel.showEmptyState();
                            CompositeHolder playRow = panel.rootContainer;
                            ((TextView) playRow.tertiary).setText(
                                    ((Context) panel.context).getString(R.string.search_play_store_keywords, query));
                            ((LinearLayout) playRow.primary).setVisibility(View.VISIBLE);
                            panel.updateVisibility();
                            panel.requestWebSuggestions(generation, query, false);
                        } else {
                            if (!promptContacts) {
                                panel.hideWidgetsSection();
                            }
                            panel.requestWebSuggestions(generation, query, true);
                        }
                    }
                }
                return;
            }
        }
    }
}
