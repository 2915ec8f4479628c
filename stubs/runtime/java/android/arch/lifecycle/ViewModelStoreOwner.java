// Stand-in for android.arch.lifecycle.ViewModelStoreOwner (Architecture Components runtime).
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
