/*
 * Implements ValueSetterApi by routing one value to an AppQuery field chosen by value: 0 label, 1
 * tags, 2 description, 3 iconUri, 4 enabled, 5 title, and any other value sortOrder. It returns
 * whatever that field's update reports. The input is cast to the type the field expects.
 */
package unnamed;

import java.util.List;

public final class PreferenceSetter implements ValueSetterApi
{
    public final AppQuery query;

    public @Override boolean set(Object obj)
    {
        boolean b;
        final AppQuery query;
        String str;

        switch(value)
        {
            case 0:
                query = this.query;
                str = (String) obj;
                // A null string is stored as "" for label, description and title, while iconUri
                // receives null unchanged.
                b = query.label.update(str != null ? str : "");
                break;
            case 1:
                query = this.query;
                List list = (List) obj;
                // The tag list is converted to JSON before it is stored.
                b = query.tags.update(ShapeSpec.listToJson(list));
                break;
            case 2:
                query = this.query;
                str = (String) obj;
                b = query.description.update(str != null ? str : "");
                break;
            case 3:
                query = this.query;
                str = (String) obj;
                b = query.iconUri.update(str);
                break;
            case 4:
                query = this.query;
                Boolean flag = (Boolean) obj;
                b = query.enabled.update(flag);
                break;
            case 5:
                query = this.query;
                str = (String) obj;
                b = query.title.update(str != null ? str : "");
                break;
            default:
                query = this.query;
                Integer number = (Integer) obj;
                b = query.sortOrder.update(number);
                break;
        }

        return b;
    }

    public PreferenceSetter(AppQuery query, int value)
    {
        this.value = value;
        this.query = query;
    }

    public final int value;
}
