package androidx.databinding;

// Written as the data-binding compiler generates it: the app declares no binding adapters.
public interface DataBindingComponent {
}
