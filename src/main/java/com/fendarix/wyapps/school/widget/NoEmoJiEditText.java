/*
 * An EditText that rejects an insert containing characters outside the accepted set, which
 * includes emoji. A TextWatcher added by each constructor snapshots the text before each change.
 * When a change inserts two or more chars and any of them fails isValidChar, it shows a toast,
 * restores the snapshot and puts the cursor at the end. The emojiDetected flag links these steps,
 * so the watcher's own setText call is neither snapshotted nor checked.
 */
package com.fendarix.wyapps.school.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

@SuppressLint("AppCompatCustomView")
public class NoEmoJiEditText extends EditText {

    public int selectionPos;
    public String lastText;
    public boolean emojiDetected;
    public Context context;

    public NoEmoJiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initTextWatcher();
    }

    public NoEmoJiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initTextWatcher();
    }

    public NoEmoJiEditText(Context context) {
        super(context);
        this.context = context;
        initTextWatcher();
    }

    public final void initTextWatcher() {
        TextWatcher textWatcher = new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The flag is set just before setText(lastText) below, so the nested change event
                // that setText fires returns once here and clears the flag.
                if(emojiDetected){
                    emojiDetected = false;
                    return;
                }
                // Only inserts of two or more chars are scanned; one-char edits pass straight
                // through.
                if(count >= 2){//表情符号的字符长度最小为2
                    CharSequence input = s.subSequence(start, start + count);
                    if(containsEmoji(input.toString())){
                        emojiDetected = true;
                        Toast.makeText(context, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();

                        setText(lastText);
                        CharSequence text = NoEmoJiEditText.this.getText();
                        if (text instanceof Spannable) {
                            Spannable spanText = (Spannable)text;
                            Selection.setSelection(spanText, spanText.length());
                        }
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Skipped while a rejection is in progress, so lastText keeps the text from before
                // the rejected insert instead of the text that contains it.
                if(!emojiDetected){
                    selectionPos = NoEmoJiEditText.this.getSelectionEnd();
                    lastText = s.toString();
                }
            }

            public void afterTextChanged(Editable s) {

            }
        };
        this.addTextChangedListener(textWatcher);
    }

    /**
     * 判断字符串是否包含Emoji表情字符
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isValidChar(codePoint)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isValidChar(char codePoint) {
        // Accepts 0x0, tab, line feed, carriage return, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. Other
        // control chars, 0xFFFE, 0xFFFF and every UTF-16 surrogate fail, so any character stored
        // as a surrogate pair is reported.
        if(codePoint == 0x0 || codePoint == 0x9 || codePoint == 0xA || codePoint == 0xD || (codePoint >= 0x20 && codePoint <= 0xD7FF)
                || (codePoint >= 0xE000 && codePoint <= 0xFFFD) || (codePoint >= 0x10000 && codePoint <= 0x10FFFF))
            return true;
        else{
            return false;
        }
    }
}
