/*
 * Carries the osmdroid MapView that scrolled along with the x and y scroll values; toString prints
 * all three.
 */
package app.map.event;

public class ScrollEvent {
    protected int scrollX;
    protected int scrollY;
    protected org.osmdroid.views.MapView source;

    public ScrollEvent(org.osmdroid.views.MapView mapView, int x, int y) {
        this.source = mapView;
        this.scrollX = x;
        this.scrollY = y;
    }

    public String toString() {
        return "ScrollEvent [source=" + this.source + ", x=" + this.scrollX + ", y=" + this.scrollY + "]";
    }
}
