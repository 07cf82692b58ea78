/*
 * Requests no title in the constructor, since a window feature has to be requested before any
 * content is set.
 */
package cn.tellanor.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** A dialog without a title. */
public class CustomDialog extends Dialog {
	public CustomDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
