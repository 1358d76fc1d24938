// Stand-in for the lock provider type of the core lock package, which this project does not fetch.
package net.javacrumbs.shedlock.core;

import java.util.Optional;

public interface LockProvider {
    Optional<SimpleLock> lock(LockConfiguration lockConfiguration);
}
