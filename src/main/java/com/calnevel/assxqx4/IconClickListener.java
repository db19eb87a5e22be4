/*
 * Click handler for the ad icon. It opens the loader's click-through text and, if the icon parser
 * has click-tracking URLs, records an iconClick parameter and sends those URLs through the layout.
 * Afterwards it stops playing or paused video and schedules a refresh using the click refresh
 * time.
 */
package com.calnevel.assxqx4;

import android.view.View;

import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

final class IconClickListener
    implements View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        try
        {
            BrowserLauncher.open(setter.loader.layout.activity, setter.loader.text);
            Set<String> iconClickTracking = setter.loader.parser.getIconClickTracking();
            if (iconClickTracking != null && !iconClickTracking.isEmpty())
            {
                String urls[] = new String[iconClickTracking.size()];
                iconClickTracking.toArray(urls);
                AdLog.debug("Sending icon click tracking: ");
                setter.loader.layout.trackingParams.add(new BasicNameValuePair("iconClick", "1"));
                setter.loader.layout.sendTracking(urls);
            }
        }
        catch (Exception exception)
        {
            AdLog.error("Icon clicked failed:" + exception.getMessage());
        }
        // This runs outside the try, so playback stops and the refresh is scheduled even when
        // opening or tracking failed.
        if (setter.loader.layout.videoView != null && (setter.loader.layout.videoPlaying || setter.loader.layout.videoPaused))
            setter.loader.layout.videoView.stopPlayback();
        setter.loader.layout.scheduleRefresh(setter.loader.layout.adConfig.getClickRefreshTime());
    }

    IconClickListener(IconSetter setter)
    {
        this.setter = setter;
    }

    final IconSetter setter;
}
