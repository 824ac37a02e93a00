/*
 * Draws plain String text so that each line except the last is stretched to the view's width by
 * spacing its characters evenly; other CharSequence types fall back to the normal TextView
 * drawing. init reads the alignOnlyOneLine attribute, and when it is set and the text fits on one
 * line, that line is stretched too. onDraw walks the lines of the layout the superclass has
 * already computed, and drawScaledText spreads the leftover width over the gaps between
 * characters. setTextColor keeps the paint's color in step with the text color because onDraw
 * draws with that paint itself.
 */
package com.prisanor.FeiNuoAgent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import com.prisanor.FeiNuoAgent.R;

/**
 * Description :每行文本满行    平均间隔
 */
public class AlignTextView extends AppCompatTextView {
    /**
     * When true and the layout has a single line, that line is stretched; otherwise the last line,
     * including a sole line, is drawn unadjusted.
     */
    private boolean alignOnlyOneLine;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化，获取xml中属性值
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        // 第0个属性：alignOnlyOneLine
        alignOnlyOneLine = a.getBoolean(0, false);
        // The TypedArray is recycled right after the single read so it goes back to the pool.
        a.recycle();
        // Re-applies the current color through the override below so the paint used by onDraw
        // carries it from the start.
        setTextColor(getCurrentTextColor());
    }


    @Override
    public void setTextColor(int color) {
        // onDraw calls canvas.drawText with getPaint() directly, so the paint's own color must be
        // set here as well.
        super.setTextColor(color);
        // 获取画笔，设置画笔颜色
        getPaint().setColor(color);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence charSequence = getText();
        // 只有String类型才做处理，其他类型直接交给父类完成
        if (!(charSequence instanceof String)) {
            super.onDraw(canvas);
            return;
        }
        String text = (String) charSequence;
        // 获取内容实际的绘制包裹容器
        Layout layout = getLayout();
        // 遍历每一行，进行绘制文字
        for (int i = 0; i < layout.getLineCount(); i++) {
            // 获取基线的坐标y值
            int y = layout.getLineBaseline(i) + getPaddingTop();
            // 获取一行的字符串开始下标
            int start = layout.getLineStart(i);
            // 获取一行的字符串结束下标
            int end = layout.getLineEnd(i);
            // 配置只对单行文本调整间隔，且当前只有一行
            boolean isAlignAndNoAlign = alignOnlyOneLine && layout.getLineCount() == 1;
            // In this branch the single line is stretched even though it is also the last line.
            if (isAlignAndNoAlign) {
                // 获取一行内容的实际宽度
                float contentWidth = StaticLayout.getDesiredWidth(text, start, end, getPaint());
                // 矫正绘制文字
                drawScaledText(canvas, text.substring(start, end), y, contentWidth);
            } else {
                // 最后一行，不做调整，直接绘制
                if (i == layout.getLineCount() - 1) {
                    // Taking the substring from start to the end of the text draws whatever
                    // remains on the last line without spacing.
                    canvas.drawText(text.substring(start), getPaddingLeft(), y, getPaint());
                }
                // 不是最后一行，按照矫正处理
                else {
                    // 获取一行内容的实际宽度
                    float contentWidth = StaticLayout.getDesiredWidth(text, start, end, getPaint());
                    // 矫正绘制文字
                    drawScaledText(canvas, text.substring(start, end), y, contentWidth);
                }
            }
        }
    }


    /**
     * Draws lineText one character at a time from the left padding, adding betweenLetter after
     * each so the last character ends at the right padding edge; for example, measured width 260,
     * paddings 10 and 10, content width 200 and 5 characters give 4 gaps of (260 - 200 - 20) / 4 =
     * 10.
     */
    private void drawScaledText(Canvas canvas, String lineText, float y,
                                float contentWidth) {
        // 字符键的间距
        float betweenLetter;
        char lastLetter;
        // An empty line draws nothing.
        if (lineText.length() < 1) {
            return;
        }
        float x = getPaddingLeft();


        // 判断是否是换行符结尾
        boolean isEndWithLineSeparator = lineText.charAt(lineText.length() - 1) == '\n';
        // The gap count is one less than the character count; a single character gives 0 and takes
        // the plain branch, so no division by zero occurs.
        int len = lineText.length() - 1;
        // 如果结尾不是换行符，则出了正常设置左对齐外，还要绘制自然间距
        if (!isEndWithLineSeparator && len != 0) {
            // 如果内容实际宽度小于TextView宽度，则拉伸布局，均分字符间隙
            betweenLetter = (getMeasuredWidth() - contentWidth - getPaddingLeft() - getPaddingRight()) / len;
            // 开始绘制文字
            for (int i = 0; i < lineText.length(); i++) {
                lastLetter = lineText.charAt(i);
                String letterString = String.valueOf(lastLetter);
                // 获取字符的实际宽度
                float letterWidth = StaticLayout.getDesiredWidth(letterString, getPaint());
                // 绘制当前字符
                canvas.drawText(letterString, x, y, getPaint());
                // 根据字符宽度和间隔宽度，移动起始x
                x += (letterWidth + betweenLetter);
            }
        } else {
            // 如果结尾是换行符或只有一个字符，不做任何处理，直接绘制文本
            canvas.drawText(lineText, x, y, getPaint());
        }
    }
}
