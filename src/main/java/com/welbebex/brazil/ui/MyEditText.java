/*
 * EditText whose paste first removes every space from the clipboard text, writes the result back
 * to the clipboard, and then lets the normal paste insert it. Other menu actions pass through
 * unchanged.
 */
package com.welbebex.brazil.ui;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class MyEditText extends EditText
{

	public MyEditText(Context context)
	{
		super(context);
	}

	public MyEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onTextContextMenuItem(int id)
	{
		if (id == android.R.id.paste)
		{
			ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			// Only space characters are removed, so "1234 5678" pastes as "12345678"; the
			// clipboard keeps the stripped text afterwards.
			String str = cmb.getText().toString().replaceAll(" ","");//取出字符串
			cmb.setText(str);
		}
		return super.onTextContextMenuItem(id);
	}


}
