/*
 * Mutable holder for one position fix: latitude and longitude, the fix's accuracy, and a validity
 * flag, set through the full constructor or directly on the public fields.
 */
package p.a.a.a.model;

public class Coordinates {
    public Coordinates(double latitude, double longitude, float accuracy, boolean valid) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.valid = valid;
    }

    /**
     * Leaves every field at its Java default: 0.0 coordinates, 0 accuracy and valid false.
     */
    public Coordinates() {
    }

    public double latitude;
    public double longitude;
    public float accuracy;
    public boolean valid;
}
