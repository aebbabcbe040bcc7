package com.zenberel.delivery.model.timeslots.local

/** Place queries return the stations as places. */
typealias SubwayStation = Place
