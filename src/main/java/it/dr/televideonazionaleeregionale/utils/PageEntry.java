package it.dr.televideonazionaleeregionale.utils;

public class PageEntry {

    public final int icon;
    public final String label;

    /**
     * A null icon throws NullPointerException when unboxed into the int field.
     */
    public PageEntry(String label, Integer icon) {

        this.label = label;
        this.icon = icon;
    }

    /**
     * Anything rendering the entry through toString shows only the label.
     */
    @Override
    public String toString() {

        return label;
    }

}
