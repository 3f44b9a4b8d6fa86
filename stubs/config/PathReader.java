// Stand-in for a shortened config-reader piece of a vendor SDK: reads a value by its "/a/b" path.
package config;

public interface PathReader {
    String getString(String path);
}
