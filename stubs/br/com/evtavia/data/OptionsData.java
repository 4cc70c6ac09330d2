// Stand-in for the Evtavia 3-D Secure SDK (br.com.evtavia): authentication options: whether the SDK may ask the user for a challenge, and whether it may mark the card as
// trusted by the user.
package br.com.evtavia.data;

public class OptionsData {
    private final boolean onFailureContinue;
    private final boolean requestTrustedDevice;

    public OptionsData(boolean onFailureContinue, boolean requestTrustedDevice) {
        this.onFailureContinue = onFailureContinue;
        this.requestTrustedDevice = requestTrustedDevice;
    }

    @Override
    public String toString() {
        return "OptionsData(onFailureContinue=" + onFailureContinue + ", requestTrustedDevice=" + requestTrustedDevice + ")";
    }
}
