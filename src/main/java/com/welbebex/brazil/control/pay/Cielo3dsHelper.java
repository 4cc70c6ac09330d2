/*
 * Starts a 3DS card authentication for one order through the Evtavia3ds library and routes the
 * outcome to an ICieloAuthenticateResponse. The environment is chosen from a flag. The library's
 * toolbar, text box, label and buttons are then styled with fixed colors, a font and sizes. The
 * library's Kotlin callback is adapted to the Java listener: a non-null response goes to
 * onAuthSuccess, and a null one goes to onAuthFailed with status ERROR.
 */
package com.welbebex.brazil.control.pay;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import br.com.evtavia.Evtavia3ds;
import br.com.evtavia.customization.ButtonType;
import br.com.evtavia.customization.CustomButton;
import br.com.evtavia.customization.CustomLabel;
import br.com.evtavia.customization.CustomTextBox;
import br.com.evtavia.customization.CustomToolbar;
import br.com.evtavia.data.AuthenticationResponse;
import br.com.evtavia.data.AuthenticationResponseStatus;
import br.com.evtavia.data.CardData;
import br.com.evtavia.data.Environment;
import br.com.evtavia.data.OptionsData;
import br.com.evtavia.data.OrderData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs Evtavia 3DS authentication with a fixed look and reports the result through
 * ICieloAuthenticateResponse.
 */
public class Cielo3dsHelper {
    public static void cielo3DAuthenticate(Activity context, String orderNo, Boolean isProduction,
                                           OrderData orderData, CardData cardData,
                                           @NonNull ICieloAuthenticateResponse iCieloAuthenticateResponse) {
        // Sandbox is the default, and only a true flag switches to production. isProduction is a
        // boxed Boolean, so passing null throws a NullPointerException when it is unboxed in the
        // if.
        Environment env = Environment.SANDBOX;
        if (isProduction) {
            env = Environment.PRODUCTION;
        }

        Evtavia3ds evtavia3ds = new Evtavia3ds(env);


        // One style entry per button type. All five share colors and font, and CANCEL differs only
        // in its fifth argument (20 instead of 16).
        List<CustomButton> customButtons = new ArrayList<>();
        customButtons.add(new CustomButton("#ffffff", "#5ea9d1", "font/amaticsc.ttf", 25, 16, ButtonType.VERIFY));
        customButtons.add(new CustomButton("#ffffff", "#5ea9d1", "font/amaticsc.ttf", 25, 16, ButtonType.CONTINUE));
        customButtons.add(new CustomButton("#ffffff", "#5ea9d1", "font/amaticsc.ttf", 25, 16, ButtonType.NEXT));
        customButtons.add(new CustomButton("#ffffff", "#5ea9d1", "font/amaticsc.ttf", 25, 16, ButtonType.RESEND));
        customButtons.add(new CustomButton("#ffffff", "#5ea9d1", "font/amaticsc.ttf", 25, 20, ButtonType.CANCEL));

        evtavia3ds.customize(new CustomToolbar("#00c1eb", "Cancel", "EVTAVIA 3DS", "#ffffff", "font/amaticsc.ttf", 16),
                new CustomTextBox("#1f567d", 10, 25, "#000000", "font/amaticsc.ttf", 24),
                new CustomLabel("#404040", "font/amaticsc.ttf", 24, "#404040", "font/amaticsc.ttf", 16),
                customButtons);

        // Only the order number, order data, card data, options and activity are supplied; every
        // other argument is passed as null.
        evtavia3ds.authenticate(orderNo, orderData, cardData, new OptionsData(false, false), null, null,
                null, null, null, null, null, null, null,
                context, new Function1<AuthenticationResponse, Unit>() {
                    @Override
                    public Unit invoke(AuthenticationResponse authenticationResponse) {
                        // The outcome is delivered here, not returned from cielo3DAuthenticate. A
                        // null response counts as failure with an empty message.
                        if (null != authenticationResponse) {
                            Log.e("Tag", "resp=" + authenticationResponse.toString());
                            iCieloAuthenticateResponse.onAuthSuccess(authenticationResponse);
                        } else {
                            iCieloAuthenticateResponse.onAuthFailed(AuthenticationResponseStatus.ERROR, "");
                        }
                        // A Java implementation of a Unit-returning Kotlin function must still
                        // return a value; null is returned here.
                        return null;
                    }
                });
    }
}
