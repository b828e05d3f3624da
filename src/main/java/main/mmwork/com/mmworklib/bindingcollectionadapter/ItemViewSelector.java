package main.mmwork.com.mmworklib.bindingcollectionadapter;

/**
 * An item binding whose variable and layout are chosen for each item.
 */
public abstract class ItemViewSelector<T> extends ItemBinding<T> {

    /**
     * Sets the variable and layout of the item on the binding.
     */
    public abstract void select(ItemBinding binding, int position, T item);

    /**
     * The number of layouts that select can choose.
     */
    @Override
    public abstract int viewTypeCount();

    /**
     * Bridges ItemBinding's own select hook to the abstract one, passing this selector as the
     * binding it fills in.
     */
    @Override
    public void select(int position, T item) {
        select(this, position, item);
    }
}
