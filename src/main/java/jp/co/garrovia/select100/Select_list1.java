package jp.co.garrovia.select100;

/**
 * Holds one index_100sen row. toString gives the item, which the list shows.
 */
public class Select_list1 {

    private int id;
    private String item;

    public Select_list1(int id, String item)
    {
        this.id = id;
        this.item = item;
    }

    public int get_id()
    {
        return id;
    }
    public String get_item()
    {
        return item;
    }

    @Override
    public String toString() {
        return item;
    }
}
