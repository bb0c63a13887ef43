/*
 * Decides whether flash-related device workarounds apply, and builds a still-capture config that
 * asks for the flash to be off. The constructor's type picks which quirk lookup sets
 * flashQuirkActive, and onAttach later replaces that flag with DeviceCheck's result. Both request
 * checks return true only when the flag is on, the torch is enabled and some request asks for
 * torch flash or an auto or always-flash exposure mode.
 */
package unnamed;

import android.app.Activity;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public class FlashCaptureHelper implements CameraEventListener
{
    /**
     * Set by the constructor's quirk lookup and overwritten by onAttach; it also switches onError
     * between error and warning logs.
     */
    public boolean flashQuirkActive;

    public FlashCaptureHelper(int type)
    {
        // Type 3 checks the surface registry, type 4 the torch-after-capture quirk, and every
        // other value the still-capture flash quirk; the flag is true when the lookup finds an
        // entry.
        switch (type){
            case 3:
                flashQuirkActive = SurfaceQuirkRegistry.instance.findQuirk(SurfaceOrderQuirk.class) != null;
                break;
            case 4:
                flashQuirkActive = QuirkRegistry.instance.findQuirk(TorchIsClosedAfterImageCapturingQuirk.class) != null;
                break;
            default:
                flashQuirkActive = QuirkRegistry.instance.findQuirk(StillCaptureFlashStopRepeatingQuirk.class) != null;
                break;
        }
    }

    public static CaptureConfig buildCaptureConfig(CaptureConfig photoConfig)
    {
        CaptureConfigBuilder cfgBuilder = new CaptureConfigBuilder();
        cfgBuilder.templateType = photoConfig.templateType;
        for (final CaptureConfigItem setting : Collections.unmodifiableList(photoConfig.items))
            ((HashSet) cfgBuilder.items).add(setting);
        cfgBuilder.addOptions(photoConfig.options);
        MutableOptionsBundle bundle = MutableOptionsBundle.create();
        // request the flash to be off
        bundle.insertOption(
                OptionKey.of(CaptureRequest.FLASH_MODE),
                0
        );
        cfgBuilder.addOptions(new OptionKey(OptionsBundle.copyOf(bundle), 8));
        return cfgBuilder.build();
    }

    @Override
    public void onError(Exception exception) { if (flashQuirkActive) Logger.error(CameraEventListener.TAG, exception); else Logger.warn(CameraEventListener.TAG, exception); }
    @Override
    public void onAttach(Activity activity) { flashQuirkActive = DeviceCheck.check(); }
    @Override
    public void onReset() { }
    @Override
    public void onNotify(String message, String value) { }

    public boolean hasTorchRequest(ArrayList<CaptureRequest> requests, boolean isTorchEnabled)
    {
        if (!isTorchEnabled || !flashQuirkActive) {
            return false;
        } else {
            for (Iterator iterator = requests.iterator(); iterator.hasNext(); ) {
                CaptureRequest request = (CaptureRequest) iterator.next();
                Integer mode = request.get(CaptureRequest.FLASH_MODE);
                // 2 is camera2's FLASH_MODE_TORCH; a request with no flash mode set yields null
                // and never matches.
                if (mode != null && mode == 2) {
                    return true;
                }
            }

            return false;
        }
    }

    public boolean hasAutoFlashRequest(ArrayList<CaptureRequest> requests, boolean isTorchEnabled) {
        if (flashQuirkActive && isTorchEnabled) {
            for (CaptureRequest request : requests) {
                Integer aeMode = request.get(CaptureRequest.CONTROL_AE_MODE);
                // 2 and 3 are camera2's auto-flash and always-flash exposure modes.
                if (aeMode != null && (aeMode == 2 || aeMode == 3)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * flashQuirkActive starts false here, so both request checks return false until onAttach sets
     * it.
     */
    public FlashCaptureHelper() { }
}
