/*
 * Passes each TotalCaptureResult to the owner's P field, cast to Zr, and always returns false.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

public final class CaptureResultListener implements G3 {
    public final Gj owner;

    public CaptureResultListener(Gj owner) {
        this.owner = owner;
    }

    @Override
    public final boolean a(TotalCaptureResult result) {
        ((Zr) this.owner.P).a(result);
        return false;
    }
}
