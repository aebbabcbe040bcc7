package events

/**
 * Held by DApplication for the lifetime of one graph; nothing reads it yet.
 */
class EventRecorder
