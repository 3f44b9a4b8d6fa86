/*
 * Draws a pulsing loading indicator: two concentric filled circles in the accent color, centered
 * in the view. startAnimations builds four infinite animators, an alpha one and a scale one for
 * each of two layers, with the second layer's pair starting half a duration later. Each animator
 * reports through a LoadingAnimationListener that is given this view, its layer, and 0 for alpha
 * or 1 for scale. updateColors folds the current alpha values into the paints, and onDraw scales
 * each radius from half of the view's smaller side. Animations start in the constructor, restart
 * on attach and on a duration change, and are cancelled on detach.
 */
package com.chat.base.ui.components;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import cn.txjdsk.tongxin.R;

import app.res.ColorResolver;

import shared.LoadingAnimationListener;

public class CommonLoadingView extends View {

    public static final int DEFAULT_STYLE = 0;

    // 动画参数
    public float outerScale = 0f;
    public float outerAlpha = 1f;
    public float innerScale = 0f;
    public float innerAlpha = 1f;


    // 画笔和尺寸
    public final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Preferred side length in pixels; onMeasure uses it unless a suggested minimum dimension is
     * larger.
     */
    public float size;

    // 颜色配置
    public int baseColor;


    // 动画控制
    public int animationDuration;
    public AnimatorSet animatorSet;

    public CommonLoadingView(Context context) {
        this(context, null);
    }

    public CommonLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 设置默认尺寸为40dp
        size = 40 * context.getResources().getDisplayMetrics().density;

        // 初始化画笔
        outerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setStyle(Paint.Style.FILL);

        // 设置基础颜色
        baseColor = ColorResolver.getColor(context, R.color.colorAccent);

        // 设置动画时长
        animationDuration = 2000;

        // Paints get their colors before the first frame, using the initial alpha of 1.
        updateColors();

        // 启动动画
        startAnimations();
    }

    public final void startAnimations() {
        // 停止之前的动画
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        // The old set is cancelled before this point; otherwise its infinite animators would keep
        // running alongside the new ones.
        animatorSet = new AnimatorSet();

        // 第一圈动画 - 0ms 开始
        ValueAnimator alpha1 = createAlphaAnimator(1, 0);
        ValueAnimator scale1 = createScaleAnimator(1, 0);

        // 第二圈动画 - 延迟半个动画时长开始
        ValueAnimator alpha2 = createAlphaAnimator(2, animationDuration / 2);
        ValueAnimator scale2 = createScaleAnimator(2, animationDuration / 2);

        animatorSet.playTogether(alpha1, scale1, alpha2, scale2);
        animatorSet.start();
    }

    public final ValueAnimator createAlphaAnimator(int layer, int delay) {
        // Within each run the value rises from 0 to 1 and falls back to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f, 0f);
        animator.setStartDelay(delay);
        // Each run lasts half the cycle; with the default 2000ms a run is 1000ms, and layer 2 also
        // waits 1000ms before its first run.
        animator.setDuration(animationDuration / 2);
        // The start delay applies only once; after that, each repeat restarts at the first value
        // with no gap.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(new LoadingAnimationListener(this, layer, 0));
        return animator;
    }

    public final ValueAnimator createScaleAnimator(int layer, int delay) {
        // Within each run the value dips from 1 to 0.5 and returns to 1.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.5f, 1f);
        animator.setStartDelay(delay);
        animator.setDuration(animationDuration / 2);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(new LoadingAnimationListener(this, layer, 1));
        return animator;
    }


    public void setAnimationDuration(int duration) {
        // Changing the duration rebuilds every animator, so the new value sets both the run length
        // and the second layer's delay.
        this.animationDuration = duration;
        startAnimations();
    }


    public void setSize(float size) {
        // onMeasure reads size, so a new layout pass is needed.
        this.size = size;
        requestLayout();
    }

    public void setBaseColor(int color) {
        this.baseColor = color;
        // The paints cache the color, so they are rebuilt before the redraw.
        updateColors();
        invalidate();
    }

    /**
     * Keeps baseColor's RGB and replaces its alpha byte with the layer alpha scaled to 0–255; for
     * example, an alpha of 0.5 rounds to 128, which is 0x80.
     */
    public final void updateColors() {
        // 从基础颜色生成外圈颜色
        outerPaint.setColor((baseColor & 0x00FFFFFF) |
                                    (Math.round(outerAlpha * 255) << 24));

        // 从基础颜色生成内圈颜色
        innerPaint.setColor((baseColor & 0x00FFFFFF) |
                                    (Math.round(innerAlpha * 255) << 24));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the set, so reattaching needs a fresh start.
        startAnimations();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 计算中心点
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Example: a 40×60 view gives a maxRadius of 20, so a scale of 1 touches the shorter
        // sides.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;

        // 绘制外圈
        float outerRadius = maxRadius * outerScale;
        // The scales start at 0, so no circle is drawn until an animator update moves them.
        if (outerRadius > 0) {
            canvas.drawCircle(centerX, centerY, outerRadius, outerPaint);
        }

        // 绘制内圈
        float innerRadius = maxRadius * innerScale;
        if (innerRadius > 0) {
            canvas.drawCircle(centerX, centerY, innerRadius, innerPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets the parent's measure spec cap or override this desired square size.
        int desiredSize = Math.max(
                (int) size,
                Math.max(getSuggestedMinimumWidth(), getSuggestedMinimumHeight())
        );

        setMeasuredDimension(
                resolveSize(desiredSize, widthMeasureSpec),
                resolveSize(desiredSize, heightMeasureSpec)
        );
    }
}
