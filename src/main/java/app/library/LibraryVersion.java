package app.library;

import javax.annotation.Nonnull;

/** Name and version of one library, as published through LibraryComponent. */
abstract class LibraryVersion {

  static LibraryVersion create(String libraryName, String version) {
    return new LibraryVersionValue(libraryName, version);
  }

  @Nonnull
  public abstract String getLibraryName();

  @Nonnull
  public abstract String getVersion();
}
