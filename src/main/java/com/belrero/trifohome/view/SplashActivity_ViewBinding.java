/*
 * Binds SplashActivity's introduction image field to the img_info view in the given root, and
 * clears that field again on unbind.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class SplashActivity_ViewBinding
        extends BaseActivity_ViewBinding {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        super(target, source);
        this.target = target;
        target.imgIntroduce = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgIntroduce'", ImageView.class);
    }

    /**
     * Nulls the stored target first, so a second call fails the check and throws. The activity's
     * field is cleared before the base class releases its own bindings.
     */
    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgIntroduce = null;
        super.unbind();
    }
}
