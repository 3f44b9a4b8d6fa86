// Stand-in for a shortened ZXing piece: a decode result (a is its text).
package com.google.zxing;

public class h_2 {
    public final String a;
    public final Result b;

    public h_2(Result result) {
        this.b = result;
        this.a = result.getText();
    }
}
