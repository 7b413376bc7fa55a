/*
 * Two stateless static helpers: one appends onto a caller's StringBuilder and returns its text,
 * the other adds four ints to a list as boxed Integers.
 */
package util;

/**
 * Joins the parts of file names and paths.
 */
public final class FileNameFormatter {
    // The builder's text followed by a and b.
    public static String buildPath(StringBuilder sb, String a, String b) {
        // The caller's builder keeps the appended text; for example, "dir/" with a "x" and b
        // ".png" gives "dir/x.png".
        return sb.append(a).append(b).toString();
    }

    // Appends the four drawable ids to the list, in the order first, second, third, fourth.
    public static void addIds(int first, java.util.ArrayList list, int second, int third, int fourth) {
        list.add(Integer.valueOf(first));
        list.add(Integer.valueOf(second));
        list.add(Integer.valueOf(third));
        list.add(Integer.valueOf(fourth));
    }
}
