// Stand-in for a kotlin-reflect piece under a short name: the settings of Kotlin-to-JVM type mapping (the default ones).
package app.mapping;

public final class TypeMappingConfig {
    public static final TypeMappingConfig instance = new TypeMappingConfig();

    private TypeMappingConfig() {
    }
}
