package rs.bayer.agrarweather;

/**
 * One row of a day page: a label, the values of the day's four time slots, the text shown when
 * the row is tapped, and the row layout (1 text, 2 weather icons, 3 wind icons with letters).
 */
public class WeatherAdapterObject {
    private String name;
    /**
     * value1 to value4 hold the four time slots in order, matching the slot columns of the row
     * layout.
     */
    private String value1;
    private String value2;
    private String value3;
    private String value4;
    private String tooltip;
    /**
     * Takes 1, 2 or 3, and picks which row layout shows the values.
     */
    private int customLayoutID;

    public WeatherAdapterObject(String name, String value1, String value2, String value3, String value4, String tooltip, int customLayoutID) {
        this.name = name;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.tooltip = tooltip;
        this.customLayoutID = customLayoutID;
    }

    public String getName() {
        return name;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public String getValue4() {
        return value4;
    }

    public String getTooltip() {
        return tooltip;
    }

    public int getCustomLayoutID() {
        return customLayoutID;
    }
}
