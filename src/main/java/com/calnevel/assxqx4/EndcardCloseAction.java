/*
 * Runnable that ends the endcard. It stops the web view's loading and appends a tracking parameter
 * to the layout's shared list; the parameter's name is built from the static byte table and its
 * value is "1". It then asks the owning VpaidLayout to close the endcard, using the configured
 * close refresh time. Exceptions are only logged.
 */
package com.calnevel.assxqx4;

import org.apache.http.message.BasicNameValuePair;

final class EndcardCloseAction
    implements Runnable
{

    @Override
    public final void run()
    {
        try
        {
            view.stopLoading();
            // The parameter is added before closeEndcard runs, so it stays in the list even if
            // closing throws.
            view.layout.trackingParams.add(new BasicNameValuePair(decodeString(encodedBytes[13], encodedBytes[12], encodedBytes[13]).intern(), "1"));
            view.layout.closeEndcard(view, view.layout.adConfig.getCloseRefreshTime());
        }
        catch (Exception exception)
        {
            new StringBuilder("Close:").append(exception.getMessage());
            AdLog.debug();
        }
    }

    // builds a string from the key bytes
    private static String decodeString(int base, int start, int lengthFactor)
    {
        // The arguments set the output length, the table index and the first character code. Each
        // later code is the previous one plus the next table byte plus four.
        int length = 12 - lengthFactor * 3;
        int keyIndex = start + 4;
        int current = base * 4 + 101;
        byte key[] = encodedBytes;
        byte chars[] = new byte[length];
        int pos;
        if (key == null)
        {
            current = current + keyIndex + 4;
            pos = 0;
        } else
        {
            pos = 0;
        }
        while (true)
        {
            // keyIndex is bumped before it is used, so the first table read is at start + 5, not
            // start + 4.
            keyIndex++;
            int next = pos + 1;
            chars[pos] = (byte)current;
            if (next == length)
            {
                return new String(chars, 0);
            }
            current = key[keyIndex] + current + 4;
            pos = next;
        }
    }

    final VpaidLayout.EndcardWebView view;
    private static final byte encodedBytes[] = {
        126, -85, -41, 98, 5, -14, -5, -6, 13, -18, 
        -37, 37, -1, 0, -18
    };
    private static int seed = 103;

    EndcardCloseAction(VpaidLayout.EndcardWebView view)
    {
        this.view = view;
    }
}
