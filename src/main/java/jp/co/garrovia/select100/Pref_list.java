/*
 * Holds one prefecture list entry: its name, returned by toString, and a header flag that is
 * checked on taps.
 */
package jp.co.garrovia.select100;

public class Pref_list {
    private String pref;
    private int header;

    public Pref_list(String pref, int header) {
        this.pref = pref;
        this.header = header;
    }

    public int get_head() {
        return header;
    }

    public String toString() {
        return pref;
    }
}
