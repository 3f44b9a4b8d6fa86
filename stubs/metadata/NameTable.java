// Stand-in for a kotlin-reflect piece under a short name: the string table of a class's Kotlin metadata.
package metadata;

public interface NameTable {
    String getString(int index);

    /** The class name at index, package parts joined with '/', nested classes with '.'. */
    String getQualifiedClassName(int index);

    boolean isLocalClassName(int index);
}
