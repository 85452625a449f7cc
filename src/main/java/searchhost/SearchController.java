package searchhost;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lanravik.core.utils.KeyboardUtils;

/**
 * The search of the classical style's SearchBar and SearchBoard: a search box at the top of the
 * host and the content area under it. Expanding focuses the box with the keyboard, collapsing
 * clears it, and a submitted query goes to the web search before the host is asked to dismiss.
 */
public abstract class SearchController {
    public ViewGroup host;
    public EditText searchBox;
    public FrameLayout contentView;
    public boolean expanded;

    /** The host hides itself (SearchBar collapses, SearchBoard hides). */
    public abstract void onDismissRequested();

    public void bind(ViewGroup host, int searchHeight) {
        this.host = host;
        Context context = host.getContext();
        searchBox = new EditText(context);
        searchBox.setSingleLine(true);
        searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchBox.setHint(android.R.string.search_go);
        host.addView(searchBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, searchHeight));
        contentView = new FrameLayout(context);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.topMargin = searchHeight;
        host.addView(contentView, contentParams);
    }

    public void init() {
        searchBox.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            submit();
            return true;
        });
    }

    public View getSearchBox() {
        return searchBox;
    }

    public View getContentView() {
        return contentView;
    }

    public void onExpand() {
        expanded = true;
        searchBox.requestFocus();
        KeyboardUtils.showKeyboard(searchBox);
    }

    public void onCollapse() {
        expanded = false;
        searchBox.setText("");
        searchBox.clearFocus();
        KeyboardUtils.hideKeyboard(searchBox);
    }

    public void submit() {
        String query = searchBox.getText().toString().trim();
        if (!query.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
            intent.putExtra(SearchManager.QUERY, query);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            KeyboardUtils.startActivitySafely(host.getContext(), intent);
        }
        onDismissRequested();
    }

    /** Back on screen while expanded, the box takes the focus again. */
    public void onAttached() {
        if (expanded) {
            searchBox.requestFocus();
        }
    }

    public void onDetached() {
        KeyboardUtils.hideKeyboard(searchBox);
    }

    /** The box never grows past the host's width. */
    public void onWidthChanged(int width) {
        searchBox.setMaxWidth(width);
    }
}
