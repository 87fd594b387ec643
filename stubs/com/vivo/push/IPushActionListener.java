// Stand-in for the vivo push client: told of the result of a push action (0: success).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
