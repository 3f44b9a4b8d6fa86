// Stand-in for a shortened lifecycle piece: live data whose observers can be removed.
package androidx.lifecycle;

public class d0_2 extends MutableLiveData<Object> {
    public void i(Observer<Object> observer) {
        removeObserver(observer);
    }
}
