// Stand-in for a shortened AndroidX lifecycle piece: a factory of view models.
package androidx.lifecycle;

import app.viewmodel.MutableCreationExtras;

public interface a1_2 {
    <T extends x0_2> T a(Class<T> modelClass, MutableCreationExtras extras);
}
