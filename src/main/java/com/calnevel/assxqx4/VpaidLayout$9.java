package com.calnevel.assxqx4;

import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

/**
 * Polls the playback position each second and shows the icon once the offset is reached.
 */
final class VpaidLayout$9
    implements Runnable
{

    VpaidLayout$9(VpaidLayout vpaidlayout)
    {
        this$0 = vpaidlayout;
    }

    @Override
    public final void run()
    {
        try
        {
            // Integer division, so 4999 ms counts as 4 s and the icon appears only once a full
            // offset second has passed.
            long positionSeconds = this$0.videoView.getCurrentPosition() / 1000L;
            if (this$0.iconOffsetSeconds <= positionSeconds)
            {
                this$0.iconView.setVisibility(0);
                this$0.trackingParams.add(new BasicNameValuePair("iconView", "1"));
                Set<String> iconViewTracking = this$0.vastAd.getIconParser().getIconViewTracking();
                if (iconViewTracking != null && !iconViewTracking.isEmpty())
                {
                    String urls[] = new String[iconViewTracking.size()];
                    iconViewTracking.toArray(urls);
                    AdLog.debug("Sending icon view tracking: ");
                    VpaidLayout.access$1800(this$0, urls);
                }
                // A hide is scheduled only when a positive duration is known. Otherwise the icon
                // stays visible.
                if (this$0.iconDuration > 0L)
                    VpaidLayout.access$2300(this$0, this$0.iconDuration);
                // Stops polling. The view tracking is therefore sent once for each time this
                // runnable reaches the offset.
                this$0.handler.removeCallbacks(this);
            } else
            {
                // check again in a second until the icon offset is reached
                this$0.handler.postDelayed(this, 1000L);
            }
        }
        catch (Exception exception)
        {
            // An exception, such as a null video view, ends the polling without a retry.
            AdLog.error("applyIconOffset", exception);
        }
    }

    final VpaidLayout this$0;
}
