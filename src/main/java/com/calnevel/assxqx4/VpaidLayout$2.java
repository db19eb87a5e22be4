package com.calnevel.assxqx4;

import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Runnable that removes the close button from the activity's content view; it touches views, so it
 * is meant to run on the UI thread.
 */
final class VpaidLayout$2
    implements Runnable
{

    VpaidLayout$2(VpaidLayout vpaidlayout)
    {
        this$0 = vpaidlayout;
    }

    @Override
    public final void run()
    {
        try
        {
            AdLog.debug();
            FrameLayout layout = (FrameLayout)this$0.activity.findViewById(android.R.id.content);
            if (layout != null)
            {
                // id of the close button added on top of the content view
                ImageView closeView = (ImageView)layout.findViewById(439759797);
                if (closeView != null)
                    layout.removeView(closeView);
                AdLog.debug();
            }
        }
        catch (Exception exception)
        {
            // Any failure is only logged, so a missing or different content layout never crashes
            // the caller.
            AdLog.error("RemoveClose error", exception);
        }
    }

    final VpaidLayout this$0;
}
