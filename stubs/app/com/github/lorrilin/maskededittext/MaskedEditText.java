// Stand-in for com.github.lorrilin.maskededittext.MaskedEditText (third-party library that no
// registry serves). An EditText that formats what is typed with the mask given in the layout
// (app:mask, '#' is a digit slot, any other character is shown as written) and whose getText(true)
// gives the digits typed, without the mask characters. Only the members the app calls are here.
package com.github.lorrilin.maskededittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {

    private static final char SLOT = '#';

    @Nullable
    private String mask;

    @Nullable
    private String placeholder;

    private boolean formatting = false;

    public MaskedEditText(@NonNull Context context) {
        super(context);
    }

    public MaskedEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaskedEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * The committed R class holds the library's own attribute ids, which are not the ids the app's
     * resource table gives the same attributes, so the ids are looked up by name in the app's table
     * and ordered as obtainStyledAttributes expects.
     */
    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) return;
        int maskId = context.getResources().getIdentifier("mask", "attr", context.getPackageName());
        int placeholderId = context.getResources().getIdentifier("placeholder", "attr", context.getPackageName());
        if (maskId == 0) return;
        int maskIndex = R.styleable.MaskedEditText_mask;
        int placeholderIndex = R.styleable.MaskedEditText_placeholder;
        int[] styleable = new int[2];
        if (placeholderId == 0 || maskId < placeholderId) {
            styleable[maskIndex] = maskId;
            styleable[placeholderIndex] = placeholderId;
        } else {
            maskIndex = 1;
            placeholderIndex = 0;
            styleable[0] = placeholderId;
            styleable[1] = maskId;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, styleable);
        try {
            mask = array.getString(maskIndex);
            if (placeholderId != 0) placeholder = array.getString(placeholderIndex);
        } finally {
            array.recycle();
        }
        if (mask != null) {
            addTextChangedListener(new MaskWatcher());
            CharSequence current = getText();
            if (current != null && current.length() > 0) setText(current);
        }
    }

    /**
     * With raw true, the digits that fill the mask's slots, e.g. "5321234567" for
     * "(532) 123 45 67"; with raw false, the text as shown.
     */
    @NonNull
    public String getText(boolean raw) {
        Editable editable = getText();
        String text = editable == null ? "" : editable.toString();
        if (!raw || mask == null) return text;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length() && i < mask.length(); i++) {
            char c = text.charAt(i);
            if (mask.charAt(i) == SLOT && Character.isDigit(c)) digits.append(c);
        }
        return digits.toString();
    }

    /**
     * Lays the digits into the mask. A fixed character is written only while digits remain, so the
     * text stops after the last digit; with a placeholder, empty slots show it up to the mask's end.
     */
    private String format(String digits) {
        if (mask == null) return digits;
        StringBuilder out = new StringBuilder();
        int next = 0;
        boolean hasPlaceholder = placeholder != null && !placeholder.isEmpty();
        if (digits.isEmpty()) return "";
        for (int i = 0; i < mask.length(); i++) {
            char m = mask.charAt(i);
            if (m == SLOT) {
                if (next < digits.length()) out.append(digits.charAt(next++));
                else if (hasPlaceholder) out.append(placeholder.charAt(0));
                else break;
            } else {
                if (next < digits.length() || hasPlaceholder) out.append(m);
                else break;
            }
        }
        return out.toString();
    }

    private int slots() {
        int count = 0;
        if (mask != null) {
            for (int i = 0; i < mask.length(); i++) if (mask.charAt(i) == SLOT) count++;
        }
        return count;
    }

    /** Keeps the shown text in the mask's form after every change, typed or set from code. */
    private class MaskWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (formatting) return;
            StringBuilder digits = new StringBuilder();
            int max = slots();
            for (int i = 0; i < s.length() && digits.length() < max; i++) {
                char c = s.charAt(i);
                if (Character.isDigit(c)) digits.append(c);
            }
            String formatted = format(digits.toString());
            if (formatted.contentEquals(s)) return;
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            int end = s.length();
            setSelection(Math.min(end, formatted.length()));
        }
    }
}
