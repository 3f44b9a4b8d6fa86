// Stand-in for a shortened kotlin-reflect piece: a version (major.minor.patch) of a version requirement.
package kotlin.reflect.jvm.internal.impl.km;

public final class m0_2 {
    public final int major;
    public final int minor;
    public final int patch;

    public m0_2(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
