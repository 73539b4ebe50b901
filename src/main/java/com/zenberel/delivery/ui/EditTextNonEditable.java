/*
 * Edit text whose input connection swallows four input-method calls, committing, composing,
 * deleting around the cursor and sending key events, while reporting success for each. Other
 * connection calls reach the wrapped connection, and key handling that does not go through the
 * connection is not covered by this class.
 */
package com.zenberel.delivery.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Uses a special NonEditableInputConnection which blocks all editor commands
 */
public class EditTextNonEditable extends AppCompatEditText {
    public EditTextNonEditable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextNonEditable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each override returns true without calling the target, so the input method treats the edit
     * as done while the text stays unchanged.
     */
    private class NonEditableInputConnection extends InputConnectionWrapper {
        public NonEditableInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            return true;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            return true;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return true;
        }

        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition) {
            return true;
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Wraps the connection that AppCompatEditText created, so the editor settings it wrote
        // into outAttrs still apply.
        return new NonEditableInputConnection(connection, true);
    }
}
