package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The headers, query parameters and form fields of one request, in the order they were added.
 * A value added with replace set takes the place of every earlier value under the same name.
 */
public class RequestParams {
    public final List<String[]> headers = new ArrayList<>();
    public final List<String[]> queryParams = new ArrayList<>();
    public final List<String[]> formFields = new ArrayList<>();

    public void addHeader(String name, String value, boolean replace) {
        add(this.headers, name, value, replace, true);
    }

    public void addQueryParam(String name, String value, boolean replace) {
        add(this.queryParams, name, value, replace, false);
    }

    public void addFormField(String name, String value, boolean replace) {
        add(this.formFields, name, value, replace, false);
    }

    public String getHeader(String name) {
        for (int i = this.headers.size() - 1; i >= 0; i--) {
            String[] entry = this.headers.get(i);
            if (entry[0].equalsIgnoreCase(name)) {
                return entry[1];
            }
        }
        return null;
    }

    private static void add(List<String[]> list, String name, String value, boolean replace, boolean ignoreCase) {
        if (replace) {
            for (int i = list.size() - 1; i >= 0; i--) {
                String key = list.get(i)[0];
                if (ignoreCase ? key.equalsIgnoreCase(name) : key.equals(name)) {
                    list.remove(i);
                }
            }
        }
        list.add(new String[]{name, value});
    }
}
