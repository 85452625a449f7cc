/*
 * Callback that receives the selected AppCategory.
 */
package unnamed;

public interface ValueListener2 {
    void onValue(AppCategory selectedCategory);
}
