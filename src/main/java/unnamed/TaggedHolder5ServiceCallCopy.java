// accept of TaggedHolder5 (with its sneakyThrow helper), moved out of it: a copy of the Play services measurement client's remote call (a parcel with a string and a callback binder, transaction 28), written against client internals (MeasurementClient.getService, ServiceCallbackStub, UploadResultReceiver) that no served jar holds; nothing builds a TaggedHolder5 for it (its only builders make kinds 7, 10, 11 and 16), so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedHolder5ServiceCallCopy {
    @Override
    public void accept(Object client, Object source) {
        try {
            TaskSource taskSource = (TaskSource) source;
            BinderProxyBase service = (MeasurementServiceProxy) ((MeasurementClient) client).getService();
            ServiceCallbackStub callback = new ServiceCallbackStub((UploadResultReceiver) this.first, (StatusListener) this.third);
            String value = (String) this.second;
            Parcel parcel = service.obtainParcel();
            parcel.writeString(value);
            AppUtils3.writeInterface(parcel, callback);
            // Request code 28 picks the remote method, so the parcel must hold the string first
            // and then the callback binder, in that order.
            service.transact(parcel, 28).recycle();
        } catch (Throwable thrown) {
            // Rethrows checked exceptions from the binder call unchanged, because accept cannot
            // declare them.
            throw sneakyThrow(thrown);
        }
    }



    /**
     * The unchecked cast lets a checked exception be thrown from a method that does not declare
     * it. The declared return value is never produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
