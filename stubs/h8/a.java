// Stand-in for a shortened Play services piece: the class loader its parcel helpers read with.
package h8;

public final class a {
    public static final ClassLoader a = a.class.getClassLoader();

    private a() {
    }
}
