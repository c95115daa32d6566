package android.databinding;

/**
 * Handed to every binding. The layouts use only static binding adapters, so it provides nothing.
 */
public interface DataBindingComponent {
}
