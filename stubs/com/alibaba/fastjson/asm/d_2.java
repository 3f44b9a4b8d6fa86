// Stand-in for a shortened piece under fastjson's package: a text selection (start b, end c, selected text d).
package com.alibaba.fastjson.asm;

public class d_2 {
    public int b;
    public int c;
    public Object d;
}
