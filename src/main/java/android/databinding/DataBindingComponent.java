package android.databinding;

/**
 * The component interface that the data-binding compiler generates into every app; this app binds
 * no adapters, so it is empty.
 */
public interface DataBindingComponent {
}
