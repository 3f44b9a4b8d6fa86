// Stand-in for a CameraX internal under a short name: the primary and secondary camera configs of one dual-camera output.
package dual;

public final class OutConfigPair {
    public final OutConfig primary;
    public final OutConfig secondary;

    public OutConfigPair(OutConfig primary, OutConfig secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
