// Stand-in for the interface the data-binding compiler generates (it lists the app's binding
// adapters; there are none): ViewDataBinding's signatures name it.
package androidx.databinding;

public interface DataBindingComponent {
}
