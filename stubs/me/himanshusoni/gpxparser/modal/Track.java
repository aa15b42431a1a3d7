// Stand-in for me.himanshusoni.gpxparser (gpx-parser, not served): the members the app calls.
package me.himanshusoni.gpxparser.modal;

import java.util.ArrayList;
import java.util.List;

/**
 * A GPX &lt;trk&gt;: name, description, number, type and segments.
 */
public class Track {
    private String name;
    private String description;
    private Integer number;
    private String type;
    private final ArrayList<TrackSegment> trackSegments = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void addTrackSegment(TrackSegment trackSegment) {
        trackSegments.add(trackSegment);
    }

    public List<TrackSegment> getTrackSegments() {
        return trackSegments;
    }
}
