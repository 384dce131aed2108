/*
 * Text view that paints its text itself with a vertical two-colour gradient and a drop shadow,
 * centred in the view. Every constructor calls init to set up the paint. onDraw never calls super,
 * so the standard TextView drawing is replaced by a single drawText call that ignores padding and
 * gravity.
 */
package ai.torletor.torletor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    private Paint paint;
    private LinearGradient linearGradient;

    public GradientTextView(Context context) {
        super(context);
        init();
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setTextSize(getTextSize());
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 定义渐变色
        int[] colors = new int[]{0xFFFF4081, 0xFF8E24AA};
        // The gradient runs from y=0 to the current height and is rebuilt on every draw, so it
        // follows size changes.
        linearGradient = new LinearGradient(0, 0, 0, getHeight(), colors, null, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);

        // 添加阴影效果
        paint.setShadowLayer(5.0f, 2.0f, 2.0f, 0xFF000000);

        // 保持文本大小和字体样式的一致性
        paint.setTextSize(getTextSize());
        paint.setTypeface(getTypeface());

        // 计算文本的垂直中心位置
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // Baseline for vertical centring: with height 100, ascent -30 and descent 10, textHeight
        // is 40 and the baseline is (100+40)/2-10 = 60, so the glyphs span 30 to 70.
        float textOffset = (getHeight() + textHeight) / 2 - fm.descent;

        // 计算文本的水平中心位置
        float textWidth = paint.measureText(getText().toString());
        // With width 200 and text width 80, drawing starts at x=60.
        float textXOffset = (getWidth() - textWidth) / 2;

        // 绘制居中文本
        canvas.drawText(getText().toString(), textXOffset, textOffset, paint);
    }


}
