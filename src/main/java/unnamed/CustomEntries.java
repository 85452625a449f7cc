/*
 * Keeps the user's custom search engines: it checks names and search URLs, and turns
 * SiteFaviconInfo lists into a JSON array and back. fromJson runs isValidUrl and isNameTaken on
 * each element, so stored entries meet the same rules as the public checks. toJson writes
 * pageTitle as "id", pageUrl as "name" and domain as "url", the same fields fromJson reads back.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CustomEntries {
    /**
     * ID 格式：c_ 前缀 + 8 位十六进制
     */
    public static final Pattern ID_PATTERN =
        Pattern.compile("c_[0-9a-f]{8}");

    /**
     * A name is taken when it equals, ignoring case, a built-in engine name or the trimmed pageUrl
     * of an entry whose pageTitle differs from excludeId; a null excludeId excludes nothing, since
     * equals(null) is false.
     */
    public static boolean isNameTaken(String name, ArrayList<SiteFaviconInfo> existing, String excludeId) {
        // 内置引擎名称不能与用户自定义引擎重复
        for (SearchEngine engine : (List<SearchEngine>) SearchEngines.ENGINES) {
            if (engine.name.equalsIgnoreCase(name)) return true;
        }
        for (SiteFaviconInfo e : existing) {
            if (!e.pageTitle.equals(excludeId) && e.pageUrl.trim().equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    /** 校验搜索 URL 格式：https 开头，%s 恰好出现一次，host 非空 */
    public static boolean isValidUrl(String url) {
        if (url == null) return false;
        String trimmed = url.trim();  // 统一 trim，后续所有校验基于清洗后的值
        if (!trimmed.startsWith("https://")) return false;
        if (trimmed.split("%s", -1).length != 2) return false; // 恰好出现一次
        return !TextUtils.isEmpty(LauncherUtils5.extractHost(trimmed));
    }

    // ── 序列化 / 反序列化 ─────────────────────────────────────────

    /**
     * 解析 JSON 字符串为自定义引擎列表。
     * 不合法或重复的条目跳过，不影响其他条目。
     */
    public static ArrayList<SiteFaviconInfo> fromJson(String json) {
        ArrayList<SiteFaviconInfo> result = new ArrayList<>();
        if (json == null) return result;
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                if (obj == null) continue;
                // Non-string values are coerced to "" so they fail the ID_PATTERN / isValidUrl /
                // isEmpty() checks below and the entry is dropped.
                Object rawId = obj.opt("id");
                String id = rawId instanceof String ? (String) rawId : "";
                Object rawName = obj.opt("name");
                String name = (rawName instanceof String ? (String) rawName : "").trim();
                Object rawUrl = obj.opt("url");
                String url = (rawUrl instanceof String ? (String) rawUrl : "").trim();
                if (!ID_PATTERN.matcher(id).matches() || name.isEmpty() || !isValidUrl(url)) continue;
                // The id check and the name check both run against entries already accepted, so
                // when two elements share an id or a name the earlier one is kept and the later
                // one is dropped.
                boolean dup = false;
                for (SiteFaviconInfo e : result) {
                    if (e.pageTitle.equals(id)) { dup = true; break; }
                }
                if (!dup && !isNameTaken(name, result, null)) {
                    result.add(new SiteFaviconInfo(id, name, url));
                }
            }
        } catch (JSONException e) {
            // JSON 损坏时返回空列表，不崩溃
        }
        return result;
    }

    /**
     * 将自定义引擎列表序列化为 JSON 字符串。
     * 写入字段出错时返回 null。
     */
    public static String toJson(ArrayList<SiteFaviconInfo> engines) {
        // Returns null as soon as one put fails, so callers get either the whole array or nothing.
        JSONArray arr = new JSONArray();
        for (SiteFaviconInfo engine : engines) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("id",   engine.pageTitle);
                obj.put("name", engine.pageUrl);
                obj.put("url",  engine.domain);
            } catch (JSONException e) {
                Logger2.i(e);
                return null;
            }
            arr.put(obj);
        }
        return arr.toString();
    }
}
