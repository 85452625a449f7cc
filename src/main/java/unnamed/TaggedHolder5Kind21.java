// Kind 21 of TaggedHolder5 (its constructor case, clone() and the EventRecord constructor), moved out of it: a deep-copyable holder of two event records and a record list among this class's analytics-library copies, written against an EventRecord(String, long, ...) with a public clone() that the tree's EventRecord (a one-field timestamp record) is not; nothing builds kind 21, so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedHolder5Kind21 {
            case 21:
                this.first = new EventRecord("", 0L, null);
                this.second = new EventRecord("", 0L, null);
                this.third = new ArrayList<>();
                return;

    @Override
    public Object clone() throws CloneNotSupportedException {
        if (this.kind != 21) {
            return super.clone();
        }
        // Only kind 21 gets a deep copy. The record list is cloned element by element, so changes
        // to the copy do not reach this holder. Other kinds get a shallow Object.clone.
        TaggedHolder5 copy = new TaggedHolder5(((EventRecord) this.first).clone());
        for (EventRecord record : (ArrayList<EventRecord>) this.third) {
            ((ArrayList) copy.third).add(record.clone());
        }
        return copy;
    }


    public TaggedHolder5(EventRecord eventRecord) {
        this.kind = 21;
        this.first = eventRecord;
        // The first slot keeps the given record and the second slot holds an independent clone of
        // it.
        this.second = eventRecord.clone();
        this.third = new ArrayList<>();
    }

}
