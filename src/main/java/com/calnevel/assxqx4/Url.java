package com.calnevel.assxqx4;

import android.content.Context;
import android.util.Base64;

/**
 * The ad server's endpoints. When the system property ad.server is set (for example
 * http://127.0.0.1:8080), every endpoint is that base plus "/" and the key's name; otherwise the
 * Base64 default the caller gives.
 */
final class Url {
	enum UrlKey {
		smartwall, rmi, ol, appwall, lp, check, config, banner, video, tracking
	}

	private static String server;

	private Url() {
	}

	/** Reads the ad.server setting. */
	static void init(Context context) {
		server = System.getProperty("ad.server");
	}

	static String getUrl(UrlKey key, String base64Default) {
		if (server != null) {
			return server + "/" + key.name();
		}
		return base64Default == null ? null : new String(Base64.decode(base64Default, Base64.DEFAULT));
	}
}
