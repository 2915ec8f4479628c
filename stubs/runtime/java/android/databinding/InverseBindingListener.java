// Stand-in for the data-binding runtime's android.databinding.InverseBindingListener.
package android.databinding;

public interface InverseBindingListener {
    void onChange();
}
