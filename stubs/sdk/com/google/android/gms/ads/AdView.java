// Stand-in for Google Mobile Ads' AdView, for this project's build and tests: a grey placeholder
// box with the word "Ad", inflated from layouts; loadAd does no network work.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int heightDp = 50;
    private int loadAdCount;

    public AdView(Context context) {
        this(context, null);
    }

    /** Unknown attributes are ignored; an adSize of MEDIUM_RECTANGLE (in any namespace) gives 250dp. */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().density);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("adSize".equals(attrs.getAttributeName(i))
                        && "MEDIUM_RECTANGLE".equals(attrs.getAttributeValue(i))) {
                    heightDp = 250;
                }
            }
        }
    }

    /**
     * It only counts and redraws: no ad is fetched and no listener is called, and unlike the real
     * AdView nothing is thrown when the ad size or unit id is unset.
     */
    public void loadAd(AdRequest adRequest) {
        loadAdCount++;
        Log.d("AdView", "loadAd (stand-in, no network): " + getId());
        invalidate();
    }

    /** For tests: how many times loadAd was called on this view. */
    public int getLoadAdCount() {
        return loadAdCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(heightDp * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText("Ad", getWidth() / 2f, y, textPaint);
    }
}
