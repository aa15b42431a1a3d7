package com.dravator.library_kml.simplekml.model;

/**
 * A &lt;GroundOverlay&gt;: an image draped on the ground, kept as a feature only.
 */
public class GroundOverlay extends Feature {
}
