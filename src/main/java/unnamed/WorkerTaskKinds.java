// Kinds 0 and 6 of WorkerTask, moved out of it: another version's steps (a contact-photo load and a widget-stack step queued through TaskDispatcher.dispatch(fc7), a call TaskDispatcher lacks); nothing in this version builds these kinds (`grep -rn "new WorkerTask(" src`: kinds 2, 5, 7, the MultiTypeHolder2 form (3) and the AppActionHandler form (4)), so they stay out of the build (left-out.txt).
package unnamed;

final class WorkerTaskKinds {
            // Kinds 0 and 6 only queue work on the dispatcher and return null; they produce no
            // result here.
            case 0: {
                ServiceHandle serviceHandle = (ServiceHandle) ServiceLocator2.get(ServiceHandle.class, true);
                ContactPhotoLoader contactPhotoLoader = new ContactPhotoLoader(11, this);
                TaskDispatcher.dispatch(new fc7(serviceHandle, contactPhotoLoader, false, 6));
                return null;
            }
            case 6: {
                ServiceHandle serviceHandle = (ServiceHandle) ServiceLocator2.get(ServiceHandle.class, true);
                WidgetStackHandler widgetStackHandler = new WidgetStackHandler(20, this);
                TaskDispatcher.dispatch(new fc7(serviceHandle, widgetStackHandler, false, 6));
                return null;
            }
}
