/*
 * Builder that writes the two double fields of a DoubleValuesMessage. Each setter calls
 * copyOnWrite, then passes the inherited instance to the message's static setter, so instance must
 * be a DoubleValuesMessage.
 */
package unnamed;

public final class DoubleSetterBuilder extends ProtoBuilderBase implements ConfigOrBuilder {
    public final void setFirstValue(double firstValue) {
        copyOnWrite();
        DoubleValuesMessage.setFirstValue((DoubleValuesMessage) instance, firstValue);
    }

    public final void setSecondValue(double secondValue) {
        copyOnWrite();
        DoubleValuesMessage.setSecondValue((DoubleValuesMessage) instance, secondValue);
    }

    public DoubleSetterBuilder(ProtoMessageBase prototype) {
        super(prototype);
    }
}
