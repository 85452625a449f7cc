/*
 * Play services task success listener over Object, restating onSuccess as its only method.
 */
package unnamed;

public interface SuccessCallback extends com.google.android.gms.tasks.OnSuccessListener<Object> {
    void onSuccess(Object value);
}
