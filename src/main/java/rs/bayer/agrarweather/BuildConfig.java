package rs.bayer.agrarweather;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
