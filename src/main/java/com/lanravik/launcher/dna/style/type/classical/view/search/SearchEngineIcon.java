/*
 * An image view bound to one engine and a query string. A tap builds that engine's search URL for
 * the query, hands it to KeyboardUtils.openUrl and records the query with its URL in the
 * recent-results store. bind must run before any tap, because onClick reads the engine type from
 * the bound detail.
 */
package com.lanravik.launcher.dna.style.type.classical.view.search;

import util.DensityUtils;
import util.IconTintUtils;
import com.lanravik.core.utils.KeyboardUtils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanravik.launcher.dna.model.data.bean.RecentResultsData;
import com.lanravik.launcher.dna.style.base.i.SearchEngine;

import stores.RecentResultsRepo;

public class SearchEngineIcon extends AppCompatImageView implements View.OnClickListener {

    public EngineDetail engineDetail;
    public String query;

    public SearchEngineIcon(Context context) {
        super(context);
    }

    public void bind(EngineDetail detail, String keyword) {
        engineDetail = detail;
        this.query = keyword;
        IconTintUtils.applyTint(getContext(), this);
        setOnClickListener(this);

        // 7 dp of padding on all four sides shrinks the drawn icon inside whatever size the parent
        // layout gives this view.
        int padding = DensityUtils.dpToPx(7);
        setPadding(padding, padding, padding, padding);
        setImageResource(SearchEngine.getSearchEngineIcon(engineDetail.type));
    }

    @Override
    public void onClick(View v) {
        // Icons added by populate carry an empty query, so tapping one of them does nothing.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        // The URL prefix is looked up from the type on every click rather than read from
        // engineDetail.queryUrl, and the URL-encoded query is appended directly after it.
        String queryUrl = SearchEngine.queryRule(engineDetail.type);
        String fullUrl = queryUrl + Uri.encode(query);
        KeyboardUtils.openUrl(v.getContext(), fullUrl);

        RecentResultsData resultsData = new RecentResultsData(query, fullUrl);
        RecentResultsRepo.getInstance().add(resultsData, new RecentResultsRepo.ResultCallback() {
        });
    }
}
