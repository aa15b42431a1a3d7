/*
 * ObjectBox entity for one sampled point, with longitude, latitude, elevation, speed, time,
 * address and a uid string; toString prints every field and quotes the two strings.
 */
package com.dravator.map.trace.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class TrackPoint {

    /**
     * TrackPointCursor.put fills this in with the key the store returns.
     */
    @Id
    public long id;

    public String uid;

    public double lon;
    public double lat;
    public double ele;
    public double speed;
    public long time;
    public String address;

    @Override
    public String toString() {
        return "TrackPoint{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", lon=" + lon +
                ", lat=" + lat +
                ", ele=" + ele +
                ", speed=" + speed +
                ", time=" + time +
                ", address='" + address + '\'' +
                '}';
    }
}
