package androidx.databinding;

/**
 * The component type that bindings and mappers pass around. Every binding adapter of this app is
 * static, so the component has no adapter instances to hand out.
 */
public interface DataBindingComponent {
}
