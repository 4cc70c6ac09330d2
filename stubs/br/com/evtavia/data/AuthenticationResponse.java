// Stand-in for the Evtavia 3-D Secure SDK (br.com.evtavia): the outcome of one authentication, with the 3-D Secure values (cavv, xid, eci) an
// authenticated card gets.
package br.com.evtavia.data;

public class AuthenticationResponse {
    private final AuthenticationResponseStatus status;
    private final String cavv;
    private final String xId;
    private final String eci;
    private final String returnMessage;

    public AuthenticationResponse(AuthenticationResponseStatus status, String cavv, String xId, String eci, String returnMessage) {
        this.status = status;
        this.cavv = cavv;
        this.xId = xId;
        this.eci = eci;
        this.returnMessage = returnMessage;
    }

    public AuthenticationResponseStatus getStatus() {
        return status;
    }

    public String getCavv() {
        return cavv;
    }

    public String getXId() {
        return xId;
    }

    public String getEci() {
        return eci;
    }

    @Override
    public String toString() {
        return "AuthenticationResponse(status=" + status + ", cavv=" + cavv + ", xId=" + xId + ", eci=" + eci
                + ", returnMessage=" + returnMessage + ")";
    }
}
