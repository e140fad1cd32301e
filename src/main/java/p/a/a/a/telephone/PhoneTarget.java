/*
 * Empty marker interface; PhoneHolder stores a value of this type.
 */
package p.a.a.a.telephone;

public interface PhoneTarget {
}
