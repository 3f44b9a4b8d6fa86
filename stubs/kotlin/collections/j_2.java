// Stand-in for a shortened kotlin-stdlib piece: a resizable list.
package kotlin.collections;

import java.util.ArrayList;

public class j_2<E> extends ArrayList<E> {
}
