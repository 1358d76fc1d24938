// Stand-in for a package annotation of the lock support package, which this project does not fetch.
package net.javacrumbs.shedlock.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PACKAGE)
public @interface NonNullApi {
}
