/*
 * Empty marker interface; DialHolder stores a value of this type.
 */
package p.a.a.a.dial;

public interface DialTarget {
}
