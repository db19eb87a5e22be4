package com.calnevel.assxqx4;

import android.view.View;

import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

/**
 * Click handler for the ad icon: it opens the click text, sends icon click tracking, then stops
 * the video and schedules a refresh.
 */
final class VpaidLayout$6$1$1
    implements View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        try
        {
            BrowserLauncher.open(this$2.this$1.this$0.activity, this$2.this$1.text);
            Set<String> iconClickTracking = this$2.this$1.parser.getIconClickTracking();
            // Tracking is sent, and the iconClick parameter added, only when there is at least one
            // tracking URL.
            if (iconClickTracking != null && !iconClickTracking.isEmpty())
            {
                String urls[] = new String[iconClickTracking.size()];
                iconClickTracking.toArray(urls);
                AdLog.debug("Sending icon click tracking: ");
                this$2.this$1.this$0.trackingParams.add(new BasicNameValuePair("iconClick", "1"));
                VpaidLayout.access$1800(this$2.this$1.this$0, urls);
            }
        }
        catch (Exception exception)
        {
            AdLog.error("Icon clicked failed:" + exception.getMessage());
        }
        if (this$2.this$1.this$0.videoView != null && (this$2.this$1.this$0.videoPlaying || this$2.this$1.this$0.videoPaused))
            this$2.this$1.this$0.videoView.stopPlayback();
        this$2.this$1.this$0.scheduleRefresh(this$2.this$1.this$0.adConfig.getClickRefreshTime());
    }

    VpaidLayout$6$1$1(VpaidLayout$6$1 parent)
    {
        this$2 = parent;
    }

    final VpaidLayout$6$1 this$2;
}
