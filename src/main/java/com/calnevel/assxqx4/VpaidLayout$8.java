package com.calnevel.assxqx4;

/**
 * Hides the icon, doing nothing if the icon view is gone.
 */
final class VpaidLayout$8
    implements Runnable
{

    VpaidLayout$8(VpaidLayout vpaidlayout)
    {
        this$0 = vpaidlayout;
    }

    @Override
    public final void run()
    {
        if (this$0.iconView != null)
            this$0.iconView.setVisibility(8);
    }

    final VpaidLayout this$0;
}
