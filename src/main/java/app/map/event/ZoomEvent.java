/*
 * Carries the osmdroid MapView that zoomed together with the zoom level as a double; toString
 * prints both.
 */
package app.map.event;

public class ZoomEvent {
    protected double zoomLevel;
    protected org.osmdroid.views.MapView source;

    public ZoomEvent(org.osmdroid.views.MapView mapView, double zoomLevel) {
        this.source = mapView;
        this.zoomLevel = zoomLevel;
    }

    public String toString() {
        return "ZoomEvent [source=" + this.source + ", zoomLevel=" + this.zoomLevel + "]";
    }
}
