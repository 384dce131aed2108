package ai.torletor.torletor.utils;

/**
 * Server roots. BASE_TORLETOR ends with a slash and BASE_URl does not.
 */
public class AppConfig {
    public static final String BASE_URl ="https://torletor.fun/api";
    public static final String BASE_TORLETOR ="https://torletor.fun/";
}
