/*
 * Reacts to any focus change on the bubble, whether gaining or losing focus, by calling close() on the
 * bubble whenever its isOpen() returns true.
 */
package com.tordeno.maps.bubble;

import android.view.View;

final class BubbleFocusListener implements View.OnFocusChangeListener {
	
	final MoreInfoBubble bubble;
	
	BubbleFocusListener(MoreInfoBubble bubble) {
		this.bubble = bubble;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (bubble.isOpen()) {
			bubble.close();
		}
	}
}
