/*
 * Lets an activity be told that the user has accepted the EULA.
 */
package com.norvimex.android.tts;

interface EulaAcceptCallback
{
	void onAccepted();
}
