package com.talbeza.adlime.core.internal.creative.vast.model;

/**
 * Model class of the TrackingEvents Element; the creative keeps it and reads none of its events.
 */
public class TrackingEvents {
}
