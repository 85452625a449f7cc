// Two methods of JsonAdapter, moved out of it: copies of gson TypeAdapter.fromJsonTree/toJsonTree over gson's internal JsonTreeReader/JsonTreeWriter (TreeJsonReader/TreeJsonWriter, which this tree lacks); nothing calls them on a JsonAdapter (`grep -rn "fromJsonTree\|toJsonTree" src`: only real Gson and JsonMapper calls), so they stay out of the build (left-out.txt).
package unnamed;

final class JsonAdapterTreeCopy {
    public final Object fromJsonTree(p93 jsonElement) {
        try {
            // The unreachable throw lets the IOException catch compile, because read declares no
            // checked exception.
            if (false) {
                throw (IOException) null;
            }
            return read(new TreeJsonReader(jsonElement));
        } catch (IOException e) {
            // The checked IOException is rethrown unchecked.
            throw new IoParseException(e);
        }
    }

    public final p93 toJsonTree(Object obj) {
        try {
            if (false) {
                throw (IOException) null;
            }
            TreeJsonWriter how = new TreeJsonWriter();
            write(how, obj);
            return how.getTree();
        } catch (IOException e) {
            throw new IoParseException(e);
        }
    }

}
