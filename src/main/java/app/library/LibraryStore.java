/*
 * Keeps one process-wide set of library name and version pairs. registerVersion fills it, and
 * readers get a snapshot copy. Each access holds the set's lock, so a copy never changes after it
 * is returned.
 */
package app.library;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Library versions registered at run time, besides those published as components. */
public class LibraryStore {
  private static volatile LibraryStore instance;
  private final Set<LibraryVersion> libraryVersions = new HashSet<>();

  LibraryStore() {}

  public void registerVersion(String libraryName, String version) {
    synchronized (libraryVersions) {
      libraryVersions.add(LibraryVersion.create(libraryName, version));
    }
  }

  Set<LibraryVersion> getLibraryVersions() {
    synchronized (libraryVersions) {
      return Collections.unmodifiableSet(new HashSet<>(libraryVersions));
    }
  }

  public static LibraryStore getInstance() {
    // Double-checked locking on the volatile field. The fast path reads it once into a local. The
    // second check under the class lock stops two threads from each creating a store.
    LibraryStore localInstance = instance;
    if (localInstance == null) {
      synchronized (LibraryStore.class) {
        localInstance = instance;
        if (localInstance == null) {
          instance = localInstance = new LibraryStore();
        }
      }
    }
    return localInstance;
  }
}
