/*
 * Runnable that puts a downloaded bitmap on the layout's icon view and uses the loader's offset
 * and duration strings to decide when the icon appears. With an offset, it leaves visibility
 * unchanged and stores the offset in seconds, plus any duration, for IconOffsetCheck to act on.
 * With only a duration, it shows the icon at once and stores the duration. With neither, it just
 * shows the icon.
 */
package com.calnevel.assxqx4;

import android.graphics.Bitmap;
import android.view.View;

final class IconSetter
    implements Runnable
{

    @Override
    public final void run()
    {
        try
        {
            // A click listener is attached only when the loader has non-empty click-through text;
            // otherwise none is set here.
            if (loader.text != null && !loader.text.isEmpty())
                loader.layout.iconView.setOnClickListener(new IconClickListener(this));
            loader.layout.iconView.setImageBitmap(bitmap);
            loader.layout.hasIcon = true;
            new StringBuilder("offset: ").append(loader.offset).append(", duration: ").append(loader.duration);
            AdLog.debug();
            // Only strings that contain a colon are parsed as times; any other value is handled as
            // if it were absent.
            if (loader.offset != null && loader.offset.contains(":"))
            {
                // the icon is shown once playback reaches the offset, in seconds
                loader.layout.iconOffsetSeconds = VpaidLayout.parseTime(loader.offset) / 1000L;
                if (loader.duration != null && loader.duration.contains(":"))
                    loader.layout.iconDuration = VpaidLayout.parseTime(loader.duration);
            } else if (loader.duration != null && loader.duration.contains(":"))
            {
                try
                {
                    loader.layout.iconView.setVisibility(View.VISIBLE);
                    loader.layout.iconDuration = VpaidLayout.parseTime(loader.duration);
                }
                catch (Exception exception1)
                {
                    AdLog.error("Exception in icon time delay: duration", exception1);
                }
            } else
            {
                loader.layout.iconView.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception exception)
        {
            AdLog.error("Exception in icon time delay", exception);
        }
    }

    final IconLoader loader;
    final Bitmap bitmap;

    IconSetter(IconLoader loader, Bitmap bitmap)
    {
        this.loader = loader;
        this.bitmap = bitmap;
    }
}
