/*
 * Wraps one remote API call so that its outcome settles a TaskCompleter. execute runs the
 * RemoteOperation stored in the method spec's owner against the connected client. A
 * RemoteException is converted to a Status and sent through onFailure, and a runtime error fails
 * the task directly. A DeadObjectException is rethrown unchanged instead of settling the task. The
 * method spec also supplies the required features, the availability flag and the version that the
 * base handler asks for.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class ApiCallTask extends ApiResultHandler
{
    public final ConfigFactory failureCallback;
    public final StoreResult methodSpec;
    public final TaskCompleter taskSource;
    
    /**
     * Call type 2 cannot be combined with a method spec whose flag is set; that combination is
     * logged and construction stops after the fields are assigned.
     */
    public ApiCallTask(final int callType, final StoreResult methodSpec, final TaskCompleter taskSource, final ConfigFactory failureCallback) {
        super(callType);
        this.taskSource = taskSource;
        this.methodSpec = methodSpec;
        this.failureCallback = failureCallback;
        if (callType == 2 && methodSpec.flag) {
            Logger3.error("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }
    
    @Override
    public final ModuleFeature[] getRequiredFeatures(final ClientCallContext clientCallContext) {
        return (ModuleFeature[])this.methodSpec.payload;
    }
    
    @Override
    public final boolean isAvailable(final ClientCallContext clientCallContext) {
        return this.methodSpec.flag;
    }
    
    @Override
    public final int getVersion(final ClientCallContext clientCallContext) {
        return this.methodSpec.index;
    }
    
    @Override
    public final void onFailure(final Status status) {
        // Calling getClass here throws a NullPointerException early if no failure callback was
        // given.
        this.failureCallback.getClass();
        // A status that carries a resolution becomes a StatusException2 and any other status
        // becomes a plain StatusException; either one fails the task.
        final StatusException exception = status.getResolution() != null ? new StatusException2(status) : new StatusException(status);
        this.taskSource.setException(exception);
    }
    
    @Override
    public final void onError(final Exception e) {
        this.taskSource.setException(e);
    }
    
    @Override
    public final void onResult(final EvalValueResolver evalValueResolver, final boolean value) {
        ((Map)evalValueResolver.values).put(this.taskSource, value);
        // The value is stored in the resolver's map under the task source before the
        // CompletionListener is queued on the task's executor, so the listener runs after that
        // entry exists.
        this.taskSource.executor.execute(new CompletionListener(evalValueResolver, this.taskSource));
    }
    
    @Override
    public final void execute(final ClientCallContext clientCallContext) {
        try {
            try {
                ((RemoteOperation)((StoreResult)this.methodSpec.owner).payload).accept(clientCallContext.client, this.taskSource);
            }
            catch (DeadObjectException ex) {
                // A dead binder is passed up unchanged rather than turned into a failed task.
                throw ex;
            }
            catch (RemoteException ex2) {
                // Other binder errors become a Status, so the task fails with a StatusException
                // like any other failure.
                this.onFailure(ApiResultHandler.fromRemoteException(ex2));
            }
            catch (RuntimeException ex3) {
                this.taskSource.setException(ex3);
            }
        }
        catch (Throwable t) {
            // Checked throwables from the inner block, such as the rethrown DeadObjectException,
            // leave through sneakyThrow because execute declares none.
            throw sneakyThrow(t);
        }
    }
    
    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
