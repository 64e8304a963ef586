/*
 * Holds one fixed integer constant and has no behavior.
 */
package com.tordeno;

public final class AnimationResources {
	public static final int animacao_lista_top = 2130968576;
}
