/*
 * Callback contract for a map view's zoom and scroll events; each handler returns a boolean.
 */
package app.map.event;

public interface MapListener {
    boolean onZoom(ZoomEvent zoomEvent);

    boolean onScroll(ScrollEvent scrollEvent);
}
