/*
 * Orders LocalizedProvince items by their id using the id's own compareTo; any other element type
 * makes the casts throw ClassCastException.
 */
package app.place.ui;

import java.util.Comparator;

import p.a.a.a.model.LocalizedProvince;

public final class CodeComparator implements Comparator {
    public static final CodeComparator INSTANCE = new CodeComparator();

    @Override
    public int compare(Object obj, Object obj2) {
        LocalizedProvince first = (LocalizedProvince) obj;
        LocalizedProvince second = (LocalizedProvince) obj2;
        return first.getId().compareTo(second.getId());
    }
}
