/*
 * Runtime-visible annotation holding one required string plus optional alternate strings.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Alternates {
    String[] alternate() default {};
    String value();
}
