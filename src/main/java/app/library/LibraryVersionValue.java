/*
 * Immutable LibraryVersion holding a non-null library name and version, with equality and hashing
 * based on both fields.
 */
package app.library;

import javax.annotation.Nonnull;

final class LibraryVersionValue extends LibraryVersion {
  private final String libraryName;
  private final String version;

  /**
   * The name is checked first, so when both are null the exception message names libraryName.
   */
  LibraryVersionValue(String libraryName, String version) {
    if (libraryName != null) {
      this.libraryName = libraryName;
      if (version != null) {
        this.version = version;
        return;
    }
        throw new NullPointerException("Null version");
    }
    throw new NullPointerException("Null libraryName");
  }

  @Override
  @Nonnull
  public String getLibraryName() {
    return this.libraryName;
  }

  @Override
  @Nonnull
  public String getVersion() {
    return this.version;
  }

  @Override
  public boolean equals(Object object) {
    boolean equal = true;
    if (object == this) {
      return true;
    }
    // Any LibraryVersion implementation can compare equal, because the other side is read through
    // its getters.
    if (!(object instanceof LibraryVersion)) {
      return false;
    }
    LibraryVersion libraryVersion = (LibraryVersion) object;
    if (!(this.libraryName.equals(libraryVersion.getLibraryName()) && this.version.equals(libraryVersion.getVersion()))) {
      equal = false;
    }
    return equal;
  }

  @Override
  public int hashCode() {
    // Combines both field hashes, so values that are equal under equals always get the same hash.
    return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
  }

  @Override
  public String toString() {
    return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
  }
}
