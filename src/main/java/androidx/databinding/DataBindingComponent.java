package androidx.databinding;

/**
 * The component type that bindings and DataBindingUtil take; this app declares no binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
