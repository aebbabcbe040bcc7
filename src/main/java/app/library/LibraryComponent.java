/*
 * Builds Firebase component registrations that each add one LibraryVersion to the container's set
 * of versions. One uses a fixed name and version, and the other computes the version from the
 * Android Context when the container creates the component.
 */
package app.library;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryComponent {

  public static Component<?> libraryVersion(String libraryName, String version) {
    return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
  }

  /**
   * Context is declared as a required dependency so that the factory can fetch it from the
   * container in resolveVersion.
   */
  public static Component<?> contextualLibraryVersion(String libraryName, VersionResolver<Context> versionResolver) {
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(container -> resolveVersion(libraryName, versionResolver, container))
        .build();
  }

  private static LibraryVersion resolveVersion(String libraryName, VersionResolver<Context> versionResolver, ComponentContainer container) {
    Context context = container.get(Context.class);

    return LibraryVersion.create(libraryName, versionResolver.resolve(context));
  }

  public interface VersionResolver<T> {
    String resolve(T t);
  }
}
