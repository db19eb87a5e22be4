package com.calnevel.assxqx4;

/** Consent events: the dialog shows, then the user's answer. */
public interface EulaListener {
	void optinResult(boolean optedIn);

	void showingEula();
}
