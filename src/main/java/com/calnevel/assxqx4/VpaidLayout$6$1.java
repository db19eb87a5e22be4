package com.calnevel.assxqx4;

import android.graphics.Bitmap;

/**
 * Applies the downloaded icon bitmap and its timing; it is posted through the handler, so views
 * are changed on the handler's thread.
 */
final class VpaidLayout$6$1
    implements Runnable
{

    @Override
    public final void run()
    {
        try
        {
            // Without click text the icon gets no click listener.
            if (this$1.text != null && !this$1.text.isEmpty())
                this$1.this$0.iconView.setOnClickListener(new VpaidLayout$6$1$1(this));
            this$1.this$0.iconView.setImageBitmap(bitmap);
            this$1.this$0.hasIcon = true;
            new StringBuilder("offset: ").append(this$1.offset).append(", duration: ").append(this$1.duration);
            AdLog.debug();
            // Times are parsed only when they contain a colon. With an offset, the icon stays
            // hidden until the offset check shows it. Without one, it is shown at once.
            if (this$1.offset != null && this$1.offset.contains(":"))
            {
                // the icon is shown once playback reaches the offset, in seconds
                this$1.this$0.iconOffsetSeconds = VpaidLayout.parseTime(this$1.offset) / 1000L;
                if (this$1.duration != null && this$1.duration.contains(":"))
                    this$1.this$0.iconDuration = VpaidLayout.parseTime(this$1.duration);
            } else if (this$1.duration != null && this$1.duration.contains(":"))
            {
                try
                {
                    this$1.this$0.iconView.setVisibility(0);
                    this$1.this$0.iconDuration = VpaidLayout.parseTime(this$1.duration);
                }
                catch (Exception exception1)
                {
                    AdLog.error("Exception in icon time delay: duration", exception1);
                }
            } else
            {
                this$1.this$0.iconView.setVisibility(0);
            }
        }
        catch (Exception exception)
        {
            AdLog.error("Exception in icon time delay", exception);
        }
    }

    final VpaidLayout$6 this$1;
    final Bitmap bitmap;

    VpaidLayout$6$1(VpaidLayout$6 parent, Bitmap bitmap)
    {
        this$1 = parent;
        this.bitmap = bitmap;
    }
}
