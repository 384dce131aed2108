package ai.torletor.torletor.utils;

import java.util.regex.Pattern;

/**
 * Null-safe checks on the text the user types: emptiness, phone numbers (digits only) and email
 * addresses.
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    // A host name of letter/digit labels, hyphens inside a label, ending in a top-level domain of
    // at least two letters, e.g. "mail.example.com".
    private static final Pattern EMAIL_DOMAIN = Pattern.compile(
            "^([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}$");

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * True for one or more ASCII digits and nothing else, e.g. "13800138000"; "+86..." is false.
     */
    public static boolean isNumeric(String text) {
        return isNotEmpty(text) && text.chars().allMatch(c -> c >= '0' && c <= '9');
    }

    /**
     * True for text of the form name@host.tld with no spaces and exactly one '@'.
     */
    public static boolean isValidEmail(String text) {
        return isNotEmpty(text) && EMAIL.matcher(text).matches();
    }

    /**
     * True for a valid email address whose part after '@' is a well-formed host name.
     */
    public static boolean isEmailDomainAllowed(String text) {
        return isValidEmail(text) && EMAIL_DOMAIN.matcher(text.substring(text.indexOf('@') + 1)).matches();
    }
}
