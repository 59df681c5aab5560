// Stand-in for com.github.florent37.expansionpanel.ExpansionHeader of the florent37 ExpansionPanel
// library (not served by Maven): the clickable header of a panel. A click toggles the first
// ExpansionLayout that follows the header in the same parent.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ExpansionHeader extends FrameLayout {

    public ExpansionHeader(Context context) {
        this(context, null);
    }

    public ExpansionHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpansionHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> {
            ExpansionLayout expansionLayout = findExpansionLayout();
            if (expansionLayout != null) {
                expansionLayout.toggle();
            }
        });
    }

    // Looked up at click time, so the layout may be inflated after the header.
    private ExpansionLayout findExpansionLayout() {
        if (!(getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = parent.indexOfChild(this) + 1; i < parent.getChildCount(); i++) {
            View sibling = parent.getChildAt(i);
            if (sibling instanceof ExpansionLayout) {
                return (ExpansionLayout) sibling;
            }
        }
        return null;
    }
}
