/*
 * Wraps each method annotated with SchedulerLock. It reads the annotation, resolves its two
 * durations against the shedlock.defaults properties, and asks the LockProvider for the named
 * lock. The method runs only if a lock is returned, and that lock is released once the method
 * ends, whether it returns or throws. When the lock is refused, the call returns null without
 * running the method.
 */
package net.javacrumbs.shedlock.micronaut.internal;

import io.micronaut.aop.MethodInterceptor;
import io.micronaut.aop.MethodInvocationContext;
import io.micronaut.context.annotation.Value;
import io.micronaut.core.convert.ConversionService;
import net.javacrumbs.shedlock.core.LockConfiguration;
import net.javacrumbs.shedlock.core.LockProvider;
import net.javacrumbs.shedlock.core.SimpleLock;
import net.javacrumbs.shedlock.micronaut.SchedulerLock;

import java.time.Duration;
import java.util.Optional;

public class SchedulerLockInterceptor implements MethodInterceptor<Object, Object> {
    private final LockProvider lockProvider;
    private final ConversionService<?> conversionService;
    private final String defaultLockAtMostFor;
    private final String defaultLockAtLeastFor;

    /**
     * lock-at-most-for has no fallback, so a context without that property cannot create this
     * interceptor. lock-at-least-for falls back to PT0S, which is zero.
     */
    public SchedulerLockInterceptor(
        LockProvider lockProvider,
        Optional<ConversionService<?>> conversionService,
        @Value("${shedlock.defaults.lock-at-most-for}") String defaultLockAtMostFor,
        @Value("${shedlock.defaults.lock-at-least-for:PT0S}") String defaultLockAtLeastFor
    ) {
        this.lockProvider = lockProvider;
        // Without a ConversionService bean, the shared service converts the duration strings.
        this.conversionService = conversionService.orElse(ConversionService.SHARED);
        this.defaultLockAtMostFor = defaultLockAtMostFor;
        this.defaultLockAtLeastFor = defaultLockAtLeastFor;
    }

    @Override
    public Object intercept(MethodInvocationContext<Object, Object> context) {
        SchedulerLock annotation = context.getTargetMethod().getAnnotation(SchedulerLock.class);
        // Both durations are converted before the provider is called, so an invalid value throws
        // before any lock is requested, and the method does not run.
        LockConfiguration lockConfiguration = new LockConfiguration(
            annotation.name(),
            toDuration(annotation.lockAtMostFor(), defaultLockAtMostFor),
            toDuration(annotation.lockAtLeastFor(), defaultLockAtLeastFor)
        );
        Optional<SimpleLock> lock = lockProvider.lock(lockConfiguration);
        // A refused lock skips the method entirely, and the caller receives null.
        if (lock.isEmpty()) {
            return null;
        }
        try {
            return context.proceed();
        } finally {
            // Because this runs in finally, the lock is released even when the method throws.
            lock.get().unlock();
        }
    }

    private Duration toDuration(String value, String defaultValue) {
        // An empty annotation value falls back to the property. For example, "" with
        // lock-at-most-for PT30S gives 30 seconds, while "10s" and "PT1M" convert to 10 seconds
        // and 1 minute.
        String duration = value.isEmpty() ? defaultValue : value;
        return conversionService.convert(duration, Duration.class)
            .orElseThrow(() -> new IllegalArgumentException("Invalid duration: '" + duration + "'"));
    }
}
