package ai.torletor.torletor.utils;

/**
 * Server roots. BASE_TORLETOR ends with a slash and BASE_URL does not.
 */
public class AppConfig {
    public static final String BASE_URL ="https://torletor.fun/api";
    public static final String BASE_TORLETOR ="https://torletor.fun/";
}
