package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One web-suggestion request of the search holder (TaggedHolder.fetchSuggestions): runs the call
 * that the holder's RefreshTask holds, reads the suggestions in the engine's format (engine.code 1:
 * ["query", ["suggestion", ...]]; 2: {"items": [[["suggestion", ...], ...]]}) and, when no newer
 * request replaced it, hands them to the callback on the main thread.
 */
public final class RequestTask implements Runnable {
    public final TaggedHolder holder;
    public final RefreshTask task;
    public final StatusLine engine;
    public final String query;
    public final int generation;
    public final ActionHandler callback;

    public RequestTask(TaggedHolder holder, RefreshTask task, StatusLine engine, String query,
            int generation, ActionHandler callback) {
        this.holder = holder;
        this.task = task;
        this.engine = engine;
        this.query = query;
        this.generation = generation;
        this.callback = callback;
    }

    @Override
    public void run() {
        Call call = (Call) task.call;
        List suggestions = Collections.EMPTY_LIST;
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (response.isSuccessful() && body != null) {
                suggestions = parse(body.string());
            }
        } catch (IOException | JSONException e) {
            suggestions = Collections.EMPTY_LIST;
        }
        // A cancelled call or one that a newer request replaced answers nothing.
        synchronized (holder) {
            if (call.isCanceled() || ((AtomicInteger) holder.second).get() != generation) {
                return;
            }
            if (holder.fourth == task) {
                holder.fourth = null;
            }
        }
        ThreadUtils.post(new SuggestionResultRunnable(callback, query, suggestions, 16));
    }

    private List parse(String text) throws JSONException {
        ArrayList<String> list = new ArrayList<>();
        if (engine.code == 2) {
            JSONArray groups = new JSONObject(text).optJSONArray("items");
            JSONArray items = groups == null ? null : groups.optJSONArray(0);
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONArray entry = items.optJSONArray(i);
                    String suggestion = entry == null ? null : entry.optString(0, null);
                    if (suggestion != null) {
                        list.add(suggestion);
                    }
                }
            }
        } else {
            JSONArray items = new JSONArray(text).optJSONArray(1);
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    String suggestion = items.optString(i, null);
                    if (suggestion != null) {
                        list.add(suggestion);
                    }
                }
            }
        }
        return list;
    }
}
