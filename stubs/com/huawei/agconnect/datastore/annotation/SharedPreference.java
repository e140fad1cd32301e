// Stand-in for AppGallery Connect datastore (com.huawei.agconnect.datastore, not served). Marks a
// field that is kept in a preferences file.
package com.huawei.agconnect.datastore.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SharedPreference {
    String fileName();

    String key();

    Class<?> crypto() default DefaultCrypto.class;
}
