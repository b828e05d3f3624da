/*
 * An empty interface; it declares no methods for any implementer to provide.
 */
package android.databinding;

public interface DataBindingComponent {
}
