// Stand-in for android.viewbinding.ViewBinding (the viewbinding artifact is not served by any
// registry here): the one interface that the served data-binding library 9.5.0's ViewDataBinding
// implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    /** The outermost view of the bound layout. */
    View getRoot();
}
