// Stand-in for the Evtavia 3-D Secure SDK (br.com.evtavia): the outcome of an authentication; UNENROLLED: the card has
// no 3-D Secure.
package br.com.evtavia.data;

public enum AuthenticationResponseStatus {
    AUTHENTICATED, UNAUTHENTICATED, UNENROLLED, ERROR
}
