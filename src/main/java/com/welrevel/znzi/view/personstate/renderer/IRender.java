/*
 * Each layer gets the shared RenderConfig through setConfig, then draws from it in onDraw.
 */
package com.welrevel.znzi.view.personstate.renderer;

import android.graphics.Canvas;

import com.welrevel.znzi.view.personstate.RenderConfig;

/**
 * One drawing layer of PersonStateView.
 */
public interface IRender {
    void setConfig(RenderConfig config);

    void onDraw(Canvas canvas);
}
