/*
 * Declares the camera operations a caller drives: torch on and off, session config, one-shot and
 * repeating request lists, auto-flash and autofocus, plus accessors for capture, zoom, flash and
 * settings state.
 */
package unnamed;

import java.util.ArrayList;

public interface CameraCallbacks extends CameraInfoSource, Lifecycle {
     @Override
     CameraState getState();

     void setTorchEnabled(boolean isEnabled);
     boolean isTorchEnabled();
     void setSessionConfig(SessionConfig config);
     void applyRequests(ArrayList requests);
     void applyRepeating(ArrayList repeats);
     boolean isAutoFlash();
     void setAutoFocus(boolean isAuto);

     CameraState getCaptureState();
     ZoomState getZoomState();
     CameraFlashControl getFlashControl();
     CameraSettings getSettings();
}
