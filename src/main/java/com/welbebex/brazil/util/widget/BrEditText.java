/*
 * An EditText that, when paste is chosen from its text menu, first rewrites clipboard text that is
 * a single space, then lets the normal paste run.
 */
package com.welbebex.brazil.util.widget;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class BrEditText extends EditText {
    public BrEditText(Context context) {
        super(context);
    }

    public BrEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BrEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager clipboard =
                (ClipboardManager) getContext().getSystemService(
                    Context.CLIPBOARD_SERVICE);
            CharSequence charSequence = clipboard.getText().toString();
            // Only a clip that is exactly one space or exactly one line feed is rewritten;
            // removing spaces turns the single space into an empty string.
            if(charSequence.equals(" ") || charSequence.toString().contentEquals("\n")) {
                clipboard.setText(charSequence.toString().replaceAll(" ", ""));
            }
        }
        // The paste always goes on through the superclass, using whatever the clipboard holds now.
        return super.onTextContextMenuItem(id);
    }
}
