package net.javacrumbs.shedlock.micronaut;

import io.micronaut.aop.Around;
import io.micronaut.context.annotation.Type;
import net.javacrumbs.shedlock.micronaut.internal.SchedulerLockInterceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotated method runs only while the lock of the given name is held.
 */
@Around
@Type(SchedulerLockInterceptor.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SchedulerLock {
    /**
     * The name of the lock.
     */
    String name();

    /**
     * How long the lock is held at most, when its holder does not release it; empty takes {@code shedlock.defaults.lock-at-most-for}.
     */
    String lockAtMostFor() default "";

    /**
     * How long the lock is held at least, even when the method ends sooner; empty takes {@code shedlock.defaults.lock-at-least-for}.
     */
    String lockAtLeastFor() default "";
}
