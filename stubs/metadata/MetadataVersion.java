// Stand-in for a kotlin-reflect piece under a short name: the version of a class's Kotlin metadata.
package metadata;

public final class MetadataVersion {
    public final int[] numbers;

    public MetadataVersion(int... numbers) {
        this.numbers = numbers;
    }
}
