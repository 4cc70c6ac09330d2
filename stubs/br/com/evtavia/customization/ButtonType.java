// Stand-in for the Evtavia 3-D Secure SDK (br.com.evtavia): which challenge-screen button a style is for.
package br.com.evtavia.customization;

public enum ButtonType {
    VERIFY, CONTINUE, NEXT, RESEND, CANCEL
}
