package com.calnevel.assxqx4;

import android.graphics.Bitmap;

/**
 * Download callback for the ad icon. hasIcon is set before the download starts and cleared if no
 * bitmap comes back.
 */
final class VpaidLayout$6
    implements HttpTaskCallback
{

    VpaidLayout$6(VpaidLayout vpaidlayout, String s, XmlParser.IconParser iconparser, String offset, String duration, String iconUrl)
    {
        this$0 = vpaidlayout;
        text = s;
        parser = iconparser;
        this.offset = offset;
        this.duration = duration;
        this.iconUrl = iconUrl;
    }

    @Override
    public final void launchNewHttpTask()
    {
        this$0.hasIcon = true;
        final BitmapDownloadTask task = new BitmapDownloadTask(iconUrl, this);
        task.execute(new Void[0]);
    }

    @Override
    public final void onTaskComplete(Object obj)
    {
        Bitmap bitmap = (Bitmap)obj;
        try
        {
            if (bitmap != null)
                this$0.handler.post(new VpaidLayout$6$1(this, bitmap));
            else
                this$0.hasIcon = false;
        }
        catch (Exception exception)
        {
            AdLog.error("FormatIcon issue", exception);
        }
    }

    final VpaidLayout this$0;
    final String text;
    final XmlParser.IconParser parser;
    final String offset;
    final String duration;
    final String iconUrl;
}
