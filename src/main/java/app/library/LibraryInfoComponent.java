/*
 * Describes the registered libraries as one string of name/version pairs. The component factory
 * takes the set of all LibraryVersion contributions from the container and joins it once, at
 * construction. describe then appends whatever versions the LibraryStore holds at the time of the
 * call.
 */
package app.library;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryInfoComponent implements LibraryInfo {

  private final String joinedLibraries;
  private final LibraryStore libraryStore;

  LibraryInfoComponent(Set<LibraryVersion> components, LibraryStore libraryStore) {
    this.joinedLibraries = joinLibraries(components);
    this.libraryStore = libraryStore;
  }

  public static Component<LibraryInfo> component() {
    return Component.builder(LibraryInfo.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(container -> createComponent(container))
        .build();
  }

  private static LibraryInfo createComponent(ComponentContainer container) {
    return new LibraryInfoComponent(
        container.setOf(LibraryVersion.class),
        LibraryStore.getInstance());
  }

  /**
   * Joins entries as name/version separated by single spaces, in set iteration order; for example
   * a/1 and b/2 give "a/1 b/2", and an empty set gives an empty string.
   */
  private static String joinLibraries(Set<LibraryVersion> libs) {
    StringBuilder result = new StringBuilder();
    Iterator<LibraryVersion> iterator = libs.iterator();
    while (iterator.hasNext()) {
      LibraryVersion library = iterator.next();
      result.append(library.getLibraryName());
      result.append('/');
      result.append(library.getVersion());
      if (iterator.hasNext()) {
        result.append(' ');
      }
    }

    return result.toString();
  }

  @Override
  public String describe() {
    // The empty check keeps a trailing space from being added after the fixed part.
    if (libraryStore.getLibraryVersions().isEmpty()) {
      return joinedLibraries;
    }
    return joinedLibraries + " " + joinLibraries(libraryStore.getLibraryVersions());
  }
}
