/*
 * Runnable that checks the video position once a second through the layout's handler until the
 * icon offset is reached. It then shows the icon, records an iconView parameter and fires any
 * view-tracking URLs. When a duration is set, it also schedules the icon to be hidden.
 */
package com.calnevel.assxqx4;

import android.view.View;

import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

final class IconOffsetCheck
    implements Runnable
{

    IconOffsetCheck(VpaidLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final void run()
    {
        try
        {
            // Milliseconds are cut down to whole seconds, so at 4999 ms the position is 4. An
            // offset of 5 then waits for the next check.
            long positionSeconds = layout.videoView.getCurrentPosition() / 1000L;
            if (layout.iconOffsetSeconds <= positionSeconds)
            {
                layout.iconView.setVisibility(View.VISIBLE);
                layout.trackingParams.add(new BasicNameValuePair("iconView", "1"));
                Set<String> iconViewTracking = layout.vastAd.getIconParser().getIconViewTracking();
                if (iconViewTracking != null && !iconViewTracking.isEmpty())
                {
                    String urls[] = new String[iconViewTracking.size()];
                    iconViewTracking.toArray(urls);
                    AdLog.debug("Sending icon view tracking: ");
                    layout.sendTracking(urls);
                }
                if (layout.iconDuration > 0L)
                    layout.hideIconAfter(layout.iconDuration);
                // Removes any repost of this check that is still queued, so polling stops.
                layout.handler.removeCallbacks(this);
            } else
            {
                // check again in a second until the icon offset is reached
                layout.handler.postDelayed(this, 1000L);
            }
        }
        catch (Exception exception)
        {
            AdLog.error("applyIconOffset", exception);
        }
    }

    final VpaidLayout layout;
}
