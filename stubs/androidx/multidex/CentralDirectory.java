// Stand-in for a shortened multidex piece: a zip file's central directory (its offset and size).
package androidx.multidex;

public class CentralDirectory {
    public long offset;
    public long size;
}
