// Replacement for android-gif-drawable's GifImageView (its native decoder can't load here): shows its drawable as an ImageView does,
// with its content description written over it, as no GIF plays to show what it is.
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    private final Paint mWordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWordPaint.setColor(Color.WHITE);
        mWordPaint.setTextAlign(Paint.Align.CENTER);
        mWordPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null)
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f, (getHeight() - mWordPaint.ascent() - mWordPaint.descent()) / 2f, mWordPaint);
    }
}
