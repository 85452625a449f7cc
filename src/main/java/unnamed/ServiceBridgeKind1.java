// Kind 1 of ServiceBridge (its execute2 case), moved out of it: a copy of play-services-appset's app-set-ID task continuation (falls back to the client's fallbackClient, which AppSetIdClient here lacks); nothing builds kind 1 (`grep -rn "new ServiceBridge(" src`: kinds 3 and 2 only), so it stays out of the build (left-out.txt).
final class ServiceBridgeKind1 {
            case 1: {
                AppSetIdClient client = (AppSetIdClient) target;
                if (!task.isSuccessful() && !task.isCanceled()) {
                    Exception exception = task.getException();

                    if (exception instanceof StatusException) {
                        switch (((StatusException) exception).status.getStatusCode()) {
                            case 15:
                                return com.google.android.gms.tasks.Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));

                            case 17:
                            case 43001:
                            case 43002:
                            case 43003:
                                return client.fallbackClient.fetch();

                            case 43000:
                                return com.google.android.gms.tasks.Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));

                            default:
                                break;
                        }
                    }
                }
                return task;
            }
}
