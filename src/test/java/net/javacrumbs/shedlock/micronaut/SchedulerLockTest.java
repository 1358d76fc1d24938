/*
 * Tests the interceptor end to end in a started Micronaut context, where LockedJobs is the
 * intercepted bean. RecordingLockProvider records every LockConfiguration it is asked for and
 * tracks held lock names in a set. Because JUnit makes a new instance per test method by default,
 * each test gets a fresh provider and context, and the context is closed after the test.
 */
package net.javacrumbs.shedlock.micronaut;

import io.micronaut.context.ApplicationContext;
import io.micronaut.context.exceptions.DependencyInjectionException;
import jakarta.inject.Singleton;
import net.javacrumbs.shedlock.core.LockConfiguration;
import net.javacrumbs.shedlock.core.LockProvider;
import net.javacrumbs.shedlock.core.SimpleLock;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class SchedulerLockTest {
    private final RecordingLockProvider lockProvider = new RecordingLockProvider();
    /**
     * Only lock-at-most-for is set, so lock-at-least-for shows its PT0S fallback. The provider is
     * registered as a singleton so that the interceptor receives this exact instance.
     */
    private final ApplicationContext context = ApplicationContext.builder()
        .properties(Map.of("shedlock.defaults.lock-at-most-for", "PT30S"))
        .singletons(lockProvider)
        .start();
    private final LockedJobs jobs = context.getBean(LockedJobs.class);

    @AfterEach
    void close() {
        context.close();
    }

    @Test
    void runsWhileLockedAndReleasesTheLock() {
        assertEquals("ran", jobs.run());
        assertEquals(1, jobs.runs);
        assertEquals(1, lockProvider.requests.size());
        // The set being empty again shows that unlock ran after the call.
        assertTrue(lockProvider.held.isEmpty());
    }

    @Test
    void skipsWhileTheLockIsHeldElsewhere() {
        // Marking the name as held makes the provider refuse, so the method body must not run and
        // the call yields null.
        lockProvider.held.add("run");
        assertNull(jobs.run());
        assertEquals(0, jobs.runs);
    }

    @Test
    void passesAnnotationDurationsElseTheDefaults() {
        // The annotated call comes first, so its request is at index 0. run uses empty values, so
        // its request shows the defaults of 30 seconds and zero.
        jobs.durations();
        jobs.run();
        LockConfiguration annotated = lockProvider.requests.get(0);
        assertEquals("durations", annotated.getName());
        assertEquals(Duration.ofSeconds(10), annotated.getLockAtMostFor());
        assertEquals(Duration.ofMinutes(1), annotated.getLockAtLeastFor());
        LockConfiguration defaults = lockProvider.requests.get(1);
        assertEquals(Duration.ofSeconds(30), defaults.getLockAtMostFor());
        assertEquals(Duration.ZERO, defaults.getLockAtLeastFor());
    }

    @Test
    void failsOnAnInvalidDurationOrAMissingDefault() {
        // The value "soon" fails conversion before any lock request, and the exception message
        // includes it.
        IllegalArgumentException invalid = assertThrows(IllegalArgumentException.class, jobs::invalid);
        assertTrue(invalid.getMessage().contains("soon"));
        assertEquals(0, jobs.runs);
        // A second context without the property reuses the same provider and shows that the bean
        // cannot be created, with the error naming the missing key.
        try (ApplicationContext withoutDefault = ApplicationContext.builder().singletons(lockProvider).start()) {
            DependencyInjectionException missing = assertThrows(DependencyInjectionException.class, () -> withoutDefault.getBean(LockedJobs.class));
            assertTrue(missing.getMessage().contains("shedlock.defaults.lock-at-most-for"));
        }
    }

    @Singleton
    static class LockedJobs {
        /**
         * Counts body executions, so a test can tell a skipped call from one that ran.
         */
        int runs;

        @SchedulerLock(name = "run")
        String run() {
            runs++;
            return "ran";
        }

        @SchedulerLock(name = "durations", lockAtMostFor = "10s", lockAtLeastFor = "PT1M")
        void durations() {
        }

        @SchedulerLock(name = "invalid", lockAtMostFor = "soon")
        void invalid() {
            runs++;
        }
    }

    /**
     * Set.add returning false means the name is already held, so the request is refused. The
     * returned lock's unlock removes the name again. Every request is recorded, refused ones
     * included.
     */
    static class RecordingLockProvider implements LockProvider {
        final List<LockConfiguration> requests = new ArrayList<>();
        final Set<String> held = new HashSet<>();

        @Override
        public Optional<SimpleLock> lock(LockConfiguration lockConfiguration) {
            requests.add(lockConfiguration);
            if (!held.add(lockConfiguration.getName())) {
                return Optional.empty();
            }
            return Optional.of(() -> held.remove(lockConfiguration.getName()));
        }
    }
}
