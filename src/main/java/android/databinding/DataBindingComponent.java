package android.databinding;

/**
 * The app's binding component. All @BindingAdapter methods of com.uh.rdsp.binding are static and
 * no binding class asks the component for an adapter instance, so it has no getters.
 */
public interface DataBindingComponent {
}
