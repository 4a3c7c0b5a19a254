/*
 * A runtime-visible annotation with a required name and an optional tags array that defaults to
 * empty.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface TagAnnotation {
    public String name();
    public String[] tags() default {};
}
