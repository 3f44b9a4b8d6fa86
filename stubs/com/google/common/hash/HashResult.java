// Stand-in for a shortened Guava piece: a hash code.
package com.google.common.hash;

public interface HashResult {
}
