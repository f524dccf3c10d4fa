// Stand-in for the data-binding runtime (androidx.databinding), which no registry serves: the base
// of a generated binding.
package androidx.databinding;

public abstract class ViewDataBinding {
}
