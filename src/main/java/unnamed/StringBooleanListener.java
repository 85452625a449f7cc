/*
 * Callback interface that receives a page name and an enable flag.
 */
package unnamed;

public interface StringBooleanListener {
    void onChanged(String pageName, boolean enable);
}
