package com.prisanor.FeiNuoAgent;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's Toast, as a device has it: Toast.makeText takes a null text (the app sets the text
 * afterwards), where Robolectric's own shadow throws.
 */
@Implements(Toast.class)
public class LenientToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Null becomes an empty text, which the app's later setText replaces, as on a device.
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
