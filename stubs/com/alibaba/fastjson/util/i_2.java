// Stand-in for a shortened fastjson piece: a one-argument function.
package com.alibaba.fastjson.util;

public interface i_2 {
    Object apply_2(Object o);
}
