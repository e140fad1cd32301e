package app.place.ui;

import java.util.Comparator;

import p.a.a.a.model.LocalizedProvince;

/**
 * Orders LocalizedProvince items by Thai name; other element types throw ClassCastException.
 */
public final class ProvinceComparator implements Comparator {
    public static final ProvinceComparator INSTANCE = new ProvinceComparator();

    @Override
    public int compare(Object obj, Object obj2) {
        LocalizedProvince first = (LocalizedProvince) obj;
        LocalizedProvince second = (LocalizedProvince) obj2;
        return first.getNameTh().compareTo(second.getNameTh());
    }
}
