/*
 * A TextView that breaks its text into lines itself, by measuring each character with the view's
 * paint and inserting explicit line breaks where the next character would pass the width left
 * after padding. setAdaptiveText first sets the raw text so adaptiveText can read it back, then
 * replaces it with the wrapped result.
 */
package com.welbebex.brazil.util.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class AdaptiveTextView extends TextView {
    public AdaptiveTextView(Context context) {
        super(context);
    }

    /**
     * 处理自定义字符串正确显示方法
     */
    private String adaptiveText(TextView textView){
        String text = textView.getText().toString(); // 取得textView里面的字符
        Paint paint = textView.getPaint();        // 取得画笔
        // Read at call time; before layout the width is 0 or less, so any piece with visible
        // characters is split one character per line.
        float width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();// 控件宽度减去padding后的值（可换行区间的宽度）
        text = text.replaceAll("\r", "");        // 过滤\r
        // Java's split drops trailing empty pieces, so trailing blank lines are lost; empty text
        // yields one empty piece and returns empty.
        String strArray[] = text.split("\n");         // 对所有进行回车换行切割成字符串数字
        StringBuilder newString = new StringBuilder();   // 新的字符串
        for (String tempString : strArray) {
            // 当字符宽度进行行宽带内，进行累加
            if (paint.measureText(tempString) <= width ) {
                newString.append(tempString);
            } else {
                // 当字符宽度超过当前行宽度，进行换行处理
                float lineWidth = 0;                // 当前行的宽度
                for (int index = 0; index != tempString.length(); ++index) {
                    char item = tempString.charAt(index);
                    float itemWidth = paint.measureText(String.valueOf(item));
                    lineWidth = lineWidth + itemWidth;    // 累加字符大小
                    // 累加后的字符还没有超过可换行区间，或当前行为空时单个字符本身就超宽（避免死循环）
                    if (lineWidth <= width || lineWidth == itemWidth) {
                        newString.append(item);
                    } else {                           // 累加后的字符已经超出可换行区间
                        lineWidth = 0;                 // 值恢复为0
                        // The loop's ++index brings the index back to the same character, which is
                        // retried at the start of the new line: with width 100 and 30-wide
                        // characters, a b c fill 90, d makes 120, so a break goes in and d starts
                        // the next line.
                        --index;                       // 复原下标
                        newString.append("\n");        // 添加一个换行标识
                    }
                }
            }
            newString.append("\n");             // puts back the line break that split removed
        }
        // Drops the line break after the last piece.
        if (newString.length() > 0) newString.setLength(newString.length() - 1);
        return newString.toString();
    }
    public void setAdaptiveText(String string){
        this.setText(string);
        this.setText(adaptiveText(this));
    }

    public AdaptiveTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
