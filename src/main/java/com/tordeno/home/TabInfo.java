/*
 * Holds a tab's fragment class; the arguments are always null.
 */
package com.tordeno.home;

import android.os.Bundle;

final class TabInfo {
	final Class<?> fragmentClass;
	final Bundle arguments;

	TabInfo(Class<?> clss) {
		fragmentClass = clss;
		arguments = null;
	}

}
