/*
 * A row of one-character EditTexts for entering a verification code. The constructor reads box
 * count, size, colours, input type, background and cursor from styled attributes and builds the
 * boxes once, with ids 0 to n-1. Each box reports its text, key and focus events back to this
 * view: filling a box sends focus to the first empty one, and when none is empty the joined text
 * goes to OnCodeFinishListener, while a DEL press clears the last filled box. The methods cast
 * every child to EditText and treat mEtNumber as the box count, so both must match the boxes built
 * in the constructor.
 */
package com.welbebex.brazil.util.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbebex.brazil.R;

import java.lang.reflect.Field;

/**
 * Description: 短信验证码输入框
 */
public class CodeInputView extends LinearLayout implements TextWatcher, View.OnKeyListener, View.OnFocusChangeListener {
    // 上次删除时间
    private long endTime = 0;
    /**
     * Kept to create the boxes in initView.
     */
    private Context mContext;
    //验证码输入个数
    private int mEtNumber;
    //验证码输入框单个的宽高
    private int mEtWidth;
    //验证码输入框背景
    private int mEtTextBg;
    //验证码输入框的文本颜色
    private int mEtTextColor;
    //验证码输入框文字大小
    private float mEtTextSize;
    //验证码输入框的输入类型
    private VCInputType mEtInputType;
    //验证码输入框的光标样式
    private int mCursorDrawable;
    /**
     * May stay null; getResult checks before calling it.
     */
    private OnCodeFinishListener onCodeFinishListener;
    /**
     * May stay null; onFocusChange checks before calling it.
     */
    private OnCodeFocusListener onCodeFocusListener;

    /**
     * 验证码输入完成接口
     */
    public interface OnCodeFinishListener {
        void onComplete(String content);
    }

    /**
     * 验证码输入框获得焦点接口
     */
    public interface OnCodeFocusListener {
        void onCodeFocus();
    }

    /**
     * 验证码输入框的输入类型枚举值
     */
    public enum VCInputType {
        NUMBER, NUMBER_PASSWORD, TEXT, TEXT_PASSWORD
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 监听内容改变后来进行View的焦点切换
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Clearing a box gives length 0 and does not move focus here; backFocus places the cursor
        // itself.
        if (s.length() != 0) {
            focus();
        }
    }

    /**
     * 焦点切换方法
     *
     */
    private void focus() {
        //首先取到当前View组的数量
        int childCount = getChildCount();
        //全局遍历所有的View
        for (int i = 0; i < childCount; i++) {
            // The cast holds because initView adds only EditTexts as children.
            EditText mChildView = (EditText) getChildAt(i);
            //第一个还没有内容的EditText获取焦点
            if (mChildView.getText().length() < 1) {
                mChildView.setCursorVisible(true);
                mChildView.requestFocus();
                // Returning here means completion is reported only when no box is empty.
                return;
            } else {
                mChildView.setCursorVisible(false);
            }
        }

        // Reached only after every child was filled; reads box mEtNumber-1 as the last box before
        // reporting.
        if(((EditText)getChildAt(mEtNumber - 1)).getText().length() > 0) {
            getResult();
        }
    }

    /**
     * Reruns focus(); with all boxes filled this reports completion again.
     */
    public void reFreshFocus(){
        focus();
    }

    /**
     * 清除焦点，回退上一个的功能
     */
    private void backFocus() {
        // Compared with endTime so DEL presses less than 100 ms after the last clearing do
        // nothing; endTime starts at 0, so the first press always passes.
        long mDate = System.currentTimeMillis();
        // Walks backwards so the last filled box is cleared first.
        //从后往前遍历所有的View
        for (int i = mEtNumber - 1; i >= 0; i--) {
            // Example with boxes "1", "2", "": index 2 is skipped as empty, index 1 is cleared and
            // takes focus, and a second press within 100 ms is ignored.
            EditText mChildView = (EditText) getChildAt(i);
            //找到最后一个有内容的View，且距上次删除超过100毫秒，避免连续删除
            if (mChildView.getText().length() >= 1&&((mDate-endTime)>100)) {
                //清除当前View的内容，并让当前View获取焦点
                mChildView.setText("");
                mChildView.setCursorVisible(true);
                mChildView.requestFocus();
                endTime=(mDate);
                return;
            }
        }
    }

