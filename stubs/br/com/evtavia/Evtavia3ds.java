// Stand-in for the Evtavia 3-D Secure SDK (br.com.evtavia): authenticates a card payment. No issuer's 3-D Secure
// directory can be reached here, so every well-formed card is treated as one without 3-D Secure: no challenge is shown
// and the answer is UNENROLLED (the payment goes on without 3-D Secure values); a missing token or card is an ERROR.
package br.com.evtavia;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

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

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class Evtavia3ds {
    private final Environment environment;
    /** The challenge screens' look; there is no challenge screen here to apply it to. */
    private CustomToolbar customToolbar;
    private CustomTextBox customTextBox;
    private CustomLabel customLabel;
    private List<CustomButton> customButtons;

    public Evtavia3ds(Environment environment) {
        this.environment = environment;
    }

    public void customize(CustomToolbar toolbar, CustomTextBox textBox, CustomLabel label, List<CustomButton> buttons) {
        customToolbar = toolbar;
        customTextBox = textBox;
        customLabel = label;
        customButtons = buttons;
    }

    /** Answers through callback on the main thread. The optional data after the options is not needed for the answer. */
    public void authenticate(String accessToken, OrderData orderData, CardData cardData, OptionsData optionsData,
                             Object billToData, Object shipToData, Object cartData, Object deviceData, Object userData,
                             Object airlineData, Object merchantDefinedData, Object recurringData, Object deviceIpAddress,
                             Activity activity, final Function1<AuthenticationResponse, Unit> callback) {
        final AuthenticationResponse response;
        if (accessToken == null || accessToken.isEmpty()) {
            response = new AuthenticationResponse(AuthenticationResponseStatus.ERROR, null, null, null, "Access token missing");
        } else if (orderData == null || cardData == null || cardData.getNumber() == null
                || !cardData.getNumber().matches("\\d{12,19}")) {
            response = new AuthenticationResponse(AuthenticationResponseStatus.ERROR, null, null, null, "Order or card data invalid");
        } else {
            response = new AuthenticationResponse(AuthenticationResponseStatus.UNENROLLED, null, null, null,
                    "Card not enrolled in 3-D Secure (" + environment + ")");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.invoke(response);
            }
        });
    }
}
