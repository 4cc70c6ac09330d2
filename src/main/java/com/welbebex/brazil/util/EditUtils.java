package com.welbebex.brazil.util;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Input filters for EditTexts. Each call replaces the view's filters.
 */
public class EditUtils {

    private static final Pattern SPECIAL_CHAR = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"\\s\u00b7\uff01\uffe5\u2026\uff08\uff09\u2014\u3010\u3011\u2018\u2019\u201c\u201d\uff1b\uff1a\u3002\uff0c\u3001\uff1f-]");

    /** Spaces typed or pasted are dropped. */
    public static void setEditTextInputSpace(EditText editText) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            return text.contains(" ") ? text.replace(" ", "") : null;
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /** Special characters and spaces are dropped, and the text is cut at maxLength characters. */
    public static void setEditTextInhibitInputSpeChat(EditText editText, int maxLength) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            String cleaned = SPECIAL_CHAR.matcher(text).replaceAll("");
            return cleaned.equals(text) ? null : cleaned;
        };
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(maxLength)});
    }
}
