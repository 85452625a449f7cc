// Members of IconThemeSettings, moved out of it: another version's alphabet-index role (the no-argument constructor filling prefix/sorted/suffix letter lists from ServiceRegistry.INSTANCE.provider as an AlphabetProvider, which this version's ServiceRegistry lacks and nothing implements, plus getAlphabet/getAlphabetAt); `grep -rn "new IconThemeSettings()" src` and `grep -rn "getAlphabetAt\|\.getAlphabet()" src` find nothing outside these lines, so they stay out of the build (left-out.txt).
package unnamed;


final class IconThemeSettingsAlphabetCopy {

    public IconThemeSettings() {
        ArrayList letters = ((AlphabetProvider) ServiceRegistry.INSTANCE.provider).getLetters();
        ArrayList iconNameSet = new ArrayList();
        this.iconPackPackage = iconNameSet;
        ArrayList iconTags = new ArrayList();
        this.iconThemeName = iconTags;
        ArrayList iconShape = new ArrayList();
        this.iconShape = iconShape;
        HashMap selectedCustomShapeId = new HashMap();
        this.selectedCustomShapeId = selectedCustomShapeId;
        for (int index = 0; index < letters.size(); ++index) {
            // Maps each letter to its index; a duplicate letter keeps its last index.
            selectedCustomShapeId.put((String) letters.get(index), index);
        }
        this.dynamicMode = letters.size();
        TreeSet customShapesJson = new TreeSet(new SortComparator(0, this));
        this.customShapesJson = customShapesJson;
    }

    /**
     * styleLegacyIcons acts as a rebuild flag here. When set, the combined list is rebuilt as
     * prefix list, then sorted set, then suffix list, and the flag is cleared.
     */
    public synchronized List getAlphabet() {
        if (this.styleLegacyIcons) {
            ArrayList iconThemeName = (ArrayList) this.iconShape;
            iconThemeName.clear();
            iconThemeName.addAll((ArrayList) this.iconPackPackage);
            iconThemeName.addAll((TreeSet) this.customShapesJson);
            iconThemeName.addAll((ArrayList) this.iconThemeName);
            this.styleLegacyIcons = false;
        }

        CoreApplication application = CoreApplication.instance;
        if (application != null) {
            // In non-debuggable builds, slider_alphabet_max_count caps the list. A cap of 0
            // returns a new empty list, a positive cap returns a subList view, and a negative cap
            // means no limit.
            if (application.isNotDebuggable()) {
                int maxCount = application.getResources().getInteger(R.integer.slider_alphabet_max_count);

                if (maxCount == 0) {
                    return new ArrayList();
                }
                return maxCount > 0 && ((ArrayList) this.iconShape).size() > maxCount ? ((ArrayList) this.iconShape).subList(0, maxCount) : ((ArrayList) this.iconShape);
            }
        }
        return ((ArrayList) this.iconShape);
    }

    /**
     * The index counts from the end of the prefix list, and the trailing suffix entries are out of
     * range. With a prefix of 2, index 0 reads element 2. A bad index is reported and returns
     * null.
     */
    public String getAlphabetAt(int index) {
        List list = this.getAlphabet();
        int iconPackPackage = ((ArrayList) this.iconPackPackage).size();
        int i = iconPackPackage + index;
        if (i >= 0) {
            if (i < list.size() - ((ArrayList) this.iconThemeName).size()) {
                return (String) list.get(i);
            }
        }
        ErrorReporter5.report(ConcatHelpers.concatIntString(index, "Invalid index for app alphabet: "));
        return null;
    }

}
