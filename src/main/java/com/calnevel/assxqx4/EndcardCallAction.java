/*
 * Callback run when the endcard web view delivers a value. The value itself is ignored; the stored
 * URL is opened, and then a tracking event whose name is built at run time is reported back to the
 * same view. A failure in either step is logged and sent to the view's load-error handler, so a
 * failed open also skips the event.
 */
package com.calnevel.assxqx4;

import android.webkit.ValueCallback;

/**
 * Callback that opens the URL, then passes a string built from the byte table to the
 * endcard.
 */
final class EndcardCallAction
    implements ValueCallback
{

    @Override
    public final void onReceiveValue(Object obj)
    {
        try
        {
            int pos = 0;
            BrowserLauncher.openUrl(view.getContext(), url);
            // The table byte at index 6 sets three things at once: the first table index read, the
            // output length and the first character code.
            byte factor = encodedBytes[6];
            int start = factor * 2 + 4;
            int length = 11 - factor * 3;
            int current = 101 - factor * 4;
            byte key[] = encodedBytes;
            byte chars[] = new byte[length];
            int last = length - 1;
            int keyIndex;
            if (key == null)
            {
                keyIndex = start;
                keyIndex++;
                current = current + start - 1;
            } else
            {
                keyIndex = start;
            }
            // builds the string from the key bytes
            while (true)
            {
                // Each pass stores the current code as one byte, then adds the next table byte
                // minus one. The loop ends right after the last slot is filled, so the length must
                // be at least one.
                chars[pos] = (byte)current;
                if (pos == last)
                {
                    // The two-argument constructor uses 0 as the high byte of every char, so each
                    // byte becomes one char.
                    view.trackEvent(new String(chars, 0).intern());
                    return;
                }
                pos++;
                byte delta = key[keyIndex];
                keyIndex++;
                current = delta + current - 1;
            }
        }
        catch (Exception exception)
        {
            AdLog.debug("Exception", exception);
            view.onLoadError();
        }
    }

    final VpaidLayout.EndcardWebView view;
    final String url;
    private static final byte encodedBytes[] = {
        5, 48, -102, 104, 10, -9, 0, -1, 18, -13, 
        -32, 31, 12, 1
    };
    private static int seed = 192;

    EndcardCallAction(VpaidLayout.EndcardWebView view, String url)
    {
        this.view = view;
        this.url = url;
    }
}
