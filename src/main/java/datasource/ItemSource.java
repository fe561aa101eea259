package datasource;

/**
 * Represents some source of data that is presented as a list of items. The {@link
 * #getItem(int)} method is here to retrieve data associated with some data source item by
 * its position within retriever, while {@link #getItemsCount()} tells how many items in
 * total this source has.
 *
 */
public interface ItemSource<T> {

    /**
     * Returns the item located in given position within this data source.
     *
     * @param position Item position within source.
     * @return Item.
     */
    T getItem(int position);

    /**
     * Returns total amount of items in this data source.
     *
     * @return Total items count.
     */
    int getItemsCount();

}
