package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.text.Editable;
import android.view.KeyEvent;

import androidx.emoji2.text.EmojiCompat;

import com.lanravik.launcher.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared holder whose role depends on kind; primary, secondary, extra and tertiary hold the
 * role's state.
 * <ul>
 * <li>0: the web-suggestion call's callback (extra the SearchSuggestionProvider, primary the
 * listener, secondary the query): the suggestions are posted to the listener on the main thread.
 * <li>2: the dock render views (primary the foreground, secondary the blur root, extra the content
 * layout).
 * <li>11: the sequential executor's running task (primary the runner thread, secondary the
 * queued command, extra its executor).
 * <li>19: the gesture-navigation return request (primary the component, secondary the user,
 * extra the reply message).
 * <li>24: the search bar's dock-item children load (extra the EffectSearchBar, primary its dock,
 * secondary the dock item): the loaded rows go to UiTaskRunner 10 on the main thread.
 * <li>27: the widget-options popup row (extra the LargeFolderResizer, primary the widget,
 * secondary the popup data): opens the widget's configure activity.
 * <li>29: the pinned-apps strip views (secondary the scroll view, extra the strip).
 * <li>-1, built without a kind: a plain four-slot holder (the return-animation visibility check,
 * the view lookup by key).
 * </ul>
 * Kind 15 (MacKeyParams' per-size registration): extra the MacKeyParams, primary the folder item,
 * secondary the countdown of its pages.
 */
public final class MultiRoleHolder implements Callback<ResponseBody>, ListCallback, Runnable {
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object extra;
    public Object tertiary;
    public boolean flag;

    public MultiRoleHolder(int kind) {
        this.kind = kind;
    }

    public MultiRoleHolder(int kind, Object primary, Object secondary, Object extra, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
        this.flag = flag;
    }

    /** The owner comes first and is kept in extra; the other two are primary and secondary. */
    public MultiRoleHolder(Object owner, Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.extra = owner;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MultiRoleHolder(Object primary, Object secondary, Object extra, Object tertiary) {
        this.kind = -1;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
        this.tertiary = tertiary;
    }

    /**
     * Deletes a whole emoji span when DEL (or FORWARD_DEL when forward) reaches its edge, as the
     * emoji library's key handling does; false when there is no such span to delete.
     */
    public static boolean handleBackspaceSpan(Editable editable, KeyEvent event, boolean forward) {
        return EmojiCompat.handleOnKeyDown(editable, forward ? KeyEvent.KEYCODE_FORWARD_DEL : KeyEvent.KEYCODE_DEL, event);
    }

    /** Kind 0: the suggestion body is ["query", ["suggestion", ...], ...]. */
    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        List suggestions = Collections.EMPTY_LIST;
        ResponseBody body = response.body();
        if (response.isSuccessful() && body != null) {
            try {
                JSONArray items = new JSONArray(body.string()).optJSONArray(1);
                if (items != null) {
                    ArrayList<String> list = new ArrayList<>(items.length());
                    for (int i = 0; i < items.length(); i++) {
                        String text = items.optString(i, null);
                        if (text != null) {
                            list.add(text);
                        }
                    }
                    suggestions = list;
                }
            } catch (IOException | JSONException e) {
                suggestions = Collections.EMPTY_LIST;
            } finally {
                body.close();
            }
        }
        deliverSuggestions(call, suggestions);
    }

    /** Kind 0: a failed call still answers the listener, with no suggestions; a cancelled one does not. */
    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        deliverSuggestions(call, Collections.EMPTY_LIST);
    }

    private void deliverSuggestions(Call<ResponseBody> call, List suggestions) {
        SearchSuggestionProvider provider = (SearchSuggestionProvider) extra;
        synchronized (provider) {
            if (call.isCanceled()) {
                return;
            }
            if (provider.call == call) {
                provider.call = null;
            }
        }
        ThreadUtils.post(new TaskRunnable5(primary, (String) secondary, suggestions, 16));
    }

    /**
     * Kind 24: the dock item's children, rebuilt into the dock on the main thread. Kind 15: one
     * page of MacKeyParams' folder is stored, so its countdown (secondary) goes one down.
     */
    @Override
    public final void onResult(List list) {
        if (kind == 15) {
            ((Controller2) secondary).countDown();
            return;
        }
        ThreadUtils.runOnMainThread(new UiTaskRunner(10, this, list == null ? new ArrayList() : list));
    }

    /** Kind 27: reconfigures the widget through the launcher's widget host. */
    @Override
    public final void run() {
        LargeFolderResizer resizer = (LargeFolderResizer) extra;
        WidgetHostInfo widget = (WidgetHostInfo) primary;
        Activity activity = (Activity) resizer.contextHolder;
        try {
            // A negative request code asks for no result: the widget is already placed.
            new WidgetHost(activity.getApplicationContext(), 777)
                    .startAppWidgetConfigureActivityForResult(activity, widget.appWidgetId, 0, -1, null);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(R.string.activity_not_found);
        }
    }
}
