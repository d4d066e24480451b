// Stand-in for the BlueWare (OneAPM) APM agent, which no registry serves: starting it records nothing.
package com.blueware.agent.android;

import android.content.Context;

public final class BlueWare {

    private BlueWare() {
    }

    public static BlueWare withApplicationToken(String token) {
        return new BlueWare();
    }

    public void start(Context context) {
    }
}
