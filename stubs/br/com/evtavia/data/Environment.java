// Stand-in for the Evtavia 3-D Secure SDK (br.com.evtavia): where the authentication runs.
package br.com.evtavia.data;

public enum Environment {
    SANDBOX, PRODUCTION
}
