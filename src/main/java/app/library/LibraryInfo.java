package app.library;

/** Describes the libraries in use as "name/version" pairs joined by spaces. */
public interface LibraryInfo {
  String describe();
}
