/*
 * Privileged action that makes the given reflective field accessible when run; it returns null
 * because only that side effect matters.
 */
package app.net.http;

import java.lang.reflect.Field;
import java.security.PrivilegedAction;

public final class FieldAccessAction implements PrivilegedAction {
    public final Field field;

    public FieldAccessAction(final Field field) {
        this.field = field;
    }

    @Override
    public Object run() {
        this.field.setAccessible(true);
        return null;
    }
}
