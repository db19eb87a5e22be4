/*
 * A Runnable that hides the given VpaidLayout's icon view by setting it GONE, doing nothing when
 * the layout has none.
 */
package com.calnevel.assxqx4;

import android.view.View;

final class IconHider
    implements Runnable
{

    IconHider(VpaidLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final void run()
    {
        // The field is read when run executes, not at construction, so an icon set after creation
        // is still hidden.
        if (layout.iconView != null)
            layout.iconView.setVisibility(View.GONE);
    }

    final VpaidLayout layout;
}
