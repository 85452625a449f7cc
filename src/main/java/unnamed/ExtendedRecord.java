/*
 * BaseRecord subclass with no added state, built empty or from another record.
 */
package unnamed;

public final class ExtendedRecord extends BaseRecord {
    public ExtendedRecord() {}
    public ExtendedRecord(BaseRecord BaseRecord) { super(BaseRecord); }
}
