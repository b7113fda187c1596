/*
 * Draws an expand/collapse label near the bottom of the folded area and stores that label's bounds
 * in the config's button rect. When expanded, it writes every PersonData row below the folded
 * height in level order, each row in its own colour.
 */
package com.welrevel.znzi.view.personstate.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welrevel.znzi.view.personstate.RenderConfig;
import com.welrevel.znzi.view.personstate.data.PersonData;

import java.util.List;

/**
 * Draws the text rows of each level below the person, when the view is expanded; level 1 first.
 * The expand button's rect is placed at the bottom.
 */
public class DataRender implements IRender {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RenderConfig config;

    @Override
    public void setConfig(RenderConfig config) {
        this.config = config;
        // Text is two thirds of the 18 dp text height, i.e. 12 dp.
        paint.setTextSize(config.getSmallPictureTextHeight() * 2 / 3f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (config == null) return;
        float rowHeight = config.getSmallPictureTextHeight() * 1.2f;
        // The button sits one row (21.6 dp) above the folded height, e.g. at 272 - 21.6 = 250.4
        // dp.
        float y = config.getMinHeight() - rowHeight;
        float buttonSize = config.getSmallPictureTextHeight();
        // Rebuilt on each draw: 36 dp wide and 18 dp tall, centred on the view width.
        config.getButtonRect().set(config.getWidth() / 2f - buttonSize, y, config.getWidth() / 2f + buttonSize, y + buttonSize);
        paint.setColor(config.getSmallPictureTextColor());
        String button = config.isExpand() ? "收起" : "展开";
        canvas.drawText(button, config.getButtonRect().centerX() - paint.measureText(button) / 2f, config.getButtonRect().bottom - buttonSize / 4f, paint);
        // A folded view stops here, after the button.
        if (!config.isExpand()) return;
        y = config.getMinHeight();
        for (List<PersonData> level : new List[]{config.getFirstLeverPersonData(), config.getSecondLeverPersonData(),
                config.getThreeLeverPersonData(), config.getFourLeverPersonData()}) {
            for (PersonData data : level) {
                paint.setColor(data.getColor());
                // A null text draws as an empty row, but the row still takes its height.
                canvas.drawText(data.getText() == null ? "" : data.getText(), config.getSmallPicturePadding(), y, paint);
                // Each row advances 1.2 × 18 = 21.6 dp, slightly less than the 22 dp per row that
                // RenderConfig reserves.
                y += rowHeight;
            }
        }
    }
}
