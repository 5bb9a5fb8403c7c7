package rs.bayer.agrarweather.weather.on.demand.soap;

/**
 * One consultant as the consultants list shows it. The region code and name it is built with are
 * not kept: the list is already filtered by region when it is built.
 */
public class ConsultantsObject {
    private String name;
    private String position;
    private String email;
    private String phone;
    private String picture;

    /**
     * regionCode and region are taken and dropped, so an object cannot be matched to a region
     * after it is built.
     */
    public ConsultantsObject(String name, String position, String email, String phone, String regionCode, String region, String picture) {
        this.name = name;
        this.position = position;
        this.email = email;
        this.phone = phone;
        this.picture = picture;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    /** Asset path of the consultant's picture. */
    public String getPicture() {
        return picture;
    }
}
