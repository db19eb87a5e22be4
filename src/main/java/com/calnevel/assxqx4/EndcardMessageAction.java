/*
 * Callback run when the endcard web view returns a value. The value is ignored, and
 * BrowserLauncher is asked to open the stored number with the stored text. A ten-character
 * tracking event, built from the static byte table, is then reported to the same view. Any
 * exception is logged and handed to the view's load-error handler, so a failed open also skips the
 * event.
 */
package com.calnevel.assxqx4;

import android.webkit.ValueCallback;

/**
 * Callback that opens a text message to the number, then passes a string built from the byte
 * table to the endcard.
 */
final class EndcardMessageAction
    implements ValueCallback
{

    @Override
    public final void onReceiveValue(Object obj)
    {
        try
        {
            int initial = 101;
            int step = 4;
            int pos = 0;
            BrowserLauncher.open(view.getContext(), number, text);
            byte key[] = encodedBytes;
            // There are ten slots, and the loop stops after writing index 9. It therefore reads
            // table indexes 4 through 12, nine bytes in all, which ends at the table's last entry.
            byte chars[] = new byte[10];
            int keyIndex;
            int current;
            if (key == null)
            {
                keyIndex = 4;
                current = initial + step + 4;
                keyIndex++;
            } else
            {
                keyIndex = 4;
                current = 101;
            }
            // builds the string from the key bytes
            while (true)
            {
                chars[pos] = (byte)current;
                if (pos == 9)
                {
                    view.trackEvent(new String(chars, 0).intern());
                    return;
                }
                byte delta = key[keyIndex];
                pos++;
                // Each code is the previous one plus the table byte plus four.
                current = delta + current + 4;
                keyIndex++;
            }
        }
        catch (Exception exception)
        {
            AdLog.debug("Exception", exception);
            view.onLoadError();
        }
    }

    final VpaidLayout.EndcardWebView view;
    final String number;
    final String text;
    private static final byte encodedBytes[] = {
        59, 113, 21, 23, 5, -14, -5, -6, 13, -18, 
        -21, 22, 2
    };
    private static int seed = 138;

    EndcardMessageAction(VpaidLayout.EndcardWebView view, String number, String text)
    {
        this.view = view;
        this.number = number;
        this.text = text;
    }
}
