// Stand-in for android.arch.lifecycle.Observer (Architecture Components runtime).
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
