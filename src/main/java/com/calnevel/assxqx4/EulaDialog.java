/*
 * Builds a dialog that cannot be cancelled and has two buttons, and both buttons lead into answer.
 * Answer clears the showing flag, saves the user's choice under AdManagerBase.EULA and reports it
 * to the handler.
 */
package com.calnevel.assxqx4;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The consent dialog. Its answer is saved; on acceptance the ad calls queued during the
 * integration check are replayed.
 */
final class EulaDialog {
	private EulaDialog() {
	}

	static void show(final Context context, final AdMessageHandler messageHandler) {
		// The flag is set before the dialog is built and is cleared only in answer, so it stays
		// true until a button is pressed.
		AdManagerBase.eulaShowing = true;
		new AlertDialog.Builder(context)
				.setTitle("Ads in this app")
				.setMessage("This app shows ads. To pick them, the ad network receives the app's id"
						+ " and what this device can do (calls, messages, calendar). Do you agree?")
				.setCancelable(false)
				.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						answer(context, messageHandler, true);
					}
				})
				.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						answer(context, messageHandler, false);
					}
				})
				.show();
		messageHandler.showingEula();
	}

	private static void answer(Context context, AdMessageHandler messageHandler, boolean accepted) {
		AdManagerBase.eulaShowing = false;
		// The pressed button is what gets saved, so Decline stores false rather than leaving the
		// key unset.
		AdManagerBase.prefs(context).edit().putBoolean(AdManagerBase.EULA, accepted).apply();
		messageHandler.optinResult(accepted);
		if (accepted) {
			Main.main.startMain();
		}
	}
}
