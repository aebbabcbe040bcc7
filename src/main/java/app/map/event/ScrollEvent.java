package app.map.event;

/**
 * Holds the source view and the x and y scroll values given at construction.
 */
public class ScrollEvent {
    protected int scrollX;
    protected int scrollY;
    protected org.osmdroid.views.MapView source;

    public ScrollEvent(org.osmdroid.views.MapView mapView, int i, int i2) {
        this.source = mapView;
        this.scrollX = i;
        this.scrollY = i2;
    }

    public String toString() {
        return "ScrollEvent [source=" + this.source + ", x=" + this.scrollX + ", y=" + this.scrollY + "]";
    }
}
