/*
 * Shows a modal Android alert that the back key cannot dismiss. The positive and negative buttons
 * are added only for listeners that are non-null, so with both listeners null the dialog has no
 * button at all.
 */
package com.pridano.fruitshooter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {
	
	public static void alert(Context ctx, String text, DialogInterface.OnClickListener yesClick, DialogInterface.OnClickListener noClick) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setMessage(text).setCancelable(false);
		if(yesClick != null) {
			builder.setPositiveButton("OK", yesClick);
		}
		if(noClick != null) {
			builder.setNegativeButton("Cancel", noClick);
		}
		builder.create().show();
	}
	
	/**
	 * Works like the first overload, except the caller chooses the button labels.
	 */
	public static void alert(Context ctx, String text, String yesName, DialogInterface.OnClickListener yesClick, String noName, DialogInterface.OnClickListener noClick) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setMessage(text).setCancelable(false);
		if(yesClick != null) {
			builder.setPositiveButton(yesName, yesClick);
		}
		if(noClick != null) {
			builder.setNegativeButton(noName, noClick);
		}
		builder.create().show();
	}

}
