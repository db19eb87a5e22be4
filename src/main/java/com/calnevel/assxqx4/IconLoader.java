/*
 * Starts the icon bitmap download and, when a bitmap arrives, posts an IconSetter to the layout's
 * handler, so the bitmap is applied on the main looper's thread. The constructor values are kept
 * as fields because IconSetter and IconClickListener read them later through this loader.
 */
package com.calnevel.assxqx4;

import android.graphics.Bitmap;

/**
 * Download callback for the ad icon. hasIcon is set before the download starts and cleared if no
 * bitmap comes back.
 */
final class IconLoader
    implements HttpTaskCallback<Bitmap>
{

    IconLoader(VpaidLayout layout, String text, XmlParser.IconParser parser, String offset, String duration, String iconUrl)
    {
        this.layout = layout;
        this.text = text;
        this.parser = parser;
        this.offset = offset;
        this.duration = duration;
        this.iconUrl = iconUrl;
    }

    @Override
    public final void launchNewHttpTask()
    {
        layout.hasIcon = true;
        new BitmapDownloadTask(iconUrl, this).execute();
    }

    @Override
    public final void onTaskComplete(Bitmap bitmap)
    {
        try
        {
            // When the bitmap is null, hasIcon is cleared and the icon view is left as it was.
            if (bitmap != null)
                layout.handler.post(new IconSetter(this, bitmap));
            else
                layout.hasIcon = false;
        }
        catch (Exception exception)
        {
            AdLog.error("FormatIcon issue", exception);
        }
    }

    final VpaidLayout layout;
    final String text;
    final XmlParser.IconParser parser;
    final String offset;
    final String duration;
    final String iconUrl;
}
