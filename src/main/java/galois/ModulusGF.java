package galois;

import app.core.util.VariantHolder;

/**
 * Stands in for ZXing's PDF417 modulus field (package-private in ZXing): the integers modulo a
 * prime (929 for PDF417), with exp/log tables of a generator for multiplication. Its polynomials
 * are VariantHolder's variant 7. Kept beside the app code because its zero is a VariantHolder.
 */
public final class ModulusGF {
    public final int modulus;
    private final int[] expTable;
    private final int[] logTable;
    public final VariantHolder zero;

    public ModulusGF(int modulus, int generator) {
        this.modulus = modulus;
        expTable = new int[modulus];
        logTable = new int[modulus];
        int x = 1;
        for (int i = 0; i < modulus; i++) {
            expTable[i] = x;
            x = (x * generator) % modulus;
        }
        for (int i = 0; i < modulus - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new VariantHolder(this, new int[]{0});
    }

    public int add(int a, int b) {
        return (a + b) % modulus;
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (modulus - 1)];
    }
}
