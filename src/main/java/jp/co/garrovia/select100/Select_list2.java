/*
 * Holds the values of one master_100sen row: id, subid, name, series, and ido and keido, which the
 * list fragment passes on to the map view. Every field is set once in the constructor and only
 * read afterwards.
 */
package jp.co.garrovia.select100;

public class Select_list2 {

    private int id;
    private int subid;
    private String name;
    private String series;
    private double ido;
    private double keido;

    public Select_list2(int id,int subid,String name,String series,double ido,double keido)
    {
        this.id=id;
        this.subid=subid;
        this.name=name;
        this.series=series;
        this.ido=ido;
        this.keido=keido;
    }

    public int get_id()
    {
        return id;
    }
    public int get_subid()
    {
        return subid;
    }
    public String get_name()
    {
        return name;
    }
    public String get_series()
    {
        return series;
    }
    public double get_ido()
    {
        return ido;
    }
    public double get_keido()
    {
        return keido;
    }

    /**
     * Returns only the name, so any code that prints an entry shows that name.
     */
    @Override
    public String toString() {

        return name;

    }
}
