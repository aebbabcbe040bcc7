package app.library;

import android.content.Context;

import z9.d_2;
import z9.e_2;
import z9.q_2;

public class LibraryComponent {

  public static d_2<?> libraryVersion(String libraryName, String version) {
    // The version is fixed when this is called.
    return d_2.i(LibraryVersion.create(libraryName, version), LibraryVersion.class);
  }

  /**
   * The version is resolved later, from the Context the container supplies.
   */
  public static d_2<?> contextualLibraryVersion(String libraryName, VersionResolver<Context> versionResolver) {
    return d_2.j(LibraryVersion.class)
        .b(q_2.j(Context.class))
        .f(container -> resolveVersion(libraryName, versionResolver, container))
        .d();
  }

  private static LibraryVersion resolveVersion(String libraryName, VersionResolver<Context> versionResolver, e_2 container) {
    Context context = container.a(Context.class);

    // Whatever the resolver returns is passed to create unchanged.
    return LibraryVersion.create(libraryName, versionResolver.resolve(context));
  }

  public interface VersionResolver<T> {
    String resolve(T t);
  }
}
