package app.reflect.access;

import java.lang.reflect.Field;
import java.security.PrivilegedAction;

/**
 * Running this marks the field accessible. The null return carries no result.
 */
public final class FieldAccessCopy implements PrivilegedAction {
    public final Field field;

    public FieldAccessCopy(Field field) {
        this.field = field;
    }

    @Override
    public Object run() {
        this.field.setAccessible(true);
        return null;
    }
}
