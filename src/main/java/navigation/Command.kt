package navigation

/**
 * One navigation step; the router sends them in batches to the Navigator.
 */
interface Command
