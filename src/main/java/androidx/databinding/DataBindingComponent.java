package androidx.databinding;

/**
 * The binding component the data-binding compiler generates for an app: one getter per class that holds
 * instance binding adapters. The app's layouts use none, so it declares none.
 */
public interface DataBindingComponent {
}
