package unnamed;

/**
 * Told of a successful result.
 */
public interface SuccessListener extends com.google.android.gms.tasks.OnSuccessListener<Object> {
    void onSuccess(Object result);
}
