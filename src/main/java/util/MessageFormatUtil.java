package util;

/**
 * Message text for DataBinderMapperImpl's errors.
 */
public final class MessageFormatUtil {
    private MessageFormatUtil() {
    }

    public static String format(Object value, String prefix) {
        return prefix + value;
    }
}
