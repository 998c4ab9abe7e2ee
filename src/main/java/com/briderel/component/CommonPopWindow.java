/*
 * Settings are kept in fields and applied only when show builds a fresh Dialog from
 * common_pop_window, so setParentView must come first or parentView.getContext throws. show closes
 * any prompt still up, displays the new one, and afterwards resets the confirm and cancel texts
 * and the two visibility flags. Title, content, cancelable, needJump and the callback are not
 * reset and stay for later shows. All three buttons share one onClick, which uses the view id to
 * decide whether to close and which callback method to call.
 */
package com.briderel.component;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.briderel.caipiao.R;

/**
 * A prompt with a title, a message, a confirm and a cancel button, shown over the screen of its
 * parent view. The buttons report to the PopWindowCallback. Each show starts the buttons from
 * their defaults again, so one prompt's texts do not carry into the next.
 */
public class CommonPopWindow implements View.OnClickListener {

	public interface PopWindowCallback {
		void onConfirmClick();

		void onCancelClick();

		void onCloseClick();
	}

	private View parentView;
	private Dialog dialog;
	private PopWindowCallback callback;
	/**
	 * Title and content start empty and persist across shows until setContent changes them.
	 */
	private String title = "";
	private String content = "";
	private String confirmText = "确定";
	private String cancelText = "取消";
	private boolean cancelable = true;
	/**
	 * Cancel is hidden by default; setCancelText and setShowDetailButton both turn it on.
	 */
	private boolean showCancelButton = false;
	private boolean needJump = true;
	private boolean showDetailButton = true;

	public void setParentView(View parentView) {
		this.parentView = parentView;
	}

	public void setContent(String title, String content) {
		this.title = title;
		this.content = content;
	}

	public void setConfirmText(String confirmText) {
		this.confirmText = confirmText;
		// A dialog that is already built gets the new text at once; otherwise the text is used at
		// the next show.
		if (dialog != null) {
			((Button) dialog.findViewById(R.id.popConfirmBtn)).setText(confirmText);
		}
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
		// Giving a cancel text also makes the cancel button show.
		showCancelButton = true;
	}

	public void setShowCancelButton(boolean showCancelButton) {
		this.showCancelButton = showCancelButton;
	}

	/** Whether the confirm button, such as a "details" button, shows beside cancel. */
	public void setShowDetailButton(boolean showDetailButton) {
		this.showDetailButton = showDetailButton;
		// Either value turns cancel on, so setShowCancelButton(false) must come afterwards to hide
		// it.
		showCancelButton = true;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	/** Whether confirm leads on to another page and so leaves the prompt for the callback to close. */
	public void setNeedJump(boolean needJump) {
		this.needJump = needJump;
	}

	public void setPopWindowCallback(PopWindowCallback callback) {
		this.callback = callback;
	}

	public void show() {
		// Closes a prompt that is still showing so that two never stack; the old Dialog reference
		// is then replaced.
		dismiss();
		dialog = new Dialog(parentView.getContext());
		// The title feature must be requested before setContentView, otherwise Android throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.common_pop_window);
		dialog.setCancelable(cancelable);
		((TextView) dialog.findViewById(R.id.popTitle)).setText(title);
		((TextView) dialog.findViewById(R.id.popContent)).setText(content);
		Button confirm = (Button) dialog.findViewById(R.id.popConfirmBtn);
		confirm.setText(confirmText);
		confirm.setVisibility(showDetailButton ? View.VISIBLE : View.GONE);
		Button cancel = (Button) dialog.findViewById(R.id.popCancelBtn);
		cancel.setText(cancelText);
		cancel.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
		confirm.setOnClickListener(this);
		cancel.setOnClickListener(this);
		dialog.findViewById(R.id.popCloseBtn).setOnClickListener(this);
		dialog.show();
		// These fields are reset only after the dialog is shown, so the dialog on screen keeps the
		// texts it was given.
		confirmText = "确定";
		cancelText = "取消";
		showCancelButton = false;
		showDetailButton = true;
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	public void dismiss() {
		if (isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * The close button, a confirm that leads nowhere else and, without a callback, every button
	 * close the prompt.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Closes before any callback runs: always when there is no callback, always for the close
		// button, and for confirm when needJump is false. With a callback set, cancel never closes
		// here, so onCancelClick has to dismiss the prompt itself.
		if (callback == null || id == R.id.popCloseBtn || (id == R.id.popConfirmBtn && !needJump)) {
			dismiss();
		}
		if (callback == null) {
			return;
		}
		if (id == R.id.popConfirmBtn) {
			callback.onConfirmClick();
		} else if (id == R.id.popCancelBtn) {
			callback.onCancelClick();
		} else {
			callback.onCloseClick();
		}
	}
}
