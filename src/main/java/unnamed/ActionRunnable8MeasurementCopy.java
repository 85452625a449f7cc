// ActionRunnable8's default branch (kind 5) and kind 4, moved out of it: copies of Google Analytics measurement's service upload steps (send a conditional user property / an event to the measurement service; ConditionalProperty and EventRecord are not the BaseParcelable the uploader takes; measurement internals are not served); nothing in this version builds kind 4 or 5, so they stay out of the build (left-out.txt). The owner keeps `default: { return; }` for unknown kinds.
final class ActionRunnable8MeasurementCopy {
            // This branch also handles kind 5 and any unlisted kind.
            default: {
                final EventUploader eventUploader2 = (EventUploader)this.target;
                final UploadService service2 = eventUploader2.service;
                // With no service the record is logged as discarded and dropped, and
                // afterServiceCall is not run.
                if (service2 == null) {
                    final LogService log2 = ((ComponentContext2)eventUploader2.context).log;
                    ComponentContext2.checkInitialized(log2);
                    log2.error.log("Discarding data. Failed to send conditional user property to service");
                    return;
                }
                final UserPropertyRecord userPropertyRecord2 = (UserPropertyRecord)this.payload;
                BaseParcelable extra2;
                // When flag is true, null is sent in place of extra.
                if (!this.flag) {
                    extra2 = (ConditionalProperty)this.extra;
                }
                else {
                    extra2 = null;
                }
                eventUploader2.sendToService(service2, extra2, userPropertyRecord2);
                eventUploader2.afterServiceCall();
                return;
            }
            case 4: {
                final EventUploader eventUploader3 = (EventUploader)this.target;
                final UploadService service3 = eventUploader3.service;
                if (service3 == null) {
                    final LogService log3 = ((ComponentContext2)eventUploader3.context).log;
                    ComponentContext2.checkInitialized(log3);
                    log3.error.log("Discarding data. Failed to send event to service");
                    return;
                }
                final UserPropertyRecord userPropertyRecord3 = (UserPropertyRecord)this.payload;
                BaseParcelable extra3;
                if (!this.flag) {
                    extra3 = (EventRecord)this.extra;
                }
                else {
                    extra3 = null;
                }
                eventUploader3.sendToService(service3, extra3, userPropertyRecord3);
                eventUploader3.afterServiceCall();
                return;
            }
}
