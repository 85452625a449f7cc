/*
 * Callbacks a running task reports to: progress, cancellation, reset, errors and a final result.
 */
package unnamed;

public interface CallbackListener {
   int getCount();

   void onCancel();

   void onError(Consumer2 consumer);

   void onProgress(int progress);

   void onReset();

   void onResult(ComponentContext context, ItemModel item);
}
