/*
 * Serves as both text watcher and focus listener for one field, so edits and focus changes share
 * one visibility rule; subclasses bind it to a field through the constructor.
 */
package com.briderel.activity.usercenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Shows a field's clear icon while the field has focus and text, and hides it otherwise.
 */
class ClearIconListener implements TextWatcher, View.OnFocusChangeListener {
    final EditText field;
    final ImageView clearIcon;

    ClearIconListener(EditText field, ImageView clearIcon) {
        this.field = field;
        this.clearIcon = clearIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A text change carries no focus argument, so the field's current focus is read instead.
        update(field.hasFocus());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        update(hasFocus);
    }

    private void update(boolean hasFocus) {
        // Example: focused with text "12" shows the icon; focused but empty, or unfocused with
        // text, hides it as GONE, so it takes no space.
        clearIcon.setVisibility(hasFocus && field.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }
}
