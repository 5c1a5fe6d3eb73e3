// Stand-in for android-toggle 1.0.0 (com.github.angads25:toggle): a view holding on/off that flips
// on click and tells the listener set with setOnToggledListener. setOn does not call the listener.
// It draws itself plainly: one rounded bar, green with "ON" or grey with "OFF".
package com.github.angads25.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.angads25.toggle.interfaces.OnToggledListener;

public class LabeledSwitch extends View {
    private boolean on;
    private OnToggledListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnToggledListener(OnToggledListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        paint.setColor(on ? 0xFF2E7D32 : 0xFF616161);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(getHeight() * 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(on ? "ON" : "OFF", getWidth() / 2f, r - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public boolean performClick() {
        setOn(!on);
        if (listener != null) listener.onSwitched(this, on);
        return super.performClick();
    }
}
