package rs.bayer.agrarweather.weather.on.demand.soap;

/**
 * One place of the places database as the saved-places list shows and selects it. The id is not
 * kept: a saved place is named by its name and postal code.
 */
public class PlacesObject {
    private String nameSer;
    /**
     * Coordinates stay as the strings given. They are not parsed or range-checked here.
     */
    private String latitude;
    private String longitude;
    private String postalCode;
    private String region;

    /**
     * id is taken and dropped, so two places with the same name and postal code cannot be told
     * apart here.
     */
    public PlacesObject(String id, String nameSer, String latitude, String longitude, String postalCode, String region) {
        this.nameSer = nameSer;
        this.latitude = latitude;
        this.longitude = longitude;
        this.postalCode = postalCode;
        this.region = region;
    }

    public String getNameSer() {
        return nameSer;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getRegion() {
        return region;
    }
}
