/*
 * Builds EventRecord messages: each setter calls copyOnWrite, builds the given sub-builder and
 * stores the result on the record held in instance, one setter for EventInfo and one for
 * FieldUpdater.
 */
package unnamed;

public final class MessageBuilder8
        extends MessageBuilder4 {
    public final void setFirstPayload(EventInfoBuilder eventInfoBuilder) {
        copyOnWrite();
        EventRecord.setEventInfo((EventRecord) this.instance, (EventInfo) eventInfoBuilder.build());
    }

    public final void setSecondPayload(FieldUpdaterBuilder fieldUpdaterBuilder) {
        copyOnWrite();
        EventRecord.setFieldUpdater((EventRecord) this.instance, (FieldUpdater) fieldUpdaterBuilder.build());
    }

    public MessageBuilder8(BaseMessage fallbackInstanceWriter) {
        super(fallbackInstanceWriter);
    }
}
