package com.evrorex.tp005.utils;

/** Placeholder for the location service; Index_dingwei only declares a field of this type. */
public class LocationService {
}
