/*
 * Draws three strokes in one path that morph from three parallel horizontal bars (progress 0) into
 * an arrow with a shaft and two 45-degree head bars (progress 1). The constructor reads colour,
 * thickness, gap, spin and lengths from the theme's styled attributes. Each setter changes the
 * shared Paint or a field and calls invalidateSelf only when the value differs. draw rebuilds the
 * single reused Path on every call by interpolating lengths, offsets and angles with lerp, then
 * translates and rotates the canvas before stroking it.
 */
package android.support.v7.graphics.drawable;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.appcompat.R;
import android.view.View;

public class DrawerArrowDrawable extends Drawable {
    /**
     * The head bars' slant at progress 1, in radians; it is also used to derive barOffset.
     */
    private static final float ARROW_ANGLE = ((float) Math.toRadians(45.0d));
    private float arrowHeadLength;
    private float arrowShaftLength;
    private float barLength;
    /**
     * Half the stroke width times cos 45 degrees; thickness 2 gives about 0.707. It trims the
     * shaft ends and moves the head bars so they overlap at the tip.
     */
    private float barOffset;
    private final int drawableSize;
    /**
     * Starts at 2 and no shown code changes it, so draw takes its default branch.
     */
    private int direction;
    private float gap;
    private boolean mirror;
    private final Paint paint;
    private final Path path;
    /**
     * No setter clamps this, so values outside 0 to 1 extrapolate through lerp.
     */
    private float progress;
    private boolean spin;

    /**
     * Linear interpolation: t 0 gives a, t 1 gives b, and lerp(0, 10, 0.5) gives 5.
     */
    private static float lerp(float a, float b, float t) {
        return ((b - a) * t) + a;
    }

    public DrawerArrowDrawable(Context context) {
        this.paint = new Paint();
        this.path = new Path();
        this.mirror = false;
        this.direction = 2;
        this.paint.setStyle(Style.STROKE);
        this.paint.setStrokeJoin(Join.MITER);
        this.paint.setStrokeCap(Cap.BUTT);
        this.paint.setAntiAlias(true);
        Theme theme = context.getTheme();
        // Values come from the theme's drawerArrowStyle, falling back to the base widget style;
        // absent attributes use the defaults passed to each getter.
        TypedArray a = theme.obtainStyledAttributes(null, R.styleable.DrawerArrowToggle, R.attr.drawerArrowStyle, R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        setColor(a.getColor(R.styleable.DrawerArrowToggle_color, 0));
        setBarThickness(a.getDimension(R.styleable.DrawerArrowToggle_thickness, 0.0f));
        setSpin(a.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true));
        setGap(Math.round(a.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0.0f)));
        // Final, so the size is fixed here and reported as both intrinsic width and height.
        this.drawableSize = a.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        this.barLength = Math.round(a.getDimension(R.styleable.DrawerArrowToggle_barLength, 0.0f));
        this.arrowHeadLength = Math.round(a.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0.0f));
        this.arrowShaftLength = a.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0.0f);
        a.recycle();
    }

    public void setColor(int color) {
        if (color != this.paint.getColor()) {
            this.paint.setColor(color);
            invalidateSelf();
        }
    }

    public void setSpin(boolean spin) {
        if (this.spin != spin) {
            this.spin = spin;
            invalidateSelf();
        }
    }

    public void setBarThickness(float thickness) {
        if (this.paint.getStrokeWidth() != thickness) {
            this.paint.setStrokeWidth(thickness);
            // Recomputed with the stroke width so the arrow geometry always matches the current
            // thickness.
            this.barOffset = (float) (thickness / 2.0f * Math.cos(ARROW_ANGLE));
            invalidateSelf();
        }
    }

    public void setMirror(boolean mirror) {
        if (this.mirror != mirror) {
            this.mirror = mirror;
            invalidateSelf();
        }
    }

    public void setGap(float gap) {
        if (gap != this.gap) {
            this.gap = gap;
            invalidateSelf();
        }
    }

    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        boolean verticalMirror;
        // Case 0 never mirrors and case 1 always does. Case 3 mirrors under left-to-right layout,
        // and the default mirrors under right-to-left.
        switch (this.direction) {
            case 0:
                verticalMirror = false;
                break;
            case 1:
                verticalMirror = true;
                break;
            case 3:
                verticalMirror = getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
                break;
            default:
                verticalMirror = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                break;
        }
        // Goes from barLength to sqrt(2 * h * h), which is h times root 2; a head length of 8
        // gives about 11.3 at progress 1.
        float middleBarSize = lerp(this.barLength, (float) Math.sqrt(this.arrowHeadLength * (this.arrowHeadLength * 2.0f)), this.progress);
        float bottomBarSize = lerp(this.barLength, this.arrowShaftLength, this.progress);
        float arrowEdge = Math.round(lerp(0.0f, this.barOffset, this.progress));
        float rotation = lerp(0.0f, ARROW_ANGLE, this.progress);
        // Without vertical mirroring this sweeps -180 to 0 degrees, with it 0 to 180; both turn
        // half a circle over the animation.
        float canvasRotate = lerp(verticalMirror ? 0.0f : -180.0f, verticalMirror ? 180.0f : 0.0f, this.progress);
        float slantX = Math.round(Math.cos(rotation) * middleBarSize);
        float slantY = Math.round(Math.sin(rotation) * middleBarSize);
        // The path is shared across draws, so it is emptied before each rebuild.
        this.path.rewind();
        // At progress 0 the outer bars sit one stroke plus the gap above and below the shaft; at 1
        // they cross to -barOffset so they meet it at the tip.
        float topBottomBarOffset = lerp(this.paint.getStrokeWidth() + this.gap, -this.barOffset, this.progress);
        // Negative half of the shaft length, so the shaft is centred on x = 0; a length of 20
        // spans -10 to 10.
        float arrowWidth = (-bottomBarSize) / 2.0f;
        // The shaft is shortened by arrowEdge at both ends, which is zero at progress 0.
        this.path.moveTo(arrowWidth + arrowEdge, 0.0f);
        this.path.rLineTo(bottomBarSize - (2.0f * arrowEdge), 0.0f);
        this.path.moveTo(arrowWidth, topBottomBarOffset);
        this.path.rLineTo(slantX, slantY);
        this.path.moveTo(arrowWidth, -topBottomBarOffset);
        this.path.rLineTo(slantX, -slantY);
        this.path.close();
        canvas.save();
        float strokeWidth = this.paint.getStrokeWidth();
        float extraMove = this.gap * 2.0f;
        float barThickness = 3.0f * strokeWidth;
        // vertical centre of the bars, snapped to an even pixel row
        float yOffset = (float) ((int) (bounds.height() - barThickness - extraMove) / 4 * 2 + (strokeWidth * 1.5 + this.gap));
        canvas.translate(bounds.centerX(), yOffset);
        // With spin the rotation sign flips when exactly one of verticalMirror and mirror is set;
        // without spin the path is only turned 180 degrees when verticalMirror is true.
        if (this.spin) {
            canvas.rotate((verticalMirror ^ this.mirror ? -1 : 1) * canvasRotate);
        } else {
            if (verticalMirror) {
                canvas.rotate(180.0f);
            }
        }
        canvas.drawPath(this.path, this.paint);
        // Undoes the translate and rotate so later drawing on this canvas is unaffected.
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != this.paint.getAlpha()) {
            this.paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Unlike the other setters this does not compare first, so every call invalidates.
        this.paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.drawableSize;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.drawableSize;
    }

    @Override
    public int getOpacity() {
        // Antialiased strokes leave partly covered pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
