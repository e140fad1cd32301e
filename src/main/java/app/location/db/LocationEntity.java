/*
 * Plain holder for one location fix, made of a code, coordinates, accuracy, and mock and done
 * flags.
 */
package app.location.db;

public class LocationEntity{

    public boolean isMock;
    public boolean isDone;

    public String locationCode;
    public double lat;
    public double lng;
    public float accuracy;
}
