package main.mmwork.com.mmworklib.bindingcollectionadapter;

/**
 * Conditions of the generated bindings.
 */
public class BindingUtils {

    /**
     * True when every condition holds.
     */
    public static boolean combine(boolean... conditions) {
        // An empty condition list gives true.
        for (boolean condition : conditions) {
            if (!condition) {
                return false;
            }
        }
        return true;
    }
}
