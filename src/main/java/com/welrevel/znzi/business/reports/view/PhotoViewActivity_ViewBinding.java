/*
 * Connects PhotoViewActivity's fields to views found in a layout and routes clicks on the back and
 * change buttons to its onClick. unbind undoes all of it.
 */
package com.welrevel.znzi.business.reports.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.welrevel.znzi.R;

/**
 * Description : PhotoViewActivity
 */
public class PhotoViewActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null, which marks the binding as
     * cleared.
     */
    private PhotoViewActivity target;

    /**
     * Searches the whole window by using the decor view as the root.
     */
    public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the view is missing or has the wrong type, and names the field in the
     * message. The two clickable views get a debouncing listener and are kept in fields so unbind
     * can remove those listeners.
     */
    public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131362008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
        view = Utils.findRequiredView(source, R.id.changeHear, "field 'changeHear' and method 'onClick'");
        target.changeHear = Utils.castView(view, R.id.changeHear, "field 'changeHear'", TextView.class);
        view2131362401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoViewActivity target = this.target;
        // A second unbind fails at once instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.toolbar = null;
        target.photoView = null;
        target.changeHear = null;

        // Listeners are detached because they hold the activity as their target.
        view2131362008.setOnClickListener(null);
        view2131362008 = null;
        view2131362401.setOnClickListener(null);
        view2131362401 = null;
    }

    private View view2131362008;
    private View view2131362401;
}
