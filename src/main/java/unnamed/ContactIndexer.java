package unnamed;

/** Sorts contacts into sections by the first letter of their name ("#" for none). */
public final class ContactIndexer {
    public final SectionModel sectionModel = new SectionModel();

    public void index(Object contact) {
        String name = String.valueOf(contact).trim();
        String section = name.isEmpty() || !Character.isLetter(name.charAt(0)) ? "#" : name.substring(0, 1).toUpperCase();
        if (!sectionModel.sections.contains(section)) {
            sectionModel.sections.add(section);
            sectionModel.dirty = true;
        }
    }
}
