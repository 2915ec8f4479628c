// Stand-in for the Room library's StringUtil: builds the placeholder lists of IN (...) queries.
package android.arch.persistence.room.util;

public class StringUtil {
    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static void appendPlaceholders(StringBuilder builder, int count) {
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
    }
}
