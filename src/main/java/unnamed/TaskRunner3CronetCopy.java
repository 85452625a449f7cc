// TaskRunner3 kind 28 and its default branch, moved out of it: copies of Cronet's Java implementation (JavaUploadDataSinkBase's upload-executor callback and JavaUrlRequest's redirect step), not served (the build serves cronet-api and cronet-shared only), and it keeps these members package-private; they read CronetRequest/JavaUploadSink/ResponseDetails, Cronet's request classes, which the tree lacks. No `new TaskRunner3(` passes kind 28 or a kind without its own case, so they stay out of the build (left-out.txt).
package unnamed;

final class TaskRunner3CronetCopy {
            case 28: {
                final UploadSink sink = (UploadSink)this.target;
                final String label = (String)this.lineBuilder;
                final Runnable callback = (Runnable)this.task;
                // This trace section is closed on both the normal and the throwing path. A failure
                // while closing is attached to the original error as suppressed.
                SafeTrace.beginSection("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor " + label + " running callback");

                try{
                    final CronetRequest request = ((JavaUploadSink)sink).request;
                    // Exceptions from the upload callback fail the request instead of propagating
                    // out of run.
                    try{
                        callback.run();
                    } catch(Throwable e){
                        request.fail(new ExceptionWrapper("Exception received from UploadDataProvider", e));
                    }
                } catch(Throwable e){
                    try{
                        Trace.endSection();
                    } catch(Throwable suppressed){
                        e.addSuppressed(suppressed);
                    }

                    throw e;
                }

                Trace.endSection();
                return;
            }

                final CronetRequest request = (CronetRequest)this.target;
                final String location = (String)this.lineBuilder;
                final ResponseDetails response = (ResponseDetails)this.task;
                // The location is resolved against the base URL. For example, ../c against /a/b/x
                // gives /a/c. The result is stored as the redirect URL and appended to the URL
                // chain.
                final String url = request.redirectUrl = URI.create(request.baseUrl).resolve(location).toString();
                request.urlChain.add(url);
                request.notifyState(2, 3, new DispatchRunnable10(14, request, response));
}
