// Stand-in for RadarView (rorbin.q.radarview.RadarData): one series of values, one per radar vertex.
package rorbin.q.radarview;

import java.util.List;

public class RadarData {

    private final List<Float> value;

    public RadarData(List<Float> value) {
        this.value = value;
    }

    List<Float> getValue() {
        return value;
    }
}
