// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler
// generates into each app: the holder of binding-adapter instances. This app's adapters
// (BindingUtils, TextViewBindingAdapter, ...) are all static, so the component declares none; the
// generated code only passes it along (null unless a caller supplies one).
package androidx.databinding;

public interface DataBindingComponent {
}
