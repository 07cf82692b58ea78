/*
 * Dialog key listener that lets the center or enter key open the soft keyboard for the given
 * EditText, where a plain key press would not bring it up.
 */
package cn.tellanor.client.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Opens the soft keyboard on the EditText when DPAD_CENTER or ENTER is released. */
public class DialogKeyListener implements DialogInterface.OnKeyListener {
	final Context context;
	final EditText editText;

	public DialogKeyListener(Context context, EditText editText) {
		this.context = context;
		this.editText = editText;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only the release counts; the press returns false and goes on to the dialog's own
		// handling, as do all other keys.
		if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
				&& event.getAction() == KeyEvent.ACTION_UP) {
			InputMethodManager inputManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
			return true;
		}
		return false;
	}
}
