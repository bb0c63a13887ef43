/*
 * Two engine states; MainActivity.pause sets PAUSE.
 */
package com.dorlavia.boxing.engine;

public enum State {
    PAUSE
    ,
    NORMAL;
}
