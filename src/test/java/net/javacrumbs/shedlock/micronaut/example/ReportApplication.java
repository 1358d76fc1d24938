/*
 * Calls the report job three times through a context whose provider stores, for each lock name,
 * the instant the lock lasts until. The first call takes the lock, and its unlock sets the end to
 * lock time plus 2 seconds. The second call, made right after, finds that end still in the future
 * and is skipped. After a 2.1-second sleep the end has passed, and the third call runs.
 */
package net.javacrumbs.shedlock.micronaut.example;

import io.micronaut.context.ApplicationContext;
import jakarta.inject.Singleton;
import net.javacrumbs.shedlock.core.LockConfiguration;
import net.javacrumbs.shedlock.core.LockProvider;
import net.javacrumbs.shedlock.core.SimpleLock;
import net.javacrumbs.shedlock.micronaut.SchedulerLock;

import java.time.Instant;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls a locked report twice in a row, then once more after its lockAtLeastFor has passed.
 * Run with {@code -Dshedlock.defaults.lock-at-most-for=10m}.
 */
public class ReportApplication {
    public static void main(String[] args) throws InterruptedException {
        try (ApplicationContext context = ApplicationContext.builder().singletons(new InMemoryLockProvider()).start()) {
            ReportJob job = context.getBean(ReportJob.class);
            report(job);
            report(job);
            // 2100 ms is just over the 2-second lockAtLeastFor, so the third call finds the lock
            // expired.
            Thread.sleep(2100);
            report(job);
        }
    }

    private static void report(ReportJob job) {
        // report itself always returns "done", so null can only mean the interceptor refused the
        // lock.
        System.out.println(job.report() == null ? "report skipped" : "report ran");
    }

    @Singleton
    public static class ReportJob {
        @SchedulerLock(name = "report", lockAtLeastFor = "2s")
        public String report() {
            return "done";
        }
    }

    /**
     * A stand-in for a lock store that several instances share: lock name to the time it is locked until.
     */
    static class InMemoryLockProvider implements LockProvider {
        private final Map<String, Instant> lockedUntil = new ConcurrentHashMap<>();

        @Override
        public Optional<SimpleLock> lock(LockConfiguration lockConfiguration) {
            System.out.println("lock '" + lockConfiguration.getName() + "' asked for at most "
                + lockConfiguration.getLockAtMostFor() + ", at least " + lockConfiguration.getLockAtLeastFor());
            Instant now = Instant.now();
            Instant until = now.plus(lockConfiguration.getLockAtMostFor());
            // compute is atomic per key. An absent entry, or one whose end is not after now, is
            // replaced by now plus lockAtMostFor; otherwise the current end stays.
            Instant held = lockedUntil.compute(lockConfiguration.getName(), (name, current) -> current == null || !current.isAfter(now) ? until : current);
            // This is a reference comparison: the call holds the lock only if its own until
            // instance was the one stored.
            if (held != until) {
                return Optional.empty();
            }
            // The end becomes the time the lock was taken plus lockAtLeastFor, not the release
            // time plus it. For example, a lock taken at t with 2s stays until t+2s.
            return Optional.of(() -> lockedUntil.put(lockConfiguration.getName(), now.plus(lockConfiguration.getLockAtLeastFor())));
        }
    }
}
