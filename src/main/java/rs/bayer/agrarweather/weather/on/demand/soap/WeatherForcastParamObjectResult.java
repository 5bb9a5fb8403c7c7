/*
 * Holds one forecast record: a date plus sixteen weather values, every one kept as a String
 * exactly as passed in. The constructor stores each argument through its setter, and each getter
 * returns the stored value without conversion, parsing or validation. A null argument is therefore
 * stored and later returned as null. The instance is mutable, so any holder can change a field
 * with its setter after construction.
 */
package rs.bayer.agrarweather.weather.on.demand.soap;

public class WeatherForcastParamObjectResult {
    /**
     * Stored as given; nothing here checks or parses its format.
     */
    private String date;
    private String precip;
    private String sunshine_Duration;
    private String temp;
    private String temp_Dew;
    private String wind_Speed;
    private String wind_Direction;
    private String relative_Humidity;
    private String total_Cloud_Cover;
    private String etp;
    private String ray;
    private String weather_Code;
    private String freezing_Hours;
    private String mean_Sea_Level_Pressure;
    private String fog_Prob;
    private String soil_Temperature;
    private String day_Duration;

    /**
     * Callers must pass arguments in the declared order, beginning with date and ending with
     * Day_Duration. All values are Strings, so swapping two arguments compiles but stores each
     * value under the wrong field. The setters run in reverse order of the parameters, but none
     * reads another field, so the order has no effect on the result.
     */
    public WeatherForcastParamObjectResult(String date, String Precip, String Sunshine_Duration, String Temp, String Temp_Dew, String Wind_Speed, String Wind_Direction, String Relative_Humidity, String Total_Cloud_Cover, String Etp, String Ray, String Weather_Code, String Freezing_Hours, String Mean_Sea_Level_Pressure, String Fog_Prob, String Soil_Temperature, String Day_Duration) {
        setDay_Duration(Day_Duration);
        setSoil_Temperature(Soil_Temperature);
        setFog_Prob(Fog_Prob);
        setMean_Sea_Level_Pressure(Mean_Sea_Level_Pressure);
        setFreezing_Hours(Freezing_Hours);
        setWeather_Code(Weather_Code);
        setRay(Ray);
        setEtp(Etp);
        setTotal_Cloud_Cover(Total_Cloud_Cover);
        setRelative_Humidity(Relative_Humidity);
        setWind_Direction(Wind_Direction);
        setWind_Speed(Wind_Speed);
        setTemp_Dew(Temp_Dew);
        setTemp(Temp);
        setSunshine_Duration(Sunshine_Duration);
        setPrecip(Precip);
        setDate(date);
    }

    public String getDate() {
        return date;
    }

    /**
     * Plain assignment with no checks; a later call replaces the value set by the constructor.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getPrecip() {
        return precip;
    }

    public void setPrecip(String precip) {
        this.precip = precip;
    }

    public String getSunshine_Duration() {
        return sunshine_Duration;
    }

    public void setSunshine_Duration(String sunshine_Duration) {
        this.sunshine_Duration = sunshine_Duration;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTemp_Dew() {
        return temp_Dew;
    }

    public void setTemp_Dew(String temp_Dew) {
        this.temp_Dew = temp_Dew;
    }

    public String getWind_Speed() {
        return wind_Speed;
    }

    public void setWind_Speed(String wind_Speed) {
        this.wind_Speed = wind_Speed;
    }

    public String getWind_Direction() {
        return wind_Direction;
    }

    public void setWind_Direction(String wind_Direction) {
        this.wind_Direction = wind_Direction;
    }

    public String getRelative_Humidity() {
        return relative_Humidity;
    }

    public void setRelative_Humidity(String relative_Humidity) {
        this.relative_Humidity = relative_Humidity;
    }

    public String getTotal_Cloud_Cover() {
        return total_Cloud_Cover;
    }

    public void setTotal_Cloud_Cover(String total_Cloud_Cover) {
        this.total_Cloud_Cover = total_Cloud_Cover;
    }

    public String getEtp() {
        return etp;
    }

    public void setEtp(String etp) {
        this.etp = etp;
    }

    public String getRay() {
        return ray;
    }

    public void setRay(String ray) {
        this.ray = ray;
    }

    /**
     * Returns the code exactly as stored; any mapping of the code is left to the caller.
     */
    public String getWeather_Code() {
        return weather_Code;
    }

    public void setWeather_Code(String weather_Code) {
        this.weather_Code = weather_Code;
    }

    public String getFreezing_Hours() {
        return freezing_Hours;
    }

    public void setFreezing_Hours(String freezing_Hours) {
        this.freezing_Hours = freezing_Hours;
    }

    public String getMean_Sea_Level_Pressure() {
        return mean_Sea_Level_Pressure;
    }

    public void setMean_Sea_Level_Pressure(String mean_Sea_Level_Pressure) {
        this.mean_Sea_Level_Pressure = mean_Sea_Level_Pressure;
    }

    public String getFog_Prob() {
        return fog_Prob;
    }

    public void setFog_Prob(String fog_Prob) {
        this.fog_Prob = fog_Prob;
    }

    public String getSoil_Temperature() {
        return soil_Temperature;
    }

    public void setSoil_Temperature(String soil_Temperature) {
        this.soil_Temperature = soil_Temperature;
    }

    public String getDay_Duration() {
        return day_Duration;
    }

    /**
     * Last setter the constructor calls is setDate, not this one; each setter stands alone, so the
     * record is complete once the constructor returns.
     */
    public void setDay_Duration(String day_Duration) {
        this.day_Duration = day_Duration;
    }
}
