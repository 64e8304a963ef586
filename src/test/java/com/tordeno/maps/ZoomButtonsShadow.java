package com.tordeno.maps;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowZoomButtonsController;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ZoomButtonsController;

/**
 * Robolectric builds ZoomButtonsController without its buttons, so the calls osmdroid's MapView makes on it
 * (offline map) would fail; here they do nothing. Test host only.
 */
@Implements(ZoomButtonsController.class)
public class ZoomButtonsShadow extends ShadowZoomButtonsController {

	@Implementation
	protected void setZoomInEnabled(boolean enabled) {
	}

	@Implementation
	protected void setZoomOutEnabled(boolean enabled) {
	}

	@Implementation
	protected void setVisible(boolean visible) {
	}

	@Implementation
	protected boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
