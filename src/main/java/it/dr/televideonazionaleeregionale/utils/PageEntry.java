package it.dr.televideonazionaleeregionale.utils;

public class PageEntry {

    public final int page;
    public final String label;

    /**
     * A null page throws NullPointerException when unboxed into the int field.
     */
    public PageEntry(String label, Integer page) {

        this.label = label;
        this.page = page;
    }

    /**
     * Anything rendering the entry through toString shows only the label.
     */
    @Override
    public String toString() {

        return label;
    }

}
