/*
 * Plain row holder for the journey table, where each public field matches a column that
 * JourneyDaoImpl binds or reads.
 */
package app.journey.db;

public class JourneyEntity{

    public int journeyCode;
    public long timeStamp;
    public double lat;
    public double lng;
    public float accuracy;
    public String address;
    public String date;
    public String time;
}
