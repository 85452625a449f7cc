// HoloGridController's okhttp3.Callback methods onFailure(Call, IOException) and onResponse(Call, Response), moved out of it with the `okhttp3.Callback` implements entry (original line: `public final class HoloGridController implements ValueCallback, ResultCallback3, LoadCallback, ValueConverter, TypeProvider, AdLoadCallback, EndListener, CancelHandle, SpanCallback, DatabaseListener, Callback2, ResultsCallback, okhttp3.Callback {`): a copy of Firebase Functions' callable-call response handling (HTTP status / body "error" / "data" field into a TaskCompleter through a CallableClient's serializer, CallResult) that this version lacks (CallableClient, TaskCompleter.succeed); nothing hands a HoloGridController to an okhttp call (`grep -rn "enqueue(" src`; no `new HoloGridController(` passes a CallableClient or TaskCompleter), so it stays out of the build (left-out.txt).
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

final class HoloGridControllerCallableCopy {
    @Override
    public void onFailure(okhttp3.Call call, IOException cause) {
        TaskCompleter completer = (TaskCompleter) data;
        TypedException error;
        // InterruptedIOException, which includes socket timeouts, maps to DEADLINE_EXCEEDED. Every
        // other IO failure is INTERNAL.
        if (cause instanceof InterruptedIOException) {
            Throwable err_cause = cause;
            ErrorCode err_code = ErrorCode.DEADLINE_EXCEEDED;
            error = new TypedException(err_code.name(), err_code, err_cause);
            completer.fail(error);
            return;
        }
        Throwable err_cause = cause;
        ErrorCode err_code = ErrorCode.INTERNAL;
        error = new TypedException(err_code.name(), err_code, err_cause);
        completer.fail(error);
    }

    /**
     * Three sources set the outcome, in this order: the HTTP status, then an "error" object in the
     * body, then the "data"/"result" field on success. A body error can turn a 200 into a failure,
     * and a non-OK status with no parsable body still fails, using the status-derived code.
     */
    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        Object obj;
        CallableClient parent = (CallableClient) holder;
        ConfigFlags serializer = parent.serializer;

        TaskCompleter completer = (TaskCompleter) data;

        StatusCodeLookup responseSerializer = ErrorCode.lookup;
        int responseCode = response.code();
        responseSerializer.getClass();
        // Map the HTTP status to an error code.
        ErrorCode code;
        switch (responseCode) {
            case 200:
                code = ErrorCode.OK;
                break;
            case 400:
                code = ErrorCode.INVALID_ARGUMENT;
                break;
            case 401:
                code = ErrorCode.UNAUTHENTICATED;
                break;
            case 403:
                code = ErrorCode.PERMISSION_DENIED;
                break;
            case 404:
                code = ErrorCode.NOT_FOUND;
                break;
            case 409:
                code = ErrorCode.ABORTED;
                break;
            case 429:
                code = ErrorCode.RESOURCE_EXHAUSTED;
                break;
            case 499:
                code = ErrorCode.CANCELLED;
                break;
            case 500:
                code = ErrorCode.INTERNAL;
                break;
            case 501:
                code = ErrorCode.UNIMPLEMENTED;
                break;
            case 503:
                code = ErrorCode.UNAVAILABLE;
                break;
            case 504:
                code = ErrorCode.DEADLINE_EXCEEDED;
                break;
            default:
                code = ErrorCode.UNKNOWN;
                break;
        }
        okhttp3.ResponseBody body = response.body();
        String responseBody;
        {
            body.getClass();
            responseBody = body.string();
        }
        int errorBase = TypedException.NO_ERROR;
        serializer.getClass();
        String detail_message = code.name();
        Object err_detail = null;
        try {
            JSONObject json = new JSONObject(responseBody);
            JSONObject error = json.getJSONObject("error");

            // A string "status" overrides the status-derived code. A name that is not a
            // ErrorCode constant makes valueOf throw IllegalArgumentException, which the first
            // catch turns into INTERNAL.
            Object serverErrorStatus = error.opt("status");
            if (serverErrorStatus instanceof String) {
                code = ErrorCode.valueOf(error.getString("status"));
                detail_message = code.name();
            }

            Object serverErrorMessage = error.opt("message");
            if (serverErrorMessage instanceof String) {
                String s = error.getString("message");
                s.getClass();
                // An empty server message keeps the code name as the message.
                if (!s.isEmpty()) {
                    detail_message = error.getString("message");
                }
            }

            obj = error.opt("details");
            if (obj != null) {
                err_detail = obj;
                obj = ConfigFlags.decode(err_detail);
            }
        } catch (IllegalArgumentException e) {
            obj = err_detail;
            code = ErrorCode.INTERNAL;
            detail_message = "INTERNAL";
        } catch (JSONException e) {
            obj = err_detail;
        }

        TypedException error;
        // Only ErrorCode.OK reaches the success path. Every other code, including UNKNOWN for
        // unmapped statuses, fails the completer.
        if (code == ErrorCode.OK) {
            error = null;
        } else {
            error = new TypedException(detail_message, code, obj);
        }
        if (error != null) {
            completer.fail(error);
        } else {
            Object value;
            try {
                JSONObject json = new JSONObject(responseBody);
                // "data" wins when both fields exist. "result" is read only when "data" is absent.
                value = json.opt("data");
                if (value == null) {
                    value = json.opt("result");
                }
            } catch (JSONException e) {
                error = new TypedException("Response is not valid JSON object.", ErrorCode.INTERNAL, e);
                completer.fail(error);
                return;
            }

            if (value == null) {
                TypedException error_invalidResult = new TypedException("Response is missing data field.", ErrorCode.INTERNAL, (Object) null);
                completer.fail(error_invalidResult);
            } else {
                serializer.getClass();
                Object serialized = ConfigFlags.decode(value);
                CallResult result = new CallResult(serialized);
                completer.succeed(result);
            }

        }
    }
}
