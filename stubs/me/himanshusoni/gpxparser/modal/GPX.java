// Stand-in for me.himanshusoni.gpxparser (gpx-parser, not served): the members the app calls.
package me.himanshusoni.gpxparser.modal;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a GPX file: its tracks, in the order they were added or read.
 */
public class GPX {
    private final List<Track> tracks = new ArrayList<>();

    public void addTrack(Track track) {
        tracks.add(track);
    }

    public List<Track> getTracks() {
        return tracks;
    }
}
