package app.reflect.access;

import java.lang.reflect.Field;
import java.security.PrivilegedAction;

/**
 * When run, makes the wrapped field reflectively accessible. It always returns null, so it is
 * useful only for that side effect.
 */
public final class FieldAccessAction implements java.security.PrivilegedAction {
    public final Field field;

    public FieldAccessAction(Field field) {
        this.field = field;
    }

    @Override // java.security.PrivilegedAction
    public Object run() {
        this.field.setAccessible(true);
        return null;
    }
}
