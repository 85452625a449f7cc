// TaskCallback.onSuccess(Object), moved out of it with the `SuccessCallback` entry of its implements list (the class line was `public final class TaskCallback extends IconResultCallback implements Callback2, CompletionCallback, Task, ValueType, Transformer, OnCancelListener, ListCallback, SuccessCallback, AsyncAction, PendingAction, FailureCallback3, AnimationListener, StepCallback, MenuItem.OnMenuItemClickListener {`): another version's weather-request success step (a ParamsResolver owner, a ResultCallback3 payload and the HTTP response's ResponseHolder body, which this version lacks). No builder passes a ParamsResolver (`grep -rn "new TaskCallback(" src`, .java/.kt: kinds 1, 4, 5, 7, 8, 13, 17, 21-25, 27, 29, 30 and the ComponentDefinition form), the weather client is a stand-in that only reports "unavailable" (WeatherApiClient.send), and nothing hands a TaskCallback on as a SuccessCallback or OnSuccessListener; so it stays out of the build (left-out.txt).
final class TaskCallbackWeatherSuccessCopy {
    @Override
    public void onSuccess(Object obj) {
        ParamsResolver resolver = (ParamsResolver) owner;
        ResultCallback3 requestCallback = (ResultCallback3) payload;
        Object resolve = resolver.resolve(ValueConverter.convert(((ResponseHolder) obj).body));
        // A null resolution is reported as the "upstream" error, not delivered as a result.
        if (resolve == null) {
            requestCallback.onError("upstream");
        } else {
            requestCallback.onResult(resolve);
        }
    }
}
