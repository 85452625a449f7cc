/*
 * Builds one MultiTypeHolder2 from two value sources and options at construction, and exposes it
 * as processor.
 */
package unnamed;

public final class ProcessorHolder {

    public final MultiTypeHolder2 processor;

    public ProcessorHolder(ValueSource first, ValueSource second, ProcessorOptions options) {
        MultiTypeHolder2 holder = new MultiTypeHolder2(first, second, options, false, 18);
        processor = holder;
    }

}
