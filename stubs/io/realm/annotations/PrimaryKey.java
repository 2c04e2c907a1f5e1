// Stand-in for Realm's io.realm.annotations.PrimaryKey: Realm is a native database with no JVM
// build, so the in-memory Realm stand-in reads this annotation to match objects on update.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