    /**
     * 触发获取输入完毕后的数据
     */
    private void getResult() {
        // Joins the boxes in child order; only called from focus once all are filled.
        StringBuffer mBuffer = new StringBuffer();
        for (int i = 0; i < mEtNumber; i++) {
            mBuffer.append(((EditText) getChildAt(i)).getText());
        }
        if (null != onCodeFinishListener) {
            onCodeFinishListener.onComplete(mBuffer.toString());
        }
    }

    /**
     * 初始化EditText方法
     *
     * @param mEditText EditText本身
     * @param mId       当前ID
     */
    private void initEditText(EditText mEditText, int mId) {
        //为EditText设置规格属（大小）
        LinearLayout.LayoutParams mParams = new LayoutParams(mEtWidth, mEtWidth);
        //设置一些间距属性
        mParams.bottomMargin = 10;
        mParams.topMargin = 10;
        //输入框和输入框之间的间隔
        mParams.leftMargin = 46;
        // Fixed pixel margins, so neighbouring boxes sit 46 + 46 = 92 px apart.
        mParams.rightMargin = 46;
        mParams.gravity = Gravity.CENTER;
        mEditText.setLayoutParams(mParams);
        mEditText.setPadding(3, 3, 3, 3);
        mEditText.setGravity(Gravity.CENTER);
        // The id equals the box index, 0 to mEtNumber-1.
        mEditText.setId(mId);
        //设置光标默认显示，防止某些机型上不显示
        mEditText.setCursorVisible(true);
        mEditText.setMaxEms(1);
        mEditText.setTextColor(mEtTextColor);
        mEditText.setTextSize(mEtTextSize);
        mEditText.setMaxLines(1);
        // Caps each box at one character, so input longer than that is cut to fit.
        mEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(1)
        });
        switch (mEtInputType) {
            case NUMBER:
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case NUMBER_PASSWORD:
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            case TEXT:
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case TEXT_PASSWORD:
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            default:
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
        mEditText.setOnKeyListener(this);
        mEditText.setBackgroundResource(mEtTextBg);
        // The cursor style is set on a private TextView field through reflection; if that fails,
        // the exception is dropped and the box keeps its default cursor.
        try {
            //通过反射获取TextView的mCursorDrawableRes属性
            Field mField = TextView.class.getDeclaredField("mCursorDrawableRes");
            //设置这个Field可访问
            mField.setAccessible(true);
            //然后将当前的EditText以及光标样式的Id传入进去
            mField.set(mEditText, mCursorDrawable);
        } catch (Exception ignored) {

        }

        // Every box sends its text changes and focus events to this view, which routes them to
        // focus and the listeners.
        mEditText.addTextChangedListener(this);
        mEditText.setOnFocusChangeListener(this);
        mEditText.setOnKeyListener(this);

    }

    /**
     * 加载视图
     */
    @SuppressLint("ResourceAsColor")
    private void initView() {
        //循环输入验证码个数
        for (int mLoop = 0; mLoop < mEtNumber; mLoop++) {
            //初始化一个EditText
            EditText mEditText = new EditText(mContext);
            // Boxes are created only here; later changes to the settings fields do not rebuild
            // them.
            initEditText(mEditText, mLoop);
            addView(mEditText);
            //初始化的时候第一个可获取焦点
            if (mLoop == 0) {
                mEditText.setFocusable(true);
            }
        }
    }

    /**
     * 构造方法
     *
     * @param context 上下文对象
     * @param attrs   属性集
     */
    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.codeView);
        // Defaults when an attribute is absent: 4 boxes, NUMBER input, 80 px boxes, black text,
        // size 12 and the two project drawables.
        mEtNumber = typedArray.getInteger(R.styleable.codeView_et_number, 4);
        //VCInputType类型
        int mInputType = typedArray.getInt(R.styleable.codeView_et_inputType
                , VCInputType.NUMBER.ordinal());
        // The attribute value is used as an index into values(): 0 NUMBER, 1 NUMBER_PASSWORD, 2
        // TEXT, 3 TEXT_PASSWORD; any other value throws ArrayIndexOutOfBoundsException.
        mEtInputType = VCInputType.values()[mInputType];
        mEtWidth = typedArray.getDimensionPixelSize(R.styleable.codeView_et_width, 80);
        mEtTextColor = typedArray.getColor(R.styleable.codeView_et_textColor, Color.BLACK);
        mEtTextSize = typedArray.getDimensionPixelSize(R.styleable.codeView_et_textSize, 12);
        mEtTextBg = typedArray.getResourceId(R.styleable.codeView_et_background, R.drawable.view_selector_code);
        mCursorDrawable = typedArray.getResourceId(R.styleable.codeView_et_cursor, R.drawable.view_edt_cursor);
        typedArray.recycle();
        initView();
    }

    /**
     * EditText焦点变化监听
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing any box sends focus on to the first empty one, so boxes fill in order; if all
        // are filled, gaining focus also reports completion again.
        if (hasFocus) {
            focus();
            if (null != onCodeFocusListener) {
                onCodeFocusListener.onCodeFocus();
            }
        }
    }

    /**
     * 文字按下键盘的DEL后的监听事件，回退删除
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key press deletes, so one DEL clears one box.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            backFocus();
        }
        // Returning false leaves the key event to the box's own handling as well.
        return false;
    }

    public String getInputText() {
        EditText mEditText = (EditText) getChildAt(0);
        // Returns null when the first box is empty; otherwise the joined text, which can be
        // shorter than mEtNumber, e.g. "12" with two of four boxes filled.
        if (mEditText.getText().length() > 0) {
            StringBuffer mBuffer = new StringBuffer();
            for (int i = 0; i < mEtNumber; i++) {
                mBuffer.append(((EditText) getChildAt(i)).getText());
            }
            return mBuffer.toString();
        } else {
            return null;
        }
    }

    public boolean isInputFinish() {
        // Checks only the last box.
        return ((EditText) getChildAt(mEtNumber - 1)).getText().length() > 0;
    }

    public void setInputText(String code) {
        // A new code first clears the boxes, so completion is reported once, for the new code.
        if (code != null && code.length() >= mEtNumber) setInputText(null);
        // A code shorter than mEtNumber only clears the boxes, and a longer one fills them with
        // its first mEtNumber characters; each setText runs afterTextChanged, so completion fires
        // once, when the last box is filled.
        for (int i = 0; i < mEtNumber; i++) {
            EditText mEditText = (EditText) getChildAt(i);
            if (code == null || code.length() < mEtNumber)
                mEditText.setText("");
            else
                mEditText.setText(code.substring(i, i+1));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Does not call the superclass, so only the boxes change enabled state, not this layout.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    public OnCodeFinishListener getOnCodeFinishListener() {
        return onCodeFinishListener;
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    public OnCodeFocusListener getOnCodeFocusListener() {
        return onCodeFocusListener;
    }

    public void setOnCodeFocusListener(OnCodeFocusListener onCodeFocusListener) {
        this.onCodeFocusListener = onCodeFocusListener;
    }

    public int getmEtNumber() {
        return mEtNumber;
    }

    public void setmEtNumber(int mEtNumber) {
        // Stores the count only; the boxes built in the constructor stay as they are while the
        // loops here use the new value as the box count.
        this.mEtNumber = mEtNumber;
    }

    public int getmEtWidth() {
        return mEtWidth;
    }

    public void setmEtWidth(int mEtWidth) {
        // This and the other style setters below only store a value, which initEditText reads
        // during construction, so boxes already built keep the old look.
        this.mEtWidth = mEtWidth;
    }

    public int getmEtTextBg() {
        return mEtTextBg;
    }

    public void setmEtTextBg(int mEtTextBg) {
        this.mEtTextBg = mEtTextBg;
    }

    public int getmEtTextColor() {
        return mEtTextColor;
    }

    public void setmEtTextColor(int mEtTextColor) {
        this.mEtTextColor = mEtTextColor;
    }

    public float getmEtTextSize() {
        return mEtTextSize;
    }

    public void setmEtTextSize(float mEtTextSize) {
        this.mEtTextSize = mEtTextSize;
    }

    public VCInputType getmEtInputType() {
        return mEtInputType;
    }

    public void setmEtInputType(VCInputType mEtInputType) {
        this.mEtInputType = mEtInputType;
    }

    public int getmCursorDrawable() {
        return mCursorDrawable;
    }

    public void setmCursorDrawable(int mCursorDrawable) {
        this.mCursorDrawable = mCursorDrawable;
    }
}
