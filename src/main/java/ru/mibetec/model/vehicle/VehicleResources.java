/*
 * Holds a single int constant, layoutId, readable without an instance.
 */
package ru.mibetec.model.vehicle;

public final class VehicleResources {
    public final static int layoutId = 2131755510;
}
