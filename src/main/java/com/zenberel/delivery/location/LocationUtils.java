/*
 * Final class with no members, fields or methods.
 */
package com.zenberel.delivery.location;

public final class LocationUtils {}
