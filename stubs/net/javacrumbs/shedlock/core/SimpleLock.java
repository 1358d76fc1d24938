// Stand-in for the held lock type of the core lock package, which this project does not fetch.
package net.javacrumbs.shedlock.core;

public interface SimpleLock {
    void unlock();
}
