// Stand-in for android.databinding.DataBindingComponent (generated and empty in this app).
package android.databinding;

public interface DataBindingComponent {
}
