/*
 * Carries one DialTarget in a public field that callers may reassign.
 */
package p.a.a.a.dial;

/**
 * A simple wrapper around [DialTarget].
 */
public class DialHolder {
    public DialTarget target;

    public DialHolder(DialTarget target) {
        this.target = target;
    }
}
