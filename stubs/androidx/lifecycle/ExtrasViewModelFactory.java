// Stand-in for a shortened AndroidX lifecycle piece: a factory of view models.
package androidx.lifecycle;

import app.viewmodel.MutableCreationExtras;

public interface ExtrasViewModelFactory {
    <T extends ViewModel> T create(Class<T> modelClass, MutableCreationExtras extras);
}
