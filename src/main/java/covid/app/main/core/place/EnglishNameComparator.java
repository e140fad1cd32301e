/*
 * Implements the raw Comparator so it can sort untyped lists; order is String.compareTo on the
 * English names, which is case-sensitive with uppercase letters first, and a null name throws
 * NullPointerException.
 */
package covid.app.main.core.place;

import java.util.Comparator;

import p.a.a.a.model.LocalizedProvince;

/**
 * Orders LocalizedProvince items by English name; other element types throw ClassCastException.
 */
public final class EnglishNameComparator implements Comparator {
    public static final EnglishNameComparator INSTANCE = new EnglishNameComparator();

    @Override
    public int compare(Object obj, Object obj2) {
        LocalizedProvince first = (LocalizedProvince) obj;
        LocalizedProvince second = (LocalizedProvince) obj2;
        return first.getNameEn().compareTo(second.getNameEn());
    }
}
