// Stand-in for the androidx data-binding runtime: the component handed to generated bindings.
// The app declares no binding-adapter instances, so it carries no members.
package androidx.databinding;

public interface DataBindingComponent {
}
