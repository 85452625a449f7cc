package unnamed;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Base of the view animation listeners (ActionBarHideTask, TransitionEndAction, AnimationListener2):
 * the animator's start and end reach the no-argument hooks that subclasses override. Also the
 * JSON field helpers of the telemetry log models: a null value or list is left out, so that
 * readFromJson's optional reads give null back.
 */
public abstract class AnimatorListenerBase implements Animator.AnimatorListener {

    /** Called when the animation starts. */
    public void onAnimationStart() {
    }

    /** Called when the animation has ended (also after a cancel). */
    public void onAnimationEnd() {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        onAnimationStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationEnd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /** Writes key and value; a null value writes nothing. */
    public static void writeValue(JSONStringer writer, String key, Object value) throws JSONException {
        if (value != null) {
            writer.key(key).value(value);
        }
    }

    /**
     * Writes the list as a JSON array under key: log models as objects, other items as values.
     * A null list writes nothing.
     */
    public static void writeList(JSONStringer writer, String key, List<?> list) throws JSONException {
        if (list == null) {
            return;
        }
        writer.key(key).array();
        for (Object item : list) {
            if (item instanceof JsonSerializable) {
                writer.object();
                ((JsonSerializable) item).writeToJson(writer);
                writer.endObject();
            } else {
                writer.value(item);
            }
        }
        writer.endArray();
    }

    /** The strings of the array under key, or null when the key is absent. */
    public static ArrayList<String> readList(JSONObject json, String key) throws JSONException {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    /** Reads the array under key as log models, each made by factory and filled from its object; no array gives null. */
    public static <T extends JsonSerializable> ArrayList<T> readList(JSONObject json, String key, Supplier<T> factory) throws JSONException {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            T item = factory.get();
            item.readFromJson(array.getJSONObject(i));
            list.add(item);
        }
        return list;
    }
}
