/*
 * Builds modal alert dialogs and shows them at once. Back and outside touches cannot dismiss them,
 * and a button is added only when its listener is non-null, so passing null for both gives a
 * dialog with no buttons.
 */
package com.pridano.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

	public static void alert(Context ctx, String text, DialogInterface.OnClickListener yesClick, DialogInterface.OnClickListener noClick) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setMessage(text).setCancelable(false);

		if (yesClick != null) {
			builder.setPositiveButton("OK", yesClick);
		}
		if (noClick != null) {
			builder.setNegativeButton("Cancel", noClick);
		}
		builder.create().show();
	}

	/**
	 * Works like the other overload but takes caller-supplied button labels; a label is ignored
	 * when its listener is null.
	 */
	public static void alert(Context ctx, String text, String yesName, DialogInterface.OnClickListener yesClick, String noName,
			DialogInterface.OnClickListener noClick) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setMessage(text).setCancelable(false);

		if (yesClick != null) {
			builder.setPositiveButton(yesName, yesClick);
		}
		if (noClick != null) {
			builder.setNegativeButton(noName, noClick);
		}
		builder.create().show();
	}
}
