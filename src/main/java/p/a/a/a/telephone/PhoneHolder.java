/*
 * Carries one PhoneTarget in a public field that callers may reassign.
 */
package p.a.a.a.telephone;

/**
 * A simple wrapper around [PhoneTarget].
 */
public class PhoneHolder {
    public PhoneTarget target;

    public PhoneHolder(PhoneTarget target) {
        this.target = target;
    }
}
