// Stand-in for androidx.databinding.DataBindingComponent (generated per app): the app declares no instance binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
