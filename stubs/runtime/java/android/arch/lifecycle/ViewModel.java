// Stand-in for android.arch.lifecycle.ViewModel (Architecture Components runtime).
package android.arch.lifecycle;

public abstract class ViewModel {
    /** Called when the owner's ViewModelStore is cleared on its final destroy. */
    protected void onCleared() {
    }
}
