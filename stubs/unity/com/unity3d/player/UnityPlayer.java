package com.unity3d.player;

/**
 * Stand-in for Unity's player class: only the member the bridge calls. It prints each message
 * on one line instead of handing it to a game object.
 */
public final class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String message) {
		System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
	}
}
