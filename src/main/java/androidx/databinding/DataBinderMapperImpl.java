package androidx.databinding;

import android.view.View;

import com.ads.adlibrary.R;
import com.o.adlibrary.databinding.MopubAdBinding;

/** The app's layout-to-binding table, as the data-binding compiler writes it for DataBindingUtil. */
class DataBinderMapperImpl {
    ViewDataBinding getDataBinder(View view, int layoutId) {
        return layoutId == R.layout.mopub_ad ? MopubAdBinding.bind(view) : null;
    }
}
