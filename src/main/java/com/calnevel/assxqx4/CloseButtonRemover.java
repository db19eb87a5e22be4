/*
 * Runnable that looks up the activity's root content frame and detaches the image view found there
 * under a fixed id, logging instead of throwing on any failure.
 */
package com.calnevel.assxqx4;

import android.widget.FrameLayout;
import android.widget.ImageView;

final class CloseButtonRemover
    implements Runnable
{

    CloseButtonRemover(VpaidLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final void run()
    {
        try
        {
            AdLog.debug();
            FrameLayout content = layout.activity.findViewById(android.R.id.content);
            if (content != null)
            {
                // id of the close button added on top of the content view
                ImageView closeView = content.findViewById(439759797);
                // When no view carries that id nothing is removed, so a second run does nothing.
                if (closeView != null)
                    content.removeView(closeView);
                AdLog.debug();
            }
        }
        catch (Exception exception)
        {
            AdLog.error("RemoveClose error", exception);
        }
    }

    final VpaidLayout layout;
}
