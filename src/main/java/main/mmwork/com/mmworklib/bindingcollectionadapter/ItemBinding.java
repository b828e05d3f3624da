package main.mmwork.com.mmworklib.bindingcollectionadapter;

/**
 * The binding variable and the layout that a collection's items are bound with.
 */
public class ItemBinding<T> {

    /**
     * 0 means no variable: rows are inflated but the item is not set on them.
     */
    private int bindingVariable;
    private int layoutRes;

    /**
     * @param bindingVariable the BR id of the item in the layout
     * @param layoutRes the item layout
     */
    public static <T> ItemBinding<T> of(int bindingVariable, int layoutRes) {
        // E.g. of(variableId, layoutId) makes a binding that uses one layout for every item.
        return new ItemBinding<T>().setBindingVariable(bindingVariable).setLayoutRes(layoutRes);
    }

    public ItemBinding<T> setBindingVariable(int bindingVariable) {
        this.bindingVariable = bindingVariable;
        return this;
    }

    public ItemBinding<T> setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public int bindingVariable() {
        return bindingVariable;
    }

    public int layoutRes() {
        return layoutRes;
    }

    /**
     * Chooses the variable and layout for the item at the position; one binding serves every item.
     */
    public void select(int position, T item) {
    }

    /**
     * One type matches the base select, which never changes the layout. A binding picking among
     * layouts must return their count here, since the list adapter's type indexes must stay below
     * it.
     */
    public int viewTypeCount() {
        return 1;
    }
}
