// Replacement of Luban's CompressionPredicate (not served).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
