package io.dralavan.herlamvm.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Base of the HUD views: holds the context and the inflated HUD layout. The constructor reads the
 * frame slices first (setupIndexes) and then looks up the views (setupView).
 */
public abstract class HUDView {

    protected final Context context;
    protected final View mainView;

    public HUDView(Context context, View mainView) {
        this.context = context;
        this.mainView = mainView;
        setupIndexes();
        setupView();
    }

    public abstract void setupView();

    public abstract void setupIndexes();

    protected String getString(int resId) {
        return context.getString(resId);
    }

    protected int getInteger(int resId) {
        return context.getResources().getInteger(resId);
    }

    protected Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
