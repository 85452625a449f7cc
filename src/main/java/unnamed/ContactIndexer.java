package unnamed;

// Indexes a contact list by section; the section model is what the fast-scroll index shows.
public final class ContactIndexer {
    public final SectionModel sectionModel;

    public ContactIndexer(SectionModel sectionModel) {
        this.sectionModel = sectionModel;
    }
}
